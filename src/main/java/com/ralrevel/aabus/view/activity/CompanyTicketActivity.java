/*
 * Shows one company bus ticket passed in through the launching intent, and lets the user change
 * stations, cancel the booking or open the bus photo. onCreate binds the views and reads the
 * ticket bean and its list index. It then asks the view model for the line's schedule and fills
 * the fixed fields in initView. The view model answers through the CompanyContract callbacks
 * loadTicket, error and success. loadTicket stores the photo reference in imgs, which the
 * bus-number click reads. ticketIndex goes back out with the cancellation event.
 */
package com.ralrevel.aabus.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ralrevel.aabus.R;
import com.ralrevel.aabus.bean.CTicketBean;
import com.ralrevel.aabus.bean.CTicketDetailBean;
import com.ralrevel.aabus.bean.EventBean;
import com.ralrevel.aabus.utils.DialogHelper;
import com.ralrevel.aabus.utils.GlideCircleImage;
import com.ralrevel.aabus.utils.SPHelper;
import com.ralrevel.aabus.utils.ShowUtil;
import com.ralrevel.aabus.viewmodel.CompanyContract;
import com.ralrevel.aabus.viewmodel.CompanyTicketViewModel;

import org.greenrobot.eventbus.EventBus;

/**
 * 企业订票detail
 */

public class CompanyTicketActivity extends BaseActivity implements CompanyContract.CompanyTicketView {

    @Bind(R.id.company_ticket_toolbar)
    Toolbar companyTicketToolbar;
    @Bind(R.id.company_ticket_date)
    TextView companyTicketDate;
    @Bind(R.id.company_ticket_rName)
    TextView companyTicketRName;
    @Bind(R.id.company_ticket_bcName)
    TextView companyTicketBcName;
    @Bind(R.id.company_ticket_xlSt)
    TextView companyTicketXlSt;
    @Bind(R.id.company_ticket_xlEt)
    TextView companyTicketXlEt;
    @Bind(R.id.company_ticket_tCode)
    TextView companyTicketTCode;
    @Bind(R.id.company_ticket_show_icon)
    ImageView companyTicketShowIcon;
    @Bind(R.id.company_ticket_show_icon_layout)
    RelativeLayout companyTicketShowIconLayout;
    @Bind(R.id.company_ticket_change_getOnOff)
    TextView companyTicketChangeGetOnOff;
    @Bind(R.id.company_ticket_cancel_reserve)
    TextView companyTicketCancelReserve;
    @Bind(R.id.company_ticket_cNo)
    TextView companyTicketCNo;

