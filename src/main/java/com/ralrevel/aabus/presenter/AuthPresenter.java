/*
 * Drives a certification form. loadCompany fetches the companies, loadDepartments fetches the
 * departments of one company id, and submitCertification sends the completed form. Each call runs
 * on the IO scheduler, delivers on the main thread and is bound to the activity's DESTROY event.
 * Every failure reaches requestError with the exception's message.
 */
package com.ralrevel.aabus.presenter;

import com.ralrevel.aabus.api.PassengerAPIWrapper;
import com.ralrevel.aabus.api.util.ExceptionHandle;
import com.ralrevel.aabus.base.BaseMvpActivityPresenter;
import com.ralrevel.aabus.base.BaseObserver;
import com.ralrevel.aabus.bean.DepartmentBean;
import com.ralrevel.aabus.bean.Qy2Bean;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class AuthPresenter extends BaseMvpActivityPresenter<IAuthView> {


    public AuthPresenter(LifecycleProvider<ActivityEvent> provider) {
        super(provider);
    }

    /**
     * All six form values go out in one request. None is checked here, so empty or null values
     * reach the wrapper as given.
     */
    public void submitCertification(String qId, String dId, String cardNo, String name, String code, String phone) {
        PassengerAPIWrapper
                .getInstance()
                .submitCertification(qId, dId, cardNo, name, code, phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<String>(getViewContext(), true) {
                    @Override
                    protected void onError(ExceptionHandle.ApiException e) {
                        // Skips the view once it has detached, since the reply can arrive before
                        // DESTROY ends the stream.
                        if (isViewAttached()) {
                            getMvpView().requestError(e.message);
                        }
                    }

                    @Override
                    protected void onHandleSuccess(String s) {
                        if (isViewAttached()) {
                            getMvpView().submitResult(s);
                        }
                    }
                });
    }

    /**
     * Takes no arguments and passes the whole company list to the view in the order the server
     * sent it.
     */
    public void loadCompany() {
        PassengerAPIWrapper
                .getInstance()
                .getCompany()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<List<Qy2Bean>>(getViewContext(), false) {
                    @Override
                    protected void onError(ExceptionHandle.ApiException e) {
                        if (isViewAttached()) {
                            getMvpView().requestError(e.message);
                        }
                    }

                    @Override
                    protected void onHandleSuccess(List<Qy2Bean> bcBeans) {
                        if (isViewAttached()) {
                            getMvpView().loadCompany(bcBeans);
                        }
                    }
                });

    }

    /**
     * Each call starts its own request, and nothing here cancels an earlier one. If the id changes
     * quickly, replies for different companies can reach the view in either order.
     */
    public void loadDepartments(String qId) {
        PassengerAPIWrapper
                .getInstance()
                .getDepartments(qId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<List<DepartmentBean>>(getViewContext(), false) {
                    @Override
                    protected void onError(ExceptionHandle.ApiException e) {
                        if (isViewAttached()) {
                            getMvpView().requestError(e.message);
                        }
                    }

                    @Override
                    protected void onHandleSuccess(List<DepartmentBean> bcBeans) {
                        if (isViewAttached()) {
                            // The department list is handed over as received, with no sorting or
                            // filtering.
                            getMvpView().loadDepartment(bcBeans);
                        }
                    }
                });
    }
}
