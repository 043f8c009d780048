/*
 * Shows a list of strings in a popup below an anchor and reports which one was tapped. Both
 * constructors inflate the layout and pass it to RelayoutViewTool with the screen-width scale.
 * They fill a vertical RecyclerView through SelectAdapter, which also receives the style value. A
 * row tap hands the row position and its string to the listener, then closes the popup.
 * isPopShowing reports whether it is currently on screen.
 */
package com.norvador.pos.pop;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvador.pos.R;
import com.norvador.pos.adapter.SelectAdapter;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;

import java.util.List;

public class SelectPop {

    private PopupWindow popupWindow;

    public SelectPop(Context context, List<String> selects) {
        // Zero width, height and style give a popup sized to its content, with SelectAdapter
        // getting style 0.
        this(context, selects, 0, 0, 0);
    }

    public SelectPop(Context context, final List<String> selects, int width, int height, int style) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_select, null);
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);

        // Any non-positive size becomes WRAP_CONTENT, so MATCH_PARENT (-1) cannot be requested
        // this way. A width of 200 stays 200 pixels, while 0 or -1 wraps the content.
        if (width <= 0)
            width = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (height <= 0)
            height = ViewGroup.LayoutParams.WRAP_CONTENT;
        popupWindow = new PopupWindow(width, height);
        popupWindow.setContentView(view);
        popupWindow.setOutsideTouchable(true);

        RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(context));
        SelectAdapter adapter = new SelectAdapter(selects, style);
        rv.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (onSelectPopListener != null) {
                    // The position indexes the same list the adapter holds, so for ["Cash","Card"]
                    // a tap on position 1 reports 1 and "Card".
                    onSelectPopListener.onSelect(position, selects.get(position));
                }
                dismiss();
            }
        });
    }

    public void showPopupWindow(View parent, final int xoff, final int yoff) {
        if (null != parent && popupWindow != null) {
            popupWindow.showAsDropDown(parent, xoff, yoff);
        }
    }

    /**
     * Returns false both when the window is missing and when it exists but is hidden.
     */
    public boolean isPopShowing() {
        if (popupWindow != null && popupWindow.isShowing())
            return true;
        return false;
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    private OnSelectPopListener onSelectPopListener;

    public void setOnSelectPopListener(OnSelectPopListener onSelectPopListener) {
        this.onSelectPopListener = onSelectPopListener;
    }

    public interface OnSelectPopListener {

        void onSelect(int index, String selected);
    }
}
