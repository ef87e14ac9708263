/*
 * Fetches the company route list and gives the view both the lines and a vStatus value taken from
 * the same response. The request runs on the IO scheduler and reports on the Android main thread.
 * A failure is sent to error with the ApiException message.
 */
package com.ralrevel.aabus.viewmodel;

import com.ralrevel.aabus.api.PassengerAPIWrapper;
import com.ralrevel.aabus.api.util.ExceptionHandle;
import com.ralrevel.aabus.api.util.MySubscriber;
import com.ralrevel.aabus.bean.CompanyRouteResponse;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CompanyRouteViewModel implements CompanyContract.ViewModel {

    /**
     * Replaced on every getCompanyLine call; destroy cancels the one stored last.
     */
    private Subscription mSubscription;
    private CompanyContract.CompanyRouteView mCompanyRouteView;

    public CompanyRouteViewModel(CompanyContract.CompanyRouteView companyRouteView) {
        mCompanyRouteView = companyRouteView;
    }

    public void getCompanyLine() {
        mSubscription = PassengerAPIWrapper.getInstance().getCompanyLines()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<CompanyRouteResponse>() {
                    @Override
                    protected void onError(ExceptionHandle.ApiException ex) {
                        mCompanyRouteView.error(ex.message);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(CompanyRouteResponse companyRouteResponse) {
                        // Both values come from the one response, so the view always gets lines
                        // and vStatus together. If data is null, this line throws a
                        // NullPointerException on the main thread.
                        mCompanyRouteView.loadLines(companyRouteResponse.lines, companyRouteResponse.data.vStatus);
                    }
                });
    }

    @Override
    public void destroy() {
        // Does nothing when no load was started or the last one already ended.
        if (null != mSubscription && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }
}
