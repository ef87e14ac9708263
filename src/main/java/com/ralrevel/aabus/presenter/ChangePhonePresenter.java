/*
 * Carries out a phone-number change in three requests. Each reports success with its own code:
 * getSmsCode gives 1, checkCode gives 2 and updatePassenger gives 3. Nothing here enforces their
 * order, which is left to the caller. Each request runs on the IO scheduler, is observed on the
 * main thread and is bound to the activity's DESTROY event. Each failure goes to requestError with
 * the exception's message.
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

public class ChangePhonePresenter extends BaseMvpActivityPresenter<IChangePhoneView> {

    public ChangePhonePresenter(LifecycleProvider<ActivityEvent> provider) {
        super(provider);
    }


    /**
     * Asks for an SMS code to be sent to the given phone. The string reply is dropped, and the
     * view only receives code 1.
     */
    public void getSmsCode(String phone) {
        PassengerAPIWrapper.getInstance().getSmsCode(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<String>(getViewContext(), true) {
                    @Override
                    protected void onError(ExceptionHandle.ApiException e) {
                        if (isViewAttached()) {
                            getMvpView().requestError(e.message);
                        }
                    }

                    @Override
                    protected void onHandleSuccess(String s) {
                        if (isViewAttached()) {
                            getMvpView().success(1);
                        }
                    }
                });
    }

    /**
     * Checks the code entered for this phone. On success the reply string is dropped and the view
     * receives code 2.
     */
    public void checkCode(String phone, String code) {
        PassengerAPIWrapper
                .getInstance()
                .checkCode(phone, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<String>(getViewContext(), true) {
                    @Override
                    protected void onError(ExceptionHandle.ApiException e) {
                        if (isViewAttached()) {
                            getMvpView().requestError(e.message);
                        }
                    }

                    @Override
                    protected void onHandleSuccess(String s) {
                        if (isViewAttached()) {
                            getMvpView().success(2);
                        }
                    }
                });
    }

    /**
     * Submits the new phone and receives the updated Passenger record in reply.
     */
    public void updatePassenger(String phone) {
        PassengerAPIWrapper
                .getInstance()
                .updatePassenger(phone)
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
                    protected void onHandleSuccess(Passenger passenger) {
                        if (isViewAttached()) {
                            // The account is stored through SpUtils before the view hears
                            // success(3), so stored data already matches when it reacts. Because
                            // this sits inside the attachment check, a reply that arrives after
                            // the view detaches is not stored locally either.
                            SpUtils.updateAccount(passenger);
                            getMvpView().success(3);
                        }
                    }
                });
    }
}
