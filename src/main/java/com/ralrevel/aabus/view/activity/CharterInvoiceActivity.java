/*
 * Collects invoice details for the charter order named by the "oid" extra and submits them through
 * CharterInvoiceViewModel. The submit button checks the five fields in order, then hands them to
 * the view model and shows a progress dialog. The view model replies through success, which closes
 * the screen, or error, which shows the message; both stop the dialog first.
 */
package com.ralrevel.aabus.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrevel.aabus.R;
import com.ralrevel.aabus.utils.DialogHelper;
import com.ralrevel.aabus.viewmodel.CharterContract;
import com.ralrevel.aabus.viewmodel.CharterInvoiceViewModel;

public class CharterInvoiceActivity extends BaseActivity implements CharterContract.CharterInvoiceView {

    @Bind(R.id.charter_invoice_toolbar)
    Toolbar charterInvoiceToolbar;
    @Bind(R.id.charter_invoice_company)
    EditText charterInvoiceCompany;
    @Bind(R.id.charter_invoice_tinNo)
    EditText charterInvoiceTinNo;
    @Bind(R.id.charter_invoice_contact)
    EditText charterInvoiceContact;
    @Bind(R.id.charter_invoice_phone)
    EditText charterInvoicePhone;
    @Bind(R.id.charter_invoice_address)
    EditText charterInvoiceAddress;
    @Bind(R.id.charter_invoice_submit)
    Button charterInvoiceSubmit;

    private CharterInvoiceViewModel mViewModel;

    /**
     * Order id from the launching intent; while it is null, submitting sends nothing.
     */
    private String oid;

    public static void actionStart(Context context, String oid) {
        Intent intent = new Intent(context, CharterInvoiceActivity.class);
        intent.putExtra("oid", oid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charter_invoice);
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        setupToolbar();
        initView();
    }

    private void setupToolbar() {
        charterInvoiceToolbar.setTitle("");
        setSupportActionBar(charterInvoiceToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        charterInvoiceToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void initView() {
        mViewModel = new CharterInvoiceViewModel(this);
        // getStringExtra returns null when the intent carries no "oid" extra, which leaves submit
        // with nothing to send.
        oid = getIntent().getStringExtra("oid");
    }

    @Override
    public void error(String msg) {
        // The progress dialog is stopped before the message so the form is usable again.
        DialogHelper.stopProgressDlg();
        showMsg(msg);
    }

    @Override
    public void success() {
        DialogHelper.stopProgressDlg();
        showMsg("发票信息提交成功");
        // finish closes the form after a successful submit and returns to the previous screen.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the dialog here as well covers leaving the screen while a request is still
        // running.
        DialogHelper.stopProgressDlg();
    }

    @OnClick(R.id.charter_invoice_submit)
    public void onViewClicked() {
        // Fields are checked top to bottom; the first empty one takes focus and shows its prompt,
        // and nothing is sent until all five are filled.
        if (TextUtils.isEmpty(charterInvoiceCompany.getText())) {
            charterInvoiceCompany.requestFocus();
            showMsg("请输入发票抬头");
        } else if (TextUtils.isEmpty(charterInvoiceTinNo.getText())) {
            charterInvoiceTinNo.requestFocus();
            showMsg("请输入税号");
        } else if (TextUtils.isEmpty(charterInvoiceContact.getText())) {
            charterInvoiceContact.requestFocus();
            showMsg("请输入收件人名称");
        } else if (TextUtils.isEmpty(charterInvoicePhone.getText())) {
            charterInvoicePhone.requestFocus();
            showMsg("请输入联系电话");
        } else if (TextUtils.isEmpty(charterInvoiceAddress.getText())) {
            charterInvoiceAddress.requestFocus();
            showMsg("请输入邮寄地址");
        } else if (oid != null) {
            mViewModel.addCharterInvoice(oid, charterInvoiceCompany.getText().toString(), charterInvoiceTinNo.getText().toString(),
                    charterInvoiceContact.getText().toString(), charterInvoicePhone.getText().toString(), charterInvoiceAddress.getText().toString());
            // The dialog opens after the request is handed to the view model and stays up until
            // success, error or onDestroy stops it.
            DialogHelper.showProgressDlg(this, "请稍等...");
        }
    }
}
