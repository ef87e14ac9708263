/*
 * Lists the via points of a charter trip, one row per TravelRoadBean, each showing its address and
 * a delete icon. The adapter works directly on the list it was given. add and remove change that
 * list and then tell RecyclerView which rows moved. Taps report the row's current adapter position
 * to the OnItemClickListener.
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
import com.ralrevel.aabus.bean.CharterTravelBean;
import com.ralrevel.aabus.utils.StaticListener;

import java.util.List;

public class CharterPassAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnItemClickListener mOnItemClickListener;
    /**
     * The same list object that was passed to the constructor. getItemCount sees changes made to
     * it from outside, but RecyclerView is not told of them unless update or a notify call
     * follows.
     */
    public List<CharterTravelBean.TravelRoadBean> mCharterPassNodes;

    public CharterPassAdapter(List<CharterTravelBean.TravelRoadBean> mCharterPassNodes) {
        this.mCharterPassNodes = mCharterPassNodes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_charter_pass_item, parent, false);
        return new ItemHolder(itemView);
    }

    /**
     * Click handlers are set only when a listener exists at bind time. They read
     * getAdapterPosition() when tapped, so the position reflects earlier add or remove calls.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ItemHolder itemHolder = (ItemHolder) holder;
        itemHolder.charteredPassItemLoc.setText(mCharterPassNodes.get(position).getAddress());
        if (mOnItemClickListener != null) {
            itemHolder.charteredPassItemLoc.setOnClickListener(new StaticListener() {
                @Override
                public void onClick(View v) {
                    if (isTimeEnabled()) {
                        mOnItemClickListener.onItemClick(itemHolder.itemView, itemHolder.getAdapterPosition());
                    }
                }
            });
            itemHolder.charteredPassItemDelete.setOnClickListener(new StaticListener() {
                @Override
                public void onClick(View v) {
                    if (isTimeEnabled()) {
                        mOnItemClickListener.onDeleteClick(itemHolder.itemView, itemHolder.getAdapterPosition());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mCharterPassNodes.size();
    }

    /**
     * Removes the item, then notifies. The range change rebinds the rows after it: removing index
     * 1 from 4 items leaves 3, so the range is (1, 2), which covers rows 1 and 2.
     */
    public void remove(int position) {
        mCharterPassNodes.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, mCharterPassNodes.size() - position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * position may equal the list size to append. Inserting at 2 into 3 items gives 4, so the
     * range is (2, 2), which covers rows 2 and 3.
     */
    public void add(CharterTravelBean.TravelRoadBean bean, int position) {
        mCharterPassNodes.add(position, bean);
        notifyItemInserted(position);
        notifyItemRangeChanged(position, mCharterPassNodes.size() - position);
    }

    /**
     * For a bean changed in place in the list. Only that row is rebound.
     */
    public void update(int position) {
        notifyItemChanged(position);
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.chartered_pass_item_loc)
        TextView charteredPassItemLoc;
        @Bind(R.id.chartered_pass_item_delete)
        ImageView charteredPassItemDelete;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Both callbacks receive the row's adapter position at the time of the tap.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onDeleteClick(View view, int position);
    }
}
