/*
 * Connects the four text views of one BusLocZdsAdapter row to the fields of its ItemHolder, and
 * later clears them. Each view is found by id in the source, then cast to TextView. The quoted
 * field name labels any error the finder reports. unbind sets all four fields back to null.
 */
package com.ralrevel.aabus.view.adpater;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralrevel.aabus.R;

public class BusLocZdsAdapter$ItemHolder$$ViewBinder<T extends BusLocZdsAdapter.ItemHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view comes from the source row, one of the start, middle or end layouts the adapter
   * inflates, so every one of those layouts must contain all four ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.line_item_title, "field 'lineItemTitle'");
    target.lineItemTitle = (TextView) finder.castView(view, R.id.line_item_title, "field 'lineItemTitle'");
    view = (View) finder.findRequiredView(source, R.id.line_item_name, "field 'lineItemName'");
    target.lineItemName = (TextView) finder.castView(view, R.id.line_item_name, "field 'lineItemName'");
    view = (View) finder.findRequiredView(source, R.id.line_item_get_on, "field 'lineItemGetOn'");
    target.lineItemGetOn = (TextView) finder.castView(view, R.id.line_item_get_on, "field 'lineItemGetOn'");
    view = (View) finder.findRequiredView(source, R.id.line_item_get_off, "field 'lineItemGetOff'");
    target.lineItemGetOff = (TextView) finder.castView(view, R.id.line_item_get_off, "field 'lineItemGetOff'");
  }

  /**
   * Clears the same four fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.lineItemTitle = null;
    target.lineItemName = null;
    target.lineItemGetOn = null;
    target.lineItemGetOff = null;
  }
}
