/*
 * Connects a station row holder to its layout: bind looks up the title, the station name and the
 * get-on and get-off texts by required id, casts each into the holder's TextView field and stores
 * it, and unbind nulls all four fields so the holder stops referencing them.
 */
package com.ralrevel.aabus.view.adpater;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralrevel.aabus.R;

public class TicketStationAdapter$ItemHolder$$ViewBinder<T extends com.ralrevel.aabus.view.adpater.TicketStationAdapter.ItemHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id fails at bind time, with the quoted field description in the error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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

  @Override public void unbind(T target) {
    target.lineItemTitle = null;
    target.lineItemName = null;
    target.lineItemGetOn = null;
    target.lineItemGetOff = null;
  }
}
