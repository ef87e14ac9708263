/*
 * Sends a single certification-change request for a company user id and reports the outcome to its
 * IAuthChangeView. The request runs on the IO scheduler and its result is observed on the main
 * thread. The subscription is bound to the activity's DESTROY event, so it ends along with the
 * screen.
 */
package com.ralrevel.aabus.presenter;

import com.ralrevel.aabus.api.PassengerAPIWrapper;
import com.ralrevel.aabus.api.util.ExceptionHandle;
import com.ralrevel.aabus.base.BaseMvpActivityPresenter;
import com.ralrevel.aabus.base.BaseObserver;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AuthChangePresenter extends BaseMvpActivityPresenter<IAuthChangeView> {

    public AuthChangePresenter(LifecycleProvider<ActivityEvent> provider) {
        super(provider);
    }

    public void updateCertification(String companyUserId) {
        PassengerAPIWrapper
                .getInstance()
                .updateCertification(companyUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<String>(getViewContext(), true) {
                    @Override
                    protected void onError(ExceptionHandle.ApiException e) {
                        // Checked because a reply can arrive after the view has detached but
                        // before DESTROY ends the subscription.
                        if (isViewAttached()){
                            getMvpView().requestError(e.message);
                        }

                    }

                    @Override
                    protected void onHandleSuccess(String s) {
                        if (isViewAttached()){
                            getMvpView().authChangeResult(s);
                        }
                    }
                });

    }
}
