/*
 * Binds the app bar, route list and pull-to-refresh layout of TravelCompanyFragment into its
 * fields by resource id. Unbinding sets those fields back to null, so the fragment keeps no views
 * after its view is destroyed.
 */
package com.ralrevel.aabus.view.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ralrevel.aabus.R;

public class TravelCompanyFragment$$ViewBinder<T extends TravelCompanyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup is required, so a layout missing one of these ids fails binding instead of
    // leaving a null field.
    view = finder.findRequiredView(source, R.id.toolbar_layout, "field 'toolbarLayout'");
    target.toolbarLayout = finder.castView(view, R.id.toolbar_layout, "field 'toolbarLayout'");
    view = finder.findRequiredView(source, R.id.base_recycler, "field 'baseRecycler'");
    target.baseRecycler = finder.castView(view, R.id.base_recycler, "field 'baseRecycler'");
    view = finder.findRequiredView(source, R.id.base_swipe, "field 'baseSwipe'");
    target.baseSwipe = finder.castView(view, R.id.base_swipe, "field 'baseSwipe'");
  }

  @Override
  public void unbind(T target) {
    target.toolbarLayout = null;
    target.baseRecycler = null;
    target.baseSwipe = null;
  }
}
