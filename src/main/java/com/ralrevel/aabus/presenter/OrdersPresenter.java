/*
 * Fetches the order list for IOrdersView in one io-to-main-thread RxJava chain that is disposed
 * when the activity is destroyed.
 */
package com.ralrevel.aabus.presenter;

import com.ralrevel.aabus.api.PassengerAPIWrapper;
import com.ralrevel.aabus.api.util.ExceptionHandle;
import com.ralrevel.aabus.base.BaseMvpActivityPresenter;
import com.ralrevel.aabus.base.BaseObserver;
import com.ralrevel.aabus.bean.OrderBean;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class OrdersPresenter extends BaseMvpActivityPresenter<IOrdersView> {
    public OrdersPresenter(LifecycleProvider<ActivityEvent> provider) {
        super(provider);
    }

    /**
     * Each call starts a fresh request. The list goes to loadOrders as received and is not cached,
     * so a refresh means calling this again. Failures go to requestError, and neither callback
     * runs against a detached view.
     */
    public void loadOrders() {
        PassengerAPIWrapper.getInstance().getOrders()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<List<OrderBean>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<List<OrderBean>>(getViewContext(), false) {
                    @Override
                    protected void onError(ExceptionHandle.ApiException e) {
                        if (isViewAttached()) {
                            getMvpView().requestError(e.message);
                        }
                    }

                    @Override
                    protected void onHandleSuccess(List<OrderBean> beans) {
                        if (isViewAttached()) {
                            getMvpView().loadOrders(beans);
                        }
                    }
                });
    }
}
