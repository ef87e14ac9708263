/*
 * Stores the amount TextView in RefundCompanyAccountActivity and sends taps on the refund button
 * to its no-argument onViewClicked. The button is looked up only to attach the debouncing listener
 * and is not kept in a field. That is why unbind clears just refundCompanyAccount.
 */
package com.ralrevel.aabus.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralrevel.aabus.R;

public class RefundCompanyAccountActivity$$ViewBinder<T extends com.ralrevel.aabus.view.activity.RefundCompanyAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refund_company_account, "field 'refundCompanyAccount'");
    target.refundCompanyAccount = finder.castView(view, R.id.refund_company_account, "field 'refundCompanyAccount'");
    view = finder.findRequiredView(source, R.id.refund_company_account_btn, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.refundCompanyAccount = null;
  }
}
