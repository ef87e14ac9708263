/*
 * Loads one page of messages through PassengerAPIWrapper and passes the wrapped response to a
 * MessageView. The request runs on the RxJava IO scheduler with callbacks on the Android main
 * thread. Each call replaces the stored subscription, so destroy() cancels only the most recent
 * page request.
 */
package com.ralrevel.aabus.viewmodel;

import com.ralrevel.aabus.api.PassengerAPIWrapper;
import com.ralrevel.aabus.api.util.ExceptionHandle;
import com.ralrevel.aabus.api.util.MySubscriber;
import com.ralrevel.aabus.bean.MessageBean;
import com.ralrevel.aabus.bean.Response;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MessageViewModel implements MessageContract.ViewModel {

    private Subscription mSubscription;
    private MessageContract.MessageView messageView;

    public MessageViewModel(MessageContract.MessageView messageView) {
        this.messageView = messageView;
    }

    public void loadMessages(int page){
        mSubscription = PassengerAPIWrapper.getInstance()
                .getMessages(page, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<Response<List<MessageBean>>>() {
                    @Override
                    protected void onError(ExceptionHandle.ApiException ex) {
                        messageView.error(ex.message);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Response<List<MessageBean>> s) {
                        // The Response is forwarded as is; any unwrapping of the list is left to
                        // the view.
                        messageView.loadMessages(s);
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
