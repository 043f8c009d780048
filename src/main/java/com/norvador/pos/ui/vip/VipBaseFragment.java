/*
 * Runs the membership-card operations of the register screen from one abstract fragment: deposit,
 * refund against an order, recycle, replace, renew, report loss and undo loss, point exchange,
 * points to stored value, stored value to coupons, password setting, card binding and upgrades.
 * Each entry method checks mCurrentVipInfo; when it is null it calls starAddVip with its
 * ADD_VIP_BY_* code, and the lookup dialog's onFind stores the found member and switches on
 * ADD_VIP_TYPE to resume the same operation. Presenters report back through the implemented view
 * callbacks, and IC-card reader results come back through mHandler as prompt dialogs. initViews
 * must run before any operation, because it creates the presenters, mLoading and a first
 * addVipDialog whose fields many checks read.
 */
package com.norvador.pos.ui.vip;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseActivity;
import com.norvador.pos.base.BaseFragment;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.dialog.AddVipDialog;
import com.norvador.pos.dialog.AddVipNotFoundDialog;
import com.norvador.pos.dialog.RevokeDialog;
import com.norvador.pos.dialog.ShowPayBarDialog;
import com.norvador.pos.dialog.vip.VIPCardCheckPasswordDialog;
import com.norvador.pos.dialog.vip.VIPCardSetPasswordDialog;
import com.norvador.pos.dialog.vip.VipBindCardDialog;
import com.norvador.pos.dialog.vip.VipCardFillDialog;
import com.norvador.pos.dialog.vip.VipCardManageDialog;
import com.norvador.pos.dialog.vip.VipCrmPointDialog;
import com.norvador.pos.dialog.vip.VipCrmPointToStrangeDialog;
import com.norvador.pos.dialog.vip.VipCrmSwitchCardDialog;
import com.norvador.pos.dialog.vip.VipCrmUpgradeDialog;
import com.norvador.pos.dialog.vip.VipICCardInitDailog;
import com.norvador.pos.dialog.vip.VipMessageCheckDialog;
import com.norvador.pos.dialog.vip.VipOldToNewDialog;
import com.norvador.pos.dialog.vip.VipPointDialog;
import com.norvador.pos.dialog.vip.VipPointToStrangeDialog;
import com.norvador.pos.dialog.vip.VipRenewCardDialog;
import com.norvador.pos.dialog.vip.VipRenewCrmCardDialog;
import com.norvador.pos.dialog.vip.VipStrangeCardDialog;
import com.norvador.pos.dialog.vip.VipStrangeExitDialog;
import com.norvador.pos.dialog.vip.VipTicket2StrangeDialog;
import com.norvador.pos.model.PayResultBean;
import com.norvador.pos.note.CheckPrivilage;
import com.norvador.pos.request.PayResultRequest;
import com.norvador.pos.ui.vip.card_upgrade.CardUpgradePre;
import com.norvador.pos.ui.vip.card_upgrade.CardUpgradeView;
import com.norvador.pos.ui.vip.coupons.CouponsFragment;
import com.norvador.pos.ui.vip.ic_2_electric.IC2ElectricCardPre;
import com.norvador.pos.ui.vip.ic_2_electric.IC2ElectricCardView;
import com.norvador.pos.ui.vip.loss_and_unloss_card.LossAndUnlossCardPre;
import com.norvador.pos.ui.vip.loss_and_unloss_card.LossAndUnlossCardView;
import com.norvador.pos.ui.vip.operator_detail.VipOperatorDetailFragment;
import com.norvador.pos.ui.vip.presmsend.PresmsendPre;
import com.norvador.pos.ui.vip.presmsend.PresmsendView;
import com.norvador.pos.ui.vip.renew_card.VipRenewCardPre;
import com.norvador.pos.ui.vip.renew_card.VipRenewCardView;
import com.norvador.pos.ui.vip.revoke.RevokePre;
import com.norvador.pos.ui.vip.revoke.RevokeView;
import com.norvador.pos.ui.vip.vip_detial.VipCrmDetailFragment;
import com.norvador.pos.ui.vip.vip_detial.VipDetailFragment;
import com.norvador.pos.ui.vip.wallet.VipWalletFragment;
import com.norvador.pos.utils.Networks;
import com.norvador.pos.utils.PrintUtil;
import com.norvador.pos.utils.ReadMachineConnectUtil;
import com.norvador.pos.utils.VipUtil;
import com.norvador.pos.vip.dialog.VIPNewCardCheckPasswordDialog;
import com.norvador.pos.widget.Loading;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.KeyGeneratorBizdayImpl;
import com.norvador.poslib.call.impl.PayStyleToCashBankImpl;
import com.norvador.poslib.call.impl.VipCrmAmaLevelImpl;
import com.norvador.poslib.call.impl.VipCrmPointRateImpl;
import com.norvador.poslib.entity.CardTypeParam;
import com.norvador.poslib.entity.CenterData;
import com.norvador.poslib.entity.KeyGeneratorBizday;
import com.norvador.poslib.entity.PayStyleToCashBank;
import com.norvador.poslib.entity.TicketSendDetail;
import com.norvador.poslib.entity.VipCrmAmaLevel;
import com.norvador.poslib.entity.VipCrmPointRate;
import com.norvador.poslib.helper.GlobalDataHelper;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.VipAnalyseInfo;
import com.norvador.poslib.model.VipCardConfig;
import com.norvador.poslib.model.VipCardTypeBean;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.EventStatisticalUtil;
import com.norvador.poslib.utils.EvtLog;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.StringUtil;
import com.norvador.poslib.utils.TimeUtil;
import com.norvador.poslib.utils.VipUserInfoCheckUtil;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The implemented view interfaces are the callback side of the presenters built in initViews.
 * Loss, SMS sending, renewal, recycling, upgrade and IC-to-electronic conversion results arrive
 * through them, and onSwitchOk and onSwitchFail at the bottom handle the last of these.
 */
public abstract class VipBaseFragment extends BaseFragment implements LossAndUnlossCardView,PresmsendView,VipRenewCardView,RevokeView,CardUpgradeView, VipBaseHelp.BaseHelpCallBack, IC2ElectricCardView {

    /**
     * Lookup dialog shared by every operation. starAddVip replaces it with a new instance whenever
     * none is showing. Other methods read its typeIn, cardInfo, mVipUserInfo and addVipDialogPre
     * fields to decide whether a member must be looked up again or whether a physical card was
     * read.
     */
    protected AddVipDialog addVipDialog;

    /**
     * The single prompt used by lossCardHint. It is dismissed before a replacement is built, so at
     * most one such prompt is open at a time. Several methods declare a local variable with the
     * same name for one-off notices, and those locals never touch this field.
     */
    private AddVipNotFoundDialog addVipNotFoundDialog;

    /**
     * Returns the same object held in mCurrentVipInfo, so it is null whenever no member has been
     * looked up or cancelVip has run.
     */
    public VipUserInfo getStrCard(){
        return mCurrentVipInfo;
    }

    protected abstract void cleanVipDetailInfo();

    /**
     * Starts as true but is overwritten in initViews from RetailPosManager.isOpenCrm(). It then
     * chooses between the CRM and non-CRM dialogs, detail fragment and point-rate source
     * throughout the class.
     */
    protected boolean CURRENT_VIP_IS_CRM = true;

    public void setRENEW_TYPE(int RENEW_TYPE) {
        this.RENEW_TYPE = RENEW_TYPE;
    }

    /**
     * renewCard uses the CRM renewal dialog only when CRM is on and this is 1. Any other value
     * sends a CRM member through the card-renewal dialog, which collects a payment.
     */
    protected int RENEW_TYPE = 1;

    public int getRENEW_TYPE() {
        return RENEW_TYPE;
    }

    /**
     * The operation that is waiting for a member. It stays -1 until starAddVip or revoke sets it,
     * and starAddVip shows the dialog only for positive values. onFind switches on it, so it must
     * hold the requesting operation's code when the lookup returns.
     */
    protected int ADD_VIP_TYPE = -1;

    /**
     * Plain member lookup. Codes 30 to 33 are also passed to AddVipDialog as this mode (see
     * starAddVip), and after the lookup they only open a right-hand tab through checkFragmentNum.
     */
    protected final int ADD_VIP_BY_BASE = 1;

    protected final int ADD_VIP_BY_SEND_CARD = 2;

    protected final int ADD_VIP_BY_DEPOSIT_MONEY = 3;

    protected final int ADD_VIP_BY_RECYCLING_CARD = 4;

    protected final int ADD_VIP_BY_REPLACE_CARD = 5;

    protected final int ADD_VIP_BY_RENEW_CARD = 6;

    protected final int ADD_VIP_BY_LOSS_CARD = 7;

    protected final int ADD_VIP_BY_POINT_TO_GOODS = 8;

    protected final int ADD_VIP_BY_POINT_TO_MONEY = 9;

    protected final int ADD_VIP_BY_CASH_ENTER = 10;

    protected final int ADD_VIP_BY_SETTLEMENT_ENTER = 11;

    protected final int ADD_VIP_BY_SETTING_PASSWORD = 12;

    protected final int ADD_VIP_BY_UPDATE_CARD = 13;

    protected final int ADD_VIP_BY_MONEY_TO_COUPONS = 14;

    protected final int ADD_VIP_BY_OTHER_CARD_PAY = 15;

    protected final int ADD_VIP_BY_BACK_DEPOSIT_MONEY = 16;

    /**
     * Codes 20 to 23 cover customer-level operations, namely registration, renewal, upgrade and
     * binding. Renewal and upgrade both end in VipUpGrade after the lookup.
     */
    protected final int ADD_VIP_BY_REGIEST_CUSTOMER = 20;

    protected final int ADD_VIP_BY_RENEW_CUSTOMER = 21;

    protected final int ADD_VIP_BY_UPDATE_CUSTOMER = 22;

    protected final int ADD_VIP_BY_BIND_CARD = 23;

    protected final int ADD_VIP_BY_CUSTOMER_DETAIL_INFO = 30;

    protected final int ADD_VIP_BY_COUPONS = 31;

    protected final int ADD_VIP_BY_CUSTOMER_OPERATOR = 32;

    protected final int ADD_VIP_BY_ONLINE_WALLET = 33;

    /**
     * The member all operations act on, shared with subclasses and with dialogs that are handed
     * this fragment. cancelVip clears it, and it is replaced through setVipUserInfo after lookups,
     * switches, renewals and card replacement.
     */
    public VipUserInfo mCurrentVipInfo = null;

    /**
     * The cards known for the current customer, which switchCrmCard offers. When the list is empty
     * it is seeded with the current member, and toBindCard appends each newly bound card.
     */
    public List<VipUserInfo> mCurrentVipInfoList = null;

    /**
     * Card configuration, re-read at every starAddVip, which stops with a toast when it is null.
     * Later checks call its getters without a null test, so they depend on a configuration having
     * been loaded.
     */
    private VipCardConfig mVipCardConfig;

    protected VipCrmDetailFragment mVipCrmDetailFragment;

    protected VipDetailFragment mVipDetailFragment;

    protected VipWalletFragment mVipWalletFragment;

    protected CouponsFragment mCouponsFragment;
    protected VipOperatorDetailFragment mVipOperatorDetailFragment;

    /**
     * The right-hand tab that is showing: 1 is member info, 2 coupons, 3 wallet and 4 the
     * operation log. Cancel callbacks call setSelect(currentType) so the same tab is committed
     * again after a dialog closes.
     */
    protected int currentType = 1;
    protected VipBaseHelp mVipBaseHelp;
    protected Loading mLoading;
    private LossAndUnlossCardPre mPresentLoss;

    private PresmsendPre mPresmsendPre;
    /**
     * The card last read from the reader by revoke(VipUserInfo). The private revoke(String)
     * compares its physical number with the looked-up card to decide whether the server request is
     * sent.
     */
    private CenterData readCenterData;

    private VipRenewCardPre mVipRenewCardPre;

    private RevokePre mRevokePre;

    private CardUpgradePre cardUpgradePre;

