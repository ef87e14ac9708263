package com.ralrevel.aabus.presenter;

import com.ralrevel.aabus.base.BaseMvpView;
import com.ralrevel.aabus.bean.OrderBean;

import java.util.List;

/**
 * 订单的View
 */
public interface IOrdersView extends BaseMvpView {

    /**
     * 加载订单
     * @param data 订单列表
     */
    void loadOrders(List<OrderBean> data);
}
