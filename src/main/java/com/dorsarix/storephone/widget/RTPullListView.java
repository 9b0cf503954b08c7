/*
 * A ListView whose hidden header row slides down as the user drags from the top, and which
 * triggers a refresh callback when the header is pulled past its own height. It also asks a
 * listener for more rows when scrolling stops on the last row. Touch events drive a small state
 * machine that changeHeaderView turns into padding, text and spinner, and the caller must call
 * onRefreshComplete to leave REFRESHING. Load-more calls are gated by mLoadingMore, which
 * onLoadMoreCompleted clears, and by the have-no-more flag.
 */
package com.dorsarix.storephone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorsarix.storephone.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * ListView with pull-to-refresh and load-more. It adds exactly one header row (pulllist_head), so
 * item positions reported to listeners are one ahead of the adapter's.
 */
public class RTPullListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreDataListener {
        void onLoadNoMoreData();

        void onLoadMore();

        void setVisiableFooter(boolean flag);
    }

    /**
     * These are the header states; only onTouchEvent and onRefreshComplete change mState.
     */
    private static final int DONE = 0;
    private static final int PULL_TO_REFRESH = 1;
    private static final int RELEASE_TO_REFRESH = 2;
    private static final int REFRESHING = 3;
    /** The header is pulled down by a third of the finger's movement. */
    private static final int RATIO = 3;

    /**
     * These record which footer visibility was last reported, so onScroll calls setVisiableFooter
     * only when the visibility changes.
     */
    public boolean setFootGoneFlag = false;
    public boolean setFootVisiableFlag = false;
    /**
     * This is set once the no-more callback has fired; nothing in this class resets it.
     */
    public boolean onLoadNoMoreDataExecute = false;

    private View mHeadView;
    private TextView mTipsTV;
    private TextView mLastUpdatedTV;
    private ProgressBar mProgressBar;
    private int mHeadHeight;
    private int mState = DONE;
    /**
     * True while a gesture that began at the top of the list, or reached it, is being tracked as a
     * pull.
     */
    private boolean mRecording = false;
    private int mStartY;
    private boolean mLoadingMore = false;
    private boolean mHaveNoMore = false;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreDataListener mLoadMoreListener;

    public RTPullListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHeadView = LayoutInflater.from(context).inflate(R.layout.pulllist_head, null);
        mTipsTV = (TextView) mHeadView.findViewById(R.id.head_tipsTextView);
        mLastUpdatedTV = (TextView) mHeadView.findViewById(R.id.head_lastUpdatedTextView);
        mProgressBar = (ProgressBar) mHeadView.findViewById(R.id.head_progressBar);
        // measure(0, 0) asks for the header's natural size, since 0 encodes an unspecified spec;
        // negative padding of that height then hides the header above the list.
        mHeadView.measure(0, 0);
        mHeadHeight = mHeadView.getMeasuredHeight();
        mHeadView.setPadding(0, -mHeadHeight, 0, 0);
        // The header has null data and is not selectable, so it cannot be clicked as an item.
        addHeaderView(mHeadView, null, false);
        setOnScrollListener(this);
    }

    public void setonRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setonLoadMoreDataListener(OnLoadMoreDataListener listener) {
        mLoadMoreListener = listener;
    }

    public void setHaveNoMoreFlag(boolean flag) {
        mHaveNoMore = flag;
    }

    public void onRefreshComplete() {
        mState = DONE;
        // The last-updated text shows the local time of completion as hours and minutes.
        mLastUpdatedTV.setText(new SimpleDateFormat("HH:mm").format(new Date()));
        changeHeaderView();
    }

    public void onLoadMoreCompleted() {
        mLoadingMore = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Recording starts only when the header row is the first visible one, which means
                // the list is at the top.
                if (getFirstVisiblePosition() == 0) {
                    mRecording = true;
                    mStartY = (int) event.getY();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag that scrolls the list up to the top in mid-gesture starts recording here,
                // and the pull is measured from this point.
                if (!mRecording && getFirstVisiblePosition() == 0) {
                    mRecording = true;
                    mStartY = (int) event.getY();
                }
                if (mRecording && mState != REFRESHING) {
                    // With a 60px header, a 150px drag gives 50, PULL_TO_REFRESH and top padding
                    // -10; a 180px drag gives 60, RELEASE_TO_REFRESH and padding 0.
                    int pulled = ((int) event.getY() - mStartY) / RATIO;
                    // A drag upward, or no movement, leaves the state and padding untouched.
                    if (pulled > 0) {
                        mState = pulled >= mHeadHeight ? RELEASE_TO_REFRESH : PULL_TO_REFRESH;
                        mTipsTV.setText(mState == RELEASE_TO_REFRESH ? R.string.release_to_refresh : R.string.pull_to_refresh);
                        mHeadView.setPadding(0, pulled - mHeadHeight, 0, 0);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mRecording = false;
                // Releasing past the threshold starts the refresh and keeps the header open until
                // onRefreshComplete; a shorter pull snaps back to DONE.
                if (mState == RELEASE_TO_REFRESH) {
                    mState = REFRESHING;
                    changeHeaderView();
                    if (mRefreshListener != null) {
                        mRefreshListener.onRefresh();
                    }
                } else if (mState == PULL_TO_REFRESH) {
                    mState = DONE;
                    changeHeaderView();
                }
                break;
        }
        // The event always reaches ListView as well, so normal scrolling keeps working during a
        // pull.
        return super.onTouchEvent(event);
    }

    private void changeHeaderView() {
        if (mState == REFRESHING) {
            mProgressBar.setVisibility(View.VISIBLE);
            mTipsTV.setText(R.string.refreshing);
            mHeadView.setPadding(0, 0, 0, 0);
        } else {
            mProgressBar.setVisibility(View.GONE);
            mTipsTV.setText(R.string.pull_to_refresh);
            mHeadView.setPadding(0, -mHeadHeight, 0, 0);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes header and footer rows, so this fires when the list comes to rest with
        // its very last row of any kind visible.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
            loadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // There is nothing to do without a listener, or when the list holds only header and footer
        // rows.
        if (mLoadMoreListener == null || totalItemCount <= getHeaderViewsCount() + getFooterViewsCount()) {
            return;
        }
        // The footer shows only when the rows do not all fit on the screen.
        boolean fits = firstVisibleItem == 0 && visibleItemCount >= totalItemCount;
        if (fits && !setFootGoneFlag) {
            setFootGoneFlag = true;
            setFootVisiableFlag = false;
            mLoadMoreListener.setVisiableFooter(false);
        } else if (!fits && !setFootVisiableFlag) {
            setFootVisiableFlag = true;
            setFootGoneFlag = false;
            mLoadMoreListener.setVisiableFooter(true);
        }
    }

    /** Reaching the last row asks for more, or reports once that there is no more. */
    private void loadMore() {
        // No more rows are requested while a refresh is running.
        if (mLoadMoreListener == null || mState == REFRESHING) {
            return;
        }
        if (mHaveNoMore) {
            if (!onLoadNoMoreDataExecute) {
                onLoadNoMoreDataExecute = true;
                mLoadMoreListener.onLoadNoMoreData();
            }
        } else if (!mLoadingMore) {
            mLoadingMore = true;
            mLoadMoreListener.onLoadMore();
        }
    }
}
