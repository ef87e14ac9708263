/*
 * Shows a list of CompanyRouteBcBean shifts, each row with the shift name, its start time and its
 * end time. The adapter reads the list it was given directly, and update refills that same list. A
 * click reports the row position through OnItemClickListener.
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
import com.ralrevel.aabus.bean.CompanyRouteBcBean;

import java.util.List;

/**
 * @description: 公司专线班次
 */
public class CompanyRouteBcAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, so update changes the caller's list too.
     */
    private List<CompanyRouteBcBean> companyRouteBcBeen;
    private OnItemClickListener mOnItemClickListener;

    public CompanyRouteBcAdapter(List<CompanyRouteBcBean> companyRouteBcBeen) {
        this.companyRouteBcBeen = companyRouteBcBeen;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_company_route_bc_item, parent, false);
        return new CompanyRouteBcAdapter.ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CompanyRouteBcAdapter.ItemHolder itemHolder = (CompanyRouteBcAdapter.ItemHolder) holder;
        itemHolder.companyRouteBcItemName.setText(companyRouteBcBeen.get(position).bcName);
        // Keeps the first five characters of the time, for example "07:30:00" becomes "07:30"
        // before the suffix is added. A time shorter than five characters throws
        // StringIndexOutOfBoundsException.
        itemHolder.companyRouteBcItemStart.setText(companyRouteBcBeen.get(position).stime.substring(0, 5) + " 发车");
        itemHolder.companyRouteBcItemEnd.setText(companyRouteBcBeen.get(position).etime.substring(0, 5) + " 到达");

        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                // position is captured at bind time; the check drops a click whose position lies
                // past the end of a list that has shrunk since then.
                if (position <= companyRouteBcBeen.size() - 1) {
                    mOnItemClickListener.onItemClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return companyRouteBcBeen.size();
    }

    /**
     * Clears and refills the held list in place. Passing that same list object leaves it empty,
     * because it is cleared before being copied.
     */
    public void update(List<CompanyRouteBcBean> beanList) {
        companyRouteBcBeen.clear();
        companyRouteBcBeen.addAll(beanList);
        notifyDataSetChanged();
    }

    /**
     * Listeners are attached in onBindViewHolder, so a listener set after rows are bound reaches
     * them only when they are bound again.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.company_route_bc_item_name)
        TextView companyRouteBcItemName;
        @Bind(R.id.company_route_bc_item_start)
        TextView companyRouteBcItemStart;
        @Bind(R.id.company_route_bc_item_end)
        TextView companyRouteBcItemEnd;
        @Bind(R.id.company_route_bc_item_mark)
        TextView companyRouteBcItemMark;

        public ItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
