/*
 * Binds the station-change screen's toolbar, station list, confirm button, title and notice to the
 * target activity's fields by resource id, casting each view to its field's type. Clicks on the
 * confirm button go to the target's no-argument onViewClicked. unbind clears the same five fields.
 */
package com.ralrevel.aabus.view.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralrevel.aabus.R;

public class CompanyTicketChangeStationActivity$$ViewBinder<T extends CompanyTicketChangeStationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.change_station_toolbar, "field 'changeStationToolbar'");
    target.changeStationToolbar = finder.castView(view, R.id.change_station_toolbar, "field 'changeStationToolbar'");
    view = finder.findRequiredView(source, R.id.change_station_recycler, "field 'changeStationRecycler'");
    target.changeStationRecycler = finder.castView(view, R.id.change_station_recycler, "field 'changeStationRecycler'");
    view = finder.findRequiredView(source, R.id.change_station_btn, "field 'changeStationBtn' and method 'onViewClicked'");
    target.changeStationBtn = finder.castView(view, R.id.change_station_btn, "field 'changeStationBtn'");
    // Debouncing drops a rapid second tap, which helps stop a duplicate station update before the
    // target disables the button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because the target's handler takes no arguments.
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.change_station_title, "field 'changeStationTitle'");
    target.changeStationTitle = finder.castView(view, R.id.change_station_title, "field 'changeStationTitle'");
    view = finder.findRequiredView(source, R.id.change_station_notice, "field 'changeStationNotice'");
    target.changeStationNotice = finder.castView(view, R.id.change_station_notice, "field 'changeStationNotice'");
  }

  @Override
  public void unbind(T target) {
    target.changeStationToolbar = null;
    target.changeStationRecycler = null;
    target.changeStationBtn = null;
    target.changeStationTitle = null;
    target.changeStationNotice = null;
  }
}
