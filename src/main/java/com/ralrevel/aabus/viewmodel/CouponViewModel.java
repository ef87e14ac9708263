/*
 * Fetches the passenger's coupons for a given state and hands the list to a CouponView. The
 * request runs on the RxJava IO scheduler and calls back on the Android main thread. The single
 * subscription field is cancelled by destroy().
 */
package com.ralrevel.aabus.viewmodel;

import com.ralrevel.aabus.api.PassengerAPIWrapper;
import com.ralrevel.aabus.api.util.ExceptionHandle;
import com.ralrevel.aabus.api.util.MySubscriber;
import com.ralrevel.aabus.bean.CouponBean;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CouponViewModel implements CouponContract.ViewModel {

    private Subscription mSubscription;
    private CouponContract.CouponView mCouponView;

    public CouponViewModel(CouponContract.CouponView mCouponView) {
        this.mCouponView = mCouponView;
    }

    public void getCoupons(int tState){
        mSubscription = PassengerAPIWrapper.getInstance()
                .getCoupons(tState)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<List<CouponBean>>() {
                    @Override
                    protected void onError(ExceptionHandle.ApiException ex) {
                        mCouponView.error(ex.message);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(List<CouponBean> couponBeen) {
                        mCouponView.loadCoupons(couponBeen);
                    }
                });
    }

    @Override
    public void destroy() {
        // A null field means getCoupons was never called. An unsubscribed one needs no further
        // action.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }
}
