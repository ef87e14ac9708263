/*
 * Base presenter for fragments. It holds the fragment weakly, with the fragment's lifecycle
 * provider for binding requests. BaseMvpFragment calls attachView in onCreate and detachView in
 * onDestroy; in between, getMvpView and getViewContext return the fragment, otherwise null.
 */
package com.ralrevel.aabus.base;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.lang.ref.WeakReference;

/**
 * <p>描述：Fragment的Presenter基类</p>
 * The view is held weakly; callbacks check isViewAttached before touching it.
 */
public abstract class BaseMvpFragmentPresenter<V extends BaseMvpView> {
    private final LifecycleProvider<FragmentEvent> provider;
    /**
     * Held weakly so a pending callback does not keep a destroyed fragment in memory. It is null
     * before attachView and after detachView.
     */
    private WeakReference<V> viewRef;

    public BaseMvpFragmentPresenter(LifecycleProvider<FragmentEvent> provider) {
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
        // False after detachView and also once the fragment has been garbage-collected.
        return viewRef != null && viewRef.get() != null;
    }

    public V getMvpView() {
        return viewRef == null ? null : viewRef.get();
    }

    public LifecycleProvider<FragmentEvent> getProvider() {
        return provider;
    }

    /**
     * The host activity, so BaseObserver can show its progress dialog there.
     */
    public Context getViewContext() {
        // Returns null when no view is attached, so callers must allow for a missing context.
        return isViewAttached() ? getMvpView().getContext() : null;
    }
}
