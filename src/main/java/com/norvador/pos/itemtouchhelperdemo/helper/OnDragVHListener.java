/*
 * Callbacks for a view holder when it is picked up and when it is released.
 */
package com.norvador.pos.itemtouchhelperdemo.helper;

public interface OnDragVHListener {
    /**
     * Item被选中时
     */
    void onItemSelected();

    /**
     * 完成拖动
     */
    void onItemFinish();
}
