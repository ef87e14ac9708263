/*
 * Wires the three views of a MultiHolder, the title pair and the stop list, in the same way as the
 * end-of-trip binder but without a remark view. bind requires and casts each view; unbind sets
 * each field back to null.
 */
package com.ralrevel.aabus.view.adpater;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralrevel.aabus.R;

public class CharterOrderPreviewAdapter$MultiHolder$$ViewBinder<T extends CharterOrderPreviewAdapter.MultiHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id makes findRequiredView throw with the field name in its message, so layout and
   * holder fields must stay in step.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.charter_multi_title_left, "field 'charterMultiTitleLeft'");
    target.charterMultiTitleLeft = finder.castView(view, R.id.charter_multi_title_left, "field 'charterMultiTitleLeft'");
    view = finder.findRequiredView(source, R.id.charter_multi_title_right, "field 'charterMultiTitleRight'");
    target.charterMultiTitleRight = finder.castView(view, R.id.charter_multi_title_right, "field 'charterMultiTitleRight'");
    view = finder.findRequiredView(source, R.id.item_order_submit_multi_recycler, "field 'itemOrderSubmitMultiRecycler'");
    target.itemOrderSubmitMultiRecycler = finder.castView(view, R.id.item_order_submit_multi_recycler, "field 'itemOrderSubmitMultiRecycler'");
  }

  /**
   * Clears the same three fields bind assigned, no more and no fewer.
   */
  @Override public void unbind(T target) {
    target.charterMultiTitleLeft = null;
    target.charterMultiTitleRight = null;
    target.itemOrderSubmitMultiRecycler = null;
  }
}
