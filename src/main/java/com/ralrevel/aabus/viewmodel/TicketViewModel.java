/*
 * Drives the ticket screen: getTickets loads two ticket lists from one response, checkTicket
 * checks in a CTicketBean and records the time locally, busLocZdsDetail loads BusLocZdsBean
 * entries for a sId, and the unReserveTicket overloads cancel a reservation. Every request goes
 * through PassengerAPIWrapper on an IO thread and calls back on the main thread. All methods write
 * the same mSubscription field, so destroy cancels only the request started last and leaves
 * earlier ones running.
 */
package com.ralrevel.aabus.viewmodel;

import com.ralrevel.aabus.api.PassengerAPIWrapper;
import com.ralrevel.aabus.api.util.ExceptionHandle;
import com.ralrevel.aabus.api.util.MySubscriber;
import com.ralrevel.aabus.bean.BusLocZdsBean;
import com.ralrevel.aabus.bean.CTicketBean;
import com.ralrevel.aabus.bean.TicketResponse;
import com.ralrevel.aabus.utils.SPHelper;
import com.ralrevel.aabus.utils.ShowUtil;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TicketViewModel implements   TicketContract.ViewModel{
    private TicketContract.TicketView ticketView;
    private Subscription mSubscription;
    public TicketViewModel(TicketContract.TicketView ticketView){
        this.ticketView=ticketView;
    }


    public void getTickets() {
        mSubscription= PassengerAPIWrapper.getInstance().getTickets(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<TicketResponse>() {
                    @Override
                    protected void onError(ExceptionHandle.ApiException ex) {
                        ticketView.error(ex.message);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(TicketResponse ticketResponse) {
                        // Both lists come from one request: cdata fills the first parameter and
                        // data the second, so the view receives them together.
                        ticketView.loadTickets(ticketResponse.cdata,ticketResponse.data);
                    }
                });
    }

    @Override
    public void destroy() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    /**
     * position is never sent to the server; it is final so the inner subscriber can return it
     * unchanged through checkSuccess.
     */
    public void checkTicket(final CTicketBean cTicketBean, final int position) {
        mSubscription= PassengerAPIWrapper.getInstance().checkTicket(cTicketBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<String>() {
                    @Override
                    protected void onError(ExceptionHandle.ApiException ex) {
                        ticketView.error(ex.message);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(String s) {
                        // Remember when this user checked in for the schedule
                        SPHelper.put("checkT-" + SPHelper.get("uId", 0) + "-" + cTicketBean.sid, ShowUtil.getFullCurrentTime());
                        // The time is stored before checkSuccess runs, so code reached from that
                        // callback can already read it. Example: uId 7 and sid 12 give the key
                        // checkT-7-12, and a later check-in for the same pair overwrites it.
                        ticketView.checkSuccess(position);
                    }
                });
    }

    /**
     * sId goes straight to the wrapper, and the resulting list reaches loadBusLocZds unchanged.
     */
    public void busLocZdsDetail(int sId) {
        mSubscription= PassengerAPIWrapper.getInstance().busLocZdsDetail(sId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<List<BusLocZdsBean>>() {
                    @Override
                    protected void onError(ExceptionHandle.ApiException ex) {
                        ticketView.error(ex.message);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(List<BusLocZdsBean> s) {
                        ticketView.loadBusLocZds(s);
                    }
                });
    }


    /**
     * Only tId is sent to the server; id never leaves the device and is handed back unchanged to
     * unReserveSuccess.
     */
    public void unReserveTicket(int tId,int id) {
        mSubscription= PassengerAPIWrapper.getInstance().unReserveTicket(tId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<String>() {
                    @Override
                    protected void onError(ExceptionHandle.ApiException ex) {
                        ticketView.error(ex.message);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(String s) {
                        ticketView.unReserveSuccess(id);
                    }
                });


    }
    /**
     * Sends the same cancellation request without a success callback, so the view hears back only
     * when the request fails.
     */
    public void unReserveTicket(int tId) {
        mSubscription= PassengerAPIWrapper.getInstance().unReserveTicket(tId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<String>() {
                    @Override
                    protected void onError(ExceptionHandle.ApiException ex) {
                        ticketView.error(ex.message);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(String s) {
                    }
                });


    }
}
