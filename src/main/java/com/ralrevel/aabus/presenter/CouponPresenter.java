/*
 * Loads coupons of one usage type for ICouponView. The type goes to the wrapper, the request runs
 * on the IO scheduler, the list comes back on the main thread, and the subscription is disposed on
 * the activity's DESTROY event. Results and errors reach the view only while it is attached.
 */
package com.ralrevel.aabus.presenter;

import com.ralrevel.aabus.api.PassengerAPIWrapper;
import com.ralrevel.aabus.api.util.ExceptionHandle;
import com.ralrevel.aabus.base.BaseMvpActivityPresenter;
import com.ralrevel.aabus.base.BaseObserver;
import com.ralrevel.aabus.bean.CouponBean;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CouponPresenter extends BaseMvpActivityPresenter<ICouponView> {

    public CouponPresenter(LifecycleProvider<ActivityEvent> provider) {
        super(provider);
    }

    /**
     * 获取优惠券列表
     *
     * @param type 优惠券使用类型
     */
    public void getCoupons(int type) {
        // type is forwarded as given, with no range check here.
        PassengerAPIWrapper.getInstance().getCoupons(type)
                           .subscribeOn(Schedulers.io())
                           .observeOn(AndroidSchedulers.mainThread())
                           .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                           .subscribe(new BaseObserver<List<CouponBean>>(getViewContext(), false) {
                               @Override
                               protected void onError(ExceptionHandle.ApiException e) {
                                   if (isViewAttached()) {
                                       getMvpView().requestError(e.message);
                                   }
                               }

                               @Override
                               protected void onHandleSuccess(List<CouponBean> result) {
                                   if (isViewAttached()) {
                                       // The list is handed over as received, with no filtering or
                                       // sorting.
                                       getMvpView().loadCoupons(result);
                                   }
                               }
                           });
    }

}
