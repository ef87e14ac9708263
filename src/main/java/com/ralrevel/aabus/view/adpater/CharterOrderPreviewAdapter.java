/*
 * Shows a charter order preview as a list with one row per travel day, taken from a
 * CharterPreviewBean. getItemViewType picks a row kind from the bean's type and the row position.
 * onCreateViewHolder maps that kind to a layout and holder, and onBindViewHolder fills it, giving
 * each row a nested list of stop addresses built by setupTimeLineData.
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
import com.ralrevel.aabus.bean.CharterPreviewBean;
import com.ralrevel.aabus.bean.CharterTravelBean;

import java.util.ArrayList;
import java.util.List;

public class CharterOrderPreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int ITEM_TYPE_SINGLE = 1;
    private final int ITEM_TYPE_MULTI = 2;

    /**
     * Filled in onCreateViewHolder from the parent, so it is null until the first holder has been
     * created; binding relies on that order.
     */
    private Context mContext;
    private List<CharterTravelBean> mCharterTravels;
    private CharterPreviewBean mPreviewBean;

    /**
     * Keeps the bean's own travel list rather than a copy, so the bean must be non-null and carry
     * that list before rows are counted.
     */
    public CharterOrderPreviewAdapter(CharterPreviewBean bean) {
        super();
        this.mCharterTravels = bean.getOrderTravels();
        this.mPreviewBean = bean;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        mContext = parent.getContext();

        if (viewType == ITEM_TYPE_SINGLE) {
            View view = inflater.inflate(R.layout.item_order_submit_single, parent, false);
            return new SingleHolder(view);
        } else if (viewType == ITEM_TYPE_MULTI) {
            View view = inflater.inflate(R.layout.item_order_submit_multi, parent, false);
            return new MultiHolder(view);
        } else {
            // Catches every other view type, which in practice is the 0 that getItemViewType
            // returns for the last row of a multi-day order.
            View view = inflater.inflate(R.layout.item_order_submit_multi_end, parent, false);
            return new MultiEndHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SingleHolder) {
            final SingleHolder singleHolder = (SingleHolder) holder;

            TimeLineAdapter adapter = new TimeLineAdapter(setupTimeLineData(position));
            singleHolder.itemOrderSubmitSingleRecycler.setAdapter(adapter);
            singleHolder.itemOrderSubmitSingleRecycler.setLayoutManager(new LinearLayoutManager(mContext));

            // Keeps the first 16 characters of the start time; a shorter string throws
            // StringIndexOutOfBoundsException.
            singleHolder.itemOrderSubmitSingleStart.setText(mCharterTravels.get(position).getStartTime().substring(0, 16));
            // Only type 2 shows an end time; for type 1 the view keeps whatever visibility the
            // layout gives it.
            if (mPreviewBean.getType() == 2) {
                singleHolder.itemOrderSubmitSingleEnd.setText(mCharterTravels.get(position).getEndTime().substring(0, 16));
                singleHolder.itemOrderSubmitSingleEnd.setVisibility(View.VISIBLE);
            }

            singleHolder.itemOrderSubmitSingleRemark.setText(mPreviewBean.getRemark());
        } else if (holder instanceof MultiHolder) {
            MultiHolder multiHolder = (MultiHolder) holder;

            TimeLineAdapter adapter = new TimeLineAdapter(setupTimeLineData(position));
            multiHolder.itemOrderSubmitMultiRecycler.setAdapter(adapter);
            multiHolder.itemOrderSubmitMultiRecycler.setLayoutManager(new LinearLayoutManager(mContext));

            // Day label counts from one, so position 0 reads 第1天.
            multiHolder.charterMultiTitleLeft.setText("第" + (position + 1) + "天");
            // Start time cut to 16 characters, two spaces, then the estimated distance followed by
            // 公里 (kilometres).
            multiHolder.charterMultiTitleRight.setText(mCharterTravels.get(position).getStartTime().substring(0,16) + "  " + mCharterTravels.get(position).getEstimatedIstance() + "公里");
        } else {
            MultiEndHolder multiEndHolder = (MultiEndHolder) holder;

            TimeLineAdapter adapter = new TimeLineAdapter(setupTimeLineData(position));
            multiEndHolder.itemOrderSubmitMultiRecycler.setAdapter(adapter);
            multiEndHolder.itemOrderSubmitMultiRecycler.setLayoutManager(new LinearLayoutManager(mContext));

            multiEndHolder.charterMultiTitleLeft.setText("第" + (position + 1) + "天");
            multiEndHolder.charterMultiTitleRight.setText(mCharterTravels.get(position).getStartTime().substring(0,16) + "  " + mCharterTravels.get(position).getEstimatedIstance() + "公里");
            // The remark appears only on the final day's row, unlike intermediate MultiHolder
            // rows.
            multiEndHolder.itemOrderSubmitMultiRemark.setText(mPreviewBean.getRemark());
        }
    }

    /**
     * Builds the stop list in travel order: start address, each road address in turn, then end
     * address. With two roads the list holds four entries.
     */
    private List<String> setupTimeLineData(int position) {
        List<String> list = new ArrayList<>();
        list.clear();

        list.add(mCharterTravels.get(position).getStartAddress());

        for (CharterTravelBean.TravelRoadBean bean : mCharterTravels.get(position).getRoads()) {
            list.add(bean.getAddress());
        }

        list.add(mCharterTravels.get(position).getEndAddress());

        return list;
    }

    @Override
    public int getItemViewType(int position) {
        // Types 1 and 2 make every row a SingleHolder. For any other type, say 3 with three days,
        // the rows get MULTI, MULTI, then 0 for the last row, which becomes a MultiEndHolder.
        if (mPreviewBean.getType() == 1 || mPreviewBean.getType() == 2) {
            return ITEM_TYPE_SINGLE;
        } else {
            if (position != mCharterTravels.size() - 1) {
                return ITEM_TYPE_MULTI;
            } else {
                return 0;
            }
        }
    }

    @Override
    public int getItemCount() {
        // One row per travel entry; an empty list shows no rows.
        return mCharterTravels.size();
    }

    /**
     * Holds the views of a single-trip row, filled by ButterKnife when the holder is constructed.
     */
    static class SingleHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_order_submit_single_start)
        TextView itemOrderSubmitSingleStart;
        @Bind(R.id.item_order_submit_single_end)
        TextView itemOrderSubmitSingleEnd;
        @Bind(R.id.item_order_submit_single_recycler)
        RecyclerView itemOrderSubmitSingleRecycler;
        @Bind(R.id.item_order_submit_single_remark)
        TextView itemOrderSubmitSingleRemark;

        public SingleHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class MultiHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.charter_multi_title_left)
        TextView charterMultiTitleLeft;
        @Bind(R.id.charter_multi_title_right)
        TextView charterMultiTitleRight;
        @Bind(R.id.item_order_submit_multi_recycler)
        RecyclerView itemOrderSubmitMultiRecycler;

        public MultiHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Same views as MultiHolder plus a remark field, used only for the last day.
     */
    static class MultiEndHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.charter_multi_title_left)
        TextView charterMultiTitleLeft;
        @Bind(R.id.charter_multi_title_right)
        TextView charterMultiTitleRight;
        @Bind(R.id.item_order_submit_multi_recycler)
        RecyclerView itemOrderSubmitMultiRecycler;
        @Bind(R.id.item_order_submit_multi_remark)
        TextView itemOrderSubmitMultiRemark;

        public MultiEndHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
