/*
 * Base for the app's activities: onCreate sets the layout from setLayoutId, binds views, calls
 * initViews, and subscribes to EventBean messages on the RxBus so a network-lost dialog can be
 * shown or closed while the activity is in front. isFront, kept by onResume and onPause, gates
 * those events. The static dialogShow flag is shared by every activity, so one dialog serves them
 * all. The class also keeps text at the default font scale and wraps navigation, toolbar setup,
 * toasts and settings dialogs, and it reports pauses and resumes to MobclickAgent.
 */
package com.ralrevel.aabus.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralrevel.aabus.R;
import com.ralrevel.aabus.bean.EventBean;
import com.ralrevel.aabus.utils.DialogHelper;
import com.ralrevel.aabus.utils.RxBus;
import com.ralrevel.aabus.utils.ToastUtils;
import com.ralrevel.aabus.view.activity.SplashActivity;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import io.reactivex.disposables.Disposable;

/**
 * <p>描述：基础类ACTIVITY</p>
 * <p>功能：只用来编写BaseActivity的内容</p>
 * <p>注意：不用来编写其它类共同的代码</p>
 */
public abstract class BaseActivity extends RxAppCompatActivity implements BaseMvpView {
    /**
     * Set to this in onCreate before any other setup; initBind and the bus handler use it.
     */
    protected Activity activity;
    protected View noDataStubView, sysErrStubView;
    private Disposable mDisposable;
    /**
     * Static, so it is shared by all activities: true while the network dialog is up, which keeps
     * a second one from opening. It is cleared on a net_connect event or by the dialog's cancel
     * button.
     */
    private static boolean dialogShow;
    /**
     * True between onResume and onPause; only the front activity reacts to network events, so
     * activities in the background do not each open a dialog.
     */
    private boolean isFront = false;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // A layout id of 0 skips setContentView, so a subclass returning 0 must set its own
        // content.
        if (setLayoutId() != 0) {
            setContentView(setLayoutId());
        }
        // Binding runs after setContentView, so the views ButterKnife looks up exist, and before
        // initViews, so the bound fields are ready there.
        initBind();
        initViews(savedInstanceState);
        // The subscription lasts until onDestroy disposes it. Splash screens are left out of both
        // branches, so no network dialog appears over them.
        mDisposable = RxBus.getInstance().register(EventBean.class)
                .subscribe(eventBean -> {
                    if ("net_connect".equals(eventBean.getMsg())) {
                        if (activity != null && isFront && !(activity instanceof SplashActivity)) {
                            hideNetConnected();
                        }
                    } else if ("net_disconnect".equals(eventBean.getMsg())) {
                        if (activity != null && isFront && !(activity instanceof SplashActivity)) {
                            showNetDisconnect();
                        }
                    }
                });
        //running app
        PushAgent.getInstance(this).onAppStart();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // A non-default font scale is reset through getResources before the change is passed on.
        if (newConfig.fontScale != 1)//非默认值
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the bus from calling into a destroyed activity.
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    /**
     * 设置字体固定，不受手机设置字体大小影响
     * @return
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Runs on every call, so text keeps its default size: with a system font scale of 1.3, the
        // configuration is replaced by defaults (scale 1.0), and the same Resources object is
        // returned, now updated.
        if (resources.getConfiguration().fontScale != 1) {
            Configuration configuration = new Configuration();
            configuration.setToDefaults();//设置默认
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                createConfigurationContext(configuration);
            else
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        }
        return resources;
    }

    /**
     * 使用黄油刀之前的操作
     **/
    protected void initBind() {
        ButterKnife.bind(activity);
    }

    /**
     * 隐藏网络连接成功
     */
    private void hideNetConnected() {
        // Closes the dialog and clears the shared flag so the next disconnect can show a new one.
        DialogHelper.stopDlg();
        dialogShow = false;
    }

