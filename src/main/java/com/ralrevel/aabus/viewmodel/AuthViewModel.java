/*
 * Loads and submits a passenger's company certification for an AuthContract.AuthView. Each public
 * method starts one PassengerAPIWrapper request on RxJava's IO scheduler, observes it on the
 * Android main thread, and maps its item or ApiException message onto one view callback. All
 * requests share the single mSubscription field, so a later call replaces the handle of an earlier
 * one and destroy() cancels only the latest. getUserCertification also stores the fetched QyBean
 * through SPHelper before it tells the view.
 */
package com.ralrevel.aabus.viewmodel;

import com.ralrevel.aabus.api.PassengerAPIWrapper;
import com.ralrevel.aabus.api.util.ExceptionHandle;
import com.ralrevel.aabus.api.util.MySubscriber;
import com.ralrevel.aabus.bean.CertificationResponse;
import com.ralrevel.aabus.bean.DepartmentBean;
import com.ralrevel.aabus.bean.Qy2Bean;
import com.ralrevel.aabus.bean.QyBean;
import com.ralrevel.aabus.utils.SPHelper;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AuthViewModel implements AuthContract.ViewModel {
    private Subscription mSubscription;
    private AuthContract.AuthView mAuthView;

    public AuthViewModel(AuthContract.AuthView view) {
        this.mAuthView = view;
    }

    /**
     * Reports the certification state as a Boolean. On success, onNext saves the QyBean locally
     * and onCompleted then reports true; on failure the view gets the error message followed by
     * false. RxJava delivers onCompleted or onError but not both, so the view gets at most one
     * loadUserCertification call per request, and true is reported even if the stream completes
     * without emitting a bean.
     */
    public void getUserCertification() {
        mSubscription = PassengerAPIWrapper.getInstance().getUserCertification()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<QyBean>() {
                    @Override
                    protected void onError(ExceptionHandle.ApiException ex) {
                        mAuthView.error(ex.message);
                        mAuthView.loadUserCertification(false);
                    }

                    @Override
                    public void onCompleted() {
                        mAuthView.loadUserCertification(true);
                    }

                    @Override
                    public void onNext(QyBean qyBean) {
                        SPHelper.saveCertification(qyBean);
                    }
                });
    }

    /**
     * Only onNext reaches the view on success; onCompleted does nothing, so a stream that
     * completes empty produces no callback.
     */
    public void getCertificationResponse() {
        mSubscription = PassengerAPIWrapper.getInstance().getCertificationResponse()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<CertificationResponse>() {
                    @Override
                    protected void onError(ExceptionHandle.ApiException ex) {
                        mAuthView.error(ex.message);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(CertificationResponse s) {
                        mAuthView.loadAuthResult(s);
                    }
                });
    }

    /**
     * The six arguments go to PassengerAPIWrapper.submitCertification unchanged and in the same
     * order; the reply string is handed to submitResult.
     */
    public void submitCertification(int qy_id, int dep_id, String dep_title, String employee_code, String qz, String zz) {
        mSubscription = PassengerAPIWrapper.getInstance().submitCertification(qy_id, dep_id, dep_title, employee_code, qz, zz)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<String>() {
                    @Override
                    protected void onError(ExceptionHandle.ApiException ex) {
                        mAuthView.error(ex.message);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(String s) {
                        mAuthView.submitResult(s);
                    }
                });
    }

    /**
     * The list arrives as one onNext item and is handed to loadCompany unchanged, including when
     * it is empty.
     */
    public void getCompany() {
        mSubscription = PassengerAPIWrapper.getInstance().getCompany()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<List<Qy2Bean>>() {
                    @Override
                    protected void onError(ExceptionHandle.ApiException ex) {
                        mAuthView.error(ex.message);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(List<Qy2Bean> qy2Been) {
                        mAuthView.loadCompany(qy2Been);
                    }
                });
    }

    /**
     * qyId is forwarded to PassengerAPIWrapper.getDepartments, and the department list it returns
     * goes to loadDepartment.
     */
    public void getDepartments(int qyId) {
        mSubscription = PassengerAPIWrapper.getInstance().getDepartments(qyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<List<DepartmentBean>>() {
                    @Override
                    protected void onError(ExceptionHandle.ApiException ex) {
                        mAuthView.error(ex.message);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(List<DepartmentBean> departmentBeens) {
                        mAuthView.loadDepartment(departmentBeens);
                    }
                });
    }

    @Override
    public void destroy() {
        // mSubscription stays null until a request method has run; the isUnsubscribed() check
        // skips handles that are already released.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }
}
