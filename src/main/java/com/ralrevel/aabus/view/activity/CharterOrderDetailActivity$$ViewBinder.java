/*
 * Connects each widget of the charter order detail screen to its field on the activity, and wires
 * two click handlers, through ButterKnife's Finder. bind looks up thirty view ids in the given
 * source, casts each view to its field's type and stores it on the target. The pay title and
 * refund title also get a debounced listener that forwards to the target's onViewClicked. unbind
 * sets the same thirty fields back to null, so the target stops holding the views. bind needs the
 * layout containing these ids to exist already, and unbind pairs with it when the target is torn
 * down.
 */
package com.ralrevel.aabus.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralrevel.aabus.R;

/**
 * Typed on T, which is the detail activity or any subclass of it, so fields are assigned on the
 * exact object passed in. The binder has no fields of its own, so one instance can bind several
 * targets.
 */
@SuppressWarnings("ALL")
public class CharterOrderDetailActivity$$ViewBinder<T extends com.ralrevel.aabus.view.activity.CharterOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The Finder decides how source is searched, for example as an activity or as a view. Lookups
   * run in the order written. The first id missing from the layout throws, which leaves earlier
   * fields already set and later ones untouched.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Scratch reference reused for every lookup. Only the next castView or setOnClickListener
    // reads it; it is never stored on the target.
    View view;
    // findRequiredView fails with a message built from the quoted description when the id is
    // absent. That text names the field to look for when a layout edit breaks binding.
    view = finder.findRequiredView(source, R.id.charter_order_detail_order_type, "field 'charterOrderDetailOrderType'");
    // castView casts to the field's declared type, here TextView. If a layout change gives this id
    // a different widget class, binding fails at this step instead of at first use.
    target.charterOrderDetailOrderType = finder.castView(view, R.id.charter_order_detail_order_type, "field 'charterOrderDetailOrderType'");
    view = finder.findRequiredView(source, R.id.charter_order_detail_order_status, "field 'charterOrderDetailOrderStatus'");
    target.charterOrderDetailOrderStatus = finder.castView(view, R.id.charter_order_detail_order_status, "field 'charterOrderDetailOrderStatus'");
    view = finder.findRequiredView(source, R.id.charter_order_detail_recycler, "field 'charterOrderDetailRecycler'");
    target.charterOrderDetailRecycler = finder.castView(view, R.id.charter_order_detail_recycler, "field 'charterOrderDetailRecycler'");
    view = finder.findRequiredView(source, R.id.charter_order_detail_order_no, "field 'charterOrderDetailOrderNo'");
    target.charterOrderDetailOrderNo = finder.castView(view, R.id.charter_order_detail_order_no, "field 'charterOrderDetailOrderNo'");
    view = finder.findRequiredView(source, R.id.charter_order_detail_order_create_time, "field 'charterOrderDetailOrderCreateTime'");
    target.charterOrderDetailOrderCreateTime = finder.castView(view, R.id.charter_order_detail_order_create_time, "field 'charterOrderDetailOrderCreateTime'");
    view = finder.findRequiredView(source, R.id.charter_order_detail_order_distance, "field 'charterOrderDetailOrderDistance'");
    target.charterOrderDetailOrderDistance = finder.castView(view, R.id.charter_order_detail_order_distance, "field 'charterOrderDetailOrderDistance'");
    view = finder.findRequiredView(source, R.id.charter_order_detail_order_price_title, "field 'charterOrderDetailOrderPriceTitle'");
    target.charterOrderDetailOrderPriceTitle = finder.castView(view, R.id.charter_order_detail_order_price_title, "field 'charterOrderDetailOrderPriceTitle'");
    view = finder.findRequiredView(source, R.id.charter_order_detail_order_price, "field 'charterOrderDetailOrderPrice'");
    target.charterOrderDetailOrderPrice = finder.castView(view, R.id.charter_order_detail_order_price, "field 'charterOrderDetailOrderPrice'");
    view = finder.findRequiredView(source, R.id.charter_order_detail_order_remark, "field 'charterOrderDetailOrderRemark'");
    target.charterOrderDetailOrderRemark = finder.castView(view, R.id.charter_order_detail_order_remark, "field 'charterOrderDetailOrderRemark'");
    // Container ids are cast to ConstraintLayout, so the layout must keep that class for every id
    // bound to a ConstraintLayout field.
    view = finder.findRequiredView(source, R.id.charter_order_detail_order_info_layout, "field 'charterOrderDetailOrderInfoLayout'");
    target.charterOrderDetailOrderInfoLayout = finder.castView(view, R.id.charter_order_detail_order_info_layout, "field 'charterOrderDetailOrderInfoLayout'");
    // The description names both the field and onViewClicked because this single lookup serves the
    // field assignment and the click binding.
    view = finder.findRequiredView(source, R.id.charter_order_detail_pay_title, "field 'charterOrderDetailPayTitle' and method 'onViewClicked'");
    target.charterOrderDetailPayTitle = finder.castView(view, R.id.charter_order_detail_pay_title, "field 'charterOrderDetailPayTitle'");
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still waiting for its re-enable post on the main thread. Each tap burst therefore toggles
    // the section once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through so onViewClicked can tell the pay title from the refund
        // title by its id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.charter_order_detail_pay_time, "field 'charterOrderDetailPayTime'");
    target.charterOrderDetailPayTime = finder.castView(view, R.id.charter_order_detail_pay_time, "field 'charterOrderDetailPayTime'");
    view = finder.findRequiredView(source, R.id.charter_order_detail_pay_money, "field 'charterOrderDetailPayMoney'");
    target.charterOrderDetailPayMoney = finder.castView(view, R.id.charter_order_detail_pay_money, "field 'charterOrderDetailPayMoney'");
    view = finder.findRequiredView(source, R.id.charter_order_detail_pay_channel, "field 'charterOrderDetailPayChannel'");
    target.charterOrderDetailPayChannel = finder.castView(view, R.id.charter_order_detail_pay_channel, "field 'charterOrderDetailPayChannel'");
    view = finder.findRequiredView(source, R.id.charter_order_detail_pay_no, "field 'charterOrderDetailPayNo'");
    target.charterOrderDetailPayNo = finder.castView(view, R.id.charter_order_detail_pay_no, "field 'charterOrderDetailPayNo'");
    view = finder.findRequiredView(source, R.id.charter_order_detail_pay_layout, "field 'charterOrderDetailPayLayout'");
    target.charterOrderDetailPayLayout = finder.castView(view, R.id.charter_order_detail_pay_layout, "field 'charterOrderDetailPayLayout'");
    // Follows the same pattern as the pay title: one lookup feeds both the field and a listener,
    // and both titles end up in the single onViewClicked.
    view = finder.findRequiredView(source, R.id.charter_order_detail_refund_title, "field 'charterOrderDetailRefundTitle' and method 'onViewClicked'");
    target.charterOrderDetailRefundTitle = finder.castView(view, R.id.charter_order_detail_refund_title, "field 'charterOrderDetailRefundTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.charter_order_detail_refund_time, "field 'charterOrderDetailRefundTime'");
    target.charterOrderDetailRefundTime = finder.castView(view, R.id.charter_order_detail_refund_time, "field 'charterOrderDetailRefundTime'");
    view = finder.findRequiredView(source, R.id.charter_order_detail_refund_money, "field 'charterOrderDetailRefundMoney'");
    target.charterOrderDetailRefundMoney = finder.castView(view, R.id.charter_order_detail_refund_money, "field 'charterOrderDetailRefundMoney'");
    view = finder.findRequiredView(source, R.id.charter_order_detail_refund_channel, "field 'charterOrderDetailRefundChannel'");
    target.charterOrderDetailRefundChannel = finder.castView(view, R.id.charter_order_detail_refund_channel, "field 'charterOrderDetailRefundChannel'");
    view = finder.findRequiredView(source, R.id.charter_order_detail_refund_no, "field 'charterOrderDetailRefundNo'");
    target.charterOrderDetailRefundNo = finder.castView(view, R.id.charter_order_detail_refund_no, "field 'charterOrderDetailRefundNo'");
    view = finder.findRequiredView(source, R.id.charter_order_detail_refund_layout, "field 'charterOrderDetailRefundLayout'");
    target.charterOrderDetailRefundLayout = finder.castView(view, R.id.charter_order_detail_refund_layout, "field 'charterOrderDetailRefundLayout'");
    // The four action buttons get no listener here. The activity attaches its own click handling
    // to them after binding.
    view = finder.findRequiredView(source, R.id.charter_order_detail_action_refund, "field 'charterOrderDetailActionRefund'");
    target.charterOrderDetailActionRefund = finder.castView(view, R.id.charter_order_detail_action_refund, "field 'charterOrderDetailActionRefund'");
    view = finder.findRequiredView(source, R.id.charter_order_detail_action_invoice, "field 'charterOrderDetailActionInvoice'");
    target.charterOrderDetailActionInvoice = finder.castView(view, R.id.charter_order_detail_action_invoice, "field 'charterOrderDetailActionInvoice'");
    view = finder.findRequiredView(source, R.id.charter_order_detail_action_cancel, "field 'charterOrderDetailActionCancel'");
    target.charterOrderDetailActionCancel = finder.castView(view, R.id.charter_order_detail_action_cancel, "field 'charterOrderDetailActionCancel'");
    view = finder.findRequiredView(source, R.id.charter_order_detail_action_pay, "field 'charterOrderDetailActionPay'");
    target.charterOrderDetailActionPay = finder.castView(view, R.id.charter_order_detail_action_pay, "field 'charterOrderDetailActionPay'");
    view = finder.findRequiredView(source, R.id.charter_order_detail_action_layout, "field 'charterOrderDetailActionLayout'");
    target.charterOrderDetailActionLayout = finder.castView(view, R.id.charter_order_detail_action_layout, "field 'charterOrderDetailActionLayout'");
    view = finder.findRequiredView(source, R.id.charter_order_detail_pay_info, "field 'charterOrderDetailPayInfo'");
    target.charterOrderDetailPayInfo = finder.castView(view, R.id.charter_order_detail_pay_info, "field 'charterOrderDetailPayInfo'");
    view = finder.findRequiredView(source, R.id.charter_order_detail_refund_info, "field 'charterOrderDetailRefundInfo'");
    target.charterOrderDetailRefundInfo = finder.castView(view, R.id.charter_order_detail_refund_info, "field 'charterOrderDetailRefundInfo'");
    // This is the last lookup, so when bind returns normally, all thirty fields are non-null.
    view = finder.findRequiredView(source, R.id.charter_order_detail_order_manager_remark, "field 'charterOrderDetailOrderManagerRemark'");
    target.charterOrderDetailOrderManagerRemark = finder.castView(view, R.id.charter_order_detail_order_manager_remark, "field 'charterOrderDetailOrderManagerRemark'");
  }

  /**
   * Clears the target's references to the views. The listeners set in bind stay attached to the
   * views, which are not modified here.
   */
  @Override
  public void unbind(T target) {
    // Fields are nulled in the same order as in bind. Any field added to bind needs a matching
    // line here.
    target.charterOrderDetailOrderType = null;
    target.charterOrderDetailOrderStatus = null;
    target.charterOrderDetailRecycler = null;
    target.charterOrderDetailOrderNo = null;
    target.charterOrderDetailOrderCreateTime = null;
    target.charterOrderDetailOrderDistance = null;
    target.charterOrderDetailOrderPriceTitle = null;
    target.charterOrderDetailOrderPrice = null;
    target.charterOrderDetailOrderRemark = null;
    target.charterOrderDetailOrderInfoLayout = null;
    target.charterOrderDetailPayTitle = null;
    target.charterOrderDetailPayTime = null;
    target.charterOrderDetailPayMoney = null;
    target.charterOrderDetailPayChannel = null;
    target.charterOrderDetailPayNo = null;
    target.charterOrderDetailPayLayout = null;
    target.charterOrderDetailRefundTitle = null;
    target.charterOrderDetailRefundTime = null;
    target.charterOrderDetailRefundMoney = null;
    target.charterOrderDetailRefundChannel = null;
    target.charterOrderDetailRefundNo = null;
    target.charterOrderDetailRefundLayout = null;
    target.charterOrderDetailActionRefund = null;
    target.charterOrderDetailActionInvoice = null;
    target.charterOrderDetailActionCancel = null;
    target.charterOrderDetailActionPay = null;
    target.charterOrderDetailActionLayout = null;
    target.charterOrderDetailPayInfo = null;
    target.charterOrderDetailRefundInfo = null;
    target.charterOrderDetailOrderManagerRemark = null;
  }
}
