/*
 * Activity base that creates a presenter through createPresenter and attaches this activity as its
 * view before BaseActivity.onCreate runs, so initViews can already use getPresenter. The presenter
 * is detached after onDestroy.
 */
package com.ralrevel.aabus.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * <p>描述：MVP基类Activity</p>
 */
public abstract class BaseMvpActivity<V extends BaseMvpView, P extends BaseMvpActivityPresenter<V>> extends BaseActivity {
    private P presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // createPresenter may return null; attaching and detaching are then skipped and
        // getPresenter returns null.
        if (presenter == null) {
            presenter = createPresenter();
        }
        if (presenter != null) {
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
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    protected P getPresenter() {
        return presenter;
    }
}
