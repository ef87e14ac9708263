/*
 * Shows a stored amount and asks RefundPresenter to refund it when the button is tapped. money is
 * read once in initViews from preferences under "verifyAmount", defaulting to 0. The same value is
 * displayed, sent to attemptRefund, and passed to the result screen. On refundSuccess the result
 * screen opens and this activity finishes.
 */
package com.ralrevel.aabus.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralrevel.aabus.R;
import com.ralrevel.aabus.base.BaseMvpActivity;
import com.ralrevel.aabus.presenter.IRefundView;
import com.ralrevel.aabus.presenter.RefundPresenter;
import com.ralrevel.aabus.utils.ShowUtil;
import com.ralrevel.aabus.utils.SpUtils;

/**
 * 对公退款
 **/
public class RefundCompanyAccountActivity extends BaseMvpActivity<IRefundView, RefundPresenter> implements IRefundView {

    @Bind(R.id.refund_company_account)
    TextView refundCompanyAccount;
    private int money;

    public static void start(Context context) {
        Intent intent = new Intent(context, RefundCompanyAccountActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_refund_company_account;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setupToolbar(getString(R.string.attempt_refund));
        // The stored value must be an Integer for this cast; 0 is used when the key is absent.
        money = (int) SpUtils.get("verifyAmount", 0);
        refundCompanyAccount.setText("￥" + ShowUtil.doubleToString(money));
    }

    @Override
    protected RefundPresenter createPresenter() {
        return new RefundPresenter(this);
    }

    /**
     * 对公退款成功
     */
    @Override
    public void refundSuccess() {
        // finish runs after the start call, so back from the result screen does not return here.
        RechargePaymentResultActivity.start(this, false, true, money);
        finish();
    }

    @OnClick(R.id.refund_company_account_btn)
    public void onViewClicked() {
        getPresenter().attemptRefund(money);
    }
}
