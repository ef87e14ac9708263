/*
 * Fills the six view fields of a CompanyRouteAdapter.ItemHolder from the item view: five TextViews
 * and one nested RecyclerView. bind must run before the adapter writes to these fields, and unbind
 * sets every one of them back to null so the holder no longer keeps the views.
 */
package com.ralrevel.aabus.view.adpater;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralrevel.aabus.R;

public class CompanyRouteAdapter$ItemHolder$$ViewBinder<T extends CompanyRouteAdapter.ItemHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup passes the same id and field description twice. findRequiredView uses them
        // to reject a layout that lacks the id, and castView uses them to report a view of the
        // wrong type.
        target.companyRouteName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.company_route_name,
                "field 'companyRouteName'"), R.id.company_route_name,
                "field 'companyRouteName'");
        target.companyRouteStart = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.company_route_start,
                "field 'companyRouteStart'"), R.id.company_route_start,
                "field 'companyRouteStart'");
        target.companyRouteSlc = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.company_route_slc,
                "field 'companyRouteSlc'"), R.id.company_route_slc,
                "field 'companyRouteSlc'");
        target.companyRouteEnd = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.company_route_end,
                "field 'companyRouteEnd'"), R.id.company_route_end,
                "field 'companyRouteEnd'");
        target.companyRouteTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.company_route_time,
                "field 'companyRouteTime'"), R.id.company_route_time,
                "field 'companyRouteTime'");
        // The nested RecyclerView gets no adapter or layout manager here;
        // CompanyRouteAdapter.bindItemHolder sets both on every bind.
        target.companyRouteBcRecycler = (RecyclerView) finder.castView((View) finder
                        .findRequiredView(source, R.id.company_route_bc_recycler, "field 'companyRouteBcRecycler'"),
                R.id.company_route_bc_recycler,
                "field 'companyRouteBcRecycler'");
    }

    @Override
    public void unbind(T target) {
        // Clearing mirrors bind field by field, so a field added to bind needs a matching null
        // here.
        target.companyRouteName = null;
        target.companyRouteStart = null;
        target.companyRouteSlc = null;
        target.companyRouteEnd = null;
        target.companyRouteTime = null;
        target.companyRouteBcRecycler = null;
    }
}
