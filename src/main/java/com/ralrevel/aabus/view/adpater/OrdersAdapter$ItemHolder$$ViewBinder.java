/*
 * Connects the six text views of an order list row to the holder's fields: bind finds each by id
 * with findRequiredView, which fails when the id is absent, and casts it to TextView; unbind sets
 * all six back to null.
 */
package com.ralrevel.aabus.view.adpater;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralrevel.aabus.R;

public class OrdersAdapter$ItemHolder$$ViewBinder<T extends OrdersAdapter.ItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view is reused for each lookup, since each result is stored in its field right
    // after the cast.
    View view;
    view = finder.findRequiredView(source, R.id.orders_item_ost, "field 'ordersItemOst'");
    target.ordersItemOst = finder.castView(view, R.id.orders_item_ost, "field 'ordersItemOst'");
    view = finder.findRequiredView(source, R.id.orders_item_bcSt, "field 'ordersItemBcSt'");
    target.ordersItemBcSt = finder.castView(view, R.id.orders_item_bcSt, "field 'ordersItemBcSt'");
    view = finder.findRequiredView(source, R.id.orders_item_bcEt, "field 'ordersItemBcEt'");
    target.ordersItemBcEt = finder.castView(view, R.id.orders_item_bcEt, "field 'ordersItemBcEt'");
    view = finder.findRequiredView(source, R.id.orders_item_time, "field 'ordersItemTime'");
    target.ordersItemTime = finder.castView(view, R.id.orders_item_time, "field 'ordersItemTime'");
    view = finder.findRequiredView(source, R.id.orders_item_xlName, "field 'ordersItemXlName'");
    target.ordersItemXlName = finder.castView(view, R.id.orders_item_xlName, "field 'ordersItemXlName'");
    view = finder.findRequiredView(source, R.id.orders_item_oNo, "field 'ordersItemONo'");
    target.ordersItemONo = finder.castView(view, R.id.orders_item_oNo, "field 'ordersItemONo'");
  }

  @Override
  public void unbind(T target) {
    target.ordersItemOst = null;
    target.ordersItemBcSt = null;
    target.ordersItemBcEt = null;
    target.ordersItemTime = null;
    target.ordersItemXlName = null;
    target.ordersItemONo = null;
  }
}
