/*
 * Drives the charter order detail screen through five server calls: fetching the order, fetching
 * its travel list, cancelling it, checking whether it can be paid, and paying it. Every method
 * builds the same chain: the wrapper's request is subscribed on the IO scheduler, results are
 * delivered on the Android main thread, and the subscription is disposed when the activity emits
 * DESTROY. Each callback first checks that the view is still attached, so a result arriving after
 * detachment is dropped. Payment uses two calls: payValid reports only a sub-order number, and
 * payOrder sends an order number and a pay type.
 */
package com.ralrevel.aabus.presenter;

import com.ralrevel.aabus.api.PassengerAPIWrapper;
import com.ralrevel.aabus.api.util.ExceptionHandle;
import com.ralrevel.aabus.base.BaseMvpActivityPresenter;
import com.ralrevel.aabus.base.BaseObserver;
import com.ralrevel.aabus.bean.CharterOrderBean;
import com.ralrevel.aabus.bean.CharterPayableBean;
import com.ralrevel.aabus.bean.CharterTravelBean;
import com.ralrevel.aabus.bean.WxPreviewPayResultBean;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Bound to ICharterOrderDetailView; the provider handed to the constructor supplies the lifecycle
 * events that end each request's subscription.
 */
public class CharterOrderDetailPresenter extends BaseMvpActivityPresenter<ICharterOrderDetailView> {

    /**
     * Hands the lifecycle provider to the base presenter; every request chain below reads a
     * provider back through getProvider() for bindUntilEvent.
     */
    public CharterOrderDetailPresenter(LifecycleProvider<ActivityEvent> provider) {
        super(provider);
    }

    /**
     * 获取包车订单详情
     *
     * @param orderNo 订单号
     */
    public void getCharterOrderDetail(String orderNo) {
        // subscribeOn moves the network work onto the IO scheduler, observeOn brings the callbacks
        // back to the main thread so the view can be touched, and bindUntilEvent disposes the
        // subscription on DESTROY so no callback runs for a destroyed activity.
        PassengerAPIWrapper.getInstance().getCharterOrderDetail(orderNo)
                           .subscribeOn(Schedulers.io())
                           .observeOn(AndroidSchedulers.mainThread())
                           .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                           .subscribe(new BaseObserver<CharterOrderBean>(getViewContext(), true) {
                               @Override
                               protected void onError(ExceptionHandle.ApiException e) {
                                   // The view may have detached while the request was in flight;
                                   // this guard drops the message instead of calling a view that
                                   // is gone.
                                   if (isViewAttached()) {
                                       getMvpView().requestError(e.message);
                                   }
                               }

                               @Override
                               protected void onHandleSuccess(CharterOrderBean result) {
                                   if (isViewAttached()) {
                                       getMvpView().loadOrderDetail(result);
                                   }
                               }
                           });
    }

    /**
     * Asks the server whether the order can be paid; failures go to payError, the same callback
     * that payOrder uses, rather than to requestError.
     */
    public void payValid(String orderNo) {
        PassengerAPIWrapper.getInstance().getCharterOrderPayable(orderNo)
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
                                       // Only getSubOrderNo is read from the payable result before
                                       // it is handed to the view.
                                       getMvpView().payValid(result.getSubOrderNo());
                                   }
                               }
                           });
    }

    /**
     * 支付包车订单
     *
     * @param orderNo 订单号
     * @param payType 支付类型
     */
    public void payOrder(String orderNo, int payType) {
        // Requests payment with the given pay type and passes the returned WxPreviewPayResultBean
        // to the view unchanged; its errors share payError with payValid.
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

    /**
     * 获取包车订单行程列表
     *
     * @param orderNo 订单号
     */
    public void getCharterOrderTravels(String orderNo) {
        // Loads the order's travel list; a failure reaches requestError, the same callback used by
        // getCharterOrderDetail and cancelCharterOrder.
        PassengerAPIWrapper.getInstance().getCharterOrderTravels(orderNo)
                           .subscribeOn(Schedulers.io())
                           .observeOn(AndroidSchedulers.mainThread())
                           .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                           .subscribe(new BaseObserver<List<CharterTravelBean>>(getViewContext(), true) {
                               @Override
                               protected void onError(ExceptionHandle.ApiException e) {
                                   if (isViewAttached()) {
                                       getMvpView().requestError(e.message);
                                   }
                               }

                               @Override
                               protected void onHandleSuccess(List<CharterTravelBean> result) {
                                   if (isViewAttached()) {
                                       getMvpView().loadOrderTravels(result);
                                   }
                               }
                           });
    }

    /**
     * 取消包车订单
     *
     * @param orderNo 订单号
     */
    public void cancelCharterOrder(String orderNo) {
        // Cancels the order; the server's String result is never read, so success only triggers
        // canceledOrder, and a failure reaches requestError.
        PassengerAPIWrapper.getInstance().cancelCharterOrder(orderNo)
                           .subscribeOn(Schedulers.io())
                           .observeOn(AndroidSchedulers.mainThread())
                           .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                           .subscribe(new BaseObserver<String>(getViewContext(), true) {
                               @Override
                               protected void onError(ExceptionHandle.ApiException e) {
                                   if (isViewAttached()) {
                                       getMvpView().requestError(e.message);
                                   }
                               }

                               @Override
                               protected void onHandleSuccess(String result) {
                                   if (isViewAttached()) {
                                       getMvpView().canceledOrder();
                                   }
                               }
                           });
    }
}
