/*
 * Connects the charter payment layout to the view fields of CharterPaymentActivity and releases
 * them again. bind looks up each of the thirteen fields by view id in the source, casts the view
 * to the field's declared type and assigns it on the target. The submit button also gets a click
 * listener that forwards to the activity's onViewClicked. unbind sets the same thirteen fields
 * back to null, so the fields hold views only between the two calls.
 */
package com.ralrevel.aabus.view.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralrevel.aabus.R;

/**
 * T is bounded by CharterPaymentActivity so the binder can write the activity's package-private
 * fields directly and call its onViewClicked.
 */
public class CharterPaymentActivity$$ViewBinder<T extends CharterPaymentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup pairs findRequiredView with castView. ButterKnife throws if an id is missing from
   * the source or the view has the wrong type, and the quoted description names the field in that
   * error. The first failing lookup stops binding, so later fields stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.charter_payment_toolbar, "field 'charterPaymentToolbar'");
    target.charterPaymentToolbar = finder.castView(view, R.id.charter_payment_toolbar, "field 'charterPaymentToolbar'");
    view = finder.findRequiredView(source, R.id.charter_payment_type, "field 'charterPaymentType'");
    target.charterPaymentType = finder.castView(view, R.id.charter_payment_type, "field 'charterPaymentType'");
    view = finder.findRequiredView(source, R.id.charter_payment_seat, "field 'charterPaymentSeat'");
    target.charterPaymentSeat = finder.castView(view, R.id.charter_payment_seat, "field 'charterPaymentSeat'");
    view = finder.findRequiredView(source, R.id.charter_payment_size, "field 'charterPaymentSize'");
    target.charterPaymentSize = finder.castView(view, R.id.charter_payment_size, "field 'charterPaymentSize'");
    view = finder.findRequiredView(source, R.id.charter_payment_road, "field 'charterPaymentRoad'");
    target.charterPaymentRoad = finder.castView(view, R.id.charter_payment_road, "field 'charterPaymentRoad'");
    view = finder.findRequiredView(source, R.id.charter_payment_start, "field 'charterPaymentStart'");
    target.charterPaymentStart = finder.castView(view, R.id.charter_payment_start, "field 'charterPaymentStart'");
    view = finder.findRequiredView(source, R.id.charter_payment_back, "field 'charterPaymentBack'");
    target.charterPaymentBack = finder.castView(view, R.id.charter_payment_back, "field 'charterPaymentBack'");
    view = finder.findRequiredView(source, R.id.charter_payment_driver, "field 'charterPaymentDriver'");
    target.charterPaymentDriver = finder.castView(view, R.id.charter_payment_driver, "field 'charterPaymentDriver'");
    view = finder.findRequiredView(source, R.id.charter_payment_remark, "field 'charterPaymentRemark'");
    target.charterPaymentRemark = finder.castView(view, R.id.charter_payment_remark, "field 'charterPaymentRemark'");
    view = finder.findRequiredView(source, R.id.charter_payment_distance, "field 'charterPaymentDistance'");
    target.charterPaymentDistance = finder.castView(view, R.id.charter_payment_distance, "field 'charterPaymentDistance'");
    view = finder.findRequiredView(source, R.id.charter_payment_price, "field 'charterPaymentPrice'");
    target.charterPaymentPrice = finder.castView(view, R.id.charter_payment_price, "field 'charterPaymentPrice'");
    // The description names both the field and the click method because this one view backs two
    // bindings.
    view = finder.findRequiredView(source, R.id.charter_payment_submit, "field 'charterPaymentSubmit' and method 'onViewClicked'");
    target.charterPaymentSubmit = finder.castView(view, R.id.charter_payment_submit, "field 'charterPaymentSubmit'");
    // The listener is attached while view still refers to the submit button, so this must come
    // before view is reassigned by the next lookup. The debouncing listener ignores a repeat click
    // that arrives before the first one has been handled, so a double tap starts only one payment
    // check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.charter_payment_remark_layout, "field 'charterPaymentRemarkLayout'");
    target.charterPaymentRemarkLayout = finder.castView(view, R.id.charter_payment_remark_layout, "field 'charterPaymentRemarkLayout'");
  }

  /**
   * Only the fields are cleared here; the click listener set on the submit button is left in
   * place.
   */
  @Override public void unbind(T target) {
    target.charterPaymentToolbar = null;
    target.charterPaymentType = null;
    target.charterPaymentSeat = null;
    target.charterPaymentSize = null;
    target.charterPaymentRoad = null;
    target.charterPaymentStart = null;
    target.charterPaymentBack = null;
    target.charterPaymentDriver = null;
    target.charterPaymentRemark = null;
    target.charterPaymentDistance = null;
    target.charterPaymentPrice = null;
    target.charterPaymentSubmit = null;
    target.charterPaymentRemarkLayout = null;
  }
}
