/*
 * Backs a station-based route search screen with two independent requests. One looks up stations
 * by name, and the other finds routes from a start coordinate between two named stations. Each
 * hands its list to its own view method and sends failures to requestError. Both run on IO,
 * deliver on the main thread and end at activity DESTROY. No state is kept between the calls, so
 * the presenter does not itself require the station lookup before the route search.
 */
package com.ralrevel.aabus.presenter;

import com.ralrevel.aabus.api.PassengerAPIWrapper;
import com.ralrevel.aabus.api.util.ExceptionHandle;
import com.ralrevel.aabus.base.BaseMvpActivityPresenter;
import com.ralrevel.aabus.base.BaseObserver;
import com.ralrevel.aabus.bean.RouteBean;
import com.ralrevel.aabus.bean.StationInfoBean;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SearchRoutePresenter extends BaseMvpActivityPresenter<ISearchRouteView> {


    public SearchRoutePresenter(LifecycleProvider<ActivityEvent> provider) {
        super(provider);
    }

    /**
     * Both arguments pass straight to searchCompanyRouteStation. The effect of the flag is decided
     * by the wrapper, not here.
     */
    public void searchRouteStation(String name, boolean isSearch) {
        PassengerAPIWrapper.getInstance().searchCompanyRouteStation(name, isSearch)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .compose(getProvider().<List<StationInfoBean>>bindUntilEvent(ActivityEvent.DESTROY))
               .subscribe(new BaseObserver<List<StationInfoBean>>(getViewContext(), true) {
                   @Override
                   protected void onHandleSuccess(List<StationInfoBean> list) {
                       if (isViewAttached()) {
                           getMvpView().showSearchStations(list);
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

    /**
     * Only the start point is given as coordinates. The destination is given by name alone, and
     * the two flags are passed through unchanged.
     */
    public void searchRouteByStation(double fromLat, double fromLong, boolean isSort, boolean noTransfer, String fromName, String toName) {
        PassengerAPIWrapper.getInstance().searchCompanyRouteByStation(fromLat, fromLong, isSort, noTransfer, fromName, toName)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .compose(getProvider().<List<RouteBean>>bindUntilEvent(ActivityEvent.DESTROY))
               .subscribe(new BaseObserver<List<RouteBean>>(getViewContext(), true) {
                   @Override
                   protected void onHandleSuccess(List<RouteBean> list) {
                       // Results reach the view only while it is attached.
                       if (isViewAttached()) {
                           getMvpView().showSearchRouteByStation(list);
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
