package com.ralrevel.aabus.presenter;

import com.ralrevel.aabus.base.BaseMvpView;
import com.ralrevel.aabus.bean.RechargeResultBean;

/**
 * 充值View
 */
public interface IRechargeView extends BaseMvpView {

    /**
     * 充值结果
     * @param result 充值结果data
     */
    void rechargeResult(RechargeResultBean result);
}
