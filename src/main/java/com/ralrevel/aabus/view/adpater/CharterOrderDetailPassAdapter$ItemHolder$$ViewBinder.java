/*
 * Fills the stop-name text field of a route row holder by finding the view by id and casting it to
 * the field's type. unbind clears that field.
 */
package com.ralrevel.aabus.view.adpater;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.ralrevel.aabus.R;

public class CharterOrderDetailPassAdapter$ItemHolder$$ViewBinder<T extends CharterOrderDetailPassAdapter.ItemHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.charter_order_detail_pass_item_name, "field 'charterOrderDetailPassItemName'");
    target.charterOrderDetailPassItemName = finder.castView(view, R.id.charter_order_detail_pass_item_name, "field 'charterOrderDetailPassItemName'");
  }

  /**
   * Drops the holder's reference to the text view.
   */
  @Override public void unbind(T target) {
    target.charterOrderDetailPassItemName = null;
  }
}
