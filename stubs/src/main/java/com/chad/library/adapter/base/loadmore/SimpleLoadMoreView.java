// Stand-in for BaseRecyclerViewAdapterHelper 2.x's default load-more footer (com.chad.library, 2.x not served
// by any registry): one centred line of text naming the paging state.
package com.chad.library.adapter.base.loadmore;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class SimpleLoadMoreView extends LoadMoreView {
    @Override
    public View createView(ViewGroup parent) {
        // A bare TextView; the library instead inflates a layout holding a progress bar and
        // separate loading, fail and end views.
        TextView footer = new TextView(parent.getContext());
        footer.setGravity(Gravity.CENTER);
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        footer.setPadding(0, padding, 0, padding);
        footer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return footer;
    }

    @Override
    public void convert(View footer, int status) {
        TextView text = (TextView) footer;
        switch (status) {
            case STATUS_LOADING:
                text.setText("正在加载...");
                break;
            case STATUS_END:
                text.setText("没有更多数据");
                break;
            case STATUS_FAIL:
                text.setText("加载失败，点击重试");
                break;
            default:
                text.setText("");
                break;
        }
    }
}
