/*
 * Fills the three view fields of a bus row holder. bind looks up each view by its id in the
 * source, casts it to the field's declared type and stores it on the holder. unbind clears the
 * same fields.
 */
package com.ralrevel.aabus.view.adpater;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.ralrevel.aabus.R;

public class CharterOrderDetailBusAdapter$ItemHolder$$ViewBinder<T extends CharterOrderDetailBusAdapter.ItemHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the layout has no view with this id. The quoted field
    // description goes into the error message.
    view = finder.findRequiredView(source, R.id.charter_order_detail_bus_item_no, "field 'charterOrderDetailBusItemNo'");
    target.charterOrderDetailBusItemNo = finder.castView(view, R.id.charter_order_detail_bus_item_no, "field 'charterOrderDetailBusItemNo'");
    view = finder.findRequiredView(source, R.id.charter_order_detail_bus_item_name, "field 'charterOrderDetailBusItemName'");
    target.charterOrderDetailBusItemName = finder.castView(view, R.id.charter_order_detail_bus_item_name, "field 'charterOrderDetailBusItemName'");
    view = finder.findRequiredView(source, R.id.charter_order_detail_bus_item_call, "field 'charterOrderDetailBusItemCall'");
    target.charterOrderDetailBusItemCall = finder.castView(view, R.id.charter_order_detail_bus_item_call, "field 'charterOrderDetailBusItemCall'");
  }

  /**
   * Nulls every bound field, so the holder no longer points at the row's views.
   */
  @Override public void unbind(T target) {
    target.charterOrderDetailBusItemNo = null;
    target.charterOrderDetailBusItemName = null;
    target.charterOrderDetailBusItemCall = null;
  }
}
