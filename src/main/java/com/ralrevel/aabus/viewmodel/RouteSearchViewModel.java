/*
 * Searches routes through PassengerAPIWrapper.searchRouteByCity with four doubles and a cId, and
 * forwards the resulting RouteBean list, or the failure message, to the search view. The request
 * runs on an IO thread and its callbacks run on the main thread. A single subscription is kept, so
 * destroy cancels the latest search only.
 */
package com.ralrevel.aabus.viewmodel;

import com.ralrevel.aabus.api.PassengerAPIWrapper;
import com.ralrevel.aabus.api.util.ExceptionHandle;
import com.ralrevel.aabus.api.util.MySubscriber;
import com.ralrevel.aabus.bean.RouteBean;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RouteSearchViewModel implements RouteContract.ViewModel {
    private RouteContract.RouteSearchView mRouteSearchView;
    private Subscription mSubscription;

    public RouteSearchViewModel(RouteContract.RouteSearchView mSearchRouteView) {
        mRouteSearchView = mSearchRouteView;
    }

    /**
     * The arguments are passed through in the same order without checks, so NaN or out-of-range
     * doubles reach the wrapper as given.
     */
    public void searchRouteByCity(double eLa, double eLo, double sLa, double sLo, int cId) {
        mSubscription = PassengerAPIWrapper.getInstance().searchRouteByCity(eLa, eLo, sLa, sLo, cId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<List<RouteBean>>() {
                    @Override
                    protected void onError(ExceptionHandle.ApiException ex) {
                        mRouteSearchView.error(ex.message);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(List<RouteBean> routeBeen) {
                        // The list reaches the view unmodified, unlike RouteViewModel.getRoutes,
                        // which adds an extra leading entry.
                        mRouteSearchView.loadSearchRoutes(routeBeen);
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
