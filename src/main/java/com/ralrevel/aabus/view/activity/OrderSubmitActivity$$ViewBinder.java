/*
 * Binds the seven view fields of OrderSubmitActivity to layout views by id, and wires the coupon
 * and pay views to its onViewClicked handler. unbind clears those fields again. bind must run
 * before the activity touches any bound field, and after unbind each field is null.
 */
package com.ralrevel.aabus.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralrevel.aabus.R;

public class OrderSubmitActivity$$ViewBinder<T extends OrderSubmitActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up as required, so ButterKnife fails with the quoted field description if
   * the id is missing from source. The view is then cast to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_submit_name, "field 'orderSubmitName'");
    target.orderSubmitName = finder.castView(view, R.id.order_submit_name, "field 'orderSubmitName'");
    view = finder.findRequiredView(source, R.id.order_submit_start, "field 'orderSubmitStart'");
    target.orderSubmitStart = finder.castView(view, R.id.order_submit_start, "field 'orderSubmitStart'");
    view = finder.findRequiredView(source, R.id.order_submit_end, "field 'orderSubmitEnd'");
    target.orderSubmitEnd = finder.castView(view, R.id.order_submit_end, "field 'orderSubmitEnd'");
    view = finder.findRequiredView(source, R.id.order_submit_recycler, "field 'orderSubmitRecycler'");
    target.orderSubmitRecycler = finder.castView(view, R.id.order_submit_recycler, "field 'orderSubmitRecycler'");
    view = finder.findRequiredView(source, R.id.order_submit_price, "field 'orderSubmitPrice'");
    target.orderSubmitPrice = finder.castView(view, R.id.order_submit_price, "field 'orderSubmitPrice'");
    view = finder.findRequiredView(source, R.id.order_submit_coupon, "field 'orderSubmitCoupon' and method 'onViewClicked'");
    target.orderSubmitCoupon = finder.castView(view, R.id.order_submit_coupon, "field 'orderSubmitCoupon'");
    // Both click listeners are debouncing ones, so a tap that follows the first too closely is
    // dropped before it reaches onViewClicked. The handler tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_submit_pay, "field 'orderSubmitPay' and method 'onViewClicked'");
    target.orderSubmitPay = finder.castView(view, R.id.order_submit_pay, "field 'orderSubmitPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are cleared here; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.orderSubmitName = null;
    target.orderSubmitStart = null;
    target.orderSubmitEnd = null;
    target.orderSubmitRecycler = null;
    target.orderSubmitPrice = null;
    target.orderSubmitCoupon = null;
    target.orderSubmitPay = null;
  }
}
