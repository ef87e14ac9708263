package com.ralrevel.aabus.presenter;

import com.ralrevel.aabus.base.BaseMvpView;

/**
 * 更改手机号的View
 */
public interface IChangePhoneView extends BaseMvpView {

    /**
     * 成功回调
     * @param result 结果码
     */
    void success(int result);
}
