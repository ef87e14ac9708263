package com.ralrevel.aabus.presenter;

import com.ralrevel.aabus.base.BaseMvpView;
import com.ralrevel.aabus.bean.CharterOrderBean;
import com.ralrevel.aabus.bean.WxPreviewPayResultBean;

import java.util.List;

/**
 * 包车订单View
 */
public interface ICharterOrdersView extends BaseMvpView {

    /**
     * 加载包车订单
     * @param orders 包车订单列表
     */
    void loadOrders(List<CharterOrderBean> orders);

    /**
     * 订单取消成功
     * @param position 订单position
     */
    void orderCanceled(int position);

    /**
     * 订单取消错误
     * @param errMsg 订单取消错误
     */
    void orderCanceledError(String errMsg);

    /**
     * 支付订单有效
     * @param orderId 订单id
     * @param payType 支付类型
     */
    void payValid(String orderId, int payType);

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

}