    private IC2ElectricCardPre ic2ElectricCardPre;
    protected VipRenewCardDialog vipRenewCardDialog;
    protected VipCardManageDialog vipCardManageDialog;
    protected VipOldToNewDialog vipOldToNewDialog = null;
    protected VipRenewCrmCardDialog vipCrmRenewCardDialog;
    protected VipStrangeCardDialog vipStrangeDialog;
    private RevokeDialog revokeDialog;
    /**
     * The payment method name picked in the card-renewal dialog. Only the value "在线支付" takes the
     * in-app payment route.
     */
    private String strPayType;
    /**
     * Stays -1 until the member password dialog succeeds, after which it is 1. While it is -1,
     * point exchange and points-to-stored-value ask for the password when the rate rule requires
     * one. This class never resets it.
     */
    protected int mPasswordChecked = -1;
    /**
     * Set to 1 after the SMS code check for stored value to coupons succeeds.
     */
    protected int mMegChecked = -1;
    //短信验证码
    protected String mMessageCode;
    //输入的验证码
    protected String mSMSCode;
    //写卡次数
    protected int writeCardTimes = 0;
    /**
     * 通用类handler
     */
    protected Handler mHandler = new Handler() {
        // Turns the card-reader status codes posted by revoke and lossCardHint into prompts. The
        // last argument to lossCardHint picks the confirm action: 8 retries the reader write, 9
        // reopens the lookup, and 7 asks to recycle. Example: a failed read posts 2003, which
        // shows the "place the card" question, and confirming it runs the where-8 retry.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2000:
                    lossCardHint(R.mipmap.dialog_add_vip_not_found_title_success, "卡信息已清空", false, "取消", 9);
                    break;
                case 2001: //写卡结果
                    // msg.obj carries the boolean that ReadMachineConnectUtil.revokeCardWrite
                    // returned for this attempt.
                    Boolean write = (boolean) msg.obj;
                    if (write) {

                        lossCardHint(R.mipmap.dialog_add_vip_not_found_title_success, "卡回收成功", false, "取消", 9);
                        // After a successful recycle write, the reader is disconnected only when
                        // the branch supports IC cards and the card came from the reader, either
                        // through the lookup dialog's cardInfo or through the old-to-new dialog's
                        // centerData.
                        if(LibConfig.activeIcCardMessage != null && LibConfig.activeIcCardMessage.getBranch_iC()){
                            if((addVipDialog != null && addVipDialog.cardInfo!= null)||
                                    (vipOldToNewDialog!=null && vipOldToNewDialog.centerData!=null)){
                                ReadMachineConnectUtil.getInstance(getContext()).disconnectReader();
                            }

                        }

                    } else {
                        lossCardHint(R.mipmap.dialog_add_vip_not_found_title_question, "写卡失败，是否重试?", false, "取消", 8);
                    }
                    break;
                case 2003: //读卡指令
                    lossCardHint(R.mipmap.dialog_add_vip_not_found_title_question, "没有读到卡信息，请放卡", false, "取消", 8);
                    break;
                case 2004: //连接读卡器指令
                    lossCardHint(R.mipmap.dialog_add_vip_not_found_title_question, "读卡器连接失败，请插入读卡器并放卡！", false, "取消", 8);
                    break;
                case 2005: //写卡失败
                    lossCardHint(R.mipmap.dialog_add_vip_not_found_title_question, "写卡失败，是否重试", false, "取消", 8);
                    break;
                case 2006:
                    lossCardHint(R.mipmap.dialog_add_vip_not_found_title_question, "该卡不是要回收的卡，请放卡", false,"取消", 8);
                    break;
                case 2007: //读到的卡与录入的卡不一致
                    // The confirm action depends on the pending operation. During recycling, 9
                    // reopens the recycle lookup, so the card is read and checked again. Any other
                    // operation uses 10, the send-card step that reuses the member's phone.
                    lossCardHint(R.mipmap.dialog_add_vip_not_found_title_question, "此卡与录入的卡不一致，请核实", false,"取消", ADD_VIP_TYPE == ADD_VIP_BY_RECYCLING_CARD ? 9 : 10);
                    break;
                case 2008: //卡已回收
                    // The fourth argument lands in cardUserNum, which lossCardHint reads only for
                    // where 7. Here it is empty, and the button labels are worked out inside
                    // lossCardHint from where.
                    lossCardHint(R.mipmap.dialog_add_vip_not_found_title_question, "该卡已回收，是否清空卡内信息？", false, "", 8);
                    break;
                default:
                    break;

            }
        }
    };

    /**
     * Shows the network-check string and returns false when there is no connection, so callers can
     * return early before a server call.
     */
    protected boolean checkNetStatus() {
        if (!Networks.isNetworkConnected(getContext())) {
            toastShort(getContext().getResources().getString(R.string.net_check));
            return false;
        }
        return true;
    }

    @Override
    protected void initViews(View view) {
        // The CRM flag and card configuration are read once here. The presenters, loading view and
        // first addVipDialog must exist before any operation method runs, because those methods
        // dereference them without null checks.
        CURRENT_VIP_IS_CRM = RetailPosManager.isOpenCrm();
        mVipCardConfig = GlobalDataHelper.getInstance().getVipCardConfig();
        mVipBaseHelp = new VipBaseHelp();
        // The helper receives this fragment twice, once as its host and once as its
        // BaseHelpCallBack, together with the context for its own dialogs.
        mVipBaseHelp.setVipBaseFragment(this,this, getContext());
        mPresentLoss = new LossAndUnlossCardPre((LossAndUnlossCardView) this);
        mPresmsendPre = new PresmsendPre(this);
        mVipRenewCardPre = new VipRenewCardPre(this);
        mRevokePre = new RevokePre(this);
        cardUpgradePre = new CardUpgradePre(this);
        mLoading = new Loading(getContext());
        ic2ElectricCardPre = new IC2ElectricCardPre(this);
        // A placeholder lookup dialog with empty callbacks. It is never shown here, but it lets
        // code read addVipDialog.typeIn and cardInfo before the first real lookup. starAddVip
        // replaces it.
        addVipDialog = new AddVipDialog(this, "会员", String.valueOf(ADD_VIP_BY_BASE)) {
            @Override
            public void OnVipAnalyse(VipAnalyseInfo vipAnalyseInfo) {
            }

            @Override
            public void onCancelT() {
            }

            @Override
            public void onFind(int type, VipUserInfo vipUserInfo) {
            }
        };
    }

    /**
     * Starts a member lookup for an operation and resumes that operation when a member is found.
     * ADD_VIP_TYPE is stored first, so onFind knows where to continue. If a lookup dialog is
     * already showing, no new dialog is built, but the pending operation still changes to
     * addVipType.
     */
    protected void starAddVip(int addVipType) {
        ADD_VIP_TYPE = addVipType;
        // The configuration is fetched again so that a card configuration loaded after initViews
        // is picked up. Without it the lookup cannot be started.
        mVipCardConfig = GlobalDataHelper.getInstance().getVipCardConfig();
        if(mVipCardConfig == null){
            toastShort("请先配置消费卡参数");
            return;
        }
        // Only one lookup dialog at a time. When one is open, this call just changes ADD_VIP_TYPE
        // and returns.
        if (addVipDialog == null || !addVipDialog.isShowing()) {

            // The dialog mode string collapses plain lookup and codes 30 to 33 to "1". Example: 31
            // (coupons) gives "1", 4 (recycle) gives "4" and 13 gives "13".
            addVipDialog = new AddVipDialog(this, "会员", "" + (addVipType == ADD_VIP_BY_BASE || addVipType >= ADD_VIP_BY_CUSTOMER_DETAIL_INFO && addVipType <= ADD_VIP_BY_ONLINE_WALLET ? ADD_VIP_BY_BASE : addVipType)) {
                @Override
                public void onFind(int type, VipUserInfo vipUserInfo) {
                    // type tells the dialog's result. The code treats 2 and 3 as not registered
                    // (a phone nobody holds comes as 3 with no member), 10 as a recycled or
                    // recyclable card and 11 as a replaced card.
                    // Records which operation found this member. checkShowAddVipDialog later reads
                    // it, with 7, 8 and 9 handled specially, to decide whether a new operation
                    // needs a fresh lookup.
                    if (vipUserInfo != null) {
                        vipUserInfo.setAddVipFrom(addVipType);
                    }
                    // Clears any pending messages or runnables on the dialog's own handler before
                    // this result is acted on.
                    addVipDialog.mReadCardHandler.removeCallbacksAndMessages(null);
                    // Except when sending or recycling a card, an unregistered result offers to
                    // send a card, and a CRM customer-only result offers quick registration. Both
                    // return before the member is stored. Example: without CRM, type 3 offers a
                    // card rather than registration.
                    if (ADD_VIP_TYPE != ADD_VIP_BY_SEND_CARD && ADD_VIP_TYPE != ADD_VIP_BY_RECYCLING_CARD) {
                        if (type == 2 || !CURRENT_VIP_IS_CRM && type == 3) {
                            addVipDialog.notFound(vipUserInfo, "该卡尚未注册，是否需要发卡", 1);
                            return;
                        } else if (type == 3) {
                            addVipDialog.notFound(vipUserInfo, "该会员尚未注册，是否需要快速注册", 5);
                            return;
                        }
                    }
                    // Replaced-card results and send-card lookups are not stored as the current
                    // member. A card whose state name is exactly "初始化" is not stored either, so
                    // mCurrentVipInfo keeps its previous value.
                    if (!(type == 11 || ADD_VIP_TYPE == ADD_VIP_BY_SEND_CARD)) {
                        if(vipUserInfo == null){
                            ((BaseActivity)getActivity()).toastLong("该卡不可用，请先核实！");
                            return;
                        }
                        if(!"初始化".equals(vipUserInfo.getCard_state_name()))
                        VipBaseFragment.this.setVipUserInfo(vipUserInfo);
                    }
                    // Resumes the operation that started the lookup. Most branches close the
                    // dialog first and then call the same entry method the user pressed, which now
                    // finds mCurrentVipInfo set and runs its checks.
                    switch (ADD_VIP_TYPE) {
                        case ADD_VIP_BY_BASE:
                            if (type == 2 || !CURRENT_VIP_IS_CRM && type == 3) {
                                addVipDialog.notFound(vipUserInfo, "该卡尚未注册，是否需要发卡", 1);
                            }else if (type == 3) {//快速注册
                                addVipDialog.notFound(vipUserInfo, "该会员尚未注册，是否需要快速注册", 5);
                            }else{
                                addVipDialog.dismiss();
                            }
                            break;
                        case ADD_VIP_BY_SEND_CARD: //发卡
                            if (type == 2 || type == 3) {
                                addVipDialog.sendDialog(vipUserInfo, ADD_VIP_TYPE);
                                addVipDialog.dismiss();
                            } else {
                                // With VIP_FIND_TYPE 1, an existing result means the phone number
                                // is already bound to another card, and the user may continue
                                // sending a card. Otherwise only a toast is shown when the found
                                // member already has a printed card number.
                                if (Constant.VIP_FIND_TYPE == Constant.FIND_BY_PHONE) {
                                    addVipDialog.notFound(vipUserInfo, "该手机号已绑定其他会员卡，是否需要继续发卡", 1);
                                    addVipDialog.dismiss();
                                } else {
                                    if(vipUserInfo != null && !TextUtils.isEmpty(vipUserInfo.getCard_print_num())){
                                        VipBaseFragment.this.toastShort("该会员已存在");
                                    }
                                }
                            }
                            break;
                        case ADD_VIP_BY_DEPOSIT_MONEY://存款
                            addVipDialog.dismiss();
                            if (VipBaseFragment.this.mCurrentVipInfo == null) {
                                VipBaseFragment.this.toastShort("当前没有查询到会员信息");
                                return;
                            }
                            strange();
                            break;
                        case ADD_VIP_BY_RECYCLING_CARD://回收卡
                            addVipDialog.dismiss();
                            revoke(vipUserInfo);
                            break;
                        case ADD_VIP_BY_REPLACE_CARD://换卡
                            addVipDialog.dismiss();
                            CardManger();
                            break;
                        case ADD_VIP_BY_RENEW_CARD://续卡
                            addVipDialog.dismiss();
                            renewCard();
                            break;
                        case ADD_VIP_BY_LOSS_CARD://挂失/解挂
                            addVipDialog.dismiss();
                            LossCard();
                            break;
                        case ADD_VIP_BY_POINT_TO_GOODS://积分兑换
                        {
                            addVipDialog.dismiss();
                            VipCrmPointRate vipCrmPointRate = VipCrmPointRateImpl.getInstance().getBean();
                            // When the rate rule asks for a password, the card has one, and this
                            // fragment has not checked it yet, the password dialog runs first. It
                            // calls PointExchange on success. A typeIn of 2 skips the password
                            // step. Example: a rule with check_psw true, a stored password and
                            // mPasswordChecked -1 opens vipUserInfoPassWord(1).
                            if ((!( addVipDialog.typeIn == 2)) && vipCrmPointRate != null && vipCrmPointRate.getCheck_psw() && !TextUtils.isEmpty(vipUserInfo.getCard_user_password()) && mPasswordChecked == -1) {
                                vipUserInfoPassWord(1);
                            } else {
                                PointExchange();
                            }
                        }

                            break;
                        case ADD_VIP_BY_POINT_TO_MONEY://积分转储值
                        {
                            addVipDialog.dismiss();
                            VipCrmPointRate vipCrmPointRate = VipCrmPointRateImpl.getInstance().getBean();
                            if ((!( addVipDialog.typeIn == 2))&&vipCrmPointRate != null && vipCrmPointRate.getCheck_psw() && !TextUtils.isEmpty(vipUserInfo.getCard_user_password()) && mPasswordChecked == -1) {
                                vipUserInfoPassWord(2);
                            } else {
                                pointToStrange();
                            }
                        }
                            break;
                        case ADD_VIP_BY_SETTING_PASSWORD: //设置密码
                            addVipDialog.dismiss();
                            setPswd();
                            break;
                        case ADD_VIP_BY_MONEY_TO_COUPONS://储值转卡券
                            addVipDialog.dismiss();
                            Strange2Ticket((BaseActivity) getActivity(), VipBaseFragment.this.mCurrentVipInfo);
                            break;
                        case ADD_VIP_BY_BACK_DEPOSIT_MONEY://有单反储值
                            addVipDialog.dismiss();
                            strangeExitMoney();
                            break;
                        // Unlike the other cases, the lookup dialog is not dismissed before the
                        // upgrade request starts.
                        case ADD_VIP_BY_UPDATE_CARD:
                            jumpToUpGradeVipCard();
                            break;
                        case ADD_VIP_BY_RENEW_CUSTOMER:
                        case ADD_VIP_BY_UPDATE_CUSTOMER:
                            addVipDialog.dismiss();
                            VipUpGrade();
                            break;
                        // The binding checks run on the found card, not on mCurrentVipInfo. A
                        // locked card or a card in the reported-loss state is refused, and so is a
                        // card type that this branch may not use.
                        case ADD_VIP_BY_BIND_CARD://绑定
                            addVipDialog.dismiss();
                            if(vipUserInfo != null && vipUserInfo.isCard_user_locked()){
                                CustomToast.toastLong("卡锁定不允许绑定");
                                return ;
                            }else if(vipUserInfo != null && "初始化|启用|挂失".equals(vipUserInfo.getCard_state_name())){
                                CustomToast.toastLong("卡挂失不允许绑定");
                                return ;
                            }
                            if (!VipUserInfoCheckUtil.isUserBranchNumCard(vipUserInfo)) {
                                VipBaseFragment.this.toastShort("本门店不能使用该卡类型");
                                return;
                            }
                            // When the card was not entered as a bind-card input and already has a
                            // printed number, a confirmation comes first. It offers to rebind when
                            // VipUserInfoCheckUtil.isCustomIdentify holds, and otherwise to bind
                            // an additional card. With no printed number, binding starts at once.
                            if(!vipUserInfo.isBindCardInput){
                                if (vipUserInfo != null && !vipUserInfo.isBindCardInput && !TextUtils.isEmpty(vipUserInfo.getCard_print_num()) ) {
                                    if(VipUserInfoCheckUtil.isCustomIdentify(vipUserInfo)){
                                        lossCardHint(R.mipmap.dialog_add_vip_not_found_title_question, "储值卡已绑定，是否进行换绑?", false, vipUserInfo.getCard_user_num(), ADD_VIP_BY_BIND_CARD);
                                    }else{
                                        lossCardHint(R.mipmap.dialog_add_vip_not_found_title_question, "当前会员已有绑定的储值卡，是否继续绑定?", false, vipUserInfo.getCard_user_num(), ADD_VIP_TYPE);
                                    }
                                } else {
                                    CrmVipBindCard();
                                }
                            }
                            break;
                        case ADD_VIP_BY_CUSTOMER_DETAIL_INFO:
                            addVipDialog.dismiss();
                            checkFragmentNum(1);
                            break;
                        case ADD_VIP_BY_COUPONS:
                            addVipDialog.dismiss();
                            checkFragmentNum(2);
                            break;
                        case ADD_VIP_BY_CUSTOMER_OPERATOR:
                            addVipDialog.dismiss();
                            checkFragmentNum(4);
                            break;
                        case ADD_VIP_BY_ONLINE_WALLET:
                            addVipDialog.dismiss();
                            checkFragmentNum(3);
                            break;
                        default:
                            break;
                    }
                    // A replaced card stops the flow here. While recycling, the user is asked
                    // whether to clear the card data, with where 7 (recycle) for a found member
                    // and 8 (reader rewrite) otherwise. Any other operation gets a notice whose
                    // confirm (where 9) reopens the lookup.
                    if (type == 11) {
                        VipBaseFragment.this.mLoading.dismiss();
                        int where;
                        if (vipUserInfo != null) {
                            where = 7;
                        } else {
                            where = 8;
                        }
                        if (ADD_VIP_TYPE == ADD_VIP_BY_RECYCLING_CARD) {
                            addVipDialog.dismiss();
                            lossCardHint(R.mipmap.dialog_add_vip_not_found_title_question, "确认是否清楚卡内数据?", false, vipUserInfo.getCard_user_num(), where);
                        } else {
                            lossCardHint(R.mipmap.dialog_add_vip_not_found_title_question, "该卡已换卡，无法使用，请重新读卡.", false, vipUserInfo.getCard_user_num(), 9);
                        }
                        return;
                    }
                    // A type 10 result always asks about recycling. The wording depends on whether
                    // the state name already contains the recycled marker, and confirming runs the
                    // where-7 recycle confirmation for that card number.
                    if (type == 10 && vipUserInfo != null) {
                        addVipDialog.dismiss();
                        // A state name containing "回收" gives the clear-data question, and any
                        // other state gives the question whether to recycle the card.
                        String str = vipUserInfo.getCard_state_name().contains("回收")?"该卡已回收，无法使用，是否清除卡内数据?":"是否回收该卡，回收后不能使用?";
                        lossCardHint(R.mipmap.dialog_add_vip_not_found_title_question, str, false, vipUserInfo.getCard_user_num(), 7);
                    }
                }

                // Cancelling the lookup closes any operation dialog that opened the lookup, such
                // as replacement, CRM or card renewal, or deposit, and commits the current tab
                // again.
                @Override
                public void onCancelT() {
                    setSelect(currentType);
                    if(vipCardManageDialog != null && vipCardManageDialog.isShowing()){
                        vipCardManageDialog.dismiss();
                    }
                    if(vipCrmRenewCardDialog != null && vipCrmRenewCardDialog.isShowing()){
                        vipCrmRenewCardDialog.dismiss();
                    }
                    if(vipRenewCardDialog != null && vipRenewCardDialog.isShowing()){
                        vipRenewCardDialog.dismiss();
                    }
                    if(vipStrangeDialog != null && vipStrangeDialog.isShowing()){
                        vipStrangeDialog.dismiss();
                    }
                }

                @Override
                public void OnVipAnalyse(VipAnalyseInfo vipAnalyseInfo) {

                }
            };
            // A send-card lookup clears the dialog's isSenDCard flag before it is shown.
            if (ADD_VIP_TYPE == ADD_VIP_BY_SEND_CARD) {
                addVipDialog.isSenDCard = false;
            }
            // A non-positive code never shows the dialog, though the new dialog instance has still
            // been built.
            if (ADD_VIP_TYPE > 0)
                addVipDialog.show();
        }
    }

    /**
     * Called after a permission check, with call holding the ADD_VIP_BY_* code of the requested
     * operation. A denied permission does nothing. Each case may first restart the lookup through
     * checkShowAddVipDialog and otherwise runs the operation on the current member.
     */
    @Override
    public void checkUserPermissionResult(boolean b, int call) {
        if(!b){
            return;
        }
        switch (call) {
            case ADD_VIP_BY_SEND_CARD://发卡
                // Without CRM, sending a card while a member is loaded always opens a fresh
                // send-card lookup, whatever checkShowAddVipDialog would decide.
                if(mCurrentVipInfo != null && !RetailPosManager.isOpenCrm()){
                    starAddVip(ADD_VIP_BY_SEND_CARD);
                    return;
                }
                if(checkShowAddVipDialog(ADD_VIP_BY_SEND_CARD)) return;
                sendCard();
                break;
            case ADD_VIP_BY_DEPOSIT_MONEY://存款
                if(checkShowAddVipDialog(ADD_VIP_BY_DEPOSIT_MONEY)) return;
                strange();
                break;
            case ADD_VIP_BY_RECYCLING_CARD://回收
                if(checkShowAddVipDialog(ADD_VIP_BY_RECYCLING_CARD)) return;
                jumpToRevokeCard(mCurrentVipInfo);
                break;
            case ADD_VIP_BY_REPLACE_CARD://换卡
                if(checkShowAddVipDialog(ADD_VIP_BY_REPLACE_CARD)) return;
                CardManger();
                break;
            case ADD_VIP_BY_RENEW_CARD://续卡
                if(checkShowAddVipDialog(ADD_VIP_BY_RENEW_CARD)) return;
                renewCard();
                break;
            case ADD_VIP_BY_LOSS_CARD://挂失
                if(checkShowAddVipDialog(ADD_VIP_BY_LOSS_CARD)) return;
                LossCard();
                break;
            case ADD_VIP_BY_POINT_TO_GOODS://积分兑换
                if(checkShowAddVipDialog(ADD_VIP_BY_POINT_TO_GOODS)) return;
                if (mCurrentVipInfo == null) {
                    PointExchange();
                    return;
                }
                VipCrmPointRate vipCrmPointRate = VipCrmPointRateImpl.getInstance().getBean();
                // Same password gate as in onFind, except that lookups with VIP_FIND_TYPE 2 skip
                // the password instead of typeIn 2.
                if (Constant.VIP_FIND_TYPE != 2 && vipCrmPointRate != null && vipCrmPointRate.getCheck_psw() && !TextUtils.isEmpty(mCurrentVipInfo.getCard_user_password()) && mPasswordChecked == -1) {
                    vipUserInfoPassWord(1);
                } else {
                    PointExchange();
                }
                break;
            case ADD_VIP_BY_MONEY_TO_COUPONS://储值转卡券
                if(checkShowAddVipDialog(ADD_VIP_BY_MONEY_TO_COUPONS)) return;
                Strange2Ticket((BaseActivity) getActivity(), mCurrentVipInfo);
                break;
            default:
                break;
        }

    }

    /**
     * Decides whether the loaded member must be looked up again before operation type. It returns
     * true after starting that lookup. getAddVipType tells how the member was entered, 1 by phone
     * and 2 by printed number, and the matching configuration flag set to "0" forces a re-lookup.
     * Members found for loss (7) never need one. Example: a member found by phone for points to
     * stored value (9), then used for a deposit (3) with CardInputUsePhone "0", starts
     * starAddVip(3).
     */
    private boolean checkShowAddVipDialog(int type) {
        if (mCurrentVipInfo != null) {
            //录入方式 : 1 手机号 2 打印号
            if (mCurrentVipInfo.getAddVipFrom() == 8 || mCurrentVipInfo.getAddVipFrom() == 9) {
                // Members found for a point operation may go on to the other point operation
                // without a new lookup. For other operations the input-use flags decide.
                if(8 != type && 9 != type){
                    if(mCurrentVipInfo.getAddVipType() == 1){
                        if("0".equals(mVipCardConfig.getCardInputUsePhone())){
                            starAddVip(type);
                            return true;
                        }
                    }else if(mCurrentVipInfo.getAddVipType() == 2){
                        if("0".equals(mVipCardConfig.getCardInputUsePrint())){
                            starAddVip(type);
                            return true;
                        }
                    }
                }
            }else if(mCurrentVipInfo.getAddVipFrom() != 7){
                if(type != 8 && type != 9){
                    if(mCurrentVipInfo.getAddVipType() == 1){
                        if("0".equals(mVipCardConfig.getCardSettleUsePhone())){
                            starAddVip(type);
                            return true;
                        }
                    }else if(mCurrentVipInfo.getAddVipType() == 2){
                        if("0".equals(mVipCardConfig.getCardInputUsePrint())){
                            starAddVip(type);
                            return true;
                        }
                    }
                }else{
                    if(mCurrentVipInfo.getAddVipType() == 1){
                        if("0".equals(mVipCardConfig.getCardSettleUsePhone())){
                            starAddVip(type);
                            return true;
                        }
                    }else if(mCurrentVipInfo.getAddVipType() == 2){
                        if("0".equals(mVipCardConfig.getCardSettleUsePrint())){
                            starAddVip(type);
                            return true;
                        }
                    }
                }
            }

        }

        return false;
    }

    /**
     * 升级会员
     */
    protected void jumpToUpGradeVip() {
        if (mCurrentVipInfo != null) {
            VipUpGrade();
        } else {
            starAddVip(ADD_VIP_BY_UPDATE_CUSTOMER);
        }
    }

    /**
     * 升级会员卡
     */
    protected void jumpToUpGradeVipCard() {
        // Without a member, the upgrade lookup starts. Otherwise the card must not be reported
        // lost, expired or locked before the upgrade options are requested. The reply comes
        // through the CardUpgradeView callbacks, which are expected to close mLoading.
        if (mCurrentVipInfo == null) {
            starAddVip(ADD_VIP_BY_UPDATE_CARD);
        } else {
            if ("初始化|启用|挂失".equals(mCurrentVipInfo.getCard_state_name())) {
                toastShort("挂失状态不能升级");
                return;
            }
            // getIsOverDate returning false is treated as an expired card, so every validity check
            // in this class negates it.
            if (!VipUtil.getInstance().getIsOverDate(mCurrentVipInfo.getCard_user_deadline(), mCurrentVipInfo.getCard_type())) {
                toastShort("该卡已过期不能升级会员卡");
                return;
            }
            if (mCurrentVipInfo.isCard_user_locked()) {
                toastShort("锁卡状态不能升级");
                return;
            }
            mLoading.show();
            cardUpgradePre.getCardUpgrade(mCurrentVipInfo.getCard_user_type_code(), mCurrentVipInfo.getCard_user_num());
        }
    }

    /**
     * 升级卡
     */
    protected void CardUpgrade(int type, String address, String choice, int cardType) {
        // Confirming sends the upgrade request for mCurrentVipInfo with the chosen cardType and
        // the branch and operator of the active shift. The prompt is dismissed only on cancel.
        AddVipNotFoundDialog addVipNotFoundDialog = new AddVipNotFoundDialog(getContext(), type, address, "确定", choice);
        addVipNotFoundDialog.setOnClick(new AddVipNotFoundDialog.onClick() {
            @Override
            public void onNext() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("branch_num",LibConfig.activeShiftTable.getBranch_num());
                    jsonObject.put("card_type",cardType);
                    jsonObject.put("card_user_num",mCurrentVipInfo.getCard_user_num());
                    jsonObject.put("operator",LibConfig.activeShiftTable.getShiftTableUserName());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                cardUpgradePre.CardUpgrade(jsonObject.toString());
            }

            @Override
            public void onCancel() {
                addVipNotFoundDialog.dismiss();
            }
        });
        addVipNotFoundDialog.show();
    }

    /**
     * 切换卡
     */
    protected void jumpToSwitchCard() {
        if (mCurrentVipInfo != null) {
            switchCrmCard();
        }
    }

    /**
     * 升级会员
     */
    protected void VipUpGrade() {
        // Needs a registered customer. A member with a card number but no customer id is told to
        // register, and level "-1" is refused. When both the card number and the customer id are
        // empty, nothing happens and no message is shown.
        if (mCurrentVipInfo == null) {
            CustomToast.toastShort("请先录入会员");
            return;
        }
        if(!TextUtils.isEmpty(mCurrentVipInfo.getCard_user_num()) && TextUtils.isEmpty(mCurrentVipInfo.getCustomer_id())){
            CustomToast.toastShort("请先注册会员");
            return;
        }
        if (!TextUtils.isEmpty(mCurrentVipInfo.getCustomer_id())){
            if (mCurrentVipInfo.getLevel().equals("-1")){
                CustomToast.toastShort("非注册会员无法升级");
                return;
            }
            VipCrmUpgradeDialog vipCrmUpgradeDialog = new VipCrmUpgradeDialog((BaseActivity) getActivity(), mCurrentVipInfo);
            vipCrmUpgradeDialog.onSetVipFragmentSelect(new VipCrmUpgradeDialog.OnSelect() {
                @Override
                public void mSelect() {
                    vipCrmUpgradeDialog.dismiss();
                }
            });
            vipCrmUpgradeDialog.setOnclick(new VipCrmUpgradeDialog.Callback() {
                @Override
                public void onCrmRenewOk(VipUserInfo vipUserInfo) {
                    setVipUserInfo(vipUserInfo);
                    vipCrmUpgradeDialog.dismiss();

                }

                @Override
                public void onCrmRenewFail() {
                    vipCrmUpgradeDialog.dismiss();
                }
            });
            vipCrmUpgradeDialog.show();
        }
    }

    /**
     * 切换会员卡
     */
    private void switchCrmCard() {
        // Only members with a printed card number can switch. When no card list exists, the
        // current card becomes its only entry, so the switch dialog always has at least one card
        // to show.
        if(mCurrentVipInfo != null && !TextUtils.isEmpty(mCurrentVipInfo.getCard_print_num())){
            if(mCurrentVipInfoList == null || mCurrentVipInfoList.size() <= 0){
                if(mCurrentVipInfoList == null){
                    mCurrentVipInfoList = new ArrayList<>();
                }
                mCurrentVipInfoList.add(mCurrentVipInfo);
            }
            if(mCurrentVipInfoList!=null && mCurrentVipInfoList.size() > 0){
                VipCrmSwitchCardDialog vipCrmSwitchCardDialog = new VipCrmSwitchCardDialog((BaseActivity) getActivity(),mCurrentVipInfoList,mCurrentVipInfo.getCard_print_num()) {
                    @Override
                    public boolean SwitchVipUserInfo(VipUserInfo vipUserInfo) {
                        // The chosen card passes through VipUtil.getVipUserInfoDate together with
                        // the current member, and its type name and code are then taken from the
                        // card-type table when that table has an entry for it.
                        vipUserInfo = VipUtil.getInstance().getVipUserInfoDate(vipUserInfo,VipBaseFragment.this.mCurrentVipInfo);
                        CardTypeParam cardTypeParam = RetailPosManager.getInstance().getCardType(vipUserInfo.getCard_type());
                        if(cardTypeParam != null){
                            vipUserInfo.setCard_user_type_name(cardTypeParam.getType_name());
                            vipUserInfo.setCard_user_type_code(cardTypeParam.getType_code());
                        }
                        if(vipUserInfo != null && !TextUtils.isEmpty(vipUserInfo.getCard_user_type_name())){
                            VipCardTypeBean vipCardTypeBean = RetailPosManager.getInstance().getVipCardTypeBean(vipUserInfo.getCard_user_type_name());
                            // A card type with OnlyBranchUse "-1" may only be used at its
                            // enrolling branch. An enroll shop of 0 counts as unrestricted.
                            // Example: login branch 12 and enroll shop 15 refuse the switch, while
                            // enroll shop 0 allows it. Returning false leaves the current member
                            // unchanged.
                            if(vipCardTypeBean!=null && vipCardTypeBean.getOnlyBranchUse()!=null && vipCardTypeBean.getOnlyBranchUse().equals("-1") ){
                                if(LibConfig.activeLoginBean.getBranch_num() != vipUserInfo.getCard_user_enroll_shop() &&  vipUserInfo.getCard_user_enroll_shop()!=0){
                                    ((BaseActivity) getContext()).toastShort("该卡只能在发卡门店使用");
                                    return false;
                                }
                            }
                            if(vipCardTypeBean != null){
                                // The global card type is updated, so later checks that read
                                // LibConfig.activeVipCardTypeBean apply to the new card.
                                LibConfig.activeVipCardTypeBean = vipCardTypeBean;
                            }
                        }
                        VipBaseFragment.this.setVipUserInfo(vipUserInfo);
                        mVipCrmDetailFragment.setData(vipUserInfo);
                        return true;
                    }
                };
                vipCrmSwitchCardDialog.show();
            }
        }

    }

    /**
     * 跳转到绑定会员卡界面
     */
    protected void jumpToBindCard() {
        // Without a member, all checks are skipped and CrmVipBindCard starts the bind lookup.
        if(mCurrentVipInfo != null && mCurrentVipInfo.isCard_user_locked()){
            CustomToast.toastLong("卡锁定不允许绑定");
            return ;
        }else if(mCurrentVipInfo != null && "初始化|启用|挂失".equals(mCurrentVipInfo.getCard_state_name())){
            CustomToast.toastLong("挂失定不允许绑定");
            return ;
        }
        if (mCurrentVipInfo !=null && !VipUserInfoCheckUtil.isEnrollShopDo(mCurrentVipInfo)) {
            toastShort("非本门店卡无法操作");
            return;
        }
        if(mCurrentVipInfo!=null){
            if (LibConfig.activeVipCardTypeBean == null) {
                toastShort("找不到相应卡类型，请同步数据");
                return;
            }
            if (!"-1".equals(LibConfig.activeVipCardTypeBean.getIsEnabled())) {
                toastShort("卡类型未启用");
                return;
            }
            if (!VipUserInfoCheckUtil.isUserBranchNumCard(mCurrentVipInfo)) {
                toastShort("本门店不能使用该卡类型");
                return;
            }
        }
        // A member who already has a printed card number is asked to confirm first, with confirm
        // mapped to the bind action (where 23).
        if (mCurrentVipInfo != null && !TextUtils.isEmpty(mCurrentVipInfo.getCard_print_num())) {
            if(VipUserInfoCheckUtil.isCustomIdentify(mCurrentVipInfo)){
                lossCardHint(R.mipmap.dialog_add_vip_not_found_title_question, "储值卡已绑定，是否进行换绑?", false, mCurrentVipInfo.getCard_user_num(), ADD_VIP_BY_BIND_CARD);
            }else{
                lossCardHint(R.mipmap.dialog_add_vip_not_found_title_question, "当前会员已有绑定的储值卡，是否继续绑定?", false, mCurrentVipInfo.getCard_user_num(), ADD_VIP_BY_BIND_CARD);
            }
        } else {
            CrmVipBindCard();
        }
    }

    /**
     * 跳转有单退款
     */
    protected void jumpToExitDepositMoney() {
        EventStatisticalUtil.onEventStacal(EventStatisticalUtil.STORE_RETURN_ORDER_CLICK_TIMES);
        checkStrangeExit();
    }

    @CheckPrivilage(name ="有单反储值", toastText = "有单反储值")
    protected void checkStrangeExit() {
        if(mCurrentVipInfo == null){
            starAddVip(ADD_VIP_BY_BACK_DEPOSIT_MONEY);
        }else {
            strangeExitMoney();
        }

    }

    /**
     * 有单退款
     */
    private void strangeExitMoney() {
        // When mCurrentVipInfo is null, no checks run and the refund dialog is opened with a null
        // member.
        if(mCurrentVipInfo != null){
            if("初始化|启用|挂失".equals(mCurrentVipInfo.getCard_state_name())){
                toastShort("挂失状态不可进行储值有单退款!");
                return;
            }
            if(!VipUtil.getInstance().getIsOverDate(mCurrentVipInfo.getCard_user_deadline(),mCurrentVipInfo.getCard_type())){
                toastShort("该卡已过期不可进行储值有单退款!");
                return;
            }
            if(mCurrentVipInfo.isCard_user_locked()){
                toastShort("锁卡状态不可进行储值有单退款!");
                return;
            }
            if (!VipUserInfoCheckUtil.isEnrollShopDo(mCurrentVipInfo)) {
                toastShort("非本门店卡无法操作");
                return;
            }
            if (!VipUserInfoCheckUtil.isUserBranchNumCard(mCurrentVipInfo)) {
                toastShort("本门店不能使用该卡类型");
                return;
            }
            if (LibConfig.activeVipCardTypeBean == null) {
                toastShort("找不到相应卡类型，请同步数据");
                return;
            }
            if (!"-1".equals(LibConfig.activeVipCardTypeBean.getIsEnabled())) {
                toastShort("卡类型未启用");
                return;
            }
        }
        VipStrangeExitDialog vipStrangeExitDialog = new VipStrangeExitDialog(getActivity(), this, mCurrentVipInfo);
        vipStrangeExitDialog.show();
    }

    /**
     * 初始化IC卡
     */
    @CheckPrivilage(name ="初始化卡", toastText = "初始化卡")
    protected void jumpToInitCard() {
        if(LibConfig.activeIcCardMessage != null && LibConfig.activeIcCardMessage.getBranch_iC()){
            ICardInit();
        }else{
            toastShort("本店不支持IC卡");
        }

    }

    /**
     * The IC-support check repeats the one in jumpToInitCard, so this method can also be reached
     * on its own.
     */
    private void ICardInit() {
        if(LibConfig.activeIcCardMessage == null || !LibConfig.activeIcCardMessage.getBranch_iC()){
            toastShort("本店不支持IC卡");
            return;
        }
        VipICCardInitDailog vipICCardDailog = new VipICCardInitDailog(getActivity());
        vipICCardDailog.show();
    }

    protected void jumpToResettingPsw() {
        if (mCurrentVipInfo == null) {
            starAddVip(ADD_VIP_BY_SETTING_PASSWORD);
        } else {
            setPswd();
        }
    }
    /**
     * 积分转储值
     */
    @CheckPrivilage(name ="积分转储值", toastText = "积分转储值")
    protected void jumpToPointToMoney() {
        EventStatisticalUtil.onEventStacal(EventStatisticalUtil.INTEGRAL_EXCHANGE_MONEY_TIMES);
        if (mCurrentVipInfo == null) {
            starAddVip(ADD_VIP_BY_POINT_TO_MONEY);
        } else {
            if(checkShowAddVipDialog(ADD_VIP_BY_POINT_TO_MONEY)) return;
            startPointToMoney();
        }
    }

    /**
     * Besides the rate rule, a password is asked only when UsePointNeedPsw is non-empty in the
     * card configuration and the lookup did not use VIP_FIND_TYPE 2.
     */
    private void startPointToMoney() {
        VipCrmPointRate vipCrmPointRate = VipCrmPointRateImpl.getInstance().getBean();
        if (Constant.VIP_FIND_TYPE != 2 && !TextUtils.isEmpty(mVipCardConfig.getUsePointNeedPsw()) && vipCrmPointRate != null && vipCrmPointRate.getCheck_psw() && !TextUtils.isEmpty(mCurrentVipInfo.getCard_user_password())&&mPasswordChecked==-1){
            vipUserInfoPassWord(2);
        }else{
            pointToStrange();
        }
    }


    /**
     * Password setting needs a card with a printed number that is not reported lost, expired or
     * locked, belongs to this branch, and has a known, enabled card type. A member entered by
     * phone may then be sent back through the lookup.
     */
    public void setPswd() {
        if(mCurrentVipInfo == null){
            starAddVip(ADD_VIP_BY_SETTING_PASSWORD);
            return;
        }else {
            if (TextUtils.isEmpty(mCurrentVipInfo.getCard_print_num())) {
                toastShort("当前会员没有卡可设置密码");
                return;
            }
            if ("初始化|启用|挂失".equals(mCurrentVipInfo.getCard_state_name())) {
                toastShort("挂失状态不能设置密码");
                return;
            }
            if (!VipUtil.getInstance().getIsOverDate(mCurrentVipInfo.getCard_user_deadline(), mCurrentVipInfo.getCard_type())) {
                toastShort("该卡已过期不能设置密码");
                return;
            }
            if (mCurrentVipInfo.isCard_user_locked()) {
                toastShort("锁卡状态不能设置密码");
                return;
            }
            if (!VipUserInfoCheckUtil.isEnrollShopDo(mCurrentVipInfo)) {
                toastShort("非本门店卡无法操作");
                return;
            }
            if (LibConfig.activeVipCardTypeBean == null) {
                toastShort("找不到相应卡类型，请同步数据");
                return;
            }
            if (!"-1".equals(LibConfig.activeVipCardTypeBean.getIsEnabled())) {
                toastShort("卡类型未启用");
                return;
            }
            // For a plain lookup by phone, an empty CardInputUsePrint falls back to
            // ConsumeNotAllowPhone: "-1" forces a new lookup. Otherwise CardInputUsePhone "0"
            // forces it.
            if (ADD_VIP_TYPE == ADD_VIP_BY_BASE && addVipDialog.typeIn == 1){
                if(mVipCardConfig.getCardInputUsePrint() == null){
                    if(mVipCardConfig.getConsumeNotAllowPhone().equals("-1")){
                        starAddVip(ADD_VIP_BY_SETTING_PASSWORD);
                        return;
                    }
                }else if("0".equals(mVipCardConfig.getCardInputUsePhone())){
                    starAddVip(ADD_VIP_BY_SETTING_PASSWORD);
                    return;
                }
            }
        }
        // The new password is stored on the member, so later password gates in this class see it
        // without another lookup.
        new VIPCardSetPasswordDialog(getActivity(), mCurrentVipInfo, new VIPCardSetPasswordDialog.OnClick() {
            @Override
            public void onSetOk(String str) {
                mCurrentVipInfo.setCard_user_password(str);
            }

            @Override
            public void onCancel() {
                setSelect(currentType);
            }
        }).show();
    }

    /**
     * 校验会员密码
     * @param type 1 积分兑换 2 积分转储值 3 储值转卡券
     */
    protected void vipUserInfoPassWord(final int type) {
        // type picks the action run after a correct password. mPasswordChecked is set only after
        // that action has been started, so later point operations in this fragment skip the
        // dialog. A wrong password only shows a toast.
        VIPCardCheckPasswordDialog vipNewCardCheckPasswordDialog = new VIPCardCheckPasswordDialog(getActivity(), mCurrentVipInfo);
        vipNewCardCheckPasswordDialog.onClickListen(new VIPCardCheckPasswordDialog.OnClick() {
            @Override
            public void onCommit(boolean bool) {
                if (bool) {
                    if(type == 2){
                        pointToStrange();
                        mPasswordChecked = 1;
                    }else if (type == 1){
                        PointExchange();
                        mPasswordChecked = 1;
                    }else if(type == 3){
                        Strange2Ticket((BaseActivity) getActivity(), mCurrentVipInfo);
                        mPasswordChecked = 1;
                    }
                } else {
                    toastShort("密码不对，请重新输入");
                }
            }

            @Override
            public void onCancel() {
                setSelect(currentType);
            }

        });
        vipNewCardCheckPasswordDialog.show();

    }

    /**
     * 积分转储值
     */
    protected void pointToStrange() {
        // Checks run in a fixed order. Points come first, and an empty or zero balance is refused.
        // Then registration (CRM only), loss, lock, branch, card type, deposit support and expiry
        // are checked, and finally a possible re-lookup for phone entry.
        if (mCurrentVipInfo == null) {
            starAddVip(ADD_VIP_BY_POINT_TO_MONEY);
        } else {
            if (mCurrentVipInfo != null) {
                // Float.parseFloat accepts forms like "0" and "0.0", and both count as zero here.
                if (TextUtils.isEmpty(mCurrentVipInfo.getCard_point()) || Float.parseFloat(mCurrentVipInfo.getCard_point()) == 0) {
                    toastShort("积分为0，不能兑换");
                    return;
                }
                if (CURRENT_VIP_IS_CRM && TextUtils.isEmpty(mCurrentVipInfo.getCustomer_id())) {
                    toastShort("请先注册会员");
                    return;
                }
                if ("初始化|启用|挂失".equals(mCurrentVipInfo.getCard_state_name())) {
                    toastShort("挂失状态不可进行积分转储值!");
                    return;
                }
                if (mCurrentVipInfo.isCard_user_locked()) {
                    toastShort("锁卡状态不能转储值");
                    return;
                }
                if (!VipUserInfoCheckUtil.isEnrollShopDo(mCurrentVipInfo)) {
                    toastShort("非本门店卡无法操作");
                    return;
                }
                if (!VipUserInfoCheckUtil.isUserBranchNumCard(mCurrentVipInfo)) {
                    toastShort("本门店不能使用该卡类型");
                    return;
                }
                if (LibConfig.activeVipCardTypeBean == null) {
                    toastShort("找不到相应卡类型，请同步数据");
                    return;
                }
                if (!"-1".equals(LibConfig.activeVipCardTypeBean.getIsEnabled())) {
                    toastShort("卡类型未启用");
                    return;
                }
                if (!VipUserInfoCheckUtil.isCardTypeDeposit(mCurrentVipInfo)) {
                    toastShort("该卡类型不支持存款");
                    return;
                }
                if (!VipUtil.getInstance().getIsOverDate(mCurrentVipInfo.getCard_user_deadline(), mCurrentVipInfo.getCard_type())) {
                    toastShort("该卡已过期不能积分转储值");
                    return;
                }
                // Writes the member's points to the log file before the exchange dialog opens.
                LogToFileUtils.getInstance().write(mCurrentVipInfo.getPoint());
                // With an empty CardInputUsePrint, a phone lookup is redone when
                // ConsumeNotAllowPhone is "-1". Otherwise it is redone when CardSettleUsePhone is
                // "0".
                if (mVipCardConfig.getCardInputUsePrint()==null){
                    if(ADD_VIP_TYPE ==ADD_VIP_BY_BASE && addVipDialog.typeIn!= 2&&mVipCardConfig.getConsumeNotAllowPhone().equals("-1")){
                        starAddVip(ADD_VIP_BY_POINT_TO_MONEY);
                        return;
                    }
                }else if( ADD_VIP_TYPE ==ADD_VIP_BY_BASE && addVipDialog.typeIn!= 2&&"0".equals(mVipCardConfig.getCardSettleUsePhone())){
                    starAddVip(ADD_VIP_BY_POINT_TO_MONEY);
                    return;
                }
            }
            int point;
            float money;
            // The exchange rule comes from the CRM point rate, or for non-CRM from the card
            // configuration, where the point value is cast to int. Both values must be non-zero.
            // Example: point 100 and money 1 open the dialog, while a point value of 0.5 becomes 0
            // and gives the no-rule toast.
            if (CURRENT_VIP_IS_CRM) {
                VipCrmPointRate vipCrmPointRate = VipCrmPointRateImpl.getInstance().getBean();
                if (vipCrmPointRate == null) {
                    toastShort("当前没有设置兑换规则");
                    return;
                }
                point = vipCrmPointRate.getPoint_value();
                money = vipCrmPointRate.getMoney_value();
            } else {
                point = (int) LibConfig.vipCardConfig.getExchangePoint();
                money = LibConfig.vipCardConfig.getExchangeMoney();
            }
            if (point != 0 && money != 0) {
                if (CURRENT_VIP_IS_CRM) {
                    VipCrmPointToStrangeDialog vipPointToStrangePrint = new VipCrmPointToStrangeDialog(this, mCurrentVipInfo);
                    vipPointToStrangePrint.show();
                } else {
                    VipPointToStrangeDialog vipPointToStrangeDialog = new VipPointToStrangeDialog(this, mCurrentVipInfo);
                    vipPointToStrangeDialog.show();
                }
            } else {
                toastShort("当前没有设置兑换规则");
            }
        }
    }

    /**
     * 积分兑换
     */
    protected void PointExchange() {
        // Without a member, the point-exchange lookup starts. A reported-lost, locked or recycled
        // card is refused. The CRM dialog hands back the updated member through setVipUserInfo,
        // and the non-CRM dialog does not.
        if(mCurrentVipInfo != null){
            if("初始化|启用|挂失".equals(mCurrentVipInfo.getCard_state_name())){
                toastShort("挂失状态不可进行积分兑换!");
                return;
            }
            if (mCurrentVipInfo.isCard_user_locked()){
                toastShort("锁卡状态不可进行积分兑换!");
                return;
            }
            if (mCurrentVipInfo.getCard_state_name().equals("初始化|启用|回收")) {
                toastShort("该卡已回收");
                return;
            }
            if (CURRENT_VIP_IS_CRM) {
                VipCrmPointDialog vipCrmPointDialog = new VipCrmPointDialog(this, mCurrentVipInfo) {
                    @Override
                    public void callBack(VipUserInfo vipUserInfo) {
                        VipBaseFragment.this.setVipUserInfo(vipUserInfo);
                    }
                };
                vipCrmPointDialog.show();
            } else {
                VipPointDialog vipPointDialog = new VipPointDialog(this, mCurrentVipInfo);
                vipPointDialog.show();
            }
        } else {
            starAddVip(ADD_VIP_BY_POINT_TO_GOODS);
        }
    }

    /**
     * 回收卡
     */
    protected void jumpToRevokeCard(VipUserInfo vipUserInfo) {
        if (vipUserInfo == null) {
            starAddVip(ADD_VIP_BY_RECYCLING_CARD);
        } else {
            revoke(vipUserInfo);
        }
    }

    /**
     * Recycling checks the card's own state. ADD_VIP_TYPE is set first, so any re-lookup or reader
     * prompt raised below resumes recycling. Cards in the "初始化" state skip the enrolling-branch
     * check.
     */
    protected void revoke(VipUserInfo vipUserInfo) {
        ADD_VIP_TYPE = ADD_VIP_BY_RECYCLING_CARD;
        if (vipUserInfo.isCard_user_locked()){
            toastShort("锁卡状态不能回收");
            return;
        }
        if ("初始化|启用|挂失".equals(vipUserInfo.getCard_state_name())) {
            toastShort("挂失状态不能回收!");
            return;
        }
        if (!"初始化".equals(vipUserInfo.getCard_state_name()) && !VipUserInfoCheckUtil.isEnrollShopDo(vipUserInfo)) {
            toastShort("非本门店卡无法操作");
            return;
        }
        if (!VipUserInfoCheckUtil.isUserBranchNumCard(vipUserInfo)) {
            toastShort("本门店不能使用该卡类型");
            return;
        }
        if (LibConfig.activeVipCardTypeBean == null) {
            toastShort("找不到相应卡类型，请同步数据");
            return;
        }
        if (!"-1".equals(LibConfig.activeVipCardTypeBean.getIsEnabled())) {
            toastShort("卡类型未启用");
            return;
        }

        // When the lookup came from a physical card, that card must still be on the reader. No
        // read posts 2003, and a different physical number posts 2007. An already recycled card
        // whose chip still holds a printed number posts 2008, which offers to clear it.
        if (addVipDialog.cardInfo != null) {

            readCenterData =  ReadMachineConnectUtil.getInstance(getContext()).readFirstCard();
            if(readCenterData == null){
                Message message=new Message();
                message.what=2003;
                mHandler.sendMessage(message);
                return;
            }
            if(!addVipDialog.cardInfo.getPhysic_print_num().equals(readCenterData.getPhysic_print_num())){
                Message message=new Message();
                message.what=2007;
                mHandler.sendMessage(message);
                return;
            }
            if(vipUserInfo.getCard_state_name().equals("初始化|启用|回收")){
                //判断卡内是否有内容
                if(addVipDialog.cardInfo!=null && !TextUtils.isEmpty(addVipDialog.cardInfo.getPrint_num())){
                    Message message=new Message();
                    message.what=2008;
                    mHandler.sendMessage(message);
                    return;
                }
                toastShort("该卡已回收");
                return;
            }
        }

        // With RevokeNeedNoMoney "-1", any positive balance blocks recycling. Example: "12.50" is
        // refused, while "0" or an empty balance passes.
        if(vipUserInfo != null && mVipCardConfig.getRevokeNeedNoMoney().equals("-1") && !TextUtils.isEmpty(vipUserInfo.getCard_balance()) && Float.parseFloat(vipUserInfo.getCard_balance()) > 0 ){
            toastShort("卡内余额大于卡内最低金额不允许回收");
            return;
        }

        // For a lookup without a physical card, the recycled check runs here, because the reader
        // branch above did not run.
        if (vipUserInfo != null && addVipDialog.cardInfo == null) {
            if(vipUserInfo.getCard_state_name().equals("初始化|启用|回收")){
                toastShort("该卡已回收");
                return;
            }
        }

        // A member entered by phone may be sent through the lookup again, using the same flag
        // logic as setPswd.
        if (addVipDialog.typeIn == 1 && ADD_VIP_TYPE == ADD_VIP_BY_BASE){
            if(mVipCardConfig.getCardInputUsePrint() == null){
                if(mVipCardConfig.getConsumeNotAllowPhone().equals("-1")){
                    starAddVip(ADD_VIP_BY_RECYCLING_CARD);
                    return;
                }
            }else if("0".equals(mVipCardConfig.getCardInputUsePhone())){
                starAddVip(ADD_VIP_BY_RECYCLING_CARD);
                return;
            }
        }

        // All checks passed, so the recycle confirmation opens for this card number.
        revoke(vipUserInfo.getCard_user_num());
    }

    @CheckPrivilage(name = "老会员转卡", toastText = "老会员转卡")
    protected void old2new() {
        // The cast requires the concrete fragment to be a VipFragment, and any other subclass
        // throws ClassCastException here.
        vipOldToNewDialog = new VipOldToNewDialog((VipFragment) this);
        if (!vipOldToNewDialog.isShowing())
            vipOldToNewDialog.show();
    }

    /**
     * 续卡
     */
    protected void renewCard() {
        // The CRM renewal path checks the member level rank from VipCrmAmaLevelImpl. 0 counts as a
        // permanent membership, -99 asks for a data sync and -1 as unregistered, and a level that
        // cannot be bought is refused. The card path checks branch, loss, lock and recycled state
        // and a possible re-lookup.
        if (mCurrentVipInfo == null) {
            starAddVip(ADD_VIP_BY_RENEW_CARD);
        } else {
            if(CURRENT_VIP_IS_CRM && RENEW_TYPE == 1){
                if(TextUtils.isEmpty(mCurrentVipInfo.getCustomer_id())){
                    CustomToast.toastShort("请先注册会员");
                    return;
                }
                int i = VipCrmAmaLevelImpl.getInstance().getVipCrmAmaLevelRankById(mCurrentVipInfo.getLevel());
                if (i == 0){
                    CustomToast.toastShort("当前会员有效期为永久，不需要续费");
                    return;
                }else if(i ==-99){
                    CustomToast.toastShort("请先同步数据");
                    return;
                }else if (i == -1){
                    CustomToast.toastShort("非注册会员无法续费");
                    return;
                }
                VipCrmAmaLevel vipLevel = RetailPosManager.getVipLevel(mCurrentVipInfo.getLevel());
                if (vipLevel != null && !vipLevel.getNeed_pay()) {
                    toastShort("当前会员无法购买，不允许续费!");
                    return;
                }
            }else{
                if (!VipUserInfoCheckUtil.isUserBranchNumCard(mCurrentVipInfo)) {
                    toastShort("本门店不能使用该卡类型");
                    return;
                }
                if ("初始化|启用|挂失".equals(mCurrentVipInfo.getCard_state_name())) {
                    toastShort("挂失状态不能续卡");
                    return;
                }
                if (mCurrentVipInfo.isCard_user_locked()){
                    toastShort("锁卡状态不能续卡");
                    return;
                }
                if (mCurrentVipInfo.getCard_state_name().equals("初始化|启用|回收")) {
                    toastShort("该卡已回收");
                    return;
                }

                if (addVipDialog.typeIn == 1 && ADD_VIP_TYPE == ADD_VIP_BY_BASE){
                    if(mVipCardConfig.getCardInputUsePrint() == null){
                        if(addVipDialog.typeIn == 1 && mVipCardConfig.getConsumeNotAllowPhone().equals("-1")){
                            starAddVip(ADD_VIP_BY_RENEW_CARD);
                            return;
                        }
                    }else if(addVipDialog.typeIn == 1 && "0".equals(mVipCardConfig.getCardInputUsePhone())){
                        starAddVip(ADD_VIP_BY_RENEW_CARD);
                        return;
                    }
                }
            }

            // The CRM dialog reports the renewed member, which replaces the current one and
            // refreshes the CRM detail fragment. The card-renewal dialog instead returns the
            // chosen date, payment and amount to onNext.
            if(CURRENT_VIP_IS_CRM && RENEW_TYPE == 1){
                vipCrmRenewCardDialog = new VipRenewCrmCardDialog(this,mCurrentVipInfo);
                vipCrmRenewCardDialog.show();
                vipCrmRenewCardDialog.onSetVipFragmentSelect(new VipRenewCrmCardDialog.OnSelect() {
                    @Override
                    public void mSelect() {
                        setSelect(currentType);
                    }
                });
                vipCrmRenewCardDialog.setOnclick(new VipRenewCrmCardDialog.Callback() {
                    @Override
                    public void onCrmRenewOk(VipUserInfo vipUserInfo) {
                        CustomToast.toastShort("续费成功");
                        setSelect(currentType);
                        setVipUserInfo(vipUserInfo);
                        mVipCrmDetailFragment.setData(vipUserInfo);
                    }

                    @Override
                    public void onCrmRenewFail() {
                        CustomToast.toastShort("续费失败，请重试");
                    }
                });
            }else {
                vipRenewCardDialog = new VipRenewCardDialog(this);
                vipRenewCardDialog.show();
                vipRenewCardDialog.onSetVipFragmentSelect(new VipRenewCardDialog.OnSelect() {
                    @Override
                    public void mSelect() {
                        setSelect(currentType);
                    }
                });
                vipRenewCardDialog.setOnclick(new VipRenewCardDialog.Callback() {
                    @Override
                    public void onNext(String strTime, String strSend, String payType, String strPayPrice) {
                        // Any payment method other than online payment sends the renewal request
                        // at once. Online payment first takes payment through ShowPayBarDialog and
                        // sends the request only after onPayResultSuccess.
                        strPayType = payType;
                        if (!strPayType.equals("在线支付")) {
                            mLoading.show();
                            mVipRenewCardPre.vipRenewCardQuest(getRenewCardQuest(strTime, strSend, payType, strPayPrice,""));
                        } else {
                            // An empty price becomes "0", so the parse calls below do not fail on
                            // empty input.
                            String payPrice = strPayPrice;
                            if (TextUtils.isEmpty(payPrice)) {
                                payPrice = "0";
                            }
                            // A bizday-based key for the renewal payment order, built from the
                            // system book, branch, shift bizday and POS machine sequence.
                            KeyGeneratorBizday createRelatCardKG = KeyGeneratorBizdayImpl.getInstance()
                                    .createRelatCardKG(LibConfig.SYSTEM_BOOK, LibConfig.activeLoginBean.getBranch_num(), LibConfig.activeShiftTable.getShiftTableBizday(), "RELAT_CARD", LibConfig.activePosMachine.getPos_machine_sequence());
                            List<PayResultRequest.Items> array = new ArrayList<>();
                            PayResultRequest.Items i = new PayResultRequest.Items();
                            // A single payment item with the price in cents, rounded to the
                            // nearest cent. Example: "25.5" gives 2550 for both money and price.
                            i.setAmount(1.0f);
                            i.setItem_id("_RENEW_PAY");
                            i.setItem_name("续卡支付");
                            i.setMoney((int) Math.round(Double.parseDouble(payPrice) * 100));
                            i.setPrice((int) Math.round(Double.parseDouble(payPrice) * 100));
                            array.add(i);
                            ShowPayBarDialog showPayBarDialog = new ShowPayBarDialog(getContext(), createRelatCardKG, Float.parseFloat(payPrice), array, mCurrentVipInfo == null ? "" : mCurrentVipInfo.getCard_print_num(), "续卡");
                            showPayBarDialog.show();
                            showPayBarDialog.setOnPayResultListener(new ShowPayBarDialog.PayResultListener() {
                                @Override
                                public void onPayResultSuccess(PayResultBean bean) {
                                    mLoading.show();
                                    // The payment name from the result replaces the one chosen in
                                    // the dialog, and the order number becomes relat_card_pay_no.
                                    mVipRenewCardPre.vipRenewCardQuest(getRenewCardQuest(strTime, strSend, StringUtil.getFinalPayName(bean.getPay_type()), strPayPrice, bean.getOrder_no()));
                                }

                                @Override
                                public void onPayResultFailure() {
                                    CustomToast.toastShort("支付失败，请重新支付");
                                }

                                @Override
                                public void onCancelPay() {

                                }

                                @Override
                                public void onPayUnknown() {

                                }
                            });
                        }
                    }
                });
            }

        }
    }

    /**
     * 拼接续卡请求数据
     */
    protected String getRenewCardQuest(String strTime, String strSend, String payType, String strSum,String payNo) {
        // Builds the card-renewal request from the active branch and shift, the current member and
        // the dialog's choices. The account bank code for cash comes from RetailPosManager's
        // account bank. Other methods look it up by payment name.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("branch_num", LibConfig.activeBranch.getBranch_num());
            jsonObject.put("shift_table_num", LibConfig.activeShiftTable.getShiftTableNum());
            jsonObject.put("shift_table_bizday", LibConfig.activeShiftTable.getShiftTableBizday());
            jsonObject.put("card_user_num", mCurrentVipInfo.getCard_user_num());
            //续卡新日期
            jsonObject.put("relat_card_new_deadline", strTime);
            //营业员
            jsonObject.put("relat_card_operator", "" + LibConfig.activeAppUser.getApp_user_name());
            //支付方式
            jsonObject.put("relat_card_payment_type", strSend);
            //支付方式名
            jsonObject.put("relat_card_payment_type_name", payType);
            //金额
            jsonObject.put("relat_card_money", strSum);
            //收款方式代码
            String accountBankCode = null;
            if(payType.equals("现金")){
                accountBankCode = ""+RetailPosManager.getInstance().getAccountBank().getAccount_bank_num();
            }else{
                PayStyleToCashBank cashBank = PayStyleToCashBankImpl.getInstance().getBeanByName(payType);
                accountBankCode = cashBank==null?null:cashBank.getAccountBankCode();
            }
            // When no cash-bank mapping exists, accountBankCode is null, and org.json's put with a
            // null value removes the key, so account_bank_num is left out of the request.
            jsonObject.put("account_bank_num", accountBankCode);
            jsonObject.put("relat_card_pay_no",payNo);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * 发卡
     */
    public void sendCard() {
        // Sending a card to a loaded member reuses the member's phone. A member with no phone
        // makes the method return without a message. Lookups with VIP_FIND_TYPE 1 skip the loss
        // and lock checks. Confirming the prompt (where 10) opens the dialog's send step.
        if (mCurrentVipInfo == null) {
            starAddVip(ADD_VIP_BY_SEND_CARD);
        } else {
            if (mCurrentVipInfo == null || TextUtils.isEmpty(mCurrentVipInfo.getPhone())) {
                return;
            }
            if (Constant.VIP_FIND_TYPE != Constant.FIND_BY_PHONE) {
                if ("初始化|启用|挂失".equals(mCurrentVipInfo.getCard_state_name())) {
                    toastShort("挂失状态不能发卡");
                    return;
                }
                if (mCurrentVipInfo.isCard_user_locked()){
                    toastShort("锁卡状态不能发卡");
                    return;
                }
            }
            lossCardHint(R.mipmap.dialog_add_vip_not_found_title_question, "是否用当前会员手机号发卡？", false, "取消", 10);
        }

    }

    /**
     * 挂失
     */
    public void LossCard() {
        // Loss and undo-loss share this entry, and the card's state decides which runs. An enabled
        // card is reported lost and a lost card is restored. Any other state name does nothing
        // after the checks.
        if (mCurrentVipInfo == null) {
            starAddVip(ADD_VIP_BY_LOSS_CARD);
            return;
        } else {
            if (TextUtils.isEmpty(mCurrentVipInfo.getCard_print_num())) {
                toastShort("该会员没绑定储值卡，储值卡不能挂失");
                return;
            }
            if (mCurrentVipInfo.isCard_user_locked()) {
                toastShort("锁卡状态不能操作");
                return;
            }
            if (!VipUserInfoCheckUtil.isEnrollShopDo(mCurrentVipInfo)) {
                toastShort("非本门店卡无法操作");
                return;
            }
            if (!VipUserInfoCheckUtil.isUserBranchNumCard(mCurrentVipInfo)) {
                toastShort("本门店不能使用该卡类型");
                return;
            }
            if (LibConfig.activeVipCardTypeBean == null) {
                toastShort("找不到相应卡类型，请同步数据");
                return;
            }
            if (!"-1".equals(LibConfig.activeVipCardTypeBean.getIsEnabled())) {
                toastShort("卡类型未启用");
                return;
            }
            if(addVipDialog.typeIn != 2&&ADD_VIP_TYPE ==ADD_VIP_BY_BASE){
                if(mVipCardConfig.getCardInputUsePrint() == null){
                    if(addVipDialog.typeIn == 1 && mVipCardConfig.getConsumeNotAllowPhone().equals("-1")){
                        starAddVip(ADD_VIP_BY_LOSS_CARD);
                        return;
                    }
                }else if(addVipDialog.typeIn == 1 && "0".equals(mVipCardConfig.getCardInputUsePhone())){
                    starAddVip(ADD_VIP_BY_LOSS_CARD);
                    return;
                }
            }

        }

        if (mCurrentVipInfo.getCard_state_name().equals("初始化|启用")) {
            // For IC cards the loss prompt is local, and cancelling it clears the current member
            // through cancelVip. Other cards use lossCardHint with where 1, which sends the same
            // loss request.
            if(mCurrentVipInfo != null && "IC卡".equals(mCurrentVipInfo.getCard_user_type())){
                AddVipNotFoundDialog addVipNotFoundDialog = new AddVipNotFoundDialog(getContext(),R.mipmap.dialog_add_vip_not_found_title_question,"确定挂失该消费卡吗？挂失后此卡不能消费使用。","确定","取消");
                addVipNotFoundDialog.setOnClick(new AddVipNotFoundDialog.onClick() {
                    @Override
                    public void onNext() {
                        addVipNotFoundDialog.dismiss();
                        String lossCardJson = RetailPosManager.getInstance().getLossCardJson(mCurrentVipInfo.getCard_user_num());
                        mLoading.show();
                        mPresentLoss.lossCardQuest(lossCardJson);
                    }

                    @Override
                    public void onCancel() {
                        addVipNotFoundDialog.dismiss();
                        cancelVip();
                    }
                });
                addVipNotFoundDialog.show();
            }else{
                lossCardHint(R.mipmap.dialog_add_vip_not_found_title_question, "确定挂失该消费卡吗？挂失后此卡不能消费使用。", false, "取消", 1);
            }
        } else if (mCurrentVipInfo.getCard_state_name().equals("初始化|启用|挂失")) {
            // With a card phone and UnLossCardNeedSmsCheck "-1", a verification code is sent and
            // the code dialog opens. Without them, a plain confirmation (where 6) sends the
            // undo-loss request.
            if (!TextUtils.isEmpty(mCurrentVipInfo.getCard_phone()) && mVipCardConfig.getUnLossCardNeedSmsCheck().equals("-1")) {
                // Type 1 puts the code in front of the message text and sets template id "3" with
                // parameter "1".
                String sendSMSJson = getSendSMSJson(1, "3", "1", "为您的验证码，请于5分钟内填写。如非本人操作，请忽略本短信。");
                mPresmsendPre.sendSMSQuest(sendSMSJson);
                UnLossSendMessageDialog(1);
            } else {
                lossCardHint(R.mipmap.dialog_add_vip_not_found_title_question, "请确认是否解挂?", false, "取消", 6);
            }
        }

    }

    /**
     * Clears the member and empties the detail fragment that matches the CRM mode and the subclass
     * view. The other fragment is left as it is.
     */
    public void cancelVip() {
        mCurrentVipInfo = null;
        if (CURRENT_VIP_IS_CRM) {
            mVipCrmDetailFragment.setData(null);
        } else {
            mVipDetailFragment.setData(null);
        }
        initViewData(null);
    }

    /**
     * Called after an undo-loss succeeds. IC-card members are dropped after a notice. Other
     * members get the enabled state locally, the detail view is refreshed, and the button text
     * switches back to loss.
     */
    protected void onUnLossSuccessful() {
        mLoading.dismiss();
        if(mCurrentVipInfo != null && "IC卡".equals(mCurrentVipInfo.getCard_user_type())){
            AddVipNotFoundDialog addVipNotFoundDialog = new AddVipNotFoundDialog(getContext(),R.mipmap.dialog_add_vip_not_found_title_success,"会员卡"+mCurrentVipInfo.getCard_print_num()+"解挂成功！","确定","");
            addVipNotFoundDialog.setOnClick(new AddVipNotFoundDialog.onClick() {
                @Override
                public void onNext() {
                    addVipNotFoundDialog.dismiss();
                }

                @Override
                public void onCancel() {
                }
            });
            addVipNotFoundDialog.show();
            cancelVip();
        } else {
            resetLossText( "挂失");
            mCurrentVipInfo.setCard_state_name("初始化|启用");
            if (CURRENT_VIP_IS_CRM) {
                mVipCrmDetailFragment.setData(mCurrentVipInfo);
            } else {
                mVipDetailFragment.setData(mCurrentVipInfo);
            }
            // If the member held in GlobalDataHelper is the same customer (CRM) or card number
            // (non-CRM), it is flagged with setCardStateChange(true).
            if(RetailPosManager.isOpenCrm()){
                if(GlobalDataHelper.getInstance().getVipUserInfo()!=null && !TextUtils.isEmpty(GlobalDataHelper.getInstance().getVipUserInfo().getCustomer_id()) && !TextUtils.isEmpty(mCurrentVipInfo.getCustomer_id())){
                    if(GlobalDataHelper.getInstance().getVipUserInfo().getCustomer_id().equals(mCurrentVipInfo.getCustomer_id())){
                        GlobalDataHelper.getInstance().getVipUserInfo().setCardStateChange(true);
                    }
                }
            }else{
                if(GlobalDataHelper.getInstance().getVipUserInfo()!=null && !TextUtils.isEmpty(GlobalDataHelper.getInstance().getVipUserInfo().getCard_user_num())&& !TextUtils.isEmpty(mCurrentVipInfo.getCard_user_num())){
                    if(GlobalDataHelper.getInstance().getVipUserInfo().getCard_user_num().equals(mCurrentVipInfo.getCard_user_num())){
                        GlobalDataHelper.getInstance().getVipUserInfo().setCardStateChange(true);
                    }
                }
            }
            setSelect(currentType);
            // Removes the cached SMS code for this card, so the next undo-loss sends a fresh code.
            for (int i = 0; i < LibConfig.FoundVipUserInfoList.size(); i++) {
                if (!TextUtils.isEmpty(LibConfig.FoundVipUserInfoList.get(i).get(mCurrentVipInfo.getCard_user_num()))) {
                    LibConfig.FoundVipUserInfoList.remove(LibConfig.FoundVipUserInfoList.get(i));
                    i--;
                }
            }
            // where 4 has no confirm action, so this prompt only informs.
            lossCardHint(R.mipmap.dialog_add_vip_not_found_title_success, "会员卡" + mCurrentVipInfo.getCard_print_num() + "解挂成功！", false, "取消", 4);
        }
    }

    /**
     * 存款
     */
    public void strange() {
        // The deposit checks run in order. After them, a member entered by phone may be sent
        // through the lookup again, and the lookup dialog's StrangeCard opens the deposit step.
        if(mCurrentVipInfo!=null){
            if(TextUtils.isEmpty(mCurrentVipInfo.getCard_print_num())){
                toastShort("请先绑定储值卡");
                return;
            }
            if (LibConfig.activeVipCardTypeBean == null) {
                toastShort("找不到相应卡类型，请同步数据");
                return;
            }
            if (!"-1".equals(LibConfig.activeVipCardTypeBean.getIsEnabled())) {
                toastShort("卡类型未启用");
                return;
            }
            if (!VipUserInfoCheckUtil.isEnrollShopDo(mCurrentVipInfo)) {
                toastShort("非本门店卡无法储值");
                return;
            }
            if (!VipUserInfoCheckUtil.isUserBranchNumCard(mCurrentVipInfo)) {
                toastShort("本门店不能使用该卡类型");
                return;
            }
            if(!VipUserInfoCheckUtil.isCardTypeValid(mCurrentVipInfo)){
                toastShort("卡类型不存在或者未启用");
                return;
            }
            if(!VipUserInfoCheckUtil.isCardTypeDeposit(mCurrentVipInfo)){
                toastShort("该卡类型不支持存款");
                return;
            }
            if (!VipUtil.getInstance().getIsOverDate(mCurrentVipInfo.getCard_user_deadline(), mCurrentVipInfo.getCard_type())){
                toastShort("该卡已过期不能储值");
                return;
            }
            if("初始化|启用|挂失".equals(mCurrentVipInfo.getCard_state_name())){
                toastShort("挂失状态不能储值");
                return;
            }
            if(mCurrentVipInfo.isCard_user_locked()){
                toastShort("锁卡状态不能储值");
                return;
            }
            if(mCurrentVipInfo.getCard_state_name().equals("初始化|启用|回收")){
                toastShort("该卡已回收");
                return;
            }
            // typeIn 2 is treated as already verified and never forces a re-lookup. Only phone
            // entry (typeIn 1) is checked against the configuration flags.
            if(ADD_VIP_TYPE == ADD_VIP_BY_BASE && addVipDialog.typeIn != 2){
                if(mVipCardConfig.getCardInputUsePrint() == null){
                    if(addVipDialog.typeIn == 1  && mVipCardConfig.getConsumeNotAllowPhone().equals("-1")){
                        starAddVip(ADD_VIP_BY_DEPOSIT_MONEY);
                        return;
                    }
                }else if(addVipDialog.typeIn == 1  && mVipCardConfig.getCardInputUsePrint() != null && "0".equals(mVipCardConfig.getCardInputUsePhone())){
                    starAddVip(ADD_VIP_BY_DEPOSIT_MONEY);
                    return;
                }
            }
        }

        if (mCurrentVipInfo == null) {
            starAddVip(ADD_VIP_BY_DEPOSIT_MONEY);
        } else {
            addVipDialog.StrangeCard(mCurrentVipInfo);
        }
    }

    /**
     * 提示弹窗，where 标识确认后执行的操作
     */
    protected void lossCardHint(int type, String address, boolean b, String cardUserNum, final int where) {
        if (addVipNotFoundDialog != null && addVipNotFoundDialog.isShowing()) {
            addVipNotFoundDialog.dismiss();
        }
        String choice;
        // Only the actionable prompts get a cancel button. Example: where 8 shows confirm and
        // cancel, while where 5 (replacement done) shows confirm only.
        if(where == 1 || where == 3 || where == 6 || where == 7 || where == 8 || where == 10 || where == ADD_VIP_BY_BIND_CARD){
            choice = "取消";
        }else{
            choice = "";
        }
        // Drops replaced-card cache entries keyed by the current card number before the prompt is
        // shown.
        if (mCurrentVipInfo != null) {
            if (LibConfig.FoundVipUserInfoReplaceCardList != null && LibConfig.FoundVipUserInfoReplaceCardList.size() > 0)
                for (int i = 0; i < LibConfig.FoundVipUserInfoReplaceCardList.size(); i++) {
                    if (!TextUtils.isEmpty(LibConfig.FoundVipUserInfoReplaceCardList.get(i).get(mCurrentVipInfo.getCard_user_num()))) {
                        LibConfig.FoundVipUserInfoReplaceCardList.remove(i);
                        i--;
                    }
                }
        }
        addVipNotFoundDialog = new AddVipNotFoundDialog(getContext(), type, address, "确定", choice);
        addVipNotFoundDialog.setCanceledOnTouchOutside(false);
        addVipNotFoundDialog.setOnClick(new AddVipNotFoundDialog.onClick() {
            @Override
            public void onNext() {
                addVipNotFoundDialog.dismiss();
                if (where == 1) {
                    String lossCardJson = RetailPosManager.getInstance().getLossCardJson(mCurrentVipInfo.getCard_user_num());
                    mLoading.show();
                    mPresentLoss.lossCardQuest(lossCardJson);
                } else if (where == 6) {
                    String lossCardJson = RetailPosManager.getInstance().getLossCardJson(mCurrentVipInfo.getCard_user_num());
                    mLoading.show();
                    mPresentLoss.unLossCardQuest(lossCardJson);
                } else if (where == 7) {
                    revoke(cardUserNum);
                } else if(where == 8){
                    // Each reader attempt runs init, then read, then the recycle write. A failed
                    // write is reported as 2001 while fewer than three attempts have been made,
                    // and as 2005 on the third, which resets the counter. Both prompts come back
                    // here with where 8. A successful write resets the counter to 0 and posts
                    // 2001 with true.
                    writeCardTimes ++;
                    boolean initCard = ReadMachineConnectUtil.getInstance(getContext()).initCard();//初始化指令
                    Message message=new Message();
                    if(initCard){
                        CenterData centerData=ReadMachineConnectUtil.getInstance(getContext()).readCard();//读卡指令
                        if(centerData!=null){
                            boolean IsWriteCard=ReadMachineConnectUtil.getInstance(getContext()).revokeCardWrite();
                            if(!IsWriteCard && writeCardTimes < 3){
                                message.what=2001;
                                message.obj=IsWriteCard;
                                mHandler.sendMessage(message);
                            }else if(!IsWriteCard && writeCardTimes >= 3){
                                writeCardTimes = 0;
                                message.what=2005;
                                mHandler.sendMessage(message);
                            }else{
                                writeCardTimes = 0;
                                message.what=2001;
                                message.obj=IsWriteCard;
                                mHandler.sendMessage(message);
                            }
                        }else{
                            //卡内信息为空
                            message.what=2003;
                            mHandler.sendMessage(message);
                        }
                    }else{
                        //连接读卡器指令失败
                        message.what=2004;
                        mHandler.sendMessage(message);
                    }
                } else if(where == 9){
                    // Reopens the lookup for the pending operation unless this prompt was the
                    // recycle-success notice, and only when the lookup dialog is not already open.
                    if(!"卡回收成功".equals(address)){
                        if(addVipDialog != null && !addVipDialog.isShowing()){
                            starAddVip(ADD_VIP_TYPE);
                        }
                    }

                } else if(where == 10){
                    // Passes the member's phone to the lookup dialog as the number to search, then
                    // opens its send-card step.
                    addVipDialog.stringFindByNum = mCurrentVipInfo.getPhone();
                    addVipDialog.sendDialog(mCurrentVipInfo, where);
                }else if(where == ADD_VIP_BY_BIND_CARD){
                    CrmVipBindCard();
                }
            }

            @Override
            public void onCancel() {
                addVipNotFoundDialog.dismiss();
                // Cancelling an IC loss or undo-loss prompt drops the member, as the IC loss
                // dialog in LossCard does.
                if ((where == 6 || where == 1) && mCurrentVipInfo != null && "IC卡".equals(mCurrentVipInfo.getCard_user_type())){
                    cancelVip();
                }
                setSelect(currentType);
            }
        });
        addVipNotFoundDialog.show();
    }

    /**
     * 短信验证码校验
     * @param type 1 解挂 2 储值转卡券
     */
    protected void UnLossSendMessageDialog(final int type) {

        // Compares the entered code with mMessageCode. On a match it drops the cached code and
        // runs the action. Type 1 sends the undo-loss request. Type 2 opens stored value to
        // coupons and sets typeIn to 2, so that flow does not ask for a new lookup. A mismatch
        // keeps the dialog open with a toast.
        VipMessageCheckDialog vipMessageCheckDialog = new VipMessageCheckDialog(getContext(), "验证码输入");
        vipMessageCheckDialog.show();
        vipMessageCheckDialog.setOnCallBack(new VipMessageCheckDialog.onCallBack() {
            @Override
            public void onCancel() {
                setSelect(currentType);
            }

            @Override
            public void onCommit(String code) {
                mSMSCode = code;
                if (mSMSCode.equals(mMessageCode)) {
                    for (int i = 0; i < LibConfig.FoundVipUserInfoList.size(); i++) {
                        if (!TextUtils.isEmpty(LibConfig.FoundVipUserInfoList.get(i).get(mCurrentVipInfo.getCard_user_num()))) {
                            LibConfig.FoundVipUserInfoList.get(i).remove(mCurrentVipInfo.getCard_user_num());
                            LibConfig.FoundVipUserInfoList.remove(i);
                            mMessageCode = null;
                            break;
                        }
                    }
                    if(type == 1){
                        String lossCardJson = RetailPosManager.getInstance().getLossCardJson(mCurrentVipInfo.getCard_user_num());
                        mPresentLoss.unLossCardQuest(lossCardJson);
                    }else if(type == 2){
                        Strange2Ticket((BaseActivity) getContext(), mCurrentVipInfo);
                        addVipDialog.typeIn = 2;
                        mMegChecked = 1;
                    }
                    vipMessageCheckDialog.dismiss();
                } else {
                    toastShort("验证码不对，请重新输入");
                }

            }

        });
        vipMessageCheckDialog.onSetVipFragmentSelect(new VipMessageCheckDialog.OnSelect() {
            @Override
            public void mSelect() {
                setSelect(currentType);
            }
        });
    }

    /**
     * Builds the SMS request for the current member's card phone. A code already cached for this
     * card number in LibConfig.FoundVipUserInfoList is reused, so repeated sends carry the same
     * code. Otherwise a new code is cached under that number.
     */
    protected String getSendSMSJson(int type, String send, String sendType, String msg) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("branch_num", LibConfig.activeBranch.getBranch_num());
            jsonObject.put("sms_send_number", mCurrentVipInfo.getCard_phone());
            jsonObject.put("sms_send_customer", TextUtils.isEmpty(mCurrentVipInfo.getCard_user_cust_name()) ? mCurrentVipInfo.getCard_phone() : mCurrentVipInfo.getCard_user_cust_name());
            if (LibConfig.FoundVipUserInfoList == null) {
                LibConfig.FoundVipUserInfoList = new ArrayList<>();
            }
            for (int i = 0; i < LibConfig.FoundVipUserInfoList.size(); i++) {
                if (!TextUtils.isEmpty(LibConfig.FoundVipUserInfoList.get(i).get(mCurrentVipInfo.getCard_user_num()))) {
                    mMessageCode = LibConfig.FoundVipUserInfoList.get(i).get(mCurrentVipInfo.getCard_user_num());
                }
            }
            // nextInt(9000) returns 0 to 8999, so adding 1000 always gives four digits. Example: 0
            // gives "1000" and 8999 gives "9999".
            if (mMessageCode == null) {
                // 四位验证码 1000-9999
                mMessageCode = (new SecureRandom().nextInt(9000) + 1000) + "";
                Map<String, String> map = new HashMap<>();
                map.put(mCurrentVipInfo.getCard_user_num(), mMessageCode);
                LibConfig.FoundVipUserInfoList.add(map);
            }
            // Only type 1 puts the code into the message and fills the template fields. Other
            // types send msg alone with empty template values.
            jsonObject.put("sms_send_context", type == 1 ? mMessageCode + msg : msg);
            jsonObject.put("sms_send_group", "会员卡");
            jsonObject.put("sms_send_type", "1");
            jsonObject.put("sms_send_date", TimeUtil.getInstance().dateToString(TimeUtil.getInstance().getNowDate(), "yyyy-MM-dd HH:mm:ss"));
            jsonObject.put("sms_send_operator", LibConfig.activeAppUser.getApp_user_name());
            jsonObject.put("mould_id", type == 1 ? send : "");
            jsonObject.put("sms_send_mould_params", type == 1 ? sendType : "");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * 储值转卡券
     */
    protected void Strange2Ticket(BaseActivity activity, VipUserInfo vipInfo) {
        // Refuses reported-lost, expired, locked, other-branch or disabled-type cards and empty or
        // non-positive balances. A phone entry with ConsumeNotAllowPhone "-1" is looked up again.
        if (mCurrentVipInfo == null) {
            starAddVip(ADD_VIP_BY_MONEY_TO_COUPONS);
            return ;
        }else {
            if("初始化|启用|挂失".equals(mCurrentVipInfo.getCard_state_name())){
                toastShort("挂失状态不能储值兑换！");
                return ;
            }
            if(!VipUtil.getInstance().getIsOverDate(mCurrentVipInfo.getCard_user_deadline(),mCurrentVipInfo.getCard_type())){
                toastShort("该卡已过期不能储值兑换");
                return ;
            }
            if(mCurrentVipInfo.isCard_user_locked()){
                toastShort("锁卡状态不能储值兑换！");
                return ;
            }
            if (!VipUserInfoCheckUtil.isEnrollShopDo(mCurrentVipInfo)) {
                toastShort("非本门店卡无法操作");
                return;
            }
            if (!VipUserInfoCheckUtil.isUserBranchNumCard(mCurrentVipInfo)) {
                toastShort("本门店不能使用该卡类型");
                return;
            }
            if (LibConfig.activeVipCardTypeBean == null) {
                toastShort("找不到相应卡类型，请同步数据");
                return;
            }
            if (!"-1".equals(LibConfig.activeVipCardTypeBean.getIsEnabled())) {
                toastShort("卡类型未启用");
                return;
            }
            if(TextUtils.isEmpty(mCurrentVipInfo.getCard_balance()) || Float.parseFloat(mCurrentVipInfo.getCard_balance()) <= 0){
                toastShort("金额不足，不能兑换");
                return;
            }

            if(ADD_VIP_TYPE == ADD_VIP_BY_BASE && addVipDialog.typeIn == 1){
                if(mVipCardConfig.getConsumeNotAllowPhone().equals("-1")){
                    starAddVip(ADD_VIP_BY_MONEY_TO_COUPONS);
                    return;
                }
            }
            VipTicket2StrangeDialog vipTicket2StrangeDialog = new VipTicket2StrangeDialog(activity, mCurrentVipInfo) {
                @Override
                public void Exchange(TicketSendDetail ticketSendDetail, float RealStrange, float PresentStrange) {
                    PrintUtil.printStrange2Ticket(vipInfo, ticketSendDetail, "");
                    // Local balances are adjusted from vipInfo's values after printing. Example:
                    // balance "100" and RealStrange 30 give "70.0". The present money also drops
                    // by PresentStrange.
                    VipBaseFragment.this.mCurrentVipInfo.setCard_balance(String.valueOf(Float.parseFloat(vipInfo.getCard_balance()) - RealStrange));
                    VipBaseFragment.this.mCurrentVipInfo.setCard_balance_present_money(vipInfo.getCard_balance_present_money() - PresentStrange);
                }
            };
            vipTicket2StrangeDialog.show();
        }
    }

    /**
     * 绑定会员卡
     */
    protected void CrmVipBindCard() {
        // Binding needs a registered customer with an unexpired card that has a printed number.
        // Lookups with VIP_FIND_TYPE 2 go straight to the bind dialog, and others may ask for the
        // card password first.
        if (mCurrentVipInfo == null) {
            starAddVip(ADD_VIP_BY_BIND_CARD);
        } else {
            if (TextUtils.isEmpty(mCurrentVipInfo.getCustomer_id())) {
                CustomToast.toastShort("请先注册会员");
                return;
            }
            if (!VipUtil.getInstance().getIsOverDate(mCurrentVipInfo.getCard_user_deadline(), mCurrentVipInfo.getCard_type())) {
                toastShort("该卡已过期");
                return;
            }
            if (TextUtils.isEmpty(mCurrentVipInfo.getCard_print_num())) {
                toastShort("当前会员没有储值卡，不允许换绑");
                return;
            }
            EvtLog.e("录入方式"+Constant.VIP_FIND_TYPE);
            if (Constant.VIP_FIND_TYPE == 2) {
                toBindCard();
            } else {
                bindCard(mCurrentVipInfo);
            }
        }
    }

    private void bindCard(VipUserInfo vipUserInfo) {
        // Uses the per-member password flag from getmPasswordChecked, not this fragment's
        // mPasswordChecked. A correct password sets it to 1, so the same member is not asked
        // again.
        if (!TextUtils.isEmpty(vipUserInfo.getCard_user_password()) && vipUserInfo.getmPasswordChecked() == -1) {
            showCheckPasswordDialog(getContext(), vipUserInfo);
        } else {
            toBindCard();
        }
    }

    private void showCheckPasswordDialog(Context context, VipUserInfo vipUserInfo) {
        VIPNewCardCheckPasswordDialog vipNewCardCheckPasswordDialog = new VIPNewCardCheckPasswordDialog(context, vipUserInfo);
        vipNewCardCheckPasswordDialog.onClickListen(new VIPNewCardCheckPasswordDialog.OnClick() {
            @Override
            public void onCommit(boolean bool) {
                if (bool) {
                    vipUserInfo.setmPasswordChecked(1);
                    toBindCard();
                } else {
                    CustomToast.toastShort("密码不对，请重新输入");
                }
            }

            @Override
            public void onCancel() {
            }
        });
        vipNewCardCheckPasswordDialog.show();
    }

    /**
     * A successfully bound card is added to mCurrentVipInfoList, which is created if needed, so
     * switchCrmCard can offer it, and it becomes the current member.
     */
    private void toBindCard() {
        new VipBindCardDialog((BaseActivity) getActivity(), mCurrentVipInfo.getPhone(), mCurrentVipInfo) {
            @Override
            public void BindCardOKCallBack(VipUserInfo vipUserInfo) {
                if(mCurrentVipInfoList !=null && mCurrentVipInfoList.size()!=0){
                    mCurrentVipInfoList.add(vipUserInfo);
                }else{
                    if(mCurrentVipInfoList==null){
                        mCurrentVipInfoList = new ArrayList<>();
                    }
                    mCurrentVipInfoList.add(vipUserInfo);
                }
                VipBaseFragment.this.setVipUserInfo(vipUserInfo);
            }
        }.show();
    }

    /**
     * 换卡
     */
    protected void CardManger() {
        if (mCurrentVipInfo == null) {
            starAddVip(ADD_VIP_BY_REPLACE_CARD);
        } else {
            // When LibConfig.activeVipCardTypeBean is null, this validation block is skipped
            // entirely and the management dialog opens at once.
            if(mCurrentVipInfo != null && LibConfig.activeVipCardTypeBean != null){
                if(mCurrentVipInfo.isCard_user_locked()){
                    toastShort("锁卡状态不能换卡");
                    return;
                }
                if (mCurrentVipInfo.getCard_state_name().contains("回收")){
                    toastShort("该卡已回收");
                    return ;
                }
                if (!VipUserInfoCheckUtil.isEnrollShopDo(mCurrentVipInfo)){
                    toastShort("非本门店卡无法操作");
                    return ;
                }
                if (!VipUserInfoCheckUtil.isUserBranchNumCard(mCurrentVipInfo)){
                    toastShort("本门店不能使用该卡类型");
                    return ;
                }
                if (LibConfig.activeVipCardTypeBean == null) {
                    toastShort("找不到相应卡类型，请同步数据");
                    return;
                }
                if (!"-1".equals(LibConfig.activeVipCardTypeBean.getIsEnabled())) {
                    toastShort("卡类型未启用");
                    return;
                }
                if (ADD_VIP_TYPE == ADD_VIP_BY_BASE && addVipDialog.typeIn != 2){
                    if(mVipCardConfig.getCardInputUsePrint() == null){
                        if(addVipDialog.typeIn == 1  && mVipCardConfig.getConsumeNotAllowPhone().equals("-1")){
                            starAddVip(ADD_VIP_BY_REPLACE_CARD);
                            return;
                        }
                    }else if(addVipDialog.typeIn == 1 && mVipCardConfig.getCardInputUsePrint() != null && "0".equals(mVipCardConfig.getCardInputUsePhone())){
                        starAddVip(ADD_VIP_BY_REPLACE_CARD);
                        return;
                    }
                }
            }
            vipCardManageDialog = new VipCardManageDialog(this);
            vipCardManageDialog.show();
            vipCardManageDialog.OnCallBackListener(new VipCardManageDialog.CallBack() {
                @Override
                public void changeCardSuccess(VipUserInfo vipUserInfo) {
                    // After a replacement the new card becomes the current member and its detail
                    // view is refreshed. For IC cards the card on the reader must carry the new
                    // printed number before the IC-to-electronic request is sent. Its result
                    // arrives in onSwitchOk or onSwitchFail.
                    vipCardManageDialog.dismiss();
                    setSelect(currentType);
                    setVipUserInfo(vipUserInfo);
                    if (CURRENT_VIP_IS_CRM) {
                        mVipCrmDetailFragment.setData(vipUserInfo);
                    } else {
                        mVipDetailFragment.setData(vipUserInfo);
                    }
                    LogToFileUtils.getInstance().write("changeCardSuccess:= 换卡成功" + vipUserInfo.getCard_user_num());
                    lossCardHint(R.mipmap.dialog_add_vip_not_found_title_success, "会员卡" + vipUserInfo.getCard_print_num() + "换卡成功！", false, "取消", 5);
                    if(mCurrentVipInfo!=null && "IC卡".equals(mCurrentVipInfo.getCard_user_type())){
                        CenterData centerData = ReadMachineConnectUtil.getInstance(getContext()).readCard();
                        if(centerData != null){
                            if(!vipUserInfo.getCard_print_num().equals(centerData.getPrint_num())){
                                CustomToast.toastShort("请放置正确卡");
                                return;
                            }
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("branch_num",LibConfig.activeLoginBean.getBranch_num());
                                jsonObject.put("card_balance",vipUserInfo.getCard_balance());
                                jsonObject.put("card_storage",vipUserInfo.getCard_user_type());
                                jsonObject.put("card_user_num",vipUserInfo.getCard_user_num());
                                jsonObject.put("card_user_physical_num",centerData.getPhysic_print_num());
                                jsonObject.put("card_user_printed_num",vipUserInfo.getCard_print_num());
                                jsonObject.put("operater",LibConfig.activeShiftTable.getShiftTableUserName());

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            ic2ElectricCardPre.IC2ElectricCard(jsonObject.toString());
                        }else{
                            CustomToast.toastShort("请放置卡");
                            return;
                        }
                    }
                }

                @Override
                public void changeCardFailure() {
                    toastShort("changeCardFailure");
                    vipCardManageDialog.dismiss();
                    if (mCurrentVipInfo != null && "IC卡".equals(mCurrentVipInfo.getCard_user_type())) {
                        cancelVip();
                    }
                }

                @Override
                public void lossCardSuccess() {
                    // For an IC card a one-button notice is shown and the member is dropped.
                    // Otherwise the state becomes the reported-loss name locally, the button text
                    // switches to undo-loss, and the where-2 prompt only informs.
                    vipCardManageDialog.dismiss();
                    setSelect(currentType);
                    LogToFileUtils.getInstance().write("lossCardSuccess:= 挂失成功" + mCurrentVipInfo.getCard_user_num());
                    if(mCurrentVipInfo != null && "IC卡".equals(mCurrentVipInfo.getCard_user_type())){
                        AddVipNotFoundDialog addVipNotFoundDialog = new AddVipNotFoundDialog(getContext(), R.mipmap.dialog_add_vip_not_found_title_success, "会员卡" + mCurrentVipInfo.getCard_print_num() + "挂失成功！", "确定", "");
                        addVipNotFoundDialog.setOnClick(new AddVipNotFoundDialog.onClick() {
                            @Override
                            public void onNext() {
                                addVipNotFoundDialog.dismiss();
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                        addVipNotFoundDialog.show();
                        cancelVip();
                    }else{
                        mCurrentVipInfo.setCard_state_name("初始化|启用|挂失");
                        if (CURRENT_VIP_IS_CRM) {
                            mVipCrmDetailFragment.setData(mCurrentVipInfo);
                        } else {
                            mVipDetailFragment.setData(mCurrentVipInfo);
                        }
                        resetLossText( "解挂");
                        lossCardHint(R.mipmap.dialog_add_vip_not_found_title_success, "会员卡 " + mCurrentVipInfo.getCard_print_num() + "挂失成功！", false,"取消", 2);
                    }

                }

                @Override
                public void lossCardFailure() { //挂失失败
                    toastShort("挂失失败");
                    vipCardManageDialog.dismiss();
                    if(mCurrentVipInfo != null && "IC卡".equals(mCurrentVipInfo.getCard_user_type())){
                        AddVipNotFoundDialog addVipNotFoundDialog = new AddVipNotFoundDialog(getContext(),R.mipmap.dialog_add_vip_not_found_title_question,"会员卡"+mCurrentVipInfo.getCard_print_num()+"挂失失败！","确定","");
                        addVipNotFoundDialog.setOnClick(new AddVipNotFoundDialog.onClick() {
                            @Override
                            public void onNext() {
                                addVipNotFoundDialog.dismiss();
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                        addVipNotFoundDialog.show();
                        cancelVip();
                    }
                }

                @Override
                public void unLossCardSuccess() {
                    // Undo-loss success goes through onUnLossSuccessful, which handles both IC and
                    // other cards.
                    vipCardManageDialog.dismiss();
                    LogToFileUtils.getInstance().write("lossCardSuccess:= 解挂成功" + mCurrentVipInfo.getCard_user_num());
                    onUnLossSuccessful();
                }

                @Override
                public void unLossCardFailure() { //解挂失败
                    toastShort("解挂失败");
                    if(mCurrentVipInfo != null && "IC卡".equals(mCurrentVipInfo.getCard_user_type())){
                        cancelVip();
                    }
                    vipCardManageDialog.dismiss();
                }
            });
            vipCardManageDialog.onSetVipFragmentSelect(new VipCardManageDialog.OnSelect() {
                @Override
                public void mSelect() {
                    setSelect(currentType);
                }

                @Override
                public void onCancel() {
                    if(mCurrentVipInfo != null && "IC卡".equals(mCurrentVipInfo.getCard_user_type())){
                        cancelVip();
                    }
                    setSelect(currentType);
                }
            });
        }
    }

    /**
     * Without CRM, VIP_FIND_TYPE is set to 4 before the member is searched again by printed
     * number. The fresh result comes back through the lookup dialog's presenter. Members without a
     * printed number are not refreshed.
     */
    public void refreshVipUser() {
        if (!CURRENT_VIP_IS_CRM) {
            Constant.VIP_FIND_TYPE = 4;
        }
        if (addVipDialog != null && mCurrentVipInfo != null&&addVipDialog.addVipDialogPre!=null) {
            if(!TextUtils.isEmpty(mCurrentVipInfo.getCard_print_num())){
                addVipDialog.addVipDialogPre.findVipByPrintNum(mCurrentVipInfo.getCard_print_num(),CURRENT_VIP_IS_CRM);
            }
        }
    }

    /**
     * Shows the recycle confirmation. When PosReturnCardForceReason is "-1", a reason must be
     * chosen, and the dialog stays open until one is.
     */
    private void revoke(String cardUserNum) {
        if (revokeDialog != null && revokeDialog.isShowing()) {
            revokeDialog.dismiss();
        }
        revokeDialog = new RevokeDialog(getContext(), R.mipmap.dialog_add_vip_not_found_title_question, "确定回收该消费卡吗？回收后此卡不能使用。", "确定", "取消");
        revokeDialog.setCanceledOnTouchOutside(false);
        revokeDialog.setOnClick(new AddVipNotFoundDialog.onClick() {
            @Override
            public void onNext() {
                String reason = revokeDialog.getReturnReason();
                if(mVipCardConfig.getPosReturnCardForceReason().equals("-1") && TextUtils.isEmpty(reason)){
                    CustomToast.toastShort("请选择卡回收原因");
                    return;
                }
                revokeDialog.dismiss();
                // If the card read by the lookup does not match the member's printed number, or
                // the reader's physical number differs, onRevokeOk(true) is called without a
                // server request. Only a matching card sends the recycle request, with the shift
                // and reason.
                if(addVipDialog!=null && addVipDialog.cardInfo != null && mCurrentVipInfo!=null){
                    if(!addVipDialog.cardInfo.getPrint_num().equals(mCurrentVipInfo.getCard_print_num())){
                        onRevokeOk(true);
                    }else if(readCenterData!=null && !readCenterData.getPhysic_print_num().equals(addVipDialog.cardInfo.getPhysic_print_num())){
                        onRevokeOk(true);
                    }else{
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("card_user_num", cardUserNum);
                            jsonObject.put("card_user_revoke_shop", LibConfig.activeLoginBean.getBranch_num());
                            jsonObject.put("card_user_revoker", LibConfig.activeAppUser.getApp_user_name());
                            jsonObject.put("shift_table_bizday",LibConfig.activeShiftTable.getShiftTableBizday());
                            jsonObject.put("shift_table_num",LibConfig.activeShiftTable.getShiftTableNum());
                            jsonObject.put("revoke_reason",reason);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mLoading.show();
                        mRevokePre.vipRevokeCardQuest(jsonObject.toString(), false);
                    }
                }else{
                    // Without a loaded member, the lookup dialog's own member is compared with the
                    // card read, and a mismatch is handled in the same way.
                    if(addVipDialog!=null && addVipDialog.cardInfo != null && addVipDialog.mVipUserInfo!=null && !(addVipDialog.cardInfo.getPrint_num()+"").equals(addVipDialog.mVipUserInfo.getCard_print_num())){
                        onRevokeOk(true);
                    } else{
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("card_user_num", cardUserNum);
                            jsonObject.put("card_user_revoke_shop", LibConfig.activeLoginBean.getBranch_num());
                            jsonObject.put("card_user_revoker", LibConfig.activeAppUser.getApp_user_name());
                            jsonObject.put("shift_table_bizday",LibConfig.activeShiftTable.getShiftTableBizday());
                            jsonObject.put("shift_table_num",LibConfig.activeShiftTable.getShiftTableNum());
                            jsonObject.put("revoke_reason",reason);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mLoading.show();
                        mRevokePre.vipRevokeCardQuest(jsonObject.toString(), false);
                    }

                }
            }

            @Override
            public void onCancel() {
                revokeDialog.dismiss();
                setSelect(currentType);
            }
        });
        revokeDialog.show();
    }

    /**
     * Handles the card-fill dialog for vipUserInfo's printed number and cardNum. Its callbacks
     * follow those in CardManger but have no IC-card steps, so the member is never dropped here.
     */
    public void cardFill(final VipUserInfo vipUserInfo,String cardNum) {
        VipCardFillDialog vipCardfillDialog = new VipCardFillDialog(this,vipUserInfo.getCard_print_num(),cardNum);
        vipCardfillDialog.show();
        vipCardfillDialog.OnCallBackListener(new VipCardFillDialog.CallBack() {
            @Override
            public void changeCardSuccess(VipUserInfo centerData) {
                vipCardfillDialog.dismiss();
                setSelect(currentType);
                setVipUserInfo(centerData);
                if (CURRENT_VIP_IS_CRM) {
                    mVipCrmDetailFragment.setData(centerData);
                } else {
                    mVipDetailFragment.setData(centerData);
                }
                LogToFileUtils.getInstance().write("changeCardSuccess:= 换卡成功" + centerData.getCard_user_num());
                lossCardHint(R.mipmap.dialog_add_vip_not_found_title_success, "会员卡" + centerData.getCard_print_num() + "换卡成功！", false, "取消", 5);
            }

            @Override
            public void changeCardFailure() {
                toastShort("changeCardFailure");
                vipCardfillDialog.dismiss();
            }

            @Override
            public void lossCardSuccess() {
                vipCardfillDialog.dismiss();
                setSelect(currentType);
                mCurrentVipInfo.setCard_state_name("初始化|启用|挂失");
                LogToFileUtils.getInstance().write("lossCardSuccess:= 挂失成功" + mCurrentVipInfo.getCard_user_num());
                if (CURRENT_VIP_IS_CRM) {
                    mVipCrmDetailFragment.setData(mCurrentVipInfo);
                } else {
                    mVipDetailFragment.setData(mCurrentVipInfo);
                }
                resetLossText( "解挂");
                lossCardHint(R.mipmap.dialog_add_vip_not_found_title_success, "会员卡 " + mCurrentVipInfo.getCard_print_num() + "挂失成功！", false, "取消", 2);
            }

            @Override
            public void lossCardFailure() { //挂失失败
                toastShort("挂失失败");
                vipCardfillDialog.dismiss();
            }

            @Override
            public void unLossCardSuccess() {
                vipCardfillDialog.dismiss();
                LogToFileUtils.getInstance().write("lossCardSuccess:= 解挂成功" + mCurrentVipInfo.getCard_user_num());
                onUnLossSuccessful();
            }

            @Override
            public void unLossCardFailure() { //解挂失败
                toastShort("解挂失败");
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


    abstract void resetLossText(String pinfo);

    protected abstract void checkFragmentNum(int type);

    /**
     * 选择要显示的Fragment
     */
    protected void setSelect(int type) {
        // Shows one right-hand tab. Each child fragment is created and added on first use and
        // refreshed on later visits. The previous tab is hidden through checkFragment, and the
        // single transaction is committed at the end. The first coupons visit reads
        // mCurrentVipInfo directly, so it needs a loaded member.
        android.support.v4.app.FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        String cardUserNum;
        switch (type) {
            case 1: //会员信息
                if (CURRENT_VIP_IS_CRM) {
                    if (mVipCrmDetailFragment == null) {
                        mVipCrmDetailFragment = new VipCrmDetailFragment(this);
                        transaction.add(R.id.fragment_vip_right_content_lay, mVipCrmDetailFragment);
                    }
                    checkFragment(type, transaction);
                    transaction.show(mVipCrmDetailFragment);
                } else {
                    if (mVipDetailFragment == null) {
                        mVipDetailFragment = new VipDetailFragment(this);
                        transaction.add(R.id.fragment_vip_right_content_lay, mVipDetailFragment);
                    }
                    checkFragment(type, transaction);
                    transaction.show(mVipDetailFragment);
                }
                currentType = type;
                break;
            case 2: //卡券
                if (mCouponsFragment == null) {
                    mCouponsFragment = CouponsFragment.newInstance(mCurrentVipInfo.getCard_user_num(),mCurrentVipInfo.getCustomer_id());
                    transaction.add(R.id.fragment_vip_right_content_lay, mCouponsFragment);
                } else {
                    cardUserNum = mCurrentVipInfo==null?"":mCurrentVipInfo.getCard_user_num();
                    mCouponsFragment.refresh(cardUserNum,mCurrentVipInfo==null?"":mCurrentVipInfo.getCustomer_id());
                }
                checkFragment(type, transaction);
                transaction.show(mCouponsFragment);
                currentType = type;
                break;
            case 3: //钱包
                if (mVipWalletFragment == null) {
                    mVipWalletFragment = VipWalletFragment.newInstance(mCurrentVipInfo);
                    transaction.add(R.id.fragment_vip_right_content_lay, mVipWalletFragment);
                } else {
                    // The wallet refresh key depends on the mode: the printed card number with
                    // CRM, the card user number without it.
                    if(CURRENT_VIP_IS_CRM){
                        mVipWalletFragment.ReFlesh(mCurrentVipInfo!=null?mCurrentVipInfo.getCard_print_num():"");
                    }else{
                        mVipWalletFragment.ReFlesh(mCurrentVipInfo!=null?mCurrentVipInfo.getCard_user_num():"");
                    }
                }
                checkFragment(type, transaction);
                transaction.show(mVipWalletFragment);
                currentType = type;
                break;
            case 4: //操作记录
                if (mVipOperatorDetailFragment == null) {
                    mVipOperatorDetailFragment = VipOperatorDetailFragment.getInstance(mCurrentVipInfo);
                    transaction.add(R.id.fragment_vip_right_content_lay, mVipOperatorDetailFragment);
                }
                checkFragment(type, transaction);
                transaction.show(mVipOperatorDetailFragment);
                currentType = type;
                break;
            default:
                break;
        }
        // An unknown type still commits the empty transaction, and currentType stays unchanged.
        transaction.commit();
    }

    /**
     * 隐藏当前显示的Fragment
     */
    private void checkFragment(int type, android.support.v4.app.FragmentTransaction transaction) {
        // Must run before currentType is updated, since it hides the fragment of the tab that is
        // still recorded as current. The same tab is never hidden.
        if (type != currentType) {
            switch (currentType) {
                case 1:
                    if (CURRENT_VIP_IS_CRM) {
                        transaction.hide(mVipCrmDetailFragment);
                    } else {
                        transaction.hide(mVipDetailFragment);
                    }
                    break;
                case 2:
                    transaction.hide(mCouponsFragment);
                    break;
                case 3:
                    transaction.hide(mVipWalletFragment);
                    break;
                case 4:
                    transaction.hide(mVipOperatorDetailFragment);
                    break;
                default:
                    break;
            }
        }
    }

    public abstract void setVipUserInfo(VipUserInfo vipUserInfo);

    public abstract void setVipUserInfoList(List<VipUserInfo> vipUserInfoList);

    public abstract void initViewData(VipUserInfo vipUserInfo);

    @Override
    public void onSwitchOk() {
        // After the IC-to-electronic conversion succeeds, the member's card type becomes "电子卡"
        // locally and the matching detail fragment is refreshed.
        mCurrentVipInfo.setCard_user_type("电子卡");
        if (CURRENT_VIP_IS_CRM) {
            mVipCrmDetailFragment.setData(mCurrentVipInfo);
        } else {
            mVipDetailFragment.setData(mCurrentVipInfo);
        }
        LogToFileUtils.getInstance().write("onSwitchOk:= 切换电子卡成功" + mCurrentVipInfo.getCard_user_num());
    }

    /**
     * A failed conversion is only logged with the card number and the error message, and the
     * member is left unchanged.
     */
    @Override
    public void onSwitchFail(String errMsg) {
        LogToFileUtils.getInstance().write("onSwitchFail:= 切换电子卡失败" + mCurrentVipInfo.getCard_user_num() + "  errMsg=" + errMsg);
    }

}
