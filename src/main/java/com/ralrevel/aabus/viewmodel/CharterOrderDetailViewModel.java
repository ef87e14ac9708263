/*
 * Handles the requests behind a charter order detail screen: loading the order and its travels,
 * checking payability and paying, estimating and performing a refund, reading refund rules, and
 * cancelling. Every method follows one pattern: call PassengerAPIWrapper on RxJava's IO scheduler,
 * observe on the Android main thread, and forward the emitted item or the ApiException message to
 * one CharterOrderDetailView callback. Failures are routed by kind: payment failures to payError,
 * refund failures to refundError, and the rest to error. The methods are independent and may run
 * at the same time, since each adds its own subscription.
 */
package com.ralrevel.aabus.viewmodel;

import com.ralrevel.aabus.api.PassengerAPIWrapper;
import com.ralrevel.aabus.api.util.ExceptionHandle;
import com.ralrevel.aabus.api.util.MySubscriber;
import com.ralrevel.aabus.bean.CharterOrderBean;
import com.ralrevel.aabus.bean.CharterOrderPayBean;
import com.ralrevel.aabus.bean.CharterOrderPayResultBean;
import com.ralrevel.aabus.bean.CharterOrderRefundBean;
import com.ralrevel.aabus.bean.CharterTravelBean;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Drives CharterOrderDetailView. Every request is held in mSubscription, so destroy() cancels
 * all that are still running.
 */
public class CharterOrderDetailViewModel implements CharterContract.ViewModel {
    /**
     * A CompositeSubscription collects every request, unlike a single Subscription field that each
     * call would overwrite. Once a CompositeSubscription is unsubscribed, RxJava immediately
     * unsubscribes anything added to it afterwards, so requests started after destroy() are
     * cancelled at once.
     */
    private CompositeSubscription mSubscription = new CompositeSubscription();
    private CharterContract.CharterOrderDetailView mCharterOrderDetailView;

    public CharterOrderDetailViewModel(CharterContract.CharterOrderDetailView charterOrderDetailView) {
        mCharterOrderDetailView = charterOrderDetailView;
    }

    /**
     * oid is forwarded unchanged. The loaded CharterOrderBean goes to loadOrderDetail, and an
     * empty completion produces no callback.
     */
    public void getCharterOrderDetail(String oid) {
        mSubscription.add(PassengerAPIWrapper.getInstance().getCharterOrderDetail(oid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<CharterOrderBean>() {
                    // Every onError here receives MySubscriber's ApiException and forwards only
                    // its message text.
                    @Override
                    protected void onError(ExceptionHandle.ApiException ex) {
                        mCharterOrderDetailView.error(ex.message);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(CharterOrderBean charterOrderBean) {
                        mCharterOrderDetailView.loadOrderDetail(charterOrderBean);
                    }
                }));
    }

    /**
     * Asks whether order oID can be paid. The CharterOrderPayBean answer goes to payValid and a
     * failure goes to payError, so errors in the pay flow stay separate from load errors.
     */
    public void payValid(String oID) {
        mSubscription.add(PassengerAPIWrapper.getInstance().getCharterOrderPayable(oID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<CharterOrderPayBean>() {
                    @Override
                    protected void onError(ExceptionHandle.ApiException ex) {
                        mCharterOrderDetailView.payError(ex.message);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(CharterOrderPayBean charterOrderBean) {
                        mCharterOrderDetailView.payValid(charterOrderBean);
                    }
                }));
    }


    /**
     * orderID, payMode and actPay go unchanged to paymentCharterOrder; no amount check happens
     * here.
     */
    public void payOrder(String orderID, String payMode, int actPay) {
        mSubscription.add(PassengerAPIWrapper.getInstance().paymentCharterOrder(orderID, payMode, actPay)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<CharterOrderPayResultBean>() {
                    @Override
                    protected void onError(ExceptionHandle.ApiException ex) {
                        mCharterOrderDetailView.payError(ex.message);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(CharterOrderPayResultBean bean) {
                        // payResult receives the bean as emitted; deciding what the payment
                        // outcome means is left to the view.
                        mCharterOrderDetailView.payResult(bean);
                    }
                }));
    }

    /**
     * The travel list for orderID is handed to loadOrderTravels unchanged, empty or not; failures
     * use the general error callback.
     */
    public void getCharterOrderTravels(String orderID) {
        mSubscription.add(PassengerAPIWrapper.getInstance().getCharterOrderTravels(orderID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<List<CharterTravelBean>>() {
                    @Override
                    protected void onError(ExceptionHandle.ApiException ex) {
                        mCharterOrderDetailView.error(ex.message);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(List<CharterTravelBean> charterTravels) {
                        mCharterOrderDetailView.loadOrderTravels(charterTravels);
                    }
                }));
    }

    /**
     * 预算退款金额
     *
     * @param orderID
     */
    public void calculateRefundCharterOrder(String orderID) {
        // The Integer estimate reaches calculateRefundPrice as emitted. A failure goes to
        // refundError, which is shared with refundCharterOrder.
        mSubscription.add(PassengerAPIWrapper.getInstance().calculateRefundCharterOrder(orderID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<Integer>() {
                    @Override
                    protected void onError(ExceptionHandle.ApiException ex) {
                        // Using refundError rather than error lets the view tell a failed estimate
                        // apart from a failed load.
                        mCharterOrderDetailView.refundError(ex.message);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Integer s) {
                        mCharterOrderDetailView.calculateRefundPrice(s);
                    }
                }));
    }

    /**
     * 退款
     *
     * @param orderID
     */
    public void refundCharterOrder(String orderID) {
        // The reply text is ignored: any emitted item triggers refundedOrder() with no data, and
        // errors share refundError with the estimate request.
        mSubscription.add(PassengerAPIWrapper.getInstance().refundCharterOrder(orderID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<String>() {
                    @Override
                    protected void onError(ExceptionHandle.ApiException ex) {
                        mCharterOrderDetailView.refundError(ex.message);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(String s) {
                        mCharterOrderDetailView.refundedOrder();
                    }
                }));
    }

    public void getRefundRule() {
        // Takes no order id. The refund rule list is passed to loadOrderRefunds, and errors go to
        // the general error callback.
        mSubscription.add(PassengerAPIWrapper.getInstance().getRefundRule()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<List<CharterOrderRefundBean>>() {
                    @Override
                    protected void onError(ExceptionHandle.ApiException ex) {
                        mCharterOrderDetailView.error(ex.message);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(List<CharterOrderRefundBean> charterOrderRefundBeen) {
                        mCharterOrderDetailView.loadOrderRefunds(charterOrderRefundBeen);
                    }
                }));
    }


    public void cancelCharterOrder(String orderID) {
        // As in refundCharterOrder, the reply text is dropped and canceledOrder() is called for
        // each emitted item; a failure uses the general error callback rather than refundError.
        mSubscription.add(PassengerAPIWrapper.getInstance().cancelCharterOrder(orderID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<String>() {
                    @Override
                    protected void onError(ExceptionHandle.ApiException ex) {
                        mCharterOrderDetailView.error(ex.message);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(String s) {
                        mCharterOrderDetailView.canceledOrder();
                    }
                }));
    }

    @Override
    public void destroy() {
        // Cancels every request started, whether or not it has finished.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            // After this call the composite stays unsubscribed, so this view model cannot be
            // reused for new requests.
            mSubscription.unsubscribe();
        }
    }
}
