/*
 * Lists activation codes with single selection, each row numbered from one. The selected flag is
 * kept on each ActivationCodeBean in the list passed in. Binding turns that flag into the
 * visibility of a tag view, and tapping a row rewrites every flag so only that bean stays
 * selected, then redraws the whole list.
 */
package com.norvador.pos.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.poslib.entity.ActivationCodeBean;

import java.util.List;

/**
 * 激活码
 */

public class SelectActivationCodeAdapter extends RecyclerView.Adapter<SelectActivationCodeAdapter.SelectActivationCodeViewHold> {
    private List<ActivationCodeBean> activationCodeList;
    private Context mContext;

    public SelectActivationCodeAdapter(List<ActivationCodeBean> activationCodeList, Context context) {
        this.activationCodeList = activationCodeList;
        this.mContext = context;
    }

    @Override
    public SelectActivationCodeViewHold onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = View.inflate(mContext, R.layout.item_activation_code, null);
        RelayoutViewTool.relayoutViewWithScale(inflate, BaseApplication.mScreenWidthScale);
        return new SelectActivationCodeViewHold(inflate);
    }

    @Override
    public void onBindViewHolder(SelectActivationCodeViewHold holder, final int position) {
        final ActivationCodeBean activationCodeBean = activationCodeList.get(position);
        if (activationCodeBean.isSelect()) {
            holder.vSelectTag.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the tag's space in the layout, so the row does not shift between
            // selected and unselected.
            holder.vSelectTag.setVisibility(View.INVISIBLE);
        }
        // Positions are zero-based, so the first row shows 1.
        holder.tvCodePosition.setText(String.valueOf(position + 1));
        holder.tvActivationCode.setText(activationCodeBean.getCode());
        holder.clRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped row is found with indexOf on the bean captured at bind time, not the
                // bound position, so the match follows the bean as the list stands at tap time.
                // Only that first equal index is marked selected; if the bean is no longer in the
                // list, indexOf gives -1 and every flag is cleared.
                for (int i = 0; i < activationCodeList.size(); i++) {
                    final int currentPosition = activationCodeList.indexOf(activationCodeBean);
                    activationCodeList.get(i).setSelect(i == currentPosition);
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows.
        return activationCodeList == null ? 0 : activationCodeList.size();
    }

    static class SelectActivationCodeViewHold extends RecyclerView.ViewHolder {
        private View vSelectTag;
        private TextView tvCodePosition;
        private TextView tvActivationCode;
        private ConstraintLayout clRoot;

        public SelectActivationCodeViewHold(View itemView) {
            super(itemView);
            vSelectTag = itemView.findViewById(R.id.v_select_tag);
            tvCodePosition = itemView.findViewById(R.id.tv_code_position);
            tvActivationCode = itemView.findViewById(R.id.tv_activation_code);
            clRoot = itemView.findViewById(R.id.cl_root);
        }
    }
}
