/*
 * Base presenter for activities. It holds the view weakly, together with the activity's lifecycle
 * provider for binding requests. attachView stores the view and detachView drops it; between those
 * calls getMvpView and getViewContext return the view, or null once it is gone.
 */
package com.ralrevel.aabus.base;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.lang.ref.WeakReference;

/**
 * <p>描述：Activity的Presenter基类</p>
 * The view is held weakly; callbacks check isViewAttached before touching it.
 */
public abstract class BaseMvpActivityPresenter<V extends BaseMvpView> {
    private final LifecycleProvider<ActivityEvent> provider;
    /**
     * Held weakly so a presenter that outlives its activity does not keep the activity in memory.
     * It is null before attachView and after detachView.
     */
    private WeakReference<V> viewRef;

    public BaseMvpActivityPresenter(LifecycleProvider<ActivityEvent> provider) {
        this.provider = provider;
    }

    public void attachView(V view) {
        viewRef = new WeakReference<>(view);
    }

    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    public boolean isViewAttached() {
        // False both after detachView and once the activity has been garbage-collected.
        return viewRef != null && viewRef.get() != null;
    }

    public V getMvpView() {
        return viewRef == null ? null : viewRef.get();
    }

    public LifecycleProvider<ActivityEvent> getProvider() {
        return provider;
    }

    /**
     * The activity itself, so BaseObserver can show its progress dialog there.
     */
    public Context getViewContext() {
        // Returns null when no view is attached, so callers must allow for a missing context.
        return isViewAttached() ? getMvpView().getContext() : null;
    }
}
