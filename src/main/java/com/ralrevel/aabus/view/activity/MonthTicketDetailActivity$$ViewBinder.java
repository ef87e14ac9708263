/*
 * Wires MonthTicketDetailActivity to its layout: bind looks up each required view by id, casts it
 * into the matching field of the target, and attaches a click handler to the select-coupon, pay
 * and license views that forwards to the target's onViewClicked. unbind clears the same eleven
 * fields, so bind must run before any field is read and unbind once the views are no longer
 * needed.
 */
package com.ralrevel.aabus.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralrevel.aabus.R;

public class MonthTicketDetailActivity$$ViewBinder<T extends MonthTicketDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each pair of lines finds a view and then stores it, so
    // each listener below attaches to the view found just before it.
    View view;
    // findRequiredView throws if the id is absent from source and puts the quoted description in
    // its message, so a layout missing any of these ids fails at bind time instead of leaving a
    // null field.
    view = finder.findRequiredView(source, R.id.month_ticket_detail_month, "field 'monthTicketMonth'");
    target.monthTicketMonth = finder.castView(view, R.id.month_ticket_detail_month, "field 'monthTicketMonth'");
    view = finder.findRequiredView(source, R.id.month_ticket_detail_recycler, "field 'monthTicketRecycler'");
    target.monthTicketRecycler = finder.castView(view, R.id.month_ticket_detail_recycler, "field 'monthTicketRecycler'");
    view = finder.findRequiredView(source, R.id.month_ticket_detail_select_coupon, "field 'monthTicketSelectCoupon' and method 'onViewClicked'");
    target.monthTicketSelectCoupon = finder.castView(view, R.id.month_ticket_detail_select_coupon, "field 'monthTicketSelectCoupon'");
    // The debouncing listener ignores a further click that arrives before the previous one has
    // been handled, so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.month_ticket_detail_fare, "field 'monthTicketFare'");
    target.monthTicketFare = finder.castView(view, R.id.month_ticket_detail_fare, "field 'monthTicketFare'");
    view = finder.findRequiredView(source, R.id.month_ticket_detail_discount, "field 'monthTicketDiscount'");
    target.monthTicketDiscount = finder.castView(view, R.id.month_ticket_detail_discount, "field 'monthTicketDiscount'");
    view = finder.findRequiredView(source, R.id.month_ticket_detail_price, "field 'monthTicketPrice'");
    target.monthTicketPrice = finder.castView(view, R.id.month_ticket_detail_price, "field 'monthTicketPrice'");
    view = finder.findRequiredView(source, R.id.month_ticket_detail_pay_price, "field 'monthTicketPayPrice'");
    target.monthTicketPayPrice = finder.castView(view, R.id.month_ticket_detail_pay_price, "field 'monthTicketPayPrice'");
    // The pay view gets the same forwarding listener; onViewClicked tells the three clickable
    // views apart by id.
    view = finder.findRequiredView(source, R.id.month_ticket_detail_pay, "field 'monthTicketPay' and method 'onViewClicked'");
    target.monthTicketPay = finder.castView(view, R.id.month_ticket_detail_pay, "field 'monthTicketPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.month_ticket_detail_license, "field 'monthTicketLicense' and method 'onViewClicked'");
    target.monthTicketLicense = finder.castView(view, R.id.month_ticket_detail_license, "field 'monthTicketLicense'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.month_ticket_detail_coupon_notice, "field 'monthTicketDetailCouponNotice'");
    target.monthTicketDetailCouponNotice = finder.castView(view, R.id.month_ticket_detail_coupon_notice, "field 'monthTicketDetailCouponNotice'");
    view = finder.findRequiredView(source, R.id.month_ticket_detail_coupon_count, "field 'monthTicketDetailCouponCount'");
    target.monthTicketDetailCouponCount = finder.castView(view, R.id.month_ticket_detail_coupon_count, "field 'monthTicketDetailCouponCount'");
  }

  @Override
  public void unbind(T target) {
    target.monthTicketMonth = null;
    target.monthTicketRecycler = null;
    target.monthTicketSelectCoupon = null;
    target.monthTicketFare = null;
    target.monthTicketDiscount = null;
    target.monthTicketPrice = null;
    target.monthTicketPayPrice = null;
    target.monthTicketPay = null;
    target.monthTicketLicense = null;
    target.monthTicketDetailCouponNotice = null;
    target.monthTicketDetailCouponCount = null;
  }
}
