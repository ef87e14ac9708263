/*
 * Runs the recharge screen. The user picks a fixed 60 or 100 amount or types one, and
 * onViewClicked records the choice in moneyType while updating the highlighted option and the
 * submit label. Submit turns the choice into money (the amount times 100) and hands it to the
 * presenter, whose answer comes back through rechargeResult; that method decodes the order's sign
 * into a JSON payload and starts payment. The payment outcome arrives later as an EventBean on
 * RxBus, where types 12 and 13 open RechargePaymentResultActivity and close this screen. The bus
 * subscription lives in mDisposable from initViews until onDestroy.
 */
package com.ralrevel.aabus.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralrevel.aabus.R;
import com.ralrevel.aabus.base.BaseMvpActivity;
import com.ralrevel.aabus.bean.EventBean;
import com.ralrevel.aabus.bean.RechargeResultBean;
import com.ralrevel.aabus.presenter.IRechargeView;
import com.ralrevel.aabus.presenter.RechargePresenter;
import com.ralrevel.aabus.utils.AppUtil;
import com.ralrevel.aabus.utils.DialogHelper;
import com.ralrevel.aabus.utils.InputFilterMinMax;
import com.ralrevel.aabus.utils.RxBus;
import com.ralrevel.aabus.utils.ShowUtil;

