/*
 * Connects the charter trip detail screen's view fields to views in an inflated layout and wires
 * up their click handling. bind looks up each view by resource id through the supplied Finder,
 * casts it to the field's declared type and stores it on the target activity. The car number,
 * driver and pull-down views also get debouncing click listeners that all forward to the same
 * onViewClicked method, which tells them apart by view id. unbind clears only the field references
 * that bind set.
 */
package com.ralrevel.aabus.view.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.TextureMapView;
import com.ralrevel.aabus.R;

/**
 * The type parameter lets this binder also serve subclasses of the activity, because it only
 * touches fields and the onViewClicked method they inherit.
 */
public class CharterTravelDetailActivity$$ViewBinder<T extends com.ralrevel.aabus.view.activity.CharterTravelDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // This variable is reused for every lookup. findRequiredView fails with the quoted description
    // if the id is not in the layout, and castView reports the same description if the view has
    // the wrong type.
    View view;
    view = finder.findRequiredView(source, R.id.charter_travel_detail_toolbar, "field 'charterTravelDetailToolbar'");
    target.charterTravelDetailToolbar = (Toolbar) finder.castView(view, R.id.charter_travel_detail_toolbar, "field 'charterTravelDetailToolbar'");
    view = finder.findRequiredView(source, R.id.charter_travel_detail_go_time, "field 'charterTravelDetailGoTime'");
    target.charterTravelDetailGoTime = (TextView) finder.castView(view, R.id.charter_travel_detail_go_time, "field 'charterTravelDetailGoTime'");
    view = finder.findRequiredView(source, R.id.charter_travel_detail_map, "field 'mMapView'");
    target.mMapView = (TextureMapView) finder.castView(view, R.id.charter_travel_detail_map, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.charter_travel_detail_recycler, "field 'charterTravelDetailRecycler'");
    target.charterTravelDetailRecycler = (RecyclerView) finder.castView(view, R.id.charter_travel_detail_recycler, "field 'charterTravelDetailRecycler'");
    view = finder.findRequiredView(source, R.id.charter_travel_detail_start_time, "field 'charterTravelDetailStartTime'");
    target.charterTravelDetailStartTime = (TextView) finder.castView(view, R.id.charter_travel_detail_start_time, "field 'charterTravelDetailStartTime'");
    view = finder.findRequiredView(source, R.id.charter_travel_detail_return_time, "field 'charterTravelDetailReturnTime'");
    target.charterTravelDetailReturnTime = (TextView) finder.castView(view, R.id.charter_travel_detail_return_time, "field 'charterTravelDetailReturnTime'");
    view = finder.findRequiredView(source, R.id.charter_travel_detail_pass_layout, "field 'charterTravelDetailPassLayout'");
    target.charterTravelDetailPassLayout = (LinearLayout) finder.castView(view, R.id.charter_travel_detail_pass_layout, "field 'charterTravelDetailPassLayout'");
    view = finder.findRequiredView(source, R.id.charter_travel_detail_carNo, "field 'charterTravelDetailCarNo' and method 'onViewClicked'");
    target.charterTravelDetailCarNo = (TextView) finder.castView(view, R.id.charter_travel_detail_carNo, "field 'charterTravelDetailCarNo'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap produces one
    // onViewClicked call. target is final so the anonymous listener can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.charter_travel_detail_driver, "field 'charterTravelDetailDriver' and method 'onViewClicked'");
    target.charterTravelDetailDriver = (TextView) finder.castView(view, R.id.charter_travel_detail_driver, "field 'charterTravelDetailDriver'");
    // The driver and pull-down listeners forward to the same method as the car number;
    // onViewClicked tells them apart by the id of the view passed as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.charter_travel_detail_pull_down, "field 'charterTravelDetailPullDown' and method 'onViewClicked'");
    target.charterTravelDetailPullDown = (ImageView) finder.castView(view, R.id.charter_travel_detail_pull_down, "field 'charterTravelDetailPullDown'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls every bound field so the activity no longer holds its views. The click listeners set in
   * bind stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.charterTravelDetailToolbar = null;
    target.charterTravelDetailGoTime = null;
    target.mMapView = null;
    target.charterTravelDetailRecycler = null;
    target.charterTravelDetailStartTime = null;
    target.charterTravelDetailReturnTime = null;
    target.charterTravelDetailPassLayout = null;
    target.charterTravelDetailCarNo = null;
    target.charterTravelDetailDriver = null;
    target.charterTravelDetailPullDown = null;
  }
}
