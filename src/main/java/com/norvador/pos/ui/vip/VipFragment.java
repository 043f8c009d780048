/*
 * Runs the member screen of the POS: a left column of radio buttons opens member features, and the
 * right side shows details, coupons, wallet or operation history for the member held in the
 * inherited mCurrentVipInfo. That member is loaded from LibConfig.activeVipMember when views are
 * built or the fragment is shown again, or pushed in through setVipUserInfo. Each of these paths
 * refreshes the name and phone labels, the detail sub-fragment and any open dialogs. Most feature
 * buttons first need network access and then call mVipBaseHelp.checkUserPermission with a feature
 * name and an integer code. The loss, renew, revoke and upgrade presenters report back through the
 * callback methods here, which update local state and flag a matching member in GlobalDataHelper
 * as changed.
 */
package com.norvador.pos.ui.vip;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.aspect.CheckPrivilageAspect;
import com.norvador.pos.dialog.vip.VipCardFillDialog;
import com.norvador.pos.note.CheckPrivilage;
import com.norvador.pos.ui.vip.card_upgrade.CardUpgradeView;
import com.norvador.pos.ui.vip.loss_and_unloss_card.LossAndUnlossCardView;
import com.norvador.pos.ui.vip.presmsend.PresmsendView;
import com.norvador.pos.ui.vip.renew_card.VipRenewCardView;
import com.norvador.pos.ui.vip.revoke.RevokeView;
import com.norvador.pos.utils.PrintUtil;
import com.norvador.pos.utils.ReadMachineConnectUtil;
import com.norvador.pos.widget.Loading;
import com.norvador.pos.widget.MyRadioButton;
import com.norvador.poslib.call.impl.BookResourceImpl;
import com.norvador.poslib.call.impl.IcCardMessageImpl;
import com.norvador.poslib.call.impl.PayStyleImpl;
import com.norvador.poslib.call.impl.ShiftTableImpl;
import com.norvador.poslib.call.impl.VipSendCardImpl;
import com.norvador.poslib.entity.CardUpgrade;
import com.norvador.poslib.entity.RelatCard;
import com.norvador.poslib.helper.GlobalDataHelper;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.VipCardConfig;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.utils.EventStatisticalUtil;
import com.norvador.poslib.utils.EvtLog;
import com.norvador.poslib.utils.LogToFileUtils;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Acts as the click listener for every left-column button and as the result view for the
 * loss/unloss, SMS send, renew, revoke and card-upgrade presenters.
 */
