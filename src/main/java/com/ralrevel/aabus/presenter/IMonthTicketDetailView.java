package com.ralrevel.aabus.presenter;

import com.ralrevel.aabus.base.BaseMvpView;
import com.ralrevel.aabus.bean.CouponBean;
import com.ralrevel.aabus.bean.PaymentOrderBean;
import com.ralrevel.aabus.bean.PurchaseDateBean;

import java.util.List;

/**
 * 月票详情的View
 */
public interface IMonthTicketDetailView extends BaseMvpView {

    /**
     * 加载优惠劵
     */
    void loadCouponsByTotal(List<CouponBean> data);

    /**
     * 加载预付款订单
     * @param data 预付款订单
     */
    void loadPrepaymentOrder(PaymentOrderBean data);

    /**
     * 获取月票购买日期
     * @param data 月票购买日期List
     */
    void loadPurchaseDate(List<PurchaseDateBean> data);

}
