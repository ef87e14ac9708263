/*
 * Binds the seven views of a StationHolder row, the fallback row for entries whose rStatus is
 * neither 2 nor 3, and nulls them on unbind. Its extra ticketPassStationSet view carries the click
 * that the adapter routes to onStationSet.
 */
package com.ralrevel.aabus.view.adpater;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralrevel.aabus.R;

public class FragmentTicketPassAdapter$StationHolder$$ViewBinder<T extends FragmentTicketPassAdapter.StationHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Lookups run under source, the row root given by ButterKnife.bind in the holder constructor;
     * a missing id stops binding with an error that quotes the field name.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ticket_pass_station_rName, "field 'ticketPassStationRName'");
        target.ticketPassStationRName = finder.castView(view, R.id.ticket_pass_station_rName, "field 'ticketPassStationRName'");
        view = finder.findRequiredView(source, R.id.ticket_pass_station_bcName, "field 'ticketPassStationBcName'");
        target.ticketPassStationBcName = finder.castView(view, R.id.ticket_pass_station_bcName, "field 'ticketPassStationBcName'");
        view = finder.findRequiredView(source, R.id.ticket_pass_station_xlSt, "field 'ticketPassStationXlSt'");
        target.ticketPassStationXlSt = finder.castView(view, R.id.ticket_pass_station_xlSt, "field 'ticketPassStationXlSt'");
        view = finder.findRequiredView(source, R.id.ticket_pass_station_xlEt, "field 'ticketPassStationXlEt'");
        target.ticketPassStationXlEt = finder.castView(view, R.id.ticket_pass_station_xlEt, "field 'ticketPassStationXlEt'");
        // The set view is cast to the TextView type declared on the field, so swapping it for
        // another widget in the layout requires changing the field type too.
        view = finder.findRequiredView(source, R.id.ticket_pass_station_set, "field 'ticketPassStationSet'");
        target.ticketPassStationSet = finder.castView(view, R.id.ticket_pass_station_set, "field 'ticketPassStationSet'");
        view = finder.findRequiredView(source, R.id.ticket_pass_station_state, "field 'ticketPassStationState'");
        target.ticketPassStationState = finder.castView(view, R.id.ticket_pass_station_state, "field 'ticketPassStationState'");
        view = finder.findRequiredView(source, R.id.ticket_pass_station_mask, "field 'ticketPassStationMask'");
        target.ticketPassStationMask = finder.castView(view, R.id.ticket_pass_station_mask, "field 'ticketPassStationMask'");
    }

    /**
     * Nulling the seven fields breaks the holder's hold on its views; the adapter must not touch
     * them after this runs.
     */
    @Override
    public void unbind(T target) {
        target.ticketPassStationRName = null;
        target.ticketPassStationBcName = null;
        target.ticketPassStationXlSt = null;
        target.ticketPassStationXlEt = null;
        target.ticketPassStationSet = null;
        target.ticketPassStationState = null;
        target.ticketPassStationMask = null;
    }
}
