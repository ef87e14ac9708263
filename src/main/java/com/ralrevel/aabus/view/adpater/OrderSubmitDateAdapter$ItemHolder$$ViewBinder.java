/*
 * Looks up the single date text view of an OrderSubmitDateAdapter row and stores it in
 * orderSubmitDateItemTime. unbind sets the field back to null.
 */
package com.ralrevel.aabus.view.adpater;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralrevel.aabus.R;

public class OrderSubmitDateAdapter$ItemHolder$$ViewBinder<T extends OrderSubmitDateAdapter.ItemHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Fails, naming the field, if the row layout has no order_submit_date_item_time view or that
     * view is not a TextView.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.order_submit_date_item_time, "field 'orderSubmitDateItemTime'");
        target.orderSubmitDateItemTime = (TextView) finder.castView(view, R.id.order_submit_date_item_time, "field 'orderSubmitDateItemTime'");
    }

    @Override
    public void unbind(T target) {
        target.orderSubmitDateItemTime = null;
    }
}
