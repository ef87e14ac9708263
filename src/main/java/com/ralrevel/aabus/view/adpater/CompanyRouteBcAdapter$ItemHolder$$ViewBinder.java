/*
 * Looks up the four text views of a CompanyRouteBcAdapter row (name, start, end and mark) and
 * stores them in the ItemHolder fields. unbind sets them back to null. ItemHolder runs bind from
 * its constructor with its row view as the source.
 */
package com.ralrevel.aabus.view.adpater;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralrevel.aabus.R;

public class CompanyRouteBcAdapter$ItemHolder$$ViewBinder<T extends CompanyRouteBcAdapter.ItemHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup fails, naming the quoted field, if the row layout lacks the id, and castView
     * checks that the view is a TextView. A layout that no longer matches the holder is therefore
     * caught when the holder is built.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.company_route_bc_item_name, "field 'companyRouteBcItemName'");
        target.companyRouteBcItemName = (TextView) finder.castView(view, R.id.company_route_bc_item_name, "field 'companyRouteBcItemName'");
        view = finder.findRequiredView(source, R.id.company_route_bc_item_start, "field 'companyRouteBcItemStart'");
        target.companyRouteBcItemStart = (TextView) finder.castView(view, R.id.company_route_bc_item_start, "field 'companyRouteBcItemStart'");
        view = finder.findRequiredView(source, R.id.company_route_bc_item_end, "field 'companyRouteBcItemEnd'");
        target.companyRouteBcItemEnd = (TextView) finder.castView(view, R.id.company_route_bc_item_end, "field 'companyRouteBcItemEnd'");
        view = finder.findRequiredView(source, R.id.company_route_bc_item_mark, "field 'companyRouteBcItemMark'");
        target.companyRouteBcItemMark = (TextView) finder.castView(view, R.id.company_route_bc_item_mark, "field 'companyRouteBcItemMark'");
    }

    /**
     * Clears each field bind sets, so the holder keeps no view references; any field added to bind
     * needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        target.companyRouteBcItemName = null;
        target.companyRouteBcItemStart = null;
        target.companyRouteBcItemEnd = null;
        target.companyRouteBcItemMark = null;
    }
}
