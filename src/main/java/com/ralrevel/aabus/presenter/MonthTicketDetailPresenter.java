/*
 * Backs the month ticket detail screen. One call fetches purchase dates and usable coupons in
 * parallel and routes each result to the matching view method; another call requests a prepayment
 * order. All requests subscribe on io, deliver on the main thread, and are disposed on activity
 * DESTROY. Errors go to requestError while the view is attached.
 */
package com.ralrevel.aabus.presenter;

import com.ralrevel.aabus.api.PassengerAPIWrapper;
import com.ralrevel.aabus.api.util.ExceptionHandle;
import com.ralrevel.aabus.base.BaseMvpActivityPresenter;
import com.ralrevel.aabus.base.BaseObserver;
import com.ralrevel.aabus.bean.CouponBean;
import com.ralrevel.aabus.bean.PaymentOrderBean;
import com.ralrevel.aabus.bean.PurchaseDateBean;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 月票详情Presenter
 */
public class MonthTicketDetailPresenter extends BaseMvpActivityPresenter<IMonthTicketDetailView> {

    public MonthTicketDetailPresenter(LifecycleProvider<ActivityEvent> provider) {
        super(provider);
    }

    /**
     * 同时获取优惠劵与购买日期，按返回列表元素类型分发
     */
    @SuppressWarnings("unchecked")
    public void getTicketPurchaseDateAndCoupons(String ticketId, long total, String sullyCoupons) {
        // merge emits each source's result as it arrives, in no fixed order, so the observer is
        // typed Object and must tell the two lists apart by their content. With merge, an error
        // from either source ends the whole stream, so the other result may never be delivered.
        Observable.merge(PassengerAPIWrapper.getInstance().getMonthTicketPurchaseDate(ticketId),
                PassengerAPIWrapper.getInstance().getCouponsByTotal(total, sullyCoupons))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<Object>(getViewContext(), true) {

                    @Override
                    protected void onError(ExceptionHandle.ApiException e) {
                        if (isViewAttached()) {
                            getMvpView().requestError(e.message);
                        }
                    }

                    @Override
                    protected void onHandleSuccess(Object data) {
                        // Dispatch is decided by the type of the first element. A non-empty list
                        // starting with a PurchaseDateBean goes to loadPurchaseDate, and one
                        // starting with a CouponBean goes to loadCouponsByTotal. An empty list has
                        // no element to inspect, so it reaches neither method; for example, zero
                        // available coupons leaves the view's coupon display untouched.
                        if (isViewAttached() && data instanceof List) {
                            // The raw List is passed on without an element-type check, which is
                            // what the method's unchecked warning suppression covers.
                            List list = (List) data;
                            if (list.size() > 0) {
                                if (list.get(0) instanceof PurchaseDateBean) {
                                    getMvpView().loadPurchaseDate(list);
                                } else if (list.get(0) instanceof CouponBean) {
                                    getMvpView().loadCouponsByTotal(list);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 获取预付款订单
     */
    public void getPrepaymentOrder(String ticketId, String status, int ticketType, int total, int qty,
                                   String validTypeValue, String buyDate, String passengers, String mobile,
                                   String couponId, String remark, String extra) {
        // The fourth argument to the wrapper is passed as null and the thirteenth is fixed at 2.
        // Every other parameter is forwarded unchanged and in order.
        PassengerAPIWrapper.getInstance().getPrepaymentOrder(ticketId, status, ticketType, null, total, qty,
                validTypeValue, buyDate, passengers, mobile, couponId, remark, 2, extra)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<PaymentOrderBean>(getViewContext(), true) {

                    @Override
                    protected void onError(ExceptionHandle.ApiException e) {
                        if (isViewAttached()) {
                            getMvpView().requestError(e.message);
                        }
                    }

                    @Override
                    protected void onHandleSuccess(PaymentOrderBean data) {
                        if (isViewAttached()) {
                            // The order reaches the view only on success; on failure the view
                            // receives requestError instead and loadPrepaymentOrder is never
                            // called.
                            getMvpView().loadPrepaymentOrder(data);
                        }
                    }
                });
    }

}
