/*
 * Fetches the stations for a ticket and submits boarding and alighting station changes through
 * PassengerAPIWrapper, then reports results to a CompanyTicketChangeStationView. Each request runs
 * on the RxJava IO scheduler and delivers its callbacks on the Android main thread, so the view
 * can update the UI directly. Both requests store their subscription in one shared field. The
 * owner calls destroy() when the view goes away to cancel the latest request.
 */
package com.ralrevel.aabus.viewmodel;

import com.ralrevel.aabus.api.PassengerAPIWrapper;
import com.ralrevel.aabus.api.util.ExceptionHandle;
import com.ralrevel.aabus.api.util.MySubscriber;
import com.ralrevel.aabus.bean.TicketStationBean;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CompanyTicketChangeStationViewModel implements CompanyContract.ViewModel {

    /**
     * Holds only the most recently started request. Starting another replaces it, so destroy()
     * cancels only that latest one.
     */
    private Subscription mSubscription;
    private CompanyContract.CompanyTicketChangeStationView companyTicketChangeStationView;

    public CompanyTicketChangeStationViewModel(CompanyContract.CompanyTicketChangeStationView companyTicketChangeStationView) {
        this.companyTicketChangeStationView = companyTicketChangeStationView;
    }

    public void getTicketStations(int sId){
        mSubscription = PassengerAPIWrapper.getInstance()
                .getTicketStations(sId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<List<TicketStationBean>>() {
                    @Override
                    protected void onError(ExceptionHandle.ApiException ex) {
                        // Only the exception's message reaches the view; it gets no other error
                        // detail.
                        companyTicketChangeStationView.error(ex.message);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(List<TicketStationBean> s) {
                        // The station list is handed over exactly as received, with no filtering
                        // or sorting.
                        companyTicketChangeStationView.loadStations(s);
                    }
                });
    }

    public void updateUpDownStation(int rId, int tId, int sId, int upsId, int dwsId, boolean changeOrSet){
        mSubscription = PassengerAPIWrapper.getInstance()
                .updateUpDownStation(rId, tId, sId, upsId, dwsId, changeOrSet)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<String>() {
                    @Override
                    protected void onError(ExceptionHandle.ApiException ex) {
                        companyTicketChangeStationView.error(ex.message);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(String s) {
                        // The response string is ignored; the view only learns that the update
                        // succeeded.
                        companyTicketChangeStationView.success();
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
