/*
 * Shows the outcome of a payment or a refund. start packs three extras, and initViews reads them
 * back to choose between a success, a failure and a refund layout. Each layout sets the toolbar
 * title, the result text, its icon and colour, the amount line and the button label. The button
 * only closes the screen.
 */
package com.ralrevel.aabus.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralrevel.aabus.R;
import com.ralrevel.aabus.base.BaseActivity;
import com.ralrevel.aabus.utils.ShowUtil;

public class RechargePaymentResultActivity extends BaseActivity {

    @Bind(R.id.recharge_payment_result_result)
    TextView rechargePaymentResultResult;
    @Bind(R.id.recharge_payment_result_money)
    TextView rechargePaymentResultMoney;
    @Bind(R.id.recharge_payment_result_button)
    TextView rechargePaymentResultButton;

    /**
     * When isPay is false the refund layout is shown and isRecharge is ignored; when isPay is
     * true, isRecharge picks success or failure. money is displayed as given, for example 6000
     * from the recharge screen.
     */
    public static void start(Context context, boolean isPay, boolean isRecharge, int money) {
        Intent intent = new Intent(context, RechargePaymentResultActivity.class);
        intent.putExtra("IsPay", isPay);
        intent.putExtra("Result", isRecharge);
        intent.putExtra("Money", money);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_recharge_payment_result;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        getWindow().setBackgroundDrawable(null);
        // Missing extras default to true, so an intent without them shows the success layout with
        // an amount of 0.
        boolean isPay = getIntent().getBooleanExtra("IsPay", true);
        boolean isRecharge = getIntent().getBooleanExtra("Result", true);
        if (isPay) {
            if (isRecharge) {
                setupToolbar(getString(R.string.pay_success));
                rechargePaymentResultResult.setText(R.string.pay_success);
                Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.ic_pay_success);
                rechargePaymentResultResult.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                rechargePaymentResultResult.setTextColor(ContextCompat.getColor(this, R.color.tabText));
                rechargePaymentResultMoney.setVisibility(View.VISIBLE);
                // The integer extra is formatted by ShowUtil.doubleToString; the money view is
                // made visible only in the success and refund branches.
                rechargePaymentResultMoney.setText("充值金额\n" + "￥" + ShowUtil.doubleToString(getIntent().getIntExtra("Money", 0)));
                rechargePaymentResultButton.setText("完成");
            } else {
                setupToolbar(getString(R.string.pay_failed));
                rechargePaymentResultResult.setText(R.string.pay_failed);
                Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.ic_pay_failed);
                rechargePaymentResultResult.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                rechargePaymentResultResult.setTextColor(ContextCompat.getColor(this, R.color.text_black));
                // The failure branch sets no amount and leaves the money view as the layout
                // defines it.
                rechargePaymentResultButton.setText("返回企业信息");
            }
        } else {
            setupToolbar("退款成功");
            rechargePaymentResultResult.setText("退款申请成功");
            Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.ic_pay_success);
            rechargePaymentResultResult.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            rechargePaymentResultResult.setTextColor(ContextCompat.getColor(this, R.color.tabText));
            rechargePaymentResultMoney.setVisibility(View.VISIBLE);
            rechargePaymentResultMoney.setText("退款金额\n" + "￥" + ShowUtil.doubleToString(getIntent().getIntExtra("Money", 0)));
            rechargePaymentResultButton.setText("完成");
        }
    }

    @OnClick(R.id.recharge_payment_result_button)
    public void onViewClicked() {
        // Closing the screen is the only action; no result is returned to the caller.
        finish();
    }
}
