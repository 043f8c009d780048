/*
 * Reports a node whose check button was toggled, with its row position and new state.
 */
package com.norvador.pos.widget.treeView;

public interface OnTreeNodeCheckedChangeListener {

    void onCheckChange(Node node, int position, boolean isCheck);
}
