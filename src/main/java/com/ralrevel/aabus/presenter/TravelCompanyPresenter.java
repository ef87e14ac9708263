/*
 * Drives a fragment screen with three independent requests: the user's certification result, the
 * company's lines together with a status value, and the bus-location detail for one line. Each
 * runs on IO, delivers on the main thread and ends at the fragment's DESTROY event. Replies that
 * reach a detached view are dropped, and errors go to requestError as message text. The presenter
 * holds no state of its own, so the calls may come in any order.
 */
package com.ralrevel.aabus.presenter;

import com.ralrevel.aabus.api.PassengerAPIWrapper;
import com.ralrevel.aabus.api.util.ExceptionHandle;
import com.ralrevel.aabus.base.BaseMvpFragmentPresenter;
import com.ralrevel.aabus.base.BaseObserver;
import com.ralrevel.aabus.bean.BusLocZdsBean;
import com.ralrevel.aabus.bean.CertificationResponse;
import com.ralrevel.aabus.bean.CompanyRouteBean;
import com.ralrevel.aabus.bean.CompanyRouteResponse;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class TravelCompanyPresenter extends BaseMvpFragmentPresenter<ITravelCompanyView> {

    public TravelCompanyPresenter(LifecycleProvider<FragmentEvent> provider) {
        super(provider);
    }

    /**
     * The CertificationResponse goes to loadAuthResult whole, without being inspected here.
     */
    public void getUserCertification() {
        PassengerAPIWrapper.getInstance().getCertificationResponse()
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .compose(getProvider().<CertificationResponse>bindUntilEvent(FragmentEvent.DESTROY))
               .subscribe(new BaseObserver<CertificationResponse>(getViewContext(), false) {
                   @Override
                   protected void onHandleSuccess(CertificationResponse response) {
                       if (isViewAttached()) {
                           getMvpView().loadAuthResult(response);
                       }
                   }

                   @Override
                   protected void onError(ExceptionHandle.ApiException e) {
                       if (isViewAttached()) {
                           getMvpView().requestError(e.message);
                       }
                   }
               });
    }

    /**
     * Unlike the other two requests, this one unpacks its response before handing it on.
     */
    public void getCompanyLine() {
        PassengerAPIWrapper.getInstance().getCompanyLines()
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .compose(getProvider().<CompanyRouteResponse>bindUntilEvent(FragmentEvent.DESTROY))
               .subscribe(new BaseObserver<CompanyRouteResponse>(getViewContext(), false) {
                   @Override
                   protected void onHandleSuccess(CompanyRouteResponse response) {
                       if (isViewAttached()) {
                           // vStatus is read through response.data, so the view gets it together
                           // with the lines from the same reply.
                           getMvpView().loadLines(response.lines, response.data.vStatus);
                       }
                   }

                   @Override
                   protected void onError(ExceptionHandle.ApiException e) {
                       if (isViewAttached()) {
                           getMvpView().requestError(e.message);
                       }
                   }
               });
    }

    /**
     * The caller's bean is captured and handed back to the view beside the fetched list, so the
     * view knows which line the detail belongs to without the presenter keeping any field. Only
     * lid is sent to the server.
     */
    public void busLocZdsDetail(final CompanyRouteBean bean, String lid) {
        PassengerAPIWrapper.getInstance().busLocZdsDetail(lid)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .compose(getProvider().<List<BusLocZdsBean>>bindUntilEvent(FragmentEvent.DESTROY))
               .subscribe(new BaseObserver<List<BusLocZdsBean>>(getViewContext(), true) {
                   @Override
                   protected void onHandleSuccess(List<BusLocZdsBean> list) {
                       if (isViewAttached()) {
                           // Two quick calls for different lines both deliver, each paired with
                           // its own bean, in whatever order the replies arrive.
                           getMvpView().loadBusLocZds(bean, list);
                       }
                   }

                   @Override
                   protected void onError(ExceptionHandle.ApiException e) {
                       if (isViewAttached()) {
                           getMvpView().requestError(e.message);
                       }
                   }
               });
    }
}
