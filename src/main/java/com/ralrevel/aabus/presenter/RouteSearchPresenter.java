/*
 * Searches routes between two coordinate points for an activity screen and gives the resulting
 * RouteBean list to the view's loadSearchRoutes, or the error message to requestError. The request
 * runs on IO, results come back on the main thread, and the subscription ends at activity DESTROY.
 */
package com.ralrevel.aabus.presenter;

import com.ralrevel.aabus.api.PassengerAPIWrapper;
import com.ralrevel.aabus.api.util.ExceptionHandle;
import com.ralrevel.aabus.base.BaseMvpActivityPresenter;
import com.ralrevel.aabus.base.BaseObserver;
import com.ralrevel.aabus.bean.RouteBean;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class RouteSearchPresenter extends BaseMvpActivityPresenter<IRouteSearchView> {

    public RouteSearchPresenter(LifecycleProvider<ActivityEvent> provider) {
        super(provider);
    }

    /**
     * The four coordinates go to the wrapper in from-then-to order, with latitude before longitude
     * for each point. Swapping a pair would send a different point.
     */
    public void searchRouteByCity(double fromLat, double fromLong, double toLat, double toLong) {
        PassengerAPIWrapper.getInstance().searchRouteByCity(fromLat, fromLong, toLat, toLong)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .compose(getProvider().<List<RouteBean>>bindUntilEvent(ActivityEvent.DESTROY))
               .subscribe(new BaseObserver<List<RouteBean>>(getViewContext(), true) {
                   @Override
                   protected void onHandleSuccess(List<RouteBean> list) {
                       // A reply that arrives while no view is attached is dropped.
                       if (isViewAttached()) {
                           getMvpView().loadSearchRoutes(list);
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
