/*
 * Looks up the message text and the button of the empty-list row by id and stores them in an
 * EmptyHolder, then clears both fields in unbind so the holder no longer refers to those views.
 */
package com.ralrevel.aabus.view.adpater;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralrevel.aabus.R;

public class FragmentTicketPassAdapter$EmptyHolder$$ViewBinder<T extends FragmentTicketPassAdapter.EmptyHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error quoting the field name if the id is absent from the
        // row, so the layout must contain both views.
        view = finder.findRequiredView(source, R.id.ticket_pass_msg, "field 'ticketPassMsg'");
        target.ticketPassMsg = finder.castView(view, R.id.ticket_pass_msg, "field 'ticketPassMsg'");
        view = finder.findRequiredView(source, R.id.ticket_pass_btn, "field 'ticketPassBtn'");
        target.ticketPassBtn = finder.castView(view, R.id.ticket_pass_btn, "field 'ticketPassBtn'");
    }

    @Override
    public void unbind(T target) {
        target.ticketPassMsg = null;
        target.ticketPassBtn = null;
    }
}
