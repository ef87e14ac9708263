/*
 * Shows the outcome of a charter payment, either success with the paid amount or failure, and
 * closes when its button is tapped. Callers open it through start, which puts the two extras that
 * initViews reads to choose the title, icon, text colour and money line.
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

public class CharterPaymentResultActivity extends BaseActivity {

    @Bind(R.id.charter_payment_result_result)
    TextView charterPaymentResultResult;
    @Bind(R.id.charter_payment_result_money)
    TextView charterPaymentResultMoney;
    @Bind(R.id.charter_payment_result_button)
    TextView charterPaymentResultButton;

    /**
     * result picks the success or failure layout; money is shown only on success, so failure
     * callers pass 0.
     */
    public static void start(Context context, boolean result, int money) {
        Intent starter = new Intent(context, CharterPaymentResultActivity.class);
        starter.putExtra("PayResult", result);
        starter.putExtra("Money", money);
        context.startActivity(starter);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Removes the window background drawable, so only the layout's own background is drawn.
        getWindow().setBackgroundDrawable(null);
        // A missing PayResult extra defaults to true, so an intent without it shows the success
        // layout with Money read as 0.
        boolean result = getIntent().getBooleanExtra("PayResult", true);
        if (result) {
            setupTitle(getString(R.string.pay_success));
            charterPaymentResultResult.setText(R.string.pay_success);
            Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.ic_pay_success);
            charterPaymentResultResult.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null); //设置上图标
            charterPaymentResultResult.setTextColor(getResources().getColor(R.color.tabText));
            // The money view is made visible only here; on failure it keeps the visibility set in
            // the layout.
            charterPaymentResultMoney.setVisibility(View.VISIBLE);
            // The int amount goes through ShowUtil.doubleToString after the ￥ sign, followed by a
            // thank-you line.
            charterPaymentResultMoney.setText("￥" + ShowUtil.doubleToString(getIntent().getIntExtra("Money", 0)) + "\n感谢选择时光巴士");
            charterPaymentResultButton.setText(R.string.action_sure);
        } else {
            setupTitle(getString(R.string.pay_failed));
            charterPaymentResultResult.setText(R.string.pay_failed);
            Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.ic_pay_failed);
            charterPaymentResultResult.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null); //设置上图标
            charterPaymentResultResult.setTextColor(getResources().getColor(R.color.text_black));
            charterPaymentResultButton.setText(R.string.action_sure);
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_charter_payment_result;
    }

    @OnClick(R.id.charter_payment_result_button)
    public void onViewClicked() {
        // Both outcomes just close this screen and return to the one that started it.
        finish();
    }
}
