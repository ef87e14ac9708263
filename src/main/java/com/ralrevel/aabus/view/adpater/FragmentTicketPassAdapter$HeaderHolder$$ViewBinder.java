/*
 * Fills the six view fields of a HeaderHolder from the header row when ButterKnife.bind runs in
 * the holder constructor, and nulls the same six fields in unbind. Each field follows one pattern:
 * find the view by id under the row root, then cast it to the field's declared type.
 */
package com.ralrevel.aabus.view.adpater;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralrevel.aabus.R;

public class FragmentTicketPassAdapter$HeaderHolder$$ViewBinder<T extends FragmentTicketPassAdapter.HeaderHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * The quoted string only names the target field in the error raised when a view is missing or
     * has the wrong type; it has no effect on a successful bind.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ticket_head_cardNo, "field 'ticketHeadCardNo'");
        target.ticketHeadCardNo = finder.castView(view, R.id.ticket_head_cardNo, "field 'ticketHeadCardNo'");
        view = finder.findRequiredView(source, R.id.ticket_head_company_icon, "field 'ticketHeadCompanyIcon'");
        target.ticketHeadCompanyIcon = finder.castView(view, R.id.ticket_head_company_icon, "field 'ticketHeadCompanyIcon'");
        view = finder.findRequiredView(source, R.id.ticket_head_name, "field 'ticketHeadName'");
        target.ticketHeadName = finder.castView(view, R.id.ticket_head_name, "field 'ticketHeadName'");
        view = finder.findRequiredView(source, R.id.ticket_head_company_name, "field 'ticketHeadCompanyName'");
        target.ticketHeadCompanyName = finder.castView(view, R.id.ticket_head_company_name, "field 'ticketHeadCompanyName'");
        view = finder.findRequiredView(source, R.id.ticket_head_look_route, "field 'ticketHeadLookRoute'");
        target.ticketHeadLookRoute = finder.castView(view, R.id.ticket_head_look_route, "field 'ticketHeadLookRoute'");
        view = finder.findRequiredView(source, R.id.ticket_head_dep, "field 'ticketHeadDep'");
        target.ticketHeadDep = finder.castView(view, R.id.ticket_head_dep, "field 'ticketHeadDep'");
    }

    /**
     * unbind must null every field that bind sets, so a field added to HeaderHolder needs a
     * matching line in both methods.
     */
    @Override
    public void unbind(T target) {
        target.ticketHeadCardNo = null;
        target.ticketHeadCompanyIcon = null;
        target.ticketHeadName = null;
        target.ticketHeadCompanyName = null;
        target.ticketHeadLookRoute = null;
        target.ticketHeadDep = null;
    }
}
