/*
 * Loads a route's detail and a bus location record for IRidingDetailView. The two methods are
 * independent io-to-main-thread chains bound to the activity's DESTROY event. Each forwards its
 * result only while the view is attached. Failures from both share requestError.
 */
package com.ralrevel.aabus.presenter;

import com.ralrevel.aabus.api.PassengerAPIWrapper;
import com.ralrevel.aabus.api.util.ExceptionHandle;
import com.ralrevel.aabus.base.BaseMvpActivityPresenter;
import com.ralrevel.aabus.base.BaseObserver;
import com.ralrevel.aabus.bean.BusLocBean;
import com.ralrevel.aabus.bean.RouteDetailResponse;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RidingDetailPresenter extends BaseMvpActivityPresenter<IRidingDetailView> {
    public RidingDetailPresenter(LifecycleProvider<ActivityEvent> provider) {
        super(provider);
    }

    /**
     * routeId is a String while busId and stationId are ints. All three go unchanged to
     * getRouteDetail, and the response goes to loadRouteDetail.
     */
    public void getRouteDetail(String routeId, int busId, int stationId) {
        PassengerAPIWrapper.getInstance().getRouteDetail(routeId, busId, stationId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<RouteDetailResponse>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<RouteDetailResponse>(getViewContext(), true) {
                    @Override
                    protected void onError(ExceptionHandle.ApiException e) {
                        if (isViewAttached()) {
                            getMvpView().requestError(e.message);
                        }
                    }

                    @Override
                    protected void onHandleSuccess(RouteDetailResponse response) {
                        if (isViewAttached()) {
                            getMvpView().loadRouteDetail(response);
                        }
                    }
                });
    }

    /**
     * Passes false as the BaseObserver's second argument, unlike getRouteDetail's true. Errors
     * reach the same requestError callback as route-detail errors, so the view receives both kinds
     * through one method.
     */
    public void getBusLocation(String busCode, String rideDate, String routeId) {
        PassengerAPIWrapper.getInstance().getBusLocation(busCode, rideDate, routeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<BusLocBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BusLocBean>(getViewContext(), false) {
                    @Override
                    protected void onError(ExceptionHandle.ApiException e) {
                        if (isViewAttached()) {
                            getMvpView().requestError(e.message);
                        }
                    }

                    @Override
                    protected void onHandleSuccess(BusLocBean bean) {
                        if (isViewAttached()) {
                            getMvpView().loadBusLoc(bean);
                        }
                    }
                });
    }
}
