/*
 * Wraps an RxJava Observer with an optional spinner dialog that cannot be cancelled by the user:
 * it is shown on subscribe and dismissed on error or completion, while each value goes to
 * onHandleSuccess. An error that is not already an ExceptionHandle.ApiException is wrapped as one
 * before it reaches the subclass's onError.
 */
package com.ralrevel.aabus.base;

import android.app.ProgressDialog;
import android.content.Context;

import com.ralrevel.aabus.R;
import com.ralrevel.aabus.api.util.ExceptionHandle;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<T> {
    private Context mContext;
    private Disposable disposable;
    private ProgressDialog progressDialog;

    /**
     * Uses R.string.progress_loading as the dialog text.
     */
    protected BaseObserver(Context context, boolean isShow) {
        this(context, isShow, R.string.progress_loading);
    }

    protected BaseObserver(Context context, boolean isShow, int msgId) {
        mContext = context;
        // Without isShow, progressDialog stays null and every dialog call below is skipped.
        if (isShow) {
            progressDialog = new ProgressDialog(mContext);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(mContext.getString(msgId));
            // Cancelling the dialog disposes the subscription through the Disposable saved in
            // onSubscribe.
            progressDialog.setOnCancelListener(dialog -> disposable.dispose());
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
        if (mContext != null) {
            if (progressDialog != null) {
                progressDialog.show();
            }
        }
    }

    @Override
    public void onNext(T t) {
        onHandleSuccess(t);
    }

    protected abstract void onHandleSuccess(T t);

    @Override
    public void onError(Throwable e) {
        if (mContext != null) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
        // Other errors are wrapped with code 1000, so subclasses always receive an ApiException.
        if (e instanceof ExceptionHandle.ApiException) {
            onError(((ExceptionHandle.ApiException) e));
        } else {
            onError(new ExceptionHandle.ApiException(e, 1000));
        }
    }

    protected abstract void onError(ExceptionHandle.ApiException e);

    @Override
    public void onComplete() {
        // Dismisses only a dialog that is showing, and prints rather than rethrows any exception
        // from dismissing it.
        try {
            if (mContext != null) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
