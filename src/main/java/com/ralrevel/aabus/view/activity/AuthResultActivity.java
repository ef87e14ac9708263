/*
 * Displays the outcome of a certification request for one company record passed in through start.
 * A type code chooses the toolbar title, the notice icon above the message, the message itself and
 * the state image. The company fields are filled the same way for every type. Only the failure
 * case reveals the button, whose click returns the user to the certification form and closes this
 * screen.
 */
package com.ralrevel.aabus.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ralrevel.aabus.R;
import com.ralrevel.aabus.base.BaseActivity;
import com.ralrevel.aabus.bean.AuthBean;

public class AuthResultActivity extends BaseActivity {
    @Bind(R.id.auth_result_msg)
    TextView authResultMsg;
    @Bind(R.id.auth_result_company_icon)
    ImageView authResultCompanyIcon;
    @Bind(R.id.auth_result_company_name)
    TextView authResultCompanyName;
    @Bind(R.id.auth_result_company_username)
    TextView authResultCompanyUsername;
    @Bind(R.id.auth_result_company_userNo)
    TextView authResultCompanyUserNo;
    @Bind(R.id.auth_result_company_userDep)
    TextView authResultCompanyUserDep;
    @Bind(R.id.auth_result_state_img)
    ImageView authResultStateImg;

    /**
     * The bean goes in as a Serializable extra. The type selects the variant: 1 is submitted, 2 is
     * under review, and any other value is failure.
     */
    public static void start(Context context, AuthBean bean, int type) {
        Intent starter = new Intent(context, AuthResultActivity.class);
        starter.putExtra("AuthBean", bean);
        starter.putExtra("Type", type);
        context.startActivity(starter);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        AuthBean authBean = (AuthBean) getIntent().getSerializableExtra("AuthBean");
        // A missing Type extra defaults to 1, the submitted variant.
        int type = getIntent().getIntExtra("Type", 1);

        if (type == 1) {
            setupToolbar("认证提交");
            // Only the top drawable is set, which places the icon above the message text; passing
            // null clears the other three sides.
            authResultMsg.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.mipmap.ic_auth_notice2), null, null);
            authResultMsg.setText(R.string.auth_submit_msg);
            authResultStateImg.setImageResource(R.mipmap.ic_auth_submit);
        } else if (type == 2) {
            setupToolbar("认证审核中");
            authResultMsg.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.mipmap.ic_auth_notice3), null, null);
            authResultMsg.setText(R.string.auth_state3_msg);
            authResultStateImg.setImageResource(R.mipmap.ic_auth_audit);
        } else {
            setupToolbar("认证失败");
            // The button has no bound field, so it is looked up by id, and only this branch makes
            // it visible.
            findViewById(R.id.auth_result_btn).setVisibility(View.VISIBLE);
            authResultMsg.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.mipmap.ic_auth_notice), null, null);
            // The failure reason from the bean goes after a line break. With mes set to X, the
            // second line reads the reason label followed by X.
            authResultMsg.setText("认证失败\n原因: " + authBean.mes);
            authResultStateImg.setImageResource(R.mipmap.ic_auth_false);
        }

        authResultCompanyName.setText(authBean.cName);
        authResultCompanyUsername.setText(authBean.name);
        authResultCompanyUserDep.setText(authBean.dep);
        // An empty or null number shows "--" instead of a blank field.
        authResultCompanyUserNo.setText(TextUtils.isEmpty(authBean.no) ? "--" : authBean.no);
        // Glide loads the company icon from qIcon asynchronously into the image view, and the
        // request is tied to this activity's lifecycle.
        Glide.with(this)
                .load(authBean.qIcon)
                .into(authResultCompanyIcon);
    }

    @OnClick(R.id.auth_result_btn)
    public void onViewClicked() {
        // Opens the certification form again and finishes this screen, so pressing back does not
        // return to the failed result.
        AuthenticationActivity.actionStart(this);
        finish();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_auth_result;
    }
}
