/*
 * Serves a charter submission screen: it fetches seat options, a driver price, a base price for a
 * chosen car type, type and start time, and the charter rule text, and it submits the finished
 * order. Every request runs on the IO scheduler and reports to the one submit view on the Android
 * main thread. Most failures go to error with the ApiException message, but a failed base price
 * lookup calls getBasePriceError with no message. Seat options are sorted by value before the view
 * sees them, and only the content field of the rule bean is passed on.
 */
package com.ralrevel.aabus.viewmodel;

import com.ralrevel.aabus.api.PassengerAPIWrapper;
import com.ralrevel.aabus.api.util.ExceptionHandle;
import com.ralrevel.aabus.api.util.MySubscriber;
import com.ralrevel.aabus.bean.BusSeatBean;
import com.ralrevel.aabus.bean.CharterBean;
import com.ralrevel.aabus.bean.CharterPriceBean;
import com.ralrevel.aabus.bean.CharterRuleBean;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CharterSubmitViewModel implements CharterContract.ViewModel {

    /**
     * Every method overwrites this, so when several lookups start in a row, destroy cancels only
     * the last one and the others still report to the view.
     */
    private Subscription mSubscription;

    private CharterContract.CharterSubmitView mCharterBusView;

    public CharterSubmitViewModel(CharterContract.CharterSubmitView charterBusView) {
        mCharterBusView = charterBusView;
    }

    /**
     * accommodation and food go to the API beside the bean. The view receives the CharterBean
     * emitted by the response, which is a different object from the one passed in here.
     */
    public void addCharterOrder(CharterBean charterBean, int accommodation, int food) {
        mSubscription = PassengerAPIWrapper.getInstance().addCharterOrder(charterBean, accommodation, food)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<CharterBean>() {
                    @Override
                    protected void onError(ExceptionHandle.ApiException ex) {
                        mCharterBusView.error(ex.message);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(CharterBean charterBean) {
                        mCharterBusView.result(charterBean);
                    }
                });
    }

    public void getBusSeats() {
        mSubscription = PassengerAPIWrapper.getInstance().getBusSeats()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<List<BusSeatBean>>() {
                    @Override
                    protected void onError(ExceptionHandle.ApiException ex) {
                        mCharterBusView.error(ex.message);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(List<BusSeatBean> busSeatBeen) {
                        // Sorts the received list in place by ascending value. For example, values
                        // 3 and 1 give 3 - 1 = 2, which is positive, so the seat with 1 comes
                        // first. Collections.sort is stable, so seats with equal values keep their
                        // received order.
                        Collections.sort(busSeatBeen, new Comparator<BusSeatBean>() {
                            @Override
                            public int compare(BusSeatBean o1, BusSeatBean o2) {
                                return o1.value - o2.value;
                            }
                        });
                        mCharterBusView.loadBusSeats(busSeatBeen);
                    }
                });
    }

    public void getPriceDriverRule() {
        mSubscription = PassengerAPIWrapper.getInstance().getPriceDriverRule()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<CharterPriceBean>() {
                    @Override
                    protected void onError(ExceptionHandle.ApiException ex) {
                        mCharterBusView.error(ex.message);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(CharterPriceBean charterPriceBean) {
                        mCharterBusView.loadDriverPrice(charterPriceBean);
                    }
                });
    }

    /**
     * All three arguments go to the API unchanged; startTime stays a String and is not parsed or
     * checked here.
     */
    public void getPriceRule(int carType, int type, String startTime) {
        mSubscription = PassengerAPIWrapper.getInstance().getPriceRule(carType, type, startTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<CharterPriceBean>() {
                    @Override
                    protected void onError(ExceptionHandle.ApiException ex) {
                        // This is the only lookup that uses getBasePriceError, and it drops
                        // ex.message, so the view must supply its own wording for this failure.
                        mCharterBusView.getBasePriceError();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(CharterPriceBean charterPriceBean) {
                        mCharterBusView.loadBasePrice(charterPriceBean);
                    }
                });
    }


    public void getCharterRule() {
        mSubscription = PassengerAPIWrapper.getInstance().getCharterRule()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<CharterRuleBean>() {
                    @Override
                    protected void onError(ExceptionHandle.ApiException ex) {
                        mCharterBusView.error(ex.message);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(CharterRuleBean bean) {
                        // Only the bean's content reaches the view; the view never receives the
                        // bean itself.
                        mCharterBusView.loadCharterRule(bean.content);
                    }
                });
    }

    /**
     * Cancels whichever of the five requests was stored last, provided it is still running.
     */
    @Override
    public void destroy() {
        if (null != mSubscription && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }
}
