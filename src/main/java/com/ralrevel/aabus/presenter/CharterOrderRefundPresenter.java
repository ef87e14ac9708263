/*
 * Backs the charter refund screen with two server calls: one asks what a refund of the order would
 * come to, the other performs the refund with a type and a reason. Both use the same chain as the
 * other presenters: the request runs on the IO scheduler, results are delivered on the main
 * thread, and the subscription is disposed on DESTROY. Both report failures through requestError.
 * Nothing in this class links the two calls, so calculating before refunding is not enforced.
 */
package com.ralrevel.aabus.presenter;

import com.ralrevel.aabus.api.PassengerAPIWrapper;
import com.ralrevel.aabus.api.util.ExceptionHandle;
import com.ralrevel.aabus.base.BaseMvpActivityPresenter;
import com.ralrevel.aabus.base.BaseObserver;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Views must implement ICharterOrderRefundView, and each callback below reaches it only through an
 * isViewAttached guard.
 */
public class CharterOrderRefundPresenter extends BaseMvpActivityPresenter<ICharterOrderRefundView> {

    public CharterOrderRefundPresenter(LifecycleProvider<ActivityEvent> provider) {
        super(provider);
    }

    /**
     * 计算退款价格
     *
     * @param orderNo 订单号
     */
    public void calculateRefundCharterOrder(String orderNo) {
        // The server's answer is an Integer handed straight to calculateRefundPrice, with no
        // conversion or rounding done here.
        PassengerAPIWrapper.getInstance().calculateRefundCharterOrder(orderNo)
                           .subscribeOn(Schedulers.io())
                           .observeOn(AndroidSchedulers.mainThread())
                           .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                           .subscribe(new BaseObserver<Integer>(getViewContext(), true) {
                               @Override
                               protected void onError(ExceptionHandle.ApiException e) {
                                   if (isViewAttached()) {
                                       getMvpView().requestError(e.message);
                                   }
                               }

                               @Override
                               protected void onHandleSuccess(Integer result) {
                                   if (isViewAttached()) {
                                       getMvpView().calculateRefundPrice(result);
                                   }
                               }
                           });
    }

    /**
     * 包车订单退款
     *
     * @param orderNo    订单号
     * @param refundType 退款类型
     * @param reason     退款理由
     */
    public void refundCharterOrder(String orderNo, int refundType, String reason) {
        // refundType and reason are forwarded in that order without checks, so a null or empty
        // reason reaches the wrapper unchanged.
        PassengerAPIWrapper.getInstance().refundCharterOrder(orderNo, refundType, reason)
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
                                       // Only success is signalled; the String result is not read.
                                       getMvpView().refundedOrderSuccess();
                                   }
                               }
                           });
    }
}
