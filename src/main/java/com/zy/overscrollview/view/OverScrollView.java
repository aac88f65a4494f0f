/*
 * A vertical layout that, once given a head view, inflates a SmartRefreshLayout wrapping a
 * RecyclerView and shows the head view as the first row of a BaseQuickAdapter. If no adapter is
 * given, an empty placeholder adapter is used. The constructors and setParamData store their
 * settings in fields and then call initView, which reads those fields to decide how
 * pull-to-refresh and load-more reach an OverScrollCallback. The three framework constructors
 * build nothing. While a callback is set, scroll state and the accumulated vertical offset are
 * forwarded to it, and closeRefresh ends both loading states.
 */
package com.zy.overscrollview.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.FalsifyFooter;
import com.scwang.smartrefresh.layout.header.FalsifyHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zy.overscrollview.R;
import com.zy.overscrollview.adapter.OverScrollEmptyAdapter;
import com.zy.overscrollview.inter.OverScrollCallback;

public class OverScrollView extends LinearLayout {

    /**
     * Both are looked up in the inflated over_scrollview layout by initView and stay null until it
     * runs past its headView check.
     */
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    private View headView;
    /**
     * Read only by initView, so changing them has no effect until setParamData rebuilds the
     * layout.
     */
    private boolean isAutoRefresh;
    private boolean isAutoLoadMore;

    /**
     * Choose which of the refresh header and load-more footer are replaced by Falsify views when a
     * callback is present.
     */
    private boolean isRefresh;
    private boolean isLoadMore;

    private OverScrollCallback interCallback;

    /**
     * This is the given adapter, or an OverScrollEmptyAdapter created in initView when none is
     * given; it is kept across rebuilds, so a later setParamData call without an adapter reuses
     * it.
     */
    private BaseQuickAdapter baseQuickAdapter;

    /**
     * Running sum of every dy reported while a callback is set; for example, scrolling down 30 px
     * and then up 10 px reports 20. It is a field, so a rebuild by initView does not clear it.
     */
    private int scrollY;

    /**
     * The framework constructors only create the empty LinearLayout; nothing is inflated until
     * setParamData is called with a non-null head view.
     */
    public OverScrollView(Context context) {
        super(context);
    }

    public OverScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OverScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Builds the layout with no callback, so Falsify header and footer are installed and the
     * placeholder adapter is used.
     */
    public OverScrollView(Context context, View headView) {
        super(context);
        this.headView = headView;
        initView();
    }

    /**
     * Every field is assigned before initView because initView reads all of them to choose the
     * refresh wiring.
     */
    public OverScrollView(Context context, View headView, boolean isAutoRefresh, boolean isAutoLoadMore, boolean isRefresh, boolean isLoadMore, OverScrollCallback interCallback) {
        super(context);
        this.headView = headView;
        this.interCallback = interCallback;
        this.isAutoRefresh = isAutoRefresh;
        this.isAutoLoadMore = isAutoLoadMore;

        this.isRefresh = isRefresh;
        this.isLoadMore = isLoadMore;

        initView();
    }

    public OverScrollView(Context context, View headView, boolean isAutoRefresh, boolean isAutoLoadMore, boolean isRefresh, boolean isLoadMore, OverScrollCallback interCallback, BaseQuickAdapter baseQuickAdapter) {
        super(context);
        this.headView = headView;
        this.interCallback = interCallback;
        this.isAutoRefresh = isAutoRefresh;
        this.isAutoLoadMore = isAutoLoadMore;
        this.isRefresh = isRefresh;
        this.isLoadMore = isLoadMore;
        this.baseQuickAdapter = baseQuickAdapter;

        initView();
    }

    /**
     * Calls initView, which replaces the layout that an earlier call or constructor built.
     */
    public void setParamData(Context context, View headView, boolean isAutoRefresh, boolean isAutoLoadMore, boolean isRefresh, boolean isLoadMore, OverScrollCallback interCallback) {
        this.headView = headView;
        this.interCallback = interCallback;
        this.isAutoRefresh = isAutoRefresh;
        this.isAutoLoadMore = isAutoLoadMore;

        this.isRefresh = isRefresh;
        this.isLoadMore = isLoadMore;

        initView();
    }

    /**
     * Same as the seven-argument form, but it also replaces the adapter used by the next initView.
     */
    public void setParamData(Context context, View headView, boolean isAutoRefresh, boolean isAutoLoadMore, boolean isRefresh, boolean isLoadMore, OverScrollCallback interCallback, BaseQuickAdapter baseQuickAdapter) {
        this.headView = headView;
        this.interCallback = interCallback;
        this.isAutoRefresh = isAutoRefresh;
        this.isAutoLoadMore = isAutoLoadMore;
        this.isRefresh = isRefresh;
        this.isLoadMore = isLoadMore;
        this.baseQuickAdapter = baseQuickAdapter;

        initView();
    }

