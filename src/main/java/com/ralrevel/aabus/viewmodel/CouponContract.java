/*
 * Pairs the coupon list screen's callbacks with a view model that only needs destroy().
 */
package com.ralrevel.aabus.viewmodel;

import com.ralrevel.aabus.bean.CouponBean;

import java.util.List;

public interface CouponContract {

    interface CouponView {

        void loadCoupons(List<CouponBean> coupons);

        void error(String msg);

    }

    interface ViewModel{
        void destroy();
    }
}
