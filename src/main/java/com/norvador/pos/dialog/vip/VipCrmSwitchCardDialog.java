/*
 * Lists a member's cards that share a phone number so the cashier can pick one to switch to. On
 * start it asks CrmSwitchCardPre for all cards by the first entry's phone, or its card phone when
 * the phone is empty. findCardListOK refills the list, skipping locked cards and cards whose state
 * name equals one fixed string, then initData moves the card whose print number matches the passed
 * one to the top. The adapter reports the tapped card through onSelectVip, and the commit button
 * passes it to the subclass's SwitchVipUserInfo, closing only when that returns true.
 */
package com.norvador.pos.dialog.vip;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.norvador.pos.R;
import com.norvador.pos.adapter.VipFoundListAdapter;
import com.norvador.pos.base.BaseActivity;
import com.norvador.pos.dialog.BaseDialog;
import com.norvador.pos.ui.vip.crm_switch_card.CrmSwitchCardPre;
import com.norvador.pos.ui.vip.crm_switch_card.CrmSwitchCardView;
import com.norvador.pos.widget.Loading;
import com.norvador.poslib.model.VipUserInfo;

import java.util.List;

public abstract class VipCrmSwitchCardDialog extends BaseDialog implements VipFoundListAdapter.OnSelectVipCardListener, View.OnClickListener, CrmSwitchCardView {
    private RecyclerView recyclerView;
    private VipFoundListAdapter adapter;
    private List<VipUserInfo> mVipUserInfoList;
    private Loading mLoading;
    private CrmSwitchCardPre mCrmSwitchCardPre;
    private VipUserInfo mVipUserInfo;
    private String mPrintCardNum;
    private BaseActivity mConstant;

    public VipCrmSwitchCardDialog(BaseActivity context, List<VipUserInfo> mVipUserInfoList, String card_print_num) {
        super(context);
        this.mVipUserInfoList = mVipUserInfoList;
        this.mConstant = context;
        this.mPrintCardNum = card_print_num;
    }

    /**
     * initView runs before initData because initData feeds the adapter that initView creates; both
     * run again each time the dialog starts.
     */
    @Override
    protected void onStart() {
        super.onStart();
        getWindow().setDimAmount(0.4f);
        initView();
        initData();
    }

    /**
     * A match at index 3 swaps with index 0, so the matching card moves to the top and is the
     * selection; an empty list leaves no card selected.
     */
    private void initData() {
        for (int i = 0; i < mVipUserInfoList.size(); i++) {
            VipUserInfo mVipUserInfo = mVipUserInfoList.get(i);
            if (mVipUserInfo.getCard_print_num() != null && mVipUserInfo.getCard_print_num().equals(mPrintCardNum)) {
                mVipUserInfoList.set(i, mVipUserInfoList.get(0));
                mVipUserInfoList.set(0, mVipUserInfo);
            }
        }
        mVipUserInfo = mVipUserInfoList.isEmpty() ? null : mVipUserInfoList.get(0);
        adapter.setData(mVipUserInfoList);
    }

    @Override
    protected int getViewId() {
        return R.layout.dialog_crm_switch_card;
    }

    private void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.dialog_crm_switch_card_recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mConstant));
        adapter = new VipFoundListAdapter(mContext);
        adapter.onSelectListener(this);
        recyclerView.setAdapter(adapter);
        mLoading = new Loading(mContext);
        mCrmSwitchCardPre = new CrmSwitchCardPre(this);

        mLoading.show();
        // The lookup uses the first card's phone, falling back to the phone stored on the card.
        if (TextUtils.isEmpty(mVipUserInfoList.get(0).getPhone())) {
            mCrmSwitchCardPre.findCardListByPhone(mVipUserInfoList.get(0).getCard_phone());
        } else {
            mCrmSwitchCardPre.findCardListByPhone(mVipUserInfoList.get(0).getPhone());
        }

        findViewById(R.id.dialog_crm_switch_card_cancel_bt).setOnClickListener(this);
        findViewById(R.id.dialog_crm_switch_card_commit_bt).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_crm_switch_card_cancel_bt:
                dismiss();
                break;
            case R.id.dialog_crm_switch_card_commit_bt:
                if (mVipUserInfo != null && SwitchVipUserInfo(mVipUserInfo)) {
                    dismiss();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The subclass carries out the switch; returning false keeps the dialog open.
     */
    public abstract boolean SwitchVipUserInfo(VipUserInfo mVipUserInfo);

    @Override
    public void onSelectVip(VipUserInfo mVipUserInfo) {
        this.mVipUserInfo = mVipUserInfo;
    }


    @Override
    public void findCardListOK(List<VipUserInfo> vipUserInfoList) {
        mLoading.dismiss();
        mVipUserInfoList.clear();
        for (VipUserInfo vipUserInfo : vipUserInfoList) {
            if (vipUserInfo.isCard_user_locked() || vipUserInfo.getCard_state_name().equals("初始化|启用|挂失")) continue;
                mVipUserInfoList.add(vipUserInfo);
        }
        initData();
    }


    @Override
    public void findCardListFail() {
        mLoading.dismiss();
    }
}
