/*
 * Submits a company route request built from station, time and date fields plus a ride purpose and
 * message. The server's reply string is passed to IRouteCustomCompanyView.
 */
package com.ralrevel.aabus.presenter;

import com.ralrevel.aabus.api.PassengerAPIWrapper;
import com.ralrevel.aabus.api.util.ExceptionHandle;
import com.ralrevel.aabus.base.BaseMvpActivityPresenter;
import com.ralrevel.aabus.base.BaseObserver;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RouteCustomCompanyPresenter extends BaseMvpActivityPresenter<IRouteCustomCompanyView> {
    public RouteCustomCompanyPresenter(LifecycleProvider<ActivityEvent> provider) {
        super(provider);
    }

    /**
     * No field is checked or reordered here: the eight values go to customCompanyRoute in the
     * order received, so any check that an end time or date follows its start must happen before
     * this call or on the server. The request runs on io, the reply reaches result on the main
     * thread, and the chain is disposed when the activity is destroyed.
     */
    public void customCompanyRoute(String startStation, String endStation, String startTime,
                                          String endTime, String startDate, String endDate,
                                          int ridePurpose, String message) {
        PassengerAPIWrapper.getInstance().customCompanyRoute(startStation, endStation, startTime, endTime, startDate, endDate, ridePurpose, message)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<String>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<String>(getViewContext(), true) {
                    @Override
                    protected void onError(ExceptionHandle.ApiException e) {
                        if (isViewAttached()) {
                            getMvpView().requestError(e.message);
                        }
                    }

                    @Override
                    protected void onHandleSuccess(String result) {
                        if (isViewAttached()) {
                            getMvpView().result(result);
                        }
                    }
                });
    }
}
