/*
 * Loads one order's details by its string id and passes the response to an OrderDetailView. The
 * request runs on the RxJava IO scheduler and calls back on the Android main thread. The
 * subscription is kept so destroy() can cancel a request still in flight when the view goes away.
 */
package com.ralrevel.aabus.viewmodel;

import com.ralrevel.aabus.api.PassengerAPIWrapper;
import com.ralrevel.aabus.api.util.ExceptionHandle;
import com.ralrevel.aabus.api.util.MySubscriber;
import com.ralrevel.aabus.bean.OrderDetailResponse;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderDetailViewModel implements OrderContract.ViewModel {

    private Subscription mSubscription;
    private OrderContract.OrderDetailView mOrderDetailView;

    public OrderDetailViewModel(OrderContract.OrderDetailView mOrderDetailView) {
        this.mOrderDetailView = mOrderDetailView;
    }

    public void getOrderDetail(String oId){
        mSubscription = PassengerAPIWrapper.getInstance()
                .getOrderDetail(oId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<OrderDetailResponse>() {
                    @Override
                    protected void onError(ExceptionHandle.ApiException ex) {
                        mOrderDetailView.error(ex.message);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(OrderDetailResponse orderDetailResponse) {
                        // The whole OrderDetailResponse is forwarded; nothing is unwrapped or
                        // checked here.
                        mOrderDetailView.loadOrderDetail(orderDetailResponse);
                    }
                });
    }

    @Override
    public void destroy() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            // Cancelling also stops the view callbacks, so none fire after destroy().
            mSubscription.unsubscribe();
        }
    }
}
