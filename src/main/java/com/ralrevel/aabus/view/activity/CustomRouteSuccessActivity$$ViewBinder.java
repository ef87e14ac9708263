/*
 * Connects the success screen's four text views and its confirm button to the activity's fields.
 * bind finds each view by id and casts it to the field's type, and only the confirm button gets a
 * debounced listener, which calls the target's no-argument onViewClicked(). unbind sets the five
 * fields back to null.
 */
package com.ralrevel.aabus.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralrevel.aabus.R;

public class CustomRouteSuccessActivity$$ViewBinder<T extends com.ralrevel.aabus.view.activity.CustomRouteSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with an error naming the quoted field when the id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.custom_route_success_st, "field 'customRouteSuccessSt'");
    target.customRouteSuccessSt = finder.castView(view, R.id.custom_route_success_st, "field 'customRouteSuccessSt'");
    view = finder.findRequiredView(source, R.id.custom_route_success_et, "field 'customRouteSuccessEt'");
    target.customRouteSuccessEt = finder.castView(view, R.id.custom_route_success_et, "field 'customRouteSuccessEt'");
    view = finder.findRequiredView(source, R.id.custom_route_success_begin, "field 'customRouteSuccessBegin'");
    target.customRouteSuccessBegin = finder.castView(view, R.id.custom_route_success_begin, "field 'customRouteSuccessBegin'");
    view = finder.findRequiredView(source, R.id.custom_route_success_end, "field 'customRouteSuccessEnd'");
    target.customRouteSuccessEnd = finder.castView(view, R.id.custom_route_success_end, "field 'customRouteSuccessEnd'");
    view = finder.findRequiredView(source, R.id.custom_route_success_ok, "field 'customRouteSuccessOk' and method 'onViewClicked'");
    target.customRouteSuccessOk = finder.castView(view, R.id.custom_route_success_ok, "field 'customRouteSuccessOk'");
    // Repeat taps that arrive before the previous click is handled are dropped, so the target sees
    // one click per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Only the fields are cleared; the confirm button keeps its listener.
   */
  @Override public void unbind(T target) {
    target.customRouteSuccessSt = null;
    target.customRouteSuccessEt = null;
    target.customRouteSuccessBegin = null;
    target.customRouteSuccessEnd = null;
    target.customRouteSuccessOk = null;
  }
}
