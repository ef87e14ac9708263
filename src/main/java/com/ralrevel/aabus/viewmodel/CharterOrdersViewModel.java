/*
 * Loads charter orders and runs the two payment steps for an order chosen from that list, and
 * reports each result to the view passed to the constructor. Every request subscribes on the
 * RxJava IO scheduler and delivers on the Android main thread, so the view is only called from the
 * UI thread. A successful value goes to the view unchanged. A failure reaches error or payError
 * with the message of the ApiException that MySubscriber hands to onError. onCompleted does
 * nothing in any of the three requests.
 */
package com.ralrevel.aabus.viewmodel;

import com.ralrevel.aabus.api.PassengerAPIWrapper;
import com.ralrevel.aabus.api.util.ExceptionHandle;
import com.ralrevel.aabus.api.util.MySubscriber;
import com.ralrevel.aabus.bean.CharterOrderBean;
import com.ralrevel.aabus.bean.CharterOrderPayBean;
import com.ralrevel.aabus.bean.CharterOrderPayResultBean;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CharterOrdersViewModel implements CharterContract.ViewModel {

    /**
     * Each of the three methods overwrites this field, so only the request started last is kept
     * here, and destroy acts on that one alone.
     */
    private Subscription mSubscription;

    private CharterContract.CharterOrdersView mCharterOrdersView;

    public CharterOrdersViewModel(CharterContract.CharterOrdersView charterOrdersView) {
        mCharterOrdersView = charterOrdersView;
    }

    public void loadOrders() {
        mSubscription = PassengerAPIWrapper.getInstance().getCharterOrders()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<List<CharterOrderBean>>() {
                    @Override
                    protected void onError(ExceptionHandle.ApiException ex) {
                        mCharterOrdersView.error(ex.message);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(List<CharterOrderBean> charterOrderBeen) {
                        mCharterOrdersView.loadOrders(charterOrderBeen);
                    }
                });
    }

    /**
     * position is captured by the callback and handed back unchanged with the payable answer, so
     * the view can match the answer to the item it asked about.
     */
    public void payValid(String oid, final int position) {
        mSubscription = PassengerAPIWrapper.getInstance().getCharterOrderPayable(oid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<CharterOrderPayBean>() {
                    @Override
                    protected void onError(ExceptionHandle.ApiException ex) {
                        mCharterOrdersView.payError(ex.message);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(CharterOrderPayBean bean) {
                        mCharterOrdersView.payValid(bean, position);
                    }
                });
    }

    /**
     * money, notifyUrl and orderNo go to the API exactly as given; no range check or unit
     * conversion happens here.
     */
    public void payOrder(String orderNo, String notifyUrl, int money) {
        mSubscription = PassengerAPIWrapper.getInstance().paymentCharterOrder(orderNo, notifyUrl, money)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<CharterOrderPayResultBean>() {
                    @Override
                    protected void onError(ExceptionHandle.ApiException ex) {
                        mCharterOrdersView.payError(ex.message);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(CharterOrderPayResultBean bean) {
                        mCharterOrdersView.payResult(bean);
                    }
                });
    }

    /**
     * Does nothing when no request was ever started or the stored one has already ended; otherwise
     * unsubscribing stops any later callback from reaching the view.
     */
    @Override
    public void destroy() {
        if (null != mSubscription && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }
}
