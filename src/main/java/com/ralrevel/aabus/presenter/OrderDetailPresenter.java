/*
 * Loads one order's details and sends a month-order refund request for IOrderDetailView. The
 * detail call picks between two API endpoints by type. Both return OrderDetailResponse and land in
 * the same loadOrderDetail callback, so the view gets one shape either way. Every chain runs on
 * io, delivers on the main thread and is disposed on the activity's DESTROY event. Each checks
 * isViewAttached before calling the view.
 */
package com.ralrevel.aabus.presenter;

import com.ralrevel.aabus.api.PassengerAPIWrapper;
import com.ralrevel.aabus.api.util.ExceptionHandle;
import com.ralrevel.aabus.base.BaseMvpActivityPresenter;
import com.ralrevel.aabus.base.BaseObserver;
import com.ralrevel.aabus.bean.OrderDetailResponse;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OrderDetailPresenter extends BaseMvpActivityPresenter<IOrderDetailView> {
    public OrderDetailPresenter(LifecycleProvider<ActivityEvent> provider) {
        super(provider);
    }

    /**
     * type selects the endpoint: only 1 uses getOrderDetail, and any other value, for example 0 or
     * 2, goes to getMonthOrderDetail.
     */
    public void getOrderDetail(String orderId, int type) {
        if (type == 1) {
            PassengerAPIWrapper.getInstance().getOrderDetail(orderId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(getProvider().<OrderDetailResponse>bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new BaseObserver<OrderDetailResponse>(getViewContext(), true) {
                        @Override
                        protected void onError(ExceptionHandle.ApiException e) {
                            // Error handling is identical in both branches: the ApiException
                            // message is shown through requestError.
                            if (isViewAttached()) {
                                getMvpView().requestError(e.message);
                            }
                        }

                        @Override
                        protected void onHandleSuccess(OrderDetailResponse response) {
                            if (isViewAttached()) {
                                getMvpView().loadOrderDetail(response);
                            }
                        }
                    });
        } else {
            // Reached for every type other than 1; apart from the endpoint, this chain matches the
            // one above.
            PassengerAPIWrapper.getInstance().getMonthOrderDetail(orderId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(getProvider().<OrderDetailResponse>bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new BaseObserver<OrderDetailResponse>(getViewContext(), true) {
                        @Override
                        protected void onError(ExceptionHandle.ApiException e) {
                            if (isViewAttached()) {
                                getMvpView().requestError(e.message);
                            }
                        }

                        @Override
                        protected void onHandleSuccess(OrderDetailResponse response) {
                            if (isViewAttached()) {
                                getMvpView().loadOrderDetail(response);
                            }
                        }
                    });
        }
    }

    /**
     * Passes orderId and type through and fixes the third monthOrderRefund argument at 0. The raw
     * result string goes to refundResult without being parsed here.
     */
    public void monthOrderRefund(String orderId, int type) {
        PassengerAPIWrapper.getInstance().monthOrderRefund(orderId, type, 0)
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
