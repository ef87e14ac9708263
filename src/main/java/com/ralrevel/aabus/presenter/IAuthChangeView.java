/*
 * Callback for a screen that receives the String result of an auth change.
 */
package com.ralrevel.aabus.presenter;

import com.ralrevel.aabus.base.BaseMvpView;

public interface IAuthChangeView extends BaseMvpView {

    void authChangeResult(String result);

}
