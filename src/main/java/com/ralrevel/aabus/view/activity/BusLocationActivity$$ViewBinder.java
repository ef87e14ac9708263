/*
 * Connects the bus location layout's views to the activity's fields, and sends taps on the car
 * number and on the pull-down arrow to the activity's onViewClicked. bind must run before the
 * activity reads any of these fields, and unbind clears them so the activity stops holding the
 * views.
 */
package com.ralrevel.aabus.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.ralrevel.aabus.R;

public class BusLocationActivity$$ViewBinder<T extends BusLocationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the inflated
    // layout, so each of these five ids must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.bus_location_bcName, "field 'busLocationBcName'");
    target.busLocationBcName = finder.castView(view, R.id.bus_location_bcName, "field 'busLocationBcName'");
    view = finder.findRequiredView(source, R.id.bus_location_carNo, "field 'busLocationCarNo' and method 'onViewClicked'");
    target.busLocationCarNo = finder.castView(view, R.id.bus_location_carNo, "field 'busLocationCarNo'");
    // The debouncing listener drops rapid repeat taps. Both clickable views share onViewClicked,
    // which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bus_location_map, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.bus_location_map, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.bus_location_recycler, "field 'busLocationRecycler'");
    target.busLocationRecycler = finder.castView(view, R.id.bus_location_recycler, "field 'busLocationRecycler'");
    view = finder.findRequiredView(source, R.id.bus_location_pull_down, "field 'busLocationPullDown' and method 'onViewClicked'");
    target.busLocationPullDown = finder.castView(view, R.id.bus_location_pull_down, "field 'busLocationPullDown'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay attached to the views.
    target.busLocationBcName = null;
    target.busLocationCarNo = null;
    target.mMapView = null;
    target.busLocationRecycler = null;
    target.busLocationPullDown = null;
  }
}
