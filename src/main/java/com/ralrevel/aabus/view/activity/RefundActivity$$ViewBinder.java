/*
 * Binds the refund screen's views into RefundActivity's fields and wires its two click handlers.
 * bind looks up each id in the source, casts the view to the field's type and stores it.
 * ButterKnife's findRequiredView throws when an id is absent, and the quoted description names the
 * field in that error. The license and submit views both forward clicks to target.onViewClicked,
 * which tells them apart by view id. unbind clears all six fields set here, so the activity stops
 * holding views after teardown.
 */
package com.ralrevel.aabus.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralrevel.aabus.R;

public class RefundActivity$$ViewBinder<T extends com.ralrevel.aabus.view.activity.RefundActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refund_toolbar, "field 'refundToolbar'");
    target.refundToolbar = finder.castView(view, R.id.refund_toolbar, "field 'refundToolbar'");
    view = finder.findRequiredView(source, R.id.refund_license, "field 'refundLicense' and method 'onViewClicked'");
    target.refundLicense = finder.castView(view, R.id.refund_license, "field 'refundLicense'");
    // The debouncing listener drops a tap that arrives while an earlier click is still being
    // handled, so quick double taps call onViewClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.refund_recycler, "field 'refundRecycler'");
    target.refundRecycler = finder.castView(view, R.id.refund_recycler, "field 'refundRecycler'");
    view = finder.findRequiredView(source, R.id.refund_tickets_count, "field 'refundTicketsCount'");
    target.refundTicketsCount = finder.castView(view, R.id.refund_tickets_count, "field 'refundTicketsCount'");
    view = finder.findRequiredView(source, R.id.refund_tickets_price, "field 'refundTicketsPrice'");
    target.refundTicketsPrice = finder.castView(view, R.id.refund_tickets_price, "field 'refundTicketsPrice'");
    view = finder.findRequiredView(source, R.id.refund_submit, "field 'refundSubmit' and method 'onViewClicked'");
    target.refundSubmit = finder.castView(view, R.id.refund_submit, "field 'refundSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Clears the same fields bind assigned, in the same order.
    target.refundToolbar = null;
    target.refundLicense = null;
    target.refundRecycler = null;
    target.refundTicketsCount = null;
    target.refundTicketsPrice = null;
    target.refundSubmit = null;
  }
}
