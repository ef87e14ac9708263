/*
 * Supports order submission by fetching the coupons usable for an order total and creating a
 * prepayment order, passing each result to an OrderSubmitView. Both requests run on the RxJava IO
 * scheduler and call back on the Android main thread. Each request keeps its own subscription
 * field, so starting one never drops the handle of the other. destroy() can therefore cancel
 * whichever of the two is still running.
 */
package com.ralrevel.aabus.viewmodel;

import com.ralrevel.aabus.api.PassengerAPIWrapper;
import com.ralrevel.aabus.api.util.ExceptionHandle;
import com.ralrevel.aabus.api.util.MySubscriber;
import com.ralrevel.aabus.bean.CouponBean;
import com.ralrevel.aabus.bean.DidBean;
import com.ralrevel.aabus.bean.PaymentOrderBean;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderSubmitViewModel implements OrderContract.ViewModel {

    /**
     * This holds the coupon request; the prepayment request has its own field.
     */
    private Subscription mSubscription;
    /**
     * Set only by getPrepaymentOrder; getCouponsByTotal writes mSubscription instead.
     */
    private Subscription mPrepaymentSubscription;
    private OrderContract.OrderSubmitView mSubmitView;

    public OrderSubmitViewModel(OrderContract.OrderSubmitView mSubmitView) {
        this.mSubmitView = mSubmitView;
    }

    public void getPrepaymentOrder(int rId, int bcId, int pType, List<DidBean> ords, int oprc, int nprc, String yId,
                                   int upId, String upName, int downId, String downName, String arrivedTime) {
        // All twelve arguments, including the DidBean list, go to the API in the order they
        // arrive; no check or conversion happens here.
        mPrepaymentSubscription = PassengerAPIWrapper.getInstance()
                .getPrepaymentOrder(rId, bcId, pType, ords, oprc, nprc, yId, upId, upName, downId, downName, arrivedTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<PaymentOrderBean>() {
                    @Override
                    protected void onError(ExceptionHandle.ApiException ex) {
                        // Both requests report failures through the same error(String), so the
                        // view cannot tell from the callback alone which one failed.
                        mSubmitView.error(ex.message);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(PaymentOrderBean bean) {
                        mSubmitView.loadPrepaymentOrder(bean);
                    }
                });
    }

    /**
     * total is a long and is passed as is. The prepayment subscription is kept separately, so
     * destroy() cancels both calls.
     */
    public void getCouponsByTotal(long total, int rId) {
        mSubscription = PassengerAPIWrapper.getInstance()
                .getCouponsByTotal(total, rId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<List<CouponBean>>() {
                    @Override
                    protected void onError(ExceptionHandle.ApiException ex) {
                        mSubmitView.error(ex.message);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(List<CouponBean> couponBeen) {
                        // The coupon list is passed on unchanged.
                        mSubmitView.loadCouponsByTotal(couponBeen);
                    }
                });
    }

    @Override
    public void destroy() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            // Cancels the coupon request.
            mSubscription.unsubscribe();
        }
        // Checked separately from the coupon request, so a finished or never-started coupon call
        // does not stop the prepayment request from being cancelled.
        if (mPrepaymentSubscription != null && !mPrepaymentSubscription.isUnsubscribed()) {
            mPrepaymentSubscription.unsubscribe();
        }
    }
}
