/*
 * Shows a member's operation history as a grid of record-category tabs above one content area,
 * with one child fragment per category. initViews builds the tabs and selects category 0. Each tap
 * calls setSelect with the tab's type, which adds that category's child fragment the first time or
 * otherwise refreshes it, then hides the previous child and shows the new one in one transaction.
 * mCardUserNum, mVipUserInfo and currentType are shared state: initParams or refreshData set the
 * member, and refreshData replays setSelect for currentType so the visible list follows the new
 * member. resetVipUserInfo hands a member up to the hosting parent fragment.
 */
package com.norvador.pos.ui.vip.operator_detail;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvador.pos.R;
import com.norvador.pos.adapter.VipOperatorAdapter;
import com.norvador.pos.base.BaseFragment;
import com.norvador.pos.model.VipOperatorBean;
import com.norvador.pos.ui.vip.VipCrmFragment;
import com.norvador.pos.ui.vip.VipFragment;
import com.norvador.pos.ui.vip.operator_detail.change_phone.VipChangePhoneRecordFragment;
import com.norvador.pos.ui.vip.operator_detail.consume_record.VipConsumeRecordFragment;
import com.norvador.pos.ui.vip.operator_detail.exchanging_credits.ExchangingCreditsFragment;
import com.norvador.pos.ui.vip.operator_detail.loss_record.VipLossRecordFragment;
import com.norvador.pos.ui.vip.operator_detail.modify_record.VipModifyRecordFragment;
import com.norvador.pos.ui.vip.operator_detail.renew_record.VipRenewCardRecordFragment;
import com.norvador.pos.ui.vip.operator_detail.replace_card.VipReplaceCardRecordFragment;
import com.norvador.pos.ui.vip.operator_detail.special_record.VipSpecialRecordFragment;
import com.norvador.pos.ui.vip.operator_detail.strange_record.StrangeRecordFragment;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.BranchImpl;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.VipUserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员相关操作记录
 */
public class VipOperatorDetailFragment extends BaseFragment {
    /**
     * Each child fragment field stays null until its type is first chosen in setSelect, then it is
     * kept and reused; refreshData null-checks them because a category never opened has no
     * instance.
     */
    private StrangeRecordFragment mStrangeRecordFragment;//储值记录

    private VipConsumeRecordFragment mVipConsumeRecordFragment;//消费记录

    private ExchangingCreditsFragment mExchangingCreditsFragment;//兑分记录

    private VipReplaceCardRecordFragment mVipReplaceCardRecordFragment;//换卡记录

    private VipLossRecordFragment mVipLossRecordFragment;//挂失/解挂

    private VipModifyRecordFragment mVipModifyRecordFragment;//修改记录

    private VipSpecialRecordFragment mVipSpecialRecordFragment;//特殊操作记录

    private VipRenewCardRecordFragment mVipRenewCardRecordFragment;//会员续卡记录

    /**
     * Change-phone records, handled as type 8 in setSelect and hideFragment.
     */
    private VipChangePhoneRecordFragment mVipChangePhoneRecordFragment;

    /**
     * Card user number of the current member; empty means no member, and setSelect then refuses to
     * switch content. It starts as "" so the isEmpty checks hold before any member is set.
     */
    private String mCardUserNum = "";
    /**
     * Adapter position of the highlighted tab, which is not always its type: with CRM on, tabs are
     * skipped and later tabs shift down.
     */
    private int lastPos = 0;
    /**
     * Type whose child fragment is currently shown; hideFragment reads it to know what to hide,
     * and refreshData reselects it for a new member.
     */
    private int currentType = 0;
    private VipUserInfo mVipUserInfo;

