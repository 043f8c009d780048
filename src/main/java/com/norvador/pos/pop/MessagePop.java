/*
 * Lists message-board entries in a popup below an anchor view. The constructor inflates the layout
 * and passes it to RelayoutViewTool with the application's screen-width scale. It takes the window
 * width from SizeUtils for 300 and fills a vertical RecyclerView through PopMessageAdapter with
 * the given list. Tapping any row calls the listener's select() without saying which row, then
 * closes the popup. The close control only closes it.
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
import com.norvador.pos.adapter.PopMessageAdapter;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.pos.model.MessageBoardDetailsBean;
import com.norvador.pos.utils.SizeUtils;

import java.util.List;

public class MessagePop {

    private PopupWindow popupWindow;

    /**
     * The list is handed to the adapter as given, so an empty list shows no rows.
     */
    public MessagePop(Context context, List<MessageBoardDetailsBean> messages) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_message, null);
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);

        popupWindow = new PopupWindow(SizeUtils.getWidthByScale(300), ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(view);
        popupWindow.setOutsideTouchable(true);

        RecyclerView rvMessage = (RecyclerView) view.findViewById(R.id.rv_message);
        rvMessage.setLayoutManager(new LinearLayoutManager(context));
        PopMessageAdapter adapter = new PopMessageAdapter(messages);
        rvMessage.setAdapter(adapter);
        // The listener field is read at tap time, so setOnPopClickListener also takes effect after
        // the popup is shown.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (onPopClickListener != null) {
                    onPopClickListener.select();
                }
                // The popup closes whether or not a listener is set, so a row tap always ends it.
                popupWindow.dismiss();
            }
        });

        view.findViewById(R.id.fl_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Showing is skipped when the anchor is null.
     */
    public void showPopupWindow(View parent, final int xoff, final int yoff) {
        if (null != parent && popupWindow != null) {
            popupWindow.showAsDropDown(parent, xoff, yoff);
        }
    }

    private OnPopClickListener onPopClickListener;

    public void setOnPopClickListener(OnPopClickListener onPopClickListener) {
        this.onPopClickListener = onPopClickListener;
    }

    public interface OnPopClickListener {

        void select();
    }
}
