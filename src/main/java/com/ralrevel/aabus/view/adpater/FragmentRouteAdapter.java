/*
 * Feeds a RecyclerView with a header row at position 0 and route rows after it, backed by the two
 * lists given to the constructor. getItemViewType marks position 0 as the header,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it. The header is
 * filled from the recommendation list and the other rows from the route list. Clicks reach the
 * OnItemClickListener set by setOnItemClickListener. The add, clear and updateHead methods change
 * the shared lists and send the matching notify call.
 */
package com.ralrevel.aabus.view.adpater;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralrevel.aabus.R;
import com.ralrevel.aabus.bean.RouteBean;
import com.ralrevel.aabus.utils.StaticListener;

import java.util.List;

public class FragmentRouteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<RouteBean> routeBeen;
    private List<RouteBean> mUserRecommendRouteBeen;

    private int ITEM_TYPE_HEADER = 1;
    private OnItemClickListener mOnItemClickListener;
    private Context context;

    /**
     * Both lists are stored as given, not copied, so add, clearRoute and clearHeader also change
     * the caller's lists. Their sizes are read during binding.
     */
    public FragmentRouteAdapter(Context context, List<RouteBean> routeBeen, List<RouteBean> recommendRouteBeen) {
        this.routeBeen = routeBeen;
        this.mUserRecommendRouteBeen = recommendRouteBeen;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == ITEM_TYPE_HEADER) {
            View view = inflater.inflate(R.layout.fragment_route_head, parent, false);
            return new HeaderHolder(view);
        } else {
            View view = inflater.inflate(R.layout.fragment_route_item, parent, false);
            return new ItemHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HeaderHolder) {
            HeaderHolder HeaderHolder = (HeaderHolder) holder;

            // With zero recommendations the whole block is hidden. With one, only the first entry
            // shows and the second layout and divider are hidden. With two or more, the first two
            // show and entries past index 1 are not displayed.
            if (mUserRecommendRouteBeen.size() == 0) {
                HeaderHolder.routeHeadRecommend.setVisibility(View.GONE);
            } else if (mUserRecommendRouteBeen.size() == 1) {
                HeaderHolder.routeHeadRecommend.setVisibility(View.VISIBLE);
                HeaderHolder.routeRecommendTitleOne.setText(mUserRecommendRouteBeen.get(0).rName);
                HeaderHolder.routeRecommendTwoLayout.setVisibility(View.GONE);
                HeaderHolder.routeRecommendDivide.setVisibility(View.GONE);

                // These handlers are attached whether or not a listener has been set. The listener
                // is read only when the button is clicked.
                HeaderHolder.routeRecommendTitleOneBuy.setOnClickListener(v ->
                        mOnItemClickListener.onRecommendTitleOneClick()
                );
            } else {
                HeaderHolder.routeHeadRecommend.setVisibility(View.VISIBLE);
                HeaderHolder.routeRecommendTitleOne.setText(mUserRecommendRouteBeen.get(0).rName);
                HeaderHolder.routeRecommendTwoLayout.setVisibility(View.VISIBLE);
                HeaderHolder.routeRecommendDivide.setVisibility(View.VISIBLE);

                HeaderHolder.routeRecommendTitleOneBuy.setOnClickListener(v ->
                        mOnItemClickListener.onRecommendTitleOneClick()
                );

                HeaderHolder.routeRecommendTitleTwo.setText(mUserRecommendRouteBeen.get(1).rName);
                HeaderHolder.routeRecommendTitleTwoBuy.setOnClickListener(v ->
                        mOnItemClickListener.onRecommendTitleTwoClick()
                );
            }

            // Custom-route and search clicks are forwarded only while StaticListener's
            // isTimeEnabled() passes. If no listener is set at bind time, these two views get no
            // new handler.
            if (mOnItemClickListener != null) {
                HeaderHolder.routeCustom.setOnClickListener(new StaticListener() {
                            @Override
                            public void onClick(View v) {
                                if (isTimeEnabled()) {
                                    mOnItemClickListener.onCustomRouteClick();
                                }
                            }
                        }
                );
                HeaderHolder.routeSearch.setOnClickListener(new StaticListener() {
                    @Override
                    public void onClick(View v) {
                        if (isTimeEnabled()) {
                            mOnItemClickListener.onSearchClick();
                        }
                    }
                });

            }
        } else {
            ItemHolder itemHolder = (ItemHolder) holder;
            itemHolder.routeName.setText(routeBeen.get(position).rName);
            itemHolder.routeStart.setText(routeBeen.get(position).rStart);
            itemHolder.routeEnd.setText(routeBeen.get(position).rEnd);

            // An upDown of 1 picks the 上行 label and the first colour. Any other value picks 下行 and
            // the second colour.
            itemHolder.routeUpdown.setText(routeBeen.get(position).upDown == 1 ? "上行 I" : "下行 I");
            itemHolder.routeUpdown.setTextColor(Color.parseColor(routeBeen.get(position).upDown == 1 ? "#1fbe6e" : "#ffb90f"));

            // An rT of 25 shows as 约25分钟. The distance text below also ends with a newline.
            itemHolder.routeTime.setText("约" + routeBeen.get(position).rT + "分钟");
            itemHolder.routeSlc.setText("约" + routeBeen.get(position).sLc + "公里\n");
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(new StaticListener() {
                    @Override
                    public void onClick(View v) {
                        if (isTimeEnabled()) {
                            // getAdapterPosition is read when the click happens, so the reported
                            // position still matches after inserts have moved this row.
                            mOnItemClickListener.onItemClick(itemHolder.itemView, itemHolder.getAdapterPosition());
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header, so the header shows whenever the count is at least one.
        if (position == 0) {
            return ITEM_TYPE_HEADER;
        } else {
            return 0;
        }
    }

    @Override
    public int getItemCount() {
        // An empty route list still counts one row so the header stays visible. For example, 0
        // routes give a count of 1, and 3 routes give 3.
        int count = routeBeen.size();
        if (count == 0) {
            count++;
        }
        return count;
    }

    static class ItemHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.route_name)
        TextView routeName;
        @Bind(R.id.route_start)
        TextView routeStart;
        @Bind(R.id.route_slc)
        TextView routeSlc;
        @Bind(R.id.route_end)
        TextView routeEnd;
        @Bind(R.id.route_time)
        TextView routeTime;
        @Bind(R.id.route_direct)
        TextView routeUpdown;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    static class HeaderHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.route_custom)
        TextView routeCustom;
        @Bind(R.id.route_search)
        LinearLayout routeSearch;
        @Bind(R.id.route_head_recommend)

        LinearLayout routeHeadRecommend;

        @Bind(R.id.route_recommend_title_one)
        TextView routeRecommendTitleOne;
        @Bind(R.id.route_recommend_title_one_buy)
        TextView routeRecommendTitleOneBuy;

        @Bind(R.id.route_recommend_divide)
        View routeRecommendDivide;

        @Bind(R.id.route_recommend_title_two)
        TextView routeRecommendTitleTwo;
        @Bind(R.id.route_recommend_title_two_buy)
        TextView routeRecommendTitleTwoBuy;

        @Bind(R.id.route_recommend_two_layout)
        LinearLayout routeRecommendTwoLayout;


        public HeaderHolder(View headerView) {
            super(headerView);
            ButterKnife.bind(this, headerView);
        }
    }

    /**
     * Set this before rows are bound. onBindViewHolder attaches the custom, search and row
     * handlers only if a listener exists at that moment.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onSearchClick();

        void onCustomRouteClick();

        void onRecommendTitleOneClick();

        void onRecommendTitleTwoClick();


    }

    public void add(RouteBean routeBean, int position) {
        routeBeen.add(position, routeBean);
        // The first entry takes the row that an empty list already counts.
        if (routeBeen.size() > 1)
            notifyItemInserted(position);
        else
            notifyItemChanged(position);
    }

    /**
     * Rebinds only position 0, so header changes such as a new recommendation list show up.
     */
    public void updateHead() {
        notifyItemChanged(0);
    }

    /**
     * Empties the shared route list. The count drops to 1, which leaves only the header.
     */
    public void clearRoute() {
        routeBeen.clear();
        notifyDataSetChanged();
    }

    /**
     * Empties the shared recommendation list and rebinds position 0, which then takes the zero
     * branch and hides the recommendation block.
     */
    public void clearHeader() {
        mUserRecommendRouteBeen.clear();
        notifyItemChanged(0);
    }
}
