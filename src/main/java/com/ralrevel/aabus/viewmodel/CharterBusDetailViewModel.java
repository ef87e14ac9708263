/*
 * Loads one charter bus detail for a CharterContract.CharterBusDetailView. The request runs on
 * RxJava's IO scheduler, and the CharterBusBean or the error message is delivered on the Android
 * main thread.
 */
package com.ralrevel.aabus.viewmodel;

import com.ralrevel.aabus.api.PassengerAPIWrapper;
import com.ralrevel.aabus.api.util.ExceptionHandle;
import com.ralrevel.aabus.api.util.MySubscriber;
import com.ralrevel.aabus.bean.CharterBusBean;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CharterBusDetailViewModel implements CharterContract.ViewModel {
    private Subscription mSubscription;
    private CharterContract.CharterBusDetailView mCharterBusDetailView;

    public CharterBusDetailViewModel(CharterContract.CharterBusDetailView charterBusDetailView) {
        this.mCharterBusDetailView = charterBusDetailView;
    }


    /**
     * carID is forwarded unchanged. Only onNext reaches busDetail, so an empty completion leaves
     * the view without a callback. A second call replaces mSubscription, which leaves the earlier
     * request outside destroy()'s reach.
     */
    public void getCharterOrderBusDetail(String carID) {
        mSubscription = PassengerAPIWrapper.getInstance().getCharterOrderBusDetail(carID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<CharterBusBean>() {
                    @Override
                    protected void onError(ExceptionHandle.ApiException ex) {
                        mCharterBusDetailView.error(ex.message);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(CharterBusBean bean) {
                        mCharterBusDetailView.busDetail(bean);
                    }
                });
    }


    @Override
    public void destroy() {
        // Skips unsubscribing when no request was started or the handle is already released.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }
}
