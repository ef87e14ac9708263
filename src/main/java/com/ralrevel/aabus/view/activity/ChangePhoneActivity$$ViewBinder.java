/*
 * Binds each of the 16 view fields of ChangePhoneActivity to the view with the matching id in the
 * given source, and clears them again on unbind. Each field is assigned straight on the target, so
 * the activity's fields must stay visible within this package and keep the types cast here.
 */
package com.ralrevel.aabus.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ralrevel.aabus.R;

/**
 * Binder for the change-phone activity or any subclass of it; bind must run before any bound field
 * is read.
 */
public class ChangePhoneActivity$$ViewBinder<T extends ChangePhoneActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up all 16 ids in order and throws through the finder as soon as one is missing, so a
   * layout without any of these ids fails here rather than later with a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // No cast is needed here because cpLine1 is declared as a plain View; the other fields are
    // cast to the field's declared widget type.
    view = finder.findRequiredView(source, R.id.cp_line1, "field 'cpLine1'");
    target.cpLine1 = view;
    view = finder.findRequiredView(source, R.id.cp_new_icon, "field 'cpNewIcon'");
    // castView casts the found view to the type of the receiving field, and the description string
    // names that field in the error message if the cast fails.
    target.cpNewIcon = finder.castView(view, R.id.cp_new_icon, "field 'cpNewIcon'");
    view = finder.findRequiredView(source, R.id.cp_line2, "field 'cpLine2'");
    target.cpLine2 = view;
    view = finder.findRequiredView(source, R.id.cp_success_icon, "field 'cpSuccessIcon'");
    target.cpSuccessIcon = finder.castView(view, R.id.cp_success_icon, "field 'cpSuccessIcon'");
    view = finder.findRequiredView(source, R.id.cp_new_text, "field 'cpNewText'");
    target.cpNewText = finder.castView(view, R.id.cp_new_text, "field 'cpNewText'");
    view = finder.findRequiredView(source, R.id.cp_success_text, "field 'cpSuccessText'");
    target.cpSuccessText = finder.castView(view, R.id.cp_success_text, "field 'cpSuccessText'");
    view = finder.findRequiredView(source, R.id.cp_old_indication, "field 'cpOldIndication'");
    target.cpOldIndication = finder.castView(view, R.id.cp_old_indication, "field 'cpOldIndication'");
    view = finder.findRequiredView(source, R.id.cp_new_indication, "field 'cpNewIndication'");
    target.cpNewIndication = finder.castView(view, R.id.cp_new_indication, "field 'cpNewIndication'");
    view = finder.findRequiredView(source, R.id.cp_num_edit, "field 'cpNumEdit'");
    target.cpNumEdit = finder.castView(view, R.id.cp_num_edit, "field 'cpNumEdit'");
    view = finder.findRequiredView(source, R.id.cp_code_edit, "field 'cpCodeEdit'");
    target.cpCodeEdit = finder.castView(view, R.id.cp_code_edit, "field 'cpCodeEdit'");
    view = finder.findRequiredView(source, R.id.cp_getCode, "field 'cpGetCode'");
    target.cpGetCode = finder.castView(view, R.id.cp_getCode, "field 'cpGetCode'");
    view = finder.findRequiredView(source, R.id.cp_btn, "field 'cpBtn'");
    target.cpBtn = finder.castView(view, R.id.cp_btn, "field 'cpBtn'");
    view = finder.findRequiredView(source, R.id.cp_success_indication, "field 'cpSuccessIndication'");
    target.cpSuccessIndication = finder.castView(view, R.id.cp_success_indication, "field 'cpSuccessIndication'");
    view = finder.findRequiredView(source, R.id.cp_old_phone, "field 'cpOldPhone'");
    target.cpOldPhone = finder.castView(view, R.id.cp_old_phone, "field 'cpOldPhone'");
    view = finder.findRequiredView(source, R.id.cp_new_phone, "field 'cpNewPhone'");
    target.cpNewPhone = finder.castView(view, R.id.cp_new_phone, "field 'cpNewPhone'");
    view = finder.findRequiredView(source, R.id.cp_edit_layout, "field 'cpEditLayout'");
    target.cpEditLayout = finder.castView(view, R.id.cp_edit_layout, "field 'cpEditLayout'");
  }

  /**
   * Nulls every field that bind set, so views are not kept alive through the activity after
   * unbinding; any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.cpLine1 = null;
    target.cpNewIcon = null;
    target.cpLine2 = null;
    target.cpSuccessIcon = null;
    target.cpNewText = null;
    target.cpSuccessText = null;
    target.cpOldIndication = null;
    target.cpNewIndication = null;
    target.cpNumEdit = null;
    target.cpCodeEdit = null;
    target.cpGetCode = null;
    target.cpBtn = null;
    target.cpSuccessIndication = null;
    target.cpOldPhone = null;
    target.cpNewPhone = null;
    target.cpEditLayout = null;
  }
}
