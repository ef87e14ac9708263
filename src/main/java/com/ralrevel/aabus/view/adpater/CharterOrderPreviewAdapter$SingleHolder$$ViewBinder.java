/*
 * Wires the four views of a SingleHolder: start time, end time, stop list and remark. bind looks
 * up each id in the source, requires it to exist, casts it and stores it on the holder. unbind
 * sets all four fields back to null.
 */
package com.ralrevel.aabus.view.adpater;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralrevel.aabus.R;

public class CharterOrderPreviewAdapter$SingleHolder$$ViewBinder<T extends CharterOrderPreviewAdapter.SingleHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The end-time view is required here even though the adapter only fills it for one order type,
   * so every single-trip layout must contain it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_order_submit_single_start, "field 'itemOrderSubmitSingleStart'");
    target.itemOrderSubmitSingleStart = finder.castView(view, R.id.item_order_submit_single_start, "field 'itemOrderSubmitSingleStart'");
    view = finder.findRequiredView(source, R.id.item_order_submit_single_end, "field 'itemOrderSubmitSingleEnd'");
    target.itemOrderSubmitSingleEnd = finder.castView(view, R.id.item_order_submit_single_end, "field 'itemOrderSubmitSingleEnd'");
    view = finder.findRequiredView(source, R.id.item_order_submit_single_recycler, "field 'itemOrderSubmitSingleRecycler'");
    target.itemOrderSubmitSingleRecycler = finder.castView(view, R.id.item_order_submit_single_recycler, "field 'itemOrderSubmitSingleRecycler'");
    view = finder.findRequiredView(source, R.id.item_order_submit_single_remark, "field 'itemOrderSubmitSingleRemark'");
    target.itemOrderSubmitSingleRemark = finder.castView(view, R.id.item_order_submit_single_remark, "field 'itemOrderSubmitSingleRemark'");
  }

  /**
   * Mirrors bind field for field; keep the two lists identical when views are added.
   */
  @Override public void unbind(T target) {
    target.itemOrderSubmitSingleStart = null;
    target.itemOrderSubmitSingleEnd = null;
    target.itemOrderSubmitSingleRecycler = null;
    target.itemOrderSubmitSingleRemark = null;
  }
}
