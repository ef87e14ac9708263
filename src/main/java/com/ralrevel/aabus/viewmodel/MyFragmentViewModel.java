/*
 * Loads certification status, the user's certification record and a new-message flag through
 * PassengerAPIWrapper, and reports each to a MyFragmentView. Requests run on the RxJava IO
 * scheduler and call back on the Android main thread. The three methods share one subscription
 * field. Calling them back to back leaves only the last one cancellable by destroy(); the earlier
 * ones still finish and call the view.
 */
package com.ralrevel.aabus.viewmodel;

import com.ralrevel.aabus.api.PassengerAPIWrapper;
import com.ralrevel.aabus.api.util.ExceptionHandle;
import com.ralrevel.aabus.api.util.MySubscriber;
import com.ralrevel.aabus.bean.CertificationResponse;
import com.ralrevel.aabus.bean.QyBean;
import com.ralrevel.aabus.utils.SPHelper;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyFragmentViewModel implements MyFragmentContract.ViewModel {

    private Subscription mSubscription;
    private MyFragmentContract.MyFragmentView myFragmentView;

    public MyFragmentViewModel(MyFragmentContract.MyFragmentView myFragmentView) {
        this.myFragmentView = myFragmentView;
    }

    public void getCertificationResponse(){
        mSubscription = PassengerAPIWrapper.getInstance()
                .getCertificationResponse()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<CertificationResponse>() {
                    @Override
                    protected void onError(ExceptionHandle.ApiException ex) {
                        myFragmentView.error(ex.message);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(CertificationResponse certificationResponse) {
                        // The response object is passed through as is; interpreting its fields is
                        // left to the view.
                        myFragmentView.loadAuthResult(certificationResponse);
                    }
                });
    }

    public void getUserCertification(){
        mSubscription = PassengerAPIWrapper.getInstance()
                .getUserCertification()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<QyBean>() {
                    @Override
                    protected void onError(ExceptionHandle.ApiException ex) {
                        // Errors from all three requests reach the same error(String) callback, so
                        // the view cannot tell which request failed.
                        myFragmentView.error(ex.message);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(QyBean qyBean) {
                        // Saving before notifying means the stored certification is in place when
                        // certificationSuccess() runs. The view receives no data of its own.
                        SPHelper.saveCertification(qyBean);
                        myFragmentView.certificationSuccess();
                    }
                });
    }

    public void newMessage(){
        mSubscription = PassengerAPIWrapper.getInstance()
                .newMessage()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<String>() {
                    @Override
                    protected void onError(ExceptionHandle.ApiException ex) {
                        myFragmentView.error(ex.message);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(String s) {
                        // Only the exact string "1" counts as new messages: "1" gives true, while
                        // "0", "2" or null give false. Calling equals on the literal avoids a null
                        // check.
                        myFragmentView.hasNewMessage("1".equals(s));
                    }
                });
    }

    @Override
    public void destroy() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }
}
