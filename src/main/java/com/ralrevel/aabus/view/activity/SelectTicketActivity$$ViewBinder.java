/*
 * Connects SelectTicketActivity to its layout. bind looks up six required views by id and casts
 * each into the matching field of the target. For the license and confirm views it also attaches
 * click listeners that forward to onViewClicked. unbind clears those same six fields, so the
 * activity no longer refers to the view tree once it is unbound.
 */
package com.ralrevel.aabus.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralrevel.aabus.R;

public class SelectTicketActivity$$ViewBinder<T extends SelectTicketActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is absent from the
        // layout, so binding stops there rather than leaving a null field behind.
        view = finder.findRequiredView(source, R.id.select_ticket_date, "field 'selectTicketDate'");
        target.selectTicketDate = finder.castView(view, R.id.select_ticket_date, "field 'selectTicketDate'");
        view = finder.findRequiredView(source, R.id.select_ticket_month, "field 'selectTicketMonth'");
        target.selectTicketMonth = finder.castView(view, R.id.select_ticket_month, "field 'selectTicketMonth'");
        view = finder.findRequiredView(source, R.id.select_ticket_license, "field 'selectTicketLicense' and method 'onViewClicked'");
        target.selectTicketLicense = finder.castView(view, R.id.select_ticket_license, "field 'selectTicketLicense'");
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so a quick double tap on the license link reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.select_ticket_price, "field 'selectTicketPrice'");
        target.selectTicketPrice = finder.castView(view, R.id.select_ticket_price, "field 'selectTicketPrice'");
        view = finder.findRequiredView(source, R.id.select_ticket_fare, "field 'selectTicketFare'");
        target.selectTicketFare = finder.castView(view, R.id.select_ticket_fare, "field 'selectTicketFare'");
        view = finder.findRequiredView(source, R.id.select_ticket_sure, "field 'selectTicketSure' and method 'onViewClicked'");
        target.selectTicketSure = finder.castView(view, R.id.select_ticket_sure, "field 'selectTicketSure'");
        // The confirm view shares the same onViewClicked as the license view; the method tells
        // them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Every field assigned in bind is cleared here, so a view added to bind needs a matching
        // line in this method.
        target.selectTicketDate = null;
        target.selectTicketMonth = null;
        target.selectTicketLicense = null;
        target.selectTicketPrice = null;
        target.selectTicketFare = null;
        target.selectTicketSure = null;
    }
}
