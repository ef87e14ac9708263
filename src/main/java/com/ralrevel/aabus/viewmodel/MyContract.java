/*
 * Callbacks for the city list, a numeric success state (0 or 1 from MyViewModel) and errors.
 */
package com.ralrevel.aabus.viewmodel;

import com.ralrevel.aabus.bean.CityBean;

import java.util.List;

public interface MyContract {

    interface MyView{

        void loadCity(List<CityBean> cityBeen);

        void success(int state);

        void error(String msg);
    }

    interface ViewModel{

        void destroy();
    }
}
