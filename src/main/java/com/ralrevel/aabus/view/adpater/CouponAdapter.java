/*
 * Shows a user's coupons in a RecyclerView list and relies on refresh and mContext inherited from
 * BaseAdapter. Each bound row formats one CouponBean: the type label, the validity range, the face
 * value as an amount or a discount, the spending threshold, the cap, and the cities and lines it
 * is limited to. tabIndex picks the highlight colour. Each row has a detail block that the user
 * expands or collapses by tapping a label, and the label's text also serves as the expanded state.
 */
package com.ralrevel.aabus.view.adpater;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralrevel.aabus.R;
import com.ralrevel.aabus.base.BaseAdapter;
import com.ralrevel.aabus.bean.CouponBean;
import com.ralrevel.aabus.utils.ShowUtil;

import java.util.List;

public class CouponAdapter extends BaseAdapter<CouponBean> {
    /**
     * This is the tab the list belongs to. A value of 0 gives the yellow highlight on the type
     * label and face value, and any other value gives grey.
     */
    public int tabIndex;

    public CouponAdapter(List<CouponBean> couponBeans,int tabIndex, Context context) {
        super(couponBeans,false,false);
        this.tabIndex=tabIndex;
        // mContext is inherited and is used to load the arrow drawables when a detail block is
        // toggled.
        mContext=context;
    }

