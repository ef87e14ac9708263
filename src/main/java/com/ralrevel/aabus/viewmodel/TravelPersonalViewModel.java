/*
 * Loads the personal trip list. getTickets makes the same wrapper call with argument 1 as the
 * other ticket screens but passes only the data list of TicketResponse to the personal view and
 * drops cdata. The request runs on an IO thread and its callbacks run on the main thread, and
 * destroy cancels the single subscription kept.
 */
package com.ralrevel.aabus.viewmodel;

import com.ralrevel.aabus.api.PassengerAPIWrapper;
import com.ralrevel.aabus.api.util.ExceptionHandle;
import com.ralrevel.aabus.api.util.MySubscriber;
import com.ralrevel.aabus.bean.TicketResponse;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TravelPersonalViewModel implements TravelContract.ViewModel {

    private TravelContract.TravelPersonalView mTravelPersonalView;
    private Subscription mSubscription;

    public TravelPersonalViewModel(TravelContract.TravelPersonalView travelPersonalView) {
        this.mTravelPersonalView = travelPersonalView;
    }


    public void getTickets() {
        mSubscription = PassengerAPIWrapper.getInstance().getTickets(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<TicketResponse>() {
                    @Override
                    protected void onError(ExceptionHandle.ApiException ex) {
                        mTravelPersonalView.error(ex.message);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(TicketResponse ticketResponse) {
                        // A null data field would be handed to loadTickets as null, because no
                        // empty list is substituted here.
                        mTravelPersonalView.loadTickets(ticketResponse.data);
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
