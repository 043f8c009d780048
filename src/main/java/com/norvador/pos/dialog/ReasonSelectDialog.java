/*
 * Lets the cashier pick one reason from a list, for example why a goods line is given away. The
 * reasons come in the arguments under "REASON_BEAN_LIST" as ReasonBean items. Tapping a row
 * selects it and clears the others; sure reports the selected text to the listener and closes,
 * cancel reports the cancel and closes. Sure with nothing selected only asks for a choice.
 */
package com.norvador.pos.dialog;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvador.pos.R;
import com.norvador.pos.adapter.ReasonSelectAdapter;
import com.norvador.poslib.model.ReasonBean;
import com.norvador.poslib.utils.CustomToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Selection lives in each ReasonBean's select flag rather than in an index, so sure scans the list
 * for it.
 */
public class ReasonSelectDialog extends BaseDialog2 implements View.OnClickListener {

    /**
     * Argument key under which the caller puts the reasons as a parcelable list.
     */
    public static final String REASON_BEAN_LIST = "REASON_BEAN_LIST";

    /**
     * Starts empty so the dialog still builds with no arguments. getParams swaps in the passed
     * list, and initView hands whichever list is here to the adapter.
     */
    private List<ReasonBean> reasonBeanList = new ArrayList<>();
    private ReasonSelectAdapter reasonSelectAdapter;
    private OnReasonSelectDialogListener onReasonSelectDialogListener;

    public interface OnReasonSelectDialogListener {
        void cancel();

        void sure(String reason);
    }

    public void setOnReasonSelectDialogListener(OnReasonSelectDialogListener onReasonSelectDialogListener) {
        this.onReasonSelectDialogListener = onReasonSelectDialogListener;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.dialog_reason_select;
    }

    @Override
    protected void getParams() {
        super.getParams();
        // Missing arguments or a missing list leave the empty default, which shows no rows.
        if (getArguments() != null) {
            List<ReasonBean> list = getArguments().getParcelableArrayList(REASON_BEAN_LIST);
            if (list != null) {
                reasonBeanList = list;
            }
        }
    }

    @Override
    protected void initView() {
        TextView tvTitle = rootView.findViewById(R.id.tv_title);
        tvTitle.setText("请选择原因");
        RecyclerView rv = rootView.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        reasonSelectAdapter = new ReasonSelectAdapter(reasonBeanList);
        rv.setAdapter(reasonSelectAdapter);
        reasonSelectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Sets exactly one flag: tapping row 2 of four leaves rows 0, 1 and 3 false and
                // row 2 true, even when row 2 was already selected.
                for (int i = 0; i < reasonBeanList.size(); i++) {
                    reasonBeanList.get(i).setSelect(i == position);
                }
                // Any row may have changed, so the whole list is rebound.
                reasonSelectAdapter.notifyDataSetChanged();
            }
        });
        rootView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        rootView.findViewById(R.id.tv_sure).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            if (onReasonSelectDialogListener != null) {
                onReasonSelectDialogListener.cancel();
            }
            dismissAllowingStateLoss();
        } else if (v.getId() == R.id.tv_sure) {
            String reason = null;
            // The first selected reason wins. The tap handler keeps at most one selected, though
            // flags already set in the passed beans are read as they come.
            for (ReasonBean reasonBean : reasonBeanList) {
                if (reasonBean.isSelect()) {
                    reason = reasonBean.getContent();
                    break;
                }
            }
            // With no selection the dialog stays open and the listener hears nothing.
            if (reason == null) {
                CustomToast.toastShort("请选择原因");
                return;
            }
            if (onReasonSelectDialogListener != null) {
                onReasonSelectDialogListener.sure(reason);
            }
            dismissAllowingStateLoss();
        }
    }

    @Override
    protected boolean canceledOnTouchOutside() {
        return false;
    }
}
