/*
 * Binds tree Node rows for TreeListViewAdapter and recycles row views through a cached view
 * holder. Each bind sets the name, expand icon and check image from the node. It also rebinds the
 * check button's click handler, which toggles that node, refreshes the list and then reports the
 * new state to the optional listener.
 */
package com.norvador.pos.widget.treeView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;

import java.util.List;

//实现自己的适配器
public class ListViewAdapter extends TreeListViewAdapter {

    //树节点勾选按钮的点击监听事件
    private OnTreeNodeCheckedChangeListener checkedChangeListener;

    /**
     * 设置树节点勾选按钮的点击监听事件
     */
    public void setCheckedChangeListener(OnTreeNodeCheckedChangeListener checkedChangeListener) {
        this.checkedChangeListener = checkedChangeListener;
    }

    public ListViewAdapter(ListView mTree, Context context, List<Node> mDatas, int defaultExpandLevel, int theme, int themeDialog) {
        super(mTree, context, mDatas, defaultExpandLevel, theme, themeDialog);
    }

    @Override
    public View getConvertView(final Node node, int position, View convertView, ViewGroup parent) {
        TreeNodeViewHolder treeNodeViewHolder;
        // New rows are inflated and scaled to the screen width once; recycled rows reuse the
        // holder stored as the view's tag.
        if (convertView == null) {
            //实例化并初始化树的一条节点
            convertView = View.inflate(mContext, R.layout.item_tree, null);
            //按屏幕宽度比例缩放布局
            RelayoutViewTool.relayoutViewWithScale(convertView, BaseApplication.mScreenWidthScale);
            treeNodeViewHolder = new TreeNodeViewHolder(convertView);
            convertView.setTag(treeNodeViewHolder);
        } else {
            treeNodeViewHolder = (TreeNodeViewHolder) convertView.getTag();
        }
        treeNodeViewHolder.tvName.setText(node.getName());
        //如果节点图标是没有，则隐藏掉图标；反之，设置图标的样式
        if (node.getIcon() == -1) {
            // An icon of -1 means none; INVISIBLE keeps the icon's space in the row.
            treeNodeViewHolder.ivExpand.setVisibility(View.INVISIBLE);
        } else {
            treeNodeViewHolder.ivExpand.setVisibility(View.VISIBLE);
            treeNodeViewHolder.ivExpand.setImageResource(node.getIcon());
        }
        //树的每一条节点的选择按钮设置监听
        treeNodeViewHolder.ivSelect.setOnClickListener(new View.OnClickListener() {
            // The handler is replaced on every bind, so a recycled row always toggles the node it
            // currently shows.
            @Override
            public void onClick(View v) {
                //处理选择监听（必须先更新node到list<node>中，否则checkedChangeListener.onCheckChange获取的选择状态会是错的）
                node.setChecked(!node.isChecked());

                //执行刷新
                notifyDataSetChanged();
                // The listener is optional; without one, the toggle and the refresh still happen.
                if (null != checkedChangeListener) {
                    checkedChangeListener.onCheckChange(node, position, node.isChecked());
                }
            }
        });
        //更新节点选择状态
        if (node.isChecked()) {
            // The check image is set on every bind because a recycled view keeps the previous
            // node's image.
            treeNodeViewHolder.ivSelect.setImageResource(R.drawable.vip_strange_dialog_checked);
        } else {
            treeNodeViewHolder.ivSelect.setImageResource(R.drawable.vip_strange_dialog_check_normal);
        }
        return convertView;
    }

    /**
     * tree每一条节点的viewHolder
     */
    static class TreeNodeViewHolder {
        private ImageView ivSelect;//状态
        private TextView tvName;//节点名称
        private ImageView ivExpand;//展开图标

        /**
         * Looks up the three child views once per inflated row, so later binds skip findViewById.
         */
        public TreeNodeViewHolder(View view) {
            ivSelect = (ImageView) view.findViewById(R.id.iv_select);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            ivExpand = (ImageView) view.findViewById(R.id.iv_expand);
        }
    }
}
