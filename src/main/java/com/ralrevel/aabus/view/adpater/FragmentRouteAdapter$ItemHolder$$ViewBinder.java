/*
 * Fills a FragmentRouteAdapter.ItemHolder's six TextView fields from the route row layout when
 * ButterKnife.bind runs in its constructor, and nulls them in unbind.
 */
package com.ralrevel.aabus.view.adpater;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralrevel.aabus.R;

public class FragmentRouteAdapter$ItemHolder$$ViewBinder<T extends FragmentRouteAdapter.ItemHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * If an id is missing, findRequiredView throws and names the field. castView then turns each
     * view it finds into the field's TextView type.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.route_name, "field 'routeName'");
        target.routeName = finder.castView(view, R.id.route_name, "field 'routeName'");
        view = finder.findRequiredView(source, R.id.route_start, "field 'routeStart'");
        target.routeStart = finder.castView(view, R.id.route_start, "field 'routeStart'");
        view = finder.findRequiredView(source, R.id.route_slc, "field 'routeSlc'");
        target.routeSlc = finder.castView(view, R.id.route_slc, "field 'routeSlc'");
        view = finder.findRequiredView(source, R.id.route_end, "field 'routeEnd'");
        target.routeEnd = finder.castView(view, R.id.route_end, "field 'routeEnd'");
        view = finder.findRequiredView(source, R.id.route_time, "field 'routeTime'");
        target.routeTime = finder.castView(view, R.id.route_time, "field 'routeTime'");
        // The route_direct id feeds routeUpdown, so the layout id and the field name differ. The
        // error text quotes the field name.
        view = finder.findRequiredView(source, R.id.route_direct, "field 'routeUpdown'");
        target.routeUpdown = finder.castView(view, R.id.route_direct, "field 'routeUpdown'");
    }

    /**
     * Drops the six references that bind assigned.
     */
    @Override public void unbind(T target) {
        target.routeName = null;
        target.routeStart = null;
        target.routeSlc = null;
        target.routeEnd = null;
        target.routeTime = null;
        target.routeUpdown = null;
    }
}
