/*
 * Shows a list of BcsBean entries, each with a name, start and end times and a selected or
 * unselected icon; selectIndex decides which entry is marked. The list is kept by reference, and
 * update and clear change it in place before notifying. Taps report the bound position through
 * OnItemClickListener.
 */
package com.ralrevel.aabus.view.adpater;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralrevel.aabus.R;
import com.ralrevel.aabus.bean.BcsBean;

import java.util.List;

public class CompanyRouteDetailBcAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<BcsBean> companyRouteBcBeen;
    private OnItemClickListener mOnItemClickListener;

    /**
     * Starts at 0, so the first entry is shown as selected until setSelect is called.
     */
    private int selectIndex;

    public CompanyRouteDetailBcAdapter(List<BcsBean> companyRouteBcBeen) {
        this.companyRouteBcBeen = companyRouteBcBeen;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        View view = from.inflate(R.layout.activity_company_route_detail_bc_item, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;

        //名称
        itemHolder.companyRouteDetailBcItemName.setText(companyRouteBcBeen.get(position).bcName);

        //发车时间
        itemHolder.companyRouteDetailBcItemStart.setText(companyRouteBcBeen.get(position).bcSt + " 发车");
        itemHolder.companyRouteDetailBcItemEnd.setText(companyRouteBcBeen.get(position).bcEt + " 到达");

        // The icon is chosen by comparing selectIndex with the bound position, so a row's icon
        // refreshes only when that row is bound again.
        itemHolder.company_route_detail_bc_item_select.setImageResource(position == selectIndex ? R.mipmap.ic_select : R.mipmap.ic_unselect);
        if (mOnItemClickListener != null)
            holder.itemView.setOnClickListener(view -> {
                if (position <= companyRouteBcBeen.size() - 1)
                    mOnItemClickListener.onItemClick(position);
            });
    }

    @Override
    public int getItemCount() {
        return companyRouteBcBeen.size();
    }

    /**
     * Clears the held list and then copies the new list into it. If the caller passes the very
     * list this adapter holds, clear empties it first and the entries are lost.
     */
    public void update(List<BcsBean> list) {
        companyRouteBcBeen.clear();
        companyRouteBcBeen.addAll(list);
        notifyDataSetChanged();

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * With 5 entries and an index of 2, rows 2 to 4 are reported as changed, on top of the full
     * refresh.
     */
    public void setSelect(int selectIndex) {
        this.selectIndex = selectIndex;
        notifyDataSetChanged();
        notifyItemRangeChanged(selectIndex, companyRouteBcBeen.size() - selectIndex);
    }

    public void clear() {
        companyRouteBcBeen.clear();
        notifyDataSetChanged();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.company_route_detail_bc_item_start)
        TextView companyRouteDetailBcItemStart;
        @Bind(R.id.company_route_detail_bc_item_end)
        TextView companyRouteDetailBcItemEnd;
        @Bind(R.id.company_route_detail_bc_item_name)
        TextView companyRouteDetailBcItemName;
        @Bind(R.id.company_route_detail_bc_item_select)
        ImageView company_route_detail_bc_item_select;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
