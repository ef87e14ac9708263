/*
 * Connects the empty-state row holder to its layout. bind looks up the buy button and the message
 * text by id in the source, casts each one and stores it on the holder, and unbind sets both
 * fields back to null.
 */
package com.ralrevel.aabus.view.adpater;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralrevel.aabus.R;

public class FragmentTicketAdapter$EmptyHolder$$ViewBinder<T extends FragmentTicketAdapter.EmptyHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This lookup is required: the quoted field name appears in the error ButterKnife reports when
    // the id is absent.
    view = finder.findRequiredView(source, R.id.ticket_empty_buy, "field 'ticketEmptyBuy'");
    target.ticketEmptyBuy = (Button) finder.castView(view, R.id.ticket_empty_buy, "field 'ticketEmptyBuy'");
    view = finder.findRequiredView(source, R.id.ticket_empty_msg, "field 'ticketEmptyMsg'");
    target.ticketEmptyMsg = (TextView) finder.castView(view, R.id.ticket_empty_msg, "field 'ticketEmptyMsg'");
  }

  @Override
  public void unbind(T target) {
    target.ticketEmptyBuy = null;
    target.ticketEmptyMsg = null;
  }
}
