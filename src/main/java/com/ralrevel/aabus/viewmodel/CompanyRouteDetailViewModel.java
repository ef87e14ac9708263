/*
 * Loads one company route's detail and performs three ticket actions on it: reserving, cancelling
 * a reservation and updating the up and down stations. Each request runs on the IO scheduler and
 * reports on the Android main thread. The detail response goes to routeDetail. Each ticket action
 * ignores the String it gets back and calls success with a code for that action. Any failure
 * reaches error with the ApiException message.
 */
package com.ralrevel.aabus.viewmodel;

import com.ralrevel.aabus.api.PassengerAPIWrapper;
import com.ralrevel.aabus.api.util.ExceptionHandle;
import com.ralrevel.aabus.api.util.MySubscriber;
import com.ralrevel.aabus.bean.CompanyRouteDetailResponse;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CompanyRouteDetailViewModel implements CompanyContract.ViewModel {

    /**
     * All four methods write here, so destroy cancels only the request started last.
     */
    private Subscription mSubscription;

    private CompanyContract.CompanyRouteDetailView mCompanyRouteDetailView;

    public CompanyRouteDetailViewModel(CompanyContract.CompanyRouteDetailView companyRouteDetailView) {
        mCompanyRouteDetailView = companyRouteDetailView;
    }

    public void companyRouteDetail(int rId) {
        mSubscription = PassengerAPIWrapper.getInstance().companyRouteDetail(rId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<CompanyRouteDetailResponse>() {
                    @Override
                    protected void onError(ExceptionHandle.ApiException ex) {
                        mCompanyRouteDetailView.error(ex.message);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(CompanyRouteDetailResponse companyRouteDetailResponse) {
                        mCompanyRouteDetailView.routeDetail(companyRouteDetailResponse);
                    }
                });

    }

    /**
     * All seven ids and status values pass to the API unchanged; none is checked here.
     */
    public void reserveTicket(int rId, int sId, int upsId, int dwsId, int vStatus, int rStatus, int tId) {
        mSubscription = PassengerAPIWrapper.getInstance().reserveTicket(rId, sId, upsId, dwsId, vStatus, rStatus, tId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<String>() {
                    @Override
                    protected void onError(ExceptionHandle.ApiException ex) {
                        mCompanyRouteDetailView.error(ex.message);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(String string) {
                        // The returned string is not read. The view gets status 1, which marks a
                        // completed reservation.
                        mCompanyRouteDetailView.success(1);
                    }
                });
    }

    public void unReserveTicket(int tId) {
        mSubscription = PassengerAPIWrapper.getInstance().unReserveTicket(tId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<String>() {
                    @Override
                    protected void onError(ExceptionHandle.ApiException ex) {
                        mCompanyRouteDetailView.error(ex.message);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(String string) {
                        // 0 tells the view a reservation was cancelled, where reserveTicket sends
                        // 1 for a new one.
                        mCompanyRouteDetailView.success(0);
                    }
                });
    }

    /**
     * changeOrSet is handed to the API as is, and the view gets success(2) whichever value it had.
     */
    public void updateUpDownStation(int rId, int tId, int sId, int upsId, int dwsId, boolean changeOrSet) {
        mSubscription = PassengerAPIWrapper.getInstance().updateUpDownStation(rId, tId, sId, upsId, dwsId, changeOrSet)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<String>() {
                    @Override
                    protected void onError(ExceptionHandle.ApiException ex) {
                        mCompanyRouteDetailView.error(ex.message);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(String string) {
                        mCompanyRouteDetailView.success(2);
                    }
                });
    }

    /**
     * Stops the stored request if it is still active; earlier requests that were overwritten are
     * not reached.
     */
    @Override
    public void destroy() {
        if (null != mSubscription && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }
}
