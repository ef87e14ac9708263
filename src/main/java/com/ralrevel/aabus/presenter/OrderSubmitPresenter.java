/*
 * Builds a prepayment order and loads the coupons usable for an order total, feeding both to
 * IOrderSubmitView. Each method is a separate RxJava chain on io with main-thread delivery, bound
 * to the activity's DESTROY event. Errors from either request go to the same requestError
 * callback, so the callback alone does not tell the view which request failed.
 */
package com.ralrevel.aabus.presenter;

import com.ralrevel.aabus.api.PassengerAPIWrapper;
import com.ralrevel.aabus.api.util.ExceptionHandle;
import com.ralrevel.aabus.base.BaseMvpActivityPresenter;
import com.ralrevel.aabus.base.BaseObserver;
import com.ralrevel.aabus.bean.CouponBean;
import com.ralrevel.aabus.bean.DidBean;
import com.ralrevel.aabus.bean.PaymentOrderBean;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class OrderSubmitPresenter extends BaseMvpActivityPresenter<IOrderSubmitView> {

    public OrderSubmitPresenter(LifecycleProvider<ActivityEvent> provider) {
        super(provider);
    }

    /**
     * Forwards every argument in the same order to getPrepaymentOrder and appends two fixed
     * values, 1 and null, as the last two arguments. chdArr is passed as given, with no check on
     * its contents here.
     */
    public void getPrepaymentOrder(String routeId, String stationId,
                                   int adultNum, List<DidBean> chdArr,
                                   int price,
                                   int payMethod, String procoupon, String passagerCoupon,
                                   String uname, String uphone,
                                   String rideday, String ridetime) {
        PassengerAPIWrapper.getInstance().getPrepaymentOrder(routeId, stationId, adultNum, chdArr, price, payMethod, procoupon, passagerCoupon, uname, uphone, rideday, ridetime, 1, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<PaymentOrderBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<PaymentOrderBean>(getViewContext(), true) {
                    @Override
                    protected void onError(ExceptionHandle.ApiException e) {
                        if (isViewAttached()) {
                            getMvpView().requestError(e.message);
                        }
                    }

                    @Override
                    protected void onHandleSuccess(PaymentOrderBean bean) {
                        if (isViewAttached()) {
                            getMvpView().loadPrepaymentOrder(bean);
                        }
                    }
                });
    }

    /**
     * total is a long here, while getPrepaymentOrder's price is an int. The coupon list goes to
     * loadCouponsByTotal as received, even if it is empty. This call builds its BaseObserver with
     * false rather than the true used for the prepayment order.
     */
    public void getCouponsByTotal(long total, String routeId) {
        PassengerAPIWrapper.getInstance().getCouponsByTotal(total, routeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<List<CouponBean>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<List<CouponBean>>(getViewContext(), false) {
                    @Override
                    protected void onError(ExceptionHandle.ApiException e) {
                        if (isViewAttached()) {
                            getMvpView().requestError(e.message);
                        }
                    }

                    @Override
                    protected void onHandleSuccess(List<CouponBean> beans) {
                        if (isViewAttached()) {
                            getMvpView().loadCouponsByTotal(beans);
                        }
                    }
                });
    }
}
