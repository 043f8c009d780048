/*
 * Shows the PosItems passed to newInstance as a vertical list and hands the tapped item to
 * OnMultiPosItemSelectListener, then closes. The list travels through the fragment arguments as a
 * Serializable, so newInstance needs a list implementation that is Serializable, or its cast
 * throws ClassCastException. getParams restores the list before initView builds the adapter from
 * it, and the cancel view closes the dialog without notifying anyone.
 */
package com.norvador.pos.dialog;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvador.pos.R;
import com.norvador.pos.adapter.MultiPosItemSelectAdapter;
import com.norvador.pos.utils.SizeUtils;
import com.norvador.poslib.entity.PosItem;

import java.io.Serializable;
import java.util.List;

/**
 * 多个商品选择对话框
 */
public class MultiPosItemSelectDialog extends BaseDialog2 {

    RecyclerView rvSelect;

    private List<PosItem> posItemList;

    public static MultiPosItemSelectDialog newInstance(List<PosItem> posItemList){
        Bundle bundle = new Bundle();
        bundle.putSerializable("pos_item_list", (Serializable) posItemList);
        MultiPosItemSelectDialog multiPosItemSelectDialog = new MultiPosItemSelectDialog();
        multiPosItemSelectDialog.setArguments(bundle);
        return multiPosItemSelectDialog;
    }

    @Override
    protected void getParams() {
        super.getParams();
        // Arguments are assumed present, so the dialog must be created through newInstance;
        // otherwise this throws NullPointerException.
        posItemList = (List<PosItem>) getArguments().getSerializable("pos_item_list");
    }

    @Override
    protected int width() {
        return SizeUtils.getWidthByScale(1200);
    }

    @Override
    protected int setContentViewId() {
        return R.layout.dialog_multi_pos_item_select;
    }

    @Override
    protected void initView() {

        rvSelect.setLayoutManager(new LinearLayoutManager(getContext()));
        MultiPosItemSelectAdapter multiPosItemSelectAdapter = new MultiPosItemSelectAdapter(posItemList);
        rvSelect.setAdapter(multiPosItemSelectAdapter);
        multiPosItemSelectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (onMultiPosItemSelectListener != null){
                    // The item is taken from the adapter's data at the tapped position.
                    onMultiPosItemSelectListener.onSelect(multiPosItemSelectAdapter.getData().get(position));
                }
                // Closes after every tap, whether or not a listener is set.
                dismissAllowingStateLoss();
            }
        });
    }

    public void OnClick(View view) {
        // Closes without calling the selection listener.
        dismissAllowingStateLoss();
    }

    public OnMultiPosItemSelectListener onMultiPosItemSelectListener;

    public void setOnMultiPosItemSelectListener(OnMultiPosItemSelectListener onMultiPosItemSelectListener) {
        this.onMultiPosItemSelectListener = onMultiPosItemSelectListener;
    }

    public interface OnMultiPosItemSelectListener{
        void onSelect(PosItem posItem);
    }
}
