/*
 * Lets the user pick a boarding station and a drop-off station for a company ticket, then submits
 * them. initView reads the ticket bean, picks change or set mode from rStatus and requests the
 * line's stations. loadStations builds the adapter and checks each tap so that boarding always
 * comes before drop-off. The confirm button sends the two selected station ids. The selection
 * lives in the adapter's selectGetOn and selectGetOff indexes, where -1 means nothing is picked.
 * The view model's success or error callback then closes the screen or re-enables the button.
 */
package com.ralrevel.aabus.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrevel.aabus.R;
import com.ralrevel.aabus.bean.CTicketBean;
import com.ralrevel.aabus.bean.EventBean;
import com.ralrevel.aabus.bean.TicketStationBean;
import com.ralrevel.aabus.view.adpater.TicketStationAdapter;
import com.ralrevel.aabus.viewmodel.CompanyContract;
import com.ralrevel.aabus.viewmodel.CompanyTicketChangeStationViewModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改或设置短驳站点
 */

public class CompanyTicketChangeStationActivity extends BaseActivity implements CompanyContract.CompanyTicketChangeStationView {
//false:设置站点 true:修改短驳

    @Bind(R.id.change_station_toolbar)
    Toolbar changeStationToolbar;
    @Bind(R.id.change_station_recycler)
    RecyclerView changeStationRecycler;
    @Bind(R.id.change_station_btn)
    Button changeStationBtn;
    @Bind(R.id.change_station_title)
    TextView changeStationTitle;
    @Bind(R.id.change_station_notice)
    TextView changeStationNotice;

    private CompanyTicketChangeStationViewModel viewModel;
    /**
     * Stays true when the bean is missing, so the screen then shows the change-mode texts.
     */
    private boolean changeOrSet = true;

    private TicketStationAdapter adapter;
    private CTicketBean cTicketBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_ticket_change_station);
        ButterKnife.bind(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //设置Status Bar背景色
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
            //布局延伸到状态栏下方
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        // initView must run first, because setupToolbar reads changeOrSet to choose the title.
        initView();
        setupToolbar();
    }

    private void initView() {
        cTicketBean = (CTicketBean) getIntent().getSerializableExtra("CTICKET_BEAN");
        viewModel = new CompanyTicketChangeStationViewModel(this);
        // A missing bean only shows a message and the screen stays open; adapter stays null, so
        // confirm keeps asking for a boarding station.
        if (cTicketBean == null) showMsg("参数错误");
        else {
            // rStatus 4 selects set mode (false), and any other value selects change mode; for
            // example, rStatus 2 gives true.
            changeOrSet = (cTicketBean.rStatus == 4) ? false : true;

            viewModel.getTicketStations(cTicketBean.sid);
        }

        // The button label and the notice text both follow the mode chosen above.
        changeStationBtn.setText(changeOrSet ? R.string.change_station_btn : R.string.set_station_btn);
        changeStationNotice.setText(changeOrSet ? R.string.change_station_notice : R.string.set_station_notice);
    }

    private void setupToolbar() {
        changeStationToolbar.setTitle("");
        changeStationTitle.setText(changeOrSet ? R.string.change_station : R.string.set_station);
        setSupportActionBar(changeStationToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);
        changeStationToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }


    /**
     * Only the ticket bean is passed; the mode is worked out from it in initView.
     */
    public static void actionStart(Context context, CTicketBean cTicketBean) {
        Intent intent = new Intent(context, CompanyTicketChangeStationActivity.class);
        intent.putExtra("CTICKET_BEAN", cTicketBean);
        context.startActivity(intent);
    }

    @OnClick(R.id.change_station_btn)
    public void onViewClicked() {
        // A null adapter means the stations have not loaded or the list was empty, and this case
        // is reported the same as having no boarding pick.
        if (adapter == null || adapter.selectGetOn == -1)
            showMsg("请选择上车站点");
        else if (adapter.selectGetOff == -1) showMsg("请选择下车站点");
        else {
            // Converts the selected list indexes into station ids, and passes changeOrSet so the
            // view model knows which mode is used.
            viewModel.updateUpDownStation(cTicketBean.rid, cTicketBean.tid, cTicketBean.sid,
                    adapter.ticketStationBeen.get(adapter.selectGetOn).stid, adapter.ticketStationBeen.get(adapter.selectGetOff).stid, changeOrSet);
            // Stays disabled during the request; error turns it back on, and success closes the
            // screen.
            changeStationBtn.setClickable(false);
        }
    }

    @Override
    public void error(String msg) {
        showMsg(msg);
        changeStationBtn.setClickable(true);
    }

    @Override
    public void success() {
        showMsg("设置成功");
        // Opens the main screen, closes this one, and posts event 3 as sticky, so a subscriber
        // that registers later still receives it.
        MainActivity.actionStart(this);
        finish();
        EventBus.getDefault().postSticky(new EventBean(3));
    }

    @Override
    public void loadStations(List<TicketStationBean> ticketStationBeen) {
        // An empty list shows a message and creates no adapter, so confirm can never submit.
        if (ticketStationBeen.size() > 0) {
            // The adapter also gets the ticket bean along with the station list.
            adapter = new TicketStationAdapter(ticketStationBeen, cTicketBean);
            changeStationRecycler.setAdapter(adapter);
            changeStationRecycler.setLayoutManager(new LinearLayoutManager(this));
            adapter.setOnItemClickListener(new TicketStationAdapter.OnItemClickListener() {
                @Override
                public void onItemOnClick(int position) {
                    //只要没选中下车站点,任何位置都能选中上车站点
                    if (adapter.selectGetOff == -1) {
                        // With no drop-off picked, any row can become the boarding station.
                        adapter.selectGetOn = position;
                        // Redraws every row so the highlight moves from the old choice to the new
                        // one.
                        adapter.notifyDataSetChanged();
                    } else {
                        // For example, with drop-off at 3: tapping row 1 is accepted, row 3 is
                        // rejected as the same station, and row 5 is rejected as later.
                        if (adapter.selectGetOff > position) {
                            //上车站点必须早于下车站点
                            adapter.selectGetOn = position;
                            adapter.notifyDataSetChanged();
                        } else if (adapter.selectGetOff == position) showMsg("上下车站点不能相同!");
                        else showMsg("上车站点不能晚于下车站点!");
                    }
                }

                @Override
                public void onItemOffClick(int position) {
                    //只要没选中上车站点,任何位置都能选中下车站点
                    if (adapter.selectGetOn == -1) {
                        // With no boarding picked, any row can become the drop-off station.
                        adapter.selectGetOff = position;
                        adapter.notifyDataSetChanged();
                    } else {
                        // For example, with boarding at 2: tapping row 1 is rejected as earlier,
                        // row 2 as the same station, and row 4 is accepted.
                        if (adapter.selectGetOn > position) {
                            //下车站点必须晚于上车站点
                            showMsg("下车站点不能早于上车站点!");
                        } else if (adapter.selectGetOn == position) showMsg("上下车站点不能相同!");
                        else {
                            adapter.selectGetOff = position;
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            });

        } else showMsg("站点数据异常");
    }
}
