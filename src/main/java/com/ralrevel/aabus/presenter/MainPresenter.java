/*
 * Supports the main activity with two independent requests. checkPassenger fetches the current
 * passenger and brings local account storage in line with whether that passenger has a phone
 * number. getCityList loads the city list for the view. Both subscribe on io, observe on the main
 * thread, stop at activity DESTROY, and pass errors to requestError only while the view is
 * attached.
 */
package com.ralrevel.aabus.presenter;

import android.text.TextUtils;

import com.ralrevel.aabus.api.PassengerAPIWrapper;
import com.ralrevel.aabus.api.util.ExceptionHandle;
import com.ralrevel.aabus.base.BaseMvpActivityPresenter;
import com.ralrevel.aabus.base.BaseObserver;
import com.ralrevel.aabus.bean.CityBean;
import com.ralrevel.aabus.bean.Passenger;
import com.ralrevel.aabus.utils.SpUtils;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 主界面Activity的Presenter
 */
public class MainPresenter extends BaseMvpActivityPresenter<IMainView> {

    public MainPresenter(LifecycleProvider<ActivityEvent> provider) {
        super(provider);
    }

    public void checkPassenger() {
        PassengerAPIWrapper.getInstance().checkPassenger()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<Passenger>(getViewContext(), false) {

                    @Override
                    protected void onError(ExceptionHandle.ApiException e) {
                        if (isViewAttached()) {
                            getMvpView().requestError(e.message);
                        }
                    }

                    @Override
                    protected void onHandleSuccess(Passenger data) {
                        if (isViewAttached()) {
                            // Maps the phone check to a result code. A null or empty phone clears
                            // local storage and reports 0; any other value saves the account and
                            // reports 1. For example, phone "" gives 0.
                            if (TextUtils.isEmpty(data.phone)) {
                                // Clearing rather than saving means a passenger without a phone
                                // leaves no stored account behind from an earlier session.
                                SpUtils.clear();
                                getMvpView().success(0);
                            } else {
                                SpUtils.saveAccount(data);
                                getMvpView().success(1);
                            }
                        }
                    }
                });
    }

    public void getCityList() {
        PassengerAPIWrapper.getInstance().cityList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<List<CityBean>>(getViewContext(), false) {

                    @Override
                    protected void onError(ExceptionHandle.ApiException e) {
                        if (isViewAttached()) {
                            getMvpView().requestError(e.message);
                        }
                    }

                    @Override
                    protected void onHandleSuccess(List<CityBean> data) {
                        if (isViewAttached()) {
                            // The list reaches loadCity exactly as received, with no filtering and
                            // no check for an empty list.
                            getMvpView().loadCity(data);
                        }
                    }
                });
    }
}
