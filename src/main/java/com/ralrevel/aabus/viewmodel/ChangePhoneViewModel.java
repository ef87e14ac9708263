/*
 * Runs three separate requests, each reported to ChangePhoneView.success with its own code: 1
 * after requesting an SMS code for a mobile number, 2 after checking a code, and 3 after updating
 * the passenger. The requests run on RxJava's IO scheduler and report on the Android main thread.
 * Each call overwrites mSubscription, so destroy() cancels only the latest.
 */
package com.ralrevel.aabus.viewmodel;

import com.ralrevel.aabus.api.PassengerAPIWrapper;
import com.ralrevel.aabus.api.util.ExceptionHandle;
import com.ralrevel.aabus.api.util.MySubscriber;
import com.ralrevel.aabus.bean.Passenger;
import com.ralrevel.aabus.utils.SPHelper;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChangePhoneViewModel implements ChangePhoneContract.ViewModel {

    private Subscription mSubscription;
    private ChangePhoneContract.ChangePhoneView changePhoneView;

    public ChangePhoneViewModel(ChangePhoneContract.ChangePhoneView view) {
        this.changePhoneView = view;
    }

    public void getSmsCode(String mobile) {
        // The reply string is ignored. success(1) fires from onCompleted, so it comes only when
        // the request finishes without error.
        mSubscription = PassengerAPIWrapper.getInstance().getSmsCode(mobile).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<String>() {
                    @Override
                    protected void onError(ExceptionHandle.ApiException ex) {
                        changePhoneView.error(ex.message);
                    }

                    @Override
                    public void onCompleted() {
                        changePhoneView.success(1);
                    }

                    @Override
                    public void onNext(String s) {

                    }
                });
    }

    public void checkCode(String oldP, String smsCode) {

        // oldP and smsCode are forwarded unchanged. As with getSmsCode, success(2) depends only on
        // normal completion, never on the returned text.
        mSubscription = PassengerAPIWrapper.getInstance().checkCode(oldP, smsCode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<String>() {
                    @Override
                    protected void onError(ExceptionHandle.ApiException ex) {
                        changePhoneView.error(ex.message);
                    }

                    @Override
                    public void onCompleted() {
                        changePhoneView.success(2);
                    }

                    @Override
                    public void onNext(String s) {

                    }
                });
    }

    public void updatePassenger(String checkPhone) {
        // onNext stores the returned Passenger via SPHelper.updateAccount before onCompleted
        // reports success(3), because RxJava delivers items before completion. The save has
        // therefore been called by the time success(3) arrives.
        mSubscription = PassengerAPIWrapper.getInstance().updatePassenger(checkPhone).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new MySubscriber<Passenger>() {
                    @Override
                    protected void onError(ExceptionHandle.ApiException ex) {
                        changePhoneView.error(ex.message);
                    }

                    @Override
                    public void onCompleted() {
                        changePhoneView.success(3);
                    }

                    @Override
                    public void onNext(Passenger s) {
                        SPHelper.updateAccount(s);
                    }
                }
        );
    }


    @Override
    public void destroy() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }
}
