/*
 * Shows a list of strings as a vertical timeline, one row each, where the icon and text colour
 * mark the row as the beginning, the end or a middle step. The Context used for those resources
 * comes from the parent at holder creation and is kept for binding.
 */
package com.ralrevel.aabus.view.adpater;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralrevel.aabus.R;

import java.util.List;

public class TimeLineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<String> mBeans;
    private Context mContext;

    public TimeLineAdapter(List<String> beans) {
        mBeans = beans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        mContext = parent.getContext();
        View view = inflater.inflate(R.layout.item_time_line, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;

        itemHolder.itemTimeLineText.setText(mBeans.get(position));

        // Each branch sets both icon and colour, so recycled rows never keep a previous style;
        // with one string, position 0 matches first and gets the begin icon.
        if (position == 0) {
            itemHolder.itemTimeLineImg.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_time_line_begin));
            itemHolder.itemTimeLineText.setTextColor(ContextCompat.getColor(mContext, R.color.text_black));
        }
        else if (position == mBeans.size() - 1) {
            itemHolder.itemTimeLineImg.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_time_line_end));
            itemHolder.itemTimeLineText.setTextColor(ContextCompat.getColor(mContext, R.color.text_black));
        }
        else {
            itemHolder.itemTimeLineImg.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_time_line_middle));
            itemHolder.itemTimeLineText.setTextColor(ContextCompat.getColor(mContext, R.color.text_grey));
        }
    }

    @Override
    public int getItemCount() {
        // mBeans must be non-null, as it is read without a check.
        return mBeans.size();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item_time_line_img)
        ImageView itemTimeLineImg;
        @Bind(R.id.item_time_line_text)
        TextView itemTimeLineText;


        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
