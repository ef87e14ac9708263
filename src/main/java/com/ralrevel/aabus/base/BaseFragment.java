/*
 * Base fragment that inflates the layout from setFragmentLayoutID and binds its views with
 * ButterKnife. It then hands setup to subclasses in lifecycle order: initViews in onViewCreated,
 * then initData in onActivityCreated. It also supplies the BaseMvpView toasts, request error
 * messages and a network-lost dialog.
 */
package com.ralrevel.aabus.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.ralrevel.aabus.R;
import com.ralrevel.aabus.utils.DialogHelper;
import com.ralrevel.aabus.utils.ToastUtils;
import com.trello.rxlifecycle2.components.support.RxFragment;

public abstract class BaseFragment extends RxFragment implements BaseMvpView {
    /**
     * Root view from onCreateView; it is replaced each time onCreateView runs.
     */
    public View view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 设置主布局
        view = inflater.inflate(setFragmentLayoutID(), container, false);
        // 初始化黄油刀绑定View
        initBind();
        // Inflated without attaching to the container, since the fragment framework adds the
        // returned view itself.
        return view;
    }

    /**
     * 初始化黄油刀绑定View
     */
    protected void initBind() {
        // Fragment 用黄油刀必须使用view
        ButterKnife.bind(this, view);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after binding, so bound fields are set when initViews reads them.
        initViews(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after initViews and once the host activity has finished onCreate, so initData can
        // rely on both.
        initData(savedInstanceState);
    }

    /**
     * 设置布局ID
     *
     * @return
     */
    protected abstract int setFragmentLayoutID();

    protected abstract void initViews(View rootView);

    protected abstract void initData(Bundle savedInstanceState);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife has no binder for a View, so the fields stay bound here; subclasses that use
        // them in onDestroyView unbind themselves afterwards. The next onCreateView binds a fresh view.
        ButterKnife.unbind(view);
    }

    /**
     * 请求出错时提示
     *
     * @param tag
     */
    @Override
    public void requestError(String tag) {
        // Null or empty tags show no toast.
        if (!TextUtils.isEmpty(tag)) {
            toast(tag);
        }
    }

    @Override
    public void toast(CharSequence charSequence) {
        ToastUtils.showShortToast(charSequence);
    }


    @Override
    public void toast(int stringId) {
        ToastUtils.showShortToast(stringId);
    }

    @Override
    public void toastLong(CharSequence charSequence) {
        ToastUtils.showLongToast(charSequence);
    }

    @Override
    public void toastLong(int stringId) {
        ToastUtils.showLongToast(stringId);
    }

    @Override
    public void showNetDisconnect() {
        // Unlike BaseActivity, there is no shared flag here, so each call opens another dialog;
        // both buttons dismiss it.
        DialogHelper.showDialog(getContext(), getString(R.string.notice), getString(R.string.net_suggest), new DialogHelper.OnOkClickListener() {
            @Override
            public void onOkClick(DialogInterface dialog) {
                startActivity(new Intent(Settings.ACTION_SETTINGS));
                dialog.dismiss();
            }

            @Override
            public void onCancelClick(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
    }


    @Override
    public void showErrorLayout(View.OnClickListener onClickListener) {

    }

    /**
     * 隐藏系统错误提示
     */
    @Override
    public void hideErrorLayout() {

    }

    /**
     * 显示无数据布局
     */
    @Override
    public void showNullLayout() {

    }

    /**
     * 取消无数据布局
     */
    @Override
    public void hideNullLayout() {

    }
}
