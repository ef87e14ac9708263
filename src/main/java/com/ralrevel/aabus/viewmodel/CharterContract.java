/*
 * Groups the callback interfaces that charter screens implement, each paired with a view model
 * that implements the shared destroy-only ViewModel interface. Results arrive as beans or lists
 * from the bean package, and failures arrive as message strings. Several views split failures into
 * payError, refundError or getBasePriceError instead of using the general error(String).
 */
package com.ralrevel.aabus.viewmodel;

import com.ralrevel.aabus.bean.BusSeatBean;
import com.ralrevel.aabus.bean.CharterBean;
import com.ralrevel.aabus.bean.CharterBusBean;
import com.ralrevel.aabus.bean.CharterOrderBean;
import com.ralrevel.aabus.bean.CharterOrderPayBean;
import com.ralrevel.aabus.bean.CharterOrderPayResultBean;
import com.ralrevel.aabus.bean.CharterOrderRefundBean;
import com.ralrevel.aabus.bean.CharterPriceBean;
import com.ralrevel.aabus.bean.CharterTravelBean;
import com.ralrevel.aabus.bean.CharterTravelLocBean;

import java.util.List;

public interface CharterContract {
    /**
     * 管理器
     */
    interface ViewModel {
        /**
         * Implementations cancel their pending Rx subscriptions here.
         */
        void destroy();
    }

    /**
     * 提交视图
     */
    interface CharterSubmitView {
        void error(String msg);

        void result(CharterBean bean);

        void loadBusSeats(List<BusSeatBean> busSeats);

        void loadCharterRule(String charterRule);

        void loadBasePrice(CharterPriceBean basePriceBeen);

        void loadDriverPrice(CharterPriceBean driverPriceBeen);

        /**
         * Takes no message, unlike error(String), so the caller learns only that the base price
         * failed.
         */
        void getBasePriceError();

    }

    /**
     * 包车订单
     */
    interface CharterOrdersView {
        void error(String msg);

        void loadOrders(List<CharterOrderBean> orders);

        void payResult(CharterOrderPayResultBean type);

        /**
         * Unlike CharterOrderDetailView.payValid, this also carries an int position supplied by
         * the caller.
         */
        void payValid(CharterOrderPayBean status, int position);

        void payError(String msg);
    }

    /**
     * 包车订单详情
     */
    interface CharterOrderDetailView {
        void error(String msg);

        void loadOrderDetail(CharterOrderBean order);

        void payValid(CharterOrderPayBean status);

        /**
         * CharterOrderDetailViewModel sends both payability-check failures and payment failures
         * here rather than to error.
         */
        void payError(String msg);

        void payResult(CharterOrderPayResultBean type);

        void loadOrderTravels(List<CharterTravelBean> travels);

        /**
         * Receives failures of both the refund estimate and the refund request.
         */
        void refundError(String msg);

        void loadOrderRefunds(List<CharterOrderRefundBean> refunds);

        /**
         * Called with no data once the cancel request emits its reply.
         */
        void canceledOrder();

        void refundedOrder();

        /**
         * Receives the Integer emitted by the refund estimate request, unchanged.
         */
        void calculateRefundPrice(Integer refundPrice);
    }

    /**
     * 支付视图
     */
    interface CharterPaymentView {
        void payValid(CharterOrderPayBean payBean);

        void payResult(CharterOrderPayResultBean type);

        void payError(String msg);
    }

    /**
     * 包车发票
     */
    interface CharterInvoiceView {
        void error(String msg);

        void success();
    }

    /**
     * 包车行程
     */
    interface CharterTravelView {
        void error(String msg);

        void loadCharterTravels(List<CharterTravelBean> travels);

        void loadCharterBusDetail(CharterBusBean bean);
    }

    /**
     * 包车行程详情
     */
    interface CharterTravelDetailView {
        void error(String msg);

        void loadCharterBusDetail(CharterBusBean bean);

        void loadTravelLocation(CharterTravelLocBean load);
    }

    /**
     * 汽车详情视图
     */
    interface CharterBusDetailView {
        void error(String msg);

        void busDetail(CharterBusBean bean);
    }

}
