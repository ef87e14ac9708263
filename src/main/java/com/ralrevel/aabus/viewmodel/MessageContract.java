/*
 * Message list callbacks. loadMessages receives the whole Response wrapper around the list rather
 * than the bare list.
 */
package com.ralrevel.aabus.viewmodel;

import com.ralrevel.aabus.bean.MessageBean;
import com.ralrevel.aabus.bean.Response;

import java.util.List;

public interface MessageContract {

    interface MessageView{

        void loadMessages(Response<List<MessageBean>> listResponse);

        void error(String msg);
    }

    interface ViewModel{

        void destroy();
    }
}
