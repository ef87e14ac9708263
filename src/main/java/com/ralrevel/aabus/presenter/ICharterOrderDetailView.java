package com.ralrevel.aabus.presenter;

import com.ralrevel.aabus.base.BaseMvpView;
import com.ralrevel.aabus.bean.CharterOrderBean;
import com.ralrevel.aabus.bean.CharterTravelBean;
import com.ralrevel.aabus.bean.WxPreviewPayResultBean;

import java.util.List;

/**
 * 包车订单详情的View
 */
public interface ICharterOrderDetailView extends BaseMvpView {

    /**
     * 加载订单详情
     * @param order 订单
     */
    void loadOrderDetail(CharterOrderBean order);

    /**
     * 加载订单班次
     * @param travels 班次列表
     */
    void loadOrderTravels(List<CharterTravelBean> travels);

    /**
     * 支付订单有效
     * @param orderId 订单id
     */
    void payValid(String orderId);

    /**
     * 订单支付失败
     * @param errMsg 错误信息
     */
    void payError(String errMsg);

    /**
     * 支付结果返回
     * @param preview 结果data
     */
    void payResult(WxPreviewPayResultBean preview);

    /**
     * 取消订单
     */
    void canceledOrder();

}
