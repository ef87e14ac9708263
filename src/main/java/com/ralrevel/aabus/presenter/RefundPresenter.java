/*
 * Requests a refund by tid and tells IRefundView when it succeeds or reports the error message
 * when it fails.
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

public class RefundPresenter extends BaseMvpActivityPresenter<IRefundView> {
    public RefundPresenter(LifecycleProvider<ActivityEvent> provider) {
        super(provider);
    }

    /**
     * Unlike OrderRefundPresenter, the success path ignores the returned string and only calls
     * refundSuccess. Any successful response, whatever its text, counts as done.
     */
    public void attemptRefund(int tid) {
        PassengerAPIWrapper.getInstance().doRefund(tid)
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
                            getMvpView().refundSuccess();
                        }
                    }
                });
    }
}
