/*
 * Serves the company travel screen. getUserCertification fetches a QyBean and stores it through
 * SPHelper before notifying the view, and getTickets passes on only the cdata list. checkTicket,
 * busLocZdsDetail and the two unReserveTicket overloads follow TicketViewModel but report to
 * TravelCompanyView, and checkTicket uses a longer storage key. All calls run on an IO thread and
 * call back on the main thread. They share one subscription field, so destroy cancels only the
 * most recent request.
 */
package com.ralrevel.aabus.viewmodel;

import com.ralrevel.aabus.api.PassengerAPIWrapper;
import com.ralrevel.aabus.api.util.ExceptionHandle;
import com.ralrevel.aabus.api.util.MySubscriber;
import com.ralrevel.aabus.bean.BusLocZdsBean;
import com.ralrevel.aabus.bean.CTicketBean;
import com.ralrevel.aabus.bean.QyBean;
import com.ralrevel.aabus.bean.TicketResponse;
import com.ralrevel.aabus.utils.SPHelper;
import com.ralrevel.aabus.utils.ShowUtil;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TravelCompanyViewModel implements TravelContract.ViewModel {

    private TravelContract.TravelCompanyView mTravelCompanyView;
    /**
     * Every method here overwrites this field, and a replaced request keeps running because
     * nothing cancels it.
     */
    private Subscription mSubscription;

    public TravelCompanyViewModel(TravelContract.TravelCompanyView travelCompanyView) {
        this.mTravelCompanyView = travelCompanyView;
    }

    public void getUserCertification() {
        mSubscription = PassengerAPIWrapper.getInstance().getUserCertification()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<QyBean>() {
                    @Override
                    protected void onError(ExceptionHandle.ApiException ex) {
                        mTravelCompanyView.error(ex.message);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(QyBean qyBean) {
                        // The certification is saved before certificationSuccess fires, and that
                        // callback carries no data, so the view has to read the stored
                        // certification itself.
                        SPHelper.saveCertification(qyBean);
                        mTravelCompanyView.certificationSuccess();
                    }
                });
    }

    public void getTickets() {
        mSubscription = PassengerAPIWrapper.getInstance().getTickets(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<TicketResponse>() {
                    @Override
                    protected void onError(ExceptionHandle.ApiException ex) {
                        mTravelCompanyView.error(ex.message);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(TicketResponse ticketResponse) {
                        // The response has the same shape as on the ticket screen, but only cdata
                        // is passed on and data is dropped.
                        mTravelCompanyView.loadTicket(ticketResponse.cdata);
                    }
                });
    }

    /**
     * position is not sent to the server; it is final so the inner subscriber can return it
     * through checkSuccess.
     */
    public void checkTicket(final CTicketBean cTicketBean, final int position) {
        mSubscription = PassengerAPIWrapper.getInstance().checkTicket(cTicketBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<String>() {
                    @Override
                    protected void onError(ExceptionHandle.ApiException ex) {
                        mTravelCompanyView.error(ex.message);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(String s) {
                        // Remember when this user checked in for the schedule, route and ticket
                        SPHelper.put("checkT-" + SPHelper.get("uId", 0) + "-" + cTicketBean.sid+"-"+ cTicketBean.rid+
                                "-"+cTicketBean.tid, ShowUtil.getFullCurrentTime());
                        // The key adds rid and tid: uId 7, sid 12, rid 3 and tid 45 give
                        // checkT-7-12-3-45, so two tickets on the same schedule keep separate
                        // times. The key never matches the checkT-7-12 form that TicketViewModel
                        // writes.
                        mTravelCompanyView.checkSuccess(position);
                    }
                });
    }

    public void busLocZdsDetail(int sId) {
        mSubscription = PassengerAPIWrapper.getInstance().busLocZdsDetail(sId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<List<BusLocZdsBean>>() {
                    @Override
                    protected void onError(ExceptionHandle.ApiException ex) {
                        mTravelCompanyView.error(ex.message);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(List<BusLocZdsBean> s) {
                        mTravelCompanyView.loadBusLocZds(s);
                    }
                });
    }


    /**
     * tId goes to the server, while id is only returned unchanged through unReserveSuccess.
     */
    public void unReserveTicket(int tId, int id) {
        mSubscription = PassengerAPIWrapper.getInstance().unReserveTicket(tId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<String>() {
                    @Override
                    protected void onError(ExceptionHandle.ApiException ex) {
                        mTravelCompanyView.error(ex.message);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(String s) {
                        mTravelCompanyView.unReserveSuccess(id);
                    }
                });


    }

    /**
     * A cancellation whose success is ignored, so the view is notified only when the request
     * fails.
     */
    public void unReserveTicket(int tId) {
        mSubscription = PassengerAPIWrapper.getInstance().unReserveTicket(tId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<String>() {
                    @Override
                    protected void onError(ExceptionHandle.ApiException ex) {
                        mTravelCompanyView.error(ex.message);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(String s) {
                    }
                });
    }

    @Override
    public void destroy() {
        // This cancels whichever request last wrote mSubscription, which may not be the request
        // the screen started first.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }
}
