/*
 * Shows a list of BcsBean offers as rows with start and end text, a current price, a
 * struck-through original price and a selection icon. It is built on BaseAdapter, which receives
 * the beans and calls the empty, header and item hooks here. Only the row at selectIndex gets the
 * selected icon. setSelect moves that index and asks the RecyclerView to rebind. Clicks are
 * forwarded through the listener inherited from BaseAdapter.
 */
package com.ralrevel.aabus.view.adpater;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralrevel.aabus.R;
import com.ralrevel.aabus.base.BaseAdapter;
import com.ralrevel.aabus.bean.BcsBean;
import com.ralrevel.aabus.utils.ShowUtil;

import java.util.List;

public class BcsAdapter extends BaseAdapter<BcsBean> {

	/**
	 * Position whose row shows R.mipmap.ic_select; every other row shows ic_unselect. A value
	 * outside the list range leaves every row unselected.
	 */
	private int selectIndex;

	public BcsAdapter(List<BcsBean> bcsBeans, int selectIndex) {
		super(bcsBeans, false, false);
		this.selectIndex = selectIndex;
	}

	@Override
	protected RecyclerView.ViewHolder getEmptyViewHolder(ViewGroup parent) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_route_detail_bc_empty, parent, false);
		return new EmptyHolder(view);
	}

	@Override
	protected RecyclerView.ViewHolder getHeaderViewHolder(ViewGroup parent) {
		// No header layout exists for this list, so this hook returns null.
		return null;
	}

	@Override
	protected RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_route_detail_bc_item, parent, false);
		return new ItemHolder(view);
	}

	@Override
	protected void bindEmptyHolder(RecyclerView.ViewHolder holder) {
		// The empty layout has no bound fields, so nothing is filled in after the cast.
		if (holder instanceof EmptyHolder) {
			EmptyHolder emptyHolder = (EmptyHolder) holder;
		}
	}

	@Override
	protected void bindItemHolder(RecyclerView.ViewHolder holder, final int position) {
		if (holder instanceof ItemHolder) {
			final ItemHolder itemHolder = (ItemHolder) holder;
			// Colors characters 0 to 5 of the combined text green, so the text must be at least
			// five characters long or setSpan throws.
			SpannableString text_bcSt = new SpannableString(getBeans().get(position).bcSt + " 发车");
			text_bcSt.setSpan(new ForegroundColorSpan(Color.parseColor("#2dd580")), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			itemHolder.bcsItemBcSt.setText(text_bcSt);
			SpannableString text_bcEt = new SpannableString(getBeans().get(position).bcEt + " 到达");
			// Same five-character rule as the start text, in yellow.
			text_bcEt.setSpan(new ForegroundColorSpan(Color.parseColor("#ffb90f")), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			itemHolder.bcsItemBcEt.setText(text_bcEt);
			// bcPrice is divided by 100 before formatting, e.g. 1250 becomes 12.5. The cast to
			// double keeps the fraction that integer division would drop.
			SpannableString text_bcPrice = new SpannableString("现价：￥" + ShowUtil.doubleToString((double) getBeans().get(position).bcPrice / 100));
			AbsoluteSizeSpan AbsoluteSizeSpan = new AbsoluteSizeSpan(14, true);
			// Index 3 is the currency sign in the four-character prefix, so the 14 dip size (true
			// means dip units) and the black color cover the sign and the amount but not the
			// label.
			text_bcPrice.setSpan(AbsoluteSizeSpan, 3, text_bcPrice.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			text_bcPrice.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 3, text_bcPrice.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			itemHolder.bcsItemBcPrice.setText(text_bcPrice);
			SpannableString text_bcFare = new SpannableString("原价：￥" + ShowUtil.doubleToString((double) getBeans().get(position).bcFare / 100));
			StrikethroughSpan span = new StrikethroughSpan();
			// The whole original-price text, label included, is struck through.
			text_bcFare.setSpan(span, 0, text_bcFare.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			itemHolder.bcsItemBcFare.setText(text_bcFare);
			itemHolder.bcsItemSelect.setImageResource(position == selectIndex ? R.mipmap.ic_select : R.mipmap.ic_unselect);
			if (mOnItemClickListener != null) {
				// getAdapterPosition is read at click time instead of using the captured position,
				// so a row that has moved since binding reports where it is now.
				holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(itemHolder.itemView, itemHolder.getAdapterPosition()));
			}
		}
	}

	// 更新选中
	public void setSelect(int select) {
		// Rebinds all rows first, then signals a range change from select to the end. For example,
		// with 5 beans and select 2, that covers positions 2 to 4, a count of 3.
		selectIndex = select;
		notifyDataSetChanged();
		notifyItemRangeChanged(select, getBeans().size() - select);
	}

	/**
	 * ButterKnife.bind has no annotated fields to fill here.
	 */
	static class EmptyHolder extends RecyclerView.ViewHolder {
		public EmptyHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	/**
	 * The annotated fields are filled by the generated BcsAdapter$ItemHolder$$ViewBinder during
	 * ButterKnife.bind in the constructor.
	 */
	static class ItemHolder extends RecyclerView.ViewHolder {
		@Bind(R.id.bcs_item_bcSt)
		TextView bcsItemBcSt;
		@Bind(R.id.bcs_item_bcEt)
		TextView bcsItemBcEt;
		@Bind(R.id.bcs_item_bcPrice)
		TextView bcsItemBcPrice;
		@Bind(R.id.bcs_item_bcFare)
		TextView bcsItemBcFare;
		@Bind(R.id.bcs_item_select)
		ImageView bcsItemSelect;

		public ItemHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
