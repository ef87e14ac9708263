/*
 * Loads the details of a company-line ticket and cancels a reservation, forwarding results to a
 * CompanyTicketView. Requests run on the RxJava IO scheduler and report on the Android main
 * thread. getCompanyLine and unReserveTicket share one subscription field, so whichever ran last
 * is the one destroy() cancels. The owner calls destroy() when the view is torn down.
 */
package com.ralrevel.aabus.viewmodel;

import com.ralrevel.aabus.api.PassengerAPIWrapper;
import com.ralrevel.aabus.api.util.ExceptionHandle;
import com.ralrevel.aabus.api.util.MySubscriber;
import com.ralrevel.aabus.bean.CTicketDetailBean;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 班线车票的相关信息
 */
public class CompanyTicketViewModel implements CompanyContract.ViewModel {

    private Subscription mSubscription;
    private CompanyContract.CompanyTicketView mCompanyTicketView;

    public CompanyTicketViewModel(CompanyContract.CompanyTicketView mCompanyTicketView) {
        this.mCompanyTicketView = mCompanyTicketView;
    }

    //显示班线车票的情况
    public void getCompanyLine(int rId, int tId, int sId){
        // The three ids go to showCompanyTicket unchanged. The single CTicketDetailBean that comes
        // back is passed straight to loadTicket.
        mSubscription = PassengerAPIWrapper.getInstance()
                .showCompanyTicket(rId, tId, sId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<CTicketDetailBean>() {
                    @Override
                    protected void onError(ExceptionHandle.ApiException ex) {
                        mCompanyTicketView.error(ex.message);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(CTicketDetailBean cTicketDetailBean) {
                        mCompanyTicketView.loadTicket(cTicketDetailBean);
                    }
                });
    }

    //取消班线预订
    public void unReserveTicket(int tId){
        mSubscription = PassengerAPIWrapper.getInstance()
                .unReserveTicket(tId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<String>() {
                    @Override
                    protected void onError(ExceptionHandle.ApiException ex) {
                        // Failures of either request end up in the same error(String), carrying
                        // only the exception's message.
                        mCompanyTicketView.error(ex.message);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(String s) {
                        // The server's reply string is passed to success(String) unchanged, for
                        // the view to show or inspect.
                        mCompanyTicketView.success(s);
                    }
                });
    }

    @Override
    public void destroy() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            // Skips the call when no request has started yet, or when the last one has already
            // finished or been cancelled.
            mSubscription.unsubscribe();
        }
    }
}
