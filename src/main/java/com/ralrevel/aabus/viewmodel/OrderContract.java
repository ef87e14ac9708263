/*
 * Groups the order screens' callback interfaces with one shared ViewModel contract whose only
 * method is destroy(). The submit view gets coupon lists and a prepayment order, while the list,
 * detail and refund views each get one result type. Every view also takes an error message string.
 */
package com.ralrevel.aabus.viewmodel;

import com.ralrevel.aabus.bean.CouponBean;
import com.ralrevel.aabus.bean.OrderBean;
import com.ralrevel.aabus.bean.OrderDetailResponse;
import com.ralrevel.aabus.bean.PaymentOrderBean;

import java.util.List;

public interface OrderContract {

    interface ViewModel{

        void destroy();
    }

    interface OrderSubmitView{

        void loadCouponsByTotal(List<CouponBean> couponBeans);

        void loadPrepaymentOrder(PaymentOrderBean paymentOrderBean);

        void error(String msg);
    }

    interface OrdersView{

        void loadOrders(List<OrderBean> orderBeen);

        void error(String msg);
    }

    interface OrderDetailView{

        void loadOrderDetail(OrderDetailResponse orderBean);

        void error(String msg);
    }

    interface OrderRefundView{

        void result(String result);

        void error(String msg);
    }
}
