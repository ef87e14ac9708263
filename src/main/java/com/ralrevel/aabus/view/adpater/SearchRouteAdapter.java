/*
 * Feeds a RecyclerView with route search results, one row per RouteBean showing its name, start
 * and end, and falls back to a single placeholder row when the list is empty. getItemCount and
 * getItemViewType both test the list size, so they agree on when the placeholder appears, and
 * onCreateViewHolder picks the layout from that type. The list passed to the constructor is held
 * and changed in place by add and clear, which also send the change notifications the view needs.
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

import com.ralrevel.aabus.R;
import com.ralrevel.aabus.bean.RouteBean;

import java.util.List;

public class SearchRouteAdapter extends  RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<RouteBean> routeBeen;
    private Context mContext;
    /**
     * View type of the placeholder row; data rows use type 0.
     */
    private int ITEM_TYPE_EMPTY = 1;
    /**
     * When 2, bound rows get dot icons beside the start and end text; any other value leaves the
     * layout's own drawables.
     */
    private int comeFrom = 1;

    public SearchRouteAdapter(List<RouteBean> routeBeen, int comeFrom) {
        this.routeBeen = routeBeen;
        this.comeFrom = comeFrom;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Kept for onBindViewHolder's drawable lookups, which only run after some holder has been
        // created here.
        mContext = parent.getContext();

        if (viewType == ITEM_TYPE_EMPTY) {
            View view = inflater.inflate(R.layout.activity_search_route_empty, parent, false);
            return new EmptyHolder(view);
        }

        View view = inflater.inflate(R.layout.activity_search_route_item, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The placeholder only appears while the list is empty, so there is no bean to read.
        if (holder instanceof EmptyHolder){
            return;
        }

        ItemHolder itemHolder = (ItemHolder) holder;

        ((ItemHolder)holder).searchRouteItemRName.setText(routeBeen.get(position).rName);

        if (comeFrom == 2) {
            Drawable iconStart = ContextCompat.getDrawable(mContext, R.drawable.shape_point_green);
            Drawable iconEnd = ContextCompat.getDrawable(mContext, R.drawable.shape_point_yellow);
            itemHolder.searchRouteItemStart.setCompoundDrawablesWithIntrinsicBounds(iconStart, null, null, null);
            itemHolder.searchRouteItemEnd.setCompoundDrawablesWithIntrinsicBounds(iconEnd, null, null, null);
        }

        itemHolder.searchRouteItemStart.setText(routeBeen.get(position).rStart);
        itemHolder.searchRouteItemEnd.setText(routeBeen.get(position).rEnd);

        if (mOnItemClickListener != null) {
            // The position is read when the row is clicked, not captured at bind time, so rows
            // shifted by add report their current index.
            holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(holder.itemView, holder.getAdapterPosition()));
        }
    }

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public int getItemCount() {
        int count = routeBeen.size();
        // For example, an empty list reports 1 row (the placeholder), while 3 routes report 3.
        if (count == 0) {
            return count + 1;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (routeBeen.size() == 0) {
            return ITEM_TYPE_EMPTY;
        }
        return 0;
    }

    public void add(RouteBean routeBean, int position) {
        routeBeen.add(position, routeBean);
        // The first route takes the placeholder's row, which the range below rebinds.
        if (routeBeen.size() > 1)
            notifyItemInserted(position);
        // Rebinds every row from position to the end; adding at 1 to a list of 3 gives size 4 and
        // refreshes rows 1 to 3. position must lie between 0 and the old size, or List.add throws.
        notifyItemRangeChanged(position, routeBeen.size() - position);
    }

    public void clear() {
        routeBeen.clear();
        notifyDataSetChanged();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.search_route_item_rname)
        TextView searchRouteItemRName;
        @Bind(R.id.search_route_item_start)
        TextView searchRouteItemStart;
        @Bind(R.id.search_route_item_end)
        TextView searchRouteItemEnd;


        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    static class EmptyHolder extends RecyclerView.ViewHolder {

        public EmptyHolder(View itemView) {
            super(itemView);
        }
    }
}
