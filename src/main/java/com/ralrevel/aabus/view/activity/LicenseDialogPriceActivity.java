/*
 * Shows a cost breakdown for a trip. Bus, oil, accommodation and food prices arrive as int extras
 * in hundredths of the currency unit and are written into four text views as yuan with two
 * decimals, plus a total. actionStart packs the values into the Intent. onCreate binds views
 * first, then reads the extras, hides the accommodation and food rows when travelType is 1, and
 * sums only the shown items into the total. Tapping the close image finishes the activity, and
 * onResume/onPause report the screen to the Umeng analytics agent.
 */
package com.ralrevel.aabus.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrevel.aabus.R;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;

/**
 * Description：费用详情
 */

public class LicenseDialogPriceActivity extends Activity {

    @Bind(R.id.license_dialog_price_bus)
    TextView licenseDialogPriceBus;
    @Bind(R.id.license_dialog_price_oil)
    TextView licenseDialogPriceOil;
    @Bind(R.id.license_dialog_price_accommodation)
    TextView licenseDialogPriceAccommodation;
    @Bind(R.id.license_dialog_price_food)
    TextView licenseDialogPriceFood;
    @Bind(R.id.license_dialog_price_all)
    TextView licenseDialogPriceAll;
    @Bind(R.id.license_dialog_price_close)
    ImageView licenseDialogPriceClose;
    @Bind(R.id.license_dialog_price_accommodation_layout)
    LinearLayout licenseDialogPriceAccommodationLayout;
    @Bind(R.id.license_dialog_price_food_layout)
    LinearLayout licenseDialogPriceFoodLayout;

    /**
     * Prices are passed in hundredths, for example 12345 for ￥123.45, and travelType decides which
     * rows the dialog shows.
     */
    public static void actionStart(Context context, int busPrice, int oilPrice, int accommodationPrice, int foodPrice, int travelType) {
        Intent intent = new Intent(context, LicenseDialogPriceActivity.class);
        intent.putExtra("busPrice", busPrice);
        intent.putExtra("oilPrice", oilPrice);
        intent.putExtra("accommodationPrice", accommodationPrice);
        intent.putExtra("foodPrice", foodPrice);
        intent.putExtra("travelType", travelType);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_license_dialog_price);
        // Must follow setContentView, since binding looks up the views in the layout that was just
        // inflated.
        ButterKnife.bind(this);

        // Dividing by 100.0 forces floating-point division before formatting. With "#0.00", 12345
        // becomes "123.45" and 5 becomes "0.05", because the leading 0 keeps a digit before the
        // point. A missing extra defaults to 0 and shows ￥0.00.
        licenseDialogPriceBus.setText("￥"+new DecimalFormat("#0.00").format(getIntent().getIntExtra("busPrice", 0) / 100.0));
        licenseDialogPriceOil.setText("￥"+new DecimalFormat("#0.00").format(getIntent().getIntExtra("oilPrice", 0) / 100.0));

        licenseDialogPriceAccommodation.setText("￥"+new DecimalFormat("#0.00").format(getIntent().getIntExtra("accommodationPrice", 0) / 100.0));
        licenseDialogPriceFood.setText("￥"+new DecimalFormat("#0.00").format(getIntent().getIntExtra("foodPrice", 0) / 100.0));

/**
 * travelType 为1时不显示住宿和餐饮
 */
        if(getIntent().getIntExtra("travelType", 1) == 1){

            // travelType defaults to 1, so an Intent without that extra also hides these two rows.
            licenseDialogPriceAccommodationLayout.setVisibility(View.GONE);
            licenseDialogPriceFoodLayout.setVisibility(View.GONE);

            // The total adds only the two visible items so it matches what the user sees: bus 5000
            // plus oil 2500 gives 7500, shown as ￥75.00.
            licenseDialogPriceAll.setText("￥"+new DecimalFormat("#0.00").format((getIntent().getIntExtra("busPrice", 0) + getIntent().getIntExtra("oilPrice", 0) ) / 100.0));

        }else{

            // Any other travelType shows all four rows and totals all four prices, for example
            // 5000+2500+3000+1500 = 12000, shown as ￥120.00.
            licenseDialogPriceAll.setText("￥" +new DecimalFormat("#0.00").format( (getIntent().getIntExtra("busPrice", 0) + getIntent().getIntExtra
                    ("oilPrice", 0) + getIntent().getIntExtra
                    ("accommodationPrice", 0) + getIntent().getIntExtra
                    ("foodPrice", 0)) / 100.0));

        }

    }

    @OnClick(R.id.license_dialog_price_close)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume and onPause are called as a pair so the analytics agent can record this
        // screen's session.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
