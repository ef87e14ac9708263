package com.ralrevel.aabus.presenter;

import com.ralrevel.aabus.base.BaseMvpView;

/**
 * 登录的View
 */
public interface ILoginView extends BaseMvpView {

    /**
     * 成功码：1：获取验证码，2：登录
     */
    void success(int result);

}
