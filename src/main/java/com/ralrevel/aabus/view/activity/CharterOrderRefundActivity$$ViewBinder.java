/*
 * Binds the six fields of CharterOrderRefundActivity to the views of its layout, and releases
 * them. bind resolves each id in source through the Finder, casts it to the field's type and
 * stores it on the target. Each of the three reason views also gets a debouncing click listener
 * that forwards to onViewClicked. unbind nulls all six fields.
 */
package com.ralrevel.aabus.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralrevel.aabus.R;

public class CharterOrderRefundActivity$$ViewBinder<T extends CharterOrderRefundActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Any missing id, or a view of the wrong type, makes findRequiredView or castView throw, and the
   * message names the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.charter_order_refund_reason_1, "field 'charterOrderRefundReason1' and method 'onViewClicked'");
    target.charterOrderRefundReason1 = finder.castView(view, R.id.charter_order_refund_reason_1, "field 'charterOrderRefundReason1'");
    // Each reason view gets its own listener instance, but all three call the same onViewClicked,
    // which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.charter_order_refund_reason_2, "field 'charterOrderRefundReason2' and method 'onViewClicked'");
    target.charterOrderRefundReason2 = finder.castView(view, R.id.charter_order_refund_reason_2, "field 'charterOrderRefundReason2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.charter_order_refund_reason_3, "field 'charterOrderRefundReason3' and method 'onViewClicked'");
    target.charterOrderRefundReason3 = finder.castView(view, R.id.charter_order_refund_reason_3, "field 'charterOrderRefundReason3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Remark, rule and action get no listener here; the activity sets the rule and action handlers
    // itself in initViews.
    view = finder.findRequiredView(source, R.id.charter_order_refund_remark, "field 'charterOrderRefundRemark'");
    target.charterOrderRefundRemark = finder.castView(view, R.id.charter_order_refund_remark, "field 'charterOrderRefundRemark'");
    view = finder.findRequiredView(source, R.id.charter_order_refund_rule, "field 'charterOrderRefundRule'");
    target.charterOrderRefundRule = finder.castView(view, R.id.charter_order_refund_rule, "field 'charterOrderRefundRule'");
    view = finder.findRequiredView(source, R.id.charter_order_refund_action, "field 'charterOrderRefundAction'");
    target.charterOrderRefundAction = finder.castView(view, R.id.charter_order_refund_action, "field 'charterOrderRefundAction'");
  }

  /**
   * Clears each field that bind set, leaving the activity without view references.
   */
  @Override public void unbind(T target) {
    target.charterOrderRefundReason1 = null;
    target.charterOrderRefundReason2 = null;
    target.charterOrderRefundReason3 = null;
    target.charterOrderRefundRemark = null;
    target.charterOrderRefundRule = null;
    target.charterOrderRefundAction = null;
  }
}
