/*
 * Base screen for paged lists: a RecyclerView inside a SwipeRefreshLayout, with a presenter that
 * is created and attached before the base onCreate runs and detached on destroy. initViews wires
 * up the list and then calls onRefresh, which resets to page 1, clears the adapter and schedules
 * the subclass's loadData after a short delay. Dragging at the bottom of the list raises pageIndex
 * and schedules loadData again while pageIndex is below totalPage. Subclasses end a successful
 * load with stopSwipe, while requestError resets the loading state and empties the list.
 */
package com.ralrevel.aabus.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.ralrevel.aabus.R;

public abstract class BaseMvpRecyclerActivity<V extends BaseMvpView, P extends BaseMvpActivityPresenter<V>, A extends BaseAdapter> extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.base_recycler)
    RecyclerView baseRecycler;
    @Bind(R.id.base_swipe)
    SwipeRefreshLayout baseSwipe;
    public A mAdapter;
    /**
     * Starts at 1, is reset to 1 by onRefresh and is raised by one before each next-page load.
     */
    public int pageIndex = 1;//页数
    /**
     * Subclasses must raise this from their results; while it stays at 1, pageIndex < totalPage is
     * false and scrolling only shows the no-more footer.
     */
    public int totalPage = 1;//总页数
    private boolean isLoading;//是否正在加载更多
    /**
     * Milliseconds that loadData waits after a refresh or a next-page trigger.
     */
    private int delayTime = 500;


    private P presenter;

    /**
     * Creates and attaches the presenter before the base onCreate, so it is ready for anything
     * that method starts; the cast to V means the subclass must implement V.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        if (presenter == null) {
            presenter = createPresenter();
        }
        if (presenter != null) {
            presenter.attachView((V) this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    protected P getPresenter() {
        return presenter;
    }

    protected abstract P createPresenter();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_base_recycler;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        baseRecycler.setLayoutManager(new LinearLayoutManager(this));
        baseSwipe.setColorSchemeResources(R.color.green, R.color.yellow, R.color.colorPrimary);
        baseSwipe.setOnRefreshListener(this);

        // The adapter must exist before the onRefresh call at the end, because onRefresh does
        // nothing while mAdapter is null.
        mAdapter = createAdapter();
        baseRecycler.setAdapter(mAdapter);

        baseRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Loads more only on the start of a drag when no next page is loading, the list has
            // been scrolled at least a little and it cannot scroll further down.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //拖动到底部时加载下一页
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && !isLoading && baseRecycler.computeVerticalScrollOffset() > 0 && !baseRecycler.canScrollVertically(1)) {
                    // With pageIndex 2 and totalPage 3, this sets pageIndex to 3 and loads; the
                    // next drag at the bottom sees 3 < 3 as false and shows the no-more footer.
                    // Pull-to-refresh stays disabled until stopSwipe or requestError clears
                    // isLoading.
                    if (pageIndex < totalPage) {
                        isLoading = true;
                        baseSwipe.setEnabled(false);
                        mAdapter.changeFootStatus(BaseAdapter.LOADING_LOADING);
                        pageIndex++;
                        baseSwipe.postDelayed(() -> loadData(), delayTime);
                    } else {
                        mAdapter.changeFootStatus(BaseAdapter.LOADING_NO_MORE);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Skipped while the adapter's refresh flag is set, so a second pull in that state
        // schedules no extra load.
        if (mAdapter != null && baseSwipe != null && !mAdapter.refresh) {
            pageIndex = 1;
            mAdapter.clear();
            baseSwipe.setRefreshing(true);
            mAdapter.load(true);
            baseSwipe.postDelayed(this::loadData, delayTime);
        }
    }

    protected abstract void loadData();

    protected abstract A createAdapter();

    @Override
    public void requestError(String msg) {
        super.requestError(msg);
        isLoading = false;
        if (baseSwipe != null) {
            baseSwipe.setRefreshing(false);
            baseSwipe.setEnabled(true);
        }
        // Empties the list on any error, including a failed next-page load, so the pages already
        // shown are dropped as well.
        mAdapter.load(false);
        mAdapter.clear();
    }

    /**
     * Subclasses call this when a load finishes; pull-to-refresh is re-enabled only when a
     * next-page load had set isLoading.
     */
    public void stopSwipe() {
        if (baseSwipe != null && mAdapter != null) {
            if (isLoading) {
                isLoading = false;
                baseSwipe.setEnabled(true);
            }
            baseSwipe.setRefreshing(false);
            mAdapter.load(false);
        }
    }
}
