/*
 * Fetches the current location of one bus, given a road, station and car id, and passes the
 * BusLocBean result to its IBusLocView. The request runs on the IO scheduler and is observed on
 * the main thread. It is bound to the activity's DESTROY event.
 */
package com.ralrevel.aabus.presenter;

import com.ralrevel.aabus.api.PassengerAPIWrapper;
import com.ralrevel.aabus.api.util.ExceptionHandle;
import com.ralrevel.aabus.base.BaseMvpActivityPresenter;
import com.ralrevel.aabus.base.BaseObserver;
import com.ralrevel.aabus.bean.BusLocBean;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BusLocPresenter extends BaseMvpActivityPresenter<IBusLocView> {

    public BusLocPresenter(LifecycleProvider<ActivityEvent> provider) {
        super(provider);
    }

    /**
     * One call makes one request. Nothing here repeats it, so a live position needs the caller to
     * call again.
     */
    public void getBusLocation(String roadId, String stationId, String carId) {
        PassengerAPIWrapper
                .getInstance()
                .getBusLocation(roadId, stationId, carId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BusLocBean>(getViewContext(), false) {
                    @Override
                    protected void onError(ExceptionHandle.ApiException e) {
                        // View calls are skipped once the view is gone, since the reply can
                        // outlive the view's attachment.
                        if (isViewAttached()) {
                            getMvpView().requestError(e.message);
                        }
                    }

                    @Override
                    protected void onHandleSuccess(BusLocBean busLocBean) {
                        if (isViewAttached()) {
                            getMvpView().loadBusLoc(busLocBean);
                        }
                    }
                });
    }
}
