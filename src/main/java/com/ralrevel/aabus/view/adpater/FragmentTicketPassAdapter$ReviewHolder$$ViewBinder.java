/*
 * Binds the six views of a ReviewHolder row, used for entries with rStatus 2, and nulls them on
 * unbind. Unlike the item row it has no show-ticket or show-car views, only rname, bcName, the
 * xlSt and xlEt lines, the state text and its mask.
 */
package com.ralrevel.aabus.view.adpater;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralrevel.aabus.R;

public class FragmentTicketPassAdapter$ReviewHolder$$ViewBinder<T extends FragmentTicketPassAdapter.ReviewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * The local view variable is reused by each find-then-cast pair, so every find must come
     * directly before its own cast; the pairs themselves can run in any order.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ticket_pass_review_rName, "field 'ticketPassReviewRName'");
        target.ticketPassReviewRName = finder.castView(view, R.id.ticket_pass_review_rName, "field 'ticketPassReviewRName'");
        view = finder.findRequiredView(source, R.id.ticket_pass_review_bcName, "field 'ticketPassReviewBcName'");
        target.ticketPassReviewBcName = finder.castView(view, R.id.ticket_pass_review_bcName, "field 'ticketPassReviewBcName'");
        view = finder.findRequiredView(source, R.id.ticket_pass_review_xlSt, "field 'ticketPassReviewXlSt'");
        target.ticketPassReviewXlSt = finder.castView(view, R.id.ticket_pass_review_xlSt, "field 'ticketPassReviewXlSt'");
        view = finder.findRequiredView(source, R.id.ticket_pass_review_xlEt, "field 'ticketPassReviewXlEt'");
        target.ticketPassReviewXlEt = finder.castView(view, R.id.ticket_pass_review_xlEt, "field 'ticketPassReviewXlEt'");
        view = finder.findRequiredView(source, R.id.ticket_pass_review_state, "field 'ticketPassReviewState'");
        target.ticketPassReviewState = finder.castView(view, R.id.ticket_pass_review_state, "field 'ticketPassReviewState'");
        view = finder.findRequiredView(source, R.id.ticket_pass_review_mask, "field 'ticketPassReviewMask'");
        target.ticketPassReviewMask = finder.castView(view, R.id.ticket_pass_review_mask, "field 'ticketPassReviewMask'");
    }

    /**
     * Every field assigned in bind is reset here, one for one, so the holder no longer points at
     * the row's views.
     */
    @Override
    public void unbind(T target) {
        target.ticketPassReviewRName = null;
        target.ticketPassReviewBcName = null;
        target.ticketPassReviewXlSt = null;
        target.ticketPassReviewXlEt = null;
        target.ticketPassReviewState = null;
        target.ticketPassReviewMask = null;
    }
}
