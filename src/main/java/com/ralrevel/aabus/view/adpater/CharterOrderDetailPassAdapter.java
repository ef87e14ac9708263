/*
 * Lists the stops of a charter route. The first row uses the start layout, the last row uses the
 * end layout, and any row between uses the passing-stop layout. Every row uses one holder class,
 * so all three layouts must contain the same name text view. Binding sets that view to the stop's
 * address. The list passed in is kept by reference and changed in place by add.
 */
package com.ralrevel.aabus.view.adpater;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralrevel.aabus.R;
import com.ralrevel.aabus.bean.CharterOrderBean;

import java.util.List;

public class CharterOrderDetailPassAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<CharterOrderBean.RoadsBean> mRoadsBeen;

    private int ITEM_TYPE_START = 1;
    private int ITEM_TYPE_END = 2;
    private Context mContext;

    public CharterOrderDetailPassAdapter(List<CharterOrderBean.RoadsBean> roadsBeen) {
        mRoadsBeen = roadsBeen;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        mContext = parent.getContext();
        if (viewType == ITEM_TYPE_START) {//起点
            view = inflater.inflate(R.layout.activity_charter_order_detail_pass_start_item, parent, false);
        } else if (viewType == ITEM_TYPE_END) {//终点
            view = inflater.inflate(R.layout.activity_charter_order_detail_pass_end_item, parent, false);
        } else {//途经站
            view = inflater.inflate(R.layout.activity_charter_order_detail_pass_item, parent, false);
        }
        ItemHolder itemHolder = new ItemHolder(view);
        return itemHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        itemHolder.charterOrderDetailPassItemName.setText(mRoadsBeen.get(position).getAddress());
    }

    @Override
    public int getItemViewType(int position) {
        // With 4 stops, row 0 is type 1, rows 1 and 2 are type 0, and row 3 is type 2. The first
        // test wins, so a single stop is a start row and there is no end row. Two stops give one
        // start row and one end row.
        return position == 0 ? ITEM_TYPE_START : position == getItemCount() - 1 ? ITEM_TYPE_END : 0;
    }

    @Override
    public int getItemCount() {
        return mRoadsBeen.size();
    }

    /**
     * One holder class serves all three view types.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.charter_order_detail_pass_item_name)
        TextView charterOrderDetailPassItemName;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * A full refresh follows the insert because the view types depend on each row's place in the
     * list. Appending after the old last stop turns that stop into a middle row, so its layout
     * must change.
     */
    public void add(CharterOrderBean.RoadsBean t, int position) {
        mRoadsBeen.add(position, t);
        notifyItemInserted(position);
        notifyDataSetChanged();
    }
}
