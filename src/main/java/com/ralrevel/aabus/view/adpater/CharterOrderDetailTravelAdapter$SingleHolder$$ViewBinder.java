/*
 * Connects the start and end time texts and the nested RecyclerView of a single travel row to the
 * fields of a SingleHolder, and later clears them. Each id is found in the source view and cast to
 * the field's type, with the quoted name labelling any reported error. unbind nulls the three
 * fields.
 */
package com.ralrevel.aabus.view.adpater;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralrevel.aabus.R;

public class CharterOrderDetailTravelAdapter$SingleHolder$$ViewBinder<T extends CharterOrderDetailTravelAdapter.SingleHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The end text is always bound, even though the adapter hides it for charter type 1, so the view
   * must exist in the item_order_detail_single layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.item_order_detail_single_start, "field 'itemOrderDetailSingleStart'");
    target.itemOrderDetailSingleStart = (TextView) finder.castView(view, R.id.item_order_detail_single_start, "field 'itemOrderDetailSingleStart'");
    view = (View) finder.findRequiredView(source, R.id.item_order_detail_single_end, "field 'itemOrderDetailSingleEnd'");
    target.itemOrderDetailSingleEnd = (TextView) finder.castView(view, R.id.item_order_detail_single_end, "field 'itemOrderDetailSingleEnd'");
    view = (View) finder.findRequiredView(source, R.id.item_order_detail_single_recycler, "field 'itemOrderDetailSingleRecycler'");
    target.itemOrderDetailSingleRecycler = (RecyclerView) finder.castView(view, R.id.item_order_detail_single_recycler, "field 'itemOrderDetailSingleRecycler'");
  }

  /**
   * Nulls the same three fields set in bind.
   */
  @Override public void unbind(T target) {
    target.itemOrderDetailSingleStart = null;
    target.itemOrderDetailSingleEnd = null;
    target.itemOrderDetailSingleRecycler = null;
  }
}
