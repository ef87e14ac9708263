/*
 * Submits a custom route request with nine fields to PassengerAPIWrapper.customRoute and passes
 * the server's string reply, or the failure message, to the custom-route view. The call runs on an
 * IO thread and its callbacks run on the main thread. Only one subscription is kept, so destroy
 * cancels the request started last.
 */
package com.ralrevel.aabus.viewmodel;

import com.ralrevel.aabus.api.PassengerAPIWrapper;
import com.ralrevel.aabus.api.util.ExceptionHandle;
import com.ralrevel.aabus.api.util.MySubscriber;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RouteCustomViewModel implements RouteContract.ViewModel {
    private RouteContract.RouteCustomView mRouteCustomView;
    private Subscription mSubscription;

    public RouteCustomViewModel(RouteContract.RouteCustomView mCustomRouteView) {
        mRouteCustomView = mCustomRouteView;
    }

    /**
     * All nine arguments go to the wrapper unchanged and in this order; the last eight stay
     * strings here, so nothing is parsed or range-checked before the call.
     */
    public void customRoute(String sAdd, String eAdd, String cTime, String bTime,
                            String hla, String hlo, String cla, String clo, int cId) {
        mSubscription = PassengerAPIWrapper.getInstance().customRoute(sAdd, eAdd, cTime, bTime, hla, hlo, cla, clo, cId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<String>() {
                    @Override
                    protected void onError(ExceptionHandle.ApiException ex) {
                        mRouteCustomView.error(ex.message);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(String s) {
                        // The reply string reaches the view as it came and is not interpreted
                        // here.
                        mRouteCustomView.result(s);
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
