/*
 * Feeds the route screen from two independent requests: getRecommendRoutesByUser delivers
 * UserRecommendRouteBean lists to loadUserRoutes, and getRoutes delivers RouteBean lists to
 * loadRoutes. Both run on an IO thread and call back on the main thread. A failure from either
 * request goes to the same error callback, which carries only the message.
 */
package com.ralrevel.aabus.viewmodel;

import com.ralrevel.aabus.api.PassengerAPIWrapper;
import com.ralrevel.aabus.api.util.ExceptionHandle;
import com.ralrevel.aabus.api.util.MySubscriber;
import com.ralrevel.aabus.bean.RouteBean;
import com.ralrevel.aabus.bean.UserRecommendRouteBean;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RouteViewModel implements RouteContract.ViewModel{
    private RouteContract.RouteView routeView;
    private Subscription mSubscription;
    /**
     * Kept separate from mSubscription so that starting getRoutes does not replace the handle of a
     * recommendation request still in flight.
     */
    private Subscription mRoutesSubscription;
    public RouteViewModel(RouteContract.RouteView routeView){
        this.routeView=routeView;
    }
    /**
     * Each loader keeps its own subscription, and destroy cancels both.
     */
    public void getRecommendRoutesByUser() {
        // Calling this again replaces mSubscription, and destroy then cancels only the newest
        // recommendation request.
        mSubscription= PassengerAPIWrapper.getInstance().getRecommendRoutesByUser()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<List<UserRecommendRouteBean>>() {
                    @Override
                    protected void onError(ExceptionHandle.ApiException ex) {
                        routeView.error(ex.message);
                    }
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(List<UserRecommendRouteBean> routeBeen) {
                        routeView.loadUserRoutes(routeBeen);
                    }
                });
    }

    public void getRoutes() {
        mRoutesSubscription=PassengerAPIWrapper.getInstance().getRoutes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<List<RouteBean>>() {
                    @Override
                    protected void onError(ExceptionHandle.ApiException ex) {
                        routeView.error(ex.message);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(List<RouteBean> routeBeen) {
                        // Empty leading entry placed before the loaded routes
                        List<RouteBean> newList = new ArrayList<>();
                        // Example: if the server returns routes A and B, the view gets [blank, A,
                        // B], three items, so each real route sits one index higher than in the
                        // server list.
                        newList.add(new RouteBean());
                        // An empty server list still yields a one-item list, and a null one would
                        // make addAll throw NullPointerException inside onNext.
                        newList.addAll(routeBeen);
                        routeView.loadRoutes(newList);
                    }
                });
    }

    @Override
    public void destroy() {
        // Each handle is checked on its own, so destroy works whether neither loader, one of them
        // or both were started.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        if (mRoutesSubscription != null && !mRoutesSubscription.isUnsubscribed()) {
            mRoutesSubscription.unsubscribe();
        }
    }
}