    private void initView() {
        // Without a head view nothing is built, and recyclerView and smartRefreshLayout keep their
        // null or previous values.
        if(headView == null) return;
        // Clears any earlier inflated layout so repeated calls do not stack copies.
        removeAllViews();
        View view = View.inflate(getContext(), R.layout.over_scrollview, null);
        addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // findViewById searches this view's new child tree, so both ids must exist in
        // over_scrollview.
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        recyclerView = findViewById(R.id.recyclerView);

        if(baseQuickAdapter == null) {
            baseQuickAdapter = new OverScrollEmptyAdapter(getContext());
        }

        baseQuickAdapter.openLoadAnimation();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(baseQuickAdapter);
        // The head view becomes the adapter's header row, so it scrolls with the list instead of
        // staying fixed.
        baseQuickAdapter.setHeaderView(headView);

        if(isAutoLoadMore) { // 自动加载
            smartRefreshLayout.setEnableAutoLoadMore(true);
        }

        if(isAutoRefresh) { // 自动刷新
            // Starts a refresh at once, passing the library's delay, duration and drag-rate
            // arguments as 0, 200 and 0.1f.
            smartRefreshLayout.autoRefresh(0,200,0.1f);
        }

        // With no callback there is nothing to notify, so Falsify views take the place of the
        // default header and footer and no listener is set.
        if(interCallback == null) {
            smartRefreshLayout.setRefreshHeader(new FalsifyHeader(getContext()));
            smartRefreshLayout.setRefreshFooter(new FalsifyFooter(getContext()));

        } else {
            // Each of the three listener branches installs the same two-way listener; they differ
            // only in which side, if any, gets a Falsify view.
            if(isRefresh && isLoadMore) { // 双向
                smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                    @Override
                    public void onRefresh(RefreshLayout refreshLayout) {
                        interCallback.refresh();
                    }

                    @Override
                    public void onLoadMore(RefreshLayout refreshLayout) {
                        interCallback.loadMore();
                    }
                });
            } else if(!isRefresh && !isLoadMore) { // 不刷新也不加载
                // Neither direction is wanted, so both sides get Falsify views and no listener is
                // set, as in the no-callback case.
                smartRefreshLayout.setRefreshHeader(new FalsifyHeader(getContext()));
                smartRefreshLayout.setRefreshFooter(new FalsifyFooter(getContext()));

            } else if(!isRefresh && isLoadMore) { // 可以加载but不可以刷新
                smartRefreshLayout.setRefreshHeader(new FalsifyHeader(getContext()));

                smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                    @Override
                    public void onRefresh(RefreshLayout refreshLayout) {
                        interCallback.refresh();
                    }

                    @Override
                    public void onLoadMore(RefreshLayout refreshLayout) {
                        interCallback.loadMore();
                    }
                });

            } else if(isRefresh && !isLoadMore) { // 可以刷新but不可以加载
                smartRefreshLayout.setRefreshFooter(new FalsifyFooter(getContext()));

                smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                    @Override
                    public void onRefresh(RefreshLayout refreshLayout) {
                        interCallback.refresh();
                    }

                    @Override
                    public void onLoadMore(RefreshLayout refreshLayout) {
                        interCallback.loadMore();
                    }
                });
            }
        }

        // Added on each initView to the newly inflated RecyclerView; it reports raw scroll states
        // and the cumulative offset only when a callback exists.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if(interCallback != null) {
                    interCallback.scrollState(newState);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if(interCallback != null) {
                    scrollY = scrollY + dy;

                    interCallback.getPosition(scrollY);
                }
            }
        });
    }

    /**
     * Scrolls by dis pixels relative to the current position, with animation; it does not go to an
     * absolute position. A positive dis moves toward later items.
     */
    public void scrollTo(int dis) {
        recyclerView.smoothScrollBy(0, dis);
    }

    /**
     * Same relative scroll as scrollTo, applied at once without animation; both need initView to
     * have built recyclerView.
     */
    public void scrollTo2(int dis) {
        recyclerView.scrollBy(0, dis);
    }

    /**
     * Ends both the refresh and load-more states, reporting success whichever one is running; does
     * nothing before a layout is built.
     */
    public void closeRefresh() {
        if(smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh(true);
            smartRefreshLayout.finishLoadMore(true);
        }
    }

    public void setBackColor(int color) {
        // Zero counts as no color, so Color.TRANSPARENT (0) cannot be set through this method and
        // the old background stays.
        if(color != 0) {
            setBackgroundColor(color);
        }
    }

    /**
     * Padding goes to the inner RecyclerView, not to this layout. Calls made before initView
     * builds the list do nothing, and a rebuild does not reapply earlier padding.
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        if(recyclerView != null) {
            recyclerView.setPadding(left, top, right, bottom);
        }
    }
}
