/*
 * Fetches the user's tickets for a fragment screen and passes two parts of the TicketResponse,
 * data and mdata, to the view's loadTickets. The request runs on IO, delivers on the main thread
 * and is bound to the fragment's DESTROY event. Errors reach requestError as message text.
 */
package com.ralrevel.aabus.presenter;

import com.ralrevel.aabus.api.PassengerAPIWrapper;
import com.ralrevel.aabus.api.util.ExceptionHandle;
import com.ralrevel.aabus.base.BaseMvpFragmentPresenter;
import com.ralrevel.aabus.base.BaseObserver;
import com.ralrevel.aabus.bean.TicketResponse;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TravelPersonalPresenter extends BaseMvpFragmentPresenter<ITravelPersonalView> {
    public TravelPersonalPresenter(LifecycleProvider<FragmentEvent> provider) {
        super(provider);
    }

    public void getTickets() {
        // The wrapper is always called with the fixed argument 1, and a caller of getTickets has
        // no way to ask for another value.
        PassengerAPIWrapper.getInstance().getTickets(1)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .compose(getProvider().<TicketResponse>bindUntilEvent(FragmentEvent.DESTROY))
               .subscribe(new BaseObserver<TicketResponse>(getViewContext(), false) {
                   @Override
                   protected void onHandleSuccess(TicketResponse response) {
                       if (isViewAttached()) {
                           getMvpView().loadTickets(response.data, response.mdata);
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
