/*
 * Looks up the three header views of a CompanyRouteAdapter.HeaderHolder by resource id, casts each
 * one to its field type and stores it in the holder, then sets those fields back to null in
 * unbind.
 */
package com.ralrevel.aabus.view.adpater;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralrevel.aabus.R;

public class CompanyRouteAdapter$HeaderHolder$$ViewBinder<T extends CompanyRouteAdapter.HeaderHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails if the layout has no view with the id, and castView fails if the
        // view has the wrong type. The quoted field name identifies the holder field in either
        // failure message.
        target.mCompanyRouteNone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.company_route_none, "field 'mCompanyRouteNone'"), R.id.company_route_none, "field 'mCompanyRouteNone'");
        target.mCompanyRouteSearch = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.company_route_search, "field 'mCompanyRouteSearch'"), R.id.company_route_search, "field 'mCompanyRouteSearch'");
        target.mCompanyRouteCustom = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.company_route_custom, "field 'mCompanyRouteCustom'"), R.id.company_route_custom, "field 'mCompanyRouteCustom'");
    }

    @Override
    public void unbind(T target) {
        target.mCompanyRouteNone = null;
        target.mCompanyRouteSearch = null;
        target.mCompanyRouteCustom = null;
    }
}
