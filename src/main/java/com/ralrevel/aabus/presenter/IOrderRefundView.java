package com.ralrevel.aabus.presenter;

import com.ralrevel.aabus.base.BaseMvpView;

/**
 * 退票View
 */
public interface IOrderRefundView extends BaseMvpView {

    /**
     * 退票结果信息
     * @param result 结果码
     */
    void refundResult(String result);
}
