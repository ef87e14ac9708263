package com.ralrevel.aabus.base;

import android.content.Context;
import android.view.View;

/**
 * Calls a presenter may make on its screen. BaseMvpRecyclerActivity hands itself to its presenter
 * as this type, so its subclasses implement it.
 */
public interface BaseMvpView {

    /**
     * 提示信息
     *
     * @param resId 提示资源
     */
    void toast(int resId);

    /**
     * 提示信息
     *
     * @param msg 提示信息
     */
    void toast(CharSequence msg);

    /**
     * 提示信息
     *
     * @param resId 提示资源
     */
    void toastLong(int resId);

    /**
     * 提示信息
     *
     * @param msg 提示信息
     */
    void toastLong(CharSequence msg);

    /**
     * 请求错误
     *
     * @param msg 错误信息
     */
    void requestError(String msg);

    /**
     * 显示网络异常页面
     */
    void showNetDisconnect();

    /**
     * 显示错误页面
     */
    void showErrorLayout(View.OnClickListener refreshListener);

    /**
     * 隐藏错误页面
     */
    void hideErrorLayout();

    /**
     * 显示空数据页面
     */
    void showNullLayout();

    /**
     * 隐藏空数据页面
     */
    void hideNullLayout();

    /**
     * 获取Context
     *
     * @return 返回Context
     */
    Context getContext();

}
