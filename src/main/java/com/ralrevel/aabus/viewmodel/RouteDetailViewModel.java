/*
 * Requests one route's details from PassengerAPIWrapper.getRouteDetail using rId, type and cId,
 * and passes the whole RouteDetailResponse, or the failure message, to the detail view. The
 * request runs on an IO thread and its callbacks run on the main thread, so the view may touch
 * widgets directly. destroy cancels the subscription from the most recent call.
 */
package com.ralrevel.aabus.viewmodel;

import com.ralrevel.aabus.api.PassengerAPIWrapper;
import com.ralrevel.aabus.api.util.ExceptionHandle;
import com.ralrevel.aabus.api.util.MySubscriber;
import com.ralrevel.aabus.bean.RouteDetailResponse;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RouteDetailViewModel implements RouteContract.ViewModel {
    private RouteContract.RouteDetailView routeDetailView;
    private Subscription mSubscription;

    public RouteDetailViewModel(RouteContract.RouteDetailView routeDetailView) {
        this.routeDetailView = routeDetailView;
    }

    /**
     * Each call replaces mSubscription, and destroy then cancels only the request stored last.
     */
    public void getRouteDetail(int rId, int type, int cId) {
        mSubscription = PassengerAPIWrapper.getInstance().getRouteDetail(rId, type, cId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<RouteDetailResponse>() {
                    @Override
                    protected void onError(ExceptionHandle.ApiException ex) {
                        routeDetailView.error(ex.message);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(RouteDetailResponse routeDetailResponse) {
                        // The response object is forwarded whole; no fields are picked out or
                        // checked here.
                        routeDetailView.loadRouteDetail(routeDetailResponse);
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
