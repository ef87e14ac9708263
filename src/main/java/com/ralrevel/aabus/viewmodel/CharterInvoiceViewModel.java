/*
 * Submits invoice details for a charter order and tells a CharterContract.CharterInvoiceView
 * whether it succeeded. The request runs on RxJava's IO scheduler and reports on the Android main
 * thread.
 */
package com.ralrevel.aabus.viewmodel;

import com.ralrevel.aabus.api.PassengerAPIWrapper;
import com.ralrevel.aabus.api.util.ExceptionHandle;
import com.ralrevel.aabus.api.util.MySubscriber;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CharterInvoiceViewModel implements CharterContract.ViewModel {
    private Subscription mSubscription;
    private CharterContract.CharterInvoiceView mCharterBusView;

    public CharterInvoiceViewModel(CharterContract.CharterInvoiceView charterBusView) {
        this.mCharterBusView = charterBusView;
    }

    /**
     * 添加包车发票信息
     *
     * @param oid
     * @param company
     * @param tin
     * @param contact
     * @param phone
     * @param address
     */
    public void addCharterInvoice(String oid, String company, String tin, String contact, String phone, String address) {
        // The six strings are passed to PassengerAPIWrapper.addCharterInvoice in the order
        // received; nothing is checked or trimmed here.
        mSubscription = PassengerAPIWrapper.getInstance().addCharterInvoice(oid, company, tin, contact, phone, address)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<String>() {
                    @Override
                    protected void onError(ExceptionHandle.ApiException ex) {
                        mCharterBusView.error(ex.message);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    // The reply text is dropped. Any emitted item counts as success, while an
                    // empty completion triggers neither success nor error.
                    @Override
                    public void onNext(String s) {
                        mCharterBusView.success();
                    }
                });
    }

    @Override
    public void destroy() {
        // Only the latest request is reachable, because each call overwrites mSubscription.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }
}