import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeActivity extends BaseMvpActivity<IRechargeView, RechargePresenter> implements IRechargeView {

    @Bind(R.id.recharge_money_60)
    TextView rechargeMoney60;
    @Bind(R.id.recharge_money_100)
    TextView rechargeMoney100;
    @Bind(R.id.recharge_money_input)
    EditText rechargeMoneyInput;
    @Bind(R.id.recharge_pay_submit)
    TextView rechargePaySubmit;

    @Bind(R.id.recharge_pay_notice)
    TextView rechargePayNotice;
    /**
     * Subscription to bus events, created in initViews and disposed in onDestroy.
     */
    private Disposable mDisposable;
    /**
     * Amount sent in the last recharge request, 100 times the displayed amount; it is kept so the
     * type 12 event can pass it to the result screen.
     */
    private int money;
    /**
     * Selected option: 0 for the 60 button, 1 for the 100 button, 2 for the typed amount. As a
     * field default it starts at 0, so submitting before any selection sends 6000.
     */
    private int moneyType;

    public static void start(Context context) {
        Intent intent = new Intent(context, RechargeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setupToolbar(getString(R.string.recharge));
        //限制输入金额的范围
        rechargeMoneyInput.setFilters(new InputFilter[]{new InputFilterMinMax("1", "1000")});
        // The cursor stays hidden until the input itself is tapped, which is how onViewClicked
        // marks the typed amount as the active option.
        rechargeMoneyInput.setCursorVisible(false);
        rechargeMoneyInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors the typed amount in the submit label: typing 250 shows ￥250.00, and
                // clearing the field falls back to the plain label.
                if (!TextUtils.isEmpty(s.toString())) {
                    rechargePaySubmit.setText("立即充值 （￥" + Integer.parseInt(s.toString()) + ".00）");
                } else {
                    rechargePaySubmit.setText("立即充值");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Payment outcomes come back over the bus rather than from the presenter; both handled
        // types finish this screen after opening the result page, and other types are ignored.
        mDisposable = RxBus.getInstance().register(EventBean.class)
                .subscribe(bean -> {
                    if (bean.getType() == 12) {
                        // Type 12 opens the success layout and passes on the money saved at submit
                        // time, for example 6000 for the 60 option.
                        RechargePaymentResultActivity.start(this, true, true, money);
                        finish();
                    } else if (bean.getType() == 13) {
                        // Type 13 opens the failure layout with no amount.
                        RechargePaymentResultActivity.start(this, true, false, 0);
                        finish();
                    }
                });
    }


    @Override
    public void rechargeResult(RechargeResultBean bean) {
        if (bean != null) {
            if (bean.getState() == 1) {
                // The progress dialog is stopped only on this success path.
                DialogHelper.stopProgressDlg();
                // sign holds Base64 text of a JSON object; new String uses the platform default
                // charset. If the decoded text is not valid JSON, the exception is only printed
                // and no payment starts.
                String s = new String(Base64.decode(bean.getSign(), Base64.NO_WRAP));
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    //微信支付
                    AppUtil.startWxPay(jsonObject, bean.getOrderId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                toast("提交失败");
            }
        }
    }

    /**
     * One handler serves all five views; the binder routes every click here and the switch picks
     * the branch by view id.
     */
    @OnClick({R.id.recharge_money_100, R.id.recharge_money_60, R.id.recharge_money_input, R.id.recharge_pay_submit, R.id.recharge_pay_notice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.recharge_money_60:
                // Selecting 60 highlights it in green, grays out 100, and hides the cursor and
                // keyboard so the typed amount no longer looks active.
                rechargeMoney60.setBackground(ContextCompat.getDrawable(this, R.drawable.gradient_green_c4));
                rechargeMoney60.setTextColor(Color.WHITE);
                rechargeMoneyInput.setCursorVisible(false);
                ShowUtil.hideKeyboard(view);
                moneyType = 0;
                rechargeMoney100.setBackground(ContextCompat.getDrawable(this, R.drawable.line_corner_gray_4dp));
                rechargeMoney100.setTextColor(Color.parseColor("#999999"));
                rechargePaySubmit.setText("立即充值 （￥60.00）");
                break;
            case R.id.recharge_money_100:
                ShowUtil.hideKeyboard(view);
                rechargeMoney100.setBackground(ContextCompat.getDrawable(this, R.drawable.gradient_green_c4));
                rechargeMoney100.setTextColor(Color.WHITE);
                rechargeMoneyInput.setCursorVisible(false);
                moneyType = 1;
                rechargeMoney60.setBackground(ContextCompat.getDrawable(this, R.drawable.line_corner_gray_4dp));
                rechargeMoney60.setTextColor(Color.parseColor("#999999"));
                rechargePaySubmit.setText("立即充值 （￥100.00）");
                break;
            // Tapping the input grays both fixed options and rebuilds the label from any text
            // already there, so a previously typed amount shows again.
            case R.id.recharge_money_input:
                rechargeMoney100.setBackground(ContextCompat.getDrawable(this, R.drawable.line_corner_gray_4dp));
                rechargeMoney100.setTextColor(Color.parseColor("#999999"));
                rechargeMoney60.setBackground(ContextCompat.getDrawable(this, R.drawable.line_corner_gray_4dp));
                rechargeMoney60.setTextColor(Color.parseColor("#999999"));
                rechargeMoneyInput.setCursorVisible(true);
                if (!TextUtils.isEmpty(rechargeMoneyInput.getText().toString())) {
                    rechargePaySubmit.setText("立即充值 （￥" + Integer.parseInt(rechargeMoneyInput.getText().toString()) + ".00）");
                } else {
                    rechargePaySubmit.setText("立即充值");
                }
                moneyType = 2;
                break;
            case R.id.recharge_pay_submit:
                // Converts the choice into the request amount: 60 becomes 6000, 100 becomes 10000,
                // and a typed 250 becomes 25000.
                if (moneyType == 0) {
                    //选择了60元充值
                    money = 6000;
                } else if (moneyType == 1) {
                    money = 10000;
                } else if (moneyType == 2) {
                    // An empty input stops here with a prompt, so no request is sent and money
                    // keeps its previous value.
                    if (TextUtils.isEmpty(rechargeMoneyInput.getText().toString())) {
                        toast("请输入要充值的金额");
                        return;
                    } else {
                        money = Integer.parseInt(rechargeMoneyInput.getText().toString()) * 100;
                    }
                }
                // Sends the request; the response is expected in rechargeResult.
                getPresenter().doRecharge(money, 2);
                break;
            case R.id.recharge_pay_notice:
                // Opens the recharge notice page bundled in the app assets.
                LicenseDialogActivity.actionStart(this, "file:///android_asset/recharge_notice.html", "充值说明", 1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    @Override
    protected RechargePresenter createPresenter() {
        // Passes this activity, which implements IRechargeView, to the presenter.
        return new RechargePresenter(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_recharge;
    }
}
