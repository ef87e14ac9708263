/*
 * Shows place-search suggestions as rows with a name and a city plus district line. It reports
 * taps through a listener with the row's adapter position. The adapter reads the caller's list on
 * every bind and count, so whoever owns the list must call notifyDataSetChanged after changing it.
 */
package com.ralrevel.aabus.view.adpater;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.ralrevel.aabus.R;

import java.util.List;

/**
 * 地点搜索建议. The list is the caller's and is refreshed with notifyDataSetChanged.
 */
public class POIAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept by reference, not copied, so the caller's changes appear after the next notify.
     */
    private List<SuggestionResult.SuggestionInfo> poiList;
    private OnItemClickListener mOnItemClickListener;

    public POIAdapter(List<SuggestionResult.SuggestionInfo> poiList) {
        this.poiList = poiList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_poi, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        SuggestionResult.SuggestionInfo info = poiList.get(position);
        itemHolder.itemPoiName.setText(info.key);
        // City and district are joined with no separator between them.
        itemHolder.itemPoiAddress.setText(info.city + info.district);
        // The click listener is set again on each bind, so a recycled row never reports the item
        // it showed before.
        itemHolder.itemView.setOnClickListener(view -> {
            if (mOnItemClickListener != null) {
                // The position is read at tap time, not captured at bind time, so it stays right
                // after rows shift. It is RecyclerView.NO_POSITION (-1) if the row has been
                // removed.
                mOnItemClickListener.onItemClick(itemHolder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return poiList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        TextView itemPoiName;
        TextView itemPoiAddress;

        public ItemHolder(View itemView) {
            super(itemView);
            itemPoiName = itemView.findViewById(R.id.item_poi_name);
            itemPoiAddress = itemView.findViewById(R.id.item_poi_address);
        }
    }

    /**
     * The position refers to the adapter's list, so the listener looks up the suggestion in the
     * list it passed in.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
