/*
 * Shows coupons as a selectable list in which at most one row is marked. onCreateViewHolder picks
 * a placeholder layout when there are no coupons and the selectable row layout otherwise.
 * onBindViewHolder formats each coupon and sets the check icon from selectedPos. Tapping a row
 * toggles selectedPos and reports the position to the registered OnItemClickListener, and add and
 * clear change the stored list and notify the RecyclerView.
 */
package com.ralrevel.aabus.view.adpater;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralrevel.aabus.R;
import com.ralrevel.aabus.bean.CouponBean;
import com.ralrevel.aabus.utils.ShowUtil;

import java.util.List;

public class CouponSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list passed in is stored as is and changed in place by add and clear, so the caller's
     * list sees those edits.
     */
    private List<CouponBean> couponBeen;
    /**
     * Index of the marked row. It starts at 0, so the first coupon is marked until something
     * changes it; -1 means no row is marked.
     */
    public int selectedPos;
    /**
     * View type of the placeholder row; data rows use 0.
     */
    private int ITEM_TYPE_EMPTY = 1;
    private OnItemClickListener mOnItemClickListener;

    public CouponSelectAdapter(List<CouponBean> couponBeen) {
        this.couponBeen = couponBeen;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        if (viewType == ITEM_TYPE_EMPTY) {
            View mView = mInflater.inflate(R.layout.activity_my_coupon_empty, parent, false);
            return new EmptyHolder(mView);
        } else {
            View mView = mInflater.inflate(R.layout.activity_my_coupon_item_sel, parent, false);
            return new ItemHolder(mView);
        }
    }

    /**
     * 绑定数据
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EmptyHolder) {

        } else {
            final ItemHolder itemHolder = (ItemHolder) holder;
            itemHolder.myCouponSelect.setImageResource(position == selectedPos ? R.mipmap.ic_select : R.mipmap.ic_unselect);
            itemHolder.myCouponTType.setText(couponBeen.get(position).tType == 1 ? "满减券" : "折扣券");
            // Shows the first ten characters of tEt followed by 到期, or 长期有效 when tEt is empty. A
            // non-empty tEt shorter than ten characters makes substring throw.
            itemHolder.myCouponTEt.setText(TextUtils.isEmpty(couponBeen.get(position).tEt) ? "长期有效" : couponBeen.get(position).tEt.substring(0, 10) + " 到期");
            // Amounts are prefixed with ￥. The size span below starts at index 1, so the sign
            // stays small while the number is drawn at 30dp. Discounts use tP/10.0, so tP 85 shows
            // "8.5 折" with the unit left at normal size.
            SpannableString spanString = new SpannableString("￥" + ShowUtil.doubleToString(couponBeen.get(position).tP / 100.0));
            SpannableString spanString2 = new SpannableString(couponBeen.get(position).tP / 10.0 + " 折");
            AbsoluteSizeSpan span = new AbsoluteSizeSpan(30, true);
            AbsoluteSizeSpan span2 = new AbsoluteSizeSpan(30, true);
            spanString.setSpan(span, 1, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString2.setSpan(span2, 0, spanString2.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan foregroundColorSpany = new ForegroundColorSpan(Color.parseColor("#ffb90f"));
            ForegroundColorSpan foregroundColorSpany2 = new ForegroundColorSpan(Color.parseColor("#ffb90f"));
            spanString.setSpan(foregroundColorSpany, 0, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString2.setSpan(foregroundColorSpany2, 0, spanString2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            itemHolder.myCouponTType.setTextColor(Color.parseColor("#ffb90f"));
            itemHolder.myCouponTp.setText(couponBeen.get(position).tType == 1 ? spanString : spanString2);
            itemHolder.myCouponTl.setText("满" + ShowUtil.doubleToString(couponBeen.get(position).tL / 100.0) + "元可用");
            itemHolder.myCouponTMax.setText(couponBeen.get(position).tMax == 0 ? "" : "最多可抵扣" + ShowUtil.doubleToString(couponBeen.get(position).tMax / 100.0) + "元");
            // The click listener is attached only if one was registered before this row was bound.
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(v -> {
                    // The position is read at click time because inserts through add can move a
                    // row after it was bound. Tapping the marked row clears the mark to -1, and
                    // tapping any other row marks it. The icons show the new value the next time
                    // the rows are bound.
                    int pos = itemHolder.getAdapterPosition();
                    if (selectedPos == pos) {
                        selectedPos = -1;
                    } else {
                        selectedPos = pos;
                    }
                    mOnItemClickListener.onItemClick(itemHolder.itemView, pos);
                });
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one item so that the placeholder row is shown.
        return couponBeen.size() == 0 ? couponBeen.size() + 1 : couponBeen.size();
    }

    //指定布局
    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether the list is empty, so position 0 is the placeholder
        // when there are no coupons.
        if (couponBeen.size() == 0) {
            return ITEM_TYPE_EMPTY;
        } else {
            return 0;
        }
    }

    /**
     * 加载空白页面
     */
    static class EmptyHolder extends RecyclerView.ViewHolder {
        public EmptyHolder(View itemView) {
            super(itemView);
                // No fields are declared here, so the placeholder layout is shown exactly as
                // inflated.
                ButterKnife.bind(this, itemView);
        }
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.my_coupon_tp)
        TextView myCouponTp;
        @Bind(R.id.my_coupon_tEt)
        TextView myCouponTEt;
        @Bind(R.id.my_coupon_tType)
        TextView myCouponTType;
        @Bind(R.id.my_coupon_tl)
        TextView myCouponTl;
        @Bind(R.id.my_coupon_tMax)
        TextView myCouponTMax;
        @Bind(R.id.my_coupon_select)
        ImageView myCouponSelect;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 添加item
     */
    public void add(CouponBean couponBean, int position) {
        // position must lie between 0 and the list size. notifyItemInserted lets the RecyclerView
        // animate just the new row.
        couponBeen.add(position, couponBean);
        notifyItemInserted(position);
    }

    /**
     * 清除所有数据
     */
    public void clear() {
        // Empties the stored list and redraws every row, which leaves only the placeholder row.
        couponBeen.clear();
        notifyDataSetChanged();
    }
}
