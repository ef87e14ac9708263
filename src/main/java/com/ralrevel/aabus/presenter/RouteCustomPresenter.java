/*
 * Sends a custom route request for an activity screen and hands the server's string reply to the
 * view's result method, or the error message to requestError. The call runs on an IO thread and
 * its result is delivered on the Android main thread. RxLifecycle ends the subscription when the
 * activity reaches DESTROY, so no callback arrives after that.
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

public class RouteCustomPresenter extends BaseMvpActivityPresenter<IRouteCustomView> {

    public RouteCustomPresenter(LifecycleProvider<ActivityEvent> provider) {
        super(provider);
    }

    /**
     * All nine arguments pass to the API wrapper unchanged and in the same order. This method does
     * no checking or conversion of its own, so the caller must supply values the server accepts.
     */
    public void customRoute(String beginCity, String endCity, String beginDate, String endDate, String startStation, String endStation
                   , String customType, String tag, int beginStationId) {
        PassengerAPIWrapper.getInstance().customRoute(beginCity, endCity, beginDate, endDate, startStation, endStation
                , customType, tag, beginStationId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<String>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<String>(getViewContext(), true) {
                    @Override
                    protected void onHandleSuccess(String s) {
                        // The view can detach before the reply arrives. Each callback checks for
                        // that first and silently drops the result if no view is attached.
                        if (isViewAttached()) {
                            getMvpView().result(s);
                        }
                    }

                    @Override
                    protected void onError(ExceptionHandle.ApiException e) {
                        if (isViewAttached()) {
                            getMvpView().requestError(e.message);
                        }
                    }
                });

    }
}
