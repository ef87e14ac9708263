/*
 * Fetches the passenger's orders through the shared PassengerAPIWrapper and hands either the order
 * list or the failure message to the order view. loadOrders runs the request on an IO thread and
 * delivers callbacks on the Android main thread, so the view can update widgets directly. destroy
 * cancels the stored subscription and belongs in the view's teardown.
 */
package com.ralrevel.aabus.viewmodel;

import com.ralrevel.aabus.api.PassengerAPIWrapper;
import com.ralrevel.aabus.api.util.ExceptionHandle;
import com.ralrevel.aabus.api.util.MySubscriber;
import com.ralrevel.aabus.bean.OrderBean;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrdersViewModel implements OrderContract.ViewModel {
    private OrderContract.OrdersView mOrderView;
    /**
     * Null until loadOrders first runs; each call replaces it, so destroy cancels only the request
     * started last.
     */
    private Subscription mSubscription;

    public OrdersViewModel(OrderContract.OrdersView orderView) {
        mOrderView = orderView;
    }

    public void loadOrders() {
        mSubscription = PassengerAPIWrapper.getInstance()
                .getOrders().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<List<OrderBean>>() {
                    @Override
                    protected void onError(ExceptionHandle.ApiException ex) {
                        mOrderView.error(ex.message);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(List<OrderBean> orderBeen) {
                        mOrderView.loadOrders(orderBeen);
                    }
                });

    }

    @Override
    public void destroy() {
        // The null check covers destroy before any load, and the isUnsubscribed check skips a
        // request that is already cancelled.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }
}
