/*
 * Runs phone-number and SMS-code login through a LoginPresenter, with this activity acting as its
 * ILoginView. Button taps and the keyboard Go action check the phone number against a
 * mobile-number pattern and the code against a minimum length before asking the presenter to send
 * a code or attempt a login. A 60-second CountDownTimer changes the get-code label and blocks
 * repeat requests through runningThread. The presenter reports back through success(action); a
 * login success stores a flag, enables push, posts an RxBus event and closes the screen. The
 * license link opens LicenseDialogActivity with a local asset page.
 */
package com.ralrevel.aabus.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralrevel.aabus.R;
import com.ralrevel.aabus.base.BaseMvpActivity;
import com.ralrevel.aabus.bean.EventBean;
import com.ralrevel.aabus.presenter.ILoginView;
import com.ralrevel.aabus.presenter.LoginPresenter;
import com.ralrevel.aabus.utils.RxBus;
import com.ralrevel.aabus.utils.SpUtils;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;

public class LoginActivity extends BaseMvpActivity<ILoginView, LoginPresenter> implements ILoginView {

    @Bind(R.id.login_close)
    ImageView loginClose;
    @Bind(R.id.login_phoneNum)
    AppCompatEditText loginPhoneNum;
    @Bind(R.id.login_code)
    AppCompatEditText loginCode;
    @Bind(R.id.login_getCode)
    TextView loginGetCode;
    @Bind(R.id.login_go)
    Button loginGo;
    @Bind(R.id.login_license)
    TextView loginLicense;
    /**
     * This flag is true between the timer's ticks and its finish. While it is true, tapping
     * get-code neither requests a new code nor restarts the timer.
     */
    private boolean runningThread = false;
    /**
     * The timer runs for 60 s with 1 s ticks. Because millisUntilFinished / 1000 is integer
     * division, 42300 ms left shows as 42 in the label, and the label turns grey during the
     * countdown.
     */
    private CountDownTimer downTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            runningThread = true;
            loginGetCode.setText("重新获取(" + millisUntilFinished / 1000 + getString(R.string.login_second) + ")");
            loginGetCode.setTextColor(getResources().getColor(R.color.text_grey));
        }

        @Override
        public void onFinish() {
            runningThread = false;
            // When the timer finishes, the original colour and label come back, and code requests
            // are allowed again.
            loginGetCode.setTextColor(getResources().getColor(R.color.tabText));
            loginGetCode.setText(R.string.getCode);
        }
    };

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from writing to the views once the activity is being
        // destroyed.
        downTimer.cancel();
        super.onDestroy();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // initView runs before the status-bar setup, so the listeners and license text are in
        // place first.
        initView();
        /**
         * 设置状态栏颜色
         */
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // API 19 and 20 keep a translucent status bar. On 21 and later that flag is cleared again,
        // the layout is drawn under the status bar, and the bar is painted white.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    protected LoginPresenter createPresenter() {
        // The presenter is given this activity, so its results come back through success(action).
        return new LoginPresenter(this);
    }


    private void initView() {
        // API 24 and later use the fromHtml overload that takes a mode flag; older versions use
        // the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            loginLicense.setText(Html.fromHtml(String.format("登录即同意 <font color=\"#2dd580\">%s", "《服务协议》"), Html.FROM_HTML_MODE_COMPACT));
        } else {
            loginLicense.setText(Html.fromHtml(String.format("登录即同意 <font color=\"#2dd580\">%s", "《服务协议》")));
        }
        loginCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only edits to the code field trigger this check. The button gets the normal
                // background once the code is non-empty and the phone matches the pattern, and it
                // reverts when the code is cleared. For example, 13812345678 matches (138 followed
                // by eight digits) and 19912345678 matches, but 12012345678 does not.
                if (s.length() > 0 && !TextUtils.isEmpty(loginPhoneNum.getText().toString()) &&
                        loginPhoneNum.getText().toString().matches("^((13[0-9])|(14[579])|(15[0-35-9])|(17[035-8])|(18[0-9])|199)\\d{8}$")) {
                    loginGo.setBackgroundResource(R.drawable.corner_btn_normal);
                } else if (s.length() == 0) {
                    loginGo.setBackgroundResource(R.drawable.corner_btn_pressed);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The keyboard Go action on the code field runs the same checks as the login button and
        // consumes the event. Any other IME action returns false, so default handling applies.
        loginCode.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_GO) {
                if (TextUtils.isEmpty(loginPhoneNum.getText().toString()) ||
                        !loginPhoneNum.getText().toString().matches("^((13[0-9])|(14[579])|(15[0-35-9])|(17[035-8])|(18[0-9])|199)\\d{8}$")) {
                    toast(getString(R.string.error_phone));
                    loginPhoneNum.requestFocus();
                } else {
                    if (TextUtils.isEmpty(loginCode.getText().toString())) {
                        toast(getString(R.string.err_none_phoneOrCode));
                        loginCode.requestFocus();
                    } else {
                        // The trimmed code must be at least 4 characters long, so "12 " fails with
                        // length 2. The code actually sent is the untrimmed text.
                        if (loginCode.getText().toString().trim().length() < 4) {
                            toast("验证码格式错误");
                            loginCode.requestFocus();
                        } else {
                            getPresenter().attemptLogin(loginPhoneNum.getText().toString(),
                                    loginCode.getText().toString());
                        }
                    }
                }
                return true;
            }
            return false;
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * No extras are sent; the screen needs nothing from its caller.
     */
    public static void actionStart(Context context) {
        Intent starter = new Intent(context, LoginActivity.class);
        context.startActivity(starter);
    }

    @OnClick({R.id.login_close, R.id.login_getCode, R.id.login_go, R.id.login_license})
    public void onViewClicked(View view) {
        // The case labels are resource ids, so the switch branches on which bound view was tapped.
        switch (view.getId()) {
            //返回
            case R.id.login_close:
                onBackPressed();
                break;
            //获取验证码
            case R.id.login_getCode:
                if (TextUtils.isEmpty(loginPhoneNum.getText().toString()) ||
                        !loginPhoneNum.getText().toString().matches("^((13[0-9])|(14[579])|(15[0-35-9])|(17[035-8])|(18[0-9])|199)\\d{8}$")) {
                    toast(getString(R.string.error_phone));
                    loginPhoneNum.requestFocus();
                } else {
                    // While the countdown runs, a tap only moves focus to the code field. The
                    // presenter request and timer start happen at most once per 60 s window.
                    if (!runningThread) {
                        getPresenter().getSmsCode(loginPhoneNum.getText().toString());
                        downTimer.start();
                    }
                    loginCode.requestFocus();

                }
                break;
            case R.id.login_go:
                // The checks run in order: phone first, then an empty code, then a short code.
                // Only the first failure shows a toast and gets focus.
                if (TextUtils.isEmpty(loginPhoneNum.getText().toString()) ||
                        !loginPhoneNum.getText().toString().matches("^((13[0-9])|(14[579])|(15[0-35-9])|(17[035-8])|(18[0-9])|199)\\d{8}$")) {
                    toast(getString(R.string.error_phone));
                    loginPhoneNum.requestFocus();
                } else {
                    if (TextUtils.isEmpty(loginCode.getText().toString())) {
                        toast(getString(R.string.err_none_phoneOrCode));
                        loginCode.requestFocus();
                    } else {
                        if (loginCode.getText().toString().trim().length() < 4) {
                            toast("验证码格式错误");
                            loginCode.requestFocus();
                        } else {
                            getPresenter().attemptLogin(loginPhoneNum.getText().toString(),
                                    loginCode.getText().toString());
                        }
                    }
                }
                break;
            case R.id.login_license:
                // The license text is made unclickable so repeated taps cannot open several
                // dialogs. onResume makes it clickable again when this screen returns to the
                // foreground.
                loginLicense.setClickable(false);
                // URL_TYPE_LOCAL makes the dialog load this asset URL into its WebView with zoom
                // controls enabled.
                LicenseDialogActivity.actionStart(LoginActivity.this, "file:///android_asset/registration_protocol.html", "服务协议", LicenseDialogActivity.URL_TYPE_LOCAL);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        loginLicense.setClickable(true);
    }

    @Override
    public void success(int action) {
        // Action 2 is a completed login and action 1 is a sent SMS code; any other value is
        // ignored.
        switch (action) {
            case 2:
                toast(getString(R.string.login_success));
                // The order is: store a login flag of 1, enable push, post event 6 on RxBus for
                // any subscribers, then close this screen.
                SpUtils.put("login", 1);
                enablePush();
                RxBus.getInstance().post(new EventBean(6));
                finish();
                break;
            case 1:
                toast(getString(R.string.result_send_code_success));
                break;
        }
    }

    private void enablePush() {
        PushAgent mPushAgent = PushAgent.getInstance(this);
        // A push alias is added only when a phone number is stored in preferences. Its callback
        // ignores the result.
        if (!"".equals(SpUtils.get("phone", ""))) {
            mPushAgent.addAlias((String) SpUtils.get("phone", ""), "evcas",
                    (isSuccess, message) -> {
                    });
        }
        // Both enable callbacks are empty, so this screen does not react to whether push was
        // enabled.
        mPushAgent.enable(new IUmengCallback() {

            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(String s, String s1) {
            }
        });
    }
}
