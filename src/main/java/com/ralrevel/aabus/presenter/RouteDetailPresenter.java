/*
 * Loads the detail of one route for an activity screen. The request runs on an IO thread, and the
 * RouteDetailResponse comes back on the main thread to the view's loadRouteDetail. A failure goes
 * to requestError as message text only. The subscription is bound to activity DESTROY.
 */
package com.ralrevel.aabus.presenter;

import com.ralrevel.aabus.api.PassengerAPIWrapper;
import com.ralrevel.aabus.api.util.ExceptionHandle;
import com.ralrevel.aabus.base.BaseMvpActivityPresenter;
import com.ralrevel.aabus.base.BaseObserver;
import com.ralrevel.aabus.bean.RouteDetailResponse;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RouteDetailPresenter extends BaseMvpActivityPresenter<IRouteDetailView> {

    public RouteDetailPresenter(LifecycleProvider<ActivityEvent> provider) {
        super(provider);
    }

    /**
     * The three arguments go to the wrapper as given, and nothing here validates them. Each call
     * starts its own request.
     */
    public void getRouteDetail(String lid, int favSid, int driverId) {

        PassengerAPIWrapper.getInstance().getRouteDetail(lid, favSid, driverId)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .compose(getProvider().<RouteDetailResponse>bindUntilEvent(ActivityEvent.DESTROY))
               .subscribe(new BaseObserver<RouteDetailResponse>(getViewContext(), true) {
                   @Override
                   protected void onHandleSuccess(RouteDetailResponse response) {
                       // Skipped when no view is attached, so a reply that arrives after detach is
                       // dropped.
                       if (isViewAttached()) {
                           getMvpView().loadRouteDetail(response);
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
