/*
 * Wires the @Bind fields of CharterOrderPreviewActivity to the views of its layout, and clears
 * them again. bind looks up each id in source through the Finder, casts the view to the field's
 * type and stores it on the target. Only the agree view also gets a click handler. unbind drops
 * every view reference that bind stored.
 */
package com.ralrevel.aabus.view.activity;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralrevel.aabus.R;

/**
 * The direct field assignments work because the activity's fields are package-private and this
 * class is in the same package; T lets subclasses of the activity use the same binding.
 */
public class CharterOrderPreviewActivity$$ViewBinder<T extends CharterOrderPreviewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent from source, and castView throws when a view is
   * not of the field's type; both name the field from the description string, so dropping or
   * retyping any of these eleven views in the layout breaks binding.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each lookup; only the agree view is still needed after its cast, to attach the
    // listener.
    View view;
    view = finder.findRequiredView(source, R.id.charter_preview_recycler, "field 'charterPreviewRecycler'");
    target.charterPreviewRecycler = finder.castView(view, R.id.charter_preview_recycler, "field 'charterPreviewRecycler'");
    // The description also names onViewClicked because this view gets the click handler below.
    view = finder.findRequiredView(source, R.id.charter_preview_bottom_agree, "field 'charterPreviewBottomAgree' and method 'onViewClicked'");
    target.charterPreviewBottomAgree = finder.castView(view, R.id.charter_preview_bottom_agree, "field 'charterPreviewBottomAgree'");
    // DebouncingOnClickListener discards rapid repeated clicks, then forwards to onViewClicked,
    // whose id switch picks the agree case.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.charter_preview_bottom_license, "field 'charterPreviewBottomLicense'");
    target.charterPreviewBottomLicense = finder.castView(view, R.id.charter_preview_bottom_license, "field 'charterPreviewBottomLicense'");
    view = finder.findRequiredView(source, R.id.charter_preview_bottom_notice, "field 'charterPreviewBottomNotice'");
    target.charterPreviewBottomNotice = finder.castView(view, R.id.charter_preview_bottom_notice, "field 'charterPreviewBottomNotice'");
    view = finder.findRequiredView(source, R.id.charter_preview_bottom_line, "field 'charterPreviewBottomLine'");
    target.charterPreviewBottomLine = finder.castView(view, R.id.charter_preview_bottom_line, "field 'charterPreviewBottomLine'");
    view = finder.findRequiredView(source, R.id.charter_preview_bottom_distance, "field 'charterPreviewBottomDistance'");
    target.charterPreviewBottomDistance = finder.castView(view, R.id.charter_preview_bottom_distance, "field 'charterPreviewBottomDistance'");
    view = finder.findRequiredView(source, R.id.charter_preview_bottom_price, "field 'charterPreviewBottomPrice'");
    target.charterPreviewBottomPrice = finder.castView(view, R.id.charter_preview_bottom_price, "field 'charterPreviewBottomPrice'");
    view = finder.findRequiredView(source, R.id.charter_preview_bottom_submit, "field 'charterPreviewBottomSubmit'");
    target.charterPreviewBottomSubmit = finder.castView(view, R.id.charter_preview_bottom_submit, "field 'charterPreviewBottomSubmit'");
    view = finder.findRequiredView(source, R.id.charter_preview_bottom, "field 'charterPreviewBottom'");
    target.charterPreviewBottom = finder.castView(view, R.id.charter_preview_bottom, "field 'charterPreviewBottom'");
    view = finder.findRequiredView(source, R.id.charter_preview_type, "field 'charterPreviewType'");
    target.charterPreviewType = finder.castView(view, R.id.charter_preview_type, "field 'charterPreviewType'");
    view = finder.findRequiredView(source, R.id.charter_preview_carNum, "field 'charterPreviewCarNum'");
    target.charterPreviewCarNum = finder.castView(view, R.id.charter_preview_carNum, "field 'charterPreviewCarNum'");
  }

  /**
   * Nulls all eleven fields set by bind so the activity holds no view references after teardown.
   */
  @Override public void unbind(T target) {
    target.charterPreviewRecycler = null;
    target.charterPreviewBottomAgree = null;
    target.charterPreviewBottomLicense = null;
    target.charterPreviewBottomNotice = null;
    target.charterPreviewBottomLine = null;
    target.charterPreviewBottomDistance = null;
    target.charterPreviewBottomPrice = null;
    target.charterPreviewBottomSubmit = null;
    target.charterPreviewBottom = null;
    target.charterPreviewType = null;
    target.charterPreviewCarNum = null;
  }
}
