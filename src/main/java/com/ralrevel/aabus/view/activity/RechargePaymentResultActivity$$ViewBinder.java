/*
 * Binds the payment result screen. bind finds the result text, the money text and the button by id
 * and stores each in its RechargePaymentResultActivity field. Only the button gets a click
 * listener, and it calls the no-argument onViewClicked. unbind clears the three fields once the
 * views are released.
 */
package com.ralrevel.aabus.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralrevel.aabus.R;

public class RechargePaymentResultActivity$$ViewBinder<T extends com.ralrevel.aabus.view.activity.RechargePaymentResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recharge_payment_result_result, "field 'rechargePaymentResultResult'");
    target.rechargePaymentResultResult = finder.castView(view, R.id.recharge_payment_result_result, "field 'rechargePaymentResultResult'");
    view = finder.findRequiredView(source, R.id.recharge_payment_result_money, "field 'rechargePaymentResultMoney'");
    target.rechargePaymentResultMoney = finder.castView(view, R.id.recharge_payment_result_money, "field 'rechargePaymentResultMoney'");
    // The button is the only view with a handler; its listener drops rapid repeat taps before
    // calling onViewClicked.
    view = finder.findRequiredView(source, R.id.recharge_payment_result_button, "field 'rechargePaymentResultButton' and method 'onViewClicked'");
    target.rechargePaymentResultButton = finder.castView(view, R.id.recharge_payment_result_button, "field 'rechargePaymentResultButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.rechargePaymentResultResult = null;
    target.rechargePaymentResultMoney = null;
    target.rechargePaymentResultButton = null;
  }
}
