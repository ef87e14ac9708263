/*
 * Binds the nine view fields of an ItemHolder, the row used for entries whose rStatus is 3, and
 * releases them in unbind. bind walks the ids in a fixed order and casts each found view to its
 * field's type, so a layout view whose widget type differs from its field fails here rather than
 * later in onBindViewHolder.
 */
package com.ralrevel.aabus.view.adpater;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralrevel.aabus.R;

public class FragmentTicketPassAdapter$ItemHolder$$ViewBinder<T extends FragmentTicketPassAdapter.ItemHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the row's root view, handed over by ButterKnife.bind in the holder constructor;
     * each lookup searches beneath it for the view carrying that id.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ticket_pass_item_rName, "field 'ticketPassItemRName'");
        target.ticketPassItemRName = finder.castView(view, R.id.ticket_pass_item_rName, "field 'ticketPassItemRName'");
        view = finder.findRequiredView(source, R.id.ticket_pass_item_bcName, "field 'ticketPassItemBcName'");
        target.ticketPassItemBcName = finder.castView(view, R.id.ticket_pass_item_bcName, "field 'ticketPassItemBcName'");
        view = finder.findRequiredView(source, R.id.ticket_pass_item_reserved, "field 'ticketPassItemReserved'");
        target.ticketPassItemReserved = finder.castView(view, R.id.ticket_pass_item_reserved, "field 'ticketPassItemReserved'");
        view = finder.findRequiredView(source, R.id.ticket_pass_item_xlSt, "field 'ticketPassItemXlSt'");
        target.ticketPassItemXlSt = finder.castView(view, R.id.ticket_pass_item_xlSt, "field 'ticketPassItemXlSt'");
        view = finder.findRequiredView(source, R.id.ticket_pass_item_xlEt, "field 'ticketPassItemXlEt'");
        target.ticketPassItemXlEt = finder.castView(view, R.id.ticket_pass_item_xlEt, "field 'ticketPassItemXlEt'");
        view = finder.findRequiredView(source, R.id.ticket_pass_item_show_ticket, "field 'ticketPassItemShowTicket'");
        target.ticketPassItemShowTicket = finder.castView(view, R.id.ticket_pass_item_show_ticket, "field 'ticketPassItemShowTicket'");
        view = finder.findRequiredView(source, R.id.ticket_pass_item_show_car, "field 'ticketPassItemShowCar'");
        target.ticketPassItemShowCar = finder.castView(view, R.id.ticket_pass_item_show_car, "field 'ticketPassItemShowCar'");
        view = finder.findRequiredView(source, R.id.ticket_pass_item_state, "field 'ticketPassItemState'");
        target.ticketPassItemState = finder.castView(view, R.id.ticket_pass_item_state, "field 'ticketPassItemState'");
        // The mask is bound as a LinearLayout container; the adapter toggles its visibility and
        // click listener according to the entry's state.
        view = finder.findRequiredView(source, R.id.ticket_pass_item_mask, "field 'ticketPassItemMask'");
        target.ticketPassItemMask = finder.castView(view, R.id.ticket_pass_item_mask, "field 'ticketPassItemMask'");
    }

    /**
     * Clearing all nine fields lets the detached row views be released even while the holder
     * object itself is still referenced.
     */
    @Override
    public void unbind(T target) {
        target.ticketPassItemRName = null;
        target.ticketPassItemBcName = null;
        target.ticketPassItemReserved = null;
        target.ticketPassItemXlSt = null;
        target.ticketPassItemXlEt = null;
        target.ticketPassItemShowTicket = null;
        target.ticketPassItemShowCar = null;
        target.ticketPassItemState = null;
        target.ticketPassItemMask = null;
    }
}
