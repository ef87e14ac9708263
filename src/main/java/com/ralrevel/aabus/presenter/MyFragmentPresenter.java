/*
 * Loads certification details and a new-message flag for IMyFragmentView. Chains run on the io
 * scheduler and deliver on the main thread. They are bound to the fragment's DESTROY event, and
 * results are passed on only while the view is attached. The certification path is the only one
 * that chains two requests and writes to SpUtils along the way. Both BaseObserver instances here
 * are built with false as their second argument.
 */
package com.ralrevel.aabus.presenter;

import com.ralrevel.aabus.api.PassengerAPIWrapper;
import com.ralrevel.aabus.api.util.ExceptionHandle;
import com.ralrevel.aabus.base.BaseMvpFragmentPresenter;
import com.ralrevel.aabus.base.BaseObserver;
import com.ralrevel.aabus.bean.CertificationResponse;
import com.ralrevel.aabus.bean.QyBean;
import com.ralrevel.aabus.utils.SpUtils;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MyFragmentPresenter extends BaseMvpFragmentPresenter<IMyFragmentView> {

    public MyFragmentPresenter(LifecycleProvider<FragmentEvent> provider) {
        super(provider);
    }

    /**
     * Makes two requests in order. getCertificationResponse starts only after getUserCertification
     * succeeds, so a failure in either request reaches onError and loadAuthResult is not called.
     */
    public void getCertificationResponse() {
        PassengerAPIWrapper.getInstance().getUserCertification()
                .flatMap(response1 -> {
                    // Runs on the io thread before the second request starts, so the saved values
                    // are already in SpUtils by the time loadAuthResult runs. The cast means data
                    // of any other type throws ClassCastException, which ends the chain with an
                    // error.
                    SpUtils.saveCertification((QyBean) response1.data, response1.verifyFace, response1.amount);
                    return PassengerAPIWrapper.getInstance().getCertificationResponse();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<CertificationResponse>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<CertificationResponse>(getViewContext(), false) {
                    @Override
                    protected void onError(ExceptionHandle.ApiException e) {
                        if (isViewAttached()) {
                            getMvpView().requestError(e.message);
                        }
                    }

                    @Override
                    protected void onHandleSuccess(CertificationResponse response) {
                        if (isViewAttached()) {
                            getMvpView().loadAuthResult(response);
                        }
                    }
                });
    }

    public void newMessage() {
        PassengerAPIWrapper.getInstance().newMessage()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<String>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<String>(getViewContext(), false) {
                    @Override
                    protected void onError(ExceptionHandle.ApiException e) {
                        if (isViewAttached()) {
                            getMvpView().requestError(e.message);
                        }
                    }

                    @Override
                    protected void onHandleSuccess(String result) {
                        if (isViewAttached()) {
                            // Only the exact string "1" counts as a new message. "0", any other
                            // text, or null gives false, and the equals call cannot throw on null.
                            getMvpView().hasNewMessage("1".equals(result));
                        }
                    }
                });
    }
}
