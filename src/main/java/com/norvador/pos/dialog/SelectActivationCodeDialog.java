/*
 * Lets the user pick one activation code from a list supplied before the dialog shows, and reports
 * it through OnSelectActivationCode. setActivationCodeList must run before initView, which wraps
 * each code in an ActivationCodeBean with the first one preselected and hands that bean list to
 * the adapter. On confirm, the dialog reads the selection flags back from those same beans, passes
 * the first selected code to the callback and closes. Cancel closes without calling back.
 */
package com.norvador.pos.dialog;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.adapter.SelectActivationCodeAdapter;
import com.norvador.poslib.entity.ActivationCodeBean;
import com.norvador.poslib.utils.CustomToast;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class SelectActivationCodeDialog extends BaseDialog2{
    @BindView(R.id.rv_activation_code_list)
    protected RecyclerView rvActivationCode;
    @BindView(R.id.tv_cancel)
    protected TextView tvCancel;
    @BindView(R.id.tv_confirm)
    protected TextView tvConfirm;

    public List<String> getActivationCodeList() {
        return activationCodeList;
    }

    public void setActivationCodeList(List<String> activationCodeList) {
        this.activationCodeList = activationCodeList;
    }

    /**
     * Raw codes from the caller; null makes initView close the dialog at once.
     */
    private List<String> activationCodeList;
    /**
     * Selection state lives in these beans, and confirm reads it from here.
     */
    private List<ActivationCodeBean> activationCodeBeans = new ArrayList<>();
    private SelectActivationCodeAdapter adapter;

    public OnSelectActivationCode getCallback() {
        return callback;
    }

    public void setCallback(OnSelectActivationCode callback) {
        this.callback = callback;
    }

    private OnSelectActivationCode callback;

    protected void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_cancel :
                dismissAllowingStateLoss();
                break;
            case R.id.tv_confirm :
                // Only the first selected bean counts; the return skips the toast and any later
                // selected beans.
                for (ActivationCodeBean activationCodeBean : activationCodeBeans) {
                    if(activationCodeBean.isSelect()){
                        if(callback != null){
                            callback.onSelectActivationCode(activationCodeBean.getCode());
                        }
                        dismissAllowingStateLoss();
                        return;
                    }
                }
                // Reached when no bean is selected, including when the code list is empty; the
                // dialog stays open.
                CustomToast.toastShort("未选择激活码");
                break;
        }
    }

    @Override
    protected void initView() {
        // Without a list there is nothing to pick, so the user is told and the dialog closes
        // before the list view is set up.
        if(activationCodeList == null){
            CustomToast.toastShort("未查询到预绑定到当前门店的可用AI序列号");
            dismissAllowingStateLoss();
            return;
        }
        // 默认选中第一个激活码
        for (int i = 0; i < activationCodeList.size(); i++) {
            // For codes ["A","B"] this yields A selected and B not.
            activationCodeBeans.add(new ActivationCodeBean(i == 0,activationCodeList.get(i)));
        }
        rvActivationCode.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        adapter = new SelectActivationCodeAdapter(activationCodeBeans, getContext());
        rvActivationCode.setAdapter(adapter);
    }

    @Override
    protected int setContentViewId() {
        return R.layout.dialog_select_activation_code;
    }

    public interface OnSelectActivationCode{
        void onSelectActivationCode(String code);
    }
}
