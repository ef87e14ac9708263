package com.ralrevel.aabus.presenter;

import com.ralrevel.aabus.base.BaseMvpView;
import com.ralrevel.aabus.bean.CouponBean;

import java.util.List;

/**
 * 优惠券View
 */
public interface ICouponView extends BaseMvpView {

    /**
     * 加载优惠劵
     * @param data 优惠劵列表
     */
    void loadCoupons(List<CouponBean> data);
}
