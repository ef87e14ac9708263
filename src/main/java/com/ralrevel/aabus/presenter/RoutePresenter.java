/*
 * Fetches two lists for a fragment screen: the user's recommended routes and the general route
 * list. Each is a separate request with no shared state, so the two may be called in any order and
 * may finish in any order. Both run on IO, deliver on the main thread and are bound to the
 * fragment's DESTROY event, after which neither callback fires.
 */
package com.ralrevel.aabus.presenter;

import com.ralrevel.aabus.api.PassengerAPIWrapper;
import com.ralrevel.aabus.api.util.ExceptionHandle;
import com.ralrevel.aabus.base.BaseMvpFragmentPresenter;
import com.ralrevel.aabus.base.BaseObserver;
import com.ralrevel.aabus.bean.RouteBean;
import com.ralrevel.aabus.bean.UserRecommendRouteBean;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class RoutePresenter extends BaseMvpFragmentPresenter<IRouteView> {

    public RoutePresenter(LifecycleProvider<FragmentEvent> provider) {
        super(provider);
    }

    /**
     * The list reaches loadUserRoutes unchanged, with no extra entry added, unlike getRoutes.
     */
    public void getRecommendRoutesByUser() {
        PassengerAPIWrapper.getInstance().getRecommendRoutesByUser()
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .compose(getProvider().<List<UserRecommendRouteBean>>bindUntilEvent(FragmentEvent.DESTROY))
               .subscribe(new BaseObserver<List<UserRecommendRouteBean>>(getViewContext(), false) {
                   @Override
                   protected void onHandleSuccess(List<UserRecommendRouteBean> list) {
                       if (isViewAttached()) {
                           getMvpView().loadUserRoutes(list);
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

    public void getRoutes() {

        PassengerAPIWrapper.getInstance().getRoutes()
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .compose(getProvider().<List<RouteBean>>bindUntilEvent(FragmentEvent.DESTROY))
               .subscribe(new BaseObserver<List<RouteBean>>(getViewContext(), false) {
                   @Override
                   protected void onHandleSuccess(List<RouteBean> list) {
                       if (isViewAttached()) {
                           // A new list is built rather than inserting into the server's list, so
                           // the returned list itself is left as it was. For example, three routes
                           // from the server give the view four items: the blank RouteBean at
                           // index 0 and the routes at indices 1 to 3. An empty reply still gives
                           // the view one item.
                           List<RouteBean> routeBeans = new ArrayList<>();
                           // empty leading entry ahead of the loaded routes
                           routeBeans.add(new RouteBean());
                           routeBeans.addAll(list);
                           getMvpView().loadRoutes(routeBeans);
                       }
                   }

                   @Override
                   protected void onError(ExceptionHandle.ApiException e) {
                       // The view gets only the message text of the failure, not the exception
                       // itself.
                       if (isViewAttached()) {
                           getMvpView().requestError(e.message);
                       }
                   }
               });
    }
}
