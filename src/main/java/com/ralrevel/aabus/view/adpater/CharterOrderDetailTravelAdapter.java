/*
 * Shows one row per CharterTravelBean, either as a single trip (charter types 1 and 2) or as
 * numbered days (any other type). Every row embeds a vertical timeline of addresses: the start
 * address, the road stops in sort order, then the end address. The Context captured when a holder
 * is created is reused at bind time to build each row's layout manager. The charter type is fixed
 * at construction, so all rows share one view type.
 */
package com.ralrevel.aabus.view.adpater;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralrevel.aabus.R;
import com.ralrevel.aabus.bean.CharterTravelBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CharterOrderDetailTravelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * 1 and 2 select the single layout; only 2 also fills and shows the end time.
     */
    private int mCharterType;

    private final int ITEM_TYPE_SINGLE = 1;
    private List<CharterTravelBean> mCharterTravelBeans;
    /**
     * Set in onCreateViewHolder, which RecyclerView always calls before binding that holder, so it
     * is non-null when used in onBindViewHolder.
     */
    private Context mContext;

    public CharterOrderDetailTravelAdapter(int charterType, List<CharterTravelBean> travelBeanList) {
        this.mCharterTravelBeans = travelBeanList;
        this.mCharterType = charterType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        View view;
        mContext = parent.getContext();
        if (viewType == ITEM_TYPE_SINGLE) {
            view = mInflater.inflate(R.layout.item_order_detail_single, parent, false);
            return new SingleHolder(view);
        } else {
            view = mInflater.inflate(R.layout.item_order_detail_multi, parent, false);
            return new MultiHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SingleHolder) {
            SingleHolder holder1 = (SingleHolder) holder;
            //初始化Timeline
            TimeLineAdapter adapter = new TimeLineAdapter(setupTimeLineData(position));
            // A new TimeLineAdapter and layout manager are attached on every bind, so a recycled
            // holder never keeps the previous row's addresses.
            holder1.itemOrderDetailSingleRecycler.setAdapter(adapter);
            holder1.itemOrderDetailSingleRecycler.setLayoutManager(new LinearLayoutManager(mContext));
            //设置头
            if (mCharterTravelBeans.get(position).getStartTime() != null &&
                    mCharterTravelBeans.get(position).getStartTime().length() >= 16) {
                // Keeps only the first 16 characters. A null or shorter value shows an empty text
                // instead of throwing.
                holder1.itemOrderDetailSingleStart.setText(mCharterTravelBeans.get(position).getStartTime().substring(0, 16));
            } else {
                holder1.itemOrderDetailSingleStart.setText("");
            }
            // For type 1 the end text is not updated here but is hidden below.
            if (mCharterType == 2) {
                if (mCharterTravelBeans.get(position).getEndTime() != null &&
                        mCharterTravelBeans.get(position).getEndTime().length() >= 16) {
                    holder1.itemOrderDetailSingleEnd.setText(mCharterTravelBeans.get(position).getEndTime().substring(0, 16));
                } else {
                    holder1.itemOrderDetailSingleEnd.setText("");
                }
            }
            // Any type other than 1 makes it visible, but only type 2 reaches this branch besides
            // 1.
            holder1.itemOrderDetailSingleEnd.setVisibility(mCharterType == 1 ? View.GONE : View.VISIBLE);

        } else {
            MultiHolder holder1 = (MultiHolder) holder;
            TimeLineAdapter adapter = new TimeLineAdapter(setupTimeLineData(position));
            holder1.itemOrderDetailMultiRecycler.setAdapter(adapter);
            holder1.itemOrderDetailMultiRecycler.setLayoutManager(new LinearLayoutManager(mContext));
            // Days are numbered from 1, so position 0 reads "第1天".
            holder1.itemOrderDetailMultiTitleLeft.setText("第" + (1 + position) + "天");

            // Unlike the single path, there is no length check, so the start time must be non-null
            // and at least 16 characters long. The estimated distance follows with the "公里"
            // suffix.
            holder1.itemOrderDetailMultiTitleRight.setText(mCharterTravelBeans.get(position).getStartTime().substring(0, 16) + "  " +
                    mCharterTravelBeans.get(position).getEstimatedIstance() + "公里");
        }
    }

    /**
     * Builds the timeline for one row. For example, roads with sort values 3 and 1 give start,
     * road 1, road 3, end. The sort reorders the bean's own road list in place, and getRoads must
     * not return null.
     */
    private List<String> setupTimeLineData(int position) {
        List<String> mDateList = new ArrayList<>();
        mDateList.clear();
        mDateList.add(mCharterTravelBeans.get(position).getStartAddress());
        Collections.sort(mCharterTravelBeans.get(position).getRoads(), (o1, o2) -> o1.getSort() - o2.getSort());
        for (CharterTravelBean.TravelRoadBean travelRoadBean : mCharterTravelBeans.get(position).getRoads()) {
            mDateList.add(travelRoadBean.getAddress());
        }
        mDateList.add(mCharterTravelBeans.get(position).getEndAddress());
        return mDateList;
    }

    @Override
    public int getItemViewType(int position) {
        // The result depends only on the charter type, never on position.
        if (mCharterType == 1 || mCharterType == 2) {
            return ITEM_TYPE_SINGLE;
        } else {
            return 0;
        }
    }

    @Override
    public int getItemCount() {
        // The list given to the constructor must not be null, because there is no guard here.
        return mCharterTravelBeans.size();
    }

    /**
     * The start text, end text and timeline list are filled by the generated SingleHolder
     * ViewBinder during ButterKnife.bind in the constructor.
     */
    static class SingleHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_order_detail_single_start)
        TextView itemOrderDetailSingleStart;
        @Bind(R.id.item_order_detail_single_end)
        TextView itemOrderDetailSingleEnd;
        @Bind(R.id.item_order_detail_single_recycler)
        RecyclerView itemOrderDetailSingleRecycler;

        public SingleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The day title, the time-and-distance title and the timeline list are filled by the generated
     * MultiHolder ViewBinder during ButterKnife.bind in the constructor.
     */
    static class MultiHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_order_detail_multi_title_left)
        TextView itemOrderDetailMultiTitleLeft;
        @Bind(R.id.item_order_detail_multi_title_right)
        TextView itemOrderDetailMultiTitleRight;
        @Bind(R.id.item_order_detail_multi_recycler)
        RecyclerView itemOrderDetailMultiRecycler;

        public MultiHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
