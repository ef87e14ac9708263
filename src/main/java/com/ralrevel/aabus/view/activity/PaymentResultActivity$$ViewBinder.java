/*
 * Wires the payment result screen's six views into a PaymentResultActivity and releases them. bind
 * finds each view by id, casts it to the field type and assigns it. The two navigation buttons
 * each get a debounced listener that calls the same onViewClicked(View) with the tapped view, and
 * the activity tells them apart by id. unbind nulls all six fields.
 */
package com.ralrevel.aabus.view.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralrevel.aabus.R;

public class PaymentResultActivity$$ViewBinder<T extends PaymentResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.payment_result_title, "field 'paymentResultTitle'");
    target.paymentResultTitle = finder.castView(view, R.id.payment_result_title, "field 'paymentResultTitle'");
    view = finder.findRequiredView(source, R.id.payment_result_toolbar, "field 'paymentResultToolbar'");
    target.paymentResultToolbar = finder.castView(view, R.id.payment_result_toolbar, "field 'paymentResultToolbar'");
    view = finder.findRequiredView(source, R.id.payment_result_result, "field 'paymentResultResult'");
    target.paymentResultResult = finder.castView(view, R.id.payment_result_result, "field 'paymentResultResult'");
    view = finder.findRequiredView(source, R.id.payment_result_notice, "field 'paymentResultNotice'");
    target.paymentResultNotice = finder.castView(view, R.id.payment_result_notice, "field 'paymentResultNotice'");
    view = finder.findRequiredView(source, R.id.payment_result_go_main, "field 'paymentResultGoMain' and method 'onViewClicked'");
    target.paymentResultGoMain = finder.castView(view, R.id.payment_result_go_main, "field 'paymentResultGoMain'");
    // Passing p0 through is what lets the single handler tell the "go main" button from the "go
    // orders" button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.payment_result_go_orders, "field 'paymentResultGoOrders' and method 'onViewClicked'");
    target.paymentResultGoOrders = finder.castView(view, R.id.payment_result_go_orders, "field 'paymentResultGoOrders'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the activity's references are cleared; the click listeners stay on the views.
    target.paymentResultTitle = null;
    target.paymentResultToolbar = null;
    target.paymentResultResult = null;
    target.paymentResultNotice = null;
    target.paymentResultGoMain = null;
    target.paymentResultGoOrders = null;
  }
}
