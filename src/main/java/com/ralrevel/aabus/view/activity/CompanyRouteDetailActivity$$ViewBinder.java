/*
 * Binds the activity's view fields with ButterKnife. bind looks up each required view by its
 * layout id, casts it to the field's type and stores it on the target. It also sends clicks on two
 * views to the target's onViewClicked. unbind nulls the same fields so the target stops holding
 * the views after teardown.
 */
package com.ralrevel.aabus.view.activity;

import android.view.View;

import com.ralrevel.aabus.R;

public class CompanyRouteDetailActivity$$ViewBinder<T extends com.ralrevel.aabus.view.activity.CompanyRouteDetailActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the whole bind if the id is absent from the inflated layout, and
    // castView fails if the view's type does not match the field. The quoted text only names the
    // field in those error messages.
    view = finder.findRequiredView(source, R.id.route_detail_map, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.route_detail_map, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.route_detail_start, "field 'routeDetailStart'");
    target.routeDetailStart = finder.castView(view, R.id.route_detail_start, "field 'routeDetailStart'");
    view = finder.findRequiredView(source, R.id.route_detail_slc, "field 'routeDetailSlc'");
    target.routeDetailSlc = finder.castView(view, R.id.route_detail_slc, "field 'routeDetailSlc'");
    view = finder.findRequiredView(source, R.id.route_detail_end, "field 'routeDetailEnd'");
    target.routeDetailEnd = finder.castView(view, R.id.route_detail_end, "field 'routeDetailEnd'");
    view = finder.findRequiredView(source, R.id.route_detail_time, "field 'routeDetailTime'");
    target.routeDetailTime = finder.castView(view, R.id.route_detail_time, "field 'routeDetailTime'");
    view = finder.findRequiredView(source, R.id.route_detail_zds_recycler, "field 'routeDetailZdsRecycler'");
    target.routeDetailZdsRecycler = finder.castView(view, R.id.route_detail_zds_recycler, "field 'routeDetailZdsRecycler'");
    view = finder.findRequiredView(source, R.id.route_detail_zds_layout, "field 'routeDetailZdsLayout'");
    target.routeDetailZdsLayout = finder.castView(view, R.id.route_detail_zds_layout, "field 'routeDetailZdsLayout'");
    // This view and the pull-down view share one handler, so onViewClicked must tell them apart by
    // view id.
    view = finder.findRequiredView(source, R.id.route_detail_floating, "field 'routeDetailFloating' and method 'onViewClicked'");
    target.routeDetailFloating = finder.castView(view, R.id.route_detail_floating, "field 'routeDetailFloating'");
    ((View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        // DebouncingOnClickListener drops taps that arrive in rapid succession before forwarding
        // one to the target.
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.route_detail_bcs_recycler, "field 'routeDetailBcsRecycler'");
    target.routeDetailBcsRecycler = finder.castView(view, R.id.route_detail_bcs_recycler, "field 'routeDetailBcsRecycler'");
    view = finder.findRequiredView(source, R.id.route_detail_pull_down, "field 'routeDetailPullDown' and method 'onViewClicked'");
    target.routeDetailPullDown = finder.castView(view, R.id.route_detail_pull_down, "field 'routeDetailPullDown'");
    ((View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Nulls the same ten fields that bind assigned. The click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.mMapView = null;
    target.routeDetailStart = null;
    target.routeDetailSlc = null;
    target.routeDetailEnd = null;
    target.routeDetailTime = null;
    target.routeDetailZdsRecycler = null;
    target.routeDetailZdsLayout = null;
    target.routeDetailFloating = null;
    target.routeDetailBcsRecycler = null;
    target.routeDetailPullDown = null;
  }
}
