/*
 * Connects the ticket dialog's five views to a TicketShowDialogActivity and releases them. bind
 * looks up each view by id, casts it and stores it, throwing if one is missing from the layout.
 * The outer frame also gets a debounced click listener that calls onViewClicked, which closes the
 * dialog. unbind nulls all five fields.
 */
package com.ralrevel.aabus.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralrevel.aabus.R;

public class TicketShowDialogActivity$$ViewBinder<T extends TicketShowDialogActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ticket_show_tCode, "field 'ticketShowTCode'");
    target.ticketShowTCode = finder.castView(view, R.id.ticket_show_tCode, "field 'ticketShowTCode'");
    view = finder.findRequiredView(source, R.id.ticket_show_layout, "field 'ticketShowLayout' and method 'onViewClicked'");
    target.ticketShowLayout = finder.castView(view, R.id.ticket_show_layout, "field 'ticketShowLayout'");
    // The listener is attached to the whole frame, so a tap anywhere on it triggers the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.ticket_show_info, "field 'ticketShowInfo'");
    target.ticketShowInfo = finder.castView(view, R.id.ticket_show_info, "field 'ticketShowInfo'");
    view = finder.findRequiredView(source, R.id.ticket_show_icon, "field 'ticketShowIcon'");
    target.ticketShowIcon = finder.castView(view, R.id.ticket_show_icon, "field 'ticketShowIcon'");
    view = finder.findRequiredView(source, R.id.ticket_show_icon_layout, "field 'ticketShowIconLayout'");
    target.ticketShowIconLayout = finder.castView(view, R.id.ticket_show_icon_layout, "field 'ticketShowIconLayout'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the frame's click listener stays in place.
    target.ticketShowTCode = null;
    target.ticketShowLayout = null;
    target.ticketShowInfo = null;
    target.ticketShowIcon = null;
    target.ticketShowIconLayout = null;
  }
}
