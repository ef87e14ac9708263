/*
 * Binds the company route screen's toolbar and route list by view id onto CompanyRouteActivity's
 * fields, and unbind sets both back to null. A missing or mistyped view makes bind throw before
 * the activity can use either field.
 */
package com.ralrevel.aabus.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ralrevel.aabus.R;

public class CompanyRouteActivity$$ViewBinder<T extends CompanyRouteActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.company_route_toolbar, "field 'companyRouteToolbar'");
    target.companyRouteToolbar = finder.castView(view, R.id.company_route_toolbar, "field 'companyRouteToolbar'");
    view = finder.findRequiredView(source, R.id.company_route_recycler, "field 'companyRouteRecycler'");
    target.companyRouteRecycler = finder.castView(view, R.id.company_route_recycler, "field 'companyRouteRecycler'");
  }

  @Override public void unbind(T target) {
    target.companyRouteToolbar = null;
    target.companyRouteRecycler = null;
  }
}
