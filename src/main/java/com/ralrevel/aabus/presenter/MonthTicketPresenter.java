/*
 * Loads month-ticket data for one route and hands it to the attached IMonthTicketView. Each public
 * method builds an RxJava chain from PassengerAPIWrapper. The request runs on the io scheduler and
 * its result is delivered on the Android main thread. The subscription is bound to the activity's
 * DESTROY event, so it is disposed once the screen is destroyed. Both callbacks check
 * isViewAttached before touching the view. The two methods keep no state, so calling one twice
 * starts two separate requests.
 */
package com.ralrevel.aabus.presenter;

import com.ralrevel.aabus.api.PassengerAPIWrapper;
import com.ralrevel.aabus.api.util.ExceptionHandle;
import com.ralrevel.aabus.base.BaseMvpActivityPresenter;
import com.ralrevel.aabus.base.BaseObserver;
import com.ralrevel.aabus.bean.MonthScheduleDetailResponse;
import com.ralrevel.aabus.bean.PurchaseDateBean;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MonthTicketPresenter extends BaseMvpActivityPresenter<IMonthTicketView> {
    public MonthTicketPresenter(LifecycleProvider<ActivityEvent> provider) {
        super(provider);
    }

    /**
     * Loads the purchase dates for routeId. The list goes unchanged to loadPurchaseDate, and an
     * ApiException's message goes to requestError.
     */
    public void getMonthTicketPurchaseDate(String routeId) {
        PassengerAPIWrapper.getInstance().getMonthTicketPurchaseDate(routeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<List<PurchaseDateBean>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<List<PurchaseDateBean>>(getViewContext(), true) {
                    @Override
                    protected void onError(ExceptionHandle.ApiException e) {
                        // The view can be detached between subscribing and the response arriving,
                        // so every callback checks first instead of calling getMvpView blindly.
                        if (isViewAttached()) {
                            getMvpView().requestError(e.message);
                        }
                    }

                    @Override
                    protected void onHandleSuccess(List<PurchaseDateBean> beans) {
                        if (isViewAttached()) {
                            getMvpView().loadPurchaseDate(beans);
                        }
                    }
                });
    }

    /**
     * Same pipeline as getMonthTicketPurchaseDate, but the single MonthScheduleDetailResponse is
     * forwarded to loadScheduleDetail.
     */
    public void getMonthScheduleDetail(String routeId) {
        PassengerAPIWrapper.getInstance().getMonthScheduleDetail(routeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<MonthScheduleDetailResponse>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<MonthScheduleDetailResponse>(getViewContext(), true) {
                    @Override
                    protected void onError(ExceptionHandle.ApiException e) {
                        if (isViewAttached()) {
                            getMvpView().requestError(e.message);
                        }
                    }

                    @Override
                    protected void onHandleSuccess(MonthScheduleDetailResponse response) {
                        if (isViewAttached()) {
                            getMvpView().loadScheduleDetail(response);
                        }
                    }
                });
    }
}
