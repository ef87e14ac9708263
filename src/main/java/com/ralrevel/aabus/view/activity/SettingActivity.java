/*
 * Settings screen. It shows the app version with a tap-to-check hint and the current cache size.
 * Row taps go through onViewClicked to the about, FAQ and agreement pages, cache clearing, Bugly's
 * upgrade check and logout. Cache clearing and logout both go through a confirmation dialog, and
 * each one changes local state only in the dialog's OK callback.
 */
package com.ralrevel.aabus.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralrevel.aabus.R;
import com.ralrevel.aabus.base.BaseActivity;
import com.ralrevel.aabus.bean.EventBean;
import com.ralrevel.aabus.utils.AppUtil;
import com.ralrevel.aabus.utils.DataCleanManager;
import com.ralrevel.aabus.utils.DialogHelper;
import com.ralrevel.aabus.utils.RxBus;
import com.ralrevel.aabus.utils.SpUtils;
import com.tencent.bugly.beta.Beta;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;

/**
 * 设置
 */

public class SettingActivity extends BaseActivity {

    @Bind(R.id.setting_logout)
    TextView settingLogout;
    @Bind(R.id.setting_about)
    TextView settingAbout;
    @Bind(R.id.setting_cache)
    TextView settingCache;
    @Bind(R.id.setting_faq)
    TextView settingFaq;
    @Bind(R.id.setting_license)
    TextView settingLicense;
    @Bind(R.id.setting_feedback)
    TextView settingFeedback;
    @Bind(R.id.setting_cache_layout)
    LinearLayout settingCacheLayout;
    @Bind(R.id.setting_version)
    TextView settingVersion;
    @Bind(R.id.setting_version_layout)
    LinearLayout settingVersionLayout;

    public static void actionStart(Context context) {
        Intent starter = new Intent(context, SettingActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setupToolbar(getString(R.string.my_setting));
        // The label is "V" plus the version name, padding spaces and 检查. The last two characters,
        // 检查, get dark grey and a 16 dp size, so both spans depend on that word staying exactly
        // two characters long.
        SpannableString spannableString = new SpannableString("V" + AppUtil.getVersionName(this) + "     检查");
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), spannableString.length() - 2,
                spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(16, true), spannableString.length() - 2,
                spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        settingVersion.setText(spannableString);
        initCacheView();
    }

    /**
     * Any failure while reading the cache size leaves the previous text in place.
     */
    private void initCacheView() {
        try {
            settingCache.setText(DataCleanManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.setting_about, R.id.setting_cache_layout, R.id.setting_faq, R.id.setting_license,
            R.id.setting_logout, R.id.setting_version_layout, R.id.setting_feedback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.setting_about://关于
                AboutActivity.actionStart(this);
                break;
            case R.id.setting_cache_layout://缓存
                try {
                    // A size string of exactly "0K" counts as nothing to clear, so no dialog is
                    // shown.
                    if ("0K".equals(DataCleanManager.getTotalCacheSize(this))) {
                        toast("亲,不需要清理缓存");
                        return;
                    }
                    DialogHelper.showCusDialog(SettingActivity.this,
                            getString(R.string.notice_title), getString(R.string.notice_clear_cache),
                            true, new DialogHelper.OnOkClickListener() {
                                @Override
                                public void onOkClick(DialogInterface dialog) {
                                    dialog.dismiss();
                                    DataCleanManager.clearAllCache(SettingActivity.this);
                                    // Re-reads the size after clearing so the row shows the new
                                    // value.
                                    initCacheView();
                                }

                                @Override
                                public void onCancelClick(DialogInterface dialog) {
                                    dialog.dismiss();
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.setting_faq://faq
                LicenseDialogActivity.actionStart(SettingActivity.this,
                        "file:///android_asset/fast_question.html", "常见问题", 1);
                break;
            case R.id.setting_license://服务协议
                LicenseDialogActivity.actionStart(SettingActivity.this,
                        "file:///android_asset/registration_protocol.html", "服务协议", 1);
                break;
            case R.id.setting_logout://退出
                // The login flag is read with 0 as its default, so a missing flag counts as logged
                // out.
                if ((Integer) SpUtils.get("login", 0) == 0) {
                    toast("您还未登录！");
                    return;
                }
                // Disabling the button stops a second dialog from opening. It is re-enabled only
                // on cancel, because OK finishes the screen.
                settingLogout.setClickable(false);
                DialogHelper.showCusDialog(SettingActivity.this,
                        getString(R.string.notice_title), getString(R.string.notice_logout),
                        true, new DialogHelper.OnOkClickListener() {
                            @Override
                            public void onOkClick(DialogInterface dialog) {
                                dialog.dismiss();
                                // disablePush must run before SpUtils.clear, because it reads the
                                // passenger's phone from SpUtils to remove the push alias.
                                disablePush();
                                SpUtils.clear();
                                // Written after clear, which would otherwise wipe it.
                                SpUtils.put("selectNavigationItem", 2);
                                // Posts EventBean(9) on RxBus so that subscribers elsewhere can
                                // react before this screen finishes.
                                RxBus.getInstance().post(new EventBean(9));
                                finish();
                            }

                            @Override
                            public void onCancelClick(DialogInterface dialog) {
                                dialog.dismiss();
                                settingLogout.setClickable(true);
                            }
                        });
                break;
            case R.id.setting_version_layout://更新
                // Hands the version check over to Bugly's Beta module.
                Beta.checkUpgrade();
                break;
        }
    }

    //disable 推送
    private void disablePush() {
        // Turns off Umeng push for this device and removes the alias tied to the passenger's phone
        // under the type "evcas". Both callbacks are empty, so their outcome does not affect the
        // logout.
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.disable(new IUmengCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(String s, String s1) {
            }
        });
        mPushAgent.deleteAlias(SpUtils.getPassenger().phone, "evcas", (b, s) -> {
        });
    }
}
