/*
 * Shows a list of CTicketBean entries in a RecyclerView as one of five row kinds: a header filled
 * from values read through SpUtils, an empty-state row, and three ticket rows chosen by each
 * entry's rStatus. getItemViewType picks the kind, onCreateViewHolder inflates the matching layout
 * and holder, and onBindViewHolder fills it and routes clicks to the single OnItemClickListener.
 * The adapter mutates the caller's own list in add, remove, showLogin, refresh and clear, each
 * followed by a change notification. The refresh and showLogin flags only affect the empty row,
 * which appears whenever the list is empty.
 */
package com.ralrevel.aabus.view.adpater;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.ralrevel.aabus.R;
import com.ralrevel.aabus.bean.CTicketBean;
import com.ralrevel.aabus.utils.DialogHelper;
import com.ralrevel.aabus.utils.GlideCircleImage;
import com.ralrevel.aabus.utils.SpUtils;
import com.ralrevel.aabus.utils.ShowUtil;
import com.ralrevel.aabus.utils.StaticListener;

import java.util.List;

public class FragmentTicketPassAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, so direct changes by the caller show up on the next bind but do not
     * notify the RecyclerView. Index 0 is the header slot, and the bean stored there is never read
     * for display.
     */
    private List<CTicketBean> cTicketBeen;
    private Context context;
    /**
     * View-type codes; onCreateViewHolder treats any code other than 1, 2, 3 and 5 as a station
     * row.
     */
    private int ITEM_TYPE_HEADER = 1;
    private int ITEM_TYPE_REVIEW = 2;
    private int ITEM_TYPE_RESERVED = 3;
    private int ITEM_TYPE_STATION = 4;
    private int ITEM_TYPE_EMPTY = 5;
    /**
     * refresh is set only by refresh() and showLogin only by showLogin(), and clear() resets both,
     * so at most one is true after any of these calls; if both were true, refresh wins in bind.
     */
    private boolean refresh;
    private boolean showLogin;
    /**
     * Most click handlers use mOnItemClickListener without a null check, so setOnItemClickListener
     * should be called before rows can be clicked.
     */
    public FragmentTicketPassAdapter(Context ctx,List<CTicketBean> cTicketBeen){
        this.cTicketBeen =cTicketBeen;
        context = ctx;
    }

    /**
     * Inflates with attachToRoot false because the RecyclerView attaches the row itself; each
     * holder constructor then binds its fields. Example: type 3 inflates the reserved layout into
     * an ItemHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        RecyclerView.ViewHolder holder;
        if (viewType ==ITEM_TYPE_HEADER){
            view = inflater.inflate(R.layout.fragment_ticket_pass_head,parent,false);
            holder = new HeaderHolder(view);
        }else if (viewType == ITEM_TYPE_EMPTY){
            view = inflater.inflate(R.layout.fragment_ticket_pass_empty,parent,false);
            holder = new EmptyHolder(view);
        }else  if (viewType == ITEM_TYPE_RESERVED){
            view = inflater.inflate(R.layout.fragment_ticket_pass_reserved,parent,false);
            holder = new ItemHolder(view);
        } else if (viewType ==ITEM_TYPE_REVIEW){
            view = inflater.inflate(R.layout.fragment_ticket_pass_review,parent,false);
            holder = new ReviewHolder(view);
        }else {
            view = inflater.inflate(R.layout.fragment_ticket_pass_station,parent,false);
            holder = new StationHolder(view);
        }
        return holder;
    }

    /**
     * Branches on the holder's class rather than on viewType, and the final else assumes an
     * ItemHolder. Because holders are recycled across positions, state that one case sets is
     * mostly undone by the other, e.g. masks go back to GONE and the show-car listener is cleared.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HeaderHolder){
            HeaderHolder headerHolder = (HeaderHolder) holder;
            // Header text comes from SpUtils, not from the list entry at position 0.
            headerHolder.ticketHeadCompanyName.setText((String) SpUtils.get("qName",""));
            headerHolder.ticketHeadName.setText((String) SpUtils.get("name",""));
            // GlideCircleImage rounds the qIcon image, and the placeholder shows until the load
            // completes.
            Glide.with(context).load((String) SpUtils.get("qIcon",""))
                    .fitCenter()
                    .transform(new BitmapTransformation[]{new GlideCircleImage(context)})
                    .placeholder(R.mipmap.ic_about_us_logo)
                    .into(headerHolder.ticketHeadCompanyIcon);
            // The card number is shown only when the stored cardNo is non-empty and not "0";
            // INVISIBLE instead of GONE keeps its space so the header does not shift. Example: ""
            // or "0" hides it, while "1024" shows the label prefix followed by 1024.
            if (!TextUtils.isEmpty((String)SpUtils.get("cardNo",""))&&!SpUtils.get("cardNo","").equals("0")){
                headerHolder.ticketHeadCardNo.setVisibility(View.VISIBLE);
                headerHolder.ticketHeadCardNo.setText("工号："+SpUtils.get("cardNo","--"));
            } else {
                headerHolder.ticketHeadCardNo.setVisibility(View.INVISIBLE);
            }
            // An empty dName shows "--"; otherwise the stored value is read a second time and
            // displayed.
            headerHolder.ticketHeadDep.setText(TextUtils.isEmpty((String) SpUtils.get("dName","")) ? "--" : (String) SpUtils.get("dName","--"));
            headerHolder.ticketHeadLookRoute.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // connect defaults to true, so the route callback runs unless false has been
                    // stored; otherwise a dialog whose OK button opens the system settings screen
                    // is shown instead.
                    if ((Boolean)SpUtils.get("connect",true)) {
                        mOnItemClickListener.onGetCompanyRoute();
                    }else {
                        DialogHelper.showDialog(context, context.getString(R.string.notice), context.getString(R.string.net_suggest), new DialogHelper.OnOkClickListener() {
                            @Override
                            public void onOkClick(DialogInterface dialog) {
                                context.startActivity(new Intent(Settings.ACTION_SETTINGS));
                            }

                            @Override
                            public void onCancelClick(DialogInterface dialog) {
                                dialog.dismiss();
                            }
                        });
                    }
                }
            });
        }else if (holder instanceof EmptyHolder){
            EmptyHolder emptyHolder = (EmptyHolder) holder;
            // Loading state: the top drawable is removed and the button set to GONE, leaving only
            // the loading message.
            if (refresh){
                emptyHolder.ticketPassMsg.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                emptyHolder.ticketPassMsg.setText("加载中,请稍后...");
                emptyHolder.ticketPassBtn.setVisibility(View.GONE);
            }else if (showLogin){
                emptyHolder.ticketPassMsg.setText("您未登录,请先登录");
                Drawable drawable = context.getResources().getDrawable(R.mipmap.ticket_empty);
                emptyHolder.ticketPassMsg.setCompoundDrawablesWithIntrinsicBounds(null,drawable,null,null);
                emptyHolder.ticketPassBtn.setVisibility(View.VISIBLE);
                emptyHolder.ticketPassBtn.setText("去登录");
                // With no listener set, the button is shown but no handler is attached here; with
                // one, a click reaches onLoginClick only when isTimeEnabled returns true.
                if (mOnItemClickListener != null){
                    emptyHolder.ticketPassBtn.setOnClickListener(new StaticListener() {
                        @Override
                        public void onClick(View v) {
                            if (isTimeEnabled()) mOnItemClickListener.onLoginClick();
                        }
                    });
                }
            }else {
                emptyHolder.ticketPassMsg.setText("暂无认证");
                emptyHolder.ticketPassBtn.setVisibility(View.INVISIBLE);
                Drawable drawable = context.getResources().getDrawable(R.mipmap.ticket_empty);
                emptyHolder.ticketPassMsg.setCompoundDrawablesWithIntrinsicBounds(null,drawable,null,null);
            }
        } else if (holder instanceof ReviewHolder){
            ReviewHolder reviewHolder = (ReviewHolder) holder;
            // updown 1 picks the uplink label, any other value the downlink one; it is drawn at
            // the right end of the rname text.
            Drawable upDownIcon = context.getResources().getDrawable(cTicketBeen.get(position).updown == 1 ?R.mipmap.ic_uplink_label:R.mipmap.ic_downlink_label);
            reviewHolder.ticketPassReviewRName.setText(cTicketBeen.get(position).rname);
            reviewHolder.ticketPassReviewRName.setCompoundDrawablesWithIntrinsicBounds(null,null,upDownIcon,null);

            // The line is ustime, two spaces, then usname; when ustime is non-empty, characters 0
            // to 4 take a fixed colour. Example: ustime "12345" and usname "X" give "12345  X"
            // with "12345" coloured. A null ustime is concatenated as the text null and left
            // uncoloured.
            SpannableString stSp = new SpannableString(cTicketBeen.get(position).ustime+"  "+cTicketBeen.get(position).usname);
            if (!TextUtils.isEmpty(cTicketBeen.get(position).ustime)){
                stSp.setSpan(new ForegroundColorSpan(Color.parseColor("#2dd580")),0,5,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            reviewHolder.ticketPassReviewXlSt.setText(stSp);
            // Same layout for dstime and dsname, using a second fixed colour.
            SpannableString etSp = new SpannableString(cTicketBeen.get(position).dstime+"  "+cTicketBeen.get(position).dsname);
            if (!TextUtils.isEmpty(cTicketBeen.get(position).dstime)){
                etSp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffb90f")),0,5,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            reviewHolder.ticketPassReviewXlEt.setText(etSp);
            reviewHolder.ticketPassReviewBcName.setText(cTicketBeen.get(position).sname);
            // States above 2 cover the row with the mask showing ShowUtil.getTicketState's text;
            // the click reports getAdapterPosition so the index stays right after add or remove
            // shift rows without a rebind. States up to 2 hide it with GONE, because a recycled
            // holder may still show an earlier entry's mask.
            if (cTicketBeen.get(position).state>2){
                reviewHolder.ticketPassReviewMask.setVisibility(View.VISIBLE);
                reviewHolder.ticketPassReviewState.setText(ShowUtil.getTicketState(cTicketBeen.get(position).state));
                reviewHolder.ticketPassReviewMask.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mOnItemClickListener.onMaskClick(holder.itemView,holder.getAdapterPosition());
                    }
                });
            } else {
                reviewHolder.ticketPassReviewMask.setVisibility(View.GONE);
            }
        }else if (holder instanceof StationHolder){
            StationHolder stationHolder = (StationHolder) holder;
            Drawable upDownIcon = context.getResources().getDrawable(cTicketBeen.get(position).updown == 1 ?R.mipmap.ic_uplink_label:R.mipmap.ic_downlink_label);
            stationHolder.ticketPassStationRName.setText(cTicketBeen.get(position).rname);
            stationHolder.ticketPassStationRName.setCompoundDrawablesWithIntrinsicBounds(null,null,upDownIcon,null);
            // Station rows show only usname and dsname, without the times or colour spans of the
            // review and item rows.
            stationHolder.ticketPassStationXlSt.setText(cTicketBeen.get(position).usname);
            stationHolder.ticketPassStationXlEt.setText(cTicketBeen.get(position).dsname);
            stationHolder.ticketPassStationBcName.setText(cTicketBeen.get(position).sname);
            if (cTicketBeen.get(position).state>2){
                stationHolder.ticketPassStationMask.setVisibility(View.VISIBLE);
                stationHolder.ticketPassStationState.setText(ShowUtil.getTicketState(cTicketBeen.get(position).state));
                stationHolder.ticketPassStationMask.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mOnItemClickListener.onMaskClick(holder.itemView,holder.getAdapterPosition());
                    }
                });
            } else {
                stationHolder.ticketPassStationMask.setVisibility(View.GONE);
            }
            // The set click is wired on every bind whatever the state, reporting the current
            // adapter position to onStationSet.
            stationHolder.ticketPassStationSet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onStationSet(holder.itemView,holder.getAdapterPosition());
                }
            });
        }else {
            // Any holder not matched above is cast to ItemHolder, which onCreateViewHolder creates
            // only for type 3.
            ItemHolder itemHolder = (ItemHolder) holder;
            Drawable upDownIcon = context.getResources().getDrawable(cTicketBeen.get(position).updown == 1 ?R.mipmap.ic_uplink_label:R.mipmap.ic_downlink_label);
            itemHolder.ticketPassItemRName.setText(cTicketBeen.get(position).rname);
            itemHolder.ticketPassItemRName.setCompoundDrawablesWithIntrinsicBounds(null,null,upDownIcon,null);

            SpannableString stSp = new SpannableString(cTicketBeen.get(position).ustime+"  "+cTicketBeen.get(position).usname);
            if (!TextUtils.isEmpty(cTicketBeen.get(position).ustime)){
                stSp.setSpan(new ForegroundColorSpan(Color.parseColor("#2dd580")),0,5,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            itemHolder.ticketPassItemXlSt.setText(stSp);
            SpannableString etSp = new SpannableString(cTicketBeen.get(position).dstime+"  "+cTicketBeen.get(position).dsname);
            if (!TextUtils.isEmpty(cTicketBeen.get(position).dstime)){
                etSp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffb90f")),0,5,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            itemHolder.ticketPassItemXlEt.setText(etSp);
            itemHolder.ticketPassItemBcName.setText(cTicketBeen.get(position).sname);
            // Builds a per-entry key from uId, sid, rid and tid, e.g. uId 7, sid 3, rid 12 and tid
            // 45 give "checkT-7-3-12-45", and reads the stored value with an empty default.
            String checkedT = (String) SpUtils.get("checkT-"+SpUtils.get("uId",0)+"-"+cTicketBeen.get(position).sid+"-"+cTicketBeen.get(position).rid+"-"+cTicketBeen.get(position).tid,"");
            // When that value is present and ShowUtil.checkToday accepts it, the row offers
            // show-ticket and an active show-car action; otherwise it offers check-ticket, greys
            // show-car and removes its listener so a recycled row keeps no stale handler.
            if (!TextUtils.isEmpty(checkedT) && ShowUtil.checkToday(checkedT)){
                itemHolder.ticketPassItemShowTicket.setText(R.string.show_ticket);
                itemHolder.ticketPassItemShowTicket.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.onShowClick(holder.itemView, holder.getAdapterPosition());
                    }
                });
                itemHolder.ticketPassItemShowCar.setTextColor(context.getResources().getColor(R.color.text_black));
                itemHolder.ticketPassItemShowCar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.onBusLocClick(holder.itemView,holder.getAdapterPosition());
                    }
                });
            }else {
                itemHolder.ticketPassItemShowTicket.setText(R.string.check_ticket);
                itemHolder.ticketPassItemShowTicket.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mOnItemClickListener.onCheckTicket(holder.itemView,holder.getAdapterPosition());
                    }
                });
                itemHolder.ticketPassItemShowCar.setTextColor(context.getResources().getColor(R.color.text_gray));
                itemHolder.ticketPassItemShowCar.setOnClickListener(null);
            }
            // Same state-mask rule as the review and station rows.
            if (cTicketBeen.get(position).state>2){
                itemHolder.ticketPassItemMask.setVisibility(View.VISIBLE);
                itemHolder.ticketPassItemState.setText(ShowUtil.getTicketState(cTicketBeen.get(position).state));
                itemHolder.ticketPassItemMask.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mOnItemClickListener.onMaskClick(holder.itemView,holder.getAdapterPosition());
                    }
                });
            } else {
                itemHolder.ticketPassItemMask.setVisibility(View.GONE);
            }
        }
    }
    /**
     * An empty list yields the empty type at every position, which with getItemCount gives exactly
     * one empty row. Otherwise position 0 is the header and later positions map rStatus 2 to
     * review, 3 to reserved and anything else to station. Example: rStatus values [x, 2, 3, 1]
     * give header, review, reserved, station.
     */
    @Override
    public int getItemViewType(int position) {
        return cTicketBeen.size() == 0 ? ITEM_TYPE_EMPTY :
                position==0 ? ITEM_TYPE_HEADER :
                        cTicketBeen.get(position).rStatus==2 ? ITEM_TYPE_REVIEW :
                                cTicketBeen.get(position).rStatus==3 ? ITEM_TYPE_RESERVED : ITEM_TYPE_STATION;
    }
    @Override
    public int getItemCount() {
        int itemCount = cTicketBeen.size();
        // an empty list still shows one placeholder row
        if (itemCount == 0) itemCount++;
        return itemCount;
    }
    static class HeaderHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.ticket_head_cardNo)
        TextView ticketHeadCardNo;
        @Bind(R.id.ticket_head_company_icon)
        ImageView ticketHeadCompanyIcon;
        @Bind(R.id.ticket_head_name)
        TextView ticketHeadName;
        @Bind(R.id.ticket_head_company_name)
        TextView ticketHeadCompanyName;
        @Bind(R.id.ticket_head_look_route)
        TextView ticketHeadLookRoute;
        @Bind(R.id.ticket_head_dep)
        TextView ticketHeadDep;

        public HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Its message and button are reused for the loading, login and default empty states.
     */
    static class EmptyHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.ticket_pass_btn)
        Button ticketPassBtn;
        @Bind(R.id.ticket_pass_msg)
        TextView ticketPassMsg;
        public EmptyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    /**
     * Row for entries with rStatus 2.
     */
    static class ReviewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.ticket_pass_review_rName)
        TextView ticketPassReviewRName;
        @Bind(R.id.ticket_pass_review_bcName)
        TextView ticketPassReviewBcName;
        @Bind(R.id.ticket_pass_review_xlSt)
        TextView ticketPassReviewXlSt;
        @Bind(R.id.ticket_pass_review_xlEt)
        TextView ticketPassReviewXlEt;
        @Bind(R.id.ticket_pass_review_state)
        TextView ticketPassReviewState;
        @Bind(R.id.ticket_pass_review_mask)
        LinearLayout ticketPassReviewMask;
        public ReviewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Row for entries whose rStatus is neither 2 nor 3, with an extra set view.
     */
    static class StationHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.ticket_pass_station_rName)
        TextView ticketPassStationRName;
        @Bind(R.id.ticket_pass_station_bcName)
        TextView ticketPassStationBcName;
        @Bind(R.id.ticket_pass_station_xlSt)
        TextView ticketPassStationXlSt;
        @Bind(R.id.ticket_pass_station_xlEt)
        TextView ticketPassStationXlEt;
        @Bind(R.id.ticket_pass_station_set)
        TextView ticketPassStationSet;
        @Bind(R.id.ticket_pass_station_state)
        TextView ticketPassStationState;
        @Bind(R.id.ticket_pass_station_mask)
        LinearLayout ticketPassStationMask;
        public StationHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    /**
     * Row for entries with rStatus 3, carrying the show-ticket and show-car actions.
     */
    static class ItemHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.ticket_pass_item_rName)
        TextView ticketPassItemRName;
        @Bind(R.id.ticket_pass_item_bcName)
        TextView ticketPassItemBcName;
        @Bind(R.id.ticket_pass_item_reserved)
        ImageView ticketPassItemReserved;
        @Bind(R.id.ticket_pass_item_xlSt)
        TextView ticketPassItemXlSt;
        @Bind(R.id.ticket_pass_item_xlEt)
        TextView ticketPassItemXlEt;
        @Bind(R.id.ticket_pass_item_show_ticket)
        TextView ticketPassItemShowTicket;
        @Bind(R.id.ticket_pass_item_show_car)
        TextView ticketPassItemShowCar;
        @Bind(R.id.ticket_pass_item_state)
        TextView ticketPassItemState;
        @Bind(R.id.ticket_pass_item_mask)
        LinearLayout ticketPassItemMask;
        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    // Define the listener interface
    public interface OnItemClickListener {
        /**
         * Called from the header's route view, and only while the stored connect flag is true.
         */
        void onGetCompanyRoute();
        /**
         * Positions passed to these callbacks count the header at 0, so they index cTicketBeen
         * directly.
         */
        void onBusLocClick(View view, int position);
        void onCheckTicket(View view, int position);
        void onShowClick(View view, int position);
        /**
         * Takes no arguments because only the empty row's login button calls it.
         */
        void onLoginClick();
        void onMaskClick(View view, int position);
        void onStationSet(View view, int position);
    }

    // Define the listener
    private OnItemClickListener mOnItemClickListener;
    /**
     * Row handlers read this field when clicked, so replacing the listener affects rows bound
     * earlier; the login button is the exception, since it only gets a handler if a listener
     * existed at bind time.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * position must lie between 0 and the current size, as List.add requires, or it throws before
     * any notification. Example: adding to an empty list at 0 gives size 1, so
     * notifyItemChanged(0) turns the empty row into the header row.
     */
    public void add(CTicketBean ticketBean,int position){
        cTicketBeen.add(position,ticketBean);
        // The first entry takes the row that an empty list already counts.
        if (cTicketBeen.size() > 1)
            notifyItemInserted(position);
        else
            notifyItemChanged(position);
    }

    /**
     * position must index an existing entry; rows after it move up, and their click handlers pick
     * up the new index through getAdapterPosition.
     */
    public void remove(int position){
        cTicketBeen.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Empties the list so only the empty row remains, switches it to the login prompt, and
     * notifyDataSetChanged rebinds it.
     */
    public void showLogin(){
        cTicketBeen.clear();
        refresh=false;
        showLogin = true;
        FragmentTicketPassAdapter.this.notifyDataSetChanged();
    }

    /**
     * Same reset, but the empty row then shows the loading message.
     */
    public void refresh(){
        cTicketBeen.clear();
        refresh=true;
        showLogin = false;
        FragmentTicketPassAdapter.this.notifyDataSetChanged();
    }

    /**
     * Same reset with both flags false, giving the default empty state.
     */
    public void clear(){
        cTicketBeen.clear();
        refresh=false;
        showLogin = false;
        FragmentTicketPassAdapter.this.notifyDataSetChanged();
    }
}
