/*
 * Connects SearchRouteActivity's layout to its fields. bind looks up each required view in the
 * source by resource ID, casts it to the field's type and stores it on the target. For the
 * start-clear, end-clear, search and custom-route views it also installs a click listener that
 * forwards to the target's single onViewClicked. unbind nulls every field that bind set, so bind
 * must run before the fields are used, and unbind runs once the views are no longer needed.
 */
package com.ralrevel.aabus.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralrevel.aabus.R;

public class SearchRouteActivity$$ViewBinder<T extends SearchRouteActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the layout has no view with this
    // ID, so a renamed or removed ID surfaces when bind runs rather than later as a null field.
    view = finder.findRequiredView(source, R.id.search_route_start, "field 'searchRouteStart'");
    target.searchRouteStart = finder.castView(view, R.id.search_route_start, "field 'searchRouteStart'");
    view = finder.findRequiredView(source, R.id.search_route_start_close, "field 'searchRouteStartClose' and method 'onViewClicked'");
    target.searchRouteStartClose = finder.castView(view, R.id.search_route_start_close, "field 'searchRouteStartClose'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a double tap calls onViewClicked once. The clicked view is passed on so
    // onViewClicked can switch on its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.search_route_end, "field 'searchRouteEnd'");
    target.searchRouteEnd = finder.castView(view, R.id.search_route_end, "field 'searchRouteEnd'");
    view = finder.findRequiredView(source, R.id.search_route_end_close, "field 'searchRouteEndClose' and method 'onViewClicked'");
    target.searchRouteEndClose = finder.castView(view, R.id.search_route_end_close, "field 'searchRouteEndClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.search_route_search, "field 'searchRouteSearch' and method 'onViewClicked'");
    target.searchRouteSearch = finder.castView(view, R.id.search_route_search, "field 'searchRouteSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.search_route_recycler, "field 'searchRouteRecycler'");
    target.searchRouteRecycler = finder.castView(view, R.id.search_route_recycler, "field 'searchRouteRecycler'");
    view = finder.findRequiredView(source, R.id.search_route_start_recycler, "field 'searchRouteStartRecycler'");
    target.searchRouteStartRecycler = finder.castView(view, R.id.search_route_start_recycler, "field 'searchRouteStartRecycler'");
    view = finder.findRequiredView(source, R.id.search_route_end_recycler, "field 'searchRouteEndRecycler'");
    target.searchRouteEndRecycler = finder.castView(view, R.id.search_route_end_recycler, "field 'searchRouteEndRecycler'");
    view = finder.findRequiredView(source, R.id.search_route_to_custom, "field 'searchRouteToCustom' and method 'onViewClicked'");
    target.searchRouteToCustom = finder.castView(view, R.id.search_route_to_custom, "field 'searchRouteToCustom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears exactly the nine fields that bind assigned. The click listeners stay on the views and
   * still hold the target.
   */
  @Override
  public void unbind(T target) {
    target.searchRouteStart = null;
    target.searchRouteStartClose = null;
    target.searchRouteEnd = null;
    target.searchRouteEndClose = null;
    target.searchRouteSearch = null;
    target.searchRouteRecycler = null;
    target.searchRouteStartRecycler = null;
    target.searchRouteEndRecycler = null;
    target.searchRouteToCustom = null;
  }
}
