/*
 * Binds the title, close icon, WebView and progress bar of the network license layout to a
 * LicenseNetDialogActivity, and sends close-icon clicks to its onViewClicked. unbind nulls those
 * four fields again. The ids are resolved against source, so the layout has to be inflated before
 * bind runs.
 */
package com.ralrevel.aabus.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralrevel.aabus.R;

public class LicenseNetDialogActivity$$ViewBinder<T extends com.ralrevel.aabus.view.activity.LicenseNetDialogActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.licenseTitle = finder.castView((View) finder.findRequiredView(source, R.id.license_title, "field 'licenseTitle'"), R.id.license_title, "field 'licenseTitle'");
    View view;
    // The close view is looked up once and then used both for the field cast and for attaching the
    // click listener.
    view = (View) finder.findRequiredView(source, R.id.license_close, "field 'licenseClose' and method 'onViewClicked'");
    target.licenseClose = finder.castView(view, R.id.license_close, "field 'licenseClose'");
    // Rapid repeat taps are debounced, so a double tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.licenseWeb = finder.castView((View) finder.findRequiredView(source, R.id.license_web, "field 'licenseWeb'"), R.id.license_web, "field 'licenseWeb'");
    // The progress bar is needed by the WebViewClient that onCreate installs, so it must be bound
    // before any page event arrives.
    target.licenseProgress = finder.castView((View) finder.findRequiredView(source, R.id.license_progress, "field 'licenseProgress'"), R.id.license_progress, "field 'licenseProgress'");
  }

  @Override
  public void unbind(T target) {
    // The fields are cleared but the click listener stays attached to the close view.
    target.licenseTitle = null;
    target.licenseClose = null;
    target.licenseWeb = null;
    target.licenseProgress = null;
  }
}
