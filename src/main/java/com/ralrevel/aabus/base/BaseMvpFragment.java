/*
 * Gives each fragment one presenter from createPresenter; the presenter is attached in onCreate
 * and detached in onDestroy.
 */
package com.ralrevel.aabus.base;

import android.os.Bundle;

/**
 * <p>描述：MVP基类Fragment</p>
 */
public abstract class BaseMvpFragment<V extends BaseMvpView, P extends BaseMvpFragmentPresenter<V>> extends BaseFragment {
    private P presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The presenter is created once per fragment instance; a later onCreate reuses it and only
        // attaches again.
        if (presenter == null) {
            // Attached before onCreateView, so initViews and initData can use getPresenter().
            presenter = createPresenter();
        }
        if (presenter != null) {
            // This cast is unchecked, so the subclass must implement V.
            presenter.attachView((V) this);
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * 创建Presenter,进行业务绑定
     *
     * @return
     */
    protected abstract P createPresenter();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // After this, the presenter's callbacks see isViewAttached as false.
            presenter.detachView();
        }
    }

    protected P getPresenter() {
        return presenter;
    }
}
