/*
 * Lists BusLocZdsBean stops as a vertical line of rows, picking a start, middle or end layout from
 * the row's position. Each row shows the stop's time and trimmed name, plus an on or off label
 * chosen by updown. The adapter keeps the caller's list by reference, so clear empties that same
 * list. An optional listener receives the current adapter position when a name is tapped.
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
import com.ralrevel.aabus.bean.BusLocZdsBean;

import java.util.List;

public class BusLocZdsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private List<BusLocZdsBean> mBusLocZdsBean;
	private OnItemClickListener mOnItemClickListener;

	/**
	 * The middle layout uses view type 0, which is neither of these values.
	 */
	private int ITEM_TYPE_START = 1, ITEM_TYPE_END = 2;

	public BusLocZdsAdapter(List<BusLocZdsBean> mBusLocZdsBean) {
		this.mBusLocZdsBean = mBusLocZdsBean;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
		View view;
		// Any view type other than start or end falls through to the middle layout.
		if (viewType == ITEM_TYPE_START) {
			view = mInflater.inflate(R.layout.activity_route_detail_zditem_start, parent, false);
		} else if (viewType == ITEM_TYPE_END) {
			view = mInflater.inflate(R.layout.activity_route_detail_zditem_end, parent, false);
		} else {
			view = mInflater.inflate(R.layout.activity_route_detail_zditem_middle, parent, false);
		}
		return new ItemHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		final ItemHolder itemHolder = (ItemHolder) holder;
		// Joins time and trimmed name with four spaces. tsname must not be null, or trim throws.
		itemHolder.lineItemName.setText(mBusLocZdsBean.get(position).tstime + "    " + mBusLocZdsBean.get(position).tsname.trim());
		// Holders are recycled, so the title is emptied and the title and get-on views are hidden
		// on every bind, not just the first.
		itemHolder.lineItemTitle.setText("");
		itemHolder.lineItemGetOn.setVisibility(View.GONE);
		itemHolder.lineItemTitle.setVisibility(View.GONE);
		// updown 1 shows "上车" in green, 2 shows "下车" in yellow, and any other value hides the
		// label.
		itemHolder.lineItemGetOff.setVisibility(View.VISIBLE);
		if (mBusLocZdsBean.get(position).updown == 1) {
			itemHolder.lineItemGetOff.setText("上车");
			itemHolder.lineItemGetOff.setTextColor(Color.parseColor("#2dd580"));
			itemHolder.lineItemGetOff.setBackgroundResource(R.drawable.line_corner_green);
		} else if (mBusLocZdsBean.get(position).updown == 2) {
			itemHolder.lineItemGetOff.setText("下车");
			itemHolder.lineItemGetOff.setTextColor(Color.parseColor("#ffb90f"));
			itemHolder.lineItemGetOff.setBackgroundResource(R.drawable.line_corner_yellow);
		} else {
			itemHolder.lineItemGetOff.setVisibility(View.GONE);
		}
		if (mOnItemClickListener != null) {
			// Only the name text reacts to taps, and the position is read when the tap happens.
			itemHolder.lineItemName.setOnClickListener(v -> mOnItemClickListener.onItemClick(itemHolder.getAdapterPosition()));
		}
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.mOnItemClickListener = onItemClickListener;
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty instead of throwing.
		return mBusLocZdsBean == null ? 0 : mBusLocZdsBean.size();
	}

	@Override
	public int getItemViewType(int position) {
		// Position 0 is checked first, so a one-item list gets the start layout. With two items,
		// positions 0 and 1 get start and end.
		if (position == 0) {
			return ITEM_TYPE_START;
		}
		if (position == getItemCount() - 1) {
			return ITEM_TYPE_END;
		}
		return 0;
	}

	public void clear() {
		// Empties the list passed to the constructor itself, so the caller sees it emptied too.
		mBusLocZdsBean.clear();
		notifyDataSetChanged();
	}

	public interface OnItemClickListener {
		void onItemClick(int position);
	}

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
