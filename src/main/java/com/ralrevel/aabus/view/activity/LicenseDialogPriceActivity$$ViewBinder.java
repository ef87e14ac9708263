/*
 * Binds the price dialog's eight views into a LicenseDialogPriceActivity and clears them again.
 * bind looks up each view by id in source, casts it to the field's type, stores it on target, and
 * attaches the close button's click handler. unbind nulls the same eight fields, so the activity
 * holds no view references afterwards. bind has to run before the activity touches any of these
 * fields, which LicenseDialogPriceActivity.onCreate does through ButterKnife.bind right after
 * setContentView.
 */
package com.ralrevel.aabus.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralrevel.aabus.R;

public class LicenseDialogPriceActivity$$ViewBinder<T extends LicenseDialogPriceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not in the inflated layout, and the quoted text names
    // the field in the message. A layout missing any of these ids therefore fails at bind time
    // rather than later with a null field.
    view = finder.findRequiredView(source, R.id.license_dialog_price_bus, "field 'licenseDialogPriceBus'");
    target.licenseDialogPriceBus = finder.castView(view, R.id.license_dialog_price_bus, "field 'licenseDialogPriceBus'");
    view = finder.findRequiredView(source, R.id.license_dialog_price_oil, "field 'licenseDialogPriceOil'");
    target.licenseDialogPriceOil = finder.castView(view, R.id.license_dialog_price_oil, "field 'licenseDialogPriceOil'");
    view = finder.findRequiredView(source, R.id.license_dialog_price_accommodation, "field 'licenseDialogPriceAccommodation'");
    target.licenseDialogPriceAccommodation = finder.castView(view, R.id.license_dialog_price_accommodation, "field 'licenseDialogPriceAccommodation'");
    view = finder.findRequiredView(source, R.id.license_dialog_price_food, "field 'licenseDialogPriceFood'");
    target.licenseDialogPriceFood = finder.castView(view, R.id.license_dialog_price_food, "field 'licenseDialogPriceFood'");
    view = finder.findRequiredView(source, R.id.license_dialog_price_all, "field 'licenseDialogPriceAll'");
    target.licenseDialogPriceAll = finder.castView(view, R.id.license_dialog_price_all, "field 'licenseDialogPriceAll'");
    view = finder.findRequiredView(source, R.id.license_dialog_price_close, "field 'licenseDialogPriceClose' and method 'onViewClicked'");
    target.licenseDialogPriceClose = finder.castView(view, R.id.license_dialog_price_close, "field 'licenseDialogPriceClose'");
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap on the close image
    // does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.license_dialog_price_accommodation_layout, "field 'licenseDialogPriceAccommodationLayout'");
    target.licenseDialogPriceAccommodationLayout = finder.castView(view, R.id.license_dialog_price_accommodation_layout, "field 'licenseDialogPriceAccommodationLayout'");
    view = finder.findRequiredView(source, R.id.license_dialog_price_food_layout, "field 'licenseDialogPriceFoodLayout'");
    target.licenseDialogPriceFoodLayout = finder.castView(view, R.id.license_dialog_price_food_layout, "field 'licenseDialogPriceFoodLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field set in bind, including the close button, but leaves the click listener
    // attached to the view itself.
    target.licenseDialogPriceBus = null;
    target.licenseDialogPriceOil = null;
    target.licenseDialogPriceAccommodation = null;
    target.licenseDialogPriceFood = null;
    target.licenseDialogPriceAll = null;
    target.licenseDialogPriceClose = null;
    target.licenseDialogPriceAccommodationLayout = null;
    target.licenseDialogPriceFoodLayout = null;
  }
}
