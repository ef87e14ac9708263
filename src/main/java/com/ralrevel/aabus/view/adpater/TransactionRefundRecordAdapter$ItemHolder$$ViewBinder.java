/*
 * Binds the four TextViews of a refund-record row (time, number, amount, status) into the holder
 * by resource id, and nulls them on unbind. findRequiredView throws, naming the quoted field, when
 * an id is not present in the layout.
 */
package com.ralrevel.aabus.view.adpater;

import android.view.View;

import butterknife.ButterKnife;

import com.ralrevel.aabus.R;

public class TransactionRefundRecordAdapter$ItemHolder$$ViewBinder<T extends TransactionRefundRecordAdapter.ItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_refund_time, "field 'itemRefundTime'");
    target.itemRefundTime = finder.castView(view, R.id.item_refund_time, "field 'itemRefundTime'");
    view = finder.findRequiredView(source, R.id.item_refund_no, "field 'itemRefundNo'");
    target.itemRefundNo = finder.castView(view, R.id.item_refund_no, "field 'itemRefundNo'");
    view = finder.findRequiredView(source, R.id.item_refund_money, "field 'itemRefundMoney'");
    target.itemRefundMoney = finder.castView(view, R.id.item_refund_money, "field 'itemRefundMoney'");
    view = finder.findRequiredView(source, R.id.item_refund_status, "field 'itemRefundStatus'");
    target.itemRefundStatus = finder.castView(view, R.id.item_refund_status, "field 'itemRefundStatus'");
  }

  /**
   * Clears all four references so the holder stops pointing at the row's views.
   */
  @Override public void unbind(T target) {
    target.itemRefundTime = null;
    target.itemRefundNo = null;
    target.itemRefundMoney = null;
    target.itemRefundStatus = null;
  }
}
