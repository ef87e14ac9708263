package com.ralrevel.aabus.presenter;

import com.ralrevel.aabus.base.BaseMvpView;
import com.ralrevel.aabus.bean.CouponBean;
import com.ralrevel.aabus.bean.PaymentOrderBean;

import java.util.List;

/**
 * 提交预付款订单View（提供优惠券与预付款订单）
 */
public interface IOrderSubmitView extends BaseMvpView {

    /**
     * 加载优惠劵
     */
    void loadCouponsByTotal(List<CouponBean> data);

    /**
     * 加载预付款订单
     * @param data 预付款订单
     */
    void loadPrepaymentOrder(PaymentOrderBean data);

}
