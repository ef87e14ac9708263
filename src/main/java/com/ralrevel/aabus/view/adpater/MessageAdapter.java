/*
 * Lists messages in a RecyclerView on top of BaseAdapter, which supplies the bean list through
 * getBeans and calls back here to create and fill item rows. Each row shows one MessageBean's
 * title, creation time and text.
 */
package com.ralrevel.aabus.view.adpater;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralrevel.aabus.R;
import com.ralrevel.aabus.base.BaseAdapter;
import com.ralrevel.aabus.bean.MessageBean;

import java.util.List;

public class MessageAdapter extends BaseAdapter<MessageBean> {

    public MessageAdapter(List<MessageBean> list) {
        super(list, false, true);
    }

    @Override
    protected RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_my_message_item, parent, false);
        return new ItemHolder(view);
    }

    @Override
    protected void bindItemHolder(RecyclerView.ViewHolder holder, int position) {
        // The type check leaves untouched any other holder kind that BaseAdapter passes in.
        if (holder instanceof ItemHolder) {
            ItemHolder itemHolder = (ItemHolder) holder;
            itemHolder.myMessageTitle.setText(getBeans().get(position).msgTitle);
            itemHolder.myMessageTime.setText(getBeans().get(position).createTime);
            itemHolder.myMessageContent.setText(getBeans().get(position).msgText);
        }
    }

    @Override
    protected RecyclerView.ViewHolder getHeaderViewHolder(ViewGroup parent) {
        // No header holder is created here; this method always returns null.
        return null;
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.my_message_title)
        TextView myMessageTitle;
        @Bind(R.id.my_message_time)
        TextView myMessageTime;
        @Bind(R.id.my_message_content)
        TextView myMessageContent;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
