/*
 * Binds the four views of the license dialog layout to the fields of a LicenseDialogActivity and
 * sends close-icon clicks to its onViewClicked. unbind clears the same four fields. Each
 * findRequiredView call looks its id up in source, so bind only works once that layout has been
 * inflated.
 */
package com.ralrevel.aabus.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralrevel.aabus.R;

public class LicenseDialogActivity$$ViewBinder<T extends com.ralrevel.aabus.view.activity.LicenseDialogActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.licenseTitle = finder.castView((View) finder.findRequiredView(source, R.id.license_title, "field 'licenseTitle'"), R.id.license_title, "field 'licenseTitle'");
    View view;
    // A single lookup gives the view for both the field and the click listener, so the cast and
    // setOnClickListener act on the same view.
    view = (View) finder.findRequiredView(source, R.id.license_close, "field 'licenseClose' and method 'onViewClicked'");
    target.licenseClose = finder.castView(view, R.id.license_close, "field 'licenseClose'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so one quick double tap on the
    // close icon calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.licenseWeb = finder.castView((View) finder.findRequiredView(source, R.id.license_web, "field 'licenseWeb'"), R.id.license_web, "field 'licenseWeb'");
    target.licenseText = finder.castView((View) finder.findRequiredView(source, R.id.license_text, "field 'licenseText'"), R.id.license_text, "field 'licenseText'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled, so the activity no longer holds the views; the listener set in
    // bind stays on the close view.
    target.licenseTitle = null;
    target.licenseClose = null;
    target.licenseWeb = null;
    target.licenseText = null;
  }
}
