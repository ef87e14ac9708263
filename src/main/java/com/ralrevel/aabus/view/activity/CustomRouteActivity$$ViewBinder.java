/*
 * Connects CustomRouteActivity's view fields to the inflated layout and later removes those links.
 * bind looks up ten ids through the finder, casts each view to its field's type and stores it on
 * the target. Six of those views also get a click listener that forwards to the target's single
 * onViewClicked, which tells them apart by id. unbind is meant to follow bind and sets every field
 * back to null.
 */
package com.ralrevel.aabus.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralrevel.aabus.R;

public class CustomRouteActivity$$ViewBinder<T extends CustomRouteActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The one local view variable is reused for every id; each view is stored on its field
        // before its listener is attached.
        view = finder.findRequiredView(source, R.id.custom_route_look, "field 'customRouteLook' and method 'onViewClicked'");
        target.customRouteLook = finder.castView(view, R.id.custom_route_look, "field 'customRouteLook'");
        // The debouncing listener ignores a click that arrives while an earlier one is still being
        // handled, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.custom_route_work_time, "field 'customRouteWorkTime' and method 'onViewClicked'");
        target.customRouteWorkTime = finder.castView(view, R.id.custom_route_work_time, "field 'customRouteWorkTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.custom_route_closing_time, "field 'customRouteClosingTime' and method 'onViewClicked'");
        target.customRouteClosingTime = finder.castView(view, R.id.custom_route_closing_time, "field 'customRouteClosingTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.custom_route_submit, "field 'customRouteSubmit' and method 'onViewClicked'");
        target.customRouteSubmit = finder.castView(view, R.id.custom_route_submit, "field 'customRouteSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The start and end input fields get fields only and no click listener; their behaviour
        // comes from the text watchers the activity adds itself.
        view = finder.findRequiredView(source, R.id.custom_route_begin, "field 'customRouteBegin'");
        target.customRouteBegin = finder.castView(view, R.id.custom_route_begin, "field 'customRouteBegin'");
        view = finder.findRequiredView(source, R.id.custom_route_end, "field 'customRouteEnd'");
        target.customRouteEnd = finder.castView(view, R.id.custom_route_end, "field 'customRouteEnd'");
        view = finder.findRequiredView(source, R.id.custom_route_license, "field 'customRouteLicense' and method 'onViewClicked'");
        target.customRouteLicense = finder.castView(view, R.id.custom_route_license, "field 'customRouteLicense'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.custom_route_map, "field 'customRouteMap' and method 'onViewClicked'");
        target.customRouteMap = finder.castView(view, R.id.custom_route_map, "field 'customRouteMap'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Both suggestion lists are bound as fields only; the activity gives them their adapter
        // and layout managers.
        view = finder.findRequiredView(source, R.id.custom_route_begin_recycler, "field 'customRouteBeginRecycler'");
        target.customRouteBeginRecycler = finder.castView(view, R.id.custom_route_begin_recycler, "field 'customRouteBeginRecycler'");
        view = finder.findRequiredView(source, R.id.custom_route_end_recycler, "field 'customRouteEndRecycler'");
        target.customRouteEndRecycler = finder.castView(view, R.id.custom_route_end_recycler, "field 'customRouteEndRecycler'");
    }

    @Override
    public void unbind(T target) {
        target.customRouteLook = null;
        target.customRouteWorkTime = null;
        target.customRouteClosingTime = null;
        target.customRouteSubmit = null;
        target.customRouteBegin = null;
        target.customRouteEnd = null;
        target.customRouteLicense = null;
        target.customRouteMap = null;
        target.customRouteBeginRecycler = null;
        target.customRouteEndRecycler = null;
    }
}
