/*
 * Fetches one chartered bus's details and its travel location for a trip, and hands each to the
 * detail view. The two requests are kept in separate subscriptions, so starting a location request
 * does not overwrite the bus detail one, and destroy cancels both. Both subscribe on the IO
 * scheduler and report on the Android main thread. A failure from either one goes to the same
 * error callback with the ApiException message.
 */
package com.ralrevel.aabus.viewmodel;

import com.ralrevel.aabus.api.PassengerAPIWrapper;
import com.ralrevel.aabus.api.util.ExceptionHandle;
import com.ralrevel.aabus.api.util.MySubscriber;
import com.ralrevel.aabus.bean.CharterBusBean;
import com.ralrevel.aabus.bean.CharterTravelLocBean;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CharterTravelDetailViewModel implements CharterContract.ViewModel {

    /**
     * Holds the latest location request. The bus detail request is held separately.
     */
    private Subscription mSubscription;

    /**
     * Kept apart from mSubscription, so a later location request does not replace it; a second bus
     * detail call does replace it.
     */
    private Subscription mBusDetailSubscription;

    private CharterContract.CharterTravelDetailView mCharterTravelDetailView;

    public CharterTravelDetailViewModel(CharterContract.CharterTravelDetailView charterTravelDetailView) {
        mCharterTravelDetailView = charterTravelDetailView;
    }

    public void getCharterTravelBusDetail(String carId) {
        mBusDetailSubscription = PassengerAPIWrapper.getInstance().getCharterOrderBusDetail(carId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<CharterBusBean>() {
                    @Override
                    protected void onError(ExceptionHandle.ApiException ex) {
                        mCharterTravelDetailView.error(ex.message);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(CharterBusBean bean) {
                        mCharterTravelDetailView.loadCharterBusDetail(bean);
                    }
                });
    }

    /**
     * Each call replaces mSubscription, so when locations are requested repeatedly, only the
     * latest one can be cancelled by destroy. carId and tid go to the API as given.
     */
    public void getCharterTravelLocation(String carId, String tid) {
        mSubscription = PassengerAPIWrapper.getInstance().getCharterTravelLocation(carId, tid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<CharterTravelLocBean>() {
                    @Override
                    protected void onError(ExceptionHandle.ApiException ex) {
                        mCharterTravelDetailView.error(ex.message);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(CharterTravelLocBean charterTravelLocBean) {
                        mCharterTravelDetailView.loadTravelLocation(charterTravelLocBean);
                    }
                });
    }

    @Override
    public void destroy() {
        // Cancels the requests currently held. Nothing is done for one that was not started.
        if (null != mSubscription && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        // Checked on its own, so the location request above is still cancelled when no bus detail
        // request was made, and the reverse also holds.
        if (null != mBusDetailSubscription && !mBusDetailSubscription.isUnsubscribed()) {
            mBusDetailSubscription.unsubscribe();
        }
    }
}