    @Override
    protected RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // Every data row inflates the same item layout. Empty rows are filled in bindEmptyHolder,
        // and the header hook returns null.
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_my_coupon_item, parent, false);

        return new ItemHolder(mView);
    }

    @Override
    protected void bindEmptyHolder(RecyclerView.ViewHolder holder) {
        // While refresh is set, the empty row reads as loading data; otherwise it says there are
        // no coupons.
        if(holder instanceof EmptyHolder){
            ((EmptyHolder)holder).emptyNotice.setText(refresh?R.string.loading_data:R.string.none_coupons);
        }
    }

    @Override
    protected void bindItemHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemHolder) {
            final ItemHolder itemHolder = (ItemHolder) holder;
            // tType 1 is labelled as a reduction coupon and any other value as a discount coupon.
            // The same test later picks which face-value string is shown.
            itemHolder.myCouponTType.setText(getBeans().get(position).tType==1?"满减券":"折扣券");
            // The validity range is written only when tEt is non-empty. In that case both tSt and
            // tEt must have at least ten characters, because the first ten are taken after each
            // '-' is turned into '.'.
            if(!TextUtils.isEmpty(getBeans().get(position).tEt)){
                itemHolder.myCouponTEt.setText(getBeans().get(position).tSt.replace("-",".").substring(0,10)+" - "+getBeans().get(position).tEt.replace("-",".").substring(0,10)+" 有效");
            }
            // tP is divided by 100 for the amount text and by 10 for the discount text. For
            // example, tP 85 gives the discount string "8.5 折".
            SpannableString spanString = new SpannableString(ShowUtil.doubleToString(getBeans().get(position).tP/100.0)+" 元");
            SpannableString spanString2 = new SpannableString(getBeans().get(position).tP/10.0+" 折");
            AbsoluteSizeSpan span = new AbsoluteSizeSpan(30,true);
            AbsoluteSizeSpan span2= new AbsoluteSizeSpan(30,true);
            // The 30dp size span stops one character before the end, so in "8.5 折" only "8.5 " is
            // enlarged and the unit keeps its normal size. The colour spans below cover the whole
            // string.
            spanString.setSpan(span,0,spanString.length()-1,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString2.setSpan(span2,0,spanString2.length()-1,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan foregroundColorSpany = new ForegroundColorSpan(Color.parseColor(tabIndex==0?"#ffb90f":"#666666"));
            ForegroundColorSpan foregroundColorSpany2 = new ForegroundColorSpan(Color.parseColor(tabIndex==0?"#ffb90f":"#666666"));
            spanString.setSpan(foregroundColorSpany, 0, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString2.setSpan(foregroundColorSpany2, 0, spanString2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            itemHolder.myCouponTType.setTextColor(Color.parseColor(tabIndex==0?"#ffb90f":"#666666"));
            itemHolder.myCouponTp.setText(getBeans().get(position).tType==1?spanString:spanString2);
            itemHolder.myCouponTl.setText("满"+ShowUtil.doubleToString(getBeans().get(position).tL/100.0)+"元可用");
            // A tMax of 0 leaves the cap line blank.
            itemHolder.myCouponTMax.setText(getBeans().get(position).tMax==0?"":"最多可抵扣"+ShowUtil.doubleToString(getBeans().get(position).tMax/100.0)+"元");
            // An empty city list means no city restriction. Otherwise the names are joined with
            // '、', so cities A and B give "仅限A、B地区使用". citys must not be null, because size() is
            // called on it.
            if(getBeans().get(position).citys.size()==0){
                itemHolder.myCouponDetailCity.setText("全部地区可以使用");
            }else {
                StringBuilder title=new StringBuilder("仅限");
                for (int i = 0; i <getBeans().get(position).citys.size(); i++) {
                    if(i==getBeans().get(position).citys.size()-1){
                        title.append(getBeans().get(position).citys.get(i).cName);
                    }else {
                        title.append(getBeans().get(position).citys.get(i).cName+"、");
                    }
                }
                itemHolder.myCouponDetailCity.setText(title.append("地区使用").toString());
            }
            // Lines are listed the same way, using rName and the line suffix. An empty roads list
            // means all lines.
            if(getBeans().get(position).roads.size()==0){
                itemHolder.myCouponDetailLine.setText("全部线路可以使用");
            }else {
                StringBuilder title=new StringBuilder("仅限");
                for (int i = 0; i <getBeans().get(position).roads.size(); i++) {
                    if(i==getBeans().get(position).roads.size()-1){
                        title.append(getBeans().get(position).roads.get(i).rName);
                    }else {
                        title.append(getBeans().get(position).roads.get(i).rName+"、");
                    }
                }
                itemHolder.myCouponDetailLine.setText(title.append("线路使用").toString());
            }
            // The expanded state lives only in the label text. A recycled holder that was left
            // expanded is therefore collapsed here before the new coupon shows, so every row
            // starts collapsed after a bind.
            if("收起".equals(itemHolder.myCouponDetail.getText().toString())){
                itemHolder.myCouponDetailLayout.setVisibility(View.GONE);
                itemHolder.myCouponDetail.setText("详情");
                Drawable drawable = ContextCompat.getDrawable(mContext,R.drawable.ic_arrow_down);
                itemHolder.myCouponDetail.setCompoundDrawablesWithIntrinsicBounds (null,null,drawable,null);
            }
            // The listener is replaced on each bind and decides what to do by reading the label.
            // If it reads 详情, the block expands and the arrow points up; any other text collapses
            // the block and points the arrow down.
            itemHolder.myCouponDetail.setOnClickListener((v)-> {
                Drawable drawable;
                if("详情".equals(itemHolder.myCouponDetail.getText().toString())){
                    itemHolder.myCouponDetailLayout.setVisibility(View.VISIBLE);
                    itemHolder.myCouponDetail.setText("收起");
                    drawable = ContextCompat.getDrawable(mContext,R.drawable.ic_arrow_up);
                }else {
                    itemHolder.myCouponDetailLayout.setVisibility(View.GONE);
                    itemHolder.myCouponDetail.setText("详情");
                    drawable = ContextCompat.getDrawable(mContext,R.drawable.ic_arrow_down);
                }
                itemHolder.myCouponDetail.setCompoundDrawablesWithIntrinsicBounds (null,null,drawable,null);

            });
        }
    }
    /**
     * Holder for one coupon row. Its fields are filled by the view binder when ButterKnife.bind
     * runs in the constructor.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.my_coupon_tp)
        TextView myCouponTp;
        @Bind(R.id.my_coupon_tType)
        TextView myCouponTType;
        @Bind(R.id.my_coupon_detail)
        TextView myCouponDetail;
        @Bind(R.id.my_coupon_tl)
        TextView myCouponTl;
        @Bind(R.id.my_coupon_tMax)
        TextView myCouponTMax;
        @Bind(R.id.my_coupon_tEt)
        TextView myCouponTEt;
        @Bind(R.id.my_coupon_detail_layout)
        LinearLayout myCouponDetailLayout;
        @Bind(R.id.my_coupon_detail_city)
        TextView myCouponDetailCity;
        @Bind(R.id.my_coupon_detail_line)
        TextView myCouponDetailLine;
        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    protected RecyclerView.ViewHolder getHeaderViewHolder(ViewGroup parent) {
        // This list uses no header view.
        return null;
    }
}
