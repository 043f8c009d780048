/*
 * Lets the cashier pick one item when a scanned barcode matches several goods, showing them as a
 * three-column grid in a fixed-size dialog. newInstance stores the candidate list in the fragment
 * arguments, getParams reads it back during onCreate, and initView builds the grid from it once
 * the views are bound. A tap on an item passes that PosItem to the listener and closes the dialog,
 * while the cancel view closes it without a callback.
 */
package com.norvador.pos.dialog;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvador.pos.R;
import com.norvador.pos.adapter.BarCodeMultiGoodsSelectAdapter;
import com.norvador.pos.utils.SizeUtils;
import com.norvador.poslib.entity.PosItem;

import java.io.Serializable;
import java.util.List;

/**
 * 条形码多个商品选择
 */

public class BarCodeMultiGoodsSelectDialog extends BaseDialog2 {
    RecyclerView rvGoods;

    private List<PosItem> posItemList;

    private OnSelectListener onSelectListener;

    /**
     * The list is stored as a Serializable, so it must actually be one (for example an ArrayList),
     * or the cast throws ClassCastException.
     */
    public static BarCodeMultiGoodsSelectDialog newInstance(List<PosItem> posItemList) {
        Bundle args = new Bundle();
        args.putSerializable("pos_item_list", (Serializable) posItemList);
        BarCodeMultiGoodsSelectDialog fragment = new BarCodeMultiGoodsSelectDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getParams() {
        super.getParams();
        // Without arguments posItemList stays null, and that null is what the adapter receives in
        // initView.
        if (getArguments() != null){
            posItemList = (List<PosItem>) getArguments().getSerializable("pos_item_list");
        }
    }

    @Override
    protected int width() {
        // Supplies the window width, and BaseDialog2 applies it both to the root view and, in
        // onStart, to the window.
        return SizeUtils.getWidthByScale(600);
    }

    @Override
    protected int height() {
        return SizeUtils.getHeightByScale(460);
    }

    @Override
    protected void initView() {
        // Three columns, so for example seven matching goods fill three rows, with one item on the
        // last.
        rvGoods.setLayoutManager(new GridLayoutManager(getContext(), 3));
        final BarCodeMultiGoodsSelectAdapter adapter = new BarCodeMultiGoodsSelectAdapter(posItemList);
        rvGoods.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (onSelectListener != null) {
                    // The item is read back from the adapter's data by position, so the listener
                    // gets exactly the PosItem shown in the tapped cell.
                    onSelectListener.onSelect((PosItem) adapter.getData().get(position));
                }
                dismissAllowingStateLoss();
            }
        });
    }

    /**
     * Wired to the cancel view by the binding class; it closes the dialog without calling the
     * listener.
     */
    public void onClick(View view) {
        dismissAllowingStateLoss();
    }

    /**
     * The listener is kept only in this field and not in the arguments, so it has to be set on the
     * instance that is shown.
     */
    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.dialog_bar_code_multi_goods_select;
    }

    public interface OnSelectListener {
        void onSelect(PosItem posItem);
    }
}