public class VipFragment extends VipBaseFragment implements View.OnClickListener,
        LossAndUnlossCardView, PresmsendView, VipRenewCardView, RevokeView, CardUpgradeView {

    //jumpToPointGetStrange 的切面连接点
    private static final JoinPoint.StaticPart jumpToPointGetStrangePart = createJumpToPointGetStrangePart();

    private MyRadioButton radioButtonDetail;
    private MyRadioButton radioButtonTicket;
    private MyRadioButton radioButtonWallet;
    private MyRadioButton radioButtonOperate;
    private MyRadioButton radioButtonStore;
    private MyRadioButton radioButtonSend;

    private MyRadioButton radioButtonLoss;  //解挂  挂失
    private MyRadioButton radioButtonRevoke;
    private MyRadioButton radioButtonRenew;
    private MyRadioButton radioButtonPointToX;    //积分兑换

    private MyRadioButton radioButtonChangeCard;
    private MyRadioButton radioButtonPointToStrange;  //积分转储值
    private MyRadioButton radioButtonSetPswd;//设置密码
    private MyRadioButton radioButtonOldToNew;
    private MyRadioButton radioButtonStrange2Ticket;//兑换充值券
    private MyRadioButton radioButtonIcCardInit;//Ic卡初始化
    private MyRadioButton radioButtonCardUpgrade;//会员卡升级

    private TextView textViewRightTitle;
    private TextView tvCardUserName;
    private TextView tvCardUserPhone;
    private View lineView;
    private VipCardConfig mVipCardConfig;

    /**
     * Time in milliseconds of the last revoke click that got past the debounce check in onClick;
     * starts at 0, so the first click is always accepted.
     */
    private long currentTime = 0;
    private int writeCardTimes = 0;

    /**
     * Builds the static join-point description of jumpToPointGetStrange once, when the class
     * loads; each call of that method wraps it into a per-call JoinPoint for CheckPrivilageAspect.
     */
    private static JoinPoint.StaticPart createJumpToPointGetStrangePart() {
        Factory factory = new Factory("VipFragment.java", VipFragment.class);
        return factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "jumpToPointGetStrange", "com.norvador.pos.ui.vip.VipFragment", "", "", "",
                        "void"), 389);
    }


    /**
     * Binds every radio button to this listener, restores the active member if one exists, loads
     * shared configuration and selects the details tab. The order matters: the add-member dialog
     * must exist before typeIn is written, and the card config must be loaded before any click
     * reaches startPointToMoney.
     */
    @Override
    protected void initViews(View view) {
        super.initViews(view);

        lineView = view.findViewById(R.id.fragment_vip_right_title_line);
        textViewRightTitle = (TextView) view.findViewById(R.id.fragment_vip_right_title);
        radioButtonDetail = (MyRadioButton) view.findViewById(R.id.fragment_vip_left_vip_detail_radio);
        radioButtonDetail.setOnClickListener(this);

        radioButtonTicket = (MyRadioButton) view.findViewById(R.id.fragment_vip_left_vip_ticket_radio);
        radioButtonTicket.setOnClickListener(this);

        radioButtonOperate = (MyRadioButton) view.findViewById(R.id.fragment_vip_left_vip_operate_radio);
        radioButtonOperate.setOnClickListener(this);

        radioButtonWallet = (MyRadioButton) view.findViewById(R.id.fragment_vip_left_vip_wallet_radio);
        radioButtonWallet.setOnClickListener(this);

        radioButtonStore = (MyRadioButton) view.findViewById(R.id.fragment_vip_left_vip_store_radio);
        radioButtonStore.setOnClickListener(this);

        radioButtonSend = (MyRadioButton) view.findViewById(R.id.fragment_vip_left_vip_send_radio);
        radioButtonSend.setOnClickListener(this);

        radioButtonLoss = (MyRadioButton) view.findViewById(R.id.fragment_vip_left_vip_card_loss_radio);
        radioButtonLoss.setOnClickListener(this);

        radioButtonChangeCard = (MyRadioButton) view.findViewById(R.id.fragment_vip_left_vip_card_change_radio);
        radioButtonChangeCard.setOnClickListener(this);

        radioButtonPointToX = (MyRadioButton) view.findViewById(R.id.fragment_vip_left_vip_card_point_radio);
        radioButtonPointToX.setOnClickListener(this);

        radioButtonRenew = (MyRadioButton) view.findViewById(R.id.fragment_vip_left_vip_card_renew_radio);
        radioButtonRenew.setOnClickListener(this);

        radioButtonRevoke = (MyRadioButton) view.findViewById(R.id.fragment_vip_left_vip_card_revoke_radio);
        radioButtonRevoke.setOnClickListener(this);

        radioButtonPointToStrange = (MyRadioButton) view.findViewById(R.id.fragment_vip_left_vip_card_point_to_strange_radio);
        radioButtonPointToStrange.setOnClickListener(this);

        radioButtonSetPswd = (MyRadioButton) view.findViewById(R.id.fragment_vip_left_set_pswd_radio);
        radioButtonSetPswd.setOnClickListener(this);

        radioButtonOldToNew = (MyRadioButton) view.findViewById(R.id.fragment_vip_left_vip_card_old_to_new_radio);
        radioButtonOldToNew.setOnClickListener(this);
        radioButtonStrange2Ticket = view.findViewById(R.id.fragment_vip_left_vip_strange_to_ticket_radio);
        radioButtonStrange2Ticket.setOnClickListener(this);

        radioButtonIcCardInit = view.findViewById(R.id.fragment_vip_left_ic_card_init_radio);
        radioButtonIcCardInit.setOnClickListener(this);

        radioButtonCardUpgrade = view.findViewById(R.id.fragment_vip_left_card_type_upgrade_radio);
        radioButtonCardUpgrade.setOnClickListener(this);

        view.findViewById(R.id.fragment_vip_left_vip_strange_exit_tv).setOnClickListener(this);


        tvCardUserName = (TextView) view.findViewById(R.id.fragment_vip_left_vip_name);
        tvCardUserPhone = (TextView) view.findViewById(R.id.fragment_vip_left_vip_num);

        // The same Loading instance is dismissed by every presenter callback below, so it has to
        // be created here before any operation can start.
        mLoading = new Loading(getContext());

        // The member-restore block just below writes addVipDialog.typeIn, so starAddVip(0) runs
        // first whenever no add-member dialog exists yet.
        if (addVipDialog == null) {
            starAddVip(0);
        }

        // A member is restored only when it has a non-empty printed card number; otherwise
        // mCurrentVipInfo keeps its inherited value. ADD_VIP_TYPE is set to 2 here and in
        // onHiddenChanged when shown, and to 1 when hidden.
        if (LibConfig.activeVipMember != null &&
                !TextUtils.isEmpty(LibConfig.activeVipMember.getCard_print_num())) {  //初始化

            mCurrentVipInfo = LibConfig.activeVipMember;
            ADD_VIP_TYPE = 2;
            mPasswordChecked = mCurrentVipInfo.getmPasswordChecked();
            mMegChecked = mCurrentVipInfo.getmMegChecked();
            // A message-checked flag of 1 sets typeIn to 2, and startPointToMoney skips the
            // password prompt when typeIn is 2.
            if (mCurrentVipInfo.getmMegChecked() == 1) {
                addVipDialog.typeIn = 2;
            }

        }

        // Loaded once and shared through LibConfig; onRevokeOk reads its IC-branch flag to decide
        // whether to write back to a physical card.
        if (LibConfig.activeIcCardMessage == null) {
            LibConfig.activeIcCardMessage = IcCardMessageImpl.getInstance().getBean();
        }
        // Looks up the card type by system book code, the category "消费卡类型" and the member's card
        // type name. It runs only when a member is loaded, and onClick repeats the same lazy
        // lookup in case no member existed at this point.
        if (LibConfig.activeVipCardTypeBean == null && mCurrentVipInfo != null) {
            LibConfig.activeVipCardTypeBean = BookResourceImpl.getInstance().getVipCardTypeBean
                    (LibConfig.activeShiftTable.getSystemBookCode(), "消费卡类型", mCurrentVipInfo.getCard_user_type_name());
        }

        setSelect(1);

        view.findViewById(R.id.fragment_vip_left_vip_switch).setOnClickListener(this);

        // The config is keyed by the active branch's system book code; startPointToMoney reads its
        // point-password setting.
        mVipCardConfig = VipSendCardImpl.getInstance().getVipCardConfig
                (LibConfig.activeBranch.getSystem_book_code());

        if (mCurrentVipInfo != null) {
            initViewData(mCurrentVipInfo);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        LogToFileUtils.getInstance().write("VipFragment onStart");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vip;
    }

    /**
     * On show, the active member is re-read and every view is rebuilt, unless that member exists
     * but has an empty printed card number, in which case the screen is left as it was. If there
     * is no active member at all, mCurrentVipInfo becomes null and the labels and tabs are
     * cleared.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            // This branch is empty on purpose: a member without a printed number is not shown.
            if (LibConfig.activeVipMember != null &&
                    TextUtils.isEmpty(LibConfig.activeVipMember.getCard_print_num())) {  //初始化

            } else {
                mCurrentVipInfo = LibConfig.activeVipMember;
                if (mCurrentVipInfo != null) {
                    ADD_VIP_TYPE = 2;
                    mPasswordChecked = mCurrentVipInfo.getmPasswordChecked();
                    mMegChecked = mCurrentVipInfo.getmMegChecked();
                    if (mCurrentVipInfo.getmMegChecked() == 1) {
                        addVipDialog.typeIn = 2;
                    }
                }

                mVipCardConfig = VipSendCardImpl.getInstance().getVipCardConfig
                        (LibConfig.activeBranch.getSystem_book_code());
                // Also runs with a null member, which blanks the name and phone labels and resets
                // the loss button text.
                initViewData(mCurrentVipInfo);
                setSelect(1);

                mVipDetailFragment.setData(mCurrentVipInfo);
                ReFlesh();
            }

        } else {
            ADD_VIP_TYPE = 1;
        }
    }

    /**
     * Pushes the current member into each sub-fragment and dialog that has already been created;
     * missing ones are skipped. With no member, coupons and wallet get empty strings and the
     * others get null, so every view clears instead of keeping an old member.
     */
    private void ReFlesh() {
        if (mCouponsFragment != null) {
            if (mCurrentVipInfo != null) {
                // Coupons are keyed by both card user number and customer id, while the wallet
                // only needs the card user number.
                mCouponsFragment.refresh(mCurrentVipInfo.getCard_user_num(),
                        mCurrentVipInfo == null ? "" : mCurrentVipInfo.getCustomer_id());
            } else {
                mCouponsFragment.refresh("", "");
            }
        }

        if (mVipOperatorDetailFragment != null) {
            if (mCurrentVipInfo != null) {
                mVipOperatorDetailFragment.refreshData(mCurrentVipInfo);
            } else {
                mVipOperatorDetailFragment.refreshData(null);
            }
        }

        if (mVipWalletFragment != null) {
            if (mCurrentVipInfo != null) {
                mVipWalletFragment.ReFlesh(mCurrentVipInfo.getCard_user_num());
            } else {
                mVipWalletFragment.ReFlesh("");
            }
        }

        if (vipStrangeDialog != null) {
            vipStrangeDialog.ReFlesh(mCurrentVipInfo);
        }

        if (vipCardManageDialog != null) {
            vipCardManageDialog.ReFlesh(mCurrentVipInfo);
        }
        if (vipRenewCardDialog != null) {
            vipRenewCardDialog.ReFlresh(mCurrentVipInfo);
        }
    }

    @Override
    public void onClick(View view) {
        // Fills the shared card type bean on first click if initViews ran before any member was
        // loaded.
        if (mCurrentVipInfo != null && LibConfig.activeVipCardTypeBean == null) {
            LibConfig.activeVipCardTypeBean = BookResourceImpl.getInstance().getVipCardTypeBean
                    (LibConfig.activeShiftTable.getSystemBookCode(), "消费卡类型",
                            mCurrentVipInfo.getCard_user_type_name());
        }

        switch (view.getId()) {
            // The four view tabs need a loaded member; without one the add-member flow starts
            // instead, with a separate code per tab (30, 31, 33, 32).
            case R.id.fragment_vip_left_vip_detail_radio:   //1.用户详情
                if (mCurrentVipInfo != null) {
                    checkFragmentNum(1);
                } else {
                    starAddVip(ADD_VIP_BY_CUSTOMER_DETAIL_INFO);
                }
                break;

            case R.id.fragment_vip_left_vip_ticket_radio:   //2.优惠券详情
                if (mCurrentVipInfo != null) {
                    checkFragmentNum(2);
                } else {
                    starAddVip(ADD_VIP_BY_COUPONS);
                }
                break;

            case R.id.fragment_vip_left_vip_wallet_radio:  // 3.电子钱包
                if (mCurrentVipInfo != null) {
                    checkFragmentNum(3);
                } else {
                    starAddVip(ADD_VIP_BY_ONLINE_WALLET);
                }
                break;

            case R.id.fragment_vip_left_vip_operate_radio:  // 4.用户操作明细
                if (mCurrentVipInfo != null) {
                    checkFragmentNum(4);
                } else {
                    starAddVip(ADD_VIP_BY_CUSTOMER_OPERATOR);
                }
                break;

            // The operation buttons share one pattern: record a usage event for some of them, stop
            // silently if checkNetStatus fails, then request the named privilege for the current
            // app user with a feature-specific code. What opens after the check is decided outside
            // this class.
            case R.id.fragment_vip_left_vip_send_radio:     //发卡
                EventStatisticalUtil.onEventStacal(EventStatisticalUtil.QUICK_CREATE_NEW_VIP);
                if (!checkNetStatus()) {
                    return;
                }
                mVipBaseHelp.checkUserPermission("发卡", "查询", LibConfig.activeAppUser, 2);

                break;

            case R.id.fragment_vip_left_vip_store_radio:     //消费卡存款
                if (!checkNetStatus()) {
                    return;
                }
                mVipBaseHelp.checkUserPermission("消费卡存款", "查询", LibConfig.activeAppUser, 3);
                break;
            case R.id.fragment_vip_left_vip_card_point_radio: //积分兑换
                EventStatisticalUtil.onEventStacal(EventStatisticalUtil.INTEGRAL_EXCHANGE_TIMES);
                if (!checkNetStatus()) {
                    return;
                }
                mVipBaseHelp.checkUserPermission("积分兑换", "查询", LibConfig.activeAppUser, 8);
                break;
            case R.id.fragment_vip_left_vip_card_point_to_strange_radio: //积分转存值
                // Goes through the privilege aspect instead of checkUserPermission and does no
                // network check of its own.
                jumpToPointGetStrange();
                break;
            case R.id.fragment_vip_left_vip_card_change_radio: //换卡
                if (!checkNetStatus()) {
                    return;
                }
                mVipBaseHelp.checkUserPermission("POS换卡", "查询", LibConfig.activeAppUser, 5);
                break;


            case R.id.fragment_vip_left_vip_card_loss_radio: //挂失/解挂
                if (!checkNetStatus()) {
                    return;
                }
                mVipBaseHelp.checkUserPermission("POS挂失/解挂", "查询", LibConfig.activeAppUser, 7);
                break;


            case R.id.fragment_vip_left_vip_card_renew_radio: //续卡
                if (!checkNetStatus()) {
                    return;
                }
                mVipBaseHelp.checkUserPermission("续卡", "查询", LibConfig.activeAppUser, 6);
                break;

            case R.id.fragment_vip_left_vip_card_revoke_radio:// 卡回收
                // Ignores revoke clicks within 1000 ms of the last accepted one. Example: a click
                // at 5000 ms is stored; one at 5600 ms gives 600 < 1000 and is dropped; one at
                // 6200 ms gives 1200 and is accepted. The time is stored before the network check,
                // so a click that fails that check still starts a new window.
                if (System.currentTimeMillis() - currentTime < 1000) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                if (!checkNetStatus()) {
                    return;
                }
                mVipBaseHelp.checkUserPermission("会员卡回收", "查询", LibConfig.activeAppUser, 4);
                break;

            case R.id.fragment_vip_left_set_pswd_radio: //设置密码
                jumpToResettingPsw();
                break;

            case R.id.fragment_vip_left_vip_card_old_to_new_radio:  //会员卡换卡
                old2new();
                break;
            // Reopens the member lookup so another member can be loaded in place of the current
            // one.
            case R.id.fragment_vip_left_vip_switch://快速更换用户
                starAddVip(ADD_VIP_BY_BASE);
                break;
            case R.id.fragment_vip_left_vip_strange_exit_tv:
                EventStatisticalUtil.onEventStacal(EventStatisticalUtil.STORE_RETURN_ORDER_CLICK_TIMES);
                checkStrangeExit();
                break;
            case R.id.fragment_vip_left_vip_strange_to_ticket_radio:  //兑换充值券
                if (!checkNetStatus()) {
                    return;
                }
                mVipBaseHelp.checkUserPermission("兑换充值券", "查询", LibConfig.activeAppUser, 14);
                break;
            case R.id.fragment_vip_left_ic_card_init_radio:  //IC卡初始化
                jumpToInitCard();
                break;
            case R.id.fragment_vip_left_card_type_upgrade_radio: //会员卡升级
                jumpToUpGradeVipCard();
                break;


        }
    }

    /**
     * @param id 1.用户详情  2，优惠券详情  3.会员钱包   4，用户操作明细
     */
    @Override
    protected void checkFragmentNum(int id) {
        // Switches the right-hand panel to a tab after checking the member's card state; with no
        // member loaded nothing changes.
        if (mCurrentVipInfo == null) { //如果当前未加载出用户信息,则点击时不加载
            return;
        }

        //检测会员卡状态
        if (id != 1 && "初始化|启用|挂失".equals(mCurrentVipInfo.getCard_state_name())) {
            // Reached when the card state is exactly "初始化|启用|挂失" and the tab is 2, 3 or 4; the
            // details tab (1) stays reachable for such a card.
            toastShort("挂失状态不能查询信息");
            return;
        }

        // A locked card blocks every tab, details included, and also empties the detail view so
        // stale data is not left on screen.
        if (mCurrentVipInfo.isCard_user_locked()) {
            toastShort("锁卡状态不能查询信息");
            cleanVipDetailInfo();
            return;
        }

        // The tab is selected before the title is set, so the title always matches the tab that
        // ends up shown.
        setSelect(id);
        switch (id) {
            case 1:  //用户详情
                textViewRightTitle.setText("用户详情");
                textViewRightTitle.setVisibility(View.VISIBLE);
                lineView.setVisibility(View.VISIBLE);
                break;
            case 2:
                textViewRightTitle.setText("优惠券详情");
                textViewRightTitle.setVisibility(View.VISIBLE);
                lineView.setVisibility(View.VISIBLE);
                break;
            case 3:
                textViewRightTitle.setText("电子钱包");
                textViewRightTitle.setVisibility(View.VISIBLE);
                lineView.setVisibility(View.VISIBLE);
                break;
            // The operation-history tab hides the shared title and divider line.
            case 4:
                textViewRightTitle.setText("用户操作明细");
                textViewRightTitle.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Clears the detail sub-fragment by passing null; the other tabs are not touched.
     */
    @Override
    protected void cleanVipDetailInfo() {

        if (mVipDetailFragment != null) {
            mVipDetailFragment.setData(null);
        }
    }

    /**
     * Guarded because radioButtonLoss stays null until initViews has run.
     */
    @Override
    void resetLossText(String string) {
        if (radioButtonLoss != null) {
            radioButtonLoss.setText(string);
        }
    }

    /**
     * Replaces the current member and refreshes detail, labels and dependents. Unlike initViews
     * and onHiddenChanged, it does not change ADD_VIP_TYPE or mPasswordChecked, and within this
     * class typeIn is only ever set to 2, never reset.
     */
    @Override
    public void setVipUserInfo(VipUserInfo info) {
        mCurrentVipInfo = info;
        if (mCurrentVipInfo != null && mCurrentVipInfo.getmMegChecked() == 1) {
            addVipDialog.typeIn = 2;
        }


        mVipDetailFragment.setData(info);
        initViewData(info);
        ReFlesh();
    }

    /**
     * Fills the left-column labels; a null member clears them and resets the loss button to its
     * combined text.
     */
    @Override
    public void initViewData(VipUserInfo info) {
        if (info == null) {
            tvCardUserName.setText("");
            tvCardUserPhone.setText("");
            radioButtonLoss.setText("挂失/解挂");
        } else {
            tvCardUserName.setText(info.getCard_user_cust_name());
            // The phone label falls back to the printed card number when the phone is null, empty
            // or only whitespace. Example: a phone of "  " trims to empty, so the card number is
            // shown.
            if (TextUtils.isEmpty(info.getCard_phone())) {
                tvCardUserPhone.setText(info.getCard_print_num());
            } else {
                if (TextUtils.isEmpty(info.getCard_phone().trim())) {
                    tvCardUserPhone.setText(info.getCard_print_num());
                } else {
                    tvCardUserPhone.setText(info.getCard_phone());
                }
            }
            // "初始化|启用" offers loss and "初始化|启用|挂失" offers unloss; any other state leaves the
            // button text unchanged.
            if (info.getCard_state_name().equals("初始化|启用")) {
                radioButtonLoss.setText("挂失");
            } else if (info.getCard_state_name().equals("初始化|启用|挂失")) {
                radioButtonLoss.setText("解挂");
            }

            EvtLog.e("initViewData:=" + info.getCard_state_name());
        }
    }

    @Override
    public VipUserInfo getStrCard() {
        return mCurrentVipInfo;
    }

    @Override
    public void setVipUserInfoList(List<VipUserInfo> list) {
        mCurrentVipInfoList = list;
    }

    @Override
    public void onSendSuccess() {

    }

    /**
     * Opens a fill-in dialog for the given card's printed number and description, then reacts to
     * its loss, unloss and card-change results. Every result callback dismisses the dialog, and
     * selecting or cancelling restores the previously selected tab through currentType.
     */
    @Override
    public void cardFill(final VipUserInfo info, final String desc) {
        final VipCardFillDialog vipCardfillDialog = new VipCardFillDialog(
                VipFragment.this, info.getCard_print_num(), desc);
        vipCardfillDialog.show();

        vipCardfillDialog.OnCallBackListener(new VipCardFillDialog.CallBack() {
            @Override
            public void lossCardFailure() {
                toastShort( "挂失失败");
                vipCardfillDialog.dismiss();
            }

            @Override
            public void unLossCardSuccess() {
                vipCardfillDialog.dismiss();
                LogToFileUtils.getInstance().write("lossCardSuccess:= 解挂成功" + mCurrentVipInfo.getCard_user_num());
                onUnLossSuccessful();
            }

            @Override
            public void unLossCardFailure() {
                toastShort( "解挂失败");
                vipCardfillDialog.dismiss();
            }

            // The new card replaces the current member through setVipUserInfo, and the success
            // hint names the new card's printed number.
            @Override
            public void changeCardSuccess(VipUserInfo children) {
                vipCardfillDialog.dismiss();
                setSelect(currentType);
                setVipUserInfo(children);
                mVipDetailFragment.setData(children);
                LogToFileUtils.getInstance().write("changeCardSuccess:= 换卡成功" + children.getCard_user_num());
                lossCardHint(R.mipmap.dialog_add_vip_not_found_title_success,
                        "会员卡" + children.getCard_print_num()
                                + "换卡成功！",
                        false, "取消", 5);
            }

            // The state is marked as lost locally without reloading the member, so the detail view
            // and loss button switch to the unloss state at once.
            @Override
            public void lossCardSuccess() {
                vipCardfillDialog.dismiss();
                setSelect(currentType);
                mCurrentVipInfo.setCard_state_name("初始化|启用|挂失");
                LogToFileUtils.getInstance().write("lossCardSuccess:= 挂失成功" + mCurrentVipInfo.getCard_user_num());

                mVipDetailFragment.setData(mCurrentVipInfo);
                radioButtonLoss.setText("解挂");
                lossCardHint(R.mipmap.dialog_add_vip_not_found_title_success,
                        "会员卡 " + mCurrentVipInfo.getCard_print_num()
                                + "挂失成功！",
                        false, "取消", 2);
            }

            @Override
            public void changeCardFailure() {
                toastShort( "changeCardFailure");
                vipCardfillDialog.dismiss();
            }
        });

        vipCardfillDialog.onSetVipFragmentSelect(new VipCardFillDialog.OnSelect() {
            @Override
            public void mSelect() {
                setSelect(currentType);
            }

            @Override
            public void onCancel() {
                setSelect(currentType);
            }
        });
    }

    /**
     * For an IC card the member is dropped through cancelVip. For other cards the state is marked
     * lost locally, and the global member is flagged only if its card user number equals the
     * current one. Example: both "A001" leads to setCardStateChange(true); an empty or different
     * number flags nothing.
     */
    @Override
    public void onLossSuccess() {
        mLoading.dismiss();

        if (mCurrentVipInfo != null && "IC卡".equals(mCurrentVipInfo.getCard_user_type())) { //挂失IC卡，则直接清空当前会员信息
            cancelVip();
        } else {
            radioButtonLoss.setText("解挂");
            mCurrentVipInfo.setCard_state_name("初始化|启用|挂失");
            mVipDetailFragment.setData(mCurrentVipInfo);

            setSelect(currentType);
            if (GlobalDataHelper.getInstance().getVipUserInfo() != null && !TextUtils.isEmpty
                    (GlobalDataHelper.getInstance().getVipUserInfo().getCard_user_num())
                    && !TextUtils.isEmpty(mCurrentVipInfo.getCard_user_num())
                    && GlobalDataHelper.getInstance().getVipUserInfo().getCard_user_num()
                    .equals(mCurrentVipInfo.getCard_user_num())) {
                GlobalDataHelper.getInstance().getVipUserInfo().setCardStateChange(true);
            }
            lossCardHint(R.mipmap.dialog_add_vip_not_found_title_success,
                    "会员卡" + mCurrentVipInfo.getCard_print_num()
                            + "挂失成功！",
                    false, "取消", 2);
        }
    }


    /**
     * An IC card member is dropped even when the loss request fails.
     */
    @Override
    public void onLossFailure() {
        mLoading.dismiss();
        toastShort("挂失失败");
        if (mCurrentVipInfo != null && "IC卡".equals(mCurrentVipInfo.getCard_user_type())) { //挂失IC卡，则直接清空当前会员信息
            cancelVip();
        }
    }

    @Override
    public void onUnLossSuccess() {
        mLoading.dismiss();
        onUnLossSuccessful();
    }

    /**
     * As with loss failure, an IC card member is cleared so the card has to be read again.
     */
    @Override
    public void onUnLossFailure() {
        mLoading.dismiss();
        toastShort("解挂失败");
        if (mCurrentVipInfo != null && "IC卡".equals(mCurrentVipInfo.getCard_user_type())) { //IC卡，则直接清空当前会员信息
            cancelVip();
        }
    }

    @Override
    public void onSendFailure() {
        toastShort("验证码发送失败");
    }


    /**
     * Saves the renewal record first, then flags a matching global member, prints the voucher,
     * writes the new deadline into the local member, closes the renew dialog, updates the shift
     * table and finally may open the cash drawer.
     */
    @Override
    public void onRenewCardSuccess(RelatCard mRelatCard) {
        mLoading.dismiss();
        PayStyleImpl.getInstance().saveRelatCard(mRelatCard);//存储续卡单


        if (GlobalDataHelper.getInstance().getVipUserInfo() != null && !TextUtils.isEmpty
                (GlobalDataHelper.getInstance().getVipUserInfo().getCard_user_num())
                && !TextUtils.isEmpty(mRelatCard.getCard_user_num())
                && GlobalDataHelper.getInstance().getVipUserInfo().getCard_user_num()
                .equals(mRelatCard.getCard_user_num())) {
            GlobalDataHelper.getInstance().getVipUserInfo().setInfoChange(true);
        }

        toastShort("续卡成功");
        LogToFileUtils.getInstance().write("onRenewCardSuccess:= 续卡成功" + mCurrentVipInfo.getCard_user_num());
        //续卡后直接打印续卡凭证
        PrintUtil.printCardRenew(0,
                mRelatCard.getRelat_card_money() == null ? 0 : Float.parseFloat("" + mRelatCard.getRelat_card_money()), mRelatCard,
                mCurrentVipInfo);

        setSelect(currentType);
        if (mVipDetailFragment != null && mCurrentVipInfo != null) {
            mCurrentVipInfo.setCard_user_deadline(mRelatCard.getRelat_card_new_deadline());
            mVipDetailFragment.setData(mCurrentVipInfo);
        }
        vipRenewCardDialog.dismiss();

        ShiftTableImpl.getInstance().changeStateShiftTable(LibConfig.activeShiftTable);

        // The drawer opens only for a non-empty payment type name that is cash or appears in
        // LibConfig.openDrawPayment.
        if (mRelatCard != null && !TextUtils.isEmpty(mRelatCard.getRelat_card_payment_type_name())) {
            //现金或配置为开钱箱的支付方式时打开钱箱
            if (mRelatCard.getRelat_card_payment_type_name().equals("现金") || LibConfig.openDrawPayment.contains(mRelatCard.getRelat_card_payment_type_name())) {
                PrintUtil.openDraw();
            }
        }
    }

    @Override
    public void onRenewCardFailure() {
        mLoading.dismiss();
        toastShort("续卡失败");
    }

    /**
     * Flags a matching global member, then clears the current member and the screen before
     * reporting the result to mHandler with what code 2001. The message reports true unless the
     * branch uses IC cards and a card was read through the add-member or old-to-new dialog; in
     * that case it reports whether revokeCardWrite succeeded.
     */
    @Override
    public void onRevokeOk(boolean isCardWrite) {

        if (mCurrentVipInfo != null) {
            LogToFileUtils.getInstance().write("onRevokeOk:= 回收成功" + mCurrentVipInfo.getCard_user_num());

            if (GlobalDataHelper.getInstance().getVipUserInfo() != null && !TextUtils.isEmpty
                    (GlobalDataHelper.getInstance().getVipUserInfo().getCard_user_num())
                    && !TextUtils.isEmpty(mCurrentVipInfo.getCard_user_num())
                    && GlobalDataHelper.getInstance().getVipUserInfo().getCard_user_num()
                    .equals(mCurrentVipInfo.getCard_user_num())) {
                GlobalDataHelper.getInstance().getVipUserInfo().setCardStateChange(true);
            }
        }
        // Cleared only after the global check above, which needs the old card user number.
        mCurrentVipInfo = null;
        setSelect(currentType);
        mVipDetailFragment.setData(mCurrentVipInfo);

        mLoading.dismiss();
        initViewData(mCurrentVipInfo);
        Message message = new Message();
        message.what = 2001;
        message.obj = true;
        if (LibConfig.activeIcCardMessage != null && LibConfig.activeIcCardMessage.getBranch_iC()) {
            if (addVipDialog != null && addVipDialog.cardInfo != null ||
                    vipOldToNewDialog != null && vipOldToNewDialog.centerData != null) {
                boolean isSuccess = ReadMachineConnectUtil.getInstance(getContext()).revokeCardWrite();
                message.obj = isSuccess;
            }
        }
        mHandler.sendMessage(message);
    }


    /**
     * Only restores the tab and reports the failure; the member stays loaded.
     */
    @Override
    public void onRevokeFail(boolean isCardWrite) {
        setSelect(currentType);
        mLoading.dismiss();
        toastShort("卡回收失败");
    }


    /**
     * A non-null result starts the confirmation with the upgrade's new card type; null means no
     * upgrade target exists.
     */
    @Override
    public void getCardUpgradeOK(CardUpgrade cardUpgrade) {
        mLoading.dismiss();
        if (cardUpgrade != null) {
            CardUpgrade(R.mipmap.dialog_add_vip_not_found_title_question,
                    "请确认是否解挂?",
                    "取消", cardUpgrade.getCard_upgrade_new_card_type());
        } else {
            toastShort("没有可升级卡类型");
        }
    }

    @Override
    public void getCardUpgradeFail() {
        mLoading.dismiss();
    }

    /**
     * Flags a matching global member for reload; the locally held member is not changed here.
     */
    @Override
    public void cardUpgradeOk(String cardType) {

        if (GlobalDataHelper.getInstance().getVipUserInfo() != null && !TextUtils.isEmpty
                (GlobalDataHelper.getInstance().getVipUserInfo().getCard_user_num())
                && !TextUtils.isEmpty(mCurrentVipInfo.getCard_user_num())
                && GlobalDataHelper.getInstance().getVipUserInfo().getCard_user_num()
                .equals(mCurrentVipInfo.getCard_user_num())) {
            GlobalDataHelper.getInstance().getVipUserInfo().setInfoChange(true);
        }
        mLoading.dismiss();
        toastShort("会员卡升级成功");
    }

    @Override
    public void cardUpgradeFail() {
        mLoading.dismiss();
        toastShort("会员卡升级失败");
    }


    //积分转储值，先经 CheckPrivilageAspect 校验权限

    @CheckPrivilage(name = "积分转储值", toastText = "积分转储值")
    private void jumpToPointGetStrange() {
        // ajc weaves CheckPrivilageAspect around this method; the body runs only if it proceeds.
        jumpToPointGetStrangeAction(this, null);
    }

    /**
     * Body of the points-to-stored-value action, run by jumpToPointGetStrange. It records a
     * usage event, then starts member lookup with code 9 if none is loaded, or goes on to
     * startPointToMoney.
     */
    static final void jumpToPointGetStrangeAction(VipFragment fragment, JoinPoint point) {
        EventStatisticalUtil.onEventStacal(EventStatisticalUtil.INTEGRAL_EXCHANGE_MONEY_TIMES);
        if (fragment.mCurrentVipInfo == null) {
            fragment.starAddVip(fragment.ADD_VIP_BY_POINT_TO_MONEY);
            return;
        }
        fragment.startPointToMoney();
    }

    /**
     * The password dialog is shown only when all four hold: typeIn is not 2, the config's
     * point-password value is "-1", the member has a password, and mPasswordChecked is -1.
     * Example: a member with a password, config "-1", typeIn 1 and an unchecked password gets
     * vipUserInfoPassWord(2); if any one of these fails, pointToStrange runs directly.
     */
    private void startPointToMoney() {

        if (addVipDialog.typeIn != 2 && !TextUtils.isEmpty(mVipCardConfig.getUsePointNeedPsw())
                && mVipCardConfig.getUsePointNeedPsw().equals("-1")
                && !TextUtils.isEmpty(mCurrentVipInfo.getCard_user_password()) && mPasswordChecked == -1) {
            vipUserInfoPassWord(2);
        } else {
            pointToStrange();
        }

    }

    //不经包装地重新抛出切面中的异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so checked exceptions need no throws
        // clause. The erased cast throws the original object unchanged. The declared return type
        // only lets callers write "throw rethrow(...)"; the method never returns.
        throw (T) thrown;
    }


}
