/*
 * Connects the activity's views and click handlers to its fields after the layout is inflated, and
 * detaches those fields again on unbind. bind looks up each required view by id and casts it into
 * its field. It gives the custom-route text and the search button a debouncing listener, and both
 * listeners forward to the same onViewClicked. unbind nulls the five view fields.
 */
package com.ralrevel.aabus.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralrevel.aabus.R;

public class SearchCompanyRouteActivity$$ViewBinder<T extends SearchCompanyRouteActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, using the description string, when the id is not in the inflated
    // layout, so each id here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.search_company_route_start, "field 'searchRouteStart'");
    target.searchRouteStart = finder.castView(view, R.id.search_company_route_start, "field 'searchRouteStart'");
    view = finder.findRequiredView(source, R.id.search_company_route_result, "field 'searchRouteResult'");
    target.searchRouteResult = finder.castView(view, R.id.search_company_route_result, "field 'searchRouteResult'");
    view = finder.findRequiredView(source, R.id.search_company_route_recycler, "field 'searchRouteRecycler'");
    target.searchRouteRecycler = finder.castView(view, R.id.search_company_route_recycler, "field 'searchRouteRecycler'");
    // This view is both a field and a click target, so its description names the field and the
    // method together.
    view = finder.findRequiredView(source, R.id.search_company_route_to_custom, "field 'searchRouteToCustom' and method 'onViewClicked'");
    target.searchRouteToCustom = finder.castView(view, R.id.search_company_route_to_custom, "field 'searchRouteToCustom'");
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // being handled, so a double tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.search_company_route_start_recycler, "field 'searchRouteStartRecycler'");
    target.searchRouteStartRecycler = finder.castView(view, R.id.search_company_route_start_recycler, "field 'searchRouteStartRecycler'");
    // The search button gets only a listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.search_company_route_search, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.searchRouteStart = null;
    target.searchRouteResult = null;
    target.searchRouteRecycler = null;
    target.searchRouteToCustom = null;
    target.searchRouteStartRecycler = null;
  }
}
