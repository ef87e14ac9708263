/*
 * Connects the two title texts and the nested RecyclerView of a multi-day travel row to the fields
 * of a MultiHolder, and later clears them. Each id is looked up in the source view and cast to the
 * field's type. The quoted field name labels any error the finder reports. unbind nulls the three
 * fields.
 */
package com.ralrevel.aabus.view.adpater;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralrevel.aabus.R;

public class CharterOrderDetailTravelAdapter$MultiHolder$$ViewBinder<T extends CharterOrderDetailTravelAdapter.MultiHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The nested RecyclerView is cast like the text views, so R.id.item_order_detail_multi_recycler
   * must be a RecyclerView in the item_order_detail_multi layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.item_order_detail_multi_title_left, "field 'itemOrderDetailMultiTitleLeft'");
    target.itemOrderDetailMultiTitleLeft = (TextView) finder.castView(view, R.id.item_order_detail_multi_title_left, "field 'itemOrderDetailMultiTitleLeft'");
    view = (View) finder.findRequiredView(source, R.id.item_order_detail_multi_title_right, "field 'itemOrderDetailMultiTitleRight'");
    target.itemOrderDetailMultiTitleRight = (TextView) finder.castView(view, R.id.item_order_detail_multi_title_right, "field 'itemOrderDetailMultiTitleRight'");
    view = (View) finder.findRequiredView(source, R.id.item_order_detail_multi_recycler, "field 'itemOrderDetailMultiRecycler'");
    target.itemOrderDetailMultiRecycler = (RecyclerView) finder.castView(view, R.id.item_order_detail_multi_recycler, "field 'itemOrderDetailMultiRecycler'");
  }

  /**
   * Releases the three views set in bind, including the nested list that holds a TimeLineAdapter.
   */
  @Override public void unbind(T target) {
    target.itemOrderDetailMultiTitleLeft = null;
    target.itemOrderDetailMultiTitleRight = null;
    target.itemOrderDetailMultiRecycler = null;
  }
}
