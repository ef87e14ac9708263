/*
 * Connects CharterPaymentResultActivity's three layout views to its fields and routes the button's
 * clicks to onViewClicked. findRequiredView fails when an id is missing from the layout, and
 * unbind nulls the fields again.
 */
package com.ralrevel.aabus.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralrevel.aabus.R;

public class CharterPaymentResultActivity$$ViewBinder<T extends CharterPaymentResultActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.charter_payment_result_result, "field 'charterPaymentResultResult'");
        target.charterPaymentResultResult = finder.castView(view, R.id.charter_payment_result_result, "field 'charterPaymentResultResult'");
        view = finder.findRequiredView(source, R.id.charter_payment_result_money, "field 'charterPaymentResultMoney'");
        target.charterPaymentResultMoney = finder.castView(view, R.id.charter_payment_result_money, "field 'charterPaymentResultMoney'");
        view = finder.findRequiredView(source, R.id.charter_payment_result_button, "field 'charterPaymentResultButton' and method 'onViewClicked'");
        target.charterPaymentResultButton = finder.castView(view, R.id.charter_payment_result_button, "field 'charterPaymentResultButton'");
        // DebouncingOnClickListener drops clicks that come right after one it has just handled, so
        // a quick double tap finishes the screen once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View clickedView
                    ) {
                        target.onViewClicked();
                    }
                });
    }

    @Override
    public void unbind(T target) {
        // Drops the view references so they are not kept after unbinding.
        target.charterPaymentResultResult = null;
        target.charterPaymentResultMoney = null;
        target.charterPaymentResultButton = null;
    }
}
