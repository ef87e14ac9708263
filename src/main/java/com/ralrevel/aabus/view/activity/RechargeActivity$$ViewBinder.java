/*
 * Wires the recharge screen's views into RechargeActivity. bind looks up five required views in
 * the source by id, casts each one to its field type and stores it in the matching activity field.
 * It then gives each view a click listener that forwards the clicked view to the single
 * onViewClicked(View) handler, which branches on the view id. unbind clears the same five fields,
 * so bind must run before the fields are used.
 */
package com.ralrevel.aabus.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralrevel.aabus.R;

public class RechargeActivity$$ViewBinder<T extends com.ralrevel.aabus.view.activity.RechargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id, so every id
    // bound here must exist in the recharge layout.
    view = finder.findRequiredView(source, R.id.recharge_money_60, "field 'rechargeMoney60' and method 'onViewClicked'");
    target.rechargeMoney60 = finder.castView(view, R.id.recharge_money_60, "field 'rechargeMoney60'");
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked, so one
    // quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recharge_money_100, "field 'rechargeMoney100' and method 'onViewClicked'");
    target.rechargeMoney100 = finder.castView(view, R.id.recharge_money_100, "field 'rechargeMoney100'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recharge_money_input, "field 'rechargeMoneyInput' and method 'onViewClicked'");
    target.rechargeMoneyInput = finder.castView(view, R.id.recharge_money_input, "field 'rechargeMoneyInput'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recharge_pay_submit, "field 'rechargePaySubmit' and method 'onViewClicked'");
    target.rechargePaySubmit = finder.castView(view, R.id.recharge_pay_submit, "field 'rechargePaySubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recharge_pay_notice, "field 'rechargePayNotice' and method 'onViewClicked'");
    target.rechargePayNotice = finder.castView(view, R.id.recharge_pay_notice, "field 'rechargePayNotice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the fields so the activity stops referencing its views; any use of them after this
   * throws a NullPointerException.
   */
  @Override
  public void unbind(T target) {
    target.rechargeMoney60 = null;
    target.rechargeMoney100 = null;
    target.rechargeMoneyInput = null;
    target.rechargePaySubmit = null;
    target.rechargePayNotice = null;
  }
}
