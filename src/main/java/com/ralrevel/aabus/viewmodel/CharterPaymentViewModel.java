/*
 * Checks whether one charter order can be paid and submits its payment, sending each outcome to
 * the payment view given in the constructor. Both requests subscribe on the IO scheduler and
 * deliver on the Android main thread. A success passes its bean straight to the view, and a
 * failure passes the ApiException message to payError. Nothing here makes payValid run before
 * payOrder; the caller decides the order.
 */
package com.ralrevel.aabus.viewmodel;

import com.ralrevel.aabus.api.PassengerAPIWrapper;
import com.ralrevel.aabus.api.util.ExceptionHandle;
import com.ralrevel.aabus.api.util.MySubscriber;
import com.ralrevel.aabus.bean.CharterOrderPayBean;
import com.ralrevel.aabus.bean.CharterOrderPayResultBean;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CharterPaymentViewModel implements CharterContract.ViewModel {

    /**
     * Shared by payValid and payOrder: starting one replaces the other, and destroy cancels only
     * the one stored last.
     */
    private Subscription mSubscription;

    private CharterContract.CharterPaymentView mCharterPaymentView;

    public CharterPaymentViewModel(CharterContract.CharterPaymentView charterPaymentView) {
        mCharterPaymentView = charterPaymentView;
    }

    /**
     * A failed check goes to payError, the same callback a failed payOrder uses, so the view
     * cannot tell from the callback alone which of the two failed.
     */
    public void payValid(String oid) {
        mSubscription = PassengerAPIWrapper.getInstance().getCharterOrderPayable(oid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<CharterOrderPayBean>() {
                    @Override
                    protected void onError(ExceptionHandle.ApiException ex) {
                        mCharterPaymentView.payError(ex.message);

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(CharterOrderPayBean bean) {
                        mCharterPaymentView.payValid(bean);
                    }
                });
    }


    public void payOrder(String orderNo, String notifyUrl, int money) {
        mSubscription = PassengerAPIWrapper.getInstance().paymentCharterOrder(orderNo, notifyUrl, money)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<CharterOrderPayResultBean>() {
                    @Override
                    protected void onError(ExceptionHandle.ApiException ex) {
                        mCharterPaymentView.payError(ex.message);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(CharterOrderPayResultBean bean) {
                        mCharterPaymentView.payResult(bean);
                    }
                });
    }

    /**
     * Skips the cancel when nothing was started or the request already finished, so calling it
     * twice has no further effect.
     */
    @Override
    public void destroy() {
        if (null != mSubscription && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }
}
