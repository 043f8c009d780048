/*
 * Callback for a click on a tree node, with the node's row position.
 */
package com.norvador.pos.widget.treeView;

public interface OnTreeNodeClickListener {

    void onClick(Node node, int position);
}
