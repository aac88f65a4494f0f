/* Stand-in for the SmartRefreshLayout 1.x library (not served by any registry): only the members this app calls. */
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.FalsifyFooter;
import com.scwang.smartrefresh.layout.header.FalsifyHeader;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Wraps one content view. Pulling the content down past the header height starts a refresh,
 * pulling it up past the footer height starts a load; the content just moves, no header is drawn.
 * A Falsify header/footer lets the content be pulled but never starts anything. When the content is
 * a RecyclerView that scrolls to its end, a load starts by itself (auto load more).
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final float DRAG_RATE = 0.5f;
    private static final int ANIM_DURATION = 250;

    private View contentView;
    private RefreshHeader refreshHeader;
    private RefreshFooter refreshFooter;
    private OnRefreshLoadMoreListener refreshLoadMoreListener;
    private OnMultiPurposeListener multiPurposeListener;

    private boolean enableRefresh = true;
    private boolean enableLoadMore = false;
    private boolean manualLoadMore = false;
    private boolean enableAutoLoadMore = true;
    private boolean refreshing;
    private boolean loading;

    private final int touchSlop;
    private final int headerHeight;
    private final int footerHeight;
    private float downY;
    private float dragStartY;
    private boolean dragging;
    private boolean pullingDown;
    private int offset;
    private ValueAnimator animator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = (int) (100 * density);
        footerHeight = (int) (60 * density);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (contentView == null) {
            contentView = child;
            if (child instanceof RecyclerView) {
                ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        if (dy > 0 && enableAutoLoadMore && !recyclerView.canScrollVertically(1) && canLoadMore()) {
                            loading = true;
                            notifyLoadMore();
                        }
                    }
                });
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int padW = getPaddingLeft() + getPaddingRight();
        int padH = getPaddingTop() + getPaddingBottom();
        int maxW = 0;
        int maxH = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = child.getLayoutParams();
            child.measure(getChildMeasureSpec(widthMeasureSpec, padW, lp.width), getChildMeasureSpec(heightMeasureSpec, padH, lp.height));
            maxW = Math.max(maxW, child.getMeasuredWidth());
            maxH = Math.max(maxH, child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(maxW + padW, widthMeasureSpec), resolveSize(maxH + padH, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging) {
            startDragIfNeeded(ev.getY());
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    startDragIfNeeded(ev.getY());
                }
                if (dragging) {
                    int value = (int) ((ev.getY() - dragStartY) * DRAG_RATE);
                    setOffset(pullingDown ? Math.max(0, value) : Math.min(0, value), true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void startDragIfNeeded(float y) {
        if (contentView == null || refreshing || loading) {
            return;
        }
        float dy = y - downY;
        if (dy > touchSlop && enableRefresh && !contentView.canScrollVertically(-1)) {
            pullingDown = true;
        } else if (dy < -touchSlop && enableLoadMore && !contentView.canScrollVertically(1)) {
            pullingDown = false;
        } else {
            return;
        }
        dragging = true;
        dragStartY = y;
        if (animator != null) {
            animator.cancel();
        }
        getParent().requestDisallowInterceptTouchEvent(true);
    }

    private void release() {
        if (pullingDown && offset >= headerHeight && canRefresh()) {
            refreshing = true;
            animateOffset(headerHeight, ANIM_DURATION);
            notifyRefresh();
        } else if (!pullingDown && -offset >= footerHeight && canLoadMore()) {
            loading = true;
            animateOffset(-footerHeight, ANIM_DURATION);
            notifyLoadMore();
        } else {
            animateOffset(0, ANIM_DURATION);
        }
    }

    private boolean canRefresh() {
        return enableRefresh && !refreshing && !loading && !(refreshHeader instanceof FalsifyHeader);
    }

    private boolean canLoadMore() {
        return enableLoadMore && !refreshing && !loading && !(refreshFooter instanceof FalsifyFooter);
    }

    private void setOffset(int value, boolean isDragging) {
        offset = value;
        if (contentView != null) {
            contentView.setTranslationY(value);
        }
        if (multiPurposeListener != null && value >= 0) {
            multiPurposeListener.onHeaderMoving(refreshHeader, isDragging, value / (float) headerHeight, value, headerHeight, (int) (headerHeight * 2.5f));
        }
    }

    private void animateOffset(int target, int duration) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue(), false);
            }
        });
        animator.start();
    }

    private void notifyRefresh() {
        if (refreshLoadMoreListener != null) {
            refreshLoadMoreListener.onRefresh(this);
        } else if (multiPurposeListener == null) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    finishRefresh(false);
                }
            }, 3000);
        }
        if (multiPurposeListener != null) {
            multiPurposeListener.onRefresh(this);
        }
    }

    private void notifyLoadMore() {
        if (refreshLoadMoreListener != null) {
            refreshLoadMoreListener.onLoadMore(this);
        } else if (multiPurposeListener == null) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    finishLoadMore(false);
                }
            }, 2000);
        }
        if (multiPurposeListener != null) {
            multiPurposeListener.onLoadMore(this);
        }
    }

    /**
     * The header is only stored here. The real library also adds the header's view to the layout
     * and lets it draw and react to the pull; this stub uses it only for the FalsifyHeader check
     * and as the argument passed to onHeaderMoving.
     */
    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        refreshHeader = header;
        return this;
    }

    /**
     * The footer is only stored and is never added as a child view, unlike the real library. The
     * stub uses it only for the FalsifyFooter check in canLoadMore.
     */
    @Override
    public RefreshLayout setRefreshFooter(RefreshFooter footer) {
        refreshFooter = footer;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        manualLoadMore = true;
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    /** Also turns load more on, unless setEnableLoadMore was called before. */
    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshLoadMoreListener = listener;
        enableLoadMore = enableLoadMore || (!manualLoadMore && listener != null);
        return this;
    }

    @Override
    public RefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        multiPurposeListener = listener;
        return this;
    }

    /**
     * The success flag is ignored in this stub. The real library passes it on to the header, which
     * shows a finished or failed state before the content moves back.
     */
    @Override
    public RefreshLayout finishRefresh(boolean success) {
        if (refreshing) {
            refreshing = false;
            animateOffset(0, ANIM_DURATION);
        }
        return this;
    }

    /**
     * The success flag is ignored in this stub. The real library passes it on to the footer so the
     * footer can show how the load ended.
     */
    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        if (loading) {
            loading = false;
            animateOffset(0, ANIM_DURATION);
        }
        return this;
    }

    /** After delayed ms, moves the content down over duration ms and starts a refresh. */
    @Override
    public boolean autoRefresh(int delayed, final int duration, float dragRate) {
        if (!enableRefresh || refreshing || loading) {
            return false;
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (canRefresh()) {
                    refreshing = true;
                    // dragRate is ignored in this stub, so the content always moves to exactly
                    // headerHeight. The real library scales the pull distance of an automatic
                    // refresh by dragRate.
                    animateOffset(headerHeight, duration);
                    notifyRefresh();
                }
            }
        }, delayed);
        return true;
    }
}
