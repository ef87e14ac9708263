/*
 * Walks the user through changing their phone number in three steps: verify the current number by
 * SMS code, verify the new number the same way, then confirm the update. Clicks call the
 * presenter, and the presenter reports back through success(flag), where flag 1 means a code was
 * sent, 2 means a code was accepted and 3 means the passenger record was updated. Progress is kept
 * in step and is only advanced in success. A 60-second countdown timer throttles code requests and
 * shares runningThread with the click handler.
 */
package com.ralrevel.aabus.view.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ralrevel.aabus.R;
import com.ralrevel.aabus.base.BaseMvpActivity;
import com.ralrevel.aabus.presenter.ChangePhonePresenter;
import com.ralrevel.aabus.presenter.IChangePhoneView;
import com.ralrevel.aabus.utils.SpUtils;

public class ChangePhoneActivity extends BaseMvpActivity<IChangePhoneView, ChangePhonePresenter> implements IChangePhoneView, View.OnClickListener {

    /**
     * Current stage: 1 checks the old number, 2 checks the new number, 3 waits for confirmation.
     * Values above 3 make the main button send nothing.
     */
    private int step = 1;
    /**
     * Set only after a successful update; onBackPressed then returns result 1 to the caller.
     */
    private boolean changed = false;
    /**
     * The new number, captured when step 2 succeeds, because the number field is hidden and later
     * sent by step 3.
     */
    private String newPhone;
    /**
     * True from the first timer tick until onFinish, so code requests are ignored while the
     * countdown shows.
     */
    private boolean runningThread = false;
    @Bind(R.id.cp_line1)
    View cpLine1;
    @Bind(R.id.cp_new_icon)
    ImageView cpNewIcon;
    @Bind(R.id.cp_line2)
    View cpLine2;
    @Bind(R.id.cp_success_icon)
    ImageView cpSuccessIcon;
    @Bind(R.id.cp_new_text)
    TextView cpNewText;
    @Bind(R.id.cp_success_text)
    TextView cpSuccessText;
    @Bind(R.id.cp_old_indication)
    TextView cpOldIndication;
    @Bind(R.id.cp_new_indication)
    TextView cpNewIndication;
    @Bind(R.id.cp_num_edit)
    AppCompatEditText cpNumEdit;
    @Bind(R.id.cp_code_edit)
    AppCompatEditText cpCodeEdit;
    @Bind(R.id.cp_getCode)
    TextView cpGetCode;
    @Bind(R.id.cp_btn)
    Button cpBtn;
    @Bind(R.id.cp_success_indication)
    TextView cpSuccessIndication;
    @Bind(R.id.cp_old_phone)
    TextView cpOldPhone;
    @Bind(R.id.cp_new_phone)
    TextView cpNewPhone;
    @Bind(R.id.cp_edit_layout)
    LinearLayout cpEditLayout;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_change_phone;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setupToolbar(getString(R.string.change_phone));
        initView();
    }

    private void initView() {
        cpBtn.setOnClickListener(this);
        cpGetCode.setOnClickListener(this);
        // Prefills the stored phone number so that step 1 checks the current number without the
        // user typing it.
        cpNumEdit.setText(SpUtils.getPassenger().phone);
        cpCodeEdit.requestFocus();
        cpCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                // The button is usable only while the code field has text; clearing the field
                // disables it again and switches to the pressed background.
                if (s.length() > 0) {
                    cpBtn.setEnabled(true);
                    cpBtn.setBackgroundResource(R.drawable.corner_btn_normal);
                } else if (s.length() == 0) {
                    cpBtn.setEnabled(false);
                    cpBtn.setBackgroundResource(R.drawable.corner_btn_pressed);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected ChangePhonePresenter createPresenter() {
        return new ChangePhonePresenter(this);
    }

    /**
     * Called by the presenter after a request succeeds; each flag value selects which request
     * finished.
     */
    @Override
    public void success(int flag) {
        switch (flag) {
            case 1:
                toast(getString(R.string.result_send_code_success));
                break;
            case 2:
                if (step == 1) {
                    toast(getString(R.string.certification_old_success));
                    cpBtn.setEnabled(false);
                    // Clearing both fields for the new number also fires the code field's watcher,
                    // so the button stays disabled until a new code is typed.
                    cpNumEdit.setText("");
                    cpNumEdit.requestFocus();
                    cpCodeEdit.setText("");
                    cpLine1.setBackgroundColor(getResources().getColor(R.color.tabText));
                    cpNewIcon.setImageResource(R.mipmap.ic_change_num_new_light);
                    cpNewText.setTextColor(getResources().getColor(R.color.tabText));
                    cpOldIndication.setVisibility(View.GONE);
                    cpNewIndication.setVisibility(View.VISIBLE);
                    // onFinish is called by hand to reset the label and flag at once, so a code
                    // for the new number can be requested right away; cancel stops further ticks.
                    if (runningThread) {
                        downTimer.onFinish();
                        downTimer.cancel();
                    }
                }
                if (step == 2) {
                    toast(getString(R.string.certification_new_success));
                    cpSuccessIcon.setImageResource(R.mipmap.ic_change_num_success_light);
                    cpSuccessText.setTextColor(getResources().getColor(R.color.tabText));
                    cpLine2.setBackgroundColor(getResources().getColor(R.color.tabText));
                    cpNewIndication.setVisibility(View.GONE);
                    cpSuccessIndication.setVisibility(View.VISIBLE);
                    cpEditLayout.setVisibility(View.GONE);
                    newPhone = cpNumEdit.getText().toString();
                    cpNumEdit.setVisibility(View.GONE);
                    cpOldPhone.setVisibility(View.VISIBLE);
                    cpNewPhone.setVisibility(View.VISIBLE);
                    cpOldPhone.setText("原号码     " + SpUtils.getPassenger().phone);
                    cpNewPhone.setText("新号码     " + newPhone);
                    if (runningThread) {
                        downTimer.onFinish();
                        downTimer.cancel();
                    }
                    cpBtn.setText("确认更换");
                }
                // Runs after either branch. Starting at step 1, only the first block runs because
                // step is still 1 at the second check, so step becomes 2 and the next accepted
                // code takes the step-2 branch.
                step++;
                break;
            case 3:
                // Marks the change as done before leaving, so onBackPressed sets the result.
                step++;
                changed = true;
                toast("手机号码更改成功");
                onBackPressed();
                break;

        }
    }

    @Override
    public void onBackPressed() {
        // the result has to be set before finishing, or it is not delivered
        if (changed)
            setResult(1);
        super.onBackPressed();

    }

    @Override
    protected void onDestroy() {
        // Stops the timer so no later tick writes to views of a destroyed activity.
        downTimer.cancel();
        super.onDestroy();
    }

    /**
     * Counts 60000 ms in 1000 ms ticks; onTick shows whole seconds left by integer division, e.g.
     * 45600 ms shows 45.
     */
    private CountDownTimer downTimer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            runningThread = true;
            cpGetCode.setText("重新获取(" + millisUntilFinished / 1000 + getString(R.string.login_second) + ")");
            cpGetCode.setTextColor(getResources().getColor(R.color.text_grey));
        }

        @Override
        public void onFinish() {
            runningThread = false;
            cpGetCode.setTextColor(getResources().getColor(R.color.tabText));
            cpGetCode.setText(R.string.getCode);
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cp_getCode:
                // Accepts only 11-digit numbers with one of the listed prefixes followed by 8
                // digits; for example "13812345678" passes as "138" plus eight digits.
                if (TextUtils.isEmpty(cpNumEdit.getText().toString()) || !cpNumEdit.getText().toString().matches("^((13[0-9])|(14[579])|(15[0-35-9])|(17[035-8])|(18[0-9])|199)\\d{8}$")) {
                    toast(getString(R.string.error_phone));
                } else {

                    // While the countdown runs, pressing again only moves focus and sends no new
                    // SMS request.
                    if (!runningThread) {
                        getPresenter().getSmsCode(cpNumEdit.getText().toString());
                        downTimer.start();
                    }
                    cpCodeEdit.requestFocus();
                }
                break;
            case R.id.cp_btn:
                // Steps 1 and 2 both send the number and code currently on screen; the step only
                // changes when the presenter reports success.
                if (step == 1 || step == 2)
                    getPresenter().checkCode(cpNumEdit.getText().toString(), cpCodeEdit.getText().toString());
                if (step == 3)
                    getPresenter().updatePassenger(newPhone);
                // Once the update has succeeded, pressing the button leaves the screen with the
                // result set.
                if (changed)
                    onBackPressed();
                break;
        }
    }
}
