/*
 * Binds the four TextViews of a route-stop row (title, name, get-on, get-off) into the holder by
 * resource id, and nulls them on unbind. All three stop layouts must contain every one of these
 * ids, or findRequiredView throws for the quoted field.
 */
package com.ralrevel.aabus.view.adpater;

import android.view.View;

import butterknife.ButterKnife;

import com.ralrevel.aabus.R;

public class ZdsAdapter$ItemHolder$$ViewBinder<T extends ZdsAdapter.ItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.line_item_title, "field 'lineItemTitle'");
    target.lineItemTitle = finder.castView(view, R.id.line_item_title, "field 'lineItemTitle'");
    view = finder.findRequiredView(source, R.id.line_item_name, "field 'lineItemName'");
    target.lineItemName = finder.castView(view, R.id.line_item_name, "field 'lineItemName'");
    view = finder.findRequiredView(source, R.id.line_item_get_on, "field 'lineItemGetOn'");
    target.lineItemGetOn = finder.castView(view, R.id.line_item_get_on, "field 'lineItemGetOn'");
    view = finder.findRequiredView(source, R.id.line_item_get_off, "field 'lineItemGetOff'");
    target.lineItemGetOff = finder.castView(view, R.id.line_item_get_off, "field 'lineItemGetOff'");
  }

  /**
   * Releases the four view references held by the row.
   */
  @Override public void unbind(T target) {
    target.lineItemTitle = null;
    target.lineItemName = null;
    target.lineItemGetOn = null;
    target.lineItemGetOff = null;
  }
}
