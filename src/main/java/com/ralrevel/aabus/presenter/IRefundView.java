package com.ralrevel.aabus.presenter;

import com.ralrevel.aabus.base.BaseMvpView;

/**
 * 退款View
 */
public interface IRefundView extends BaseMvpView {

    /**
     * 退款成功，数据回调
     */
    void refundSuccess();

}
