/*
 * Loads messages one page at a time with a fixed page size of 10. The whole Response wrapper is
 * handed to IMessageView rather than only the list inside it. The request runs on io, delivers on
 * the main thread, and is disposed when the activity is destroyed. Errors go to requestError while
 * the view is attached.
 */
package com.ralrevel.aabus.presenter;

import com.ralrevel.aabus.api.PassengerAPIWrapper;
import com.ralrevel.aabus.api.util.ExceptionHandle;
import com.ralrevel.aabus.base.BaseMvpActivityPresenter;
import com.ralrevel.aabus.base.BaseObserver;
import com.ralrevel.aabus.bean.MessageBean;
import com.ralrevel.aabus.bean.Response;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 消息Presenter
 */
public class MessagePresenter extends BaseMvpActivityPresenter<IMessageView> {

    public MessagePresenter(LifecycleProvider<ActivityEvent> provider) {
        super(provider);
    }

    /**
     * Each call requests one page of size 10. The caller supplies the page number and is
     * responsible for tracking which pages have already loaded.
     */
    public void loadMessages(int page) {
        PassengerAPIWrapper.getInstance().getMessages(page, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<Response<List<MessageBean>>>(getViewContext(), false) {

                    @Override
                    protected void onError(ExceptionHandle.ApiException e) {
                        if (isViewAttached()) {
                            getMvpView().requestError(e.message);
                        }
                    }

                    @Override
                    protected void onHandleSuccess(Response<List<MessageBean>> data) {
                        if (isViewAttached()) {
                            // Passing the full Response keeps whatever fields it carries next to
                            // the message list, instead of unwrapping it here.
                            getMvpView().loadMessages(data);
                        }
                    }
                });
    }

}
