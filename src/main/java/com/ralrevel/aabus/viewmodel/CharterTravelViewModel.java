/*
 * Loads the list of charter trips and the bus details for one of them, and passes each result to
 * the travel view. Each request runs on the IO scheduler and reports on the Android main thread. A
 * failure from either request goes to the view's error callback with the ApiException message.
 */
package com.ralrevel.aabus.viewmodel;

import com.ralrevel.aabus.api.PassengerAPIWrapper;
import com.ralrevel.aabus.api.util.ExceptionHandle;
import com.ralrevel.aabus.api.util.MySubscriber;
import com.ralrevel.aabus.bean.CharterBusBean;
import com.ralrevel.aabus.bean.CharterTravelBean;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CharterTravelViewModel implements CharterContract.ViewModel {

    /**
     * Shared by both requests. Calling getCharterTravelBusDetail while the list is still loading
     * replaces the list subscription, and after that destroy can cancel only the bus detail
     * request.
     */
    private Subscription mSubscription;

    private CharterContract.CharterTravelView mCharterTravelView;

    public CharterTravelViewModel(CharterContract.CharterTravelView charterTravelView) {
        mCharterTravelView = charterTravelView;
    }

    public void getCharterTravels() {
        mSubscription = PassengerAPIWrapper.getInstance().getCharterTravels()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<List<CharterTravelBean>>() {
                    @Override
                    protected void onError(ExceptionHandle.ApiException ex) {
                        mCharterTravelView.error(ex.message);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(List<CharterTravelBean> charterTravelBeen) {
                        mCharterTravelView.loadCharterTravels(charterTravelBeen);
                    }
                });
    }

    /**
     * Calls the same getCharterOrderBusDetail endpoint as CharterTravelDetailViewModel, keyed only
     * by carId.
     */
    public void getCharterTravelBusDetail(String carId) {
        mSubscription = PassengerAPIWrapper.getInstance().getCharterOrderBusDetail(carId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<CharterBusBean>() {
                    @Override
                    protected void onError(ExceptionHandle.ApiException ex) {
                        mCharterTravelView.error(ex.message);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(CharterBusBean bean) {
                        mCharterTravelView.loadCharterBusDetail(bean);
                    }
                });
    }

    /**
     * Unsubscribes only when a request is stored and still active, so it is harmless before the
     * first load.
     */
    @Override
    public void destroy() {
        if (null != mSubscription && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }
}
