/*
 * Drives the SMS-code login flow. getSmsCode requests a code for a phone number, and attemptLogin
 * exchanges the phone and code for a Passenger, which is stored locally. Both requests subscribe
 * on the io scheduler, deliver on the main thread, and are disposed when the activity reaches
 * DESTROY. Success reaches ILoginView as success(1) once a code is sent and as success(2) after
 * login. Any failure goes to requestError with the exception message.
 */
package com.ralrevel.aabus.presenter;

import com.ralrevel.aabus.api.PassengerAPIWrapper;
import com.ralrevel.aabus.api.util.ExceptionHandle;
import com.ralrevel.aabus.base.BaseMvpActivityPresenter;
import com.ralrevel.aabus.base.BaseObserver;
import com.ralrevel.aabus.bean.Passenger;
import com.ralrevel.aabus.utils.SpUtils;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 登录的Presenter
 */
public class LoginPresenter extends BaseMvpActivityPresenter<ILoginView> {

    public LoginPresenter(LifecycleProvider<ActivityEvent> provider) {
        super(provider);
    }

    /**
     * Reports success with code 1, so the view can tell this step apart from login, which reports
     * 2 through the same success method.
     */
    public void getSmsCode(String phone) {
        PassengerAPIWrapper.getInstance().getSmsCode(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<String>(getViewContext(), true) {

                    @Override
                    protected void onError(ExceptionHandle.ApiException e) {
                        // The view may be detached while the request is in flight, so every
                        // callback checks for it before touching the view.
                        if (isViewAttached()) {
                            getMvpView().requestError(e.message);
                        }
                    }

                    @Override
                    protected void onHandleSuccess(String data) {
                        if (isViewAttached()) {
                            getMvpView().success(1);
                        }
                    }
                });
    }

    public void attemptLogin(String phone, String smsCode) {
        PassengerAPIWrapper.getInstance().passengerLogin(phone, smsCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<Passenger>(getViewContext(), true) {

                    @Override
                    protected void onError(ExceptionHandle.ApiException e) {
                        if (isViewAttached()) {
                            getMvpView().requestError(e.message);
                        }
                    }

                    @Override
                    protected void onHandleSuccess(Passenger data) {
                        if (isViewAttached()) {
                            // The account is saved before the view is notified, so anything the
                            // view runs in success(2) already sees the stored account. If the view
                            // has detached, the account is not saved at all.
                            SpUtils.saveAccount(data);
                            getMvpView().success(2);
                        }
                    }
                });
    }
}
