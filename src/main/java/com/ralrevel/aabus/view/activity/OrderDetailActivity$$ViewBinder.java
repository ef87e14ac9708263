/*
 * Connects an OrderDetailActivity to the views of its layout through ButterKnife. bind looks up
 * each required view by id in the source, casts it to the declared type of the matching field and
 * stores it on the target. It also gives the refund and route views debounced click listeners that
 * forward to target.onViewClicked. unbind clears the same fields, so the activity holds no view
 * references after teardown. bind has to run after the layout has been inflated, because every
 * lookup is required.
 */
package com.ralrevel.aabus.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralrevel.aabus.R;

/**
 * T is bounded by OrderDetailActivity so the binder can write the activity's package-private view
 * fields directly.
 */
public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each castView result goes to its field before the next
    // lookup overwrites it.
    View view;
    // findRequiredView fails with an exception if the id is not in the layout. The quoted text
    // names the field in that failure message.
    view = finder.findRequiredView(source, R.id.order_detail_rs, "field 'orderDetailRs'");
    // castView converts to the field's declared type, so a layout view of a different class fails
    // here rather than later in the activity.
    target.orderDetailRs = finder.castView(view, R.id.order_detail_rs, "field 'orderDetailRs'");
    view = finder.findRequiredView(source, R.id.order_detail_ost, "field 'orderDetailOst'");
    target.orderDetailOst = finder.castView(view, R.id.order_detail_ost, "field 'orderDetailOst'");
    view = finder.findRequiredView(source, R.id.order_detail_bcSt, "field 'orderDetailBcSt'");
    target.orderDetailBcSt = finder.castView(view, R.id.order_detail_bcSt, "field 'orderDetailBcSt'");
    view = finder.findRequiredView(source, R.id.order_detail_bcEt, "field 'orderDetailBcEt'");
    target.orderDetailBcEt = finder.castView(view, R.id.order_detail_bcEt, "field 'orderDetailBcEt'");
    view = finder.findRequiredView(source, R.id.order_detail_ticket_recycler, "field 'orderDetailTicketRecycler'");
    target.orderDetailTicketRecycler = finder.castView(view, R.id.order_detail_ticket_recycler, "field 'orderDetailTicketRecycler'");
    view = finder.findRequiredView(source, R.id.order_detail_amt, "field 'orderDetailAmt'");
    target.orderDetailAmt = finder.castView(view, R.id.order_detail_amt, "field 'orderDetailAmt'");
    view = finder.findRequiredView(source, R.id.order_detail_yamt, "field 'orderDetailYamt'");
    target.orderDetailYamt = finder.castView(view, R.id.order_detail_yamt, "field 'orderDetailYamt'");
    view = finder.findRequiredView(source, R.id.order_detail_oamt, "field 'orderDetailOamt'");
    target.orderDetailOamt = finder.castView(view, R.id.order_detail_oamt, "field 'orderDetailOamt'");
    view = finder.findRequiredView(source, R.id.order_detail_oNo, "field 'orderDetailONd'");
    target.orderDetailONd = finder.castView(view, R.id.order_detail_oNo, "field 'orderDetailONd'");
    view = finder.findRequiredView(source, R.id.order_detail_time, "field 'orderDetailTime'");
    target.orderDetailTime = finder.castView(view, R.id.order_detail_time, "field 'orderDetailTime'");
    // The description mentions both the field and the method because this one view is bound to a
    // field and also to the click handler.
    view = finder.findRequiredView(source, R.id.order_detail_refund, "field 'orderDetailRefund' and method 'onViewClicked'");
    target.orderDetailRefund = finder.castView(view, R.id.order_detail_refund, "field 'orderDetailRefund'");
    // ButterKnife's debouncing listener drops a click that arrives while a previous one is still
    // being handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Both listeners call the same method, which tells the two views apart by clickedView's
        // id.
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.order_detail_goto_route, "field 'orderDetailGotoRoute' and method 'onViewClicked'");
    target.orderDetailGotoRoute = finder.castView(view, R.id.order_detail_goto_route, "field 'orderDetailGotoRoute'");
    // Same forwarding as the refund view; routing by id happens inside onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.order_detail_month_date, "field 'orderDetailMonthDate'");
    target.orderDetailMonthDate = finder.castView(view, R.id.order_detail_month_date, "field 'orderDetailMonthDate'");
    view = finder.findRequiredView(source, R.id.order_detail_month_date_layout, "field 'orderDetailMonthDateLayout'");
    target.orderDetailMonthDateLayout = finder.castView(view, R.id.order_detail_month_date_layout, "field 'orderDetailMonthDateLayout'");
    view = finder.findRequiredView(source, R.id.order_detail_rname, "field 'orderDetailRname'");
    target.orderDetailRname = finder.castView(view, R.id.order_detail_rname, "field 'orderDetailRname'");
  }

  /**
   * Nulls every field that bind assigned, in the same order. The click listeners stay attached to
   * the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.orderDetailRs = null;
    target.orderDetailOst = null;
    target.orderDetailBcSt = null;
    target.orderDetailBcEt = null;
    target.orderDetailTicketRecycler = null;
    target.orderDetailAmt = null;
    target.orderDetailYamt = null;
    target.orderDetailOamt = null;
    target.orderDetailONd = null;
    target.orderDetailTime = null;
    target.orderDetailRefund = null;
    target.orderDetailGotoRoute = null;
    target.orderDetailMonthDate = null;
    target.orderDetailMonthDateLayout = null;
    target.orderDetailRname = null;
  }
}
