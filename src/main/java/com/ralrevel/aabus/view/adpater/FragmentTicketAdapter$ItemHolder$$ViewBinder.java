/*
 * Connects a ticket row holder to its layout. bind finds each of the nine views by id in the
 * source, casts it to the type of the holder's field and stores it there, and unbind nulls the
 * same nine fields. The two methods must stay in step, so any field added to the holder needs a
 * lookup here and a matching reset in unbind.
 */
package com.ralrevel.aabus.view.adpater;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralrevel.aabus.R;

public class FragmentTicketAdapter$ItemHolder$$ViewBinder<T extends FragmentTicketAdapter.ItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One variable is reused for every lookup. Each view is found first and then cast, so a
    // missing id and a wrong widget type are reported separately, and each report names the field.
    View view;
    view = finder.findRequiredView(source, R.id.ticket_item_date, "field 'ticketItemDate'");
    target.ticketItemDate = (TextView) finder.castView(view, R.id.ticket_item_date, "field 'ticketItemDate'");
    view = finder.findRequiredView(source, R.id.ticket_item_st, "field 'ticketItemSt'");
    target.ticketItemSt = (TextView) finder.castView(view, R.id.ticket_item_st, "field 'ticketItemSt'");
    view = finder.findRequiredView(source, R.id.ticket_item_bcName, "field 'ticketItemBcName'");
    target.ticketItemBcName = (TextView) finder.castView(view, R.id.ticket_item_bcName, "field 'ticketItemBcName'");
    view = finder.findRequiredView(source, R.id.ticket_item_carNo, "field 'ticketItemCarNo'");
    target.ticketItemCarNo = (TextView) finder.castView(view, R.id.ticket_item_carNo, "field 'ticketItemCarNo'");
    view = finder.findRequiredView(source, R.id.ticket_item_xlSt, "field 'ticketItemXlSt'");
    target.ticketItemXlSt = (TextView) finder.castView(view, R.id.ticket_item_xlSt, "field 'ticketItemXlSt'");
    view = finder.findRequiredView(source, R.id.ticket_item_xlEt, "field 'ticketItemXlEt'");
    target.ticketItemXlEt = (TextView) finder.castView(view, R.id.ticket_item_xlEt, "field 'ticketItemXlEt'");
    view = finder.findRequiredView(source, R.id.ticket_item_month_img, "field 'ticketItemMonthImg'");
    // This is the only view that is not text: the month marker must be an ImageView under this id,
    // or the cast step fails.
    target.ticketItemMonthImg = (ImageView) finder.castView(view, R.id.ticket_item_month_img, "field 'ticketItemMonthImg'");
    view = finder.findRequiredView(source, R.id.ticket_item_show_ticket, "field 'ticketItemShowTicket'");
    target.ticketItemShowTicket = (TextView) finder.castView(view, R.id.ticket_item_show_ticket, "field 'ticketItemShowTicket'");
    view = finder.findRequiredView(source, R.id.ticket_item_show_line, "field 'ticketItemShowLine'");
    target.ticketItemShowLine = (TextView) finder.castView(view, R.id.ticket_item_show_line, "field 'ticketItemShowLine'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field drops the holder's references to the inflated views.
    target.ticketItemDate = null;
    target.ticketItemSt = null;
    target.ticketItemBcName = null;
    target.ticketItemCarNo = null;
    target.ticketItemXlSt = null;
    target.ticketItemXlEt = null;
    target.ticketItemMonthImg = null;
    target.ticketItemShowTicket = null;
    target.ticketItemShowLine = null;
  }
}
