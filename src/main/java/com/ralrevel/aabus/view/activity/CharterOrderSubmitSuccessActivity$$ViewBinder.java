/*
 * Binds the single button field of CharterOrderSubmitSuccessActivity to its layout view and nulls
 * it on unbind; no listener is attached here, because the activity sets one in initViews.
 */
package com.ralrevel.aabus.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralrevel.aabus.R;

public class CharterOrderSubmitSuccessActivity$$ViewBinder<T extends CharterOrderSubmitSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.charter_submit_success_button, "field 'charterSubmitSuccessButton'");
    target.charterSubmitSuccessButton = finder.castView(view, R.id.charter_submit_success_button, "field 'charterSubmitSuccessButton'");
  }

  @Override public void unbind(T target) {
    target.charterSubmitSuccessButton = null;
  }
}
