/*
 * Declares a destroy-only ViewModel and a view that receives error text or success(type).
 */
package com.ralrevel.aabus.viewmodel;

public interface ChangePhoneContract {
    /**
     * 执行者
     */
    interface ViewModel {
        void destroy();
    }

    /**
     * 页面
     */
    interface ChangePhoneView {

        void error(String msg);

        void success(int type);

    }
}
