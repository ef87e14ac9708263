package com.ralrevel.aabus.presenter;

import com.ralrevel.aabus.base.BaseMvpView;
import com.ralrevel.aabus.bean.MessageBean;
import com.ralrevel.aabus.bean.Response;

import java.util.List;

/**
 * 消息View
 */
public interface IMessageView extends BaseMvpView {

    /**
     * 加载消息
     * @param response 消息data
     */
    void loadMessages(Response<List<MessageBean>> response);
}
