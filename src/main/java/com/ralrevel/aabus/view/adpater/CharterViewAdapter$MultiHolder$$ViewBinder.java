/*
 * Connects a CharterViewAdapter.MultiHolder to the views of its inflated item. bind looks up each
 * required id in source through the Finder, casts the view to the field's declared type and stores
 * it on the holder. unbind sets the same eight fields back to null. bind has to run before any
 * field is read, and after unbind every field reads null.
 */
package com.ralrevel.aabus.view.adpater;

import android.view.View;

import butterknife.ButterKnife;

import com.ralrevel.aabus.R;

/**
 * Typed on the holder, so the field writes below reach MultiHolder's package-private fields
 * directly.
 */
public class CharterViewAdapter$MultiHolder$$ViewBinder<T extends CharterViewAdapter.MultiHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for every lookup; each find and cast pair is independent of the
        // others, so their order does not matter.
        View view;
        // The description string names the field in what ButterKnife reports when the id is absent
        // from source.
        view = finder.findRequiredView(source, R.id.charter_multi_title_left, "field 'charterMultiTitleLeft'");
        target.charterMultiTitleLeft = finder.castView(view, R.id.charter_multi_title_left, "field 'charterMultiTitleLeft'");
        view = finder.findRequiredView(source, R.id.charter_multi_title_right, "field 'charterMultiTitleRight'");
        target.charterMultiTitleRight = finder.castView(view, R.id.charter_multi_title_right, "field 'charterMultiTitleRight'");
        view = finder.findRequiredView(source, R.id.chartered_start_time, "field 'charteredStartTime'");
        target.charteredStartTime = finder.castView(view, R.id.chartered_start_time, "field 'charteredStartTime'");
        view = finder.findRequiredView(source, R.id.charter_multi_set_location_start, "field 'charterMultiSetLocationStart'");
        target.charterMultiSetLocationStart = finder.castView(view, R.id.charter_multi_set_location_start, "field 'charterMultiSetLocationStart'");
        view = finder.findRequiredView(source, R.id.charter_multi_set_location_pass_rv, "field 'charterMultiSetLocationPassRv'");
        target.charterMultiSetLocationPassRv = finder.castView(view, R.id.charter_multi_set_location_pass_rv, "field 'charterMultiSetLocationPassRv'");
        view = finder.findRequiredView(source, R.id.charter_multi_set_location_pass_rv_divide, "field 'charterMultiSetLocationPassRvDivide'");
        // The divider field is declared as a plain View, so the found view is assigned without a
        // cast.
        target.charterMultiSetLocationPassRvDivide = view;
        view = finder.findRequiredView(source, R.id.charter_multi_set_location_pass_add, "field 'charterMultiSetLocationPassAdd'");
        target.charterMultiSetLocationPassAdd = finder.castView(view, R.id.charter_multi_set_location_pass_add, "field 'charterMultiSetLocationPassAdd'");
        view = finder.findRequiredView(source, R.id.charter_multi_set_location_end, "field 'charterMultiSetLocationEnd'");
        target.charterMultiSetLocationEnd = finder.castView(view, R.id.charter_multi_set_location_end, "field 'charterMultiSetLocationEnd'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields bind set, so the holder keeps no references to the item views.
        target.charterMultiTitleLeft = null;
        target.charterMultiTitleRight = null;
        target.charteredStartTime = null;
        target.charterMultiSetLocationStart = null;
        target.charterMultiSetLocationPassRv = null;
        target.charterMultiSetLocationPassRvDivide = null;
        target.charterMultiSetLocationPassAdd = null;
        target.charterMultiSetLocationEnd = null;
    }
}
