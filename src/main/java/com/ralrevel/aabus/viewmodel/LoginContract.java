/*
 * Login callbacks: success(int) gets 1 after an SMS code request and 2 after login.
 */
package com.ralrevel.aabus.viewmodel;

public interface LoginContract {


    interface LoginView{
        void success(int state);

        void error(String msg);
    }

    interface ViewModel{

        void destroy();
    }
}
