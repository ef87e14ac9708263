package com.ralrevel.aabus.presenter;

import com.ralrevel.aabus.base.BaseMvpView;

/**
 * 退款申请View
 */
public interface ICharterOrderRefundView extends BaseMvpView {

    /**
     * 退款申请成功
     */
    void refundedOrderSuccess();

    /**
     * 计算退款价格
     * @param price 退款价格
     */
    void calculateRefundPrice(Integer price);

}
