/*
 * Lists item categories in editable text fields and reports edits back through updateCategory.
 * Each bind attaches a TextWatcher whose afterTextChanged passes the row's position and
 * ItemCategory to the listener. It then writes the category name into the field, which runs the
 * watcher. The callback carries the position and category object, not the new text.
 */
package com.norvador.pos.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.poslib.entity.ItemCategory;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryHolder> {
    private List<ItemCategory> mList;
    private Context mContext;
    /**
     * Called on text changes in any row; it must be non-null because it is invoked without a
     * check.
     */
    private updateCategory listener;

    public interface updateCategory {
        void onSelectOrder(int position, ItemCategory itemCategory);
    }

    public CategoryAdapter(Context context, List<ItemCategory> list, updateCategory listener) {
        mList = list;
        mContext = context;
        this.listener = listener;
    }

    /**
     * Replaces the list and redraws every row; a null list shows no rows because getItemCount
     * treats it as empty.
     */
    public void setData(List<ItemCategory> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.classification_list_item, parent, false);
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
        return new CategoryHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoryHolder holder, int position) {
        holder.disPlay(mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class CategoryHolder extends RecyclerView.ViewHolder {
        private EditText tvName;
        private LinearLayout layout;
        private TextWatcher mWatcher;

        public CategoryHolder(View view) {
            super(view);
            tvName = (EditText) view.findViewById(R.id.classification_list_item_tv);
            layout = (LinearLayout) view.findViewById(R.id.classification_list_item_lay);
        }

        public void disPlay(final ItemCategory mItemCategory, final int position) {
            // The watcher is added before setText, so binding a row also calls onSelectOrder, with
            // the category's current name already in the field.
            if (mWatcher != null) {
                tvName.removeTextChangedListener(mWatcher);
            }
            mWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Fires after every edit, including each typed character, and reports the
                    // position and category this row was bound with.
                    listener.onSelectOrder(position, mItemCategory);
                }
            };
            tvName.addTextChangedListener(mWatcher);

            tvName.setText(mItemCategory.getCategory_name());
        }
    }
}
