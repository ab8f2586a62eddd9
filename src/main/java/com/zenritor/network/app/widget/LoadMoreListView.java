/*
 * Registers itself as its own scroll listener. When scrolling comes to rest with the last row
 * visible, it calls onLoadingMore once, and isLoadingMore blocks further calls until the owner
 * calls loadMoreComplete after its rows arrive.
 */
package com.zenritor.network.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * ListView that asks for more rows when a scroll stops on its last row. It asks once, then waits
 * for loadMoreComplete before it asks again.
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnLoadMoreListener {
        void onLoadingMore();
    }

    private OnLoadMoreListener mOnLoadMoreListener;
    private boolean isLoadingMore;

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A list view keeps only one scroll listener, so setting another one from outside would
        // replace this one and stop load-more.
        setOnScrollListener(this);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        mOnLoadMoreListener = onLoadMoreListener;
    }

    public void loadMoreComplete() {
        isLoadingMore = false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount() > 0 keeps an empty list, where count minus one is -1, from ever matching.
        if (scrollState == SCROLL_STATE_IDLE && !isLoadingMore && mOnLoadMoreListener != null
                && getCount() > 0 && getLastVisiblePosition() == getCount() - 1) {
            isLoadingMore = true;
            mOnLoadMoreListener.onLoadingMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
