/*
 * A ListView adapter that shows a list of Nodes as a tree. The nodes are linked by their parent ids and
 * put in tree order (each node followed by its subtree); nodes above defaultExpandLevel start expanded.
 * Only nodes whose ancestors are all expanded are rows. Tapping a row with children expands or collapses
 * it and swaps its icon between iconExpand and iconNoExpand; the optional OnTreeNodeClickListener then
 * hears of the tap. Each row is indented by its level. Subclasses build the row views in getConvertView.
 */
package com.norvador.pos.widget.treeView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps two lists: mAllNodes, built once in the constructor by sortNodes with levels, expanded
 * flags and icons set, and mNodes, the part of it filterVisibleNodes picks, which backs getCount,
 * getItem and getView. A row tap goes through expandOrCollapse, which flips the node, refreshes
 * its icon, rebuilds mNodes and notifies the ListView. The constructor installs its own item click
 * listener on the ListView, so setting another one there later replaces the tree behaviour.
 * getView lets getConvertView build the row and then overwrites its left padding.
 */
public abstract class TreeListViewAdapter extends BaseAdapter {
    //每一层的缩进（dp）
    private static final int INDENT_DP = 20;

    protected Context mContext;
    protected ListView mTree;
    //全部节点（树的顺序）
    protected List<Node> mAllNodes;
    //显示的节点
    protected List<Node> mNodes;
    private int iconExpand;
    private int iconNoExpand;
    private OnTreeNodeClickListener onTreeNodeClickListener;

    public TreeListViewAdapter(ListView mTree, Context context, List<Node> datas, int defaultExpandLevel,
                               int iconExpand, int iconNoExpand) {
        this.mTree = mTree;
        this.mContext = context;
        this.iconExpand = iconExpand;
        this.iconNoExpand = iconNoExpand;
        // Sorting must come first: isVisible reads the parent links and expanded flags that
        // sortNodes sets.
        this.mAllNodes = sortNodes(datas, defaultExpandLevel);
        this.mNodes = filterVisibleNodes(mAllNodes);
        mTree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Read before expandOrCollapse, which replaces mNodes, so the listener gets the
                // tapped node even though later rows shift.
                Node node = mNodes.get(position);
                expandOrCollapse(position);
                if (onTreeNodeClickListener != null) {
                    onTreeNodeClickListener.onClick(node, position);
                }
            }
        });
    }

    public void setOnTreeNodeClickListener(OnTreeNodeClickListener onTreeNodeClickListener) {
        this.onTreeNodeClickListener = onTreeNodeClickListener;
    }

    /**
     * 展开或收起节点
     */
    public void expandOrCollapse(int position) {
        // position indexes the visible rows, not mAllNodes.
        Node node = mNodes.get(position);
        if (node.isLeaf()) {
            return;
        }
        // Only this node flips; its descendants keep their own flags, so reopening a parent shows
        // its subtree as it was left.
        node.setExpand(!node.isExpand());
        setIcon(node);
        mNodes = filterVisibleNodes(mAllNodes);
        notifyDataSetChanged();
    }

    /**
     * 获取选中的节点（包括收起未显示的节点）
     */
    public List<Node> getSelectedNode() {
        // Walks mAllNodes, so checked nodes under collapsed parents are included, in tree order.
        List<Node> selected = new ArrayList<>();
        for (Node node : mAllNodes) {
            if (node.isChecked()) {
                selected.add(node);
            }
        }
        return selected;
    }

    private List<Node> sortNodes(List<Node> datas, int defaultExpandLevel) {
        Map<String, Node> byId = new HashMap<>();
        for (Node node : datas) {
            // Clearing old links lets the same Node objects be passed again without children
            // piling up twice.
            node.setParent(null);
            node.getChildren().clear();
            byId.put(node.getId(), node);
        }
        List<Node> roots = new ArrayList<>();
        for (Node node : datas) {
            // A pId matching no id, or a node's own id, makes a root; with duplicate ids the later
            // node wins the map.
            Node parent = byId.get(node.getpId());
            if (parent != null && parent != node) {
                node.setParent(parent);
                parent.getChildren().add(node);
            } else {
                roots.add(node);
            }
        }
        List<Node> result = new ArrayList<>();
        for (Node root : roots) {
            addNode(result, root, 0, defaultExpandLevel);
        }
        return result;
    }

    private void addNode(List<Node> result, Node node, int level, int defaultExpandLevel) {
        // A parent-id cycle would otherwise never end.
        if (result.contains(node)) {
            return;
        }
        node.setLevel(level);
        // With defaultExpandLevel 1 only roots (level 0) start expanded; with 0 everything starts
        // collapsed.
        node.setExpand(level < defaultExpandLevel);
        setIcon(node);
        result.add(node);
        for (Node child : node.getChildren()) {
            addNode(result, child, level + 1, defaultExpandLevel);
        }
    }

    private void setIcon(Node node) {
        if (node.isLeaf()) {
            node.setIcon(-1);
        } else {
            node.setIcon(node.isExpand() ? iconExpand : iconNoExpand);
        }
    }

    /**
     * isVisible walks each node's ancestors, so the cost per node grows with its depth.
     */
    private static List<Node> filterVisibleNodes(List<Node> nodes) {
        List<Node> visible = new ArrayList<>();
        for (Node node : nodes) {
            if (node.isVisible()) {
                visible.add(node);
            }
        }
        return visible;
    }

    @Override
    public int getCount() {
        return mNodes.size();
    }

    @Override
    public Object getItem(int position) {
        return mNodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes whenever rows expand or collapse.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Node node = mNodes.get(position);
        convertView = getConvertView(node, position, convertView, parent);
        // The dp value is cast to whole pixels before multiplying: density 1.5 gives 30 px per
        // level, so level 3 is indented 90 px.
        int indent = (int) (INDENT_DP * mContext.getResources().getDisplayMetrics().density) * node.getLevel();
        // Replaces whatever left padding getConvertView set; top, right and bottom are kept.
        convertView.setPadding(indent, convertView.getPaddingTop(), convertView.getPaddingRight(),
                convertView.getPaddingBottom());
        return convertView;
    }

    public abstract View getConvertView(Node node, int position, View convertView, ViewGroup parent);
}
