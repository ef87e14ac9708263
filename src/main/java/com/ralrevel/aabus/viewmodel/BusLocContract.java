/*
 * Pairs the destroy-only ViewModel contract with BusLocView, which receives either a bus position
 * bean or an error message.
 */
package com.ralrevel.aabus.viewmodel;

import com.ralrevel.aabus.bean.BusLocBean;

public interface BusLocContract {
    /**
     * 管理器
     */
    interface ViewModel {
        void destroy();
    }

    /**
     * 视图
     */
    interface BusLocView {
        /**
         * 错误消息
         *
         * @param msg
         */
        void error(String msg);

        /**
         * 加载公交位置
         *
         * @param loc
         */
        void loadBusLoc(BusLocBean loc);
    }
}
