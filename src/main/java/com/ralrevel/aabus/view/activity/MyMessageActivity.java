/*
 * Shows the user's messages as a paged list on top of BaseMvpRecyclerActivity. The base class
 * supplies pageIndex, totalPage, mAdapter and stopSwipe, and decides when loadData runs. loadData
 * asks the MessagePresenter for the page at pageIndex. The result arrives in loadMessages, which
 * stops the swipe indicator, stores the server's page count, sets the list footer and appends the
 * new messages.
 */
package com.ralrevel.aabus.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralrevel.aabus.R;
import com.ralrevel.aabus.base.BaseMvpRecyclerActivity;
import com.ralrevel.aabus.bean.MessageBean;
import com.ralrevel.aabus.bean.Response;
import com.ralrevel.aabus.presenter.IMessageView;
import com.ralrevel.aabus.presenter.MessagePresenter;
import com.ralrevel.aabus.view.adpater.MessageAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyMessageActivity extends BaseMvpRecyclerActivity<IMessageView, MessagePresenter, MessageAdapter> implements IMessageView {

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, MyMessageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setupToolbar(getString(R.string.my_message));
        super.initViews(savedInstanceState);
    }

    @Override
    protected MessageAdapter createAdapter() {
        // Starts empty. Each loaded page is appended by loadMessages.
        return new MessageAdapter(new ArrayList<>());
    }

    @Override
    protected void loadData() {
        getPresenter().loadMessages(pageIndex);
    }

    @Override
    protected MessagePresenter createPresenter() {
        return new MessagePresenter(this);
    }

    @Override
    public void loadMessages(Response<List<MessageBean>> messages) {
        stopSwipe();
        if (mAdapter != null) {
            // Example: if totalPageNum is 3, a result for pageIndex 3 gives status 2, while a
            // result for pageIndex 1 gives status 0.
            totalPage = messages.totalPageNum;
            // 2: footer hidden (last page reached), 0: footer shows loading
            mAdapter.changeFootStatus(pageIndex >= totalPage ? 2 : 0);
            // A null or empty page appends nothing, but the footer status above has already been
            // updated.
            if (messages.data != null && messages.data.size() > 0)
                mAdapter.addAll(messages.data);
        }
    }
}
