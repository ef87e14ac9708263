/*
 * Shows the details of one charter bus, starting from the trip that actionStart puts in the
 * intent. The plate and driver text are filled at once from that trip, and
 * CharterBusDetailViewModel is asked for the rest of the bus record by car id. The view model
 * answers through busDetail, which fills colour, seat count and an image banner, or through error,
 * which shows a message. Tapping the driver row opens a confirm dialog that then calls the
 * driver's mobile number.
 */
package com.ralrevel.aabus.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrevel.aabus.R;
import com.ralrevel.aabus.bean.CharterBusBean;
import com.ralrevel.aabus.bean.CharterTravelBean;
import com.ralrevel.aabus.utils.DialogHelper;
import com.ralrevel.aabus.utils.GlideImageLoader;
import com.ralrevel.aabus.viewmodel.CharterBusDetailViewModel;
import com.ralrevel.aabus.viewmodel.CharterContract;
import com.youth.banner.Banner;

import java.util.Arrays;
import java.util.List;

public class CharterBusDetailActivity extends BaseActivity implements CharterContract.CharterBusDetailView {

    @Bind(R.id.charter_bus_detail_toolbar)
    Toolbar charterBusDetailToolbar;
    @Bind(R.id.charter_bus_detail_plate)
    TextView charterBusDetailPlate;
    @Bind(R.id.charter_bus_detail_driver)
    TextView charterBusDetailDriver;
    @Bind(R.id.charter_bus_detail_color)
    TextView charterBusDetailColor;
    @Bind(R.id.charter_bus_detail_seat)
    TextView charterBusDetailSeat;
    @Bind(R.id.charter_bus_detail_banner)
    Banner charterBusDetailBanner;

    private CharterTravelBean charterTravelBean;

    private CharterBusDetailViewModel mViewModel;

    /**
     * The trip travels as a Serializable extra under the key "CharterTravelBean", which initView
     * reads back with the same key.
     */
    public static void actionStart(Context context, CharterTravelBean charterTravelBean) {
        Intent intent = new Intent(context, CharterBusDetailActivity.class);
        intent.putExtra("CharterTravelBean", charterTravelBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charter_bus_detail);
        // Binding must follow setContentView, because the binder looks views up in the inflated
        // layout, and must precede setupToolbar and initView, which use the bound fields.
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
            // These flags let content draw under the status bar while keeping the layout insets
            // stable.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        setupToolbar();
        initView();
    }

    private void setupToolbar() {
        charterBusDetailToolbar.setTitle("");
        setSupportActionBar(charterBusDetailToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        charterBusDetailToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void initView() {
        // The view model gets this activity before the request below is sent, so it already has a
        // view to report the result to.
        mViewModel = new CharterBusDetailViewModel(this);
        charterTravelBean = (CharterTravelBean) getIntent().getSerializableExtra("CharterTravelBean");
        mViewModel.getCharterOrderBusDetail(charterTravelBean.getCarId());
        // The driver row shows the name and mobile separated by two spaces; plate and driver come
        // from the trip itself and need no request.
        charterBusDetailDriver.setText(charterTravelBean.getDriverName() + "  " + charterTravelBean.getDriverMobile());
        charterBusDetailPlate.setText(charterTravelBean.getPlate());
    }

    @OnClick(R.id.charter_bus_detail_driver)
    public void onViewClicked() {
        // The dialog shows the driver's mobile as its message; OK starts ACTION_CALL, which dials
        // the number directly instead of opening the dialer, and either button dismisses the
        // dialog.
        DialogHelper.showDialog(this, "联系司机", charterTravelBean.getDriverMobile(), new DialogHelper.OnOkClickListener() {
            @Override
            public void onOkClick(DialogInterface dialog) {
                Intent intent = new Intent(
                        Intent.ACTION_CALL, Uri.parse("tel:" + charterTravelBean.getDriverMobile()));
                startActivity(intent);
                dialog.dismiss();
            }

            @Override
            public void onCancelClick(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void error(String msg) {
        showMsg(msg);
    }

    @Override
    public void busDetail(CharterBusBean bean) {
        // A null bean leaves these fields untouched; with an empty images string only colour and
        // seat capacity are set and the banner is never started.
        if (bean != null) {
            charterBusDetailColor.setText("车身颜色：" + bean.getColorName());
            charterBusDetailSeat.setText("载客量：" + bean.getSeatCapacity());
            if (!TextUtils.isEmpty(bean.getImages())) {
                ViewTreeObserver observer = charterBusDetailBanner.getViewTreeObserver();
                observer.addOnPreDrawListener(
                        new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                // The listener removes itself first, so the height is set only
                                // once, on the first draw after the banner has a measured width.
                                charterBusDetailBanner.getViewTreeObserver().removeOnPreDrawListener(this);
                                ViewGroup.LayoutParams layoutParams = charterBusDetailBanner.getLayoutParams();
                                int width = charterBusDetailBanner.getWidth();
                                // Height keeps an 8:5 ratio using integer division, e.g. a width
                                // of 1080 gives 1080 * 5 / 8 = 675.
                                layoutParams.height = width * 5 / 8;
                                charterBusDetailBanner.setLayoutParams(layoutParams);
                                return true;
                            }
                        });
                charterBusDetailBanner.setBannerStyle(1);
                charterBusDetailBanner.setImageLoader(new GlideImageLoader());
                charterBusDetailBanner.isAutoPlay(true);
                charterBusDetailBanner.setDelayTime(3000);
                charterBusDetailBanner.setIndicatorGravity(6);
                // Images arrive as one comma-separated string, so "a.jpg,b.jpg" becomes two banner
                // pages; split drops trailing empty pieces.
                List<String> images = Arrays.asList(bean.getImages().split(","));
                charterBusDetailBanner.setImages(images);
                // start comes after every setting, so the banner runs with the loader, delay and
                // image list set above.
                charterBusDetailBanner.start();
            }
        }
    }
}
