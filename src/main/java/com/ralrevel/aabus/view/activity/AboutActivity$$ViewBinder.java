/*
 * Binds the four text views of the about screen to the matching fields of the target activity,
 * then clears them again on unbind. bind must run after the layout is set, because each lookup is
 * required and fails when its id is absent from the source.
 */
package com.ralrevel.aabus.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralrevel.aabus.R;

public class AboutActivity$$ViewBinder<T extends com.ralrevel.aabus.view.activity.AboutActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field name only feeds the error text raised when the view is missing or has
        // the wrong type.
        view = finder.findRequiredView(source, R.id.about_phone, "field 'aboutPhone'");
        target.aboutPhone = finder.castView(view, R.id.about_phone, "field 'aboutPhone'");
        view = finder.findRequiredView(source, R.id.about_service, "field 'aboutService'");
        target.aboutService = finder.castView(view, R.id.about_service, "field 'aboutService'");
        view = finder.findRequiredView(source, R.id.about_feedback, "field 'aboutFeedback'");
        target.aboutFeedback = finder.castView(view, R.id.about_feedback, "field 'aboutFeedback'");
        view = finder.findRequiredView(source, R.id.about_qq, "field 'aboutQq'");
        target.aboutQq = finder.castView(view, R.id.about_qq, "field 'aboutQq'");
    }

    /**
     * Dropping the references lets the views be collected once the activity is torn down.
     */
    @Override public void unbind(T target) {
        target.aboutPhone = null;
        target.aboutService = null;
        target.aboutFeedback = null;
        target.aboutQq = null;
    }
}
