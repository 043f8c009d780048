/*
 * Callback that an adapter implements to reorder its data while an item is dragged.
 */
package com.norvador.pos.itemtouchhelperdemo.helper;

public interface OnItemMoveListener {
    /**
     * 数据交换
     * @param fromPosition 原始数据位置下标
     * @param toPosition 拖拽到的数据位置下标
     */
    void onItemMove(int fromPosition, int toPosition);
}
