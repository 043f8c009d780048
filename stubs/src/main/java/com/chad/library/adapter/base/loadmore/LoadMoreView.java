// Stand-in for BaseRecyclerViewAdapterHelper 2.x's load-more footer (com.chad.library, 2.x not served by any
// registry), written from the app's calls: BaseQuickAdapter shows one footer row while paging is on; a
// LoadMoreView builds that row and shows the paging state in it.
package com.chad.library.adapter.base.loadmore;

import android.view.View;
import android.view.ViewGroup;

public abstract class LoadMoreView {
    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_END = 3;
    public static final int STATUS_FAIL = 4;

    private int loadMoreStatus = STATUS_DEFAULT;

    public int getLoadMoreStatus() {
        return loadMoreStatus;
    }

    public void setLoadMoreStatus(int loadMoreStatus) {
        this.loadMoreStatus = loadMoreStatus;
    }

    /**
     * Builds the footer row.
     */
    public abstract View createView(ViewGroup parent);

    /**
     * Shows the current status in a footer row built by createView.
     */
    public abstract void convert(View footer, int status);
}