    /**
     * 显示网络断开提示
     */
    @Override
    public void showNetDisconnect() {
        // The static flag makes this do nothing while any activity's dialog is open.
        if (!dialogShow) {
            dialogShow = true;
            DialogHelper.showDialog(this, getString(R.string.notice), getString(R.string.net_suggest), new DialogHelper.OnOkClickListener() {
                @Override
                public void onOkClick(DialogInterface dialog) {
                    // Opens the system settings screen; the flag is left set, so further
                    // disconnect events show nothing until a net_connect event clears it.
                    startActivity(new Intent(Settings.ACTION_SETTINGS));
                }

                @Override
                public void onCancelClick(DialogInterface dialog) {
                    dialogShow = false;
                }
            });
        }
    }

    /**
     * 设置主布局
     *
     * @return
     */
    protected abstract int setLayoutId();

    /**
     * 初始化控件
     *
     * @param savedInstanceState
     */
    protected abstract void initViews(Bundle savedInstanceState);

    public void gotoActivity(Class<?> cls, boolean finishCurrent) {
        gotoActivity(cls, finishCurrent, null);
    }

    public void gotoActivity(Class<?> cls, boolean finishCurrent, Bundle bundle) {
        // Extras are added only when a bundle is given; with finishCurrent, the current activity
        // finishes after the new one is started, so it leaves the back stack.
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        if (finishCurrent) {
            this.finish();
        }
    }

    /**
     * 设置toolbar
     *
     * @param title
     */
    protected void setupToolbar(String title) {
        setupTitle(title);
        // Needs a layout holding both R.id.toolbar_bar and R.id.toolbar_title; the title appears
        // in the separate TextView filled by setupTitle.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_bar);
        toolbar.setTitle("");//设置为空，否则显示的是lable信息
        setSupportActionBar(toolbar);

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(true);

        // The up arrow acts like the back key.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    /**
     * 设置标题
     *
     * @param title
     */
    protected void setupTitle(String title) {
        ((TextView) findViewById(R.id.toolbar_title)).setText(title);
    }

    /**
     * 关闭定位提示
     */
    void checkProviderEnabled() {
        // Only the GPS provider is checked; when it is off the user gets a short toast and nothing
        // else changes.
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean gpsProviderEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!gpsProviderEnabled) {
            toast(getString(R.string.location_close));
        }
    }

    public void gotoActivity(Class<?> cls) {
        gotoActivity(cls, false, null);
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
    public void requestError(String tag) {
        // Shows the tag as is, with no empty check, unlike BaseFragment.
        toast(tag);
    }

    /**
     * 显示系统错误布局
     */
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

    /**
     * 跳转到应用系统设置页面
     */
    public void goToSetPermission(String content) {
        DialogHelper.showDialog(this, getString(R.string.notice_title), content, new DialogHelper.OnOkClickListener() {
            @Override
            public void onOkClick(DialogInterface dialog) {
                // Opens this app's details page, addressed by a package URI built from the package
                // name; either button then dismisses the dialog.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
                dialog.dismiss();
            }

            @Override
            public void onCancelClick(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        isFront = false;
        // Analytics session reporting follows the activity's pause and resume.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isFront = true;
        MobclickAgent.onResume(this);
    }

    /**
     * 设置屏幕的透明度
     *
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Values outside 0 to 1 are ignored. An alpha of 1 clears the dim flag; anything lower,
        // such as 0.5, makes the window half transparent and dims what lies behind it.
        if (bgAlpha < 0 || bgAlpha > 1)
            return;
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(lp);
    }

    /**
     * 跳转到应用权限设置页面
     * @param content
     */
    public void showSettingDialog(String content) {
        // Same action as goToSetPermission, but through showCusDialog with explicit cancel and
        // confirm button labels.
        DialogHelper.showCusDialog(getContext(), getString(R.string.notice), content, "取消", "确定", new DialogHelper.OnOkClickListener() {
            @Override
            public void onOkClick(DialogInterface dialog) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
                dialog.dismiss();
            }

            @Override
            public void onCancelClick(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public Context getContext() {
        // Lets BaseMvpView callers get a Context from the activity itself.
        return this;
    }
}