    /**
     * Puts the member into the arguments Bundle, which Android keeps when it recreates the
     * fragment, so initParams can read it back.
     */
    public static VipOperatorDetailFragment getInstance(VipUserInfo vipUserInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("vip_user_info", vipUserInfo);
        VipOperatorDetailFragment fragment = new VipOperatorDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Null arguments or a null member leave mCardUserNum as "", so the first setSelect only shows
     * the "enter member first" toast.
     */
    @Override
    protected void initParams() {
        super.initParams();
        if (getArguments() != null) {
            mVipUserInfo = (VipUserInfo) getArguments().getSerializable("vip_user_info");
            if (mVipUserInfo != null){
                mCardUserNum = mVipUserInfo.getCard_user_num();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_operat_detail;
    }

    @Override
    protected void initViews(View view) {

        // Loads the branch list into LibConfig only once; later views reuse the cached list.
        if (LibConfig.branches == null){
            LibConfig.branches = BranchImpl.queryAll();
        }

        RecyclerView rvTab = view.findViewById(R.id.rv_tab);
        // Five columns, so more than five tabs wrap onto a second row.
        rvTab.setLayoutManager(new GridLayoutManager(getContext(),5));

        List<VipOperatorBean> list = new ArrayList<>();
        // The numbers are the types setSelect and hideFragment switch on. Only this first tab is
        // built as selected, matching lastPos 0 and the setSelect(0) below.
        list.add(new VipOperatorBean("储值记录", true, 0));
        list.add(new VipOperatorBean("卡消费记录", 1));
        list.add(new VipOperatorBean("兑分记录", 2));
        list.add(new VipOperatorBean("换卡记录", 3));
        list.add(new VipOperatorBean("挂失/解挂", 4));
        // With CRM on, the modify-record and renew-card tabs are left out, so 特殊操作记录 sits at
        // position 5 but keeps type 6; that is why the click handler passes getType() and not the
        // position.
        if (!RetailPosManager.isOpenCrm()) list.add(new VipOperatorBean("修改记录", 5));
        list.add(new VipOperatorBean("特殊操作记录", 6));
        if (!RetailPosManager.isOpenCrm()) list.add(new VipOperatorBean("续卡记录", 7));
        // Shows stored-value records before the adapter is attached; with no member yet this only
        // toasts and returns.
        setSelect(0);
        VipOperatorAdapter vipOperatorAdapter = new VipOperatorAdapter(list);
        rvTab.setAdapter(vipOperatorAdapter);

        vipOperatorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                VipOperatorBean vipOperatorBean = vipOperatorAdapter.getData().get(position);
                // Only a different tab moves the highlight: the old one is cleared, the new one
                // set and both rows redrawn. Tapping the same tab skips this but still calls
                // setSelect, which refreshes the shown child with the current member.
                if (lastPos != position && !TextUtils.isEmpty(mCardUserNum)){
                    vipOperatorAdapter.getData().get(lastPos).setSelect(false);
                    vipOperatorBean.setSelect(true);
                    vipOperatorAdapter.notifyItemChanged(position);
                    vipOperatorAdapter.notifyItemChanged(lastPos);
                    lastPos = position;
                }
                setSelect(vipOperatorBean.getType());
            }
        });
    }

