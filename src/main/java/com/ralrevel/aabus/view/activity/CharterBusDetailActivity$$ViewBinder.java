/*
 * Connects CharterBusDetailActivity's annotated fields to the views of its content layout and
 * routes taps on the driver row to its onViewClicked method. bind looks up each required view by
 * resource id in the source, casts it to the field's declared type and stores it on the target;
 * unbind later clears those same six fields. bind has to run after the layout is set, since every
 * lookup is required.
 */
package com.ralrevel.aabus.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralrevel.aabus.R;

public class CharterBusDetailActivity$$ViewBinder<T extends com.ralrevel.aabus.view.activity.CharterBusDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description in its message when the id is absent, so
    // a layout missing any of these ids breaks binding.
    view = finder.findRequiredView(source, R.id.charter_bus_detail_toolbar, "field 'charterBusDetailToolbar'");
    target.charterBusDetailToolbar = finder.castView(view, R.id.charter_bus_detail_toolbar, "field 'charterBusDetailToolbar'");
    view = finder.findRequiredView(source, R.id.charter_bus_detail_plate, "field 'charterBusDetailPlate'");
    target.charterBusDetailPlate = finder.castView(view, R.id.charter_bus_detail_plate, "field 'charterBusDetailPlate'");
    view = finder.findRequiredView(source, R.id.charter_bus_detail_driver, "field 'charterBusDetailDriver' and method 'onViewClicked'");
    target.charterBusDetailDriver = finder.castView(view, R.id.charter_bus_detail_driver, "field 'charterBusDetailDriver'");
    // The debouncing listener drops rapid repeat taps, so one quick double tap opens a single call
    // dialog.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.charter_bus_detail_color, "field 'charterBusDetailColor'");
    target.charterBusDetailColor = finder.castView(view, R.id.charter_bus_detail_color, "field 'charterBusDetailColor'");
    view = finder.findRequiredView(source, R.id.charter_bus_detail_seat, "field 'charterBusDetailSeat'");
    target.charterBusDetailSeat = finder.castView(view, R.id.charter_bus_detail_seat, "field 'charterBusDetailSeat'");
    view = finder.findRequiredView(source, R.id.charter_bus_detail_banner, "field 'charterBusDetailBanner'");
    target.charterBusDetailBanner = finder.castView(view, R.id.charter_bus_detail_banner, "field 'charterBusDetailBanner'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields releases the target's hold on its views once unbind runs.
    target.charterBusDetailToolbar = null;
    target.charterBusDetailPlate = null;
    target.charterBusDetailDriver = null;
    target.charterBusDetailColor = null;
    target.charterBusDetailSeat = null;
    target.charterBusDetailBanner = null;
  }
}
