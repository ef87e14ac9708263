/*
 * Loads the charter travel list for ICharterTravelView with a single request. The wrapper call
 * runs on the IO scheduler, the list is delivered on the main thread, and the subscription is
 * disposed when the activity is destroyed. A result or error is forwarded only if the view is
 * still attached.
 */
package com.ralrevel.aabus.presenter;

import com.ralrevel.aabus.api.PassengerAPIWrapper;
import com.ralrevel.aabus.api.util.ExceptionHandle;
import com.ralrevel.aabus.base.BaseMvpActivityPresenter;
import com.ralrevel.aabus.base.BaseObserver;
import com.ralrevel.aabus.bean.CharterTravelBean;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CharterTravelPresenter extends BaseMvpActivityPresenter<ICharterTravelView> {

    public CharterTravelPresenter(LifecycleProvider<ActivityEvent> provider) {
        super(provider);
    }

    /**
     * 获取包车行程
     */
    public void getCharterTravels() {
        // No paging or filter argument is sent, so the whole list comes in one response;
        // BaseObserver receives false here.
        PassengerAPIWrapper.getInstance().getCharterTravels()
                           .subscribeOn(Schedulers.io())
                           .observeOn(AndroidSchedulers.mainThread())
                           .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                           .subscribe(new BaseObserver<List<CharterTravelBean>>(getViewContext(), false) {
                               @Override
                               protected void onError(ExceptionHandle.ApiException e) {
                                   if (isViewAttached()) {
                                       getMvpView().requestError(e.message);
                                   }
                               }

                               @Override
                               protected void onHandleSuccess(List<CharterTravelBean> result) {
                                   if (isViewAttached()) {
                                       // The list goes to the view unchanged, even when it is
                                       // empty.
                                       getMvpView().loadCharterTravels(result);
                                   }
                               }
                           });
    }

}
