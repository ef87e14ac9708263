/*
 * Fetches what the charter travel detail screen shows: the bus assigned to a travel and that bus's
 * location. Both requests run on the IO scheduler, come back on the main thread, stop at the
 * activity's DESTROY event, and call the view only while it is attached. Both failures go to
 * requestError, so the view gets the same callback whichever request failed.
 */
package com.ralrevel.aabus.presenter;

import com.ralrevel.aabus.api.PassengerAPIWrapper;
import com.ralrevel.aabus.api.util.ExceptionHandle;
import com.ralrevel.aabus.base.BaseMvpActivityPresenter;
import com.ralrevel.aabus.base.BaseObserver;
import com.ralrevel.aabus.bean.CharterBusBean;
import com.ralrevel.aabus.bean.CharterTravelLocBean;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CharterTravelDetailPresenter extends BaseMvpActivityPresenter<ICharterTravelDetailView> {

    public CharterTravelDetailPresenter(LifecycleProvider<ActivityEvent> provider) {
        super(provider);
    }

    /**
     * 获取包车行程的车辆信息
     *
     * @param travelId 行程ID
     */
    public void getCharterTravelBusDetail(String travelId) {
        // The travel id goes to the wrapper's getCharterOrderBusDetail, and the resulting
        // CharterBusBean is passed to the view as received.
        PassengerAPIWrapper.getInstance().getCharterOrderBusDetail(travelId)
                           .subscribeOn(Schedulers.io())
                           .observeOn(AndroidSchedulers.mainThread())
                           .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                           .subscribe(new BaseObserver<CharterBusBean>(getViewContext(), true) {
                               @Override
                               protected void onError(ExceptionHandle.ApiException e) {
                                   if (isViewAttached()) {
                                       getMvpView().requestError(e.message);
                                   }
                               }

                               @Override
                               protected void onHandleSuccess(CharterBusBean result) {
                                   if (isViewAttached()) {
                                       getMvpView().loadCharterBusDetail(result);
                                   }
                               }
                           });
    }

    /**
     * 获取包车行程的车辆位置
     *
     * @param busId 车辆ID
     */
    public void getCharterTravelLocation(String busId, String travelId) {
        // Both the bus id and the travel id are sent, in that order. This call passes false to
        // BaseObserver, as the list loads do, unlike the bus detail request above.
        PassengerAPIWrapper.getInstance().getCharterTravelLocation(busId, travelId)
                           .subscribeOn(Schedulers.io())
                           .observeOn(AndroidSchedulers.mainThread())
                           .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                           .subscribe(new BaseObserver<CharterTravelLocBean>(getViewContext(), false) {
                               @Override
                               protected void onError(ExceptionHandle.ApiException e) {
                                   if (isViewAttached()) {
                                       getMvpView().requestError(e.message);
                                   }
                               }

                               @Override
                               protected void onHandleSuccess(CharterTravelLocBean result) {
                                   if (isViewAttached()) {
                                       // Each call yields one location result; this class never
                                       // repeats the request, so any refresh has to come from the
                                       // caller calling again.
                                       getMvpView().loadTravelLocation(result);
                                   }
                               }
                           });
    }

}
