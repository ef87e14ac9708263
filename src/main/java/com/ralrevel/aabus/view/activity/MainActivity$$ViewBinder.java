/*
 * Looks up the main_menu view in the given source and stores it in MainActivity's mainMenu field.
 * On unbind it clears that field again, so the activity holds no reference to the view afterwards.
 */
package com.ralrevel.aabus.view.activity;

import android.support.design.widget.BottomNavigationView;
import android.view.View;

import butterknife.ButterKnife;

import com.ralrevel.aabus.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, naming the quoted field, when the layout has no main_menu, so
        // mainMenu is never left null after a successful bind.
        view = finder.findRequiredView(source, R.id.main_menu, "field 'mainMenu'");
        target.mainMenu = (BottomNavigationView) finder.castView(view, R.id.main_menu, "field 'mainMenu'");
    }

    @Override
    public void unbind(T target) {
        target.mainMenu = null;
    }
}
