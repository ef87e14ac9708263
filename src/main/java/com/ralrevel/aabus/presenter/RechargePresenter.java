/*
 * Submits a recharge request and returns the server's RechargeResultBean to IRechargeView.
 */
package com.ralrevel.aabus.presenter;

import com.ralrevel.aabus.api.PassengerAPIWrapper;
import com.ralrevel.aabus.api.util.ExceptionHandle;
import com.ralrevel.aabus.base.BaseMvpActivityPresenter;
import com.ralrevel.aabus.base.BaseObserver;
import com.ralrevel.aabus.bean.RechargeResultBean;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RechargePresenter extends BaseMvpActivityPresenter<IRechargeView> {
    public RechargePresenter(LifecycleProvider<ActivityEvent> provider) {
        super(provider);
    }

    /**
     * amount and payType go straight to doRecharge with no checks here. The call runs on io,
     * delivers on the main thread and is disposed on the activity's DESTROY event. The result bean
     * reaches rechargeResult, and an error's message reaches requestError, only while the view is
     * attached.
     */
    public void doRecharge(int amount, int payType) {
        PassengerAPIWrapper.getInstance().doRecharge(amount, payType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<RechargeResultBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<RechargeResultBean>(getViewContext(), true) {
                    @Override
                    protected void onError(ExceptionHandle.ApiException e) {
                        if (isViewAttached()) {
                            getMvpView().requestError(e.message);
                        }
                    }

                    @Override
                    protected void onHandleSuccess(RechargeResultBean bean) {
                        if (isViewAttached()) {
                            getMvpView().rechargeResult(bean);
                        }
                    }
                });
    }
}
