/*
 * Fetches the purchasable dates for one line and passes the PurchaseDateBean list to the view's
 * loadPurchaseDate, or the error message to requestError. The request runs on IO and is delivered
 * on the main thread. It is bound to activity DESTROY, so no result reaches a destroyed screen.
 */
package com.ralrevel.aabus.presenter;

import com.ralrevel.aabus.api.PassengerAPIWrapper;
import com.ralrevel.aabus.api.util.ExceptionHandle;
import com.ralrevel.aabus.base.BaseMvpActivityPresenter;
import com.ralrevel.aabus.base.BaseObserver;
import com.ralrevel.aabus.bean.PurchaseDateBean;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SelectTicketPresenter extends BaseMvpActivityPresenter<ISelectTicketView> {

    public SelectTicketPresenter(LifecycleProvider<ActivityEvent> provider) {
        super(provider);
    }

    /**
     * The line id passes through unchanged. Each call starts a new request and nothing cancels an
     * earlier one still in flight, so two quick calls can both deliver.
     */
    public void getTicketPurchaseDate(String lineId) {
        PassengerAPIWrapper.getInstance().getTicketPurchaseDate(lineId)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .compose(getProvider().<List<PurchaseDateBean>>bindUntilEvent(ActivityEvent.DESTROY))
               .subscribe(new BaseObserver<List<PurchaseDateBean>>(getViewContext(), false) {
                   @Override
                   protected void onHandleSuccess(List<PurchaseDateBean> list) {
                       if (isViewAttached()) {
                           getMvpView().loadPurchaseDate(list);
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
