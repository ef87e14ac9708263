/*
 * Attaches the four views of a CompanyRouteDetailBcAdapter.ItemHolder, three TextViews and one
 * ImageView, found by id, and detaches them in unbind by setting the fields to null.
 */
package com.ralrevel.aabus.view.adpater;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralrevel.aabus.R;

public class CompanyRouteDetailBcAdapter$ItemHolder$$ViewBinder<T extends CompanyRouteDetailBcAdapter.ItemHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView stops binding if the id is missing, and castView then checks the view
        // type. The quoted field name identifies the holder field in either failure message.
        target.companyRouteDetailBcItemStart = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.company_route_detail_bc_item_start, "field 'companyRouteDetailBcItemStart'"),
                R.id.company_route_detail_bc_item_start,
                "field 'companyRouteDetailBcItemStart'");
        target.companyRouteDetailBcItemEnd = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.company_route_detail_bc_item_end, "field 'companyRouteDetailBcItemEnd'"),
                R.id.company_route_detail_bc_item_end,
                "field 'companyRouteDetailBcItemEnd'");
        target.companyRouteDetailBcItemName = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.company_route_detail_bc_item_name, "field 'companyRouteDetailBcItemName'"),
                R.id.company_route_detail_bc_item_name,
                "field 'companyRouteDetailBcItemName'");
        // The description string quotes the underscore field name exactly as it is declared in the
        // holder.
        target.company_route_detail_bc_item_select = (ImageView) finder.castView((View) finder.findRequiredView(source,
                R.id.company_route_detail_bc_item_select, "field 'company_route_detail_bc_item_select'"),
                R.id.company_route_detail_bc_item_select,
                "field 'company_route_detail_bc_item_select'");
    }

    @Override
    public void unbind(T target) {
        // Every field that bind sets is reset to null here, so the holder no longer keeps its
        // views.
        target.companyRouteDetailBcItemStart = null;
        target.companyRouteDetailBcItemEnd = null;
        target.companyRouteDetailBcItemName = null;
        target.company_route_detail_bc_item_select = null;
    }
}
