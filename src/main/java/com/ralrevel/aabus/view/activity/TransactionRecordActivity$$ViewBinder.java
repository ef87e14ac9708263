/*
 * Connects a TransactionRecordActivity to its layout by finding the tab bar, record list and
 * swipe-refresh container by id and casting each into the target's field. unbind sets the three
 * fields back to null.
 */
package com.ralrevel.aabus.view.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ralrevel.aabus.R;

public class TransactionRecordActivity$$ViewBinder<T extends com.ralrevel.aabus.view.activity.TransactionRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws with this field description if the id is missing, so a layout lacking any
    // of these views fails at bind time.
    view = (View) finder.findRequiredView(source, R.id.transaction_record_tabLayout, "field 'transactionRecordTabLayout'");
    target.transactionRecordTabLayout = (TabLayout) finder.castView(view, R.id.transaction_record_tabLayout, "field 'transactionRecordTabLayout'");
    view = (View) finder.findRequiredView(source, R.id.transaction_record_recycler, "field 'transactionRecordRecycler'");
    target.transactionRecordRecycler = (RecyclerView) finder.castView(view, R.id.transaction_record_recycler, "field 'transactionRecordRecycler'");
    view = (View) finder.findRequiredView(source, R.id.transaction_record_refresh, "field 'transactionRecordRefresh'");
    target.transactionRecordRefresh = (SwipeRefreshLayout) finder.castView(view, R.id.transaction_record_refresh, "field 'transactionRecordRefresh'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields releases the target's hold on the views once the binding ends.
    target.transactionRecordTabLayout = null;
    target.transactionRecordRecycler = null;
    target.transactionRecordRefresh = null;
  }
}
