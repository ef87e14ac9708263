/*
 * Binds the coupon screen's list, toolbar, refresh layout, info icon and tab layout to a
 * MyCouponActivity, and sends clicks on the info icon to onViewClicked. Each view is looked up as
 * required, cast, and stored on the target. unbind nulls all five fields again so the activity
 * drops its view references.
 */
package com.ralrevel.aabus.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralrevel.aabus.R;

public class MyCouponActivity$$ViewBinder<T extends MyCouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_coupon_recycler, "field 'myCouponRecycler'");
    target.myCouponRecycler = finder.castView(view, R.id.my_coupon_recycler, "field 'myCouponRecycler'");
    view = finder.findRequiredView(source, R.id.my_coupon_toolbar, "field 'myCouponToolbar'");
    target.myCouponToolbar = finder.castView(view, R.id.my_coupon_toolbar, "field 'myCouponToolbar'");
    view = finder.findRequiredView(source, R.id.my_coupon_refresh, "field 'myCouponRefresh'");
    target.myCouponRefresh = finder.castView(view, R.id.my_coupon_refresh, "field 'myCouponRefresh'");
    // The info icon is both a stored field and the click target, so the listener is set on this
    // view before `view` moves on to the tab layout.
    view = finder.findRequiredView(source, R.id.my_coupon_info, "field 'myCouponInfo' and method 'onViewClicked'");
    target.myCouponInfo = finder.castView(view, R.id.my_coupon_info, "field 'myCouponInfo'");
    // The debouncing listener drops a click that arrives straight after the previous one. The
    // activity also disables the icon itself until its next onResume.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.my_coupon_tabLayout, "field 'myCouponTabLayout'");
    target.myCouponTabLayout = finder.castView(view, R.id.my_coupon_tabLayout, "field 'myCouponTabLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind set. Nothing here removes the click listener.
    target.myCouponRecycler = null;
    target.myCouponToolbar = null;
    target.myCouponRefresh = null;
    target.myCouponInfo = null;
    target.myCouponTabLayout = null;
  }
}
