package com.ralrevel.aabus.presenter;

import com.ralrevel.aabus.base.BaseMvpView;
import com.ralrevel.aabus.bean.OrderDetailResponse;

/**
 * 订单详情View
 */
public interface IOrderDetailView extends BaseMvpView {

    /**
     * 加载订单详情
     * @param data 订单详情
     */
    void loadOrderDetail(OrderDetailResponse data);

    /**
     * 退票结果信息
     * @param result 结果码
     */
    void refundResult(String result);
}
