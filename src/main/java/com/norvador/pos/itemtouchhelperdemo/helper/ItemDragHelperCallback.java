/*
 * Lets the items of a RecyclerView be dragged to reorder them, with swiping turned off.
 * ItemTouchHelper asks getMovementFlags which directions are allowed and calls onMove each time an
 * item passes another. onMove forwards the two positions to an adapter that implements
 * OnItemMoveListener. onSelectedChanged and clearView bracket the gesture and tell an
 * OnDragVHListener holder when it is picked up and when it is released. Long-press dragging is
 * off, so a drag starts only when code calls the helper's startDrag.
 */
package com.norvador.pos.itemtouchhelperdemo.helper;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;

public class ItemDragHelperCallback extends ItemTouchHelper.Callback {

    /**
     * --01-- 首先回调的方法 返回int表示是否监听该方向
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = 0;
        // Swipe flags stay 0, so no item can be swiped away.
        int swipeFlags = 0;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // In a grid an item can move in all four directions; any other layout, such as a plain
        // list, allows only up and down.
        if (layoutManager instanceof GridLayoutManager || layoutManager instanceof StaggeredGridLayoutManager) {
            // 拖拽
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            // 拖拽
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    /**
     * --02--  拖拽移动的回调方法 , 通知Adapter交换位置
     *
     * @param recyclerView     RecyclerView
     * @param srcViewHolder    拖拽的holder
     * @param targetViewHolder 相对目标的holder
     * @return 是否允许移动
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder srcViewHolder, RecyclerView.ViewHolder targetViewHolder) {
        // 不同Type之间不能拖拽
        if (srcViewHolder.getItemViewType() != targetViewHolder.getItemViewType()) {
            // Refusing moves between view types keeps, for example, a header row from trading
            // places with an item row.
            return false;
        }
        if (recyclerView.getAdapter() instanceof OnItemMoveListener) {
            ((OnItemMoveListener) recyclerView.getAdapter()).onItemMove(srcViewHolder.getAdapterPosition(), targetViewHolder.getAdapterPosition());
        }
        // True is returned even when the adapter does not implement OnItemMoveListener, and in
        // that case the data is not reordered.
        return true;
    }

    // --03-- 侧滑的回调
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    /**
     * 选中状态改变的时候的回调
     *
     * @param viewHolder viewHolder  当前选中ViewHolder
     * @param actionState ACTION_STATE_IDLE：无手势，ACTION_STATE_SWIPE：滑动状态，ACTION_STATE_DRAG：拖拽状态
     */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Only the start of a drag or swipe calls onItemSelected; the idle state is ignored here.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof OnDragVHListener) {
                ((OnDragVHListener) viewHolder).onItemSelected();
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    /**
     * 手指松开的时候还原
     * <p>
     * 当用户选中操作释放后
     */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Called when the gesture ends, so the holder can undo what onItemSelected changed.
        if (viewHolder instanceof OnDragVHListener) {
            ((OnDragVHListener) viewHolder).onItemFinish();
        }
        super.clearView(recyclerView, viewHolder);
    }

    /**
     * 是否支持长摁拖动
     */
    @Override
    public boolean isLongPressDragEnabled() {
        // Off, so a drag must be started from code, for example a touch handler that calls
        // startDrag.
        return false;
    }

    /**
     * 是否支持侧滑
     */
    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }
}
