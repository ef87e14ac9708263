/*
 * Sends a refund request for an order and passes the server's reply string to an OrderRefundView.
 * The request runs on the RxJava IO scheduler and calls back on the Android main thread. Its
 * subscription is cancelled by destroy().
 */
package com.ralrevel.aabus.viewmodel;

import com.ralrevel.aabus.api.PassengerAPIWrapper;
import com.ralrevel.aabus.api.util.ExceptionHandle;
import com.ralrevel.aabus.api.util.MySubscriber;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderRefundViewModel implements OrderContract.ViewModel {

    private Subscription mSubscription;
    private OrderContract.OrderRefundView mRefundView;

    public OrderRefundViewModel(OrderContract.OrderRefundView mRefundView) {
        this.mRefundView = mRefundView;
    }

    public void orderRefund(String oId, String ticAll, int rAmt, int rType){
        mSubscription = PassengerAPIWrapper.getInstance()
                .orderRefund(oId, ticAll, rAmt, rType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<String>() {
                    @Override
                    protected void onError(ExceptionHandle.ApiException ex) {
                        mRefundView.error(ex.message);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(String s) {
                        // The reply string reaches result() untouched, so any reading of its
                        // content is done by the view.
                        mRefundView.result(s);
                    }
                });
    }

    @Override
    public void destroy() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }
}
