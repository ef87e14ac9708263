/*
 * Wires the car gallery screen's views to the target's fields. bind looks up each required view by
 * id in the source and casts it into the matching field. It also gives the left and right arrows a
 * debouncing click listener that calls onViewClicked. unbind clears the same five fields.
 */
package com.ralrevel.aabus.view.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralrevel.aabus.R;

public class ShowCarActivity$$ViewBinder<T extends com.ralrevel.aabus.view.activity.ShowCarActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // One local is reused for every lookup, so each click listener must be attached before the
    // variable moves on to the next view.
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and uses this text
    // to name the field and method involved.
    view = finder.findRequiredView(source, R.id.show_car_left, "field 'showCarLeft' and method 'onViewClicked'");
    target.showCarLeft = finder.castView(view, R.id.show_car_left, "field 'showCarLeft'");
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled, so a quick double tap moves the pager only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.show_car_viewpager, "field 'showCarViewpager'");
    target.showCarViewpager = finder.castView(view, R.id.show_car_viewpager, "field 'showCarViewpager'");
    view = finder.findRequiredView(source, R.id.show_car_right, "field 'showCarRight' and method 'onViewClicked'");
    target.showCarRight = finder.castView(view, R.id.show_car_right, "field 'showCarRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.show_car_point_group, "field 'showCarPointGroup'");
    target.showCarPointGroup = finder.castView(view, R.id.show_car_point_group, "field 'showCarPointGroup'");
    view = finder.findRequiredView(source, R.id.show_car_green_point, "field 'showCarGreenPoint'");
    target.showCarGreenPoint = finder.castView(view, R.id.show_car_green_point, "field 'showCarGreenPoint'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners set in bind stay on the views.
    target.showCarLeft = null;
    target.showCarViewpager = null;
    target.showCarRight = null;
    target.showCarPointGroup = null;
    target.showCarGreenPoint = null;
  }
}
