/*
 * Drives a two-step phone login: first request an SMS code, then log in with the phone and code,
 * storing the returned Passenger through SPHelper. Both calls run on the RxJava IO scheduler,
 * report on the Android main thread, and share one subscription field that destroy() cancels. The
 * view tells the two steps apart by the number passed to success().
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

public class LoginViewModel implements LoginContract.ViewModel {

    private Subscription mSubscription;
    private LoginContract.LoginView mLoginView;

    public LoginViewModel(LoginContract.LoginView loginView) {
        mLoginView = loginView;
    }

    public void getSmsCode(String phone){
        mSubscription = PassengerAPIWrapper.getInstance()
                .getSmsCode(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<String>() {
                    @Override
                    protected void onError(ExceptionHandle.ApiException ex) {
                        mLoginView.error(ex.message);
                    }

                    @Override
                    public void onCompleted() {
                        mLoginView.success(1);
                    }

                    @Override
                    public void onNext(String s) {

                    }
                });
    }

    public void login(String phone, String code){
        mSubscription = PassengerAPIWrapper.getInstance()
                .passengerLogin(phone, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<Passenger>() {
                    @Override
                    protected void onError(ExceptionHandle.ApiException ex) {
                        mLoginView.error(ex.message);
                    }

                    @Override
                    public void onCompleted() {
                        // onNext runs before onCompleted, so the account is already saved when
                        // success(2) reaches the view.
                        mLoginView.success(2);
                    }

                    @Override
                    public void onNext(Passenger passenger) {
                        SPHelper.saveAccount(passenger);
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
