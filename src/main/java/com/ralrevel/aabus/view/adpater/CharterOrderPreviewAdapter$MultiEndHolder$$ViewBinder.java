/*
 * Wires the four views of a MultiEndHolder. bind finds each view id in the source, requires it,
 * casts it to the field's type and stores it on the holder. unbind sets the same four fields back
 * to null so the holder stops referencing those views.
 */
package com.ralrevel.aabus.view.adpater;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralrevel.aabus.R;

public class CharterOrderPreviewAdapter$MultiEndHolder$$ViewBinder<T extends CharterOrderPreviewAdapter.MultiEndHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout that lacks any of these ids makes the finder throw,
   * naming the quoted field, instead of leaving a null field that would only fail later in
   * onBindViewHolder.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.charter_multi_title_left, "field 'charterMultiTitleLeft'");
    target.charterMultiTitleLeft = finder.castView(view, R.id.charter_multi_title_left, "field 'charterMultiTitleLeft'");
    view = finder.findRequiredView(source, R.id.charter_multi_title_right, "field 'charterMultiTitleRight'");
    target.charterMultiTitleRight = finder.castView(view, R.id.charter_multi_title_right, "field 'charterMultiTitleRight'");
    view = finder.findRequiredView(source, R.id.item_order_submit_multi_recycler, "field 'itemOrderSubmitMultiRecycler'");
    target.itemOrderSubmitMultiRecycler = finder.castView(view, R.id.item_order_submit_multi_recycler, "field 'itemOrderSubmitMultiRecycler'");
    view = finder.findRequiredView(source, R.id.item_order_submit_multi_remark, "field 'itemOrderSubmitMultiRemark'");
    target.itemOrderSubmitMultiRemark = finder.castView(view, R.id.item_order_submit_multi_remark, "field 'itemOrderSubmitMultiRemark'");
  }

  /**
   * Must clear exactly the fields bind sets; a newly bound view needs its own null assignment here
   * as well.
   */
  @Override public void unbind(T target) {
    target.charterMultiTitleLeft = null;
    target.charterMultiTitleRight = null;
    target.itemOrderSubmitMultiRecycler = null;
    target.itemOrderSubmitMultiRemark = null;
  }
}
