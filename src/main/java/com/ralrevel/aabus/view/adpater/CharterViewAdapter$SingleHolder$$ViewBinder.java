/*
 * Connects a CharterViewAdapter.SingleHolder to its item views. bind resolves eight required ids
 * in source through the Finder, casts each view to its field's type and stores it. unbind nulls
 * the same fields. The start, via-point, end and start-time ids match those of the multi-day
 * binder, and this binder adds the two back views that the adapter toggles.
 */
package com.ralrevel.aabus.view.adpater;

import android.view.View;

import butterknife.ButterKnife;

import com.ralrevel.aabus.R;

/**
 * Typed on SingleHolder, whose package-private fields are written directly below.
 */
public class CharterViewAdapter$SingleHolder$$ViewBinder<T extends CharterViewAdapter.SingleHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each find and cast pair is self-contained, so reordering these pairs changes nothing.
        view = finder.findRequiredView(source, R.id.charter_multi_set_location_start, "field 'charterMultiSetLocationStart'");
        target.charterMultiSetLocationStart = finder.castView(view, R.id.charter_multi_set_location_start, "field 'charterMultiSetLocationStart'");
        view = finder.findRequiredView(source, R.id.charter_multi_set_location_pass_rv, "field 'charterMultiSetLocationPassRv'");
        target.charterMultiSetLocationPassRv = finder.castView(view, R.id.charter_multi_set_location_pass_rv, "field 'charterMultiSetLocationPassRv'");
        view = finder.findRequiredView(source, R.id.charter_multi_set_location_pass_rv_divide, "field 'charterMultiSetLocationPassRvDivide'");
        // The divider is declared as a plain View, so no cast is needed.
        target.charterMultiSetLocationPassRvDivide = view;
        view = finder.findRequiredView(source, R.id.charter_multi_set_location_pass_add, "field 'charterMultiSetLocationPassAdd'");
        target.charterMultiSetLocationPassAdd = finder.castView(view, R.id.charter_multi_set_location_pass_add, "field 'charterMultiSetLocationPassAdd'");
        view = finder.findRequiredView(source, R.id.charter_multi_set_location_end, "field 'charterMultiSetLocationEnd'");
        target.charterMultiSetLocationEnd = finder.castView(view, R.id.charter_multi_set_location_end, "field 'charterMultiSetLocationEnd'");
        view = finder.findRequiredView(source, R.id.chartered_start_time, "field 'charteredStartTime'");
        target.charteredStartTime = finder.castView(view, R.id.chartered_start_time, "field 'charteredStartTime'");
        // These two back views are the only fields not shared with MultiHolder; onBindViewHolder
        // reads them to show and toggle the back time.
        view = finder.findRequiredView(source, R.id.charter_single_item_back_title, "field 'charterSingleItemBackTitle'");
        target.charterSingleItemBackTitle = finder.castView(view, R.id.charter_single_item_back_title, "field 'charterSingleItemBackTitle'");
        view = finder.findRequiredView(source, R.id.charter_single_item_back_time, "field 'charterSingleItemBackTime'");
        target.charterSingleItemBackTime = finder.castView(view, R.id.charter_single_item_back_time, "field 'charterSingleItemBackTime'");
    }

    @Override
    public void unbind(T target) {
        // Nulls the same eight fields bind assigned, releasing the holder's view references.
        target.charterMultiSetLocationStart = null;
        target.charterMultiSetLocationPassRv = null;
        target.charterMultiSetLocationPassRvDivide = null;
        target.charterMultiSetLocationPassAdd = null;
        target.charterMultiSetLocationEnd = null;
        target.charteredStartTime = null;
        target.charterSingleItemBackTitle = null;
        target.charterSingleItemBackTime = null;
    }
}
