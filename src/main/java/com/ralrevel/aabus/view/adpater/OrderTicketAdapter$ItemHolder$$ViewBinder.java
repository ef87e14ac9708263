/*
 * Fills the six views of an order-detail ticket row and releases them. bind looks up each view by
 * id with findRequiredView, which fails if the layout lacks it, then castView converts it to the
 * field's type, so a wrong view kind fails here rather than at first use. unbind nulls every
 * field, after which the holder must be bound again before its views are used.
 */
package com.ralrevel.aabus.view.adpater;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralrevel.aabus.R;

public class OrderTicketAdapter$ItemHolder$$ViewBinder<T extends OrderTicketAdapter.ItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_detail_ticket_date, "field 'orderDetailTicketDate'");
    target.orderDetailTicketDate = finder.castView(view, R.id.order_detail_ticket_date, "field 'orderDetailTicketDate'");
    view = finder.findRequiredView(source, R.id.order_detail_ticket_week, "field 'orderDetailTicketWeek'");
    target.orderDetailTicketWeek = finder.castView(view, R.id.order_detail_ticket_week, "field 'orderDetailTicketWeek'");
    view = finder.findRequiredView(source, R.id.order_detail_ticket_amt, "field 'orderDetailTicketAmt'");
    target.orderDetailTicketAmt = finder.castView(view, R.id.order_detail_ticket_amt, "field 'orderDetailTicketAmt'");
    view = finder.findRequiredView(source, R.id.order_detail_ticket_bg, "field 'orderDetailTicketBg'");
    target.orderDetailTicketBg = finder.castView(view, R.id.order_detail_ticket_bg, "field 'orderDetailTicketBg'");
    view = finder.findRequiredView(source, R.id.order_detail_ticket_select, "field 'orderDetailTicketSelect'");
    target.orderDetailTicketSelect = finder.castView(view, R.id.order_detail_ticket_select, "field 'orderDetailTicketSelect'");
    view = finder.findRequiredView(source, R.id.order_detail_ticket_tst, "field 'orderDetailTicketTst'");
    target.orderDetailTicketTst = finder.castView(view, R.id.order_detail_ticket_tst, "field 'orderDetailTicketTst'");
  }

  @Override
  public void unbind(T target) {
    target.orderDetailTicketDate = null;
    target.orderDetailTicketWeek = null;
    target.orderDetailTicketAmt = null;
    target.orderDetailTicketBg = null;
    target.orderDetailTicketSelect = null;
    target.orderDetailTicketTst = null;
  }
}