    /**
     * Built with this activity as its view, so its results come back through the callbacks at the
     * bottom of the class.
     */
    private CompanyTicketViewModel viewModel;
    private CTicketBean cTicketBean;
    /**
     * Stays -1 when the launcher put no TICKET_INDEX extra.
     */
    private int ticketIndex = -1;
    /**
     * Stays null until loadTicket gets a detail with a non-empty tcode; before that, tapping the
     * bus number does nothing.
     */
    private String imgs;//车图

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_ticket);
        // Must follow setContentView, because binding looks up views in the layout that was just
        // set.
        ButterKnife.bind(this);

        // Status bar colouring and drawing under the status bar need API 21 or later; older
        // devices keep the default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //设置Status Bar背景色
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
            //布局延伸到状态栏下方
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        setupToolbar();
        viewModel = new CompanyTicketViewModel(this);
        // The keys must match those written by actionStart.
        cTicketBean = (CTicketBean) getIntent().getSerializableExtra("CTICKET_BEAN");
        ticketIndex = getIntent().getIntExtra("TICKET_INDEX", -1);
        // The schedule request is made only when there is a bean; its result is shown by
        // loadTicket or error.
        if (cTicketBean != null)
            viewModel.getCompanyLine(cTicketBean.rid,cTicketBean.tid,cTicketBean.sid);
        else {
            // Returning here keeps initView from reading fields of a null bean after finish has
            // been scheduled.
            showMsg("车票数据异常");
            finish();
            return;
        }
        initView();
    }

    private void setupToolbar() {
        companyTicketToolbar.setTitle("");
        setSupportActionBar(companyTicketToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);
        companyTicketToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    private void initView() {
        // The round avatar comes from the "qIcon" preference, with an empty string as the
        // fallback; the logo placeholder is shown while it loads.
        Glide.with(this).load(((String) SPHelper.get("qIcon", ""))).placeholder(R.mipmap.ic_about_us_logo).transform(new GlideCircleImage(this)).into(companyTicketShowIcon);

        // The date shows today's date, not a date taken from the ticket.
        companyTicketDate.setText(ShowUtil.getToday());
        companyTicketRName.setText(cTicketBean.rname);
        companyTicketBcName.setText(cTicketBean.sname);

        //设置路线icon
        Drawable drawable = getResources().getDrawable(cTicketBean.updown == 1 ? R.mipmap.ic_uplink_label : R.mipmap.ic_downlink_label);
        // Puts the direction label at the end of the route name: updown 1 gives the up-line icon,
        // and any other value the down-line one.
        companyTicketRName.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

        //设置上车时间和地点
        SpannableString startStSp = new SpannableString(cTicketBean.ustime + "  " + cTicketBean.usname);
        // Colours the first five characters green, which is the time when ustime looks like
        // "07:30"; for example, "07:30  Gate A" colours "07:30". The text must be at least five
        // characters long, or setSpan throws.
        startStSp.setSpan(new ForegroundColorSpan(Color.parseColor("#2dd580")),0,5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        companyTicketXlSt.setText(startStSp);
        //设置下车时间和地点
        SpannableString endStSp = new SpannableString(cTicketBean.dstime + "  " + cTicketBean.dsname);
        // The same five-character rule applies to the drop-off line, in amber.
        endStSp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffb90f")),0,5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        companyTicketXlEt.setText(endStSp);

    }

    /**
     * index is the ticket's position in the caller's list; success sends it back in the
     * cancellation event.
     */
    public static void actionStart(Context context, CTicketBean cTicketBean,int index) {
        Intent intent = new Intent(context, CompanyTicketActivity.class);
        intent.putExtra("CTICKET_BEAN", cTicketBean);
        intent.putExtra("TICKET_INDEX",index);
        context.startActivity(intent);
    }

    @OnClick({R.id.company_ticket_change_getOnOff, R.id.company_ticket_cancel_reserve, R.id.company_ticket_cNo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.company_ticket_change_getOnOff:
                // Disabled so that a second tap cannot open the change screen twice; onResume
                // turns it back on when the user comes back.
                companyTicketChangeGetOnOff.setClickable(false);
                CompanyTicketChangeStationActivity.actionStart(this, cTicketBean);
                break;
            case R.id.company_ticket_cancel_reserve:
                // The message reads, for example, "您正在取消预订\nLine 1 (上行)\nShift A 车票", built from
                // the route name, the direction and the shift name.
                DialogHelper.showCusDialog(this, "取消预订", new StringBuilder().append("您正在取消预订\n").
                        append(cTicketBean.rname).
                        append(" (").append(cTicketBean.updown == 1 ? "上行" : "下行").
                        append(")\n").
                        append(cTicketBean.sname).append(" 车票").toString(), true, new DialogHelper.OnOkClickListener() {
                    @Override
                    public void onOkClick(DialogInterface dialog) {
                        dialog.dismiss();
                        // Cancels by ticket id once the user confirms; the outcome arrives through
                        // success or error.
                        viewModel.unReserveTicket(cTicketBean.tid);
                    }

                    @Override
                    public void onCancelClick(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.company_ticket_cNo:
                // Opens the photo screen only after loadTicket has stored a non-empty image
                // reference.
                if (!TextUtils.isEmpty(imgs))
                    ShowCarActivity.actionStart(CompanyTicketActivity.this,imgs);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables the change button that onViewClicked disabled before it opened the change
        // screen.
        companyTicketChangeGetOnOff.setClickable(true);
    }

    @Override
    public void error(String msg) {
        // Only this exact message is treated as "no schedule"; every other error message leaves
        // the screen unchanged and shows nothing.
        if (msg.equals("系统出错")){
            companyTicketTCode.setText("暂无排班");
            companyTicketCNo.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void success(String msg) {
        // finish only schedules the close, so the event below is still posted.
        showMsg("取消成功");
        finish();
        // Event type 4 carries the list index, so a subscriber can tell which ticket was
        // cancelled.
        EventBus.getDefault().post(new EventBean(4, ticketIndex));
    }

    @Override
    public void loadTicket(CTicketDetailBean cTicketDetailBean) {
        // A detail counts as scheduled only when it is non-null and has a non-empty tcode;
        // otherwise the else branch shows the no-schedule state.
        if (cTicketDetailBean!=null&&!TextUtils.isEmpty(cTicketDetailBean.tcode)){
            companyTicketTCode.setText(cTicketDetailBean.tcode);
            companyTicketCNo.setText(ShowUtil.parseCarNoStr(cTicketDetailBean.bno));
            // The underline marks the bus number as tappable, since tapping it opens the photo.
            companyTicketCNo.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//设置下划线
            companyTicketCNo.getPaint().setAntiAlias(true);//抗锯齿

            //存储车图
            imgs = cTicketDetailBean.bimg;

        }else {
            // INVISIBLE hides the bus number but keeps its space in the layout, so the surrounding
            // views do not shift.
            companyTicketTCode.setText("暂无排班");
            companyTicketCNo.setVisibility(View.INVISIBLE);
        }
    }
}
