/*
 * Runs the member-card screen of the POS. Buttons on the left open detail pages or start card
 * actions. The current member comes from LibConfig.activeVipMember, both when the view is built
 * and each time the fragment is shown again, and is kept in mCurrentVipInfo. initViewData, setData
 * and ReFlesh then copy that member into the header labels, the two button panels and the child
 * pages. Most actions check the network and then call mVipBaseHelp.checkUserPermission with a
 * function name and a numeric code. The results of loss, renew, revoke and upgrade requests come
 * back through the view interfaces the class implements, and each callback dismisses mLoading
 * first.
 */
package com.norvador.pos.ui.vip;

import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.aspect.CheckPrivilageAspect;
import com.norvador.pos.base.BaseActivity;
import com.norvador.pos.dialog.AddVipNotFoundDialog;
import com.norvador.pos.dialog.vip.VipBindCardDialog;
import com.norvador.pos.dialog.vip.VipOldToNewDialog;
import com.norvador.pos.note.CheckPrivilage;
import com.norvador.pos.ui.vip.card_upgrade.CardUpgradeView;
import com.norvador.pos.ui.vip.loss_and_unloss_card.LossAndUnlossCardView;
import com.norvador.pos.ui.vip.presmsend.PresmsendView;
import com.norvador.pos.ui.vip.renew_card.VipRenewCardView;
import com.norvador.pos.ui.vip.revoke.RevokeView;
import com.norvador.pos.utils.PrintUtil;
import com.norvador.pos.utils.ReadMachineConnectUtil;
import com.norvador.pos.widget.MultiLineRadioGroup;
import com.norvador.pos.widget.MyRadioButton;
import com.norvador.poslib.RetailPosManager;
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
import com.norvador.poslib.utils.GsonUtils;
import com.norvador.poslib.utils.LogToFileUtils;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class VipCrmFragment extends VipBaseFragment implements View.OnClickListener, LossAndUnlossCardView,
        PresmsendView, VipRenewCardView, RevokeView, CardUpgradeView {
    private TextView tvCardUserName, tvCardUserPhone, tvCardPrintNum;
    /**
     * Buttons whose names end in 1 share their click cases with the twin that has no suffix, so
     * both panels start the same actions.
     */
    private MyRadioButton radioButtonDetail, radioButtonTicket, radioButtonOperate, radioButtonWallet, radioButtonStore,
            radioButtonSend, radioButtonLoss, radioButtonChangeCard, radioButtonRevoke, radioButtonPointToStrange,
            radioButtonRenew, radioButtonOldToNew, radioButtonPointToX, radioButtonSetPswd, radioButtonStrange2Ticket,
            radioButtonDetail1, radioButtonPointToStrange1, radioButtonCrmRegister, radioButtonCrmRegister1,
            radioButtonCrmRenew, radioButtonCrmRenew1, radioButtonCrmUpload, radioButtonCrmUpload1, radioButtonSend1,
            radioButtonBindCard, radioButtonIcCardInit, radioButtonBindCard1;
    /**
     * Exactly one of scrollView and multiLineRadioGroup1 is visible. setData shows scrollView for
     * a member with a printed card number and the group otherwise, and initViewData(null) goes
     * back to scrollView.
     */
    private ScrollView scrollView;
    private MultiLineRadioGroup multiLineRadioGroup1;
    /**
     * Reloaded from VipSendCardImpl with the active branch's book code each time the view is built
     * and each time the fragment is shown again.
     */
    private VipCardConfig mVipCardConfig;

    /**
     * Maps a page number to the right-hand title. Page 4 hides the title and its divider, and
     * pages 1 to 3 show them. Any other number only calls setSelect and leaves the title as it
     * was.
     */
    @Override
    protected void checkFragmentNum(int checkNum) {
        setSelect(checkNum);
        switch (checkNum) {
            case 1:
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
            case 4:
                textViewRightTitle.setText("用户操作明细");
                textViewRightTitle.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
                break;
        }
    }

    private TextView textViewRightTitle;
    private View lineView;

    @Override
    protected void initViews(View view) {
        // The base class runs first, so the views it sets up exist before this method's own
        // lookups and checks.
        super.initViews(view);
        lineView = view.findViewById(R.id.fragment_vip_right_title_line);
        textViewRightTitle = view.findViewById(R.id.fragment_vip_right_title);

        radioButtonDetail = view.findViewById(R.id.fragment_vip_left_vip_detail_radio);
        radioButtonDetail.setOnClickListener(this);

        radioButtonTicket = view.findViewById(R.id.fragment_vip_left_vip_ticket_radio);
        radioButtonTicket.setOnClickListener(this);

        radioButtonOperate = view.findViewById(R.id.fragment_vip_left_vip_operate_radio);
        radioButtonOperate.setOnClickListener(this);

        radioButtonWallet = view.findViewById(R.id.fragment_vip_left_vip_wallet_radio);
        radioButtonWallet.setOnClickListener(this);

        radioButtonStore = view.findViewById(R.id.fragment_vip_left_vip_store_radio);
        radioButtonStore.setOnClickListener(this);

        radioButtonSend = view.findViewById(R.id.fragment_vip_left_vip_send_radio);
        radioButtonSend.setOnClickListener(this);

        radioButtonLoss = view.findViewById(R.id.fragment_vip_left_vip_card_loss_radio);//挂失
        radioButtonLoss.setOnClickListener(this);

        radioButtonChangeCard = view.findViewById(R.id.fragment_vip_left_vip_card_change_radio);//换卡
        radioButtonChangeCard.setOnClickListener(this);

        radioButtonPointToX = view.findViewById(R.id.fragment_vip_left_vip_card_point_radio);//积分兑换
        radioButtonPointToX.setOnClickListener(this);

        radioButtonRevoke = view.findViewById(R.id.fragment_vip_left_vip_card_revoke_radio);//回收
        radioButtonRevoke.setOnClickListener(this);

        radioButtonPointToStrange = view.findViewById(R.id.fragment_vip_left_vip_card_point_to_strange_radio);//积分转储值
        radioButtonPointToStrange.setOnClickListener(this);

        radioButtonCrmRegister = view.findViewById(R.id.fragment_vip_left_vip_crm_register_radio);//领卡
        radioButtonCrmRenew = view.findViewById(R.id.fragment_vip_left_vip_crm_renew_radio);//续费
        radioButtonCrmUpload = view.findViewById(R.id.fragment_vip_left_vip_crm_update_radio);//升级
        radioButtonCrmRegister.setOnClickListener(this);
        radioButtonCrmRenew.setOnClickListener(this);
        radioButtonCrmUpload.setOnClickListener(this);

        radioButtonSetPswd = view.findViewById(R.id.fragment_vip_left_set_pswd_radio);
        radioButtonSetPswd.setOnClickListener(this);

        radioButtonStrange2Ticket = view.findViewById(R.id.fragment_vip_left_vip_strange_to_ticket_radio);
        radioButtonStrange2Ticket.setOnClickListener(this);

        radioButtonIcCardInit = view.findViewById(R.id.fragment_vip_left_ic_card_init_radio);
        radioButtonIcCardInit.setOnClickListener(this);

        // The exit entry is a plain TextView that is only wired to onClick, so it needs no field.
        TextView radioButtonOut = view.findViewById(R.id.fragment_vip_left_vip_strange_exit_tv);//退出
        radioButtonOut.setOnClickListener(this);

        radioButtonCrmRegister1 = view.findViewById(R.id.fragment_vip_left_vip_crm_register_radio_1);//领卡
        radioButtonCrmRenew1 = view.findViewById(R.id.fragment_vip_left_vip_crm_renew_radio_1);//续费
        radioButtonCrmUpload1 = view.findViewById(R.id.fragment_vip_left_vip_crm_update_radio_1);//升级

        radioButtonSend1 = view.findViewById(R.id.fragment_vip_left_vip_send_radio_1);
        radioButtonSend1.setOnClickListener(this);

        radioButtonOldToNew = view.findViewById(R.id.fragment_vip_left_vip_card_old_to_new_radio);//旧卡转新
        radioButtonOldToNew.setOnClickListener(this);

        radioButtonRenew = view.findViewById(R.id.fragment_vip_left_vip_card_renew_radio);//续费
        radioButtonRenew.setOnClickListener(this);

        radioButtonBindCard = view.findViewById(R.id.fragment_vip_card_bind);//绑定
        radioButtonBindCard1 = view.findViewById(R.id.fragment_vip_card_bind_1);//绑定
        radioButtonBindCard.setOnClickListener(this);
        radioButtonBindCard1.setOnClickListener(this);

        radioButtonDetail1 = view.findViewById(R.id.fragment_vip_left_vip_detail_radio_1);
        radioButtonPointToStrange1 = view.findViewById(R.id.fragment_vip_left_vip_card_point_radio_1);//积分兑换
        radioButtonDetail1.setOnClickListener(this);
        radioButtonPointToStrange1.setOnClickListener(this);
        // The CRM buttons with the 1 suffix are found further up but only get their listener here.
        // They share the onClick cases of their twins.
        radioButtonCrmRegister1.setOnClickListener(this);
        radioButtonCrmRenew1.setOnClickListener(this);
        radioButtonCrmUpload1.setOnClickListener(this);


        scrollView = view.findViewById(R.id.fragment_vip_left_scroll_view);
        multiLineRadioGroup1 = view.findViewById(R.id.fragment_vip_left_vip_radio_group_1);

        tvCardUserName = (TextView) view.findViewById(R.id.fragment_vip_left_vip_name);
        tvCardUserPhone = (TextView) view.findViewById(R.id.fragment_vip_left_vip_num);

        tvCardPrintNum = (TextView) view.findViewById(R.id.fragment_vip_left_vip_print_num);
        // The underline marks the printed card number as clickable. A click reaches
        // jumpToSwitchCard through onClick.
        tvCardPrintNum.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvCardPrintNum.getPaint().setAntiAlias(true);//抗锯齿
        tvCardPrintNum.setOnClickListener(this);

        // A global member is taken over only when it has a printed card number. The flags for
        // password check and message check are copied from it. A message check of 1 sets
        // addVipDialog.typeIn to 2.
        if (LibConfig.activeVipMember != null && !TextUtils.isEmpty(LibConfig.activeVipMember.getCard_print_num())) {
            mCurrentVipInfo = LibConfig.activeVipMember;
            ADD_VIP_TYPE = 2;
            mPasswordChecked = mCurrentVipInfo.getmPasswordChecked();
            mMegChecked = mCurrentVipInfo.getmMegChecked();
            if (mCurrentVipInfo.getmMegChecked() == 1) {
                addVipDialog.typeIn = 2;
            }
        }
        // The IC card message is read from IcCardMessageImpl once and kept in LibConfig. isIcard
        // stays false when no message can be found.
        if (LibConfig.activeIcCardMessage == null) {
            LibConfig.activeIcCardMessage = IcCardMessageImpl.getInstance().getBean();
        }
        if (LibConfig.activeIcCardMessage != null) {
            isIcard = LibConfig.activeIcCardMessage.isBranch_iC();
        }
        // The card type is looked up by the shift table's book code, the fixed category "消费卡类型"
        // and the member's card type name, and only when none is cached yet. activeShiftTable must
        // not be null at this point.
        if (LibConfig.activeVipCardTypeBean == null && mCurrentVipInfo != null) {
            LibConfig.activeVipCardTypeBean = BookResourceImpl.getInstance().getVipCardTypeBean(LibConfig.activeShiftTable.getSystemBookCode(),"消费卡类型",mCurrentVipInfo.getCard_user_type_name());
        }
        // Page 1 is selected before loadGlobalVip, so the detail page is the one that shows any
        // member it loads.
        setSelect(1);

        view.findViewById(R.id.fragment_vip_left_vip_switch).setOnClickListener(this);
        mVipCardConfig = VipSendCardImpl.getInstance().getVipCardConfig(LibConfig.activeBranch.getSystem_book_code());

        loadGlobalVip();

    }

    @Override
    public void onStart() {
        super.onStart();
        LogToFileUtils.getInstance().write("VipCrmFragment onStart");

    }

    /**
     * Clears the detail page and then rebuilds the member view. When no member is held yet, the
     * global member is deep-copied through a Gson JSON round trip, so later edits do not change
     * LibConfig.activeVipMember. The copy is handed to setVipUserInfo 100 ms later on a Handler
     * bound to the calling thread, and any exception from that step is dropped. When a member is
     * already held, only initViewData runs.
     */
    private void loadGlobalVip() {
        if (mVipCrmDetailFragment != null) {
            mVipCrmDetailFragment.setData(null);
        }
        if (mCurrentVipInfo == null) {
            if (LibConfig.activeVipMember != null) {
                mCurrentVipInfo = GsonUtils.getInstance().fromJson(GsonUtils.getInstance().toJson(LibConfig.activeVipMember),VipUserInfo.class);
                Handler mHandler = new Handler();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            setVipUserInfo(mCurrentVipInfo);
                        } catch (Exception ex) {
                        }
                    }
                }, 100);
            }
        } else {
            initViewData(mCurrentVipInfo);
        }

    }

    /**
     * On hide, ADD_VIP_TYPE goes back to 1. On show, loadGlobalVip runs first. The full reload
     * then happens only if the global member is null or has a printed card number, so a global
     * member without a card only goes through loadGlobalVip. Any exception ends the remaining
     * steps with no message.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        try{
            if (hidden) {
                ADD_VIP_TYPE = 1;
            } else {
                loadGlobalVip();
                if (LibConfig.activeVipMember == null || !TextUtils.isEmpty(LibConfig.activeVipMember.getCard_print_num())) {
                    // mPasswordChecked is reset to -1 so that a null global member leaves no flag
                    // from the last member.
                    mPasswordChecked = -1;
                    // Unlike loadGlobalVip, this assigns the global object itself and not a copy.
                    mCurrentVipInfo = LibConfig.activeVipMember;
                    if (mCurrentVipInfo != null) {
                        ADD_VIP_TYPE = 2;
                        mPasswordChecked = mCurrentVipInfo.getmPasswordChecked();
                        mMegChecked = mCurrentVipInfo.getmMegChecked();
                        if (mCurrentVipInfo.getmMegChecked() == 1) {
                            addVipDialog.typeIn = 2;
                        }
                    }
                    mVipCardConfig = VipSendCardImpl.getInstance().getVipCardConfig(LibConfig.activeBranch.getSystem_book_code());
                    initViewData(mCurrentVipInfo);
                    setSelect(1);
                    mVipCrmDetailFragment.setData(mCurrentVipInfo);
                    ReFlesh();
                }
            }
        }catch (Exception ex){}
    }

    /**
     * Sends the current member to each child page and dialog that exists. Coupons get the member
     * number and customer id. The wallet gets the printed card number when CRM is open and the
     * member number otherwise. With no member, every page receives empty values or null.
     */
    private void ReFlesh() {
        if (mCouponsFragment != null) {
            if (mCurrentVipInfo != null) {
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
                if (RetailPosManager.isOpenCrm()) {
                    mVipWalletFragment.ReFlesh(mCurrentVipInfo.getCard_print_num());
                } else {
                    mVipWalletFragment.ReFlesh(mCurrentVipInfo.getCard_user_num());
                }
            } else {
                mVipWalletFragment.ReFlesh("");
            }
        }
        if(vipCardManageDialog!=null){
            vipCardManageDialog.ReFlesh(mCurrentVipInfo);
        }
        if(vipCrmRenewCardDialog!=null){
            vipCrmRenewCardDialog.refreshVipUserInfo(mCurrentVipInfo);
        }
    }
    /**
     * Time of the last revoke click that got through, used for a one-second debounce. For example,
     * clicks at 5000 ms and 5600 ms: the second returns because 600 < 1000, and currentTime stays
     * 5000.
     */
    private long currentTime = 0;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vip_crm;
    }

    public void onClick(View view) {
        // The card type is resolved before the switch so that every action below starts with it
        // cached.
        if(mCurrentVipInfo != null && LibConfig.activeVipCardTypeBean == null) {
            LibConfig.activeVipCardTypeBean = BookResourceImpl.getInstance().getVipCardTypeBean(LibConfig.activeShiftTable.getSystemBookCode(),"消费卡类型",mCurrentVipInfo.getCard_user_type_name());
        }
        switch (view.getId()) {
            case R.id.fragment_vip_card_bind:
            case R.id.fragment_vip_card_bind_1:
                jumpToBindCard();
                break;
            case R.id.fragment_vip_left_vip_crm_register_radio:
            case R.id.fragment_vip_left_vip_crm_register_radio_1:
                starAddVip(ADD_VIP_BY_REGIEST_CUSTOMER);
                //领卡
                break;
            case R.id.fragment_vip_left_vip_crm_renew_radio:
            case R.id.fragment_vip_left_vip_crm_renew_radio_1:
                // RENEW_TYPE records which renew button was pressed, 1 here and 2 for the card
                // renew button. Both use permission code 6, and onRenewCardSuccess reads the value
                // to choose the dialog it closes.
                if (!checkNetStatus()) return;
                RENEW_TYPE = 1;
                mVipBaseHelp.checkUserPermission("续卡","查询",LibConfig.activeAppUser,6);
                //续费
                break;
            case R.id.fragment_vip_left_vip_crm_update_radio:
            case R.id.fragment_vip_left_vip_crm_update_radio_1:
                jumpToUpGradeVip();
                //升级
                break;
            case R.id.fragment_vip_left_vip_detail_radio:
            case R.id.fragment_vip_left_vip_detail_radio_1:
                // With a member, the page switches. Without one, starAddVip gets a separate code
                // for each page (30 to 33) and the method returns.
                if (mCurrentVipInfo != null) {
                    checkFragmentNum(1);
                }
                if (mCurrentVipInfo == null){
                    starAddVip(ADD_VIP_BY_CUSTOMER_DETAIL_INFO);
                    return;
                }
                //会员详细
                break;
            case R.id.fragment_vip_left_vip_ticket_radio:
                if (mCurrentVipInfo != null) {
                    checkFragmentNum(2);
                }
                if (mCurrentVipInfo == null){
                    starAddVip(ADD_VIP_BY_COUPONS);
                    return;
                }
                //优惠券
                break;
            case R.id.fragment_vip_left_vip_operate_radio:
                if (mCurrentVipInfo != null) {
                    checkFragmentNum(4);
                }
                if (mCurrentVipInfo == null){
                    starAddVip(ADD_VIP_BY_CUSTOMER_OPERATOR);
                    return;
                }
                //会员操作明细
                break;
            case R.id.fragment_vip_left_vip_wallet_radio:
                if (mCurrentVipInfo != null) {
                    checkFragmentNum(3);
                }
                if (mCurrentVipInfo == null){
                    starAddVip(ADD_VIP_BY_ONLINE_WALLET);
                    return;
                }
                //电子钱包
                break;
            case R.id.fragment_vip_left_vip_store_radio:
                if (!checkNetStatus()) return;
                mVipBaseHelp.checkUserPermission("消费卡存款","查询",LibConfig.activeAppUser,3);
                //储值
                break;
            case R.id.fragment_vip_left_vip_card_point_radio:
            case R.id.fragment_vip_left_vip_card_point_radio_1:
                // The event is counted before the network check, so taps made while offline are
                // counted too.
                EventStatisticalUtil.onEventStacal(EventStatisticalUtil.INTEGRAL_EXCHANGE_TIMES);
                if (!checkNetStatus()) return;
                mVipBaseHelp.checkUserPermission("积分兑换","查询",LibConfig.activeAppUser,8);
                //积分兑换
                break;
            case R.id.fragment_vip_left_vip_send_radio:
            case R.id.fragment_vip_left_vip_send_radio_1:
                EventStatisticalUtil.onEventStacal(EventStatisticalUtil.QUICK_CREATE_NEW_VIP);
                if (!checkNetStatus()) return;
                mVipBaseHelp.checkUserPermission("发卡","查询",LibConfig.activeAppUser,2);
                //发卡
                break;
            case R.id.fragment_vip_left_vip_card_loss_radio:
                if (!checkNetStatus()) return;
                mVipBaseHelp.checkUserPermission("POS挂失/解挂","查询",LibConfig.activeAppUser,7);
                //挂失
                break;
            case R.id.fragment_vip_left_vip_card_change_radio:
                if (!checkNetStatus()) return;
                mVipBaseHelp.checkUserPermission("POS换卡","查询",LibConfig.activeAppUser,5);
                //换卡
                break;
            case R.id.fragment_vip_left_vip_card_revoke_radio:
                // Taps less than a second after the last accepted revoke tap are ignored.
                if (System.currentTimeMillis() - currentTime < 1000) return;
                currentTime = System.currentTimeMillis();
                if (!checkNetStatus()) return;
                mVipBaseHelp.checkUserPermission("会员卡回收", "查询",LibConfig.activeAppUser, 4);
                //回收
                break;
            case R.id.fragment_vip_left_vip_card_point_to_strange_radio:
                jumpToPointToMoney();
                //积分转储值
                break;
            case R.id.fragment_vip_left_set_pswd_radio:
                jumpToResettingPsw();
                //密码重置
                break;
            case R.id.fragment_vip_left_vip_card_renew_radio://续费
                if (!checkNetStatus()) return;
                RENEW_TYPE = 2;
                mVipBaseHelp.checkUserPermission("续卡","查询",LibConfig.activeAppUser,6);
                //续费
                break;
            case R.id.fragment_vip_left_vip_strange_to_ticket_radio:
                if (!checkNetStatus()) return;
                mVipBaseHelp.checkUserPermission("兑换充值券","查询",LibConfig.activeAppUser,14);
                //兑换充值券跳转
                break;
            case R.id.fragment_vip_left_vip_strange_exit_tv:
                jumpToExitDepositMoney();
                //退出

                break;
            case R.id.fragment_vip_left_vip_card_old_to_new_radio:
                old2new();
                //旧卡转新卡
                break;
            case R.id.fragment_vip_left_ic_card_init_radio:
                jumpToInitCard();
                //IC卡初始化
                break;
            case R.id.fragment_vip_left_vip_print_num:
                jumpToSwitchCard();
                break;
            case R.id.fragment_vip_left_vip_switch:
                starAddVip(ADD_VIP_BY_BASE);
                break;
        }
    }

    /**
     * Built once in the static initializer and reused on every old2new call.
     */
    private static JoinPoint.StaticPart old2newJoinPoint;

    static {
        initJoinPoints();
    }

    /**
     * ajc weaves CheckPrivilageAspect around this method; old2newBody runs only if it proceeds.
     */
    @CheckPrivilage(name ="老会员转卡", toastText = "老会员转卡")
    protected void old2new() {
        old2newBody(this, null);
    }

    // 原样抛出受检异常而无需声明
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // Generics are erased, so the cast does nothing at runtime and the original throwable
        // comes out unchanged. Because the return type is RuntimeException, callers can write
        // "throw rethrow(t)" and end their method in a throw statement.
        throw (T) throwable;
    }

    /**
     * Describes the execution signature of old2new as a static join point for Factory.makeJP to
     * use.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("VipCrmFragment.java", VipCrmFragment.class);
        old2newJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "old2new", "com.norvador.pos.ui.vip.VipCrmFragment", "", "", "", "void"), 461);
    }

    /**
     * A new dialog is created on every call and replaces the one stored in the field, so the
     * isShowing check is always made on the new instance.
     */
    static final void old2newBody(VipCrmFragment vipCrmFragment, JoinPoint joinPoint) {
        vipCrmFragment.vipOldToNewDialog = new VipOldToNewDialog(vipCrmFragment);
        if (!vipCrmFragment.vipOldToNewDialog.isShowing()) {
            vipCrmFragment.vipOldToNewDialog.show();
        }
    }

    /**
     * Set in initViews from the branch IC flag of LibConfig.activeIcCardMessage.
     */
    private boolean isIcard = false;

    //没有会员编号和客户ID时先绑定卡
    public void setVipUserInfo(VipUserInfo vipUserInfo) {
        // vipUserInfo must not be null here. The bind dialog's callback calls this method again
        // with the bound member, so the steps below run only once a member has a number or a
        // customer id.
        if (TextUtils.isEmpty(vipUserInfo.getCard_user_num()) && TextUtils.isEmpty(vipUserInfo.getCustomer_id())) {
            BindCardByCard(vipUserInfo);
            return;
        }
        mCurrentVipInfo = vipUserInfo;
        if (mCurrentVipInfo != null && mCurrentVipInfo.getmMegChecked() == 1) {
            addVipDialog.typeIn = 2;
        }
        // setData picks the button panel before initViewData fills the header, and ReFlesh pushes
        // the member to the child pages last.
        mVipCrmDetailFragment.setData(vipUserInfo);
        setData(vipUserInfo);
        initViewData(vipUserInfo);
        ReFlesh();
    }

    private void BindCardByCard(final VipUserInfo vipUserInfo) {
        // The dialog is subclassed inline so that a successful bind goes back into setVipUserInfo.
        // The host activity must be a BaseActivity.
        VipBindCardDialog vipBindCardDialog = new VipBindCardDialog((BaseActivity) getActivity(), vipUserInfo.getCard_print_num(), vipUserInfo) {
            @Override
            public void BindCardOKCallBack(VipUserInfo vipUserInfo) {
                VipCrmFragment.this.setVipUserInfo(vipUserInfo);
            }
        };
        vipBindCardDialog.show();
    }

    @Override
    public void setVipUserInfoList(List<VipUserInfo> vipUserInfo) {
        // The list is replaced by reference, and the next initViewData narrows it.
        this.mCurrentVipInfoList = vipUserInfo;
    }

    /**
     * Adds the member to the list unless an entry has the same printed card number. It then keeps
     * only entries with the member's phone. For example, [A card 1 phone p, B card 2 phone q] plus
     * C card 3 phone p becomes [A, C]. A member with a null phone empties the list, and one with
     * no card number is always added.
     */
    public void initViewData(VipUserInfo vipUserInfo) {
        if (vipUserInfo != null) {
            if (mCurrentVipInfoList == null) {
                mCurrentVipInfoList = new ArrayList<>();
            }
            List<VipUserInfo> eipUserInfoList = new ArrayList<>();
            boolean change = false;
            for (VipUserInfo i : mCurrentVipInfoList) {
                if (!TextUtils.isEmpty(i.getCard_print_num()) && i.getCard_print_num().equals(vipUserInfo.getCard_print_num())) {
                    change = true;
                    break;
                }
            }
            if (!change) {
                mCurrentVipInfoList.add(vipUserInfo);
            }

            for (VipUserInfo i : mCurrentVipInfoList) {
                if (vipUserInfo != null && vipUserInfo.getPhone() != null && vipUserInfo.getPhone().equals(i.getPhone())) {
                    eipUserInfoList.add(i);
                }
            }
            mCurrentVipInfoList = eipUserInfoList;
            tvCardUserName.setText(vipUserInfo.getName());

            tvCardPrintNum.setText(vipUserInfo.getCard_print_num());
            tvCardUserPhone.setText(vipUserInfo.getPhone());
            if (!TextUtils.isEmpty(vipUserInfo.getCard_print_num())) {
                // The loss button follows the card state. "初始化|启用" shows "挂失" and "初始化|启用|挂失"
                // shows "解挂". Any other state leaves the label as it was.
                if (vipUserInfo.getCard_state_name().equals("初始化|启用")) {
                    radioButtonLoss.setText("挂失");
                } else if (vipUserInfo.getCard_state_name().equals("初始化|启用|挂失")) {
                    radioButtonLoss.setText("解挂");
                }
            }
            // Binding is offered only when the member already has a printed card number.
            if (TextUtils.isEmpty(vipUserInfo.getCard_print_num())) {
                radioButtonBindCard.setVisibility(View.GONE);
            } else {
                radioButtonBindCard.setVisibility(View.VISIBLE);
            }
        } else {
            // With no member, the header is cleared, the loss button gets its combined label and
            // the main panel is shown.
            tvCardUserName.setText("");
            tvCardUserPhone.setText("");
            radioButtonLoss.setText("挂失/解挂");
            tvCardPrintNum.setText("");
            scrollView.setVisibility(View.VISIBLE);
            multiLineRadioGroup1.setVisibility(View.GONE);
        }
    }

    private void setData(VipUserInfo vipUserInfo) {
        if (vipUserInfo == null || TextUtils.isEmpty(vipUserInfo.getCard_print_num())) {
            scrollView.setVisibility(View.GONE);
            multiLineRadioGroup1.setVisibility(View.VISIBLE);
        } else {
            scrollView.setVisibility(View.VISIBLE);
            multiLineRadioGroup1.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the held member object itself, or null when none is held.
     */
    public VipUserInfo getStrCard() {
        return mCurrentVipInfo;
    }

    protected void cleanVipDetailInfo() {
        if (mVipCrmDetailFragment != null) mVipCrmDetailFragment.setData(null);
    }

    /**
     * A member of type "IC卡" gets a success dialog and is then cleared with cancelVip. Any other
     * member stays loaded, and its state string is set to the lost state so the button and the
     * detail page match without a reload.
     */
    @Override
    public void onLossSuccess() {
        mLoading.dismiss();
        if (mCurrentVipInfo != null && "IC卡".equals(mCurrentVipInfo.getCard_user_type())) {
            AddVipNotFoundDialog dialog = new AddVipNotFoundDialog((BaseActivity) getActivity(), R.mipmap.dialog_add_vip_not_found_title_success, "会员卡" + mCurrentVipInfo.getCard_print_num() + "挂失成功！", "确定", "");
            dialog.setOnClick(new AddVipNotFoundDialog.onClick() {
                @Override
                public void onNext() {
                    dialog.dismiss();
                }

                @Override
                public void onCancel() {

                }
            });
            dialog.show();
            cancelVip();
        } else {
            radioButtonLoss.setText("解挂");
            mCurrentVipInfo.setCard_state_name("初始化|启用|挂失");
            mVipCrmDetailFragment.setData(mCurrentVipInfo);
            setSelect(currentType);
            // The global member is flagged only when both customer ids are non-empty and equal.
            if (GlobalDataHelper.getInstance().getVipUserInfo() != null && !TextUtils.isEmpty(GlobalDataHelper.getInstance().getVipUserInfo().getCustomer_id())
                    && !TextUtils.isEmpty(mCurrentVipInfo.getCustomer_id())
                    && GlobalDataHelper.getInstance().getVipUserInfo().getCustomer_id().equals(mCurrentVipInfo.getCustomer_id())) {
                GlobalDataHelper.getInstance().getVipUserInfo().setCardStateChange(true);
            }
            lossCardHint(R.mipmap.dialog_add_vip_not_found_title_success, "会员卡" + mCurrentVipInfo.getCard_print_num() + "挂失成功！", false, "取消", 2);
        }
    }

    @Override
    public void onLossFailure() {
        mLoading.dismiss();
        // For an IC card member, the member is cleared even when the loss fails.
        if (mCurrentVipInfo != null && "IC卡".equals(mCurrentVipInfo.getCard_user_type())) {
            cancelVip();
        }
        toastShort("挂失失败");
    }

    @Override
    public void onUnLossSuccess() {
        mLoading.dismiss();
        onUnLossSuccessful();
    }

    @Override
    public void onUnLossFailure() {
        mLoading.dismiss();
        toastShort("解挂失败");
        if (mCurrentVipInfo != null && "IC卡".equals(mCurrentVipInfo.getCard_user_type())) {
            cancelVip();
        }
    }


    @Override
    void resetLossText(String str) {
        if (radioButtonLoss != null) radioButtonLoss.setText(str);
    }

    @Override
    public void onSendSuccess() {
    }

    @Override
    public void onSendFailure() {
        toastShort("验证码发送失败");
    }

    @Override
    public void onRenewCardSuccess(RelatCard relatCard) {
        // Both branches do the same work except for the dialog they close. The renew record is
        // saved and a receipt is printed. The money's string form is parsed as a float, or 0 if it
        // is null. The new deadline goes into the member, and the shift table state is updated.
        // The cash drawer opens for "现金" or any payment type listed in LibConfig.openDrawPayment.
        if (RENEW_TYPE == 1) {
            mLoading.dismiss();
            PayStyleImpl.getInstance().saveRelatCard(relatCard);
            toastShort("续卡成功");
            LogToFileUtils.getInstance().write("onRenewCardSuccess:= 续卡成功"+mCurrentVipInfo.getCard_user_num());
            PrintUtil.printCardRenew(0, relatCard.getRelat_card_money() == null ? 0 : Float.parseFloat((relatCard.getRelat_card_money() + "")), relatCard, mCurrentVipInfo);
            setSelect(currentType);
            if (mVipCrmDetailFragment != null && mCurrentVipInfo != null) {
                mCurrentVipInfo.setCard_user_deadline(relatCard.getRelat_card_new_deadline());
                mVipCrmDetailFragment.setData(mCurrentVipInfo);
            }
            // Branch 1 belongs to the CRM renew buttons, so it closes vipCrmRenewCardDialog.
            vipCrmRenewCardDialog.dismiss();
            ShiftTableImpl.getInstance().changeStateShiftTable(LibConfig.activeShiftTable);
            if (relatCard != null && !TextUtils.isEmpty(relatCard.getRelat_card_payment_type_name())
                    && (relatCard.getRelat_card_payment_type_name().equals("现金") || LibConfig.openDrawPayment.contains(relatCard.getRelat_card_payment_type_name())))
                PrintUtil.openDraw();
        } else {
            mLoading.dismiss();
            PayStyleImpl.getInstance().saveRelatCard(relatCard);
            toastShort("续卡成功");
            LogToFileUtils.getInstance().write("onRenewCardSuccess:= 续卡成功"+mCurrentVipInfo.getCard_user_num());
            PrintUtil.printCardRenew(0, relatCard.getRelat_card_money() == null ? 0 : Float.parseFloat((relatCard.getRelat_card_money() + "")), relatCard, mCurrentVipInfo);
            setSelect(currentType);
            if (mVipCrmDetailFragment != null && mCurrentVipInfo != null) {
                mCurrentVipInfo.setCard_user_deadline(relatCard.getRelat_card_new_deadline());
                mVipCrmDetailFragment.setData(mCurrentVipInfo);
            }
            // Branch 2 belongs to the card renew button, so it closes vipRenewCardDialog.
            vipRenewCardDialog.dismiss();
            ShiftTableImpl.getInstance().changeStateShiftTable(LibConfig.activeShiftTable);
            if (relatCard != null && !TextUtils.isEmpty(relatCard.getRelat_card_payment_type_name())
                    && (relatCard.getRelat_card_payment_type_name().equals("现金") || LibConfig.openDrawPayment.contains(relatCard.getRelat_card_payment_type_name())))
                PrintUtil.openDraw();
        }
    }

    @Override
    public void onRenewCardFailure() {
        mLoading.dismiss();
        toastShort("续卡失败");
    }

    @Override
    public void onRevokeOk(boolean isOnline) {
        if (mCurrentVipInfo != null) {
            LogToFileUtils.getInstance().write("onRevokeOk:= 回收成功"+mCurrentVipInfo.getCard_user_num());
            // The global member is flagged before mCurrentVipInfo is cleared, because the
            // comparison needs its customer id.
            if (GlobalDataHelper.getInstance().getVipUserInfo() != null && !TextUtils.isEmpty(GlobalDataHelper.getInstance().getVipUserInfo().getCustomer_id())
                    && !TextUtils.isEmpty(mCurrentVipInfo.getCustomer_id())
                    && GlobalDataHelper.getInstance().getVipUserInfo().getCustomer_id().equals(mCurrentVipInfo.getCustomer_id())) {
                GlobalDataHelper.getInstance().getVipUserInfo().setCardStateChange(true);
            }
        }

        // Clearing the member and calling initViewData(null) resets the header and goes back to
        // the main panel.
        mCurrentVipInfo = null;
        setSelect(currentType);
        mVipCrmDetailFragment.setData(mCurrentVipInfo);
        mLoading.dismiss();
        initViewData(mCurrentVipInfo);
        // Message 2001 carries true by default. On an IC branch, when addVipDialog or
        // vipOldToNewDialog has read a card, it carries the result of revokeCardWrite instead.
        Message message = new Message();
        message.what = 2001;
        message.obj = true;
        if (LibConfig.activeIcCardMessage != null && LibConfig.activeIcCardMessage.getBranch_iC()
                && ((addVipDialog != null && addVipDialog.cardInfo != null) || (vipOldToNewDialog != null && vipOldToNewDialog.centerData != null)))
            message.obj = ReadMachineConnectUtil.getInstance(getContext()).revokeCardWrite();
        mHandler.sendMessage(message);
    }

    @Override
    public void onRevokeFail(boolean isOnline) {
        setSelect(currentType);
        mLoading.dismiss();
        toastShort("卡回收失败");
    }

    @Override
    public void getCardUpgradeOK(CardUpgrade cardUpgrade) {
        mLoading.dismiss();
        // A non-null result opens a confirmation for the new card type. A null result means no
        // upgrade is available.
        if (cardUpgrade != null) {
            CardUpgrade(R.mipmap.dialog_add_vip_not_found_title_question, "请确认是否解挂?", "取消", cardUpgrade.getCard_upgrade_new_card_type());
        } else {
            toastShort("没有可升级卡类型");
        }
    }

    @Override
    public void getCardUpgradeFail() {
        mLoading.dismiss();
    }

    @Override
    public void cardUpgradeOk(String str) {
        mLoading.dismiss();
        toastShort("会员卡升级成功");
    }

    @Override
    public void cardUpgradeFail() {
        mLoading.dismiss();
        toastShort("会员卡升级失败");
    }
}
