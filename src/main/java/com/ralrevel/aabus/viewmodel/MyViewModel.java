/*
 * Checks the current passenger's account status and loads the city list, forwarding results to a
 * MyView. checkPassenger keeps local storage in step with the server: an account with a phone is
 * saved through SPHelper, and one without clears the stored data. Both requests run on the RxJava
 * IO scheduler, call back on the Android main thread, and share the subscription field that
 * destroy() cancels.
 */
package com.ralrevel.aabus.viewmodel;

import android.text.TextUtils;

import com.ralrevel.aabus.api.PassengerAPIWrapper;
import com.ralrevel.aabus.api.util.ExceptionHandle;
import com.ralrevel.aabus.api.util.MySubscriber;
import com.ralrevel.aabus.bean.CityBean;
import com.ralrevel.aabus.bean.Passenger;
import com.ralrevel.aabus.utils.SPHelper;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyViewModel implements MyContract.ViewModel {

    private Subscription mSubscription;
    private MyContract.MyView myView;

    public MyViewModel(MyContract.MyView myView) {
        this.myView = myView;
    }

    public void checkPassenger(){
        mSubscription = PassengerAPIWrapper.getInstance()
                .checkPassenger()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<Passenger>() {
                    @Override
                    protected void onError(ExceptionHandle.ApiException ex) {
                        myView.error(ex.message);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Passenger passenger) {
                        // TextUtils.isEmpty treats a null or empty phone alike. Either one clears
                        // the stored data and reports success(0), while any non-empty phone saves
                        // the passenger and reports success(1).
                        if (TextUtils.isEmpty(passenger.phone)){
                            SPHelper.clear();
                            myView.success(0);
                        }else {
                            SPHelper.saveAccount(passenger);
                            myView.success(1);
                        }
                    }
                });
    }

    public void getCityList(){
        mSubscription = PassengerAPIWrapper.getInstance()
                .cityList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<List<CityBean>>() {
                    @Override
                    protected void onError(ExceptionHandle.ApiException ex) {
                        myView.error(ex.message);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(List<CityBean> cityBeen) {
                        // The city list goes to the view unchanged.
                        myView.loadCity(cityBeen);
                    }
                });
    }

    @Override
    public void destroy() {
        // Each request overwrites mSubscription, so only the latest of checkPassenger or
        // getCityList is cancelled here.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }
}
