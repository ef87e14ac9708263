/*
 * Wires the views of the company custom-route screen into the activity's fields and sends clicks
 * back to it. bind looks up each view by id in the source, casts it to the field's type and stores
 * it on the target. The map icon, remark field and submit button also get a debounced click
 * listener that passes the clicked view to the target's single onViewClicked(View), which tells
 * them apart by id. unbind clears the same seven fields so the target keeps no view references
 * after teardown.
 */
package com.ralrevel.aabus.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralrevel.aabus.R;

public class CustomRouteCompanyActivity$$ViewBinder<T extends com.ralrevel.aabus.view.activity.CustomRouteCompanyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // layout, so every id here must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.custom_route_company_up, "field 'customRouteBegin'");
    target.customRouteBegin = finder.castView(view, R.id.custom_route_company_up, "field 'customRouteBegin'");
    view = finder.findRequiredView(source, R.id.custom_route_company_down, "field 'customRouteEnd'");
    target.customRouteEnd = finder.castView(view, R.id.custom_route_company_down, "field 'customRouteEnd'");
    view = finder.findRequiredView(source, R.id.custom_route_company_map, "field 'customRouteCompanyMap' and method 'onViewClicked'");
    target.customRouteCompanyMap = finder.castView(view, R.id.custom_route_company_map, "field 'customRouteCompanyMap'");
    // The debouncing base class drops a repeat click that arrives before the previous one has been
    // handled, which guards the map picker and the submit request against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.custom_route_company_remark, "field 'customRouteCompanyRemark' and method 'onViewClicked'");
    target.customRouteCompanyRemark = finder.castView(view, R.id.custom_route_company_remark, "field 'customRouteCompanyRemark'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.custom_route_company_up_recycler, "field 'customRouteBeginRecycler'");
    target.customRouteBeginRecycler = finder.castView(view, R.id.custom_route_company_up_recycler, "field 'customRouteBeginRecycler'");
    view = finder.findRequiredView(source, R.id.custom_route_company_down_recycler, "field 'customRouteEndRecycler'");
    target.customRouteEndRecycler = finder.castView(view, R.id.custom_route_company_down_recycler, "field 'customRouteEndRecycler'");
    view = finder.findRequiredView(source, R.id.custom_route_company_submit, "field 'customRouteCompanySubmit' and method 'onViewClicked'");
    target.customRouteCompanySubmit = finder.castView(view, R.id.custom_route_company_submit, "field 'customRouteCompanySubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.customRouteBegin = null;
    target.customRouteEnd = null;
    target.customRouteCompanyMap = null;
    target.customRouteCompanyRemark = null;
    target.customRouteBeginRecycler = null;
    target.customRouteEndRecycler = null;
    target.customRouteCompanySubmit = null;
  }
}
