/*
 * One node of the tree list: its own id, its parent's id (a node whose parent id matches no node is a
 * root), a name and a check state. TreeListViewAdapter links the nodes into a tree and fills in the
 * level, the parent, the children, the expanded state and the expand icon (-1 for a node without
 * children, which shows no icon).
 */
package com.norvador.pos.widget.treeView;

import java.util.ArrayList;
import java.util.List;

public class Node {
    private String id;
    //父节点id
    private String pId;
    private String name;
    //展开图标，-1表示没有
    private int icon = -1;
    private boolean isChecked;
    private boolean isExpand;
    private int level;
    private Node parent;
    private List<Node> children = new ArrayList<>();

    public Node(String id, String pId, String name) {
        this.id = id;
        this.pId = pId;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getpId() {
        return pId;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public Node getParent() {
        return parent;
    }

    public void setParent(Node parent) {
        this.parent = parent;
    }

    public List<Node> getChildren() {
        return children;
    }

    public boolean isRoot() {
        return parent == null;
    }

    public boolean isLeaf() {
        return children.isEmpty();
    }

    /**
     * Shown only when every ancestor is expanded.
     */
    public boolean isVisible() {
        for (Node p = parent; p != null; p = p.getParent()) {
            if (!p.isExpand()) {
                return false;
            }
        }
        return true;
    }
}
