/*
 * A load-more footer that shows nothing: paging still asks for the next page when the end of the list
 * comes into view, but no loading or end text appears under the rows.
 */
package com.norvador.pos.widget;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

public class EmptyLoadMoreView extends LoadMoreView {

    @Override
    public View createView(ViewGroup parent) {
        View footer = new View(parent.getContext());
        footer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return footer;
    }

    @Override
    public void convert(View footer, int status) {
    }
}
