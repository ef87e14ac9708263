/*
 * Serves the charter order list: it loads all orders, cancels one, checks whether one can be paid,
 * and starts payment. Each call runs the wrapper request on the IO scheduler, delivers on the main
 * thread, and is disposed when the activity is destroyed, and callbacks fire only while the view
 * is attached. Two methods carry caller data through to their results: cancelOrder returns the
 * list position it was given, and payValid returns the order's price together with the sub-order
 * number.
 */
package com.ralrevel.aabus.presenter;

import com.ralrevel.aabus.api.PassengerAPIWrapper;
import com.ralrevel.aabus.api.util.ExceptionHandle;
import com.ralrevel.aabus.base.BaseMvpActivityPresenter;
import com.ralrevel.aabus.base.BaseObserver;
import com.ralrevel.aabus.bean.CharterOrderBean;
import com.ralrevel.aabus.bean.CharterPayableBean;
import com.ralrevel.aabus.bean.WxPreviewPayResultBean;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CharterOrdersPresenter extends BaseMvpActivityPresenter<ICharterOrdersView> {

    public CharterOrdersPresenter(LifecycleProvider<ActivityEvent> provider) {
        super(provider);
    }

    /**
     * 获取包车订单列表
     */
    public void loadOrders() {
        // The list load passes false to BaseObserver, whereas the single-order actions below pass
        // true.
        PassengerAPIWrapper.getInstance().getCharterOrders()
                           .subscribeOn(Schedulers.io())
                           .observeOn(AndroidSchedulers.mainThread())
                           .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                           .subscribe(new BaseObserver<List<CharterOrderBean>>(getViewContext(), false) {
                               @Override
                               protected void onError(ExceptionHandle.ApiException e) {
                                   if (isViewAttached()) {
                                       getMvpView().requestError(e.message);
                                   }
                               }

                               @Override
                               protected void onHandleSuccess(List<CharterOrderBean> result) {
                                   if (isViewAttached()) {
                                       // The list is passed through unchanged; an empty list is
                                       // handed to the view like any other.
                                       getMvpView().loadOrders(result);
                                   }
                               }
                           });
    }

    /**
     * Uses the same cancel endpoint as the detail screen but reports to orderCanceled and
     * orderCanceledError. The callback captures position and returns it untouched, so cancelling
     * the row at position 3 ends in orderCanceled(3).
     */
    public void cancelOrder(String orderNo, int position) {
        PassengerAPIWrapper.getInstance().cancelCharterOrder(orderNo)
                           .subscribeOn(Schedulers.io())
                           .observeOn(AndroidSchedulers.mainThread())
                           .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                           .subscribe(new BaseObserver<String>(getViewContext(), true) {
                               @Override
                               protected void onError(ExceptionHandle.ApiException e) {
                                   if (isViewAttached()) {
                                       getMvpView().orderCanceledError(e.message);
                                   }
                               }

                               @Override
                               protected void onHandleSuccess(String result) {
                                   if (isViewAttached()) {
                                       getMvpView().orderCanceled(position);
                                   }
                               }
                           });
    }

    /**
     * Takes the whole order bean: its getId() is sent as the order number, and its getOrderPrice()
     * is read only later, when success arrives. order must not be null, since getId() is called at
     * once.
     */
    public void payValid(CharterOrderBean order) {
        PassengerAPIWrapper.getInstance().getCharterOrderPayable(order.getId())
                           .subscribeOn(Schedulers.io())
                           .observeOn(AndroidSchedulers.mainThread())
                           .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                           .subscribe(new BaseObserver<CharterPayableBean>(getViewContext(), true) {
                               @Override
                               protected void onError(ExceptionHandle.ApiException e) {
                                   if (isViewAttached()) {
                                       getMvpView().payError(e.message);
                                   }
                               }

                               @Override
                               protected void onHandleSuccess(CharterPayableBean result) {
                                   if (isViewAttached()) {
                                       // The price comes from the bean the caller passed, not from
                                       // the server's answer.
                                       getMvpView().payValid(result.getSubOrderNo(), order.getOrderPrice());
                                   }
                               }
                           });
    }

    /**
     * Makes the same payment request as the detail presenter's payOrder; failures from both
     * payValid and payOrder land in payError.
     */
    public void payOrder(String orderNo, int payType) {
        PassengerAPIWrapper.getInstance().paymentCharterOrder(orderNo, payType)
                           .subscribeOn(Schedulers.io())
                           .observeOn(AndroidSchedulers.mainThread())
                           .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                           .subscribe(new BaseObserver<WxPreviewPayResultBean>(getViewContext(), true) {
                               @Override
                               protected void onError(ExceptionHandle.ApiException e) {
                                   if (isViewAttached()) {
                                       getMvpView().payError(e.message);
                                   }
                               }

                               @Override
                               protected void onHandleSuccess(WxPreviewPayResultBean result) {
                                   if (isViewAttached()) {
                                       getMvpView().payResult(result);
                                   }
                               }
                           });
    }
}