    /**
     * With no member it toasts and returns before beginning a transaction, leaving currentType as
     * it was. Otherwise the chosen child is added to the content container on first use, or
     * refreshed with the current member, then the old child is hidden and the new one shown in the
     * same transaction.
     */
    private void setSelect(int type) {
        if (TextUtils.isEmpty(mCardUserNum)) {
            toastLong("请先录入会员");
            return;
        }
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (type) {
            case 0:
                //储值
                if (mStrangeRecordFragment == null) {
                    mStrangeRecordFragment = StrangeRecordFragment.getInstance(mCardUserNum, mVipUserInfo);
                    transaction.add(R.id.fragment_vip_operate_content_lay, mStrangeRecordFragment);
                }else {
                    mStrangeRecordFragment.ReFresh(mCardUserNum);
                }
                // hideFragment runs before currentType is updated, so it still names the child
                // being left. For example, showing type 0 and tapping type 3 hides
                // mStrangeRecordFragment and shows mVipReplaceCardRecordFragment in one commit.
                hideFragment(type,transaction);
                transaction.show(mStrangeRecordFragment);
                currentType = type;
                break;
            case 1:
                //卡消费
                if (mVipConsumeRecordFragment == null) {
                    mVipConsumeRecordFragment = VipConsumeRecordFragment.getInstance(mCardUserNum);
                    transaction.add(R.id.fragment_vip_operate_content_lay, mVipConsumeRecordFragment);
                }else {
                    mVipConsumeRecordFragment.ReFresh(mCardUserNum);
                }
                hideFragment(type,transaction);
                transaction.show(mVipConsumeRecordFragment);
                break;
            case 2:
                //兑分
                if (mExchangingCreditsFragment == null){
                    // Unlike the other categories, credit exchange is created and refreshed with
                    // the whole VipUserInfo rather than the card number.
                    mExchangingCreditsFragment = ExchangingCreditsFragment.getInstance(mVipUserInfo);
                    transaction.add(R.id.fragment_vip_operate_content_lay,mExchangingCreditsFragment);
                }else {
                    mExchangingCreditsFragment.ReFresh(mVipUserInfo);
                }
                hideFragment(type,transaction);
                transaction.show(mExchangingCreditsFragment);
                break;
            case 3:
                //换卡
                if (mVipReplaceCardRecordFragment == null){
                    mVipReplaceCardRecordFragment = VipReplaceCardRecordFragment.getInstance(mCardUserNum);
                    transaction.add(R.id.fragment_vip_operate_content_lay,mVipReplaceCardRecordFragment);
                }else {
                    mVipReplaceCardRecordFragment.ReFresh(mCardUserNum);
                }
                hideFragment(type,transaction);
                transaction.show(mVipReplaceCardRecordFragment);
                break;
            case 4:
                //挂失解失
                if (mVipLossRecordFragment == null) {
                    mVipLossRecordFragment = VipLossRecordFragment.getInstance(mCardUserNum);
                    transaction.add(R.id.fragment_vip_operate_content_lay, mVipLossRecordFragment);
                }else {
                    mVipLossRecordFragment.ReFresh(mCardUserNum);
                }
                hideFragment(type,transaction);
                transaction.show(mVipLossRecordFragment);
                break;
            case 5:
                //修改
                if (mVipModifyRecordFragment == null) {
                    mVipModifyRecordFragment = VipModifyRecordFragment.getInstance(mCardUserNum);
                    transaction.add(R.id.fragment_vip_operate_content_lay, mVipModifyRecordFragment);
                }else {
                    mVipModifyRecordFragment.ReFresh(mCardUserNum);
                }
                hideFragment(type,transaction);
                transaction.show(mVipModifyRecordFragment);
                break;
            case 6:
                //特殊
                if (mVipSpecialRecordFragment == null){
                    mVipSpecialRecordFragment = VipSpecialRecordFragment.getInstance(mCardUserNum);
                    transaction.add(R.id.fragment_vip_operate_content_lay,mVipSpecialRecordFragment);
                }else {
                    mVipSpecialRecordFragment.ReFresh(mCardUserNum);
                }
                hideFragment(type,transaction);
                transaction.show(mVipSpecialRecordFragment);
                break;
            case 7:
                //续卡
                if (mVipRenewCardRecordFragment == null){
                    mVipRenewCardRecordFragment = VipRenewCardRecordFragment.getInstance(mCardUserNum);
                    transaction.add(R.id.fragment_vip_operate_content_lay,mVipRenewCardRecordFragment);
                }else {
                    mVipRenewCardRecordFragment.ReFresh(mCardUserNum);
                }
                hideFragment(type,transaction);
                transaction.show(mVipRenewCardRecordFragment);
                break;
            case 8:
                //换手机号
                if (mVipChangePhoneRecordFragment == null){
                    mVipChangePhoneRecordFragment = VipChangePhoneRecordFragment.getInstance(mCardUserNum);
                    transaction.add(R.id.fragment_vip_operate_content_lay,mVipChangePhoneRecordFragment);
                }else {
                    mVipChangePhoneRecordFragment.ReFresh(mCardUserNum);
                }
                hideFragment(type,transaction);
                transaction.show(mVipChangePhoneRecordFragment);
                break;
        }
        // Set after the switch for every type, so the next call knows which child is now visible.
        currentType = type;
        // Add, hide and show are applied together in one commit, so the user sees the old list
        // swapped for the new one in a single step.
        transaction.commit();
    }

