/*
 * Loads either paged deal records or refund records for an activity, and both requests share one
 * Disposable so that only the latest one can deliver. Starting either load first disposes the
 * previous request. The new subscription then stores itself through doOnSubscribe. Results go to
 * loadDealRecords or loadRefundRecords and failures to requestError, all on the main thread, and
 * activity DESTROY also ends the active request.
 */
package com.ralrevel.aabus.presenter;

import com.ralrevel.aabus.api.PassengerAPIWrapper;
import com.ralrevel.aabus.api.util.ExceptionHandle;
import com.ralrevel.aabus.base.BaseMvpActivityPresenter;
import com.ralrevel.aabus.base.BaseObserver;
import com.ralrevel.aabus.bean.DealBean;
import com.ralrevel.aabus.bean.RefundBean;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class TransactionRecordPresenter extends BaseMvpActivityPresenter<ITransactionRecordView> {
    /**
     * The record request of the tab shown. A tab change starts a new one, and the one it replaces
     * is dropped, so its records never reach the new tab's list.
     */
    private Disposable request;

    public TransactionRecordPresenter(LifecycleProvider<ActivityEvent> provider) {
        super(provider);
    }

    /**
     * The page passes through unchanged. The dispose also applies between pages of the same tab:
     * calling loadDealRecord(2) while page 1 is still in flight drops page 1, so only page 2
     * reaches the view.
     */
    public void loadDealRecord(int page) {
        // The request runs on IO and delivery happens on the main thread. The subscription is
        // dropped on activity DESTROY, or when the next record request starts.
        if (request != null) {
            // The field is never reset to null. After the first load this runs on every call,
            // including when the stored request has already finished.
            request.dispose();
        }
        PassengerAPIWrapper.getInstance().getDealRecord(page)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .compose(getProvider().<List<DealBean>>bindUntilEvent(ActivityEvent.DESTROY))
               .doOnSubscribe(d -> request = d)
               .subscribe(new BaseObserver<List<DealBean>>(getViewContext(), false) {
                   @Override
                   protected void onHandleSuccess(List<DealBean> list) {
                       if (isViewAttached()) {
                           getMvpView().loadDealRecords(list);
                       }
                   }

                   @Override
                   protected void onError(ExceptionHandle.ApiException e) {
                       if (isViewAttached()) {
                           getMvpView().requestError(e.message);
                       }
                   }
               });
    }

    /**
     * Takes no page argument. It replaces any pending deal or refund request in the same way as
     * loadDealRecord.
     */
    public void loadRefundRecord() {
        if (request != null) {
            request.dispose();
        }
        PassengerAPIWrapper.getInstance().getRefundRecord()
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .compose(getProvider().<List<RefundBean>>bindUntilEvent(ActivityEvent.DESTROY))
               .doOnSubscribe(d -> request = d)
               .subscribe(new BaseObserver<List<RefundBean>>(getViewContext(), false) {
                   @Override
                   protected void onHandleSuccess(List<RefundBean> list) {
                       if (isViewAttached()) {
                           getMvpView().loadRefundRecords(list);
                       }
                   }

                   @Override
                   protected void onError(ExceptionHandle.ApiException e) {
                       if (isViewAttached()) {
                           getMvpView().requestError(e.message);
                       }
                   }
               });
    }
}
