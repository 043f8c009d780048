/*
 * Issues a member card and can make a first stored-value deposit on it in the same flow. onCreate
 * checks the card type and the issuing permission, and initView then wires spinners, text watchers
 * and a shared on-screen keyboard that keep the deposit field equal to the pay amount plus any
 * configured top-up bonus. The keyboard OK key starts validation, an optional IC reader step and
 * phone lookups, and quest then sends the registration. sendCardOK writes an IC card if one is
 * used, and cardStrange starts the deposit, which runs through a campaign lookup and a payment
 * method before onStrangeSuccess issues coupons, prints and reports to the host through
 * onSentCardClick. Fields such as mVipUserInfo, orderId, strangeJson, giftRequest, isStrange and
 * canEditStrangeNum carry state between these asynchronous steps, so the order of the callbacks
 * matters.
 */
package com.norvador.pos.dialog.vip;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norvador.pos.R;
import com.norvador.pos.adapter.VipPayTypeAdapter;
import com.norvador.pos.base.BaseActivity;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.card_strange.QueryBranceCardBalaceResult;
import com.norvador.pos.card_strange.QueryBranchCardBalancePre;
import com.norvador.pos.card_strange.QueryBranchCardBalanceView;
import com.norvador.pos.dialog.AddClientDialog;
import com.norvador.pos.dialog.AddVipNotFoundDialog;
import com.norvador.pos.dialog.BaseDialog;
import com.norvador.pos.dialog.OrderMemoDialog;
import com.norvador.pos.dialog.SendCouponsDialog;
import com.norvador.pos.dialog.ShowPayBarDialog;
import com.norvador.pos.dialog.WornDialog;
import com.norvador.pos.dialog.accredit.AccreditDialog;
import com.norvador.pos.event.RefreshCouponEvent;
import com.norvador.pos.helper.VipStrangeGiveLimitHelper;
import com.norvador.pos.model.PayResultBean;
import com.norvador.pos.note.SetPassword;
import com.norvador.pos.request.PayResultRequest;
import com.norvador.pos.ui.common.PolicyLimitPre;
import com.norvador.pos.ui.common.PolicyLimitView;
import com.norvador.pos.ui.system.data_synchronous.UploadPointView;
import com.norvador.pos.ui.system.data_synchronous.UploadPresentCouponPre;
import com.norvador.pos.ui.vip.presmsend.PresmsendPre;
import com.norvador.pos.ui.vip.presmsend.PresmsendView;
import com.norvador.pos.ui.vip.send_card.VipSendCardPre;
import com.norvador.pos.ui.vip.send_card.VipSendCardView;
import com.norvador.pos.ui.vip.strange.StrangePre;
import com.norvador.pos.ui.vip.strange.StrangeView;
import com.norvador.pos.utils.MyTextWatcher;
import com.norvador.pos.utils.Networks;
import com.norvador.pos.utils.PhoneUtil;
import com.norvador.pos.utils.PrintUtil;
import com.norvador.pos.utils.ReadMachineConnectUtil;
import com.norvador.pos.utils.ScanResultListener;
import com.norvador.pos.utils.StrangeEditInputFilter;
import com.norvador.pos.utils.VipStrangeUtiil;
import com.norvador.pos.utils.VipUtil;
import com.norvador.pos.widget.AutoKeyboardView;
import com.norvador.pos.widget.Loading;
import com.norvador.pos.widget.MyDatePickerPopWin;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.BookResourceImpl;
import com.norvador.poslib.call.impl.CustomerRegisterImpl;
import com.norvador.poslib.call.impl.EmployeeImpl;
import com.norvador.poslib.call.impl.MarketActionImpl;
import com.norvador.poslib.call.impl.PayStyleImpl;
import com.norvador.poslib.call.impl.PosCarryLogImpl;
import com.norvador.poslib.call.impl.PrivilegeResourceNewImpl;
import com.norvador.poslib.call.impl.ShiftTableImpl;
import com.norvador.poslib.call.impl.VipCrmLevelImpl;
import com.norvador.poslib.call.impl.VipSendCardImpl;
import com.norvador.poslib.call.impl.VipSendCardSuccessImpl;
import com.norvador.poslib.call.impl.VipStrangeSuccessSendMoneyImpl;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.entity.AppUser;
import com.norvador.poslib.entity.CardDeposit;
import com.norvador.poslib.entity.CardDepositFailed;
import com.norvador.poslib.entity.CenterData;
import com.norvador.poslib.entity.ClientPoint;
import com.norvador.poslib.entity.CrmPosgloble;
import com.norvador.poslib.entity.CustomerRegister;
import com.norvador.poslib.entity.KeyGeneratorBizday;
import com.norvador.poslib.entity.MarketAction;
import com.norvador.poslib.entity.PosUserProfileV2DTO;
import com.norvador.poslib.entity.TicketSendDetail;
import com.norvador.poslib.entity.VipCRMLevel;
import com.norvador.poslib.entity.VipCRMLevelDetail;
import com.norvador.poslib.entity.VipSendCard;
import com.norvador.poslib.entity.VipStrangeGive;
import com.norvador.poslib.entity.VipStrangeSuccessSendMoney;
import com.norvador.poslib.helper.GlobalDataHelper;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.ClientParamsBean;
import com.norvador.poslib.model.ClientUserBean;
import com.norvador.poslib.model.PosScaleStyleTypeBean;
import com.norvador.poslib.model.VipCardConfig;
import com.norvador.poslib.model.VipCardTypeBean;
import com.norvador.poslib.model.VipStrageCardCampaign;
import com.norvador.poslib.model.VipStrangeCardWithGiftInfo;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.EventStatisticalUtil;
import com.norvador.poslib.utils.EvtLog;
import com.norvador.poslib.utils.GsonUtils;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.NumberUtil;
import com.norvador.poslib.utils.PointCalUtils;
import com.norvador.poslib.utils.StringUtil;
import com.norvador.poslib.utils.TimeUtil;
import com.norvador.poslib.utils.VipUserInfoCheckUtil;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//VIP开卡 弹窗
public class VipCrmCardRegisterDialog extends BaseDialog implements View.OnClickListener, AutoKeyboardView.OnOkClick, AutoKeyboardView.onCancelClick, AutoKeyboardView.onStartInputClick
        , VipSendCardView, VipPayTypeAdapter.OnSelectCheckBoxListener, UploadPointView, PresmsendView, QueryBranchCardBalanceView
        , StrangeView, VipStrangeCardWithGiftDialog.GiftMoneyView ,PolicyLimitView, ScanResultListener {

    private ImageView back;
    private Button commitBt, depositMemoBt;
    private ImageView checkCardNumIv;
    private ImageView birthdayTimePicker;

    private TextView textViewAdd1;
    private TextView textViewAdd2;
    private TextView textViewAdd3;
    private TextView textViewAdd4;
    private TextView birthdayTextView;

    /**
     * Host activity, used for toasts, resources and as the context of every child dialog this
     * class opens.
     */
    private BaseActivity mContext;
    private LinearLayout mPayLinearLayout;
    private LinearLayout mStrangeLinearLayout;
    private LinearLayout mCardTypeLinearLayout;
    /**
     * Sections shown or hidden as a group by the two title tabs in onClick: payment, deposit, card
     * type, card number and register appear on the deposit tab, and effect and level appear on the
     * paid-member tab.
     */
    private LinearLayout mCardRegisterLinearLayout;
    private LinearLayout mEffectLinearLayout;
    private LinearLayout mLevelLinearLayout;
    private Spinner mSpinnerAggregation;
    /**
     * Printed card number field; its watcher cancels an earlier successful card check whenever the
     * text changes.
     */
    private EditText mEtCardNumber;

    /**
     * Phone number field; quest, startSendCard and the verification SMS read it.
     */
    private EditText mEtInputNumber;
    /**
     * Pay amount field; its watcher rewrites the deposit field as pay plus bonus, and the amount
     * checks in onOkClick and getIfCanStrange read it.
     */
    private EditText mEtPayNum;
    /**
     * Deposit amount field; it is locked when the card carries a preset deposit or the operator
     * lacks the edit-deposit privilege.
     */
    private EditText mEtStrangeNum;
    private AutoKeyboardView autoKeyboardView;
    /**
     * Shows the top-up bonus from the last bonus lookup; onStrangeSuccessNext stores its value as
     * the gift money record.
     */
    private TextView mEtInvoiceNum;
    /**
     * After-deposit balance on the deposit tab, or the paid-member price on the other tab,
     * depending on which spinner or watcher wrote it last.
     */
    private TextView mEtRemainNum;
    private EditText etVipName;

    /**
     * Field that received the last keyboard input. onStartInput clears a field's old text only
     * when this differs from the current field, so the first key after a focus change replaces the
     * text and later keys append.
     */
    private EditText laseEditText;
    private TextView mEtBirthday;
    /**
     * Field the AutoKeyboardView is attached to at the moment; only bindFouceEditText sets it.
     */
    private EditText currentEditText;
    private TextView checkCardNumTv;
    private Spinner mSpinnerCardTypeSp;
    private LinearLayout mLinearLayoutCardNum;
    /**
     * Result of the branch card-balance query; when its result type is 1, onOkClick refuses any
     * pay amount above its balance.
     */
    private QueryBranceCardBalaceResult balaceResult;

    private RadioButton titleLeft;
    private RadioButton titleRight;
    private Spinner   effectSpinner, levelSpinner;
    /**
     * Label over the balance field, switched by the tabs between the after-deposit balance and the
     * paid-member price.
     */
    private TextView                             mSendCardMoney;

    String payType;
    private CheckBox                       cbSexMale, cbSexFemale;

    //选择某一次消费卡充值项
    private VipStrangeGive                     selectVipStrangeGive;

    private RecyclerView                       recyclerViewPayType;
    /**
     * Payment types allowed for member deposits. initView and initSpinner reload it, and spinner
     * positions index into it.
     */
    private List<PosScaleStyleTypeBean>        posSaleParam;
    /**
     * Payment type chosen at the moment. The watchers skip the bonus lookup while it is null, and
     * cardStrange, doStrangeCard and getNewStrangeJson read its name and code.
     */
    private PosScaleStyleTypeBean              posScaleStyleTypeBean;
    private TextView                           payTypeAndClientInfo;
    /**
     * Credit customer chosen for the "签单" payment type. Every payment-type change resets it, and
     * doStrangeCard needs it before a signed deposit can be sent.
     */
    private ClientUserBean                     mClientUserBean;

    private List<String> typeName;
    private VipPayTypeAdapter mVipPayTypeAdapter;

    //业务日编号
    private KeyGeneratorBizday keyGeneratorBizday;


    /**
     * strCardType is the card type number sent with the registration. The card-type spinner sets
     * it, and quest sets it to "99" for the electronic-card cases.
     */
    private String     strPayType, strPayTypeCode, strCardType;
    private List<String> strCardtypeName = new ArrayList();
    /**
     * Card types this branch may issue, loaded by initSpinner; card-type spinner positions index
     * into it.
     */
    private List<VipCardTypeBean> list             = new ArrayList<VipCardTypeBean>();
    /**
     * Card type used for bonus lookups and for the deposit limits and amount base in
     * getIfCanStrange.
     */
    private VipCardTypeBean       vipCardTypeBean;

    boolean        isUserCard         = true;//true为手机号，false为卡号

    /**
     * Phone number or printed card number the dialog was opened with. initCardNum writes it into
     * the matching field and locks that field.
     */
    private String strNum;

    /**
     * Set when onFindByCardNum accepts a printed card number. Any edit of the card number clears
     * it, and check() then demands a new lookup before sending.
     */
    private boolean hadCheckedCardNum = false;
    /**
     * Decided in quest and onFindByCardNum. When true, cardStrange runs a deposit after the card
     * is issued; when false, it reports the card as issued straight away.
     */
    private boolean isStrange = false;
    private boolean mIsSendMessage;
    /**
     * Global card configuration read in initView. It supplies the input ceiling, the global amount
     * base, the card-type lock and the SMS switch.
     */
    private VipCardConfig vipCardConfig;

    private String bill_no_crm;
    /**
     * Salesperson name sent with the registration and deposit requests. setSpinnerList gives its
     * first value and SpinnerListener updates it.
     */
    private String  strSpinner;
    /**
     * Index 0 always holds the default entry added by setSpinnerList; all employee names follow
     * it.
     */
    private List<String> saleManList = new ArrayList<>();

    /**
     * False when the card carries a preset deposit amount. The watchers, quick-add buttons and
     * amount checks then leave the deposit field untouched.
     */
    private boolean                  canEditStrangeNum = true;

    /**
     * Deposit presenter. It is created in onCreate before any early return, so it exists whenever
     * initView and the deposit callbacks run.
     */
    private StrangePre strangePre;
    /**
     * Deposit bill number created in cardStrange. It keys the locally cached deposit record that
     * later steps update, complete or delete.
     */
    private String orderId;

    //限次优惠券上传相关
    private UploadPresentCouponPre uploadPresentCouponPre;
    /**
     * Set when the campaign count-limit upload fails; SendCardSuccess then reports the result as
     * unsuccessful whatever the coupon upload returned.
     */
    private boolean                actionCountLimitError = false;

    /**
     * Deposit remark from OrderMemoDialog, capped at 50 characters there and carried in every
     * deposit JSON.
     */
    private String depositMemo;

    private PolicyLimitPre policyLimitPre;
    /**
     * Four-digit SMS verification code. It is generated on first use and reused for resends for
     * the life of this dialog.
     */
    private String mMessageCode = "";

    //写卡重试次数
    private int writeCardTimes = 0;

    /**
     * Deposit request JSON. cardStrange builds it, onGetOptionalDepositSuccess clears it, and
     * doStrangeCard and the online-pay success path rebuild it before sending.
     */
    private String strangeJson;
    //活动参加JSON
    private String giftRequest;

    /**
     * Host callback for the outcomes: card issued without a deposit, issue failure, deposit
     * failure, or deposit success with amounts, client id and issued coupons.
     */
    public interface onSentCardClick {
        void onSendCardSuccess(boolean isCardSent, List<TicketSendDetail> ticketSendDetails, VipUserInfo mVipUserInfo);

        void onSendCardFailure();

        void onStrangeFailue(VipUserInfo mVipUserInfo);

        void onStrangeSuccess(String type, String num, String payMoney, String client_fid, List<TicketSendDetail> ticketSendDetails, VipUserInfo mVipUserInfo);
    }

    private onSentCardClick cardClick;

    /**
     * Must be set before the flow runs, because the issue and deposit paths call cardClick
     * directly.
     */
    public void setCardClick(onSentCardClick cardClick) {
        this.cardClick = cardClick;
    }

    /**
     * Optional listener, told when the dialog closes through the transparent backdrop or the
     * keyboard cancel key.
     */
    private OnSelect mSetVipFragmentSelect;

    public void onSetVipFragmentSelect(OnSelect onSelect) {
        mSetVipFragmentSelect = onSelect;
    }


    /**
     * Cloned categories of the selected paid-member level; levelSpinner positions index into this
     * list.
     */
    private List<VipCRMLevelDetail> categories      = new ArrayList<>();
    /**
     * Id of the selected price category; it stays 0 until a level with categories is chosen.
     */
    private long                    category_id     = 0;
    /**
     * Paid-member levels, read once when the dialog object is built.
     */
    private List<VipCRMLevel>       vipCrmLevelList = VipCrmLevelImpl.getInstance().getVipCrmLevelList();
    private List<String>            levelList;
    /**
     * True on the paid-member tab (the right title button) and false on the deposit tab (the left
     * one). Only while it is true do level prices fill the balance field and quest query the phone
     * before registering.
     */
    private boolean                 mSendCardPaid   = true;

    /**
     * Rank of the selected level, kept as text.
     */
    private String                  crm_level;

    private String                  crm_level_name;

    private QueryBranchCardBalancePre queryBranchCardBalancePre;
    private VipUserInfo mVipUserInfo;
    /**
     * Card the caller read before opening the dialog. onOkClick requires the card on the reader to
     * have the same physical number.
     */
    private CenterData sendCardInfo;
    /**
     * Card read on the reader in onOkClick. Once it is non-null, later OK presses skip the reader
     * step.
     */
    private CenterData cardInfo;
    /**
     * Points computed for the deposit, first on a clone in cardStrange and again in
     * onStrangeSuccessNext. Its balance goes into the deposit JSON and the printout.
     */
    private ClientPoint clientPoint;
    private String user_name;
    private String birth_date;
    private String mSex;
    private String              open_id;
    private VipSendCardPre                  vipSendCardPre;
    private PresmsendPre                    mPresmsendPre;
    /**
     * Allows SMS verification before an existing member is bound; the second constructor turns it
     * off.
     */
    private boolean            isSendMessageCode = true;
    /**
     * Set once the phone lookup or SMS verification has passed, so the next quest call sends the
     * registration instead of querying the phone again.
     */
    private boolean isAllReadyFind      = false;
    /**
     * Coupons issued for the deposit. onStrangeSuccess fills it, and the count-limit check may
     * empty it.
     */
    private List<TicketSendDetail> ticketSends;
    /**
     * Customer id of the member passed in, sent unchanged in the registration request.
     */
    private String selectCustomerId;

    /**
     * Opens with a known member and a card read beforehand. The member's sex is mapped as "MALE"
     * to "男" and "FEMALE" to "女", the values selectSex uses; any other code leaves mSex unset and
     * the sex boxes editable.
     */
    public VipCrmCardRegisterDialog(BaseActivity context, VipUserInfo VipUserInfo, CenterData sendCardInfo, String strNum, boolean isSendMessage, boolean isSendMessageCode) {
        super(context);
        mVipUserInfo = VipUserInfo;
        if (mVipUserInfo != null) {
            selectCustomerId = mVipUserInfo.getCustomer_id();
            user_name = mVipUserInfo.getCard_user_cust_name();
            if (!TextUtils.isEmpty(mVipUserInfo.getSex())) {
                if ("MALE".equals(mVipUserInfo.getSex())) {
                    mSex = "男";
                } else if ("FEMALE".equals(mVipUserInfo.getSex())) {
                    mSex = "女";
                }
            }
        }
        mContext = context;
        this.strNum = strNum;
        mIsSendMessage = isSendMessage;
        this.isSendMessageCode = isSendMessageCode;
        this.sendCardInfo = sendCardInfo;
    }


    /**
     * Variant for a member found by lookup without a card read beforehand. It turns off SMS
     * verification and fills in birthday, name and open id, which initView shows.
     */
    public VipCrmCardRegisterDialog(BaseActivity context, VipUserInfo VipUserInfo, String num, boolean isSendMessage, boolean isUserCard, String birthday, String user_name, String open_id) {
        super(context);
        mVipUserInfo = VipUserInfo;
        if (mVipUserInfo != null) {
            selectCustomerId = mVipUserInfo.getCustomer_id();
        }
        mContext = context;
        strNum = num;
        mIsSendMessage = isSendMessage;
        isSendMessageCode = false;
        this.birth_date = birthday;
        this.user_name = user_name;
        this.open_id = open_id;
    }

    /**
     * Refuses card-number entries whose card type is disabled, not issuable here or not usable at
     * this branch. It then checks the issuing permission: 3 closes the dialog, 2 asks for
     * authorisation and builds the view only after approval, and any other value builds the view
     * at once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogToFileUtils.getInstance().write("VipCrmCardRegisterDialog onCreate");

        if (mVipUserInfo != null) {
            // Loads the limit data that getLimitMap later passes to every bonus lookup; dismiss
            // clears it.
            VipStrangeGiveLimitHelper.getInstance().getRedisForVipStrangeGiveLimit(mVipUserInfo.getCustomer_id());
        }
        // A phone number means the card number must still be entered; any other value is treated
        // as the card number itself.
        isUserCard = PhoneUtil.isPhone(strNum);
        if (!isUserCard && mVipUserInfo != null) {
            VipCardTypeBean typeBean = BookResourceImpl.getInstance().getVipCardTypeBean(LibConfig.activeShiftTable.getSystemBookCode(), "消费卡类型", mVipUserInfo.getCard_user_type_name());
            if (typeBean != null) {
                // Only "-1" counts as enabled; each refusal posts the dismiss after 100 ms and
                // returns before the view is built.
                if (!"-1".equals(typeBean.getIsEnabled())) {
                    mContext.toastShort(mVipUserInfo.getCard_user_type_name() + "会员卡未启用");
                    new android.os.Handler().postDelayed(new Runnable() {
                        public void run() {
                            dismiss();
                        }
                    }, 100);
                    return;
                } else if (!typeBean.isInitCard()) {
                    mContext.toastShort(mVipUserInfo.getCard_user_type_name() + "会员卡不允许在该门店发卡");
                    new android.os.Handler().postDelayed(new Runnable() {
                        public void run() {
                            dismiss();
                        }
                    }, 100);
                    return;
                } else if (!typeBean.isUserBranch(LibConfig.BRANCH_NUM)) {
                    mContext.toastShort(mVipUserInfo.getCard_user_type_name() + "会员卡不允许在该门店使用");
                    new android.os.Handler().postDelayed(new Runnable() {
                        public void run() {
                            dismiss();
                        }
                    }, 100);
                    return;
                }
            }
        }

        //校验 是否有 发卡的权限
        int checkUserPermission = RetailPosManager.getInstance().checkUserPermission("发卡", "查询");
        // Created before the permission branch, so it exists on both the direct path and the
        // authorised path into initView.
        strangePre = new StrangePre(this);
        if (checkUserPermission == 3) {
            mContext.toastLong("您没权限注册会员");
            new android.os.Handler().postDelayed(new Runnable() {
                public void run() {
                    dismiss();
                }
            }, 100);
            return;

        } else if (checkUserPermission == 2) {
            // On the authorisation path initView runs only from onCommit, after the delay, and a
            // cancel closes the dialog.
            new android.os.Handler().postDelayed(new Runnable() {
                public void run() {
                    new AccreditDialog.Builder()
                            .setContext(mContext)
                            .setmAppUserList(LibConfig.appUsers)
                            .setOperationType("查询")
                            .setPermissions("发卡")
                            .setOnClickLisener(new AccreditDialog.OnSelectAppUserClick() {
                                @Override
                                public void onCommit(AppUser appUser, String permissions, String operationType) {

                                    initView();
                                }

                                @Override
                                public void cancel() {
                                    dismiss();
                                }
                            }).build().show();

                }
            }, 100);
        } else {
            initView();
        }
    }

    /**
     * Binds every view and presenter and restores the member's data. All later handlers assume
     * this has run.
     */
    private void initView() {
        queryBranchCardBalancePre = new QueryBranchCardBalancePre(this);
        policyLimitPre = new PolicyLimitPre(this);
        findViewById(R.id.ll_crm_send_card_root).setVisibility(View.VISIBLE);
        commitBt = (Button) findViewById(R.id.dialog_vip_send_card_commit);
        commitBt.setOnClickListener(this);
        back = (ImageView) findViewById(R.id.dialog_vip_send_card_back_iv);
        back.setOnClickListener(this);
        checkCardNumIv = (ImageView) findViewById(R.id.send_card_num_iv);
        checkCardNumIv.setOnClickListener(this);
        checkCardNumTv = (TextView) findViewById(R.id.send_card_num_tv);
        checkCardNumTv.setOnClickListener(this);
        mPresmsendPre = new PresmsendPre(this);
        birthdayTextView = (TextView) findViewById(R.id.dialog_vip_send_card_birthday_tv);
        mPayLinearLayout = (LinearLayout) findViewById(R.id.dialog_vip_send_card_pay_lay);
        mStrangeLinearLayout = (LinearLayout) findViewById(R.id.dialog_vip_send_card_strange_lay);
        mEffectLinearLayout = (LinearLayout) findViewById(R.id.dialog_vip_send_card_effect_lay);
        mLevelLinearLayout = (LinearLayout) findViewById(R.id.dialog_vip_send_card_level_lay);
        mCardTypeLinearLayout = (LinearLayout) findViewById(R.id.dialog_vip_send_card_type_lay);
        mCardRegisterLinearLayout = (LinearLayout) findViewById(R.id.dialog_vip_register_card_lay);
        mSendCardMoney = findViewById(R.id.send_card_money);

        effectSpinner = (Spinner) findViewById(R.id.dialog_vip_send_card_effect_date_sp);
        levelSpinner = (Spinner) findViewById(R.id.dialog_vip_send_card_level_effect_date_sp);
        titleLeft = (RadioButton) findViewById(R.id.dialog_vip_send_card_crm_left);
        titleRight = (RadioButton) findViewById(R.id.dialog_vip_send_card_crm_right);
        titleLeft.setOnClickListener(this);
        titleRight.setOnClickListener(this);

        recyclerViewPayType = findViewById(R.id.dialog_vip_strange_pay_type_recycle);
        recyclerViewPayType.setLayoutManager(new GridLayoutManager(mContext, 3));

        textViewAdd1 = findViewById(R.id.dialog_vip_strange_add_1);
        // The four quick-add buttons show the configured preset amounts, and onClick adds the same
        // presets to the pay field.
        textViewAdd1.setText(String.format("+￥%s", UserDao.getDepositAmount1()));
        textViewAdd1.setOnClickListener(this);

        textViewAdd2 = findViewById(R.id.dialog_vip_strange_add_2);
        textViewAdd2.setText(String.format("+￥%s", UserDao.getDepositAmount2()));
        textViewAdd2.setOnClickListener(this);

        textViewAdd3 = findViewById(R.id.dialog_vip_strange_add_3);
        textViewAdd3.setText(String.format("+￥%s", UserDao.getDepositAmount3()));
        textViewAdd3.setOnClickListener(this);

        textViewAdd4 = findViewById(R.id.dialog_vip_strange_add_4);
        textViewAdd4.setText(String.format("+￥%s", UserDao.getDepositAmount4()));
        textViewAdd4.setOnClickListener(this);

        findViewById(R.id.view_transparent).setOnClickListener(this);
        mSpinnerAggregation = findViewById(R.id.dialog_vip_send_card_aggregation);
        mSpinnerCardTypeSp = findViewById(R.id.dialog_vip_send_card_type_sp);
        mLinearLayoutCardNum = findViewById(R.id.dialog_vip_send_card_num);
        mEtInputNumber = (EditText) findViewById(R.id.dialog_vip_send_card_phone_et);
        mEtCardNumber = (EditText) findViewById(R.id.dialog_vip_send_card_num_tv);

        // With an IC card reader the card number comes from the card, so the check button is
        // hidden and typing is disabled.
        if (RetailPosManager.getInstance().isIcCard()) {
            checkCardNumTv.setVisibility(View.GONE);
            mEtCardNumber.setEnabled(false);
            mEtCardNumber.setHint("请正确放置会员卡  ");
        }
        mEtPayNum = (EditText) findViewById(R.id.dialog_vip_send_card_pay_et);
        mEtStrangeNum = (EditText) findViewById(R.id.dialog_vip_send_card_strange_num);
        payTypeAndClientInfo = (TextView) findViewById(R.id.tv_pay_type_and_client_info);
        mDepositAmountTv = (TextView) findViewById(R.id.tv_deposit_amount);
        mDepositAmountTv.setOnClickListener(this);
        mPayAmountTv = (TextView) findViewById(R.id.tv_pay_amount);
        mPayAmountTv.setOnClickListener(this);
        depositMemoBt = (Button) findViewById(R.id.dialog_vip_send_card_strange_memo);
        depositMemoBt.setOnClickListener(this);
        autoKeyboardView = (AutoKeyboardView) findViewById(R.id.auto_keyboard_view);
        mEtInvoiceNum = (TextView) findViewById(R.id.dialog_vip_send_card_invoice_et);
        mEtRemainNum = (TextView) findViewById(R.id.dialog_vip_send_card_strange_after_num_tv);
        mEtBirthday = (TextView) findViewById(R.id.dialog_vip_send_card_birthday_et);
        etVipName = (EditText) findViewById(R.id.et_vip_name);
        // A name that is already known is shown read-only in grey.
        if (!TextUtils.isEmpty(user_name)) {
            etVipName.setText(user_name);
            etVipName.setEnabled(false);
            etVipName.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        }
        cbSexMale = (CheckBox) findViewById(R.id.cb_sex_male);
        cbSexFemale = (CheckBox) findViewById(R.id.cb_sex_female);
        // A known sex is selected and both boxes are disabled, so the click listeners below only
        // act when the sex is still open.
        if (!TextUtils.isEmpty(mSex)) {
            if ("男".equals(mSex)) {
                selectSex(1);
            } else if ("女".equals(mSex)) {
                selectSex(2);
            }
            cbSexMale.setEnabled(false);
            cbSexFemale.setEnabled(false);
        }
        cbSexMale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectSex(1);
            }
        });
        cbSexFemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectSex(2);
            }
        });
        birthdayTimePicker = (ImageView) findViewById(R.id.dialog_vip_send_card_birthday_iv);
        uploadPresentCouponPre = new UploadPresentCouponPre(this);

        // Each of the four amount and identity fields moves the shared keyboard to itself when its
        // focus changes.
        focusChangeListener(mEtCardNumber);
        focusChangeListener(mEtPayNum);
        focusChangeListener(mEtStrangeNum);
        focusChangeListener(mEtInputNumber);

        // The keyboard starts attached to the card-number field.
        bindFouceEditText(mEtCardNumber);
        vipCardConfig = GlobalDataHelper.getInstance().getVipCardConfig();
        vipSendCardPre = new VipSendCardPre(this);
        isUserCard = PhoneUtil.isPhone(strNum);
        // initCardNum needs isUserCard to decide which field receives strNum.
        initCardNum(isUserCard);
        initBirthday();
        if (!TextUtils.isEmpty(birth_date)) {
            mEtBirthday.setText(birth_date);
        }

        StrangeEditInputFilter msfEditInputFilter = new StrangeEditInputFilter(mContext);
        // Input ceiling: the configured remaining-money limit, or 999999 when none is set. One
        // filter serves the pay, deposit and balance fields.
        msfEditInputFilter.MAX_VALUE = TextUtils.isEmpty(vipCardConfig.getCardReaminMoneyLimit()) ? 999999.0F : Float.parseFloat(vipCardConfig.getCardReaminMoneyLimit());
        InputFilter[] filters = new InputFilter[]{msfEditInputFilter};
        //无修改存款金额权限时存款金额不可编辑
        if (!PrivilegeResourceNewImpl.getInstance().getPrivilage(LibConfig.activeAppUser, "修改存款金额", "查询", LibConfig.systemRoleList)) {
            mEtStrangeNum.setFocusable(false);//设置不可获取焦点
            mEtStrangeNum.setFocusableInTouchMode(false);//设置不可触摸
            mEtStrangeNum.setEnabled(false);
        } else {
            mEtStrangeNum.setFocusable(true);
            mEtStrangeNum.setFocusableInTouchMode(true);
            mEtStrangeNum.setEnabled(true);
        }
        // The same filter instance is shared by the three fields, so they all share the same
        // ceiling.
        mEtPayNum.setFilters(filters);
        mEtStrangeNum.setFilters(filters);
        mEtRemainNum.setFilters(filters);

        // Any edit after a successful check cancels that check: the member is dropped, the deposit
        // field is unlocked, the check button returns and the card-type spinner is rebuilt, so a
        // new check is needed before sending.
        mEtCardNumber.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(mEtCardNumber.getText().toString().trim())) {
                    checkCardNumTv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_round_8_4c9673));
                } else {
                    checkCardNumTv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_round_8_bbbbbb));
                }
                if (hadCheckedCardNum) {
                    hadCheckedCardNum = false;
                    canEditStrangeNum = true;
                    checkCardNumTv.setVisibility(View.VISIBLE);
                    checkCardNumIv.setVisibility(View.GONE);
                    mVipUserInfo = null;
                    initSpinner("");
                }


            }
        });

        // Editing the deposit directly refreshes the shown bonus and copies the deposit into the
        // after-deposit balance; the pay field is never changed here.
        mEtStrangeNum.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                String strPayNum = mEtPayNum.getText().toString().trim();
                if (posScaleStyleTypeBean == null) return;
                // The bonus is looked up by pay amount (0 when empty), branch, card type, payment
                // type and the member's deposit count (0 for a new member), filtered by the loaded
                // identity limits.
                selectVipStrangeGive = PayStyleImpl.getInstance().strangeGivingMoney(LibConfig.SYSTEM_BOOK
                        , strPayNum.equals("") ? "0" : strPayNum, LibConfig.activeBranch.getBranch_name(),
                        vipCardTypeBean.getName(),
                        posScaleStyleTypeBean.getPaymentTypeName(),
                        mVipUserInfo == null ? "0" : mVipUserInfo.getCard_user_deposit_count(),
                        VipStrangeGiveLimitHelper.getInstance().getLimitMap());
                double strangeMoney = selectVipStrangeGive != null ? selectVipStrangeGive.getMoney() : 0;
                mEtInvoiceNum.setText(String.valueOf(strangeMoney));
                mEtRemainNum.setText(mEtStrangeNum.getText().toString());
            }
        });

        // Keeps deposit = pay + bonus. For example, pay 100 with a bonus of 20 writes 120.00, and
        // an empty pay clears the deposit. A locked deposit is left as it is.
        mEtPayNum.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                String strPayNum = mEtPayNum.getText().toString().trim();
                if (posScaleStyleTypeBean == null) return;
                selectVipStrangeGive = PayStyleImpl.getInstance().strangeGivingMoney(LibConfig.SYSTEM_BOOK
                        , strPayNum.equals("") ? "0" : strPayNum, LibConfig.activeBranch.getBranch_name(),
                        vipCardTypeBean.getName(),
                        posScaleStyleTypeBean.getPaymentTypeName(),
                        mVipUserInfo == null ? "0" : mVipUserInfo.getCard_user_deposit_count(),
                        VipStrangeGiveLimitHelper.getInstance().getLimitMap());
                double strangeMoney = selectVipStrangeGive != null ? selectVipStrangeGive.getMoney() : 0;
                if (TextUtils.isEmpty(strPayNum)) {
                    if (canEditStrangeNum) {
                        mEtStrangeNum.setText("");
                    }
                    return;
                }

                if (canEditStrangeNum) {
                    // The double bonus is added to the exact pay text and rounded HALF_UP to two
                    // places, so 100 + 20.005 shows 120.01.
                    BigDecimal strangeMoneyBigDecimal = new BigDecimal(strangeMoney);
                    BigDecimal strPayNumBigDecimal = new BigDecimal(strPayNum);
                    mEtStrangeNum.setText(strangeMoneyBigDecimal.add(strPayNumBigDecimal).setScale(2, BigDecimal.ROUND_HALF_UP).toString());

                }
            }
        });

        // The first deposit-capable payment type is the default until the saved member default
        // below is passed to the adapter.
        posSaleParam = PayStyleImpl.getInstance().getMemberDepositPayTypeList(GlobalDataHelper.getInstance().getAllPosScaleTypeList());
        if (posSaleParam != null && posSaleParam.size() > 0) {
            posScaleStyleTypeBean = posSaleParam.get(0);
        }
        // Adds 16 pixels below each payment-type cell in the three-column grid.
        recyclerViewPayType.addItemDecoration(new SpacesItemDecoration(16));
        mVipPayTypeAdapter = new VipPayTypeAdapter(posSaleParam, mContext, this);
        recyclerViewPayType.setAdapter(mVipPayTypeAdapter);


        initSpinner("");
        initPaidVipSpinner();
        Spinner spinnerSaleMan = (Spinner) findViewById(R.id.dialog_add_vip_saleman);
        List<String> stringList = EmployeeImpl.getAllEmployeeName();
        // setSpinnerList must run before addAll, so the default salesperson sits at index 0 and
        // matches strSpinner.
        setSpinnerList();
        saleManList.addAll(stringList);
        ArrayAdapter<String> adapterType = new ArrayAdapter<String>(mContext, R.layout.spinner_down_item_2, saleManList);
        spinnerSaleMan.setAdapter(adapterType);
        adapterType.setDropDownViewResource(R.layout.spinner_down_item_2);
        spinnerSaleMan.setOnItemSelectedListener(new SpinnerListener());

        // The branch balance ceiling arrives later in QueryBranchCardBalaceOk, which onOkClick
        // then consults.
        queryBranchCardBalancePre.queryBranchCardBalance();

        String memberDefaultPayType = UserDao.getMemberDefaultPayType();
        mVipPayTypeAdapter.selectItem(memberDefaultPayType);

        // Global CRM settings are fetched when missing, and a loading dialog covers the request
        // until getCrmPosglobleOk or getCrmPosglobleFail.
        if (LibConfig.crmPosgloble == null) {
            vipSendCardPre.getCrmPosgloble();
            showLoadingDialog();
        }

        // A card with a preset deposit fixes the amounts. canEditStrangeNum is cleared first, so
        // the pay watcher fired by setting pay keeps the preset deposit, and the deposit field is
        // then locked.
        if (mVipUserInfo != null
                && mVipUserInfo.getCard_pre_deposit_money() > 0
                && !TextUtils.isEmpty(mEtCardNumber.getText().toString().trim())) {


            canEditStrangeNum = false;
            mEtStrangeNum.setText(String.valueOf(mVipUserInfo.getCard_pre_deposit_money()));
            mEtPayNum.setText(String.valueOf(mVipUserInfo.getCard_pre_deposit_money()));
            mEtStrangeNum.setEnabled(false);
        }
        // Scanner results go to doScanResult until dismiss unregisters this listener.
        BaseApplication.getInstance().mScanHelp.registerScanListener(this);
    }

    /**
     * Adds the default salesperson and selects it: the logged-in user when the sale parameters say
     * so, otherwise an empty entry.
     */
    private void setSpinnerList() {
        if (LibConfig.saleParamsBean.isDefaultUserAsSeller()) {
            strSpinner = LibConfig.activeAppUser.getApp_user_name();
            saleManList.add(LibConfig.activeAppUser.getApp_user_name());
        } else {
            strSpinner = "";
            saleManList.add("");
        }
    }

    /**
     * 1 selects male and 2 selects female, and the two boxes act as a radio pair; other values
     * change nothing.
     */
    private void selectSex(int i) {
        if (i == 1) {
            mSex = "男";
            cbSexMale.setChecked(true);
            cbSexFemale.setChecked(false);
        } else if (i == 2) {
            mSex = "女";
            cbSexMale.setChecked(false);
            cbSexFemale.setChecked(true);
        }
    }

    /**
     * Gift dialog callback. It stores the chosen gift JSON against the deposit bill locally, then
     * continues payment with the gift money added to the deposit.
     */
    @Override
    public void pay(String request, float giftMoney) {
        giftRequest = request;
        PayStyleImpl.getInstance().saveDepositGiftedJson(giftRequest, orderId);
        doStrangeCard(giftMoney);
    }

    /**
     * Gift declined: the gift is forgotten and the locally cached deposit record for this bill is
     * deleted.
     */
    @Override
    public void cancelDepositGift() {
        giftRequest = null;
        PayStyleImpl.getInstance().deleteCardDepositFailed(orderId);
    }


    /**
     * A scanned code fills the card-number field, and the watcher then cancels any earlier card
     * check.
     */
    @Override
    public void doScanResult(String scanResult) {
        mEtCardNumber.setText(scanResult);
    }

    private boolean hasElectronicCard() {
        if (mVipUserInfo != null) {
            String card_names = mVipUserInfo.getCardNames();
            if (card_names != null) {
                String[] card_name = card_names.split(",");
                if (card_name != null && card_name.length > 0) {
                    for (String str : card_name) {
                        if (str.equals("电子卡")) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Rebuilds the payment and card-type spinners. A non-empty electronicCard forces that single
     * type name. For a card-number entry with a member, or a phone entry whose member card is in
     * state "初始化", the type is pinned to the member's type and the method returns before the
     * selection listener is attached, so vipCardTypeBean stays as matched here.
     */
    private void initSpinner(final String electronicCard) {
        //给支付方式的spinner设值
        posSaleParam = PayStyleImpl.getInstance().getMemberDepositPayTypeList(GlobalDataHelper.getInstance().getAllPosScaleTypeList());
        if (posSaleParam == null) {
            mContext.toastShort("请先在后台配置支付方式");
            posSaleParam = new ArrayList<>();
        }

        // Payment type names in the same order as posSaleParam, so spinner positions map back to
        // it.
        typeName = new ArrayList<>();
        for (PosScaleStyleTypeBean posScaleStyleTypeBean : posSaleParam) {
            typeName.add(posScaleStyleTypeBean.getPaymentTypeName());
        }

        if (posSaleParam.size() > 0) {
            ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(mContext, R.layout.spinner_down, typeName);
            mSpinnerAggregation.setAdapter(spinnerAdapter);
            spinnerAdapter.setDropDownViewResource(R.layout.spinner_down_item_fragment_goods_maintenance);
            mSpinnerAggregation.setOnItemSelectedListener(new SpinnerAggreationListener());
        }
        // The offered type names are rebuilt from scratch on every call.
        strCardtypeName.clear();

        if (BookResourceImpl.getInstance().getBookPosSale(LibConfig.activeShiftTable.getSystemBookCode(), "消费卡类型") != null) {

            list = BookResourceImpl.getInstance().getSendCardVipCardTypeBeanList(LibConfig.activeShiftTable.getSystemBookCode(), "消费卡类型", LibConfig.activeLoginBean.getBranch_num());
            if (list != null && list.size() > 0) {
                vipCardTypeBean = list.get(0);
            }
            // When getDelieveNotAllowChangeCardType is "-1", only the electronic card name is
            // offered; otherwise every issuable type is offered.
            if (vipCardConfig.getDelieveNotAllowChangeCardType().equals("-1")) { //优惠发卡
                strCardtypeName.add("电子卡");
            } else {
                for (VipCardTypeBean typeBean : list) {
                    strCardtypeName.add(typeBean.getName());
                }
            }

            //电子卡 自动匹配 默认卡类型
            if (!TextUtils.isEmpty(electronicCard)) {
                strCardtypeName.clear();
                strCardtypeName.add(electronicCard);
            }


            // vipCardTypeBean follows the first offered name, for example the electronic card when
            // it is the only entry; with no match it keeps list.get(0).
            if (list != null && list.size() > 0) {
                for (VipCardTypeBean typeBean : list) {
                    if (typeBean.getName().equals(strCardtypeName.get(0))) {
                        vipCardTypeBean = typeBean;
                    }
                }
            }

            // The first payment type becomes the default name and code for the payment spinner
            // state.
            if (posSaleParam.size() > 0) {
                strPayType = posSaleParam.get(0).getPaymentTypeName();
                strPayTypeCode = posSaleParam.get(0).getPaymentTypeCode();
                // Card-number entry with a member: the member's type name is matched against the
                // issuable types, and the spinner then shows only that name.
                if (!isUserCard) {//卡号
                    if (mVipUserInfo != null) {
                        String strCardType1 = mVipUserInfo.getCard_user_type_name();
                        if (!TextUtils.isEmpty(strCardType1)) {
                            for (int i = 0; i < strCardtypeName.size(); i++) {
                                if (strCardType1.equals(list.get(i).getName())) {
                                    list.get(i).getNum();
                                    vipCardTypeBean = list.get(i);
                                    break;
                                }
                            }
                        } else {
                            // A member with no type name falls back to the first issuable type.
                            list.get(0).getNum();
                            vipCardTypeBean = list.get(0);
                        }
                        List<String> strings = new ArrayList<>();
                        strings.add(strCardType1);
                        strCardtypeName.clear();
                        strCardtypeName = strings;
                        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(mContext, R.layout.spinner_down_send_card_vip_dailog, strings);
                        mSpinnerCardTypeSp.setAdapter(spinnerAdapter);
                        return;
                    }
                } else if (mVipUserInfo != null && "初始化".equals(mVipUserInfo.getCard_state_name())) {
                    String strCardType1 = mVipUserInfo.getCard_user_type_name();
                    for (int i = 0; i < strCardtypeName.size(); i++) {
                        if (strCardType1 != null && strCardType1.equals(list.get(i).getName())) {
                            list.get(i).getNum();
                            vipCardTypeBean = list.get(i);
                            break;
                        }
                    }

                    List<String> strings = new ArrayList<>();
                    if (strCardType1 != null) {
                        strings.add(strCardType1);
                    }
                    ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(mContext, R.layout.spinner_down_send_card_vip_dailog, strings);

                    mSpinnerCardTypeSp.setAdapter(spinnerAdapter);
                    return;
                }


                // Default path: all offered names are shown, and SpinnerCardTypeListener tracks
                // the choice.
                ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(mContext, R.layout.spinner_down_send_card_vip_dailog, strCardtypeName);

                spinnerAdapter.setDropDownViewResource(R.layout.spinner_down_item_fragment_goods_maintenance);
                mSpinnerCardTypeSp.setOnItemSelectedListener(new SpinnerCardTypeListener());
                mSpinnerCardTypeSp.setAdapter(spinnerAdapter);
            }
        }
    }

    /**
     * Fills the level spinner and, for the first level, clones its categories, selects the first
     * category and shows its price divided by 100; for example real_price 9900 shows 99.00.
     * Nothing happens when no levels are loaded, and getVipCRMLevelOk calls this again.
     */
    private void initPaidVipSpinner() {
        List<String> s = new ArrayList<>();
        if (vipCrmLevelList == null || vipCrmLevelList.size() == 0) {
            return;
        }
        for (VipCRMLevel vipCRMLevel : vipCrmLevelList) {
            s.add(vipCRMLevel.getName());
        }
        ArrayAdapter<String> sList = new ArrayAdapter<>(mContext, R.layout.spinner_down_send_card_vip_dailog, s);
        sList.setDropDownViewResource(R.layout.spinner_down_item_fragment_goods_maintenance);
        effectSpinner.setOnItemSelectedListener(new SpinnerEffectListener());
        effectSpinner.setAdapter(sList);

        levelList = new ArrayList<>();
        // Only a first level that has categories sets the level, category and price state and the
        // category spinner.
        if (vipCrmLevelList.size() > 0 && vipCrmLevelList.get(0).getCategories() != null && vipCrmLevelList.get(0).getCategories().size() > 0) {
            crm_level = vipCrmLevelList.get(0).getRank() + "";
            crm_level_name = vipCrmLevelList.get(0).getName();
            for (int i = 0; i < vipCrmLevelList.get(0).getCategories().size(); i++) {
                try {
                    // Categories are cloned into this dialog's own list; a failed clone only skips
                    // that entry.
                    VipCRMLevelDetail vipCRMLevelDetail = vipCrmLevelList.get(0).getCategories().get(i).clone();
                    categories.add(vipCRMLevelDetail);
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }

            if (categories != null && categories.size() > 0) {
                category_id = categories.get(0).getId();
            }
            float real_price = categories.get(0).getReal_price();
            // The price fills the balance field only on the paid-member tab; a price of 0 is shown
            // as 0.00.
            if (mSendCardPaid) {
                float price;
                if (real_price != 0) {
                    price = real_price / 100;
                } else {
                    price = real_price;
                }
                mEtRemainNum.setText(String.format("%1.2f", price));
            }

            for (VipCRMLevelDetail detail : vipCrmLevelList.get(0).getCategories()) {
                levelList.add(detail.getKind());
            }
            ArrayAdapter<String> levelAdapter = new ArrayAdapter<>(mContext, R.layout.spinner_down_send_card_vip_dailog, levelList);
            levelAdapter.setDropDownViewResource(R.layout.spinner_down_item_fragment_goods_maintenance);
            levelSpinner.setOnItemSelectedListener(new SpinnerLevelListener());
            levelSpinner.setAdapter(levelAdapter);
        }
    }

    /**
     * Accepts only status 2 with a member in state NO_ID_WITH_CARD. The card number is filled in
     * and looked up by printed number, which leads to onFindByCardNum; anything else is refused
     * with a toast.
     */
    @Override
    public void OnFindCrmOk(int status, VipUserInfo vipUserInfo) {
        if (status == 2 && vipUserInfo != null
                && VipUserInfoCheckUtil.customIdentifyState(vipUserInfo) == VipUserInfoCheckUtil.VipUserState.NO_ID_WITH_CARD) {
            mEtCardNumber.setText(vipUserInfo.getCard_print_num());
            String cardNumStr = mEtCardNumber.getText().toString().trim();
            if (!TextUtils.isEmpty(cardNumStr)) {
                vipSendCardPre.findVipByPrintNum(cardNumStr);
            }
        } else {
            mContext.toastShort("该卡不可用！");
        }
    }

    /**
     * Both outcomes only end the loading started in initView; check() treats a missing global as
     * having no extra required fields.
     */
    @Override
    public void getCrmPosglobleOk() {
        showLoadingComplete();
    }

    @Override
    public void getCrmPosglobleFail() {
        showLoadingComplete();
    }

    /**
     * Coupons confirmed by the server are marked in local storage, and a RefreshCouponEvent is
     * posted on the EventBus.
     */
    @Override
    public void uploadCouponsListOk(List<TicketSendDetail> ticketSendDetails) {
        //购物券签收成功
        if (ticketSendDetails != null && ticketSendDetails.size() > 0) {
            RetailPosManager.getInstance().updateTicketStatus(ticketSendDetails);
            EventBus.getDefault().post(new RefreshCouponEvent());
        }
    }

    /**
     * Payment-type change from the adapter. For a known member it recomputes the bonus, rewrites
     * deposit = pay + bonus (pay alone when there is no bonus) and copies the deposit into the
     * balance field. For "签单" it opens AddClientDialog and shows the chosen customer with
     * remaining credit, or "无限额" when the limit is Float.MAX_VALUE.
     */
    @Override
    public void onSelectCheckBox(PosScaleStyleTypeBean posScaleStyleTypeBean) {
        this.posScaleStyleTypeBean = posScaleStyleTypeBean;
        String strPayNum = mEtPayNum.getText().toString().trim();

        // Only a known member is recomputed here; for a new member the watchers handle the next
        // edit.
        if (mVipUserInfo != null) {
            VipStrangeGive tempVipStrangeGive = PayStyleImpl.getInstance().strangeGivingMoney(LibConfig.SYSTEM_BOOK
                    , strPayNum.equals("") ? "0" : strPayNum, LibConfig.activeBranch.getBranch_name(),
                    vipCardTypeBean.getName(),
                    posScaleStyleTypeBean.getPaymentTypeName(),
                    mVipUserInfo == null ? "0" : mVipUserInfo.getCard_user_deposit_count(),
                    VipStrangeGiveLimitHelper.getInstance().getLimitMap());
            selectVipStrangeGive = tempVipStrangeGive;
            double strangeMoney = selectVipStrangeGive != null ? selectVipStrangeGive.getMoney() : 0;

            if (TextUtils.isEmpty(strPayNum)) {
                strPayNum = "0";
            }

            // A zero bonus copies pay straight into the deposit, so an empty pay becomes "0".
            if (strangeMoney == 0) {
                if (canEditStrangeNum) {
                    mEtStrangeNum.setText(strPayNum);
                }
            } else {

                if (canEditStrangeNum) {
                    BigDecimal strangeMoneyBigDecimal = new BigDecimal(strangeMoney);
                    BigDecimal strPayNumBigDecimal = new BigDecimal(strPayNum);
                    mEtStrangeNum.setText(strangeMoneyBigDecimal.add(strPayNumBigDecimal).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                }
            }

            mEtRemainNum.setText(mEtStrangeNum.getText().toString());
        }

        // Any earlier credit customer is dropped on every payment-type change.
        mClientUserBean = null;
        payTypeAndClientInfo.setText("支付方式");
        if (posScaleStyleTypeBean.getPaymentTypeName().equals("签单")) {
            new AddClientDialog(mContext, false, clientUserBean -> {
                mClientUserBean = clientUserBean;
                if (clientUserBean != null) {
                    // Remaining credit is limit minus used; for example a limit of 5000 with 1200
                    // used shows 3800.
                    payTypeAndClientInfo.setText(String.format("支付方式  客户:%s  额度:¥%s",
                            clientUserBean.getClient_name(),
                            mClientUserBean.getClient_credit_limit() == Float.MAX_VALUE ?
                                    "无限额" :
                                    NumberUtil.getNewFloatString(mClientUserBean.getClient_credit_limit() - mClientUserBean.getUseMoney())));
                }
            }).show();
        }
    }

    ///init card 卡号
    private void initCardNum(boolean isPhone) {
        // A member whose isCardMedium is true and who came without strNum falls back to the
        // member's printed number.
        if (mVipUserInfo != null && TextUtils.isEmpty(strNum) && mVipUserInfo.isCardMedium()) {
            strNum = mVipUserInfo.getCard_print_num();
        }
        // The supplied value is locked in grey in its own field, and the other field stays
        // focusable for the second identifier.
        if (!TextUtils.isEmpty(strNum)) {

            if (isPhone) {
                mEtInputNumber.setText(strNum);
                mEtInputNumber.setFocusable(false);//设置不可获取焦点
                mEtInputNumber.setFocusableInTouchMode(false);//设置不可触摸
                mEtInputNumber.setEnabled(false);
                mEtInputNumber.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                mEtCardNumber.setFocusable(true);
                mEtCardNumber.setFocusableInTouchMode(true);
            } else {
                mEtCardNumber.setText(strNum);
                mEtCardNumber.setFocusable(false);//设置不可获取焦点
                mEtCardNumber.setFocusableInTouchMode(false);//设置不可触摸
                mEtCardNumber.setEnabled(false);
                mEtCardNumber.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                mEtInputNumber.setFocusable(true);
                mEtInputNumber.setFocusableInTouchMode(true);
            }
        }
    }

    private TextView mDepositAmountTv;
    private TextView mPayAmountTv;


    /**
     * Moves the shared keyboard to whichever of the four fields changes focus; any other view maps
     * to the phone field. hasFocus is ignored, so losing focus rebinds as well. It returns null.
     */
    private EditText.OnFocusChangeListener focusChangeListener(EditText editText) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (v == mEtStrangeNum) {
                    bindFouceEditText(mEtStrangeNum);
                } else if (v == mEtPayNum) {
                    bindFouceEditText(mEtPayNum);
                } else if (v == mEtCardNumber) {
                    bindFouceEditText(mEtCardNumber);
                } else {
                    bindFouceEditText(mEtInputNumber);
                }
            }
        });
        return null;
    }

    /**
     * Attaches the keyboard to editText, reapplies the OK, cancel and start-input listeners, and
     * selects the text. currentEditText tells onStartInput which field is active.
     */
    private void bindFouceEditText(EditText editText) {
        currentEditText = editText;
        if (autoKeyboardView == null) {
            autoKeyboardView = (AutoKeyboardView) findViewById(R.id.auto_keyboard_view);
        }

        autoKeyboardView.setOnOkClick(this);
        autoKeyboardView.setOnCancelClick(this);
        autoKeyboardView.setOnStartInputClick(this);
        autoKeyboardView.attachTo(editText);
        editText.selectAll();
    }

    /**
     * Stores the ceiling that onOkClick checks and ends the loading.
     */
    @Override
    public void QueryBranchCardBalaceOk(QueryBranceCardBalaceResult result) {
        balaceResult = result;
        if (result != null) {
            Log.e("QueryBranchCardBalaceOk", GsonUtils.getInstance().toJson(balaceResult));
        }
        showLoadingComplete();
    }

    /**
     * Handles the title tabs, close, card check, memo, label taps and quick-add buttons.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_vip_send_card_pay_et:
                bindFouceEditText(mEtPayNum);
                mEtPayNum.setFocusable(true);
                break;
            case R.id.dialog_vip_send_card_strange_num:
                // A locked deposit field never receives the keyboard.
                if (canEditStrangeNum) {
                    bindFouceEditText(mEtStrangeNum);
                    mEtStrangeNum.setFocusable(true);
                }
                break;
            case R.id.dialog_vip_send_card_num_tv:
                bindFouceEditText(mEtCardNumber);
                mEtCardNumber.setFocusable(true);
                break;

            case R.id.dialog_vip_send_card_back_iv:
                dismiss();
                break;
            // Deposit tab: shows the payment, deposit, card type and number sections, hides the
            // paid-member sections and resets the balance to 0.00.
            case R.id.dialog_vip_send_card_crm_left:
                mSendCardPaid = false;
                mPayLinearLayout.setVisibility(View.VISIBLE);
                mStrangeLinearLayout.setVisibility(View.VISIBLE);
                mCardTypeLinearLayout.setVisibility(View.VISIBLE);
                mCardRegisterLinearLayout.setVisibility(View.VISIBLE);
                mLinearLayoutCardNum.setVisibility(View.VISIBLE);
                mEffectLinearLayout.setVisibility(View.GONE);
                mLevelLinearLayout.setVisibility(View.GONE);
                mSendCardMoney.setText("储值后余额");
                mEtRemainNum.setText("0.00");
                break;
            // Tapping outside the panel notifies the optional listener and closes the dialog.
            case R.id.view_transparent:
                if (mSetVipFragmentSelect != null) {
                    mSetVipFragmentSelect.mSelect();
                }
                dismiss();
                break;
            case R.id.dialog_vip_send_card_phone_et:
                bindFouceEditText(mEtInputNumber);
                mEtInputNumber.setFocusable(true);
                break;
            // Paid-member tab: the reverse of the deposit tab; the level spinners supply the price
            // in the balance field.
            case R.id.dialog_vip_send_card_crm_right:
                mSendCardPaid = true;
                mPayLinearLayout.setVisibility(View.GONE);
                mStrangeLinearLayout.setVisibility(View.GONE);
                mCardTypeLinearLayout.setVisibility(View.GONE);
                mLinearLayoutCardNum.setVisibility(View.GONE);
                mCardRegisterLinearLayout.setVisibility(View.GONE);
                mEffectLinearLayout.setVisibility(View.VISIBLE);
                mLevelLinearLayout.setVisibility(View.VISIBLE);
                mSendCardMoney.setText("付费会员金额");
                break;
            // The check applies only to phone entry; the reply arrives in onFindByCardNum or
            // onNotFindByCardNum.
            case R.id.send_card_num_tv:
                if (isUserCard) {
                    String cardNumStr = mEtCardNumber.getText().toString().trim();
                    if (!TextUtils.isEmpty(cardNumStr)) {
                        vipSendCardPre.findVipByPrintNum(cardNumStr);
                    }
                }
                break;
            case R.id.dialog_vip_send_card_strange_memo:

                // The memo is capped at 50 characters. A non-empty memo turns the button green
                // with white text, and an empty one restores the plain style.
                new OrderMemoDialog(mContext, depositMemo, "储值备注", 50, new OrderMemoDialog.OnTextChange() {
                    @Override
                    public void onTextChange(String memo) {
                        depositMemo = memo;
                        if (depositMemo.length() > 0) {
                            depositMemoBt.setBackgroundResource(R.drawable.shape_corner_8_green);
                            depositMemoBt.setTextColor(Color.WHITE);
                        } else {
                            depositMemoBt.setBackgroundResource(R.drawable.shape_round_bg_transparent_8_normal);
                            depositMemoBt.setTextColor(Color.BLACK);
                        }
                    }
                }).show();
                break;

            // Tapping a label moves focus into its field, and the focus listener then rebinds the
            // keyboard.
            case R.id.tv_deposit_amount:
                findViewById(R.id.dialog_vip_send_card_strange_num).requestFocus();
                break;
            case R.id.tv_pay_amount:
                findViewById(R.id.dialog_vip_send_card_pay_et).requestFocus();
                break;

            // Quick add. An empty pay field takes the preset as it is; otherwise the preset,
            // parsed as an integer, is added and formatted to two places, so 50.5 plus 100 gives
            // 150.50. The caret moves to the end, and the pay watcher then recomputes the deposit.
            case R.id.dialog_vip_strange_add_1: {

                if (TextUtils.isEmpty(mEtPayNum.getText().toString().trim())) {
                    mEtPayNum.setText(UserDao.getDepositAmount1());
                } else {
                    float now = Float.parseFloat(mEtPayNum.getText().toString().trim()) + Integer.parseInt(UserDao.getDepositAmount1());
                    mEtPayNum.setText(String.format("%1.2f", now));
                }
                mEtPayNum.setSelection(mEtPayNum.getText().toString().trim().length());
                break;
            }
            // Same as the first quick-add button, using the second preset.
            case R.id.dialog_vip_strange_add_2: {
                if (TextUtils.isEmpty(mEtPayNum.getText().toString().trim())) {
                    mEtPayNum.setText(UserDao.getDepositAmount2());
                } else {
                    float now = Float.parseFloat(mEtPayNum.getText().toString().trim()) + Integer.parseInt(UserDao.getDepositAmount2());
                    mEtPayNum.setText(String.format("%1.2f", now));
                }
                mEtPayNum.setSelection(mEtPayNum.getText().toString().trim().length());
                break;
            }
            // Same as the first quick-add button, using the third preset.
            case R.id.dialog_vip_strange_add_3: {
                if (TextUtils.isEmpty(mEtPayNum.getText().toString().trim())) {
                    mEtPayNum.setText(UserDao.getDepositAmount3());
                } else {
                    float now = Float.parseFloat(mEtPayNum.getText().toString().trim()) + Integer.parseInt(UserDao.getDepositAmount3());
                    mEtPayNum.setText(String.format("%1.2f", now));
                }
                mEtPayNum.setSelection(mEtPayNum.getText().toString().trim().length());
                break;
            }
            // Same as the first quick-add button, using the fourth preset.
            case R.id.dialog_vip_strange_add_4: {
                if (TextUtils.isEmpty(mEtPayNum.getText().toString().trim())) {
                    mEtPayNum.setText(UserDao.getDepositAmount4());
                } else {
                    float now = Float.parseFloat(mEtPayNum.getText().toString().trim()) + Integer.parseInt(UserDao.getDepositAmount4());
                    mEtPayNum.setText(String.format("%1.2f", now));
                }
                mEtPayNum.setSelection(mEtPayNum.getText().toString().trim().length());
                break;
            }
            default:
        }
    }

    /**
     * A known birthday, cut to its first 10 characters (yyyy-MM-dd), is locked together with its
     * picker icon. Otherwise both the icon and the field open a date picker that runs from 1920 to
     * the current year and starts on today.
     */
    private void initBirthday() {
        final String string_yyyy_mm_dd = TimeUtil.getInstance().dateToString(TimeUtil.getInstance().getNowDate(), "yyyy-MM-dd");
        // The year is the first four characters of today's yyyy-MM-dd text and sets the picker's
        // upper bound.
        final String string_yyyy = string_yyyy_mm_dd.substring(0, 4);
        if (mVipUserInfo != null && !TextUtils.isEmpty(mVipUserInfo.getBirth()) && mVipUserInfo.getBirth().length() >= 10) {
            mEtBirthday.setText(mVipUserInfo.getBirth().substring(0, 10));
            mEtBirthday.setEnabled(false);
            birthdayTimePicker.setEnabled(false);
        }
        EvtLog.e("initBirthday:=" + "string_yyyy_mm_dd:=" + string_yyyy_mm_dd + "string_yyyy:=" + string_yyyy);
        birthdayTimePicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyDatePickerPopWin pickerPopWin = new MyDatePickerPopWin.Builder(mContext, new MyDatePickerPopWin.OnDatePickedListener() {
                    @Override
                    public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                        // The picker's formatted date text replaces the field as it is.
                        mEtBirthday.setText(dateDesc);
                    }
                }).textConfirm("确定")//text of confirm button
                        .textCancel("取消")//text of cancel button
                        .btnTextSize(18)// button text size
                        .viewTextSize(24)// pick view text size
                        .colorCancel(Color.parseColor("#999999"))//color of cancel button
                        .colorConfirm(Color.parseColor("#009900"))//color of confirm button
                        .minYear(1920) //min year in loop
                        .maxYear(Integer.parseInt(string_yyyy))// max year in loop
                        .dateChose(string_yyyy_mm_dd) // date chose when init popwindow
                        .build();
                // The pop-up is fixed at 600 by 260 and anchored on the birthday label.
                pickerPopWin.setWidth(600);
                //        设置高
                pickerPopWin.setHeight(260);
                pickerPopWin.showPopWin(mContext, birthdayTextView);
            }
        });

        mEtBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyDatePickerPopWin pickerPopWin = new MyDatePickerPopWin.Builder(mContext, new MyDatePickerPopWin.OnDatePickedListener() {
                    @Override
                    public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                        mEtBirthday.setText(dateDesc);
                    }
                }).textConfirm("确定")//text of confirm button
                        .textCancel("取消")//text of cancel button
                        .btnTextSize(18)// button text size
                        .viewTextSize(24)// pick view text size
                        .colorCancel(Color.parseColor("#999999"))//color of cancel button
                        .colorConfirm(Color.parseColor("#009900"))//color of confirm button
                        .minYear(1920) //min year in loop
                        .maxYear(Integer.parseInt(string_yyyy))// max year in loop
                        .dateChose(string_yyyy_mm_dd) // date chose when init popwindow
                        .build();
                // Same pop-up as the icon's, anchored on the same label.
                pickerPopWin.setWidth(600);
                //        设置高
                pickerPopWin.setHeight(260);
                pickerPopWin.showPopWin(mContext, birthdayTextView);
            }
        });
    }

    /**
     * 这个方法是判断是否达到发卡的要求！
     */
    private boolean check(String mobile) {
        //校验手机号
        if (!TextUtils.isEmpty(mobile) && !PhoneUtil.isPhone(mobile)) {
            // Only a non-empty phone is format-checked here; an empty phone passes unless the CRM
            // global marks PHONE as required.
            mContext.toastShort("请输入正确手机号");
            return false;
        }

        //检验卡号是否获取
        if (isUserCard) {
            // On phone entry, a typed card number that has not been checked blocks sending, while
            // an empty card number passes.
            if (!hadCheckedCardNum) {
                if (!TextUtils.isEmpty(mEtCardNumber.getText().toString().trim())) {
                    mContext.toastShort("请先点击检查，获取卡信息");
                    return false;
                }
            }
        }

        //卡号
        if (LibConfig.vipCardConfig != null
                && LibConfig.vipCardConfig.getPosRegCustomerDeliverCard() != null
                && LibConfig.vipCardConfig.getPosRegCustomerDeliverCard().equals("0")
                && isUserCard && TextUtils.isEmpty(mEtCardNumber.getText().toString().trim())) {
            // When getPosRegCustomerDeliverCard is "0", a phone entry must also carry a card
            // number.
            mContext.toastShort("请输入表面卡号");
            return false;
        }
        // Without a CRM global, the required-field checks below are skipped and sending may go on.
        if (LibConfig.crmPosgloble == null) {
            return true;
        }

        if (checkDeliver(LibConfig.crmPosgloble, "BIRTHDAY") && mEtBirthday.getText().toString().equals("")) {
            mContext.toastShort("请选择生日！");
            return false;
        }
        //手机号
        if (checkDeliver(LibConfig.crmPosgloble, "PHONE") && mobile.equals("")) {
            mContext.toastShort("请输入手机号！");
            return false;
        }
        return true;

    }

    /**
     * 检查是否是必填项目
     */
    private boolean checkDeliver(CrmPosgloble crmPosgloble, String deliverName) {
        // Returns the required flag of the first profile whose name matches; a missing list or
        // name gives false.
        if (crmPosgloble.getUser_profiles() == null) {
            return false;
        }
        for (PosUserProfileV2DTO dto : crmPosgloble.getUser_profiles()) {
            if (dto.getName().equals(deliverName)) {
                return dto.getRequired();
            }
        }
        return false;
    }


    /**
     * 判断手机号、存款金额、付款金额、存款后余额是否都已填写
     */
    private boolean check(String mobile, String cardNum, String strangeNum, String payNum, String remainNum, String invoiceNum) {

        // True only when phone, deposit, pay and after-deposit balance are all non-empty; quest
        // and onFindByCardNum use it to decide whether a deposit is intended.
        if (TextUtils.isEmpty(mobile)) {
            return false;
        }

        if (TextUtils.isEmpty(strangeNum)) {
            return false;
        }

        if (TextUtils.isEmpty(payNum)) {
            return false;
        }

        return !TextUtils.isEmpty(remainNum);
    }


    /**
     * Deposit rules checked before isStrange is set; empty amounts count as 0. It refuses a card
     * type that does not support deposits, a deposit above the single-deposit limit, a deposit
     * above the branch ceiling or the card type's ceiling, and a pay amount that is not a multiple
     * of the amount base.
     */
    private boolean getIfCanStrange() {
        String str_payNum = mEtPayNum.getText().toString().trim();
        String str_strangeNum = mEtStrangeNum.getText().toString().trim();
        //再次检查
        if (TextUtils.isEmpty(str_payNum)) {
            str_payNum = "0";
        }

        if (TextUtils.isEmpty(str_strangeNum)) {
            str_strangeNum = "0";
        }

        // Support flag: empty or "-1" allows deposits, any other value refuses them.
        if (!TextUtils.isEmpty(vipCardTypeBean.getSupportStrange()) && !"-1".equals(vipCardTypeBean.getSupportStrange())) {
            mContext.toastShort("该卡类型不支持存款");
            return false;
        }

        String tempSignalStrangeMoneyLimit = vipCardTypeBean.getSignalStrangeMoneyLimit();
        // The single-deposit limit applies only when it is set and not "0"; for example, limit
        // 5000 refuses a deposit of 5000.01.
        if (!TextUtils.isEmpty(tempSignalStrangeMoneyLimit) && !"0".equals(tempSignalStrangeMoneyLimit) && Float.parseFloat(str_strangeNum) > Float.parseFloat(tempSignalStrangeMoneyLimit)) {
            mContext.toastShort("单笔存款限额：" + tempSignalStrangeMoneyLimit);
            return false;
        } else {
            // A branch ceiling takes priority over the card type's own limit. Exceeding it resets
            // pay, and the deposit when editable, to 0.00.
            if (LibConfig.activeBranch != null && LibConfig.activeBranch.getBranch_card_balance_limit() != 0) {
                if (Float.parseFloat(str_strangeNum) > LibConfig.activeBranch.getBranch_card_balance_limit()) {
                    mContext.toastShort("卡内余额最高限额：" + LibConfig.activeBranch.getBranch_card_balance_limit());
                    mEtPayNum.setText("0.00");
                    if (canEditStrangeNum) {
                        mEtStrangeNum.setText("0.00");
                    }
                    return false;
                }
            } else if (vipCardTypeBean != null) {
                String remainMoneyLimitTemp = "";
                if (!TextUtils.isEmpty(vipCardTypeBean.getCardReaminMoneyLimit())) {
                    remainMoneyLimitTemp = vipCardTypeBean.getCardReaminMoneyLimit();
                }

                // No card-type limit means 99999999; a limit of 0 or less disables the check.
                if (TextUtils.isEmpty(remainMoneyLimitTemp)) {
                    remainMoneyLimitTemp = "99999999";
                }

                if (Float.parseFloat(remainMoneyLimitTemp) > 0 && Float.parseFloat(str_strangeNum) > Float.parseFloat(remainMoneyLimitTemp)) {
                    mContext.toastShort("卡内余额最高限额：" + remainMoneyLimitTemp);
                    mEtPayNum.setText("0.00");
                    if (canEditStrangeNum) {
                        mEtStrangeNum.setText("0.00");
                    }
                    return false;
                }
            }
        }

        if (vipCardTypeBean == null || vipCardConfig == null) {
            return true;
        }
        String str_vipCardTypeBeanStrangeNum = vipCardTypeBean.getStrangeNum();
        String strBaseNumber = vipCardConfig.getStrangeBaseNumber();

        // The card type's amount base applies when set. Otherwise the global base applies, and
        // only when CRM is off. For example, base 100 refuses 150 because 150 % 100 = 50.
        if (TextUtils.isEmpty(str_vipCardTypeBeanStrangeNum) || Integer.parseInt(str_vipCardTypeBeanStrangeNum) == 0) {
            //卡类型未设置金额基数时，未开启CRM则按全局金额基数校验
            if (!RetailPosManager.isOpenCrm()
                    && !TextUtils.isEmpty(strBaseNumber) && Integer.parseInt(strBaseNumber) != 0
                    && Float.parseFloat(str_payNum) % Integer.parseInt(strBaseNumber) != 0) {
                mContext.toastShort("付款金额必须为金额基数" + Integer.parseInt(strBaseNumber) + "的整数倍");
                return false;
            }
        } else if (Float.parseFloat(str_payNum) % Integer.parseInt(str_vipCardTypeBeanStrangeNum) != 0) {
            mContext.toastShort("付款金额必须为金额基数(" + Integer.parseInt(str_vipCardTypeBeanStrangeNum)
                    + ")的整数倍");
            return false;
        }

        return true;
    }



    @Override
    public void sendCardOK(boolean isExist, final VipUserInfo vipUserInfo) {
        // Registration succeeded. The shift table is marked changed and the issue is recorded
        // before any card writing or deposit.
        ShiftTableImpl.getInstance().changeStateShiftTable(LibConfig.activeShiftTable);

        showLoadingComplete();
        //埋点
        EventStatisticalUtil.onEventStacal(EventStatisticalUtil.QUICK_CREATE_NEW_VIP_COMPLETE);
        mVipUserInfo = vipUserInfo;
        // If the member shown elsewhere in the app is this same customer, it is flagged as
        // changed.
        if (GlobalDataHelper.getInstance().getVipUserInfo() != null
                && !TextUtils.isEmpty(GlobalDataHelper.getInstance().getVipUserInfo().getCustomer_id())
                && !TextUtils.isEmpty(mVipUserInfo.getCustomer_id())
                && GlobalDataHelper.getInstance().getVipUserInfo().getCustomer_id().equals(mVipUserInfo.getCustomer_id())) {
            GlobalDataHelper.getInstance().getVipUserInfo().setInfoChange(true);
        }

        String strNum = mEtStrangeNum.getText().toString().trim();
        String strNUmPay = mEtPayNum.getText().toString().trim();
        // Amounts are read from the fields now and passed along, so later edits do not reach this
        // deposit.
        String strInvoice = mEtInvoiceNum.getText().toString().trim();

        // Local record of the issued card for the current branch, shift and business day.
        VipSendCard vipSendCard = new VipSendCard();
        vipSendCard.setBranchNum(LibConfig.activeLoginBean.getBranch_num());
        vipSendCard.setShiftTableNum(LibConfig.activeShiftTable.getShiftTableNum() + "");
        vipSendCard.setSystemBookCode(LibConfig.SYSTEM_BOOK);
        vipSendCard.setShiftTableBizDay(LibConfig.activeShiftTable.getShiftTableBizday());
        vipSendCard.setPrintNum(vipUserInfo.getCard_print_num());
        vipSendCard.setOperateTime(TimeUtil.getNowDateString("yyyy-MM-dd HH:mm:ss"));
        vipSendCard.setOperator(LibConfig.activeShiftTable.getShiftTableUserName());
        vipSendCard.setStatus("1");
        VipSendCardSuccessImpl.getInstance().insertVipSendCard(vipSendCard);
        //打印开卡信息
        PrintUtil.printCardOpen(mVipUserInfo,null);

        // An IC card must be initialised, read and written with the card deadline before the
        // deposit. Any reader or write failure opens mistakeHint, and other card types go straight
        // to cardStrange.
        if (!TextUtils.isEmpty(mVipUserInfo.getCard_user_type()) && mVipUserInfo.getCard_user_type().equals("IC卡")) {
            if (ReadMachineConnectUtil.getInstance(mContext).initCard()) {
                CenterData cardInfo = ReadMachineConnectUtil.getInstance(mContext).readCard();
                if (cardInfo != null) {//发卡成功后写卡
                    // The reader is disconnected only after a successful write.
                    if (ReadMachineConnectUtil.getInstance(mContext).sendCardWrite(mVipUserInfo.getCard_user_deadline())) {
                        ReadMachineConnectUtil.getInstance(mContext).disconnectReader();
                        cardStrange(vipUserInfo, isExist, strNUmPay, strNum, strInvoice);
                    } else {//写卡失败提示重试
                        mistakeHint("写卡失败，是否重试", isExist, vipUserInfo, strNUmPay, strNum, strInvoice);
                    }
                } else {
                    mistakeHint("写卡失败，是否重试", isExist, vipUserInfo, strNUmPay, strNum, strInvoice);
                }
            } else {
                mistakeHint("读写器连接失败,是否重试", isExist, vipUserInfo, strNUmPay, strNum, strInvoice);
            }
        } else {
            cardStrange(vipUserInfo, isExist, strNUmPay, strNum, strInvoice);
        }

        LogToFileUtils.getInstance().write("VipCrmCardRegisterDialog 开卡成功 卡主键:" + mVipUserInfo.getCard_user_num() + " 表面卡号:" + mVipUserInfo.getCard_print_num());
        LogToFileUtils.getInstance().write("VipCrmCardRegisterDialog sendCardOK:" + GsonUtils.getInstance().toJson(vipSendCard));
    }

    @SetPassword
    private void cardStrange(VipUserInfo vipUserInfo, boolean isExist, String strNUmPay, String strNum, String strInvoice) {

        // Runs a deposit only when quest or onFindByCardNum decided one; otherwise the host is
        // told the card was issued, with the current coupon list.
        if (isStrange) {
            VipUserInfo tempVipUserinfo = null;
            try {
                // Points are estimated on a clone of the member; if cloning fails, null is passed
                // to the calculation.
                tempVipUserinfo = mVipUserInfo.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            clientPoint = PointCalUtils.getInstance().calculatePoint(null, tempVipUserinfo, Float.parseFloat(strNUmPay), LibConfig.C_CLIENT_POINT_DEPOSIT, false);
            String clientPointBalance = null;
            if (clientPoint != null) {
                clientPointBalance = String.valueOf(clientPoint.getClient_point_balance());
            }
            // Payment code defaults to "1" when the payment type has none.
            String payTypeCode = "1";
            if (!TextUtils.isEmpty(posScaleStyleTypeBean.getPaymentTypeCode())) {
                payTypeCode = posScaleStyleTypeBean.getPaymentTypeCode();
            }

            //存款业务日编号
            keyGeneratorBizday = RetailPosManager.getInstance().createDepositKG(LibConfig.SYSTEM_BOOK, LibConfig.activeLoginBean.getBranch_num(), LibConfig.activeShiftTable.getShiftTableBizday(), "CARD_DEPOSIT", LibConfig.activePosMachine.getPos_machine_sequence());
            // A new deposit bill number is drawn from the business-day key generator; every later
            // step refers to it through orderId.
            orderId = keyGeneratorBizday.getKeyGBString();

            // The bonus is recomputed with deposit count "0" and no limit map, only to detect a
            // hand-edited deposit.
            VipStrangeGive vipStrangeGive = PayStyleImpl.getInstance().strangeGivingMoney(LibConfig.SYSTEM_BOOK
                    , mEtPayNum.getText().toString().trim().equals("") ? "0" : mEtPayNum.getText().toString().trim(), LibConfig.activeBranch.getBranch_name(),
                    mVipUserInfo.getCard_user_type_name(),
                    posScaleStyleTypeBean.getPaymentTypeName(),
                    "0",
                    null);

            double strangeMoney = vipStrangeGive != null ? vipStrangeGive.getMoney() : 0;

            // A deposit that differs from pay + bonus is logged as a manual change; for example,
            // pay 100 with bonus 20 but deposit 130 logs 120.00 against 130.00.
            if (Float.parseFloat(mEtStrangeNum.getText().toString().trim()) != (Float.parseFloat(mEtPayNum.getText().toString().trim()) + strangeMoney)) {
                PosCarryLogImpl.getInstance().changeDepositMoney(NumberUtil.formatTwoDouble((Float.parseFloat(mEtPayNum.getText().toString().trim()) + strangeMoney)), NumberUtil.formatTwoDouble(Double.parseDouble(mEtStrangeNum.getText().toString().trim())), orderId, mVipUserInfo.getCard_print_num());

            }

            //存款
            strangeJson = VipUtil.getInstance().createStrangeJson(strNUmPay, strNum, 0f, vipUserInfo.getCard_user_num(),
                    false, "", orderId, false, vipUserInfo.getCustomer_id(), payTypeCode, posScaleStyleTypeBean.getPaymentTypeName(), clientPointBalance, vipUserInfo.getOpenid(), strSpinner, "", null, mVipUserInfo.getCard_phone(), depositMemo);
            LogToFileUtils.getInstance().write("VipCrmCardRegisterDialog cardStrange:" + strangeJson);

            //储值记录-本地缓存
            Gson strangeGson = new Gson();

            // If parsing fails, the empty record is still saved.
            CardDepositFailed mCardDepositFailed = new CardDepositFailed();
            try {

                mCardDepositFailed = strangeGson.fromJson(strangeJson, CardDepositFailed.class);

                // The cached memo gets a leading ";", while onPayUnknown writes "1;" in the same
                // place.
                mCardDepositFailed.setDeposit_memo(";" + mCardDepositFailed.getDeposit_memo());
            } catch (Exception e) {
                EvtLog.d(e.toString());
            }

            // The request is cached locally before the network step, so later steps can update it
            // by orderId or delete it.
            PayStyleImpl.getInstance().saveCardDeposit(mCardDepositFailed);

            showLoadingDialog();
            // Asks for optional deposit campaigns for this card type, card, branch and pay amount;
            // the answer arrives in onGetOptionalDepositSuccess or onGetOptionalDepositFailure.
            strangePre.getOptionalDeposit(mVipUserInfo.getCard_type(),
                    Integer.parseInt(mVipUserInfo.getCard_user_num()),
                    LibConfig.BRANCH_NUM, Float.parseFloat(mEtPayNum.getText().toString().trim()));

        } else {
            cardClick.onSendCardSuccess(isExist, ticketSends, vipUserInfo);
        }
    }

    /**
     * Adds deposit_gifted (whether a gift was chosen) to the current strangeJson and, for "签单",
     * the customer's client_fid. strangeJson must be set and, for signed payment, mClientUserBean
     * too.
     */
    private String getNewStrangeJson() {
        JsonParser jsonParser = new JsonParser();
        JsonObject tempJsonAsJsonObject = jsonParser.parse(strangeJson).getAsJsonObject();
        tempJsonAsJsonObject.addProperty("deposit_gifted", giftRequest != null);
        if (posScaleStyleTypeBean.getPaymentTypeName().equals("签单")) {
            tempJsonAsJsonObject.addProperty("client_fid", mClientUserBean.getClient_fid());
        }
        return tempJsonAsJsonObject.toString();
    }

    /**
     * Sends the deposit. A bonus limited to once per identity (getLimitIdentityOnce is 1) is then
     * recorded for this customer right after sending, without waiting for the reply.
     */
    private void strangeRequest(String tempJson, VipUserInfo vipUserInfo) {
        vipSendCardPre.strangeCardQuest(tempJson);
        //start加送操作
        if (vipUserInfo != null) {
            if (selectVipStrangeGive != null) {
                if (1 == selectVipStrangeGive.getLimitIdentityOnce()) {
                    VipStrangeGiveLimitHelper.getInstance().uploadRedisForVipStrangeGiveLimit(vipUserInfo.getCustomer_id(), selectVipStrangeGive);
                }
            }
        }
        //end加送操作
    }

    /**
     * Final payment step. Online payment opens the pay-code dialog, "签单" goes through customer
     * selection and credit checks, and any other type sends the deposit at once.
     */
    void doStrangeCard(float giftMoney) {
        String strPayNum = mEtPayNum.getText().toString();
        // A non-zero gift is added to the deposit text; for example 120 plus 10 gives "130.0".
        String strStrangeNum = giftMoney == 0 ? mEtStrangeNum.getText().toString() : String.valueOf(Float.parseFloat(mEtStrangeNum.getText().toString().trim()) + giftMoney);
        String clientPointBalance = clientPoint == null ? null : String.valueOf(clientPoint.getClient_point_balance());
        String payTypeCode = "1";
        if (!TextUtils.isEmpty(posScaleStyleTypeBean.getPaymentTypeCode())) {
            payTypeCode = posScaleStyleTypeBean.getPaymentTypeCode();
        }

        strangeJson = VipUtil.getInstance().createStrangeJson(strPayNum, strStrangeNum, 0f, mVipUserInfo.getCard_user_num(),
                false, "", orderId, false, mVipUserInfo.getCustomer_id(), payTypeCode,
                posScaleStyleTypeBean.getPaymentTypeName(), clientPointBalance, mVipUserInfo.getOpenid(), strSpinner, "", null, mVipUserInfo.getCard_phone(), depositMemo);

        if (posScaleStyleTypeBean.getPaymentTypeName().equals("在线支付")) {
            List<PayResultRequest.Items> items = new ArrayList();
            PayResultRequest.Items item = new PayResultRequest.Items();
            item.setAmount(1f);
            item.setItem_id("_STRANGE_PAY");
            item.setItem_name("储值支付");

            // Pay is converted to hundredths and rounded to the nearest whole cent, so 12.34
            // becomes 1234.
            int carryMoney = Math.round(Float.parseFloat(strPayNum) * 100);
            item.setMoney(carryMoney);
            item.setPrice(carryMoney);

            items.add(item);

            // The cached record is updated to the deposit including the gift.
            if (giftMoney > 0) {
                PayStyleImpl.getInstance().updateDepositMoney(orderId, Double.parseDouble(strStrangeNum));
            }
            ShowPayBarDialog showPayBarDialog = new ShowPayBarDialog(mContext, keyGeneratorBizday, Float.parseFloat(strPayNum), items, mVipUserInfo.getCard_print_num() + "", "卡存款");
            showPayBarDialog.show();
            showPayBarDialog.setOnPayResultListener(new ShowPayBarDialog.PayResultListener() {
                @Override
                public void onPayResultSuccess(PayResultBean resultBean) {
                    // After payment the JSON is rebuilt with code "1", the channel's pay name,
                    // order number and transaction number, the cached record's pay name is
                    // updated, and the deposit is sent.
                    strangeJson = VipUtil.getInstance().createStrangeJson(strPayNum, strStrangeNum, 0f, mVipUserInfo.getCard_user_num(), false, "", orderId, false, mVipUserInfo.getCustomer_id(),
                            "1", StringUtil.getFinalPayName(resultBean.getPay_type()), clientPointBalance,
                            mVipUserInfo.getOpenid(), strSpinner, resultBean.getOrder_no(), resultBean.getChannelTransactionNo(), mVipUserInfo.getCard_phone(), depositMemo);
                    PayStyleImpl.getInstance().getAndUpdateCardDepositFailed(orderId, StringUtil.getFinalPayName(resultBean.getPay_type()));
                    strangeRequest(getNewStrangeJson(), mVipUserInfo);
                }

                @Override
                public void onPayResultFailure() {
                    // Payment failed: the cached record is deleted, the host is told and the gift
                    // is forgotten.
                    PayStyleImpl.getInstance().deleteCardDepositFailed(orderId);
                    cardClick.onStrangeFailue(mVipUserInfo);
                    giftRequest = null;
                }

                @Override
                public void onPayUnknown() {
                    //start加送操作
                    if (strangeJson != null) {
                        if (selectVipStrangeGive != null) {
                            if (1 == selectVipStrangeGive.getLimitIdentityOnce()) {
                                VipStrangeGiveLimitHelper.getInstance().uploadRedisForVipStrangeGiveLimit(mVipUserInfo.getCustomer_id(), selectVipStrangeGive);
                            }

                        }
                    }
                    mContext.toastShort(mContext.getString(R.string.current_pay_status_unknown));
                    cardClick.onStrangeFailue(mVipUserInfo);
                    // A full local record is built from the deposit JSON, with memo prefix "1;",
                    // the gift JSON and the deposit including the gift; empty amounts count as 0.
                    CardDepositFailed mCardDepositFailed = new Gson().fromJson(strangeJson, CardDepositFailed.class);

                    mCardDepositFailed.setSystem_book_code(LibConfig.SYSTEM_BOOK);
                    mCardDepositFailed.setDeposit_physical_num(mVipUserInfo.getCard_print_num());
                    mCardDepositFailed.setDeposit_memo("1" + ";" + mCardDepositFailed.getDeposit_memo());
                    mCardDepositFailed.setDeposit_fid(orderId);
                    mCardDepositFailed.setDeposit_payment_type_name(posScaleStyleTypeBean.getPaymentTypeName());
                    mCardDepositFailed.setDeposit_operator(LibConfig.activeAppUser.getApp_user_name());

                    String tempNum = mEtStrangeNum.getText().toString().trim();
                    String tempPayNum = mEtPayNum.getText().toString().trim();

                    if (TextUtils.isEmpty(tempPayNum)) {
                        tempPayNum = "0";
                    }

                    if (TextUtils.isEmpty(tempNum)) {
                        tempNum = "0";
                    }

                    mCardDepositFailed.setCard_user_num(mVipUserInfo.getCard_user_num());
                    mCardDepositFailed.setDeposit_cash(Double.parseDouble(tempPayNum));
                    mCardDepositFailed.setDeposit_money(Double.parseDouble(tempNum) + giftMoney);
                    mCardDepositFailed.setDeposit_gifted_json(giftRequest);
                    mCardDepositFailed.setBranch_num(LibConfig.activeLoginBean.getBranch_num());
                    mCardDepositFailed.setShift_table_num(LibConfig.activeShiftTable.getShift_table_num());
                    mCardDepositFailed.setDeposit_start_date(TimeUtil.getInstance().getNowDateString());
                    mCardDepositFailed.setCard_print_num(mVipUserInfo.getCard_print_num());
                    mCardDepositFailed.setCard_phone(mVipUserInfo.getCard_phone());
                    mCardDepositFailed.setCard_type(mVipUserInfo.getCard_user_type_name());
                    PayStyleImpl.getInstance().saveCardDeposit(mCardDepositFailed);
                    giftRequest = null;
                }

                @Override
                public void onCancelPay() {
                    // Cancelled payment leaves the card issued without a deposit: an IC member is
                    // relabelled "电子卡", and the host hears of both the deposit failure and the
                    // issue success before the cached record is deleted.
                    if (mVipUserInfo.getCard_user_type().equals("IC卡")) {
                        mVipUserInfo.setCard_user_type("电子卡"); //取消支付,一次发卡 存款 相关业务转为 非照片卡
                    }
                    cardClick.onStrangeFailue(mVipUserInfo);
                    cardClick.onSendCardSuccess(true, ticketSends, mVipUserInfo);
                    PayStyleImpl.getInstance().deleteCardDepositFailed(orderId);
                }
            });
        } else {
            //检查是否存在签单

            if ("签单".equals(posScaleStyleTypeBean.getPaymentTypeName())) {
                // No customer chosen yet: the picker opens and nothing is sent from this path.
                if (mClientUserBean == null) {
                    new AddClientDialog(mContext, false, clientUserBean -> {
                        mClientUserBean = clientUserBean;
                        if (clientUserBean != null) {
                            payTypeAndClientInfo.setText(String.format("支付方式  客户:%s  额度:¥%s",
                                    clientUserBean.getClient_name(),
                                    mClientUserBean.getClient_credit_limit() == Float.MAX_VALUE ?
                                            "无限额" :
                                            NumberUtil.getNewFloatString(mClientUserBean.getClient_credit_limit() - mClientUserBean.getUseMoney())));
                        }
                    }).show();
                } else {
                    // Over the limit means pay exceeds limit minus used; for example limit 1000
                    // with 900 used refuses 200 unless the operator goes on.
                    if (mClientUserBean.isClient_credit_enable()
                            && Float.parseFloat(strPayNum) > (mClientUserBean.getClient_credit_limit() - mClientUserBean.getUseMoney())) {

                        // The customer's own reminder type is checked first: 2 blocks, and any
                        // other value asks for confirmation.
                        if (mClientUserBean.getClient_credit_remind_type() != null) {
                            if (mClientUserBean.getClient_credit_remind_type() == 2) {
                                mContext.toastShort(mContext.getString(R.string.current_client_user_outlimit_money));
                                return;
                            } else {
                                final WornDialog wornDialog = new WornDialog(mContext, "授信额度", "当前支付金额已经超出授信额度，是否继续？", false);
                                wornDialog.setWornSelectListener(new WornDialog.WornSelectListener() {
                                    @Override
                                    public void clickConfirm() {
                                        checkClentPay(Float.parseFloat(strPayNum), mClientUserBean, 2);
                                    }
                                });
                                wornDialog.show();
                            }
                        } else {
                            ClientParamsBean clientParamsBean = RetailPosManager.getInstance().getClientParams();

                            // Without a customer reminder type, the global credit control decides:
                            // "0" blocks, "1" asks for confirmation, and "2" asks for the control
                            // password.
                            if ("0".equals(clientParamsBean.getCreditControlType())) {
                                //禁止超过授信额度
                                mContext.toastShort(mContext.getString(R.string.current_client_user_outlimit_money));
                            } else if ("1".equals(clientParamsBean.getCreditControlType())) {
                                //温馨提醒
                                final WornDialog wornDialog = new WornDialog(mContext, "授信额度", "当前支付金额已经超出授信额度，是否继续？", false);
                                wornDialog.setWornSelectListener(new WornDialog.WornSelectListener() {
                                    @Override
                                    public void clickConfirm() {
                                        checkClentPay(Float.parseFloat(strPayNum), mClientUserBean, 2);
                                    }
                                });
                                wornDialog.show();
                            } else if ("2".equals(clientParamsBean.getCreditControlType())) {
                                showInputClientPassword(mClientUserBean, clientParamsBean.getCreditControlPW(), Float.parseFloat(strPayNum), 1);
                            }
                        }
                    } else {
                        // Within the limit, the deposit goes on to the customer's signing password
                        // check.
                        checkClentPay(Float.parseFloat(strPayNum), mClientUserBean, 2);
                    }
                }
            } else {
                strangeRequest(getNewStrangeJson(), mVipUserInfo);
            }
        }
    }

    /**
     * IC write retry dialog. Confirm re-reads the card, requires the same printed number and
     * writes again. After a success, or once writeCardTimes reaches 3, it goes on to cardStrange
     * (with a change-card toast on failure) and resets the counter. Other failures reopen this
     * dialog with a new message, and cancel ends the flow without a deposit.
     */
    private void mistakeHint(final String mistake, final boolean isExist, final VipUserInfo vipUserInfoRaw, final String strNUmPayRaw, final String strNumRaw, final String strInvoiceRaw) {
        final AddVipNotFoundDialog lossCard = new AddVipNotFoundDialog(mContext, R.mipmap.dialog_add_vip_not_found_title_question, mistake, "确定", "取消");
        lossCard.setOnClick(new AddVipNotFoundDialog.onClick() {
            @Override
            public void onNext() {
                writeCardTimes++;
                CenterData cardInfo = ReadMachineConnectUtil.getInstance(mContext).readCard();
                if (cardInfo != null) {
                    if (mVipUserInfo.getCard_print_num().equals(cardInfo.getPrint_num())) {
                        boolean isSuccess = ReadMachineConnectUtil.getInstance(mContext).sendCardWrite(mVipUserInfo.getCard_user_deadline());
                        if (isSuccess || writeCardTimes >= 3) {
                            if (isSuccess) {
                                cardStrange(vipUserInfoRaw, isExist, strNUmPayRaw, strNumRaw, strInvoiceRaw);
                            } else {
                                mContext.toastShort("写卡失败，请您换卡！");
                                cardStrange(vipUserInfoRaw, isExist, strNUmPayRaw, strNumRaw, strInvoiceRaw);
                            }
                            writeCardTimes = 0;
                        } else {
                            mistakeHint("写卡失败，是否重试", isExist, vipUserInfoRaw, strNUmPayRaw, strNumRaw, strInvoiceRaw);
                        }
                    } else {
                        mistakeHint("此卡与原卡不一致，请重新放卡", isExist, vipUserInfoRaw, strNUmPayRaw, strNumRaw, strInvoiceRaw);
                    }
                } else {
                    mistakeHint("写卡失败，是否重试", isExist, vipUserInfoRaw, strNUmPayRaw, strNumRaw, strInvoiceRaw);
                }
                // The current prompt closes after each attempt, even when a new prompt was just
                // opened.
                lossCard.cancel();
            }

            @Override
            public void onCancel() {
                lossCard.cancel();
            }
        });
        lossCard.show();
    }

    @Override
    public void sendCardFailure(String errorInfo) {
        // The already-registered phone message is replaced by a hint to enter the initialised card
        // number.
        if ("该手机号码已被注册".equals(errorInfo)) {
            errorInfo = "该手机号已有电子卡，请输入初始化卡号";
        }
        mContext.toastShort("" + errorInfo);
        // The host is told about the failure only when the message is empty.
        if (TextUtils.isEmpty(errorInfo)) {
            cardClick.onSendCardFailure();
        }
        showLoadingComplete();
    }

    /**
     * Deposit accepted. Coupons are computed from all market actions for this bill, member,
     * payment type and deposit amount. Any issued coupons go through the count-limit check before
     * onStrangeSuccessNext.
     */
    @Override
    public void onStrangeSuccess(CardDeposit cardDeposit) {
        //上传受影响的限次加送活动
        String data = mEtStrangeNum.getText().toString().trim();
        if (ticketSends == null) {
            ticketSends = new ArrayList<>();
        }
        if (ticketSends != null) {
            ticketSends.clear();
        }
        List<MarketAction> marketActions = MarketActionImpl.getAllMarketAction();
        List<TicketSendDetail> ticketSendDetails = MarketActionImpl.sendCouponsByDeposit(cardDeposit.getDeposit_fid(), LibConfig.activeShiftTable, marketActions,
                mVipUserInfo, cardDeposit.getDeposit_payment_type_name(), Float.parseFloat(data));


        ticketSends.addAll(ticketSendDetails);

        //业务关联优惠券，全部签收
        actionCountLimitError = false;
        if (ticketSends.size() > 0) {
            marketActionCountLimit(cardDeposit, data);
        } else {
            onStrangeSuccessNext(cardDeposit, data);
        }
    }

    private void marketActionCountLimit(final CardDeposit cardDeposit, final String data) {
        if (ticketSends == null || ticketSends.size() == 0) {
            onStrangeSuccessNext(cardDeposit, data);
        }

        // Only the first coupon's action limits are checked.
        String actionId = ticketSends.get(0).getAction_id();
        int branchLimit = 0;
        int totalLimit = 0;

        MarketAction marketActionTemp = MarketActionImpl.getMarketActionByActionId(actionId);
        if (marketActionTemp != null && marketActionTemp.getPos_action_param() != null) {
            branchLimit = marketActionTemp.getPos_action_param().getAction_branch_limit();
            totalLimit = marketActionTemp.getPos_action_param().getAction_total_limit();
        }

        //任意一个大于0，进行上传
        if (branchLimit > 0 || totalLimit > 0) {
            if (branchLimit == 0) {
                branchLimit = 99999;
            }

            if (totalLimit == 0) {
                totalLimit = 99999;
            }

            uploadPresentCouponPre.marketActionCountLimit(actionId, branchLimit, totalLimit, cardDeposit, data, ticketSends);
        } else {
            onStrangeSuccessNext(cardDeposit, data);
        }

    }

    @Override
    public void marketActionCountLimitOK(CardDeposit cardDeposit, String data, List<TicketSendDetail> ticketSendDetails) {
        // An empty approved list means no coupons may be given for this deposit.
        if (ticketSendDetails.size() == 0) {
            ticketSends.clear();
        }
        onStrangeSuccessNext(cardDeposit, data);
    }

    @Override
    public void marketActionCountLimitFail(CardDeposit cardDeposit, String data) {
        // Count check failed: coupons are dropped and the summary will report failure.
        ticketSends.clear();
        actionCountLimitError = true;
        onStrangeSuccessNext(cardDeposit, data);
    }


    /**
     * Finishes the deposit. A loading dialog that cannot be cancelled covers the coupon upload and
     * the gift apply. The cached record is deleted, and the member's balance, gift money and
     * deposit count are updated. An SMS goes out when enabled, the host is told, and the summary
     * opens when the uploads end. Printing, saving and the shift update run at once without
     * waiting for them.
     */
    public void onStrangeSuccessNext(CardDeposit cardDeposit, String data) {
        showLoadingComplete();
        final Loading loading = new Loading(getContext());
        loading.show();
        loading.setCancelable(false);
        loading.setCanceledOnTouchOutside(false);
        double cardBalance = cardDeposit.getDeposit_money();
        // The member's balance is set to the deposit record's deposit money.
        mVipUserInfo.setCard_balance("" + cardBalance);
        VipStrangeSuccessSendMoney vipStrange = new VipStrangeSuccessSendMoney();
        vipStrange.setBranchNum(LibConfig.activeLoginBean.getBranch_num());
        vipStrange.setShiftTableNum(LibConfig.activeShiftTable.getShiftTableNum() + "");
        vipStrange.setSystemBookCode(LibConfig.SYSTEM_BOOK);
        vipStrange.setBizday(LibConfig.activeShiftTable.getShiftTableBizday());
        PayStyleImpl.getInstance().deleteCardDepositFailed(orderId);
        if (TextUtils.isEmpty(mEtInvoiceNum.getText().toString().trim())) {
            vipStrange.setMoney(0);
        } else {
            vipStrange.setMoney(Float.parseFloat(mEtInvoiceNum.getText().toString().trim()));
        }

        // A cash deposit opens the cash drawer.
        if ("现金".equals(cardDeposit.getDeposit_payment_type_name())) {
            PrintUtil.openDraw();
        }

        VipStrangeSuccessSendMoneyImpl.getInstance().insertVipStrangeSuccessSendMoney(vipStrange);

        String strPayNum = mEtPayNum.getText().toString().trim();
        if (TextUtils.isEmpty(strPayNum)) {
            strPayNum = "0";
        }
        // Gift money is rounded to two decimals through format and parse.
        float present = mVipUserInfo.getCard_balance_present_money() + cardDeposit.getDeposit_present_money();
        mVipUserInfo.setCard_balance_present_money(Float.parseFloat(String.format("%1.2f", present)));

        //存款成功发送短信
        if ("-1".equals(vipCardConfig.getIsSupportSms()) && !TextUtils.isEmpty(mVipUserInfo.getCard_phone())) {
            String msgSms = "尊敬的客户：您的会员卡(尾号[" + mVipUserInfo.getCard_print_num() + "])于[" + cardDeposit.getDeposit_date() + "]完成一笔存款，金额[" + cardDeposit.getDeposit_money() + "]元。";

            String sendSMS = VipStrangeUtiil.getInstance().getSendSMSJson(2, "3", "1", msgSms, mVipUserInfo);

            mPresmsendPre.sendSMSQuest(sendSMS);
        }

        clientPoint = PointCalUtils.getInstance().calculatePoint(null, mVipUserInfo, Float.parseFloat(strPayNum), LibConfig.C_CLIENT_POINT_DEPOSIT, false);

        if (mVipUserInfo.getCouponsRedisBean() != null) {
            policyLimitPre.postRedisData(mVipUserInfo.getCouponsRedisBean());
        }
        if (mVipUserInfo.getCouponsRedisBean() != null) {
            policyLimitPre.postRedisData(mVipUserInfo.getCouponsRedisBean());
        }

        // After the deposit, the IC label is switched to electronic for the rest of the flow.
        if (mVipUserInfo.getCard_user_type().equals("IC卡")) {
            mVipUserInfo.setCard_user_type("电子卡");
        }
        String strCardUserDepositCount = mVipUserInfo.getCard_user_deposit_count();
        if (TextUtils.isEmpty(strCardUserDepositCount)) {
            strCardUserDepositCount = "0";
        }
        // The deposit count goes up by one; an empty count is treated as 0, so it becomes "1".
        int cardUserDepositCount = Integer.parseInt(strCardUserDepositCount);
        mVipUserInfo.setCard_user_deposit_count(String.valueOf(cardUserDepositCount + 1));

        cardClick.onStrangeSuccess(payType, data, mEtPayNum.getText().toString().trim(),
                !TextUtils.isEmpty(cardDeposit.getClient_fid()) ? cardDeposit.getClient_fid() : "",
                ticketSends, mVipUserInfo);


        // Four outcomes: coupons only are uploaded; a gift only is applied; with both, coupons are
        // uploaded and the gift applied, and success needs both; with neither, the summary opens
        // at once. Shown amounts are cash + balance + gift and cash + gift, for example 100 + 0 +
        // 20 = 120.
        if (ticketSends != null && ticketSends.size() > 0 && TextUtils.isEmpty(giftRequest)) {
            uploadPresentCouponPre.uploadCoupons(ticketSends, new UploadPresentCouponPre.UploadCouponResult() {
                @Override
                public void onUploadCouponResult(boolean resultSuccess) {
                    loading.dismiss();
                    SendCardSuccess(NumberUtil.getNewFloatLongString(cardDeposit.getDeposit_cash() + cardDeposit.getDeposit_balance() + cardDeposit.getDeposit_present_money())
                            , NumberUtil.getNewFloatLongString(cardDeposit.getDeposit_cash() + cardDeposit.getDeposit_present_money()), ticketSends, 1, cardDeposit, (int) cardDeposit.getDeposit_point(), resultSuccess);
                }
            });
        } else if ((ticketSends == null || ticketSends.size() == 0) && !TextUtils.isEmpty(giftRequest)) {
            strangePre.applyOptionalDeposit(giftRequest, new StrangePre.ApplyOptionalDepositResult() {
                @Override
                public void onApplyOptionalDepositResult(boolean giftSuccess) {
                    loading.dismiss();
                    SendCardSuccess(NumberUtil.getNewFloatLongString(cardDeposit.getDeposit_cash() + cardDeposit.getDeposit_balance() + cardDeposit.getDeposit_present_money())
                            , NumberUtil.getNewFloatLongString(cardDeposit.getDeposit_cash() + cardDeposit.getDeposit_present_money()), ticketSends, 1, cardDeposit, (int) cardDeposit.getDeposit_point(), giftSuccess);
                }
            });
        } else if (ticketSends != null && ticketSends.size() > 0 && !TextUtils.isEmpty(giftRequest)) {
            uploadPresentCouponPre.uploadCoupons(ticketSends, new UploadPresentCouponPre.UploadCouponResult() {
                @Override
                public void onUploadCouponResult(boolean resultSuccess) {
                    strangePre.applyOptionalDeposit(giftRequest, new StrangePre.ApplyOptionalDepositResult() {
                        @Override
                        public void onApplyOptionalDepositResult(boolean giftSuccess) {
                            loading.dismiss();
                            SendCardSuccess(NumberUtil.getNewFloatLongString(cardDeposit.getDeposit_cash() + cardDeposit.getDeposit_balance() + cardDeposit.getDeposit_present_money()),
                                    NumberUtil.getNewFloatLongString(cardDeposit.getDeposit_cash() + cardDeposit.getDeposit_present_money())
                                    , ticketSends
                                    , 1, cardDeposit, (int) cardDeposit.getDeposit_point(), resultSuccess && giftSuccess);

                        }
                    });
                }
            });
        } else {
            loading.dismiss();
            LogToFileUtils.getInstance().write("无储值赠券和储值有礼");
            SendCardSuccess(NumberUtil.getNewFloatLongString(cardDeposit.getDeposit_cash() + cardDeposit.getDeposit_balance() + cardDeposit.getDeposit_present_money())
            ,NumberUtil.getNewFloatLongString(cardDeposit.getDeposit_cash() + cardDeposit.getDeposit_present_money())
                    , ticketSends, 1, cardDeposit, (int) cardDeposit.getDeposit_point(), true);
        }

        // Prints the deposit slip with the recalculated point balance, or "0" when points are
        // missing.
        PrintUtil.printCardStrange(0, Float.parseFloat(mEtPayNum.getText().toString()),
                cardDeposit, mVipUserInfo, 0, (clientPoint != null ? (String.valueOf(clientPoint.getClient_point_balance())) : "0"), "会员卡储值", data, ticketSends);

        PayStyleImpl.getInstance().saveCardDeposit(cardDeposit, mVipUserInfo);
        //换班表变动
        ShiftTableImpl.getInstance().changeStateShiftTable(LibConfig.activeShiftTable);
        LogToFileUtils.getInstance().write("VipCrmCardRegisterDialog onStrangeSuccess():" + GsonUtils.getInstance().toJson(cardDeposit));

        // The drawer also opens for any payment type listed in openDrawPayment.
        if (posScaleStyleTypeBean != null && (posScaleStyleTypeBean.getPaymentTypeName().equals("现金") || LibConfig.openDrawPayment.contains
                (posScaleStyleTypeBean.getPaymentTypeName()))) {
            PrintUtil.openDraw();
        }
    }

    @Override
    public void onStrangeFailure(CardDeposit cardDeposit) {

    }

    /**
     * Campaign answer. strangeJson is cleared, and doStrangeCard rebuilds it. When a gift choice
     * is offered, the gift dialog opens and its pay or cancel returns here. An all-free gift pays
     * with the fixed gift money, or with pay × proportion / 100 when that money is 0 (for example
     * 200 × 5 / 100 = 10). Otherwise it pays without a gift, and a missing customer id stops with
     * a toast.
     */
    @Override
    public void onGetOptionalDepositSuccess(boolean enableGift, VipStrangeCardWithGiftInfo strangeCardWithGiftInfo, VipStrageCardCampaign vipStrageCardCampaign, JsonArray enabledCampaigns) {
        strangeJson = null;
        showLoadingComplete();
        if (mVipUserInfo != null && mVipUserInfo.getCustomer_id() != null) {
            if (enableGift) {
                //显示赠送页面 去弹窗
                VipStrangeCardWithGiftDialog vipStrangeCardWithGiftDialog = new VipStrangeCardWithGiftDialog(mContext, strangeCardWithGiftInfo, vipStrageCardCampaign, orderId, mVipUserInfo, enabledCampaigns, Float.parseFloat(mEtPayNum.getText().toString().trim()), this);
                vipStrangeCardWithGiftDialog.show();
            } else {
                float giftMoney = 0;
                if (strangeCardWithGiftInfo != null &&
                        strangeCardWithGiftInfo.isAllFree()
                ) {
                    //并不需要支付
                    String json = VipUtil.getInstance().createApplyOptionalDepositJson(Integer.parseInt(mVipUserInfo.getCard_user_num()),
                            enabledCampaigns,
                            vipStrageCardCampaign.getCustomer_action_id(),
                            mVipUserInfo.getCustomer_id(), vipStrageCardCampaign.getGift_growth_value(),
                            Float.parseFloat(mEtPayNum.getText().toString().trim()), null,
                            vipStrageCardCampaign.getGift_point(), orderId,
                            String.valueOf(LibConfig.activeLoginBean.getBranch_num()));

                    if (vipStrageCardCampaign.getGift_money() == 0) {
                        if (vipStrageCardCampaign.getProportion() != 0) {
                            giftMoney = Float.parseFloat(mEtPayNum.getText().toString().trim()) * vipStrageCardCampaign.getProportion() / 100;
                        }
                    } else {
                        giftMoney = vipStrageCardCampaign.getGift_money();
                    }
                    pay(json, giftMoney);
                } else {
                    doStrangeCard(0);
                }
            }
        } else {
            mContext.toastShort("会员信息丢失, 储值失败, 请重新录入会员后储值");
        }
    }

    @Override
    public void onGetOptionalDepositFailure() {
        // Campaign lookup failed: the deposit stops with a toast.
        showLoadingComplete();
        mContext.toastShort("储值失败");
    }

    /**
     * Shows the summary dialog; a count-limit error forces the result flag to false.
     */
    public void SendCardSuccess(String moneyStrange, String moneyCash, List<TicketSendDetail> ticketSendDetails, int type, CardDeposit cardDeposit, int growthValue, boolean resultSuccess) {
        SendCouponsDialog sendCouponsDialog = null;
        if (actionCountLimitError) {
            sendCouponsDialog = new SendCouponsDialog(mContext, moneyStrange, moneyCash, ticketSendDetails, type, false, giftRequest, cardDeposit, growthValue, false);
        } else {
            sendCouponsDialog = new SendCouponsDialog(mContext, moneyStrange, moneyCash, ticketSendDetails, type, false, giftRequest, cardDeposit, growthValue, resultSuccess);
        }

        sendCouponsDialog.show();
    }

    @Override
    public void onSendSuccess() {

    }

    @Override
    public void onStrangeFail() {
        // Deposit request failed: the host is told and the dialog closes.
        showLoadingComplete();
        cardClick.onStrangeFailue(mVipUserInfo);
        LogToFileUtils.getInstance().write("VipCardRegisterDialog----> onStangeFialure()");
        dismiss();
    }

    /**
     * The phone is already bound to cards. After confirmation, a new registration (no
     * mVipUserInfo) is stopped when any bound card is "电子卡"; otherwise quest continues.
     */
    @Override
    public void OnFindListOk(final List<VipUserInfo> vipUserInfoList) {
        showLoadingComplete();
        final WornDialog wornDialog = new WornDialog(mContext, "", "该手机号已经绑定其他会员卡，是否继续？", false);
        wornDialog.setWornSelectListener(new WornDialog.WornSelectListener() {
            @Override
            public void clickConfirm() {

                if (vipUserInfoList != null && vipUserInfoList.size() > 0) {
                    for (VipUserInfo userInfo : vipUserInfoList) {
                        if (userInfo.getCard_user_type().equals("电子卡")) {
                            if (mVipUserInfo == null) {
                                mContext.toastShort("该手机号已有电子卡，请输入电子卡号");
                                return;
                            }
                        }
                    }
                }
                quest();
            }
        });
        wornDialog.show();
    }

    @Override
    public void OnFindFailure(String message) {

    }

    @Override
    public void OnFindFail() {
        //说明该手机号可用
        quest();
    }

    /**
     * Builds and sends the registration. The member's card number and type are used unless the
     * state is "初始化|启用", and isStrange is set through getIfCanStrange (returning on a rule
     * failure). On the paid-member tab a valid phone not yet looked up is queried first, and the
     * answer comes back here with isAllReadyFind set.
     */
    private void quest() {
        String phone = mEtInputNumber.getText().toString().trim();
        String birthday = mEtBirthday.getText().toString().trim();
        user_name = etVipName.getText().toString().trim();
        String strNum = "";
        String strNumPay = "";
        String strNumRemain = "";
        String strInvoiceNum = "";
        String card_user_num = "";
        String card_user_type_name = "";

        if (mVipUserInfo != null) {
            // The state is compared with this whole literal; matching it only falls back to card
            // type "99" when no issuable types exist.
            if ("初始化|启用".equals(mVipUserInfo.getCard_state_name())) {
                if (list == null || list.size() <= 0) {
                    strCardType = "99";
                }

            } else {
                card_user_num = mVipUserInfo.getCard_user_num();
                card_user_type_name = mVipUserInfo.getCard_user_type();
            }
        }

        strNum = mEtStrangeNum.getText().toString().trim();//存款
        strNumPay = mEtPayNum.getText().toString().trim();
        strNumRemain = mEtRemainNum.getText().toString().trim();
        strInvoiceNum = mEtInvoiceNum.getText().toString().trim();

        // All amounts filled, or only deposit or only pay filled, both lead to the rule check; no
        // amounts at all means the card is issued without a deposit.
        if (check(phone, "", strNum, strNumPay, strNumRemain, strInvoiceNum)) {
            // 此条件成立直接为存款
            if (!getIfCanStrange()) {
                isStrange = false;
                return;
            }

            isStrange = true;
        } else { // 判断状态
            if (!TextUtils.isEmpty(strNum) || !TextUtils.isEmpty(strNumPay)) { //不为空代表进入了储值
                if (!getIfCanStrange()) {
                    isStrange = false;
                    return;
                }

                isStrange = true;
            } else {
                isStrange = false;
            }
        }

        // IC cards are registered under the electronic card type name.
        if (!TextUtils.isEmpty(card_user_type_name) && card_user_type_name.equals("IC卡")) {
            card_user_type_name = "电子卡";
        }

        showLoadingDialog();

        if (mSendCardPaid && !isAllReadyFind && PhoneUtil.isPhone(phone)) {

            vipSendCardPre.getVipCRMByPhone(phone);
        } else {

            // A single offered name "电子卡" sends card type "99".
            if (strCardtypeName != null && strCardtypeName.size() == 1 && strCardtypeName.get(0).equals("电子卡")) {
                strCardType = "99";
            }

            String tempBirthday, tempUserName;
            tempBirthday = birthday;
            tempUserName = user_name;
            String json = VipSendCardImpl.getInstance().getStringSendCardQuest(phone, TextUtils.isEmpty(tempUserName) ? "" : tempUserName, tempBirthday,
                    strCardType, card_user_num, card_user_type_name, selectCustomerId, open_id, strSpinner, mSex);
            // The request carries whether CRM is open, and the presenter answers in sendCardOK or
            // sendCardFailure.
            vipSendCardPre.sendCardQuest(json, BookResourceImpl.getInstance().isOpenCrm());
        }
    }

    @Override
    public void onFindByCardNum(VipUserInfo vipUserInfo, boolean isByClickCheck) {
        // Card-number lookup. Only a card in state "初始化" whose type is enabled, issuable here and
        // usable at this branch is accepted; anything else ends with a toast.
        if ("初始化".equals(vipUserInfo.getCard_state_name())) {
            VipCardTypeBean typeBean = BookResourceImpl.getInstance().getVipCardTypeBean(LibConfig.activeShiftTable.getSystemBookCode(), "消费卡类型", vipUserInfo.getCard_user_type_name());
            if (typeBean != null) {
                if (!"-1".equals(typeBean.getIsEnabled())) {
                    mContext.toastShort(vipUserInfo.getCard_user_type_name() + "会员卡未启用");
                    return;
                } else if (!typeBean.isInitCard()) {
                    mContext.toastShort(vipUserInfo.getCard_user_type_name() + "会员卡不允许在该门店发卡");
                    return;
                } else if (!typeBean.isUserBranch(LibConfig.BRANCH_NUM)) {
                    mContext.toastShort(vipUserInfo.getCard_user_type_name() + "会员卡不允许在该门店使用");
                    return;
                }

                // initSpinner runs here with the type name and again after mVipUserInfo is set,
                // when the member-specific branch pins the type.
                strCardtypeName.clear();
                strCardtypeName.add(typeBean.getName());
                initSpinner(typeBean.getName());
                mSpinnerCardTypeSp.setSelection(0);
                mSpinnerCardTypeSp.setEnabled(false);

                if (!TextUtils.isEmpty(vipUserInfo.getCard_print_num())) {
                    mEtCardNumber.setText(vipUserInfo.getCard_print_num());
                }


                // canEditStrangeNum is cleared before pay is set, so the pay watcher keeps the
                // preset deposit.
                if (vipUserInfo.getCard_pre_deposit_money() > 0) {

                    canEditStrangeNum = false;
                    mEtStrangeNum.setText(String.valueOf(vipUserInfo.getCard_pre_deposit_money()));
                    mEtPayNum.setText(String.valueOf(vipUserInfo.getCard_pre_deposit_money()));
                    mEtStrangeNum.setEnabled(false);
                }

                this.mVipUserInfo = vipUserInfo;
                // Marks the number as checked so check() lets it through, and shows the tick in
                // place of the check button.
                hadCheckedCardNum = true;
                checkCardNumTv.setVisibility(View.GONE);
                checkCardNumIv.setVisibility(View.VISIBLE);

                initSpinner(vipUserInfo.getCard_user_type_name());

                //查询卡号后可立即进行储值检查
                String strNum = mEtStrangeNum.getText().toString().trim();
                String strNumPay = mEtPayNum.getText().toString().trim();
                String strNumRemain = mEtRemainNum.getText().toString().trim();
                String strInvoiceNum = mEtInvoiceNum.getText().toString().trim();
                String phone = mEtInputNumber.getText().toString().trim();
                String cardNum = vipUserInfo.getCard_user_num();
                // Deposit rules are checked right after the lookup, the same way quest does it.
                if (check(phone, cardNum, strNum, strNumPay, strNumRemain, strInvoiceNum)) {// 此条件成立直接为存款
                    if (!getIfCanStrange()) {
                        isStrange = false;
                        return;
                    }

                    isStrange = true;
                } else { // 判断状态
                    if (!TextUtils.isEmpty(strNum) || !TextUtils.isEmpty(strNumPay)) { //不为空代表进入了储值
                        if (!getIfCanStrange()) {
                            isStrange = false;
                            return;
                        }

                        isStrange = true;
                    } else {
                        isStrange = false;
                    }
                }
            } else {
                mContext.toastShort("卡类型不存在:" + vipUserInfo.getCard_user_type_name());
            }
        } else {
            mContext.toastShort("非法卡状态");
        }
    }


    @Override
    public void onNotFindByCardNum() {
        mContext.toastShort("请输入正确卡号");
    }

    @Override
    public void onErrorM(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            mContext.toastShort(msg);
        }
        showLoadingComplete();
    }

    @Override
    public void getVipCRMLevelOk() {
        initPaidVipSpinner();
    }

    @Override
    public void getVipCRMLevelFail() {

    }

    @Override
    public void sendCardOKCRMOK(VipUserInfo vipUserInfo) {
        try {
            // Updates the local customer register found by bill number with the member and
            // remaining amount, then uploads it as a one-element JSON array. A missing record
            // stops before upload, and errors are only logged.
            CustomerRegister customerRegister = CustomerRegisterImpl.getInstance().getCustomerRegisterByFid(bill_no_crm);
            String moneyRemain = mEtRemainNum.getText().toString().trim();
            VipSendCardImpl.getInstance().UpdateBean(customerRegister, vipUserInfo, moneyRemain);

            if (customerRegister == null) {
                return;
            }
            String str = GsonUtils.getInstance().toJson(customerRegister);
            JSONArray jsonArray = new JSONArray();
            JSONObject object = new JSONObject(str);
            jsonArray.put(object);
            vipSendCardPre.upLoadCrmMessage(jsonArray.toString(), bill_no_crm);

        } catch (Exception e) {
            EvtLog.d("http:=" + e.toString());
        }


    }

    @Override
    public void sendCardOKCRMFail() {
        // Identity registered but card issue failed: a toast is shown and the dialog closes.
        showLoadingComplete();
        mContext.toastShort("身份注册成功，发卡失败");
        dismiss();
    }

    @Override
    public void getVipCRMByPhoneOk(final List<VipUserInfo> vipUserInfoList) {
        showLoadingComplete();
        String phone = mEtInputNumber.getText().toString().trim();
        // A paid member already exists for this phone, so registration stops with a toast.
        mContext.toastShort("该手机号已购买付费会员，不能再次购买");
    }


    @Override
    public void getVipCRMByPhoneOk(final VipUserInfo vipUserInfo) {
        showLoadingComplete();
        // A member exists. After confirmation, SMS verification runs when the member has a phone,
        // verification is allowed and the config enables it; otherwise registration goes on only
        // when isCustomIdentify accepts the member.
        if (vipUserInfo != null) {
            final WornDialog wornDialog = new WornDialog(mContext, "", "当前手机号已有会员，是否绑定发卡？", false);
            wornDialog.setWornSelectListener(new WornDialog.WornSelectListener() {
                @Override
                public void clickConfirm() {
                    if (!TextUtils.isEmpty(vipUserInfo.getPhone()) && isSendMessageCode && LibConfig.vipCardConfig != null && LibConfig.vipCardConfig.isEnableCardSmsCheck()) {
                        if (TextUtils.isEmpty(mMessageCode)) {
                            // nextInt(9000) gives 0 to 8999, so the code always lies between 1000
                            // and 9999.
                            mMessageCode = (1000 + new SecureRandom().nextInt(9000)) + "";
                        }
                        String smsContext = "为您的验证码，请于5分钟内填写。如非本人操作，请忽略本短信。";
                        String smsContextNew = getSendSMSJson(vipUserInfo.getPhone(),
                                vipUserInfo.getName(), 1, "3", "1", smsContext);
                        mPresmsendPre.sendSMSQuest(smsContextNew);
                        checkCode();
                    } else {
                        if (VipUserInfoCheckUtil.isCustomIdentify(vipUserInfo)) {
                            isAllReadyFind = true;
                            quest();
                        }
                    }
                }
            });
            wornDialog.show();
        }
    }

    /**
     * Builds the SMS request with the verification code in the text. The customer name falls back
     * to the phone number, and the template id and parameters are filled only when isMoudls is 1.
     */
    private String getSendSMSJson(String sendNum, String sendName, int isMoudls, String isType, String isJoin, String sendContext) {
        JSONObject object = new JSONObject();
        try {
            object.put("branch_num", LibConfig.activeBranch.getBranch_num());
            object.put("sms_send_number", sendNum);
            if (!TextUtils.isEmpty(sendName)) {
                object.put("sms_send_customer", sendName);
            } else {
                object.put("sms_send_customer", sendNum);
            }
            object.put("sms_send_context", mMessageCode + sendContext);
            object.put("sms_send_group", "会员卡");
            object.put("sms_send_type", "1");//立即提交
            object.put("sms_send_date", TimeUtil.getInstance().dateToString(TimeUtil.getInstance().getNowDate(), "yyyy-MM-dd HH:mm:ss"));
            object.put("sms_send_operator", LibConfig.activeAppUser.getApp_user_name());
            object.put("mould_id", isMoudls == 1 ? isType : "");
            object.put("sms_send_mould_params", isMoudls == 1 ? isJoin : "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * Verification prompt: the right code marks the phone as checked and reruns quest, and a wrong
     * one keeps the prompt open.
     */
    private void checkCode() {
        final VipMessageCheckDialog vipMessageCheckDialog = new VipMessageCheckDialog(mContext, "验证码输入");
        vipMessageCheckDialog.show();
        vipMessageCheckDialog.setOnCallBack(new VipMessageCheckDialog.onCallBack() {
            @Override
            public void onCancel() {
                vipMessageCheckDialog.dismiss();
            }

            @Override
            public void onCommit(String code) {
                if (code.equals(mMessageCode)) {
                    isAllReadyFind = true;
                    quest();
                    vipMessageCheckDialog.dismiss();
                } else {
                    mContext.toastShort("验证码不正确，请重新输入");
                }

            }
        });
    }

    @Override
    public void getVipCRMByPhoneFail() {
        // No member for this phone: SMS verification runs when the register check is enabled,
        // otherwise registration goes on.
        if (LibConfig.vipCardConfig != null && LibConfig.vipCardConfig.getCardRegisterEnableSmsCheck()) {
            if (TextUtils.isEmpty(mMessageCode)) {
                mMessageCode = (1000 + new SecureRandom().nextInt(9000)) + "";
            }
            String smsContext = "为您的验证码，请于5分钟内填写。如非本人操作，请忽略本短信。";
            String smsContextNew = getSendSMSJson(mEtInputNumber.getText().toString(),
                    etVipName.getText().toString(), 1, "3", "1", smsContext);
            mPresmsendPre.sendSMSQuest(smsContextNew);
            checkCode();
        } else {
            isAllReadyFind = true;
            quest();
        }
    }

    /**
     * Keyboard OK, the entry point of the send flow: network, required fields, amounts, balance
     * ceiling and IC reader, then startSendCard.
     */
    @Override
    public void onOkClick() {
        // Any gift chosen on an earlier attempt is dropped.
        giftRequest = null;
        if (!Networks.isNetworkConnected(mContext)) {
            mContext.toastShort(mContext.getResources().getString(R.string
                    .net_check));
            return;
        }
        if (!checkCrmPosGloble()) return;
        LogToFileUtils.getInstance().write("VipCrmCardRegisterDialog onOkClick 确认点击");
        String strNumPay = mEtPayNum.getText().toString().trim();
        String strNum = mEtStrangeNum.getText().toString().trim();
        // A deposit without pay is refused. Pay needs a deposit, and a deposit of 0 is refused;
        // when editable it is replaced by pay for the next press.
        if (!TextUtils.isEmpty(strNum) && TextUtils.isEmpty(strNumPay)) {
            CustomToast.toastShort("付款金额不能为空");
            return;
        }

        if (!TextUtils.isEmpty(strNumPay)) {
            if (TextUtils.isEmpty(strNum)) {
                CustomToast.toastShort("存款金额不能为空");
                return;
            }

            if (!TextUtils.isEmpty(strNum)) {
                if (Float.parseFloat(strNum) == 0.0f) {

                    if (canEditStrangeNum) {
                        mEtStrangeNum.setText(strNumPay);
                        mEtStrangeNum.setSelection(strNumPay.length());
                    }
                    CustomToast.toastShort("存款金额不可为0");
                    return;
                }
            }

        }

        if (TextUtils.isEmpty(strNumPay)) {
            strNumPay = "0";
        }

        // With result type 1, a pay above the returned balance is refused, and the query type
        // picks the message prefix.
        if (Float.parseFloat(strNumPay) > 0) {
            if (balaceResult != null && balaceResult.getResultType() == 1) {
                String title = "";
                if (balaceResult.getQueryType() == 1) {
                    title += "当前存款金额门店账户余额大于";
                } else if (balaceResult.getQueryType() == 2) {
                    title += "当前未结算存款余额";

                } else if (balaceResult.getQueryType() == 3) {
                    title += "当前未结算存款消费余额";

                }

                if (Float.parseFloat(strNumPay) > balaceResult.getBalance()) {
                    CustomToast.toastShort(title + "[" + NumberUtil.getNewFloat(balaceResult.getBalance()) + "元]!");
                    return;
                }
            }
        }

        //IC刷卡，首先对比现在放置的卡卡号与之前卡号是否一致，如果一致进行请求发卡
        if (RetailPosManager.getInstance().isIcCard() && cardInfo == null) {
            if (ReadMachineConnectUtil.getInstance(mContext).initCard()) {
                cardInfo = ReadMachineConnectUtil.getInstance(mContext).readFirstCard();
                if (sendCardInfo != null && cardInfo == null) {
                    cardInfo = null;
                    mContext.toastShort("请您放置卡，再试一次！");
                    return;
                } else if (sendCardInfo != null && cardInfo != null && !sendCardInfo.getPhysic_print_num().equals(cardInfo.getPhysic_print_num())) {
                    cardInfo = null;
                    mContext.toastShort("请您换上之前的卡，再试一次！");
                    return;
                }
                if (cardInfo == null) {
                    startSendCard();
                } else {
                    if (cardInfo.getCard_status() != null && (cardInfo.getCard_status().equals("8") || cardInfo.getCard_status().equals("2") || cardInfo.getCard_status().equals("1"))) { //用户已存在，可以存款
                        vipSendCardPre.findVipByPrintNum(cardInfo.getPrint_num(), true);

                    } else {
                        // Other statuses show an error; "0" and "4" get their own labels, and a
                        // missing status means the read failed.
                        if (!TextUtils.isEmpty(cardInfo.getCard_status())) {//卡状态不是 已初始化  停用  的状态
                            String state = "";
                            if (cardInfo.getCard_status().equals("0")) {
                                state = "白卡";
                            }
                            if (cardInfo.getCard_status().equals("4")) {
                                state = "回收";
                            }
                            mContext.toastShort("该卡是【" + state + "】状态");
                        } else { //读写器读取不到数据
                            mContext.toastShort("查询卡内数据失败，请正确放置卡片，更换正确卡片或移走卡片采用其他方式录入会员");
                        }

                    }
                }
            } else {
                startSendCard();
            }
        } else {
            startSendCard();
        }

    }

    /**
     * Required-field checks from the CRM global: phone format, name, sex and birthday; without a
     * global nothing is checked.
     */
    private boolean checkCrmPosGloble() {
        String phone = mEtInputNumber.getText().toString().trim();
        String birthday = mEtBirthday.getText().toString().trim();
        String user_name = etVipName.getText().toString().trim();
        if (LibConfig.crmPosgloble != null) {
            if (checkDeliver(LibConfig.crmPosgloble, "PHONE") && !PhoneUtil.isPhone(phone)) {
                mContext.toastShort("请输入正确手机号");
                return false;
            }
            if (checkDeliver(LibConfig.crmPosgloble, "NAME") && TextUtils.isEmpty(user_name)) {
                mContext.toastShort("请录入会员姓名！");
                return false;
            }
            if (checkDeliver(LibConfig.crmPosgloble, "SEX") && TextUtils.isEmpty(mSex)) {
                mContext.toastShort("请选择性别！");
                return false;
            }
            if (checkDeliver(LibConfig.crmPosgloble, "BIRTHDAY") && TextUtils.isEmpty(birthday)) {
                mContext.toastShort("请选择生日！");
                return false;
            }
        }
        return true;
    }

    /**
     * After check(), a card type must be available when no active card type is set. A new member
     * needs a non-empty type list, and a known member's type, or a blank one, must be in it.
     * Card-number entry then queries the phone when one is given; phone entry sends at once on the
     * paid-member tab and queries the phone otherwise.
     */
    private void startSendCard() {
        String phone = mEtInputNumber.getText().toString().trim();
        if (!check(phone)) {
            return;
        }
        if (LibConfig.activeVipCardTypeBean == null) {
            if (mVipUserInfo == null) {
                if (list == null) {
                    mContext.toastShort("找不到相应卡类型，请同步数据");
                    return;
                }
                if (list.size() == 0) {
                    mContext.toastShort("找不到相应卡类型，请同步数据");
                    return;
                }
            }
            if (mVipUserInfo != null) {
                boolean isHas = false;
                for (VipCardTypeBean vipCardTypeBean : list) {
                    if (TextUtils.isEmpty(mVipUserInfo.getCard_user_type_name())
                            || mVipUserInfo.getCard_user_type_name().equals(vipCardTypeBean.getName())) {
                        isHas = true;
                        break;
                    }
                }

                if (!isHas) {
                    mContext.toastShort("找不到相应卡类型，请同步数据");
                    return;
                }
            }
        }

        if (!isUserCard) {
            if (TextUtils.isEmpty(phone)) {
                quest();
            } else {
                vipSendCardPre.getVipCRMByPhone(phone);
            }
            return;
        }

        if (mSendCardPaid) {
            quest();
        } else {
            showLoadingDialog();
            vipSendCardPre.getVipCRMByPhone(phone);
        }

    }

    @Override
    public void onCancelClick() {
        // Keyboard cancel behaves like the backdrop: it notifies the listener and closes the
        // dialog.
        if (mSetVipFragmentSelect != null) {
            mSetVipFragmentSelect.mSelect();
        }
        dismiss();
    }

    /**
     * The first key into a newly focused field clears its old text, so typing replaces instead of
     * appending; a locked deposit is never cleared. Later keys append because laseEditText then
     * matches.
     */
    @Override
    public void onStartInput() {

        if (!TextUtils.isEmpty(currentEditText.getText().toString())) {
            if (currentEditText == mEtStrangeNum) {
                if (laseEditText != currentEditText && canEditStrangeNum) {
                    mEtStrangeNum.setText("");
                }
            } else if (currentEditText == mEtPayNum) {
                if (laseEditText != currentEditText) {
                    mEtPayNum.setText("");
                }
            } else if (currentEditText == mEtCardNumber) {
                if (laseEditText != currentEditText) {
                    mEtCardNumber.setText("");
                }
            } else {
                if (laseEditText != currentEditText) {
                    mEtInputNumber.setText("");
                }
            }
        }

        laseEditText = currentEditText;
    }

    @Override
    public void dismiss() {
        // Every close path goes through here: the bonus-limit cache is cleared and scanner
        // delivery stops.
        super.dismiss();
        VipStrangeGiveLimitHelper.getInstance().clear();
        BaseApplication.getInstance().mScanHelp.unRegisterScanListener(this);
    }

    @Override
    protected int getViewId() {
        return R.layout.dialog_vip_send_card;
    }


    public interface OnSelect {
        void mSelect();
    }

    /**
     * A customer who needs a signing password and has one set must enter it before the deposit is
     * sent; others send at once.
     */
    private void checkClentPay(final float strPayNum, final ClientUserBean clientUserBean, int type) {
        if (clientUserBean.isClient_check_sign() && !TextUtils.isEmpty(clientUserBean.getClient_password())) {
            showInputClientPassword(clientUserBean, clientUserBean.getClient_password(), strPayNum, type);
        } else {
            strangeRequest(getNewStrangeJson(), mVipUserInfo);
        }
    }

    /**
     * @param clientUserBean 客户信息
     * @param inputPassword  当前客户密码
     * @param type           1 来自额度 2来自签单
     */
    private void showInputClientPassword(final ClientUserBean clientUserBean, final String inputPassword, final float strPayNum, final int type) {
        // The title is chosen by type. A matching password sends the deposit for type 2, while
        // type 1 (credit control password) goes on to the customer's own password check.
        final VipMessageCheckDialog vipMessageCheckDialog = new VipMessageCheckDialog(mContext, type == 1 ? "签单设置密码" : "客户签单密码");
        vipMessageCheckDialog.setOnCallBack(new VipMessageCheckDialog.onCallBack() {
            @Override
            public void onCancel() {
                vipMessageCheckDialog.dismiss();
            }

            @Override
            public void onCommit(String msg) {
                if (inputPassword.equals(msg)) {
                    mContext.toastShort("验证成功");
                    vipMessageCheckDialog.dismiss();
                    if (type == 2) {
                        strangeRequest(getNewStrangeJson(), mVipUserInfo);
                    } else {
                        checkClentPay(strPayNum, clientUserBean, 2);
                    }
                } else {
                    mContext.toastShort("验证失败");
                }
            }
        });
        vipMessageCheckDialog.show();
    }

    /**
     * Keeps strPayType and strPayTypeCode in step with the payment spinner; positions outside the
     * list are ignored.
     */
    class SpinnerAggreationListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            if (posSaleParam != null && posSaleParam.size() > i) {
                strPayType = posSaleParam.get(i).getPaymentTypeName();
                strPayTypeCode = posSaleParam.get(i).getPaymentTypeCode();
            }
            EvtLog.d("posSaleParam:= " + strPayType + "   := " + strPayTypeCode);
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    }

    /**
     * Card-type choice sets the type number and bean, then recomputes deposit = pay + bonus in the
     * same way as the pay watcher.
     */
    class SpinnerCardTypeListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            if (list != null && list.size() > i) {
                VipCardTypeBean selectedBean = list.get(i);
                for (VipCardTypeBean typeBean : list) {
                    if (typeBean.getName() != null && typeBean.getName().equals(adapterView.getItemAtPosition(i))) {
                        selectedBean = typeBean;
                        break;
                    }
                }
                strCardType = selectedBean.getNum();
                vipCardTypeBean = selectedBean;

                String strPayNum = mEtPayNum.getText().toString().trim();
                if (posScaleStyleTypeBean == null) return;
                selectVipStrangeGive = PayStyleImpl.getInstance().strangeGivingMoney(LibConfig.SYSTEM_BOOK
                        , strPayNum.equals("") ? "0" : strPayNum, LibConfig.activeBranch.getBranch_name(),
                        vipCardTypeBean.getName(),
                        posScaleStyleTypeBean.getPaymentTypeName(),
                        mVipUserInfo == null ? "0" : mVipUserInfo.getCard_user_deposit_count(),
                        VipStrangeGiveLimitHelper.getInstance().getLimitMap());
                double strangeMoney = selectVipStrangeGive != null ? selectVipStrangeGive.getMoney() : 0;

                if (TextUtils.isEmpty(strPayNum)) {
                    if (canEditStrangeNum) {
                        mEtStrangeNum.setText("");
                    }
                    return;
                }

                BigDecimal strangeMoneyBigDecimal = new BigDecimal(strangeMoney);
                BigDecimal strPayNumBigDecimal = new BigDecimal(strPayNum);

                if (canEditStrangeNum) {
                    mEtStrangeNum.setText(strangeMoneyBigDecimal.add(strPayNumBigDecimal).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    }

    /**
     * The position maps straight into saleManList, with the default entry at 0.
     */
    class SpinnerListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            strSpinner = saleManList.get(i);
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    }

    /**
     * Level choice: re-clones that level's categories, shows the first price divided by 100 on the
     * paid-member tab, rebuilds the category spinner and stores the rank and name.
     */
    class SpinnerEffectListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            if (vipCrmLevelList != null && vipCrmLevelList.size() > i) {
                categories.clear();
                levelList.clear();
                category_id = 0;
                for (VipCRMLevelDetail levelDetail : vipCrmLevelList.get(i).getCategories()) {
                    try {
                        VipCRMLevelDetail vipCRMLevelDetail = levelDetail.clone();
                        categories.add(vipCRMLevelDetail);

                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }
                if (categories != null && categories.size() > 0) {
                    float real_price = categories.get(0).getReal_price();
                    if (mSendCardPaid) {
                        float price;
                        if (real_price != 0) {
                            price = real_price / 100;
                        } else {
                            price = real_price;
                        }
                        mEtRemainNum.setText(String.format("%1.2f", price));
                    }
                    category_id = categories.get(0).getId();
                    levelList.clear();
                    for (VipCRMLevelDetail detail : categories) {
                        levelList.add(detail.getKind());
                    }
                    levelSpinner.setSelection(0);
                }
                ArrayAdapter<String> levelAdapter = new ArrayAdapter<>(mContext, R.layout.spinner_down_send_card_vip_dailog, levelList);
                levelAdapter.setDropDownViewResource(R.layout.spinner_down_item_fragment_goods_maintenance);
                levelSpinner.setOnItemSelectedListener(new SpinnerLevelListener());
                levelSpinner.setAdapter(levelAdapter);

                crm_level = vipCrmLevelList.get(i).getRank() + "";
                crm_level_name = vipCrmLevelList.get(i).getName();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    }

    /**
     * Category choice: on the paid-member tab it shows the price divided by 100, for example 1990
     * gives 19.90, and stores the id; on the deposit tab nothing changes.
     */
    class SpinnerLevelListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            if (categories != null && categories.size() > i) {
                float real_price = categories.get(i).getReal_price();
                if (mSendCardPaid) {
                    float price;
                    if (real_price != 0) {
                        price = real_price / 100;
                    } else {
                        price = real_price;
                    }
                    mEtRemainNum.setText(String.format("%1.2f", price));
                    category_id = categories.get(i).getId();
                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    }


    /**
     * Adds space pixels below every payment-type cell; initView passes 16.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = space;
        }

    }

    @Override
    public void onCompleteF() {

    }

    @Override
    public void onGetRedisDataByCustomerLimitOK(VipUserInfo vipUserInfo, int type) {

    }

    @Override
    public void onGetRedisDataOK(VipUserInfo vipUserInfo, int type) {

    }

    @Override
    public void onSendFailure() {

    }
}