    /**
     * Does nothing when the same type is chosen again, so the visible child stays shown while it
     * refreshes; otherwise it hides the child for the old currentType. Values outside 0 to 8 hide
     * nothing.
     */
    private void hideFragment(int type,FragmentTransaction transaction) {
        if (type != currentType) {
            switch (currentType) {
                case 0:
                    transaction.hide(mStrangeRecordFragment);
                    break;
                case 1:
                    transaction.hide(mVipConsumeRecordFragment);
                    break;
                case 2:
                    transaction.hide(mExchangingCreditsFragment);
                    break;
                case 3:
                    transaction.hide(mVipReplaceCardRecordFragment);
                    break;
                case 4:
                    transaction.hide(mVipLossRecordFragment);
                    break;
                case 5:
                    transaction.hide(mVipModifyRecordFragment);
                    break;
                case 6:
                    transaction.hide(mVipSpecialRecordFragment);
                    break;
                case 7:
                    transaction.hide(mVipRenewCardRecordFragment);
                    break;
                case 8:
                    transaction.hide(mVipChangePhoneRecordFragment);
                    break;
            }
        }
    }

    /**
     * A null member clears the stored number and passes null to every child already created so
     * their lists are cleared. A non-null member is stored as given. If the number is then
     * non-empty, the current type is reselected: viewing type 4 and receiving member B calls
     * setSelect(4), which refreshes mVipLossRecordFragment with B's number without hiding it. A
     * member whose card number is empty triggers no reselect.
     */
    public void refreshData(VipUserInfo vipUserInfo){
        if(vipUserInfo == null){
            mCardUserNum = "";
            mVipUserInfo = null;
            if (mStrangeRecordFragment != null) mStrangeRecordFragment.ReFresh(null);
            if (mVipConsumeRecordFragment != null) mVipConsumeRecordFragment.ReFresh(null);
            if (mExchangingCreditsFragment != null) mExchangingCreditsFragment.ReFresh(null);
            if (mVipReplaceCardRecordFragment != null) mVipReplaceCardRecordFragment.ReFresh(null);
            if (mVipLossRecordFragment != null) mVipLossRecordFragment.ReFresh(null);
            if (mVipModifyRecordFragment != null) mVipModifyRecordFragment.ReFresh(null);
            if (mVipSpecialRecordFragment != null) mVipSpecialRecordFragment.ReFresh(null);
            if (mVipRenewCardRecordFragment != null) mVipRenewCardRecordFragment.ReFresh(null);
            if (mVipChangePhoneRecordFragment != null) mVipChangePhoneRecordFragment.ReFresh(null);
        }else {
            mCardUserNum = vipUserInfo.getCard_user_num();
            mVipUserInfo = vipUserInfo;
        }
        if (!TextUtils.isEmpty(mCardUserNum)){
            setSelect(currentType);
        }
    }
    
    /**
     * Passes the member to the parent only when it is a VipCrmFragment or a VipFragment; any other
     * parent, or none, is ignored.
     */
    public void resetVipUserInfo(VipUserInfo vipUserInfo){
        if (getParentFragment() instanceof VipCrmFragment){
            ((VipCrmFragment) getParentFragment()).setVipUserInfo(vipUserInfo);
        }else if (getParentFragment() instanceof VipFragment){
            ((VipFragment) getParentFragment()).setVipUserInfo(vipUserInfo);
        }
    }
}
