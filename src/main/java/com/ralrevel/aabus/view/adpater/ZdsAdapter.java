/*
 * Renders an ordered list of ZdsBean stops, with separate layouts for the first, last and middle
 * stops. What a row shows depends on bcSt and show. An empty bcSt gives bare stop names. Otherwise
 * each name is prefixed by a time from ShowUtil.getReachTime(bcSt, zdTimes), and show chooses
 * between two tappable get-on/get-off buttons per stop or one label marking the chosen stops. The
 * selection is held in the public fields selectGetOn and selectGetOff, with -1 meaning unchosen.
 * Nothing here changes them after construction, so whoever changes them must refresh the list.
 */
package com.ralrevel.aabus.view.adpater;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralrevel.aabus.R;
import com.ralrevel.aabus.bean.ZdsBean;
import com.ralrevel.aabus.utils.ShowUtil;

import java.util.List;

public class ZdsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row types for the first and last stop; every other stop uses type 0, the middle layout.
     */
    private static final int ITEM_TYPE_START = 1;
    private static final int ITEM_TYPE_END = 2;


    private List<ZdsBean> mZdsBean;
    /**
     * Only an exact empty string switches to name-only rows; null is not equal to "" and takes the
     * timed branch.
     */
    private String bcSt;
    private boolean show;

    /**
     * Indexes of the chosen boarding and alighting stops; -1 means not chosen.
     */
    public int selectGetOn;
    public int selectGetOff;
    private OnItemClickListener mOnItemClickListener;

    public ZdsAdapter(List<ZdsBean> zdsBeen, String bcSt, int selectGetOn, int selectGetOff, boolean isShowPrice) {
        mZdsBean = zdsBeen;
        this.bcSt = bcSt;
        this.show = isShowPrice;
        this.selectGetOn = selectGetOn;
        this.selectGetOff = selectGetOff;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        if (viewType == ITEM_TYPE_START) {
            view = inflater.inflate(R.layout.activity_route_detail_zditem_start, parent, false);
        } else if (viewType == ITEM_TYPE_END) {
            view = inflater.inflate(R.layout.activity_route_detail_zditem_end, parent, false);
        } else {
            view = inflater.inflate(R.layout.activity_route_detail_zditem_middle, parent, false);
        }

        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final ItemHolder itemHolder = (ItemHolder) holder;
        if ("".equals(bcSt)) {
            itemHolder.lineItemName.setText(mZdsBean.get(position).zdName.trim());
            itemHolder.lineItemGetOn.setVisibility(View.GONE);
            itemHolder.lineItemGetOff.setVisibility(View.GONE);
        } else {
            // Reach time and name are separated by four spaces, and the name is trimmed.
            itemHolder.lineItemName.setText(ShowUtil.getReachTime(bcSt, mZdsBean.get(position).zdTimes) + "    " + mZdsBean.get(position).zdName.trim());
            if (show) {
                itemHolder.lineItemGetOn.setVisibility(View.VISIBLE);
                itemHolder.lineItemGetOff.setVisibility(View.VISIBLE);
                // The get-on button is highlighted green only if the chosen index is not the last
                // stop. The last stop gets white text and no background set here. With 5 stops and
                // selectGetOn 4, row 4 takes the second branch.
                if (position == selectGetOn && selectGetOn != mZdsBean.size() - 1) {
                    itemHolder.lineItemGetOn.setTextColor(Color.WHITE);
                    itemHolder.lineItemGetOn.setBackgroundResource(R.drawable.left_corner_green);
                } else if (position == mZdsBean.size() - 1) {
                    itemHolder.lineItemGetOn.setTextColor(Color.WHITE);
                } else {
                    itemHolder.lineItemGetOn.setTextColor(Color.parseColor("#666666"));
                    itemHolder.lineItemGetOn.setBackgroundResource(R.drawable.left_corner_grey);
                }
                // Mirrors get-on: get-off is highlighted yellow unless it is the first stop, and
                // row 0 gets white text with no background set here.
                if (position == selectGetOff && selectGetOff != 0) {
                    itemHolder.lineItemGetOff.setTextColor(Color.WHITE);
                    itemHolder.lineItemGetOff.setBackgroundResource(R.drawable.right_corner_yellow);
                } else if (position == 0) {
                    itemHolder.lineItemGetOff.setTextColor(Color.WHITE);
                } else {
                    itemHolder.lineItemGetOff.setTextColor(Color.parseColor("#666666"));
                    itemHolder.lineItemGetOff.setBackgroundResource(R.drawable.right_corner_grey);
                }
                // Clicks report holder.getAdapterPosition() at tap time, not the bound position.
                // These lambdas call the listener without a null check, so one must be set before
                // buttons are tapped.
                itemHolder.lineItemGetOn.setOnClickListener((View view) -> {
                    mOnItemClickListener.onItemOnClick(holder.getAdapterPosition());
                });
                itemHolder.lineItemGetOff.setOnClickListener((View view) -> {
                    mOnItemClickListener.onItemOffClick(holder.getAdapterPosition());
                });
            } else {
                // Single-label mode reuses the get-off view as the marker. "上车" (board) in green
                // wins when a row is both selectGetOn and selectGetOff; "下车" (alight) appears in
                // yellow otherwise; all other rows hide it.
                itemHolder.lineItemTitle.setText("");
                itemHolder.lineItemGetOn.setVisibility(View.GONE);
                itemHolder.lineItemGetOff.setVisibility(View.VISIBLE);
                if (position == selectGetOn) {
                    itemHolder.lineItemGetOff.setText("上车");
                    itemHolder.lineItemGetOff.setTextColor(Color.parseColor("#2dd580"));
                    itemHolder.lineItemGetOff.setBackgroundResource(R.drawable.line_corner_green);
                } else if (position == selectGetOff) {
                    itemHolder.lineItemGetOff.setText("下车");
                    itemHolder.lineItemGetOff.setTextColor(Color.parseColor("#ffb90f"));
                    itemHolder.lineItemGetOff.setBackgroundResource(R.drawable.line_corner_yellow);
                } else {
                    itemHolder.lineItemGetOff.setVisibility(View.GONE);
                }
            }
        }
        // The name click is attached only if a listener exists at bind time, so rows bound earlier
        // have none until they are rebound.
        if (mOnItemClickListener != null) {
            itemHolder.lineItemName.setOnClickListener((View view) -> mOnItemClickListener.onItemClick(holder.getAdapterPosition()));
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mZdsBean == null ? 0 : mZdsBean.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Position 0 is tested first, so a single-stop list gets START, never END. With 3 stops
        // the types are START, 0, END.
        if (position == 0) {
            return ITEM_TYPE_START;
        } else if (position == getItemCount() - 1) {
            return ITEM_TYPE_END;
        } else {
            return 0;
        }
    }

    /**
     * Triggers a full rebind so every row recomputes its time prefix and mode.
     */
    public void setBcSt(String bcSt) {
        this.bcSt = bcSt;
        notifyDataSetChanged();
    }

    /**
     * The constructor's list is held without copying, so this also empties the caller's list.
     */
    public void clear() {
        mZdsBean.clear();
        notifyDataSetChanged();
    }

    /**
     * True when both a get-on and a get-off stop are chosen.
     */
    public boolean selectedOnnOffStation() {
        return selectGetOn != -1 && selectGetOff != -1;
    }

    /**
     * onItemClick fires for a tap on the stop name; onItemOnClick and onItemOffClick fire for the
     * get-on and get-off buttons. Each receives the adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(int idx);

        void onItemOnClick(int idx);

        void onItemOffClick(int idx);
    }


    /**
     * The constructor's ButterKnife.bind call fills these fields through the generated ZdsAdapter
     * ViewBinder.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.line_item_title)
        TextView lineItemTitle;
        @Bind(R.id.line_item_name)
        TextView lineItemName;
        @Bind(R.id.line_item_get_on)
        TextView lineItemGetOn;
        @Bind(R.id.line_item_get_off)
        TextView lineItemGetOff;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
