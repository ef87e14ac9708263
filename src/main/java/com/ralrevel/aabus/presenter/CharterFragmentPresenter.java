/*
 * Backs a charter screen hosted in a fragment. calculateCharterPrice sends a CharterPreviewBean
 * and returns an integer price. getBusSeats loads the seat options and sorts them before display.
 * Both requests run on the IO scheduler and are observed on the main thread. They are bound to the
 * fragment's DESTROY event rather than an activity's.
 */
package com.ralrevel.aabus.presenter;

import com.ralrevel.aabus.api.PassengerAPIWrapper;
import com.ralrevel.aabus.api.util.ExceptionHandle;
import com.ralrevel.aabus.base.BaseMvpFragmentPresenter;
import com.ralrevel.aabus.base.BaseObserver;
import com.ralrevel.aabus.bean.BusSeatBean;
import com.ralrevel.aabus.bean.CharterPreviewBean;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

public class CharterFragmentPresenter extends BaseMvpFragmentPresenter<ICharterFragmentView> {

    public CharterFragmentPresenter(LifecycleProvider<FragmentEvent> provider) {
        super(provider);
    }


    /**
     * The whole preview bean is sent in one request, and the Integer reply goes to calculatePrice
     * with no rounding or conversion here.
     */
    public void calculateCharterPrice(CharterPreviewBean charterPreviewBean) {
        PassengerAPIWrapper
                .getInstance()
                .calculateCharterPrice(charterPreviewBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<Integer>(getViewContext(), true) {
                    @Override
                    protected void onError(ExceptionHandle.ApiException e) {
                        if (isViewAttached()) {
                            getMvpView().requestError(e.message);
                        }
                    }

                    @Override
                    protected void onHandleSuccess(Integer integer) {
                        if (isViewAttached()) {
                            getMvpView().calculatePrice(integer);
                        }
                    }
                });
    }

    /**
     * Each call fetches the seat options once; the list is sorted in place on the main thread
     * before the view gets it.
     */
    public void getBusSeats() {
        PassengerAPIWrapper
                .getInstance()
                .getBusSeats()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<List<BusSeatBean>>(getViewContext(), true) {
                    @Override
                    protected void onError(ExceptionHandle.ApiException e) {
                        if (isViewAttached()) {
                            getMvpView().requestError(e.message);
                        }
                    }

                    @Override
                    protected void onHandleSuccess(List<BusSeatBean> busSeatBeans) {
                        if (isViewAttached()) {
                            // Sorts ascending by value, so seats with values 45, 19 and 33 come
                            // out as 19, 33, 45. Collections.sort is stable, so seats with equal
                            // values keep their server order.
                            Collections.sort(busSeatBeans, (o1, o2) -> o1.value - o2.value);
                            getMvpView().loadBusSeats(busSeatBeans);
                        }
                    }
                });
    }
}
