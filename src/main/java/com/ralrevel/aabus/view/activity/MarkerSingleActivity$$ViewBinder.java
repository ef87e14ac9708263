/*
 * Binds four views of a MarkerSingleActivity by resource id and wires the submit button's click to
 * the activity's onViewClicked. Each view is looked up as required, cast to its field's type and
 * stored on the target. unbind nulls the same four fields, so the target's views are usable only
 * between bind and unbind.
 */
package com.ralrevel.aabus.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.ralrevel.aabus.R;

public class MarkerSingleActivity$$ViewBinder<T extends MarkerSingleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.marketSingleMap = (MapView) finder.castView((View) finder.findRequiredView(source, R.id.market_single_map, "field 'marketSingleMap'"), R.id.market_single_map, "field 'marketSingleMap'");
    target.marketSingleStart = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.market_single_start, "field 'marketSingleStart'"), R.id.market_single_start, "field 'marketSingleStart'");
    target.marketSinglePoiStartRecycler = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.market_single_poi_start_recycler, "field 'marketSinglePoiStartRecycler'"), R.id.market_single_poi_start_recycler, "field 'marketSinglePoiStartRecycler'");
    View view;
    // The submit view is kept in a local so the same instance fills the field and gets the click
    // listener.
    view = (View) finder.findRequiredView(source, R.id.market_single_submit, "field 'marketSingleSubmit' and method 'onViewClicked'");
    target.marketSingleSubmit = (Button) finder.castView(view, R.id.market_single_submit, "field 'marketSingleSubmit'");
    // The debouncing listener keeps a rapid second tap from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the references are cleared; the click listener set in bind stays on the button.
    target.marketSingleMap = null;
    target.marketSingleStart = null;
    target.marketSinglePoiStartRecycler = null;
    target.marketSingleSubmit = null;
  }
}
