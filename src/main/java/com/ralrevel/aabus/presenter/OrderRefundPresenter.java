/*
 * Sends a refund request for one order and reports the server's reply to IOrderRefundView. The
 * request runs on io, the reply arrives on the main thread, and the subscription ends when the
 * activity is destroyed.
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

public class OrderRefundPresenter extends BaseMvpActivityPresenter<IOrderRefundView> {
    public OrderRefundPresenter(LifecycleProvider<ActivityEvent> provider) {
        super(provider);
    }

    /**
     * All four values go unchanged to orderRefund and none is checked here, so any range rules for
     * refundXj and refundHb are left to the API. The result string reaches refundResult only while
     * the view is attached.
     */
    public void attemptRefund(String orderId, String refundMsg, int refundXj, int refundHb) {
        PassengerAPIWrapper.getInstance().orderRefund(orderId, refundMsg, refundXj, refundHb)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<String>bindUntilEvent(ActivityEvent.DESTROY))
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
                            getMvpView().refundResult(result);
                        }
                    }
                });
    }
}
