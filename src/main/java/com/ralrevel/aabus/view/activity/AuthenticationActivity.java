/*
 * Runs an enterprise authentication form: the user enters a name and an optional staff number,
 * picks a company and then a department from dialogs, and submits. initViews asks the presenter
 * for companies, and the IAuthView callbacks loadCompany and loadDepartment fill the two lists
 * that the dialogs and submit read. Selections are held as indexes into those lists, with -1
 * meaning none chosen. Submitting disables the button until requestError re-enables it, or until
 * submitResult opens the result screen and closes this one.
 */
package com.ralrevel.aabus.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralrevel.aabus.R;
import com.ralrevel.aabus.base.BaseMvpActivity;
import com.ralrevel.aabus.bean.AuthBean;
import com.ralrevel.aabus.bean.DepartmentBean;
import com.ralrevel.aabus.bean.Qy2Bean;
import com.ralrevel.aabus.presenter.AuthPresenter;
import com.ralrevel.aabus.presenter.IAuthView;
import com.ralrevel.aabus.utils.DialogHelper;

import java.util.ArrayList;
import java.util.List;

public class AuthenticationActivity extends BaseMvpActivity<IAuthView, AuthPresenter> implements IAuthView {

    /**
     * Needs only a Context; the screen takes no extras and loads its own data.
     */
    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, AuthenticationActivity.class));
    }

    @Bind(R.id.auth_username)
    EditText authUsername;
    @Bind(R.id.auth_userNo)
    EditText authUserNo;
    @Bind(R.id.auth_userNo_switch)
    Switch authUserNoSwitch;
    @Bind(R.id.auth_user_company)
    TextView authUserCompany;
    @Bind(R.id.auth_user_department_line)
    View authUserDepartmentLine;
    @Bind(R.id.auth_user_department)
    TextView authUserDepartment;
    @Bind(R.id.auth_user_department_layout)
    LinearLayout authUserDepartmentLayout;
    @Bind(R.id.auth_remark)
    EditText authRemark;
    @Bind(R.id.auth_submit)
    Button authSubmit;

    /**
     * Departments of the currently chosen company, cleared whenever a different company is picked
     * and refilled by loadDepartment.
     */
    private List<DepartmentBean> mDepartmentBeen = new ArrayList<>();

    @Override
    protected AuthPresenter createPresenter() {
        return new AuthPresenter(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_authentication;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setupToolbar(getString(R.string.qy_auth));
        getPresenter().loadCompany();
    }

    private List<Qy2Bean> mQy2been = new ArrayList<>();
    /**
     * companyIndex indexes mQy2been and depIndex indexes mDepartmentBeen. A value of -1 is what
     * initSelectCompanyView and initDepView test to show placeholder text.
     */
    private int companyIndex = -1;
    private int depIndex = -1;

    @OnClick({R.id.auth_userNo_switch, R.id.auth_user_company, R.id.auth_user_department, R.id.auth_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.auth_userNo_switch:
                // Turning the switch off clears any typed number and disables the field. Submit
                // then skips the number check, and submitResult records a placeholder instead.
                if (!authUserNoSwitch.isChecked()) {
                    authUserNo.setText("");
                }
                authUserNo.setHint(authUserNoSwitch.isChecked() ? "请输入工号" : "没有工号");
                authUserNo.setEnabled(authUserNoSwitch.isChecked());
                break;
            case R.id.auth_user_company:
                // The names are listed in mQy2been order, so the which index from the callback
                // indexes mQy2been directly.
                DialogHelper.showSingleChoiceDialog(this, companyIndex,
                        getCompanyNameList().toArray(new String[getCompanyNameList().size()]),
                        null,
                        (di, which) -> {
                            di.dismiss();
                            // Picking the same company again is ignored, so its department list
                            // and chosen department survive.
                            if (companyIndex != which) {
                                companyIndex = which;
                                // drop the previous company's departments before loading the new ones
                                mDepartmentBeen.clear();
                                getPresenter()
                                        .loadDepartments(mQy2been.get(companyIndex).qId);
                                initSelectCompanyView();
                                // The old department choice does not apply to the new list.
                                // loadDepartment sets this to 0 when it receives a non-empty list.
                                depIndex = -1;
                            }
                        },
                        (di) -> {
                        });
                break;
            case R.id.auth_user_department:
                DialogHelper.showSingleChoiceDialog(this, depIndex,
                        getDepNameList().toArray(new String[getDepNameList().size()]),
                        null,
                        (di, which) -> {
                            di.dismiss();
                            // which indexes mDepartmentBeen because getDepNameList keeps its
                            // order.
                            depIndex = which;
                            initDepView();
                        },
                        (di) -> {
                        });
                break;
            case R.id.auth_submit:
                // Checks run in order and stop at the first failure: name, staff number (only
                // while the switch is on), company, a non-empty department list, then a chosen
                // department. For example, with the switch off, an empty number and everything
                // else set, the request reaches the presenter with an empty number.
                if (TextUtils.isEmpty(authUsername.getText().toString())) {
                    toast("姓名为空");
                    authUsername.requestFocus();
                } else if (authUserNoSwitch.isChecked() && TextUtils.isEmpty(authUserNo.getText().toString())) {
                    toast("工号为空");
                    authUserNo.requestFocus();
                } else if (companyIndex == -1) {
                    toast("未选择认证企业");
                } else if (mDepartmentBeen == null || mDepartmentBeen.size() == 0) {
                    toast("所选企业没有部门");
                } else if (depIndex == -1) {
                    toast("未选择部门");
                } else {
                    getPresenter()
                            .submitCertification(
                                    mQy2been.get(companyIndex).qId,
                                    mDepartmentBeen.get(depIndex).dId,
                                    mDepartmentBeen.get(depIndex).dName,
                                    authUsername.getText().toString(),
                                    authRemark.getText().toString(),
                                    authUserNo.getText().toString());
                    // Disabled to block duplicate submissions; requestError makes it clickable
                    // again.
                    authSubmit.setClickable(false);
                }
                break;
        }
    }

    private List<String> getCompanyNameList() {
        List<String> cName = new ArrayList<>();
        if (mQy2been.size() > 0) {
            for (Qy2Bean qy2Bean : mQy2been) {
                cName.add(qy2Bean.qName);
            }
        }
        return cName;
    }

    private void initSelectCompanyView() {
        // With no company chosen, the department row and its divider are hidden, so a department
        // can only be picked after a company.
        if (companyIndex == -1) {
            authUserCompany.setText("请选择企业");
            authUserDepartmentLayout.setVisibility(View.GONE);
            authUserDepartmentLine.setVisibility(View.GONE);
        } else {
            authUserCompany.setText(getCompanyNameList().get(companyIndex));
            authUserCompany.setText(getCompanyNameList().get(companyIndex));
            authUserDepartmentLayout.setVisibility(View.VISIBLE);
            authUserDepartmentLine.setVisibility(View.VISIBLE);
        }
    }

    private List<String> getDepNameList() {
        List<String> depName = new ArrayList<>();
        if (mDepartmentBeen.size() > 0) {
            for (DepartmentBean departmentBean : mDepartmentBeen) {
                depName.add(departmentBean.dName);
            }
        }
        return depName;
    }

    private void initDepView() {
        if (depIndex == -1) {
            authUserDepartment.setText("请选择部门");
        } else {
            authUserDepartment.setText(getDepNameList().get(depIndex));
        }
    }

    @Override
    public void requestError(String errorMsg) {
        super.requestError(errorMsg);
        // Re-enables submit after any failed request so the user can retry.
        authSubmit.setClickable(true);
    }

    @Override
    public void submitResult(String msg) {
        // Builds the result summary from the same indexes that were submitted. An empty staff
        // number is shown as --.
        AuthBean authBean = new AuthBean();
        authBean.cName = mQy2been.get(companyIndex).qName;
        authBean.name = authUsername.getText().toString();
        authBean.dep = mDepartmentBeen.get(depIndex).dName;
        authBean.no = TextUtils.isEmpty(authUserNo.getText().toString()) ? "--" : authUserNo.getText().toString();
        authBean.qIcon = mQy2been.get(companyIndex).qIcon;
        AuthResultActivity.start(this, authBean, 1);
        // finish removes the form from the back stack, so going back from the result screen does
        // not return here.
        finish();
    }

    /**
     * 获取部门信息
     */
    @Override
    public void loadDepartment(List<DepartmentBean> departmentBeen) {
        // A null or empty list leaves mDepartmentBeen and depIndex as they were and only shows a
        // message.
        if (departmentBeen != null && departmentBeen.size() != 0) {
            mDepartmentBeen.clear();
            mDepartmentBeen.addAll(departmentBeen);
            // The first department is chosen automatically; for a list of three, depIndex becomes
            // 0 and the label shows the first name.
            depIndex =0;
            initDepView();
        } else {
            toast("未获取到部门信息");
        }
    }

    /**
     * 获取企业信息
     */
    @Override
    public void loadCompany(List<Qy2Bean> qy2Been) {
        // A null result keeps any earlier companies, but the company label is still refreshed.
        if (qy2Been != null) {
            mQy2been.clear();
            mQy2been.addAll(qy2Been);
        }
        initSelectCompanyView();
    }
}
