/*
 * Submits a new charter order for the preview screen. The filled CharterPreviewBean goes to the
 * wrapper, the request runs on the IO scheduler, results come back on the main thread, and the
 * subscription ends when the activity is destroyed. Success and failure each reach the view only
 * while it is still attached.
 */
package com.ralrevel.aabus.presenter;

import com.ralrevel.aabus.api.PassengerAPIWrapper;
import com.ralrevel.aabus.api.util.ExceptionHandle;
import com.ralrevel.aabus.base.BaseMvpActivityPresenter;
import com.ralrevel.aabus.base.BaseObserver;
import com.ralrevel.aabus.bean.CharterPreviewBean;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CharterOrderPreviewPresenter extends BaseMvpActivityPresenter<ICharterOrderPreviewView> {

    public CharterOrderPreviewPresenter(LifecycleProvider<ActivityEvent> provider) {
        super(provider);
    }

    /**
     * 提交包车订单
     *
     * @param previewBean 包车订单提交信息
     */
    public void addCharterOrder(CharterPreviewBean previewBean) {
        // The whole preview bean is sent as given; no field of it is checked here before the
        // request.
        PassengerAPIWrapper.getInstance().addCharterOrder(previewBean)
                           .subscribeOn(Schedulers.io())
                           .observeOn(AndroidSchedulers.mainThread())
                           .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                           .subscribe(new BaseObserver<String>(getViewContext(), true) {
                               @Override
                               protected void onError(ExceptionHandle.ApiException e) {
                                   if (isViewAttached()) {
                                       getMvpView().requestError(e.message);
                                   }
                               }

                               @Override
                               protected void onHandleSuccess(String result) {
                                   // The String returned by the server is discarded; the view is
                                   // only told that the order was added.
                                   if (isViewAttached()) {
                                       getMvpView().addOrderSuccess();
                                   }
                               }
                           });
    }

}
