/*
 * Lets the user pick one entry from a list of company records passed in the intent and submit it
 * through the presenter. The list and the preselected index arrive together through actionStart.
 * The adapter reports taps that move the selected index, and a submit click sends the chosen
 * record's id. The screen closes only when the presenter calls back with the success state.
 */
package com.ralrevel.aabus.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralrevel.aabus.R;
import com.ralrevel.aabus.base.BaseMvpActivity;
import com.ralrevel.aabus.bean.QyBean;
import com.ralrevel.aabus.presenter.AuthChangePresenter;
import com.ralrevel.aabus.presenter.IAuthChangeView;
import com.ralrevel.aabus.view.adpater.AuthChangeAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AuthChangeActivity extends BaseMvpActivity<IAuthChangeView, AuthChangePresenter> implements IAuthChangeView {

    /**
     * Extra key shared by actionStart and initView; the two must match or the list is read back as
     * null.
     */
    private static final String QY_BEEN = "QyBeen";
    @Bind(R.id.auth_change_recycler)
    RecyclerView authChangeRecycler;
    @Bind(R.id.auth_change_submit)
    Button authChangeSubmit;

    private List<QyBean> qyBeen = new ArrayList<>();
    private AuthChangeAdapter authChangeAdapter;
    private int select;

    public static void actionStart(Context context, List<QyBean> qyBeen, int select) {
        Intent intent = new Intent(context, AuthChangeActivity.class);
        // The cast throws ClassCastException if the list type is not Serializable, and its
        // elements must also be serializable for the extra to be written.
        intent.putExtra(QY_BEEN, (Serializable) qyBeen);
        intent.putExtra("select", select);
        context.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setupToolbar(getString(R.string.qy_change));
        initView();
    }

    private void initView() {
        qyBeen = (List<QyBean>) getIntent().getSerializableExtra(QY_BEEN);
        // Falls back to 0, the first row, when no index was passed.
        select = getIntent().getIntExtra("select", 0);

        authChangeAdapter = new AuthChangeAdapter(qyBeen, select);
        // Only the field is updated here. The adapter gets the starting index separately, so both
        // begin from the same value.
        authChangeAdapter.setOnItemClickListener((view, pos) -> select = pos);
        authChangeRecycler.setAdapter(authChangeAdapter);
        authChangeRecycler.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected AuthChangePresenter createPresenter() {
        return new AuthChangePresenter(this);
    }

    @OnClick(R.id.auth_change_submit)
    public void onViewClicked() {
        // Sends the id of the row last tapped, or of the preselected row if none was tapped.
        getPresenter().updateCertification(qyBeen.get(select).qId);
    }

    @Override
    public void authChangeResult(String state) {
        // The constant comes first so a null state compares false instead of throwing. Any state
        // other than the success text leaves the screen open with no message.
        if ("成功".equals(state)) {
            toast("变更成功");
            finish();
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_auth_change;
    }
}
