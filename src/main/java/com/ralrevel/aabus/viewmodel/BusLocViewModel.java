/*
 * Fetches one bus position for a BusLocContract.BusLocView. The request runs on RxJava's IO
 * scheduler, and its BusLocBean or error message is delivered on the Android main thread.
 */
package com.ralrevel.aabus.viewmodel;

import com.ralrevel.aabus.api.PassengerAPIWrapper;
import com.ralrevel.aabus.api.util.ExceptionHandle;
import com.ralrevel.aabus.api.util.MySubscriber;
import com.ralrevel.aabus.bean.BusLocBean;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BusLocViewModel implements BusLocContract.ViewModel {
    private Subscription mSubscription;
    private BusLocContract.BusLocView mBusLocView;

    public BusLocViewModel(BusLocContract.BusLocView view) {
        this.mBusLocView = view;
    }

    /**
     * The three strings go to PassengerAPIWrapper.getBusLocation in the order given. Each call
     * overwrites mSubscription, so with repeated calls destroy() can cancel only the newest
     * request.
     */
    public void getBusLocation(String carNO, String companyID, String stepState) {
        mSubscription = PassengerAPIWrapper.getInstance().getBusLocation(carNO, companyID, stepState)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new MySubscriber<BusLocBean>() {
                            @Override
                            protected void onError(ExceptionHandle.ApiException ex) {
                                // Errors reach the view only as the ApiException's message text.
                                mBusLocView.error(ex.message);
                            }

                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onNext(BusLocBean bean) {
                                mBusLocView.loadBusLoc(bean);
                            }
                        });
    }

    @Override
    public void destroy() {
        // Guards against destroy() before any request and against handles that are already
        // unsubscribed.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }


}
