/*
 * Shows the logged-in passenger's phone number and opens the change-phone screen when its row is
 * tapped. initView formats the phone from the stored passenger into both text views.
 * onActivityResult runs initView again, so a number stored while the other screen was open is
 * shown on return.
 */
package com.ralrevel.aabus.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralrevel.aabus.R;
import com.ralrevel.aabus.base.BaseActivity;
import com.ralrevel.aabus.utils.ShowUtil;
import com.ralrevel.aabus.utils.SpUtils;

public class MyInfoActivity extends BaseActivity {
    @Bind(R.id.info_phone)
    TextView infoPhone;
    @Bind(R.id.info_change_phone)
    TextView infoChangePhone;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, MyInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_info;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setupToolbar(getString(R.string.my_info));
        initView();
    }

    private void initView(){
        infoPhone.setText(ShowUtil.formatPhone(SpUtils.getPassenger().phone));
        // The same formatted number followed by " >", shown in the row that leads to the
        // change-phone screen.
        infoChangePhone.setText(ShowUtil.formatPhone(SpUtils.getPassenger().phone)+" >");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode and resultCode are not checked, so a cancelled change still re-reads and
        // redraws the stored phone.
        initView();
    }

    @OnClick(R.id.info_change_phone_layout)
    public void onViewClicked(View v) {
        // Started for a result only so that onActivityResult fires on return and refreshes the
        // number.
        startActivityForResult(new Intent(this, ChangePhoneActivity.class),
                1);
    }
}
