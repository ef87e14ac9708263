/*
 * Fills the seven view fields of a trip row holder: time, trip type, plate, start, end, driver and
 * share icon. bind looks up each id in the source and casts the view to the declared field type. A
 * view that is missing, or has the wrong type, stops the bind with an error. unbind then clears
 * all seven fields.
 */
package com.ralrevel.aabus.view.adpater;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.ralrevel.aabus.R;

public class CharterTravelAdapter$ItemHolder$$ViewBinder<T extends CharterTravelAdapter.ItemHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The string argument describes the field in the failure message when the id is not found in
    // the row layout.
    view = finder.findRequiredView(source, R.id.charter_travel_item_time, "field 'charterTravelItemTime'");
    target.charterTravelItemTime = finder.castView(view, R.id.charter_travel_item_time, "field 'charterTravelItemTime'");
    view = finder.findRequiredView(source, R.id.charter_travel_item_type, "field 'charterTravelItemType'");
    target.charterTravelItemType = finder.castView(view, R.id.charter_travel_item_type, "field 'charterTravelItemType'");
    view = finder.findRequiredView(source, R.id.charter_travel_item_no, "field 'charterTravelItemNo'");
    target.charterTravelItemNo = finder.castView(view, R.id.charter_travel_item_no, "field 'charterTravelItemNo'");
    view = finder.findRequiredView(source, R.id.charter_travel_item_start, "field 'charterTravelItemStart'");
    target.charterTravelItemStart = finder.castView(view, R.id.charter_travel_item_start, "field 'charterTravelItemStart'");
    view = finder.findRequiredView(source, R.id.charter_travel_item_end, "field 'charterTravelItemEnd'");
    target.charterTravelItemEnd = finder.castView(view, R.id.charter_travel_item_end, "field 'charterTravelItemEnd'");
    view = finder.findRequiredView(source, R.id.charter_travel_item_driver, "field 'charterTravelItemDriver'");
    target.charterTravelItemDriver = finder.castView(view, R.id.charter_travel_item_driver, "field 'charterTravelItemDriver'");
    // The share field is cast to an image view, so the layout's view with this id must be one.
    view = finder.findRequiredView(source, R.id.charter_travel_item_share, "field 'charterTravelItemShare'");
    target.charterTravelItemShare = finder.castView(view, R.id.charter_travel_item_share, "field 'charterTravelItemShare'");
  }

  /**
   * Clears every field that bind set, so the holder keeps no references to the views.
   */
  @Override public void unbind(T target) {
    target.charterTravelItemTime = null;
    target.charterTravelItemType = null;
    target.charterTravelItemNo = null;
    target.charterTravelItemStart = null;
    target.charterTravelItemEnd = null;
    target.charterTravelItemDriver = null;
    target.charterTravelItemShare = null;
  }
}
