/*
 * Shows a modal grid of extra cashier actions for one order line and reports the tapped action's
 * label to the caller. A caller creates it with getInstance, which stores the PosOrderDetail in
 * the arguments. getParams reads the detail back, and initView builds the button list either from
 * fixed defaults or from a saved JSON button configuration. In both cases initView adjusts the
 * points-exchange and gift labels to the line's current state. Callers identify the chosen action
 * only by its label string, so labels set here must match what OnMoreFunctionClickListener
 * expects.
 */
package com.norvador.pos.dialog;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.norvador.pos.R;
import com.norvador.pos.adapter.MoreFunctionAdapter;
import com.norvador.pos.model.DefineCashMidBtnBean;
import com.norvador.pos.utils.SizeUtils;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.helper.GlobalDataHelper;
import com.norvador.poslib.utils.GsonUtils;
import com.norvador.poslib.utils.LogToFileUtils;

import java.util.ArrayList;
import java.util.List;

public class MoreFunctionDialog extends BaseDialog2 {

    RecyclerView rvContent;

    /**
     * Buttons shown in the grid, in display order; filled by initView.
     */
    private List<DefineCashMidBtnBean> moreFunctionBeans = new ArrayList<>();
    private PosOrderDetail posOrderDetail;

    public static MoreFunctionDialog getInstance(PosOrderDetail posOrderDetail){
        Bundle bundle = new Bundle();
        bundle.putSerializable("POS_ORDER_DETAIL",posOrderDetail);
        MoreFunctionDialog moreFunctionDialog = new MoreFunctionDialog();
        moreFunctionDialog.setArguments(bundle);
        return moreFunctionDialog;
    }

    @Override
    protected int width() {
        return SizeUtils.getWidthByScale(1000);
    }

    @Override
    protected void getParams() {
        super.getParams();
        // Without arguments posOrderDetail stays null, and initView dereferences it.
        if (getArguments() != null) {
            posOrderDetail = (PosOrderDetail) getArguments().getSerializable("POS_ORDER_DETAIL");
        }
    }

    @Override
    protected int setContentViewId() {
        return R.layout.dialog_more_function;
    }

    @Override
    protected void initView() {

        String defineCashMidBtnList = UserDao.getDefineCashMidBtnList();
        // False when no member is logged in; otherwise it is the line's point-order flag, which
        // can itself be null, hence the null checks below.
        Boolean vip = GlobalDataHelper.getInstance().getVipUserInfo() == null ? Boolean.FALSE : posOrderDetail.getPoint_order_detail();
        // No saved configuration, so the fixed default set of five buttons is used.
        if (TextUtils.isEmpty(defineCashMidBtnList)){
            moreFunctionBeans.add(new DefineCashMidBtnBean("销售员",false));
            moreFunctionBeans.add(new DefineCashMidBtnBean("整单折扣",false));
            moreFunctionBeans.add(new DefineCashMidBtnBean("整单备注",false));
            moreFunctionBeans.add(new DefineCashMidBtnBean("会员注册",false));
            // The points button is enabled only for a member point line whose item type is not 10
            // and which is not gifted. Its label is 取消兑换 if the line is already exchanged, else
            // 积分兑换. Every other case adds a disabled 积分兑换.
            if (vip != null && vip && posOrderDetail.getPosItem().getItem_type() != 10
                    && !"赠送".equals(posOrderDetail.getOrderDetailStateName())){
                if (posOrderDetail.getPoint_exchange()){
                    moreFunctionBeans.add(new DefineCashMidBtnBean("取消兑换",false,true));
                }else {
                    moreFunctionBeans.add(new DefineCashMidBtnBean("积分兑换",false,true));
                }
            }else {
                moreFunctionBeans.add(new DefineCashMidBtnBean("积分兑换",false,false));
            }
        }else {
            // The saved configuration is a JSON array of DefineCashMidBtnBean.
            List<DefineCashMidBtnBean> list = GsonUtils.getInstance().fromJson(
                    defineCashMidBtnList, new TypeToken<List<DefineCashMidBtnBean>>(){}.getType());

            for (DefineCashMidBtnBean defineCashMidBtnBean : list) {
                // Only entries whose select flag is false are shown; selected entries are skipped
                // entirely.
                if (!defineCashMidBtnBean.isSelect()){
                    if ("积分兑换".equals(defineCashMidBtnBean.getDesc())){
                        if (posOrderDetail.getPoint_exchange()){
                            defineCashMidBtnBean.setDesc("取消兑换");
                        }else {
                            defineCashMidBtnBean.setDesc("积分兑换");
                        }
                        // Here enablement follows vip directly and a gifted line is always
                        // disabled. Unlike the default path, item type 10 is not checked.
                        if (vip != null && !"赠送".equals(posOrderDetail.getOrderDetailStateName())){
                            defineCashMidBtnBean.setEnable(vip);
                        }else {
                            defineCashMidBtnBean.setEnable(false);
                        }
                    }
                    // The gift button toggles to 取消赠送 when the line's state name is 赠送, so one
                    // entry serves both actions.
                    if ("赠送商品".equals(defineCashMidBtnBean.getDesc())){
                        if ("赠送".equals(posOrderDetail.getOrderDetailStateName())){
                            defineCashMidBtnBean.setDesc("取消赠送");
                        }else {
                            defineCashMidBtnBean.setDesc("赠送商品");
                        }
                    }
                    moreFunctionBeans.add(defineCashMidBtnBean);
                }
            }
        }
        // Five buttons per row.
        rvContent.setLayoutManager(new GridLayoutManager(getContext(),5));
        MoreFunctionAdapter moreFunctionAdapter = new MoreFunctionAdapter(moreFunctionBeans);
        rvContent.setAdapter(moreFunctionAdapter);

        moreFunctionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (onMoreFunctionClickListener != null){
                    // The label is read from the adapter's data at the tapped position and logged
                    // before it is forwarded.
                    String desc = moreFunctionAdapter.getData().get(position).getDesc();
                    LogToFileUtils.getInstance().write("更多功能点击:" +desc);
                    onMoreFunctionClickListener.moreFunctionClick(desc);
                }
                // The dialog closes after any item tap, even when no listener is set.
                dismissAllowingStateLoss();
            }
        });
    }

    public void OnClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.tv_cancel) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    protected boolean canceledOnTouchOutside() {
        // Touches outside do not close it; only the cancel view or an item tap does.
        return false;
    }

    private OnMoreFunctionClickListener onMoreFunctionClickListener;

    public void setOnMoreFunctionClickListener(OnMoreFunctionClickListener onMoreFunctionClickListener) {
        this.onMoreFunctionClickListener = onMoreFunctionClickListener;
    }

    public interface OnMoreFunctionClickListener{
        void moreFunctionClick(String desc);
    }
}
