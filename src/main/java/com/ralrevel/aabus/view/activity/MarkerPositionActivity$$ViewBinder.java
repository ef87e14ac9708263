/*
 * Connects a MarkerPositionActivity to its layout. bind looks up each required view by id in the
 * source, casts it to the field's type, stores it on the target, and wires the submit button to
 * onViewClicked. unbind nulls the same six fields so the activity no longer holds those views.
 */
package com.ralrevel.aabus.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralrevel.aabus.R;

public class MarkerPositionActivity$$ViewBinder<T extends com.ralrevel.aabus.view.activity.MarkerPositionActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout that lacks one of these ids fails here instead of
   * leaving a null field. The quoted text names the field in that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.market_position_start, "field 'marketPositionStart'");
    target.marketPositionStart = finder.castView(view, R.id.market_position_start, "field 'marketPositionStart'");
    view = finder.findRequiredView(source, R.id.market_position_end, "field 'marketPositionEnd'");
    target.marketPositionEnd = finder.castView(view, R.id.market_position_end, "field 'marketPositionEnd'");
    view = finder.findRequiredView(source, R.id.market_position_submit, "field 'marketPositionSubmit' and method 'onViewClicked'");
    target.marketPositionSubmit = finder.castView(view, R.id.market_position_submit, "field 'marketPositionSubmit'");
    // The debouncing listener ignores a click that comes while an earlier one is still pending, so
    // a quick double tap submits only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.market_position_map, "field 'marketPositionMap'");
    target.marketPositionMap = finder.castView(view, R.id.market_position_map, "field 'marketPositionMap'");
    view = finder.findRequiredView(source, R.id.market_position_poi_start_recycler, "field 'marketPositionPoiStartRecycler'");
    target.marketPositionPoiStartRecycler = finder.castView(view, R.id.market_position_poi_start_recycler, "field 'marketPositionPoiStartRecycler'");
    view = finder.findRequiredView(source, R.id.market_position_poi_end_recycler, "field 'marketPositionPoiEndRecycler'");
    target.marketPositionPoiEndRecycler = finder.castView(view, R.id.market_position_poi_end_recycler, "field 'marketPositionPoiEndRecycler'");
  }

  /**
   * Clears only the fields set in bind; the click listener stays attached to the submit button
   * view.
   */
  @Override public void unbind(T target) {
    target.marketPositionStart = null;
    target.marketPositionEnd = null;
    target.marketPositionSubmit = null;
    target.marketPositionMap = null;
    target.marketPositionPoiStartRecycler = null;
    target.marketPositionPoiEndRecycler = null;
  }
}
