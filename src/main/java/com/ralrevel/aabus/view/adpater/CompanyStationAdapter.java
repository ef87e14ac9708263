/*
 * Shows station rows first and then map suggestion rows in one RecyclerView, so the item count is
 * the sum of both list sizes. A row's kind is decided by comparing its position with the station
 * count, and suggestion rows are indexed by subtracting that count. Each row gets an icon and a
 * text. It gets a click handler only when a listener is set and the row has a location.
 */
package com.ralrevel.aabus.view.adpater;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.ralrevel.aabus.R;
import com.ralrevel.aabus.bean.StationInfoBean;

import java.util.List;

/**
 * 站点或者poi适配器
 */
public class CompanyStationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<SuggestionResult.SuggestionInfo> poiList;
    private List<StationInfoBean> mStationInfoBeans;
    /**
     * Taken from the parent in onCreateViewHolder, so it stays null until the first holder is
     * created; onBindViewHolder needs it to load the drawables.
     */
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public CompanyStationAdapter(List<SuggestionResult.SuggestionInfo> poiList, List<StationInfoBean> mStationInfoBeans) {
        super();
        this.poiList = poiList;
        this.mStationInfoBeans = mStationInfoBeans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        mContext = parent.getContext();
        View view = from.inflate(R.layout.activity_marker_position_item, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        Drawable drawable;
        // A recycled holder may still carry a handler from a row that had one. Resetting it first
        // keeps rows without a location from reacting to taps.
        itemHolder.itemView.setOnClickListener(null);
        itemHolder.itemView.setClickable(false);
        // For example, with 3 stations and 4 suggestions, positions 0 to 2 are stations, and
        // position 5 shows suggestion 5 - 3 = 2.
        if (position < mStationInfoBeans.size()) {
            drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_line_node);
            itemHolder.marketPositionItemText.setText("(站点)" + mStationInfoBeans.get(position).name);
            // A station whose latitude is exactly 0 gets no click handler.
            if (mOnItemClickListener != null)
                if (mStationInfoBeans.get(position).latitude != 0)
                    //点击事件
                    itemHolder.itemView.setOnClickListener(view -> mOnItemClickListener.onItemClick(itemHolder.getAdapterPosition()));
        } else {
            drawable = ContextCompat.getDrawable(mContext, R.mipmap.ic_poi_location);
            // Shows the suggestion key, then three spaces, then the city and district written
            // together.
            itemHolder.marketPositionItemText.setText(poiList.get(position - mStationInfoBeans.size()).key + "   " + poiList.get(position - mStationInfoBeans.size()).city + poiList.get(position - mStationInfoBeans.size()).district);
            if (mOnItemClickListener != null)
                if (poiList.get(position - mStationInfoBeans.size()).pt != null)
                    //点击事件
                    itemHolder.itemView.setOnClickListener(view -> mOnItemClickListener.onItemClick(itemHolder.getAdapterPosition()));
        }
        //显示图标
        itemHolder.marketPositionItemText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return poiList.size() + mStationInfoBeans.size();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.market_position_item_text)
        TextView marketPositionItemText;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
