/*
 * Fetches the purchase dates for a bcId from PassengerAPIWrapper.getTicketPurchaseDate and passes
 * the PurchaseDateBean list, or the failure message, to the select-ticket view. The request runs
 * on an IO thread and its callbacks run on the main thread. Only one subscription is kept, so
 * destroy cancels the request started last.
 */
package com.ralrevel.aabus.viewmodel;

import com.ralrevel.aabus.api.PassengerAPIWrapper;
import com.ralrevel.aabus.api.util.ExceptionHandle;
import com.ralrevel.aabus.api.util.MySubscriber;
import com.ralrevel.aabus.bean.PurchaseDateBean;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectTicketViewModel implements  SelectTicketContract.ViewModel{
    private SelectTicketContract.SelectTicketView mSelectTicketView;
    private Subscription mSubscription;
    public SelectTicketViewModel(SelectTicketContract.SelectTicketView mSelectTicketView){
        this.mSelectTicketView=mSelectTicketView;
    }

    /**
     * bcId goes to the wrapper unchecked, so zero or negative values are not filtered here.
     */
    public void getTicketPurchaseDate(int bcId) {
        mSubscription= PassengerAPIWrapper.getInstance().getTicketPurchaseDate(bcId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<List<PurchaseDateBean>>() {
                    @Override
                    protected void onError(ExceptionHandle.ApiException ex) {
                        mSelectTicketView.error(ex.message);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(List<PurchaseDateBean> purchaseDateBeen) {
                        // The list is forwarded unchanged, and an empty list is passed on like any
                        // other.
                        mSelectTicketView.loadPurchaseDate(purchaseDateBeen);
                    }
                });
    }

    @Override
    public void destroy() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }
}
