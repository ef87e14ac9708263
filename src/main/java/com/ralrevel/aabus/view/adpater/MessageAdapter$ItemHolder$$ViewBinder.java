/*
 * Connects a message row holder to its layout. bind finds the title, time and content views by id
 * in the source and casts each one to TextView on the holder, and unbind nulls the three fields
 * again.
 */
package com.ralrevel.aabus.view.adpater;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralrevel.aabus.R;

public class MessageAdapter$ItemHolder$$ViewBinder<T extends MessageAdapter.ItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required. The quoted field name appears in the error if the id is missing or
    // the view is not a TextView.
    view = finder.findRequiredView(source, R.id.my_message_title, "field 'myMessageTitle'");
    target.myMessageTitle = (TextView) finder.castView(view, R.id.my_message_title, "field 'myMessageTitle'");
    view = finder.findRequiredView(source, R.id.my_message_time, "field 'myMessageTime'");
    target.myMessageTime = (TextView) finder.castView(view, R.id.my_message_time, "field 'myMessageTime'");
    view = finder.findRequiredView(source, R.id.my_message_content, "field 'myMessageContent'");
    target.myMessageContent = (TextView) finder.castView(view, R.id.my_message_content, "field 'myMessageContent'");
  }

  @Override
  public void unbind(T target) {
    target.myMessageTitle = null;
    target.myMessageTime = null;
    target.myMessageContent = null;
  }
}
