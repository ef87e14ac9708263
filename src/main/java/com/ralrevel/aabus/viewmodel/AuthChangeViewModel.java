/*
 * Submits a certification change for one id and passes the outcome to an
 * AuthContract.AuthChangeView. The request runs on RxJava's IO scheduler, and its result string or
 * error message comes back on the Android main thread. destroy() cancels the request if it is
 * still running.
 */
package com.ralrevel.aabus.viewmodel;

import com.ralrevel.aabus.api.PassengerAPIWrapper;
import com.ralrevel.aabus.api.util.ExceptionHandle;
import com.ralrevel.aabus.api.util.MySubscriber;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 变更验证
 */
public class AuthChangeViewModel implements AuthContract.ViewModel {
    private Subscription mSubscription;
    private AuthContract.AuthChangeView mAuthChangeView;

    public AuthChangeViewModel(AuthContract.AuthChangeView view) {
        this.mAuthChangeView = view;
    }

    /**
     * Each call replaces mSubscription, so destroy() reaches only the most recent request.
     */
    public void updateCertification(String qId) {
        mSubscription = PassengerAPIWrapper.getInstance().updateCertification(qId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<String>() {
                    @Override
                    protected void onError(ExceptionHandle.ApiException ex) {
                        mAuthChangeView.error(ex.message);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(String s) {
                        mAuthChangeView.submitResult(s);
                    }
                });
    }

    @Override
    public void destroy() {
        // The null check covers destroy() being called before any request was made.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }
}
