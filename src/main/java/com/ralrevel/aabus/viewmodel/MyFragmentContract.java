/*
 * Callbacks for certification results, the new-message flag and errors. certificationSuccess()
 * carries no data because the result is stored through SPHelper first.
 */
package com.ralrevel.aabus.viewmodel;

import com.ralrevel.aabus.bean.CertificationResponse;

public interface MyFragmentContract {

    interface MyFragmentView{

        void loadAuthResult(CertificationResponse certificationResponse);

        void hasNewMessage(boolean hasNew);

        void certificationSuccess();

        void error(String msg);
    }

    interface ViewModel{

        void destroy();
    }
}
