/*
 * Registers a new member card from the POS and can add a first deposit in the same step, in either
 * a normal mode (card type, payment type and deposit amounts) or a paid-membership mode (CRM level
 * and validity period). A submit goes through onOkClick, doDeposit and startSendCard, then quest,
 * which sends the card request through VipSendCardPre; the results come back through the
 * VipSendCardView callbacks on this same object. sendCardOK issues coupons, writes IC cards and
 * hands over to cardStrange, whose deposit result leads on to onStrangeSuccess and
 * onStrangeSuccessNext. Fields such as mVipUserInfo, mSelectGoodsBean, isStrange,
 * canEditStrangeNum, ticketSends, orderId and payType carry state between these asynchronous
 * steps, so their order matters.
 */
package com.norvador.pos.dialog.vip;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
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
import com.norvador.pos.event.RefreshCouponEvent;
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
import com.norvador.pos.utils.EditInputFilter;
import com.norvador.pos.utils.MyTextWatcher;
import com.norvador.pos.utils.Networks;
import com.norvador.pos.utils.PhoneUtil;
import com.norvador.pos.utils.PrintUtil;
import com.norvador.pos.utils.ReadMachineConnectUtil;
import com.norvador.pos.utils.ScanResultListener;
import com.norvador.pos.utils.VipStrangeUtiil;
import com.norvador.pos.utils.VipUtil;
import com.norvador.pos.widget.AutoKeyboardView;
import com.norvador.pos.widget.Loading;
import com.norvador.pos.widget.MyDatePickerPopWin;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.BookResourceImpl;
import com.norvador.poslib.call.impl.CustomerRegisterImpl;
import com.norvador.poslib.call.impl.EmployeeImpl;
import com.norvador.poslib.call.impl.KeyGeneratorBizdayImpl;
import com.norvador.poslib.call.impl.MarketActionImpl;
import com.norvador.poslib.call.impl.PayStyleImpl;
import com.norvador.poslib.call.impl.PosCarryLogImpl;
import com.norvador.poslib.call.impl.PrivilegeResourceNewImpl;
import com.norvador.poslib.call.impl.VipCrmLevelImpl;
import com.norvador.poslib.call.impl.VipSendCardImpl;
import com.norvador.poslib.call.impl.VipSendCardSuccessImpl;
import com.norvador.poslib.call.impl.VipStrangeSuccessSendMoneyImpl;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.entity.CardDeposit;
import com.norvador.poslib.entity.CardDepositFailed;
import com.norvador.poslib.entity.CenterData;
import com.norvador.poslib.entity.ClientPoint;
import com.norvador.poslib.entity.CustomerRegister;
import com.norvador.poslib.entity.KeyGeneratorBizday;
import com.norvador.poslib.entity.MarketAction;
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
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.utils.AesUtil;
import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.EventStatisticalUtil;
import com.norvador.poslib.utils.EvtLog;
import com.norvador.poslib.utils.GsonUtils;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.NumberUtil;
import com.norvador.poslib.utils.PointCalUtils;
import com.norvador.poslib.utils.StringUtil;
import com.norvador.poslib.utils.TimeUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会员注册
 */

public class VipCardRegisterDialog extends BaseDialog implements View.OnClickListener,
        AutoKeyboardView.OnOkClick, AutoKeyboardView.onCancelClick, AutoKeyboardView.onStartInputClick, VipSendCardView, PolicyLimitView
        , VipPayTypeAdapter.OnSelectCheckBoxListener, UploadPointView, PresmsendView, QueryBranchCardBalanceView, ScanResultListener {

    private EditText etVipName;
    private CheckBox cbSexFemale;
    private CheckBox cbSexMale;
    private TextView birthdayTextView;
    private TextView textViewAdd1, textViewAdd2, textViewAdd3, textViewAdd4;
    private LinearLayout mStrangeLinearLayout;
    private LinearLayout mLinearLayoutCardNum, mLinearLayoutPhoneNum;
    private LinearLayout mCardRegisterLinearLayout;
    private LinearLayout mEffectLinearLayout, mLevelLinearLayout, mPayLinearLayout;
    private Spinner mSpinnerAggregation;
    EditText mEtInputNumber, mEtCardNumber, mEtPayNum, mEtStrangeNum;
    private ImageView birthdayTimePicker, checkCardNumIv;
    private ImageView back;
    private Button depositMemoBt;
    private Button commitBt;
    private TextView mEtBirthday;
    private Spinner mSpinnerCardTypeSp;
    private LinearLayout mCardTypeLinearLayout;
    private TextView mEtInvoiceNum, mEtRemainNum, checkCardNumTv;
    private Spinner effectSpinner, levelSpinner;
    private RadioButton titleLeft, titleRight;
    private AutoKeyboardView autoKeyboardView;
    private TextView payTypeAndClientInfo;

    /**
     * Presenter for card lookup, card issuing, deposit, CRM registration and phone lookup; each
     * request it sends finishes in one of this dialog's view callbacks, such as sendCardOK,
     * onFindByCardNum or getVipCRMByPhoneFail.
     */
    VipSendCardPre vipSendCardPre;
    private List<String> strCardtypeName = new ArrayList<>();//传递的值为String类型
    private List<VipCardTypeBean> list = new ArrayList<>();//收银费金类型
    private List<PosScaleStyleTypeBean> posSaleParam;//收银付款方式
    /**
     * currentEditText is the field the on-screen keyboard is attached to; laseEditText is the
     * field that last received a keystroke, so onStartInput can tell when the user has just moved
     * to another field.
     */
    private EditText laseEditText, currentEditText;
    private List<String> typeName;
    /**
     * Payment type in effect for deposits. It defaults to the first configured member-deposit
     * payment type and is replaced when the user taps a type in the grid. The amount watchers do
     * nothing while it is null.
     */
    PosScaleStyleTypeBean mSelectGoodsBean;

    /**
     * Seller name, sent as deposit_seller in the deposit JSON and with the card request. It starts
     * as the logged-in user or an empty string (see setSpinnerList) and follows the seller
     * spinner.
     */
    private String strSpinner;//销售人
    /**
     * Card type number placed in the card request. quest forces it to "99" when the only card type
     * offered is the electronic card, or when a loaded member's card is being registered and no
     * card types are available.
     */
    private String strCardType;// 消费卡类型
    private String strPayType;// 付款类型
    private String strPayTypeCode;// 付款类型Code
    private String mSex;//性别
    /**
     * CRM registration bill number created in getVipCRMByPhoneFail; sendCardOKCRMOK reads it later
     * to find the locally stored CustomerRegister record.
     */
    private String bill_no_crm;//实体会员卡 单据编号

    private OnSelect mSetVipFragmentSelect;
    onSentCardClick cardClick;
    /**
     * True when the number passed in is a phone number according to PhoneUtil.isPhone. In that
     * case the phone field is filled and locked, and a typed card number must be checked before
     * submitting. Otherwise the card number field is filled and locked.
     */
    boolean isUserCard = true;//是否为会员卡号注册，否则认为是增值注册
    private UploadPresentCouponPre uploadPresentCouponPre;
    private VipCardConfig vipCardConfig;
    /**
     * Set by onFindByCardNum after a typed card number is looked up successfully, and cleared by
     * the card number watcher as soon as the text changes, so a check always belongs to the number
     * now shown.
     */
    private boolean hadCheckedCardNum = false;
    private PresmsendPre mPresmsendPre;
    /**
     * Decided in quest or onFindByCardNum before the card request is sent; cardStrange reads it
     * after the card is issued to decide whether a deposit request follows or only
     * onSendCardSuccess is reported.
     */
    private boolean isStrange = false;
    /**
     * Branch balance limit returned by queryBranchCardBalance; onOkClick uses it to reject pay
     * amounts larger than the allowed balance when its result type is 1.
     */
    private QueryBranceCardBalaceResult balaceResult;
    private VipCardTypeBean vipCardTypeBean;
    /**
     * Card data given to the first constructor. doDeposit compares its physical print number with
     * the card on the reader, so that the same physical card is issued.
     */
    private CenterData sendCardInfo;
    /**
     * Card read from the IC reader by doDeposit. Once it is set, later submits skip reading the
     * card again, and onOkClick requires its print number to match the loaded member's print
     * number.
     */
    private CenterData cardInfo;

    /**
     * True selects paid-membership registration (right tab) and false selects normal
     * registration (left tab); quest and startSendCard choose their request path from it.
     */
    private boolean mSendCardPaid = false;//true：付费注册  false:普通注册
    /**
     * Rank, as a string, and name of the selected CRM level. They are set from the first level in
     * initPaidVipSpinner and from the chosen level in SpinnerEffectListener, then sent with the
     * CRM registration.
     */
    private String crm_level, crm_level_name;
    /**
     * CRM levels loaded once when the dialog object is created; both paid-membership spinners are
     * built from it.
     */
    private List<VipCRMLevel> vipCrmLevelList = VipCrmLevelImpl.getInstance().getVipCrmLevelList();
    /**
     * Clones of the validity options of the selected CRM level. Position n in the level spinner
     * reads element n here for its price and id.
     */
    private List<VipCRMLevelDetail> categories = new ArrayList<>();
    /**
     * Id of the chosen validity option; 0 means none is chosen, and startSendCard refuses a paid
     * registration in that case.
     */
    private long category_id = 0;//付费注册有效期类型ID
    private List<String> levelList;
    private List<String> saleManList = new ArrayList<>();
    private String true_name;//名字
    private String birth_date;//生日
    private String user_phone;//用户手机号码
    private String strNum;//用户卡号
    private String open_id;
    private VipPayTypeAdapter mVipPayTypeAdapter;
    private RecyclerView recyclerViewPayType;
    private ClientUserBean mClientUserBean;
    List<TicketSendDetail> ticketSends;
    /**
     * False when the card already carries a preset deposit. The deposit field is then locked and
     * the watchers, quick-add math and limit resets no longer overwrite it.
     */
    private boolean canEditStrangeNum = true;
    /**
     * Set when the coupon count-limit check fails; SendCardSuccess then reports the coupons as not
     * uploaded whatever the upload result was.
     */
    private boolean actionCountLimitError = false;
    /**
     * Counts confirmed retries in mistakeHint; after the third failed write the flow goes on to
     * the deposit, and the counter goes back to 0.
     */
    private int writeCardTimes = 0;

    VipUserInfo mVipUserInfo;
    BaseActivity mContext;
    /**
     * Deposit memo typed in OrderMemoDialog (at most 50 characters) and sent as deposit_memo.
     */
    String depositMemo;
    /**
     * Deposit bill number, set by getStringStrangeQuest from the key generator.
     * onStrangeSuccessNext uses it to delete the local failed-deposit copy once the server
     * confirms the deposit.
     */
    String orderId;
    /**
     * Payment type name of the last deposit request, set in getStringStrangeQuest;
     * onStrangeSuccess passes it to the deposit coupon rules and to the success callback.
     */
    String payType;


    /**
     * Constructor for issuing a card to a known or read card: the phone is taken from the member's
     * card phone when a member is given, and cardData is kept as sendCardInfo for the physical
     * card comparison in doDeposit.
     */
    public VipCardRegisterDialog(BaseActivity context, VipUserInfo vipUserInfo,
                                 CenterData cardData, String num) {
        super(context);
        this.mVipUserInfo = vipUserInfo;
        if (vipUserInfo != null) {
            user_phone = vipUserInfo.getCard_phone();
        }
        this.mContext = context;
        this.strNum = num;
        this.sendCardInfo = cardData;
    }

    //增值接口的数据接口
    public VipCardRegisterDialog(BaseActivity context, VipUserInfo vipUserInfo,
                                 String num, String user_phone, String birth_date, String true_name, String open_id) {
        // Constructor that brings in ready-made customer data: birth_date and user_phone prefill
        // and lock fields in initView, open_id goes with the card request in quest, and
        // sendCardInfo stays null, so no physical card comparison is made.
        super(context);
        this.mVipUserInfo = vipUserInfo;
        this.mContext = context;
        this.strNum = num;
        this.birth_date = birth_date;
        this.true_name = true_name;
        this.user_phone = user_phone;
        this.open_id = open_id;
    }

    /**
     * When the dialog is opened with a card number and a member, the member's card type must be
     * enabled, allowed to be issued here and usable at this branch. Otherwise a toast is shown, a
     * dismiss is posted 100 ms later and initView is never called, so no views are wired.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogToFileUtils.getInstance().write("VipCardRegisterDialog onCreate");
        isUserCard = com.norvador.pos.utils.PhoneUtil.isPhone(strNum);
        if (!isUserCard && mVipUserInfo != null) {
            VipCardTypeBean vipCardTypeBean = BookResourceImpl.getInstance().
                    getVipCardTypeBean(LibConfig.activeShiftTable.getSystemBookCode(), "消费卡类型", mVipUserInfo.getCard_user_type_name());
            // The card type counts as enabled only when getIsEnabled is exactly "-1"; any other
            // value, null included, blocks the dialog.
            if (!"-1".equals(vipCardTypeBean.getIsEnabled())) {
                mContext.toastShort(mVipUserInfo.getCard_user_type_name() + "会员卡未启用");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, 100);
                return;
            } else if (!vipCardTypeBean.isInitCard()) {//是否允许在本门店发卡
                mContext.toastShort(mVipUserInfo.getCard_user_type_name() + "会员卡不允许在该门店发卡");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, 100);
                return;
            } else if (!vipCardTypeBean.isUserBranch(LibConfig.BRANCH_NUM)) { //是否允许在本门店使用
                mContext.toastShort(mVipUserInfo.getCard_user_type_name() + "会员卡不允许在该门店使用");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, 100);
                return;
            }
        }
        initView();

    }

    /**
     * Wires every view, listener and presenter, then fills the payment, card type, CRM and seller
     * spinners. It applies the limits and privileges and starts the branch balance query. The
     * order matters: mSelectGoodsBean and posSaleParam must exist before initSpinner runs and
     * before a default payment type is selected, and the pre-deposit lock at the end overrides the
     * values the watchers wrote.
     */
    private void initView() {
        policyLimitPre = new PolicyLimitPre(this);
        queryBranchCardBalancePre = new QueryBranchCardBalancePre(this);
        findViewById(R.id.ll_crm_send_card_root).setVisibility(View.VISIBLE);
        commitBt = (Button) findViewById(R.id.dialog_vip_send_card_commit);
        commitBt.setOnClickListener(this);
        back = (ImageView) findViewById(R.id.dialog_vip_send_card_back_iv);
        back.setOnClickListener(this);
        checkCardNumIv = (ImageView) findViewById(R.id.send_card_num_iv);
        checkCardNumTv = (TextView) findViewById(R.id.send_card_num_tv);
        checkCardNumIv.setOnClickListener(this);
        checkCardNumTv.setOnClickListener(this);
        mPresmsendPre = new PresmsendPre(this);
        birthdayTextView = (TextView) findViewById(R.id.dialog_vip_send_card_birthday_tv);
        mPayLinearLayout = (LinearLayout) findViewById(R.id.dialog_vip_send_card_pay_lay);
        mStrangeLinearLayout = (LinearLayout) findViewById(R.id.dialog_vip_send_card_strange_lay);
        mEffectLinearLayout = (LinearLayout) findViewById(R.id.dialog_vip_send_card_effect_lay);
        mLevelLinearLayout = (LinearLayout) findViewById(R.id.dialog_vip_send_card_level_lay);
        mCardTypeLinearLayout = (LinearLayout) findViewById(R.id.dialog_vip_send_card_type_lay);
        mCardRegisterLinearLayout = (LinearLayout) findViewById(R.id.dialog_vip_register_card_lay);
        mSendCardMoney = (TextView) findViewById(R.id.send_card_money);
        effectSpinner = (Spinner) findViewById(R.id.dialog_vip_send_card_effect_date_sp);
        levelSpinner = (Spinner) findViewById(R.id.dialog_vip_send_card_level_effect_date_sp);
        //注册类型
        titleLeft = (RadioButton) findViewById(R.id.dialog_vip_send_card_crm_left);
        titleRight = (RadioButton) findViewById(R.id.dialog_vip_send_card_crm_right);
        titleLeft.setOnClickListener(this);
        titleRight.setOnClickListener(this);

        recyclerViewPayType = (RecyclerView) findViewById(R.id.dialog_vip_strange_pay_type_recycle);
        // Payment types are shown as a three-column grid; VipPayTypeAdapter reports a tap through
        // onSelectCheckBox.
        recyclerViewPayType.setLayoutManager(new GridLayoutManager(mContext, 3));

        textViewAdd1 = (TextView) findViewById(R.id.dialog_vip_strange_add_1);
        // The four quick-add buttons show the amounts stored in UserDao; onClick adds the same
        // amounts to the pay field.
        textViewAdd1.setText(String.format("+￥%s", UserDao.getDepositAmount1()));
        textViewAdd1.setOnClickListener(this);
        textViewAdd2 = (TextView) findViewById(R.id.dialog_vip_strange_add_2);
        textViewAdd2.setText(String.format("+￥%s", UserDao.getDepositAmount2()));
        textViewAdd2.setOnClickListener(this);
        textViewAdd3 = (TextView) findViewById(R.id.dialog_vip_strange_add_3);
        textViewAdd3.setText(String.format("+￥%s", UserDao.getDepositAmount3()));
        textViewAdd3.setOnClickListener(this);
        textViewAdd4 = (TextView) findViewById(R.id.dialog_vip_strange_add_4);
        textViewAdd4.setText(String.format("+￥%s", UserDao.getDepositAmount4()));
        textViewAdd4.setOnClickListener(this);

        findViewById(R.id.view_transparent).setOnClickListener(this);
        mSpinnerAggregation = (Spinner) findViewById(R.id.dialog_vip_send_card_aggregation);
        mSpinnerCardTypeSp = (Spinner) findViewById(R.id.dialog_vip_send_card_type_sp);
        mLinearLayoutCardNum = (LinearLayout) findViewById(R.id.dialog_vip_send_card_num);
        mLinearLayoutPhoneNum = (LinearLayout) findViewById(R.id.dialog_vip_send_card_phone_lay);
        mEtInputNumber = (EditText) findViewById(R.id.dialog_vip_send_card_phone_et);
        mEtCardNumber = (EditText) findViewById(R.id.dialog_vip_send_card_num_tv);
        // In IC card mode the card number cannot be typed or checked by hand; it comes from the
        // reader in doDeposit or from a scan.
        if (RetailPosManager.getInstance().isIcCard()) {
            checkCardNumTv.setVisibility(View.GONE);
            mEtCardNumber.setEnabled(false);
            mEtCardNumber.setHint("请正确放置会员卡  ");
        }
        mEtPayNum = (EditText) findViewById(R.id.dialog_vip_send_card_pay_et);
        mEtStrangeNum = (EditText) findViewById(R.id.dialog_vip_send_card_strange_num);
        payTypeAndClientInfo = (TextView) findViewById(R.id.tv_pay_type_and_client_info);
        depositMemoBt = (Button) findViewById(R.id.dialog_vip_send_card_strange_memo);
        depositMemoBt.setOnClickListener(this);
        autoKeyboardView = (AutoKeyboardView) findViewById(R.id.auto_keyboard_view);
        mEtInvoiceNum = (TextView) findViewById(R.id.dialog_vip_send_card_invoice_et);
        mEtRemainNum = (TextView) findViewById(R.id.dialog_vip_send_card_strange_after_num_tv);
        mEtBirthday = (TextView) findViewById(R.id.dialog_vip_send_card_birthday_et);


        etVipName = (EditText) findViewById(R.id.et_vip_name);
        cbSexMale = (CheckBox) findViewById(R.id.cb_sex_male);
        cbSexFemale = (CheckBox) findViewById(R.id.cb_sex_female);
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

        // Every amount and number field moves the on-screen keyboard to itself when it gains
        // focus; the card number field is attached first so the keyboard has a target at once.
        focusChangeListener(mEtCardNumber);
        focusChangeListener(mEtPayNum);
        focusChangeListener(mEtStrangeNum);
        focusChangeListener(mEtInputNumber);
        bindFouceEditText(mEtCardNumber);


        vipCardConfig = GlobalDataHelper.getInstance().getVipCardConfig();

        vipSendCardPre = new VipSendCardPre(this);

        // Computed again here because onCreate's value only decides the early card type checks,
        // and initCardNum below depends on it.
        isUserCard = com.norvador.pos.utils.PhoneUtil.isPhone(strNum);
        initCardNum(isUserCard);
        initBirthday();

        //增值接口的生日情况
        if (!TextUtils.isEmpty(birth_date)) {
            mEtBirthday.setText(birth_date);
        }
        // A known phone (from the member or the constructor) is shown greyed out and cannot be
        // edited, so the card is always registered to that number.
        if (!TextUtils.isEmpty(user_phone)) {
            mEtInputNumber.setText(user_phone);
            mEtInputNumber.setFocusable(false);
            mEtInputNumber.setFocusableInTouchMode(false);
            mEtInputNumber.setEnabled(false);
            mEtInputNumber.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        }
        EditInputFilter filter = new EditInputFilter(mContext);
        // MAX_VALUE is a static field of EditInputFilter, so this limit applies to every field
        // using the filter; with no configured limit it is 999999, and a configured "5000" caps
        // typed amounts at 5000.
        if (TextUtils.isEmpty(vipCardConfig.getCardReaminMoneyLimit())) {
            EditInputFilter.MAX_VALUE = 999999;
        } else {
            EditInputFilter.MAX_VALUE = Float.parseFloat(vipCardConfig.getCardReaminMoneyLimit());
        }
        InputFilter[] filters = {filter};


        // Without the privilege to change the deposit amount, the deposit field cannot be focused
        // and only follows the pay field through the watcher, i.e. pay plus the gift money.
        boolean hasPackageConfigOpt = PrivilegeResourceNewImpl.getInstance().getPrivilage(LibConfig.activeAppUser,
                "修改存款金额", "查询", LibConfig.systemRoleList);
        if (!hasPackageConfigOpt) {
            mEtStrangeNum.setFocusable(false);//设置无法编辑
            mEtStrangeNum.setFocusableInTouchMode(false);
            mEtStrangeNum.setEnabled(false);
        } else {
            mEtStrangeNum.setFocusable(true);//设置可编辑
            mEtStrangeNum.setFocusableInTouchMode(true);
            mEtStrangeNum.setEnabled(true);
        }


        // All three amount fields share the single filter instance, so the same maximum applies to
        // pay, deposit and remaining balance.
        mEtPayNum.setFilters(filters);
        mEtStrangeNum.setFilters(filters);
        mEtRemainNum.setFilters(filters);

        //如果输入的卡号和存储的卡号不一致
        mEtCardNumber.addTextChangedListener(new MyTextWatcher() {
            // Greens the check button when a card number is present. Any edit after a successful
            // check also throws away the looked-up member and rebuilds the card type spinner, so
            // the next submit needs a fresh check.
            @Override
            public void afterTextChanged(Editable s) {
                String hasNum = mEtCardNumber.getText().toString().trim();
                if (!TextUtils.isEmpty(hasNum)) {
                    checkCardNumTv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_round_8_4c9673));
                } else {
                    checkCardNumTv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_round_8_bbbbbb));
                }
                if (VipCardRegisterDialog.this.hadCheckedCardNum) {//如果查询过会员卡信息
                    hadCheckedCardNum = false;
                    canEditStrangeNum = true;
                    checkCardNumTv.setVisibility(View.VISIBLE);
                    checkCardNumIv.setVisibility(View.GONE);
                    mVipUserInfo = null;
                    initSpinner();
                }
            }
        });

        // When the deposit changes, the gift money for the current pay amount and payment type is
        // looked up again, and the deposit value is copied into the balance-after-deposit field.
        mEtStrangeNum.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (mSelectGoodsBean == null) {
                    return;
                }
                String payNum = mEtPayNum.getText().toString().trim();
                // Gift money comes from the deposit rules for this branch, keyed by the pay amount
                // ("0" when empty), the member's card type name (strPayType when no member is
                // loaded) and the payment type name.
                VipStrangeGive vipStrangeGive = PayStyleImpl.getInstance().strangeGivingMoney(
                        LibConfig.SYSTEM_BOOK,
                        payNum.equals("") ? "0" : payNum,
                        LibConfig.activeBranch.getBranch_name(),
                        (mVipUserInfo == null) ? strPayType : mVipUserInfo.getCard_user_type_name(),
                        mSelectGoodsBean.getPaymentTypeName(), "0", null);

                double giving = 0;
                if (vipStrangeGive != null) {
                    giving = vipStrangeGive.getMoney();
                }
                mEtInvoiceNum.setText(String.valueOf(giving));
                mEtRemainNum.setText(mEtStrangeNum.getText().toString());

            }
        });

        // Keeps the deposit equal to pay plus gift money: pay "100" with a gift of 20 sets the
        // deposit to "120.00", rounded half up to two decimals. That change in turn fires the
        // deposit watcher, which refreshes the gift and balance fields.
        mEtPayNum.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {

                String payNum = mEtPayNum.getText().toString().trim();
                if (mSelectGoodsBean == null) {
                    return;
                }
                VipStrangeGive vipStrangeGive = PayStyleImpl.getInstance().strangeGivingMoney(
                        LibConfig.SYSTEM_BOOK,
                        payNum.equals("") ? "0" : payNum,
                        LibConfig.activeBranch.getBranch_name(),
                        (mVipUserInfo == null) ? strPayType : mVipUserInfo.getCard_user_type_name(),
                        mSelectGoodsBean.getPaymentTypeName(), "0", null);
                double giving = 0;
                if (vipStrangeGive != null) {
                    giving = vipStrangeGive.getMoney();
                }
                // Clearing the pay field also clears the deposit, except when a preset deposit has
                // locked it.
                if (TextUtils.isEmpty((payNum))) {
                    if (canEditStrangeNum) {
                        mEtStrangeNum.setText("");
                    }
                    return;
                }

                if (canEditStrangeNum) {
                    BigDecimal a = new BigDecimal(giving);
                    BigDecimal b = new BigDecimal(payNum);
                    mEtStrangeNum.setText(a.add(b).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                }


            }
        });

        //支付方式列表
        posSaleParam = PayStyleImpl.getInstance().getMemberDepositPayTypeList(
                GlobalDataHelper.getInstance().getAllPosScaleTypeList());

        // The first configured payment type is the default until the user or the stored default
        // chooses another.
        if (posSaleParam != null && posSaleParam.size() > 0) {
            mSelectGoodsBean = posSaleParam.get(0);
        }

        // The decoration adds 16 pixels below each grid cell.
        recyclerViewPayType.addItemDecoration(new SpacesItemDecoration(16));// 设置recyclerView分割线
        mVipPayTypeAdapter = new VipPayTypeAdapter(posSaleParam, mContext, this);
        recyclerViewPayType.setAdapter(mVipPayTypeAdapter);

        // initSpinner must run before the seller list is built, because it fills list,
        // strCardtypeName and vipCardTypeBean, which the submit checks rely on.
        initSpinner();
        initPaidVipSpinner();

        Spinner mSpinnerAddVipSalesMan = (Spinner) findViewById(R.id.dialog_add_vip_saleman);

        // The default seller from setSpinnerList is added first, so position 0 of the seller
        // spinner is always the default, followed by all employees.
        List<String> mSaleManList = EmployeeImpl.getAllEmployeeName();
        setSpinnerList();
        saleManList.addAll(mSaleManList);
        ArrayAdapter<String> spinnerAddVipSalesManAdapter = new ArrayAdapter<>(mContext, R.layout.spinner_down_item_2, saleManList);
        mSpinnerAddVipSalesMan.setAdapter(spinnerAddVipSalesManAdapter);
        spinnerAddVipSalesManAdapter.setDropDownViewResource(R.layout.spinner_down_item_2);
        mSpinnerAddVipSalesMan.setOnItemSelectedListener(new SpinnerListener());

        // The balance limit arrives asynchronously in QueryBranchCardBalaceOk; until then
        // balaceResult is null and onOkClick skips the branch balance check.
        queryBranchCardBalancePre.queryBranchCardBalance();

        String memberDefaultPayType = UserDao.getMemberDefaultPayType();
        // Preselects the payment type stored as the member deposit default.
        mVipPayTypeAdapter.selectItem(memberDefaultPayType);

        // An initialised card with a preset deposit fixes both pay and deposit to that amount,
        // e.g. 200.0 in both, and locks the deposit field; this runs last so it overrides whatever
        // the watchers wrote.
        if (mVipUserInfo != null && "初始化".equals(mVipUserInfo.getCard_state_name()) && mVipUserInfo.getCard_pre_deposit_money() > 0) {
            canEditStrangeNum = false;
            mEtStrangeNum.setText(String.valueOf(mVipUserInfo.getCard_pre_deposit_money()));
            mEtPayNum.setText(String.valueOf(mVipUserInfo.getCard_pre_deposit_money()));
            mEtStrangeNum.setEnabled(false);
        }
        // Scanner results arrive through doScanResult while registered; dismiss unregisters the
        // listener.
        if (UserDao.isScanServe()) {
            BaseApplication.getInstance().mScanHelp.registerScanListener(this);
        }
    }

    /**
     * When the sales settings make the cashier the default seller, the current user is used;
     * otherwise the seller starts blank. The value is also added as the first spinner entry.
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
     * The two checkboxes act like radio buttons: 1 selects male and 2 female. mSex stays null
     * until one is tapped and is sent as it is with the card request.
     */
    private void selectSex(int type) {
        if (type == 1) {
            mSex = "男";
            cbSexMale.setChecked(true);
            cbSexFemale.setChecked(false);
        } else if (type == 2) {
            mSex = "女";
            cbSexMale.setChecked(false);
            cbSexFemale.setChecked(true);
        }
    }

    /**
     * Stores the branch balance limit and closes the loading dialog started for the query.
     */
    @Override
    public void QueryBranchCardBalaceOk(QueryBranceCardBalaceResult balaceResult) {
        this.balaceResult = balaceResult;

        showLoadingComplete();
    }

    /**
     * Selecting a payment type recalculates gift money and deposit only when a member is loaded.
     * It then always forgets the previously chosen sign-bill client, so a client must be picked
     * again for a new sign-bill selection.
     */
    @Override
    public void onSelectCheckBox(PosScaleStyleTypeBean view) {
        mSelectGoodsBean = view;//点击支付方式后，刷新赠送和实际存款
        String payNum = mEtPayNum.getText().toString().trim();
        if (mVipUserInfo != null) {
            VipStrangeGive vipStrangeGive = PayStyleImpl.getInstance().strangeGivingMoney(
                    LibConfig.SYSTEM_BOOK,
                    payNum.equals("") ? "0" : payNum,
                    LibConfig.activeBranch.getBranch_name(),
                    mVipUserInfo.getCard_user_type_name(),
                    view.getPaymentTypeName(), "0", null);

            double giving = 0;
            if (vipStrangeGive != null) {
                giving = vipStrangeGive.getMoney();
            }
            if (TextUtils.isEmpty(payNum)) {
                payNum = "0";
            }
            // With no gift the deposit equals the pay text ("" becomes "0"); with a gift it is pay
            // plus gift rounded half up to two decimals, e.g. 50 plus 5 gives "55.00".
            if (canEditStrangeNum) {
                if (giving == 0) {
                    mEtStrangeNum.setText(payNum);
                } else {
                    BigDecimal a = new BigDecimal(giving);
                    BigDecimal b = new BigDecimal(payNum);
                    mEtStrangeNum.setText(a.add(b).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                }
            }
            mEtRemainNum.setText(mEtStrangeNum.getText().toString());
        }
        mClientUserBean = null;
        payTypeAndClientInfo.setText("支付方式");
        // A sign-bill payment needs a client account. After choosing one, the remaining credit is
        // shown as limit minus used, e.g. 1000 - 300 shows 700, or as unlimited when the limit
        // equals Float.MAX_VALUE.
        if (view.getPaymentTypeName().equals("签单")) {
            new AddClientDialog(mContext, false, (mClientUserBean) -> {
                this.mClientUserBean = mClientUserBean;
                if (mClientUserBean != null) {
                    payTypeAndClientInfo.setText(String.format("支付方式  客户:%s  额度:¥%s",
                            mClientUserBean.getClient_name(),
                            this.mClientUserBean.getClient_credit_limit() == Float.MAX_VALUE ?
                                    "无限额" : NumberUtil.getNewFloatString(this.mClientUserBean.getClient_credit_limit() - this.mClientUserBean.getUseMoney())));
                }
            }).show();
        }
    }

    /**
     * A card-medium member with no number passed in uses its print number. A card number is shown
     * locked while the phone stays editable; a phone number is shown locked while a card number
     * can still be typed and checked.
     */
    private void initCardNum(boolean isUserCard) {
        if (mVipUserInfo != null && mVipUserInfo.isCardMedium() && TextUtils.isEmpty(strNum)) {
            strNum = mVipUserInfo.getCard_print_num();
        }
        if (!TextUtils.isEmpty(strNum)) {
            if (!isUserCard) {
                mEtCardNumber.setText(strNum);
                mEtCardNumber.setFocusable(false);//设置无法编辑
                mEtCardNumber.setFocusableInTouchMode(false);
                mEtCardNumber.setEnabled(false);
                mEtCardNumber.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                mEtInputNumber.setFocusable(true);//设置可编辑
                mEtInputNumber.setFocusableInTouchMode(true);
            } else {
                setPhoneNumNoEable();
                mEtCardNumber.setFocusable(true);
                mEtCardNumber.setFocusableInTouchMode(true);
            }
        }

    }


    /**
     * Shows strNum in the phone field and locks it greyed out.
     */
    private void setPhoneNumNoEable() {
        mEtInputNumber.setText(strNum);
        mEtInputNumber.setFocusable(false);
        mEtInputNumber.setFocusableInTouchMode(false);
        mEtInputNumber.setEnabled(false);
        mEtInputNumber.setTextColor(mContext.getResources().getColor(R.color.color_999999));
    }

    /**
     * Any field other than deposit, pay or card number falls through to the phone field, so only
     * these four fields may be passed in.
     */
    private View.OnFocusChangeListener focusChangeListener(EditText editText) {
        editText.setOnFocusChangeListener(
                new View.OnFocusChangeListener() {
                    public void onFocusChange(View v, boolean hasFocus) {
                        //获取焦点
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
     * Makes the field the keyboard's target, reattaches the keyboard's OK, cancel and start-input
     * callbacks, and selects all text so the first key replaces it.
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
     * cardClick is called without a null check by the failure, deposit and success paths, so it
     * must be set before the dialog can submit.
     */
    public void setCardClick(onSentCardClick cardClick) {
        this.cardClick = cardClick;
    }

    /**
     * The OnSelect callback is notified when the dialog is closed through the transparent overlay
     * or the keyboard's cancel key.
     */
    public void onSetVipFragmentSelect(OnSelect onSelect) {
        this.mSetVipFragmentSelect = onSelect;
    }

    /**
     * Handles the tab switch, the field taps that move the keyboard, the memo dialog, the
     * quick-add amounts, the card number check and closing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_vip_send_card_back_iv:
                dismiss();
                break;
            // Normal registration shows the card type, card number and deposit sections and resets
            // the balance-after-deposit display to "0.00".
            case R.id.dialog_vip_send_card_crm_left://普通注册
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
            // Paid registration hides the deposit and card sections and shows the CRM level and
            // validity spinners; the price shown is written by the level listeners while this mode
            // is on.
            case R.id.dialog_vip_send_card_crm_right://付费注册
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
            case R.id.dialog_vip_send_card_num_tv:
                bindFouceEditText(mEtCardNumber);
                mEtCardNumber.setFocusable(true);
                break;
            case R.id.dialog_vip_send_card_pay_et:
                bindFouceEditText(mEtPayNum);
                mEtPayNum.setFocusable(true);
                break;
            case R.id.dialog_vip_send_card_phone_et:
                bindFouceEditText(mEtInputNumber);
                mEtInputNumber.setFocusable(true);
                break;
            // The memo button turns green with white text when a memo exists, and back to the
            // plain style when it is cleared.
            case R.id.dialog_vip_send_card_strange_memo://存值备注
                OrderMemoDialog dialog = new OrderMemoDialog(mContext, depositMemo, "储值备注", 50,
                        new OrderMemoDialog.OnTextChange() {
                            @Override
                            public void onTextChange(String str) {
                                depositMemo = str;
                                if (depositMemo.length() > 0) {
                                    depositMemoBt.setBackgroundResource(R.drawable.shape_corner_8_green);
                                    depositMemoBt.setTextColor(0xffffffff);
                                } else {
                                    depositMemoBt.setBackgroundResource(R.drawable.shape_round_bg_transparent_8_normal);
                                    depositMemoBt.setTextColor(0xff000000);
                                }
                            }
                        });
                dialog.show();
                break;

            // The deposit field takes the keyboard only while it is not locked by a preset
            // deposit.
            case R.id.dialog_vip_send_card_strange_num:
                if (canEditStrangeNum) {
                    bindFouceEditText(mEtStrangeNum);
                    mEtStrangeNum.setFocusable(true);
                }
                break;

            // Quick add: an empty pay field takes the stored amount as it is; otherwise the
            // amount, parsed as an integer, is added and the result is formatted to two decimals,
            // e.g. "50" plus "100" gives "150.00". The cursor is then moved to the end.
            case R.id.dialog_vip_strange_add_1:
                if (TextUtils.isEmpty(mEtPayNum.getText().toString().trim())) {
                    mEtPayNum.setText(UserDao.getDepositAmount1());
                } else {
                    float mInitMoney = Float.parseFloat(mEtPayNum.getText().toString().trim());
                    mInitMoney += Integer.parseInt(UserDao.getDepositAmount1());
                    mEtPayNum.setText(String.format("%1.2f", mInitMoney));
                }
                mEtPayNum.setSelection(mEtPayNum.getText().toString().trim().length());
                break;
            case R.id.dialog_vip_strange_add_2:
                if (TextUtils.isEmpty(mEtPayNum.getText().toString().trim())) {
                    mEtPayNum.setText(UserDao.getDepositAmount2());
                } else {
                    float mInitMoney = Float.parseFloat(mEtPayNum.getText().toString().trim());
                    mInitMoney += Integer.parseInt(UserDao.getDepositAmount2());
                    mEtPayNum.setText(String.format("%1.2f", mInitMoney));
                }
                mEtPayNum.setSelection(mEtPayNum.getText().toString().trim().length());
                break;
            case R.id.dialog_vip_strange_add_3:
                if (TextUtils.isEmpty(mEtPayNum.getText().toString().trim())) {
                    mEtPayNum.setText(UserDao.getDepositAmount3());
                } else {
                    float mInitMoney = Float.parseFloat(mEtPayNum.getText().toString().trim());
                    mInitMoney += Integer.parseInt(UserDao.getDepositAmount3());
                    mEtPayNum.setText(String.format("%1.2f", mInitMoney));
                }
                mEtPayNum.setSelection(mEtPayNum.getText().toString().trim().length());

                break;
            case R.id.dialog_vip_strange_add_4:
                if (TextUtils.isEmpty(mEtPayNum.getText().toString().trim())) {
                    mEtPayNum.setText(UserDao.getDepositAmount4());
                } else {
                    float mInitMoney = Float.parseFloat(mEtPayNum.getText().toString().trim());
                    mInitMoney += Integer.parseInt(UserDao.getDepositAmount4());
                    mEtPayNum.setText(String.format("%1.2f", mInitMoney));
                }
                mEtPayNum.setSelection(mEtPayNum.getText().toString().trim().length());
                break;


            // Card number check, offered only when the dialog was opened with a phone number; the
            // result arrives in onFindByCardNum or onNotFindByCardNum.
            case R.id.send_card_num_tv:
                if (isUserCard) {
                    String printNum = mEtCardNumber.getText().toString().trim();
                    if (!TextUtils.isEmpty(printNum)) {
                        vipSendCardPre.findVipByPrintNum(printNum);
                    }
                }
                break;
            // Tapping outside the form notifies the OnSelect listener and closes the dialog.
            case R.id.view_transparent:
                if (mSetVipFragmentSelect != null) {
                    mSetVipFragmentSelect.mSelect();
                }
                this.dismiss();
                break;
            default:
                break;

        }
    }

    /**
     * The birthday field defaults to today's date. The picker offers years from 1920 to the
     * current year (the first four characters of the yyyy-MM-dd string) and always opens on today,
     * not on the date currently shown.
     */
    private void initBirthday() {
        final String string_yyyy_mm_dd = TimeUtil.getInstance().dateToString(TimeUtil.getInstance().getNowDate(), "yyyy-MM-dd");
        final String string_yyyy = string_yyyy_mm_dd.substring(0, 4);
        mEtBirthday.setText(string_yyyy_mm_dd);
        EvtLog.e("initBirthday:=string_yyyy_mm_dd:=" + string_yyyy_mm_dd + "string_yyyy:=" + string_yyyy);
        birthdayTimePicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the calendar icon and tapping the date text open identical 600 by 260
                // pickers anchored to the birthday label; the chosen date replaces the field's
                // text.
                MyDatePickerPopWin dateChosePopWin = new MyDatePickerPopWin.Builder(mContext,
                        new MyDatePickerPopWin.OnDatePickedListener() {
                            @Override
                            public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                                mEtBirthday.setText(dateDesc);
                            }
                        })
                        .textConfirm("确定") //text of confirm button
                        .textCancel("取消") //text of cancel button
                        .btnTextSize(18) // button text size
                        .viewTextSize(24) // pick view text size
                        .colorCancel(Color.parseColor("#999999")) //color of cancel button
                        .colorConfirm(Color.parseColor("#009900"))//color of confirm button
                        .minYear(1920) //min year in loop
                        .maxYear(Integer.parseInt(string_yyyy)) // max year in loop
                        .dateChose(string_yyyy_mm_dd) // date chose when init popwindow
                        .build();
                dateChosePopWin.setWidth(600);
                dateChosePopWin.setHeight(260);
                dateChosePopWin.showPopWin(mContext, birthdayTextView);
            }
        });

        mEtBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyDatePickerPopWin dateChosePopWin = new MyDatePickerPopWin.Builder(mContext,
                        new MyDatePickerPopWin.OnDatePickedListener() {
                            @Override
                            public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                                mEtBirthday.setText(dateDesc);
                            }
                        })
                        .textConfirm("确定") //text of confirm button
                        .textCancel("取消") //text of cancel button
                        .btnTextSize(18) // button text size
                        .viewTextSize(24) // pick view text size
                        .colorCancel(Color.parseColor("#999999")) //color of cancel button
                        .colorConfirm(Color.parseColor("#009900"))//color of confirm button
                        .minYear(1920) //min year in loop
                        .maxYear(Integer.parseInt(string_yyyy)) // max year in loop
                        .dateChose(string_yyyy_mm_dd) // date chose when init popwindow
                        .build();
                dateChosePopWin.setWidth(600);
                dateChosePopWin.setHeight(260);
                dateChosePopWin.showPopWin(mContext, birthdayTextView);
            }
        });
    }

    /**
     * Rebuilds the payment type spinner and the card type choices. It sets the default
     * vipCardTypeBean, strCardType, strPayType and strPayTypeCode, and decides whether the card
     * type spinner is fixed to the member's type or selectable. It runs again after each card
     * number check or reset.
     */
    private void initSpinner() {
        //支付方式列表
        posSaleParam = PayStyleImpl.getInstance().getMemberDepositPayTypeList(
                GlobalDataHelper.getInstance().getAllPosScaleTypeList());
        // A missing payment list only shows a toast here and the rest is skipped.
        if (posSaleParam == null) {
            mContext.toastShort("请先在后台配置支付方式");
            return;
        }
        typeName = new ArrayList<>();
        for (PosScaleStyleTypeBean posScaleStyleTypeBean : posSaleParam) {
            typeName.add(posScaleStyleTypeBean.getPaymentTypeName());
        }

        if (posSaleParam.size() > 0) {
            ArrayAdapter<String> spinnerAggrerationAdapter = new ArrayAdapter<>
                    (mContext, R.layout.spinner_down, typeName);
            mSpinnerAggregation.setAdapter(spinnerAggrerationAdapter);
            spinnerAggrerationAdapter.setDropDownViewResource(R.layout.spinner_down_item_fragment_goods_maintenance);
            mSpinnerAggregation.setOnItemSelectedListener(new SpinnerAggreationListener());
        }


        if (BookResourceImpl.getInstance().getBookPosSale(
                LibConfig.activeShiftTable.getSystemBookCode(),
                "消费卡类型") != null) {
            list = BookResourceImpl.getInstance().getSendCardVipCardTypeBeanList(
                    LibConfig.activeShiftTable.getSystemBookCode(),
                    "消费卡类型",
                    LibConfig.activeLoginBean.getBranch_num());
            strCardtypeName.clear();
            //系统设置中不允许更改卡类型时，只有传入的会员已有电子卡才列出全部卡类型，否则只显示电子卡
            if (vipCardConfig.getDelieveNotAllowChangeCardType().equals("-1")) {
                if (mVipUserInfo != null && hasElectronicCard()) {
                    for (VipCardTypeBean vipCardTypeBean : list) {
                        strCardtypeName.add(vipCardTypeBean.getName());
                    }
                } else {
                    strCardtypeName.add("电子卡");
                }
            } else {
                for (VipCardTypeBean vipCardTypeBean : list) {
                    strCardtypeName.add(vipCardTypeBean.getName());
                }
            }

            // The default card type bean is the list entry whose name matches the first name
            // offered; when none matches, the earlier value is kept.
            if (list != null && list.size() > 0) {
                for (VipCardTypeBean item : list) {
                    if (item.getName().equals(strCardtypeName.get(0))) {//先设置默认值
                        vipCardTypeBean = item;
                    }
                }
            }


            if (posSaleParam.size() > 0) {
                strPayType = posSaleParam.get(0).getPaymentTypeName();//变量值
                strPayTypeCode = posSaleParam.get(0).getPaymentTypeCode();
                // A member opened with a card number gets a one-entry spinner with its own type
                // and no listener, so the type cannot be changed. An initialised card checked in
                // phone mode is fixed the same way; every other case gets the full selectable
                // list.
                if (!isUserCard && mVipUserInfo != null) {//传递过来的卡类型和当前门店是否匹配
                    String name = mVipUserInfo.getCard_user_type_name();
                    if (!TextUtils.isEmpty(name)) {
                        for (int i = 0; i < strCardtypeName.size(); i++) {
                            if (name.equals(list.get(i).getName())) {
                                strCardType = list.get(i).getNum();//变量初始值
                                vipCardTypeBean = list.get(i);
                                break;
                            }
                        }
                    } else {
                        strCardType = list.get(0).getNum();
                        vipCardTypeBean = list.get(0);
                    }
                    List<String> listName = new ArrayList<>();
                    listName.add(name);
                    ArrayAdapter<String> spinnerTypeAdapter = new ArrayAdapter<>(
                            mContext, R.layout.spinner_down_send_card_vip_dailog, listName);
                    mSpinnerCardTypeSp.setAdapter(spinnerTypeAdapter);
                } else if (isUserCard && mVipUserInfo != null && "初始化".equals(mVipUserInfo.getCard_state_name())) {
                    String card_user_type_name = mVipUserInfo.getCard_user_type_name();

                    //判断列表中是否包含此类型
                    for (int i = 0; i < strCardtypeName.size(); i++) {
                        if (card_user_type_name != null && card_user_type_name.equals(list.get(i).getName())) {
                            strCardType = list.get(i).getNum();//变量初始值
                            vipCardTypeBean = list.get(i);
                            break;
                        }
                    }
                    List<String> listName = new ArrayList<>();
                    if (card_user_type_name != null) {
                        listName.add(card_user_type_name);
                    }
                    ArrayAdapter<String> spinnerCardTypeAdapter = new ArrayAdapter<>(
                            mContext, R.layout.spinner_down_send_card_vip_dailog, listName);
                    mSpinnerCardTypeSp.setAdapter(spinnerCardTypeAdapter);
                } else {
                    // Only this branch installs SpinnerCardTypeListener, so strCardType follows
                    // the user's choice only when the type is selectable.
                    ArrayAdapter<String> spinnerCardTypeAdapter = new ArrayAdapter<>(
                            mContext, R.layout.spinner_down_send_card_vip_dailog, strCardtypeName);
                    spinnerCardTypeAdapter.setDropDownViewResource(R.layout.spinner_down_item_fragment_goods_maintenance);
                    mSpinnerCardTypeSp.setOnItemSelectedListener(new SpinnerCardTypeListener());
                    mSpinnerCardTypeSp.setAdapter(spinnerCardTypeAdapter);
                }
            }
        }
    }

    /**
     * 传递过来的用户信息中是否有电子卡
     */
    private boolean hasElectronicCard() {
        // Scans the member's comma-separated card names for an exact electronic-card entry, e.g.
        // "IC卡,电子卡" gives true, while a null name list gives false.
        if (mVipUserInfo != null) {
            String cardNames = mVipUserInfo.getCardNames();
            if (cardNames != null) {
                String[] cards = cardNames.split(",");
                if (cards != null && cards.length > 0) {
                    for (String name : cards) {
                        if (name.equals("电子卡")) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }


    /**
     * Fills the level spinner from all CRM levels and the validity spinner from the first level's
     * options, and sets crm_level, crm_level_name and category_id to the first level and option.
     * getVipCRMLevelOk calls this again when levels are refreshed.
     */
    private void initPaidVipSpinner() {
        List<String> spinnerList = new ArrayList<>();
        if (vipCrmLevelList != null && vipCrmLevelList.size() != 0) {
            for (VipCRMLevel vipCRMLevel : vipCrmLevelList) {
                spinnerList.add(vipCRMLevel.getName());
            }
            ArrayAdapter<String> spinnerEffectAdapter = new ArrayAdapter<>(mContext, R.layout.spinner_down_send_card_vip_dailog, spinnerList);
            spinnerEffectAdapter.setDropDownViewResource(R.layout.spinner_down_item_fragment_goods_maintenance);
            effectSpinner.setOnItemSelectedListener(new SpinnerEffectListener());
            effectSpinner.setAdapter(spinnerEffectAdapter);

            levelList = new ArrayList<>();//级别信息初始化  显示在levelSpinner
            if (vipCrmLevelList != null && vipCrmLevelList.size() > 0) {
                if (vipCrmLevelList.get(0).getCategories() != null && vipCrmLevelList.get(0).getCategories().size() > 0) {
                    crm_level = vipCrmLevelList.get(0).getRank() + "";
                    crm_level_name = vipCrmLevelList.get(0).getName();
                    for (int i = 0; i < vipCrmLevelList.get(0).getCategories().size(); i++) {
                        try {
                            // Clones of the details are stored, so the validity spinner works on
                            // its own objects and not on the shared level list.
                            categories.add(vipCrmLevelList.get(0).getCategories().get(i).clone());
                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                        }
                    }
                    if (categories != null && categories.size() > 0) {
                        category_id = categories.get(0).getId();//默认第一个有效期的ID
                    }


                    //设置仅存款金额的默认值：
                    float realPrice = categories.get(0).getReal_price();
                    if (mSendCardPaid) {
                        if (realPrice != 0) {
                            realPrice = realPrice / 100;
                        }
                        mEtRemainNum.setText(String.format("%1.2f", realPrice));
                    }

                    for (VipCRMLevelDetail detail : vipCrmLevelList.get(0).getCategories()) {
                        levelList.add(detail.getKind());
                    }
                    ArrayAdapter<String> spinnerLevelAdapter = new ArrayAdapter<>(mContext, R.layout.spinner_down_send_card_vip_dailog, levelList);
                    spinnerLevelAdapter.setDropDownViewResource(R.layout.spinner_down_item_fragment_goods_maintenance);
                    levelSpinner.setOnItemSelectedListener(new SpinnerLevelListener());
                    levelSpinner.setAdapter(spinnerLevelAdapter);
                }

            }
        }
    }

    /**
     * Choosing a validity option shows its price and records its id as category_id, but only in
     * paid mode; in normal mode the selection is ignored.
     */
    class SpinnerLevelListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (categories != null && categories.size() > position) {

                //设置仅存款金额的默认值：
                float realPrice = categories.get(position).getReal_price();
                if (mSendCardPaid) {
                    if (realPrice != 0) {
                        realPrice = realPrice / 100;
                    }
                    mEtRemainNum.setText(String.format("%1.2f", realPrice));
                    category_id = categories.get(position).getId();
                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    /**
     * Choosing a level rebuilds categories and the validity spinner from that level. category_id
     * becomes the level's first option, or stays 0 when the level has none, and the level rank and
     * name are recorded for the CRM request.
     */
    class SpinnerEffectListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (vipCrmLevelList == null || vipCrmLevelList.size() <= position) {
                return;
            }
            // category_id is reset first so a previous level's option can never be sent with the
            // new level.
            categories.clear();
            levelList.clear();
            category_id = 0;
            for (VipCRMLevelDetail detail : vipCrmLevelList.get(position).getCategories()) {
                try {
                    categories.add(detail.clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
            if (categories != null && categories.size() > 0) {
                //设置仅存款金额的默认值：
                float realPrice = categories.get(0).getReal_price();
                if (mSendCardPaid) {
                    if (realPrice != 0) {
                        realPrice = realPrice / 100;
                    }
                    mEtRemainNum.setText(String.format("%1.2f", realPrice));
                }
                // Unlike the validity listener, the default option id is set here in both modes,
                // so paid registration has an id even if the tab is switched later.
                category_id = categories.get(0).getId();
                levelList.clear();
                for (VipCRMLevelDetail detail : categories) {
                    levelList.add(detail.getKind());
                }
                levelSpinner.setSelection(0);
            }
            // A fresh adapter and listener are installed every time, and the new adapter fires a
            // selection for position 0 again.
            ArrayAdapter<String> spinnerLevelAdapter = new ArrayAdapter<>(mContext, R.layout.spinner_down_send_card_vip_dailog, levelList);
            spinnerLevelAdapter.setDropDownViewResource(R.layout.spinner_down_item_fragment_goods_maintenance);
            levelSpinner.setOnItemSelectedListener(new SpinnerLevelListener());
            levelSpinner.setAdapter(spinnerLevelAdapter);


            // The rank is sent as a string, e.g. rank 2 becomes "2".
            crm_level = vipCrmLevelList.get(position).getRank() + "";//CRM会员类型ID
            crm_level_name = vipCrmLevelList.get(position).getName();//CRM会员类型名称
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    /**
     * Maps a chosen spinner position to the card type at the same position in list; positions
     * outside either list are ignored.
     */
    class SpinnerCardTypeListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (list == null || list.size() <= position || position >= strCardtypeName.size()) {
                return;
            }
            strCardType = list.get(position).getNum();
            vipCardTypeBean = list.get(position);
            // When the name at that position is offered, the direct mapping stands; otherwise the
            // displayed name is looked up by value in list.
            if (strCardtypeName.contains(list.get(position).getName())) {
                return;
            } else {
                for (VipCardTypeBean vipCardTypeBean : list) {
                    if (strCardtypeName.get(position).equals((vipCardTypeBean.getName()))) {
                        VipCardRegisterDialog.this.vipCardTypeBean = vipCardTypeBean;
                        strCardType = vipCardTypeBean.getNum();
                        break;
                    }
                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    /**
     * Keeps strPayType and strPayTypeCode in step with the payment spinner; out-of-range positions
     * are ignored.
     */
    class SpinnerAggreationListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (posSaleParam == null || posSaleParam.size() <= position) {
                return;
            }
            strPayType = posSaleParam.get(position).getPaymentTypeName();
            strPayTypeCode = posSaleParam.get(position).getPaymentTypeCode();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    /**
     * Position 0 is the default seller from setSpinnerList, so the mapping is one to one with
     * saleManList.
     */
    class SpinnerListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            strSpinner = saleManList.get(position);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }


    // 充值
    final String getStringStrangeQuest(String payType, String cardNum, String deposit_money, String deposit_cash,
                                       String deposit_invoice, String pointBalance, String orderId, String pay_no,
                                       KeyGeneratorBizday bizday, String channelTransactionNo, String dePhone, String memo) {
        // Builds the deposit request JSON from the shift, terminal, user and amount values. It
        // also records payType and the bill number in orderId (taken from bizday when no orderId
        // is passed in). On a JSONException the stack trace is printed and the JSON built so far
        // is returned.
        JSONObject jsonObject = new JSONObject();
        this.payType = payType;
        try {
            jsonObject.put("branch_num", LibConfig.activeShiftTable.getBranchNum());
            jsonObject.put("shift_table_num", LibConfig.activeShiftTable.getShiftTableNum());
            jsonObject.put("shift_table_bizday", LibConfig.activeShiftTable.getShiftTableBizday());
            jsonObject.put("card_user_num", cardNum);
            jsonObject.put("deposit_cash", deposit_cash);
            jsonObject.put("deposit_money", deposit_money);
            jsonObject.put("deposit_operator", LibConfig.activeAppUser.getApp_user_name());
            jsonObject.put("deposit_seller", strSpinner == null ? "" : strSpinner);
            jsonObject.put("deposit_machine", LibConfig.activePosMachine.getPos_machine_terminal_id());
            jsonObject.put("channel_transaction_no", channelTransactionNo);
            jsonObject.put("deposit_operate_phone", dePhone == null ? "" : dePhone);
            jsonObject.put("deposit_memo", memo == null ? "" : memo);

            if (pointBalance != null) {//如果不为空
                jsonObject.put("deposit_point", pointBalance);
            }
            // An empty payment type code on the selected payment is sent as "1".
            jsonObject.put("deposit_payment_type", TextUtils.isEmpty(mSelectGoodsBean.getPaymentTypeCode()) ?
                    "1" : mSelectGoodsBean.getPaymentTypeCode());
            jsonObject.put("deposit_payment_type_name", payType);
            jsonObject.put("deposit_invoice", deposit_invoice);
            if (TextUtils.isEmpty(orderId)) {
                this.orderId = bizday.getKeyGBString();//单据编号
            } else {
                this.orderId = orderId;
            }
            jsonObject.put("deposit_fid", this.orderId);
            jsonObject.put("deposit_pay_no", pay_no);
            //以单据编号生成加密因子，加密 账套+门店号
            String key = VipUtil.getInstance().getStringAes(this.orderId);
            // depositCrypt is the system book code joined to the branch number, encrypted with a
            // key derived from this bill number, so each bill gets its own key.
            String deposit_crypt = AesUtil.encryptStr(LibConfig.activeShiftTable.getSystem_book_code() + LibConfig.activeShiftTable.getBranchNum(), key);
            jsonObject.put("depositCrypt", deposit_crypt);
            // The request type is LibConfig.POINT_TYPE_GET.
            jsonObject.put("type", LibConfig.POINT_TYPE_GET);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * True only when phone, deposit, pay and balance-after-deposit are all filled. cardNum and
     * invoiceMoney are not checked, so a registration without a phone always returns false and
     * callers fall back to their checks for empty amounts.
     */
    private boolean check(String phone, String cardNum, String cardMoney,
                          String cashMoney, String returnMoney, String invoiceMoney) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        if (TextUtils.isEmpty(cardMoney)) {
            return false;
        }
        if (TextUtils.isEmpty(cashMoney)) {
            return false;
        }
        if (TextUtils.isEmpty(returnMoney)) {
            return false;
        }

        return true;
    }


    /**
     * 校验手机号以及卡号是否已检查
     */
    private boolean check(String phone) {
        // A typed phone must be valid; an empty one is allowed except in paid mode. In phone mode
        // a typed card number must first be looked up with the check button.
        if (!TextUtils.isEmpty(phone)) {
            if (!PhoneUtil.isPhone(phone)) {
                this.mContext.toastShort("请输入正确手机号");
                return false;
            }
        }
        if (isUserCard && !hadCheckedCardNum) {
            if (!TextUtils.isEmpty(mEtCardNumber.getText().toString().trim())) {
                this.mContext.toastShort("请先点击检查，获取卡信息");
                return false;
            }
        }

        if (mSendCardPaid) {
            if (!PhoneUtil.isPhone(phone)) {
                mContext.toastShort("付费会员，手机号不能为空");
                return false;
            }
        }
        return true;
    }

    /**
     * 检测是否可以存款以及付款金额是否符合倍数要求
     */
    private boolean getIfCanStrange() {
        // Checks a deposit before it is sent: the card type must allow deposits ("-1" or empty),
        // the deposit must not exceed the single-deposit limit, and it must respect the branch
        // balance limit or else the card type's limit. Finally the pay amount must be a multiple
        // of the configured base. The balance limits compare the deposit including gift money,
        // while the base applies to the pay amount.
        String strStrange = "", strPayNum = "";

        strPayNum = mEtPayNum.getText().toString().trim();

        strStrange = mEtStrangeNum.getText().toString().trim();
        if (TextUtils.isEmpty(strPayNum)) {
            strPayNum = "0";
        }
        if (TextUtils.isEmpty(strStrange)) {
            strStrange = "0";
        }
        // vipCardTypeBean is used here without a null check, so one must have been chosen by
        // initSpinner or a spinner listener before this runs.
        if (!TextUtils.isEmpty(vipCardTypeBean.getSupportStrange()) && !"-1".equals(vipCardTypeBean.getSupportStrange())) {
            mContext.toastShort("该卡类型不支持存款");
            return false;
        }
        // A limit of "0" or empty means no single-deposit limit; with "1000" a deposit of 1200 is
        // refused.
        String mSingleInputMoney = vipCardConfig.getSignalStrangeMoneyLimit();
        if (!TextUtils.isEmpty(mSingleInputMoney) && !"0".equals(mSingleInputMoney)) {
            if (Float.parseFloat(strStrange) > Float.parseFloat(mSingleInputMoney)) {
                mContext.toastShort("单笔存款限额：" + mSingleInputMoney);
                return false;
            }
        }
        // A non-zero branch limit takes precedence over the card type limit. A breach resets pay,
        // and deposit unless it is locked, to "0.00" so the amounts must be entered again.
        if (LibConfig.activeBranch != null && LibConfig.activeBranch.getBranch_card_balance_limit() != 0) {
            //以门店设置为准
            if (Float.parseFloat(strStrange) > LibConfig.activeBranch.getBranch_card_balance_limit()) {
                mContext.toastShort("卡内余额最高限额：" + LibConfig.activeBranch.getBranch_card_balance_limit());
                mEtPayNum.setText("0.00");
                if (canEditStrangeNum) {
                    mEtStrangeNum.setText("0.00");
                }
                return false;
            }
        } else if (vipCardTypeBean != null) {
            // With no card type limit, 99999999 is used, so in practice only configured limits can
            // refuse a deposit.
            String cardReaminMoneyLimitStr = "";
            if (TextUtils.isEmpty(vipCardTypeBean.getCardReaminMoneyLimit())) {
                cardReaminMoneyLimitStr = "";
            } else {
                cardReaminMoneyLimitStr = vipCardTypeBean.getCardReaminMoneyLimit();
            }

            if (TextUtils.isEmpty(cardReaminMoneyLimitStr)) {
                cardReaminMoneyLimitStr = "99999999";
            }


            //卡类型设置的余额限额
            if (Float.parseFloat(cardReaminMoneyLimitStr) > 0 && Float.parseFloat(strStrange) > Float.parseFloat(cardReaminMoneyLimitStr)) {
                mContext.toastShort("卡内余额最高限额：" + cardReaminMoneyLimitStr);
                mEtPayNum.setText("0.00");
                if (canEditStrangeNum) {
                    mEtStrangeNum.setText("0.00");
                }

                return false;
            }
        }


        // A card type base takes priority over the system base; e.g. base 50 with pay 120 leaves a
        // remainder of 20 and is refused, while pay 150 passes. The system base applies only when
        // the card type base is empty or 0.
        if (vipCardTypeBean != null && vipCardConfig != null) {
            String cardtypeStrange = vipCardTypeBean.getStrangeNum();//设置存款的倍数
            String systemStrange = vipCardConfig.getStrangeBaseNumber();///默认存款基数

            if (!TextUtils.isEmpty(cardtypeStrange) && Integer.parseInt(cardtypeStrange) != 0) {//不为空且不为0的情况下才进行倍数的判断
                if (Float.parseFloat(strPayNum) % Integer.parseInt(cardtypeStrange) != 0) {
                    mContext.toastShort("付款金额必须为金额基数(" + Integer.parseInt(cardtypeStrange) + ")的整数倍");
                    return false;
                }
            }
            if ((TextUtils.isEmpty(cardtypeStrange) || Integer.parseInt(cardtypeStrange) == 0) &&
                    !TextUtils.isEmpty(systemStrange) && Integer.parseInt(systemStrange) != 0) {
                if (Float.parseFloat(strPayNum) % Integer.parseInt(systemStrange) != 0) {
                    mContext.toastShort("付款金额必须为金额基数" + Integer.parseInt(systemStrange) + "的整数倍");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Runs after the server issues the card: it records the issue locally, gives and uploads
     * card-opening coupons, writes IC cards through the reader, then hands over to cardStrange for
     * the optional deposit.
     */
    @Override
    public void sendCardOK(boolean isSuccess, final VipUserInfo vipUserInfo) {
        showLoadingComplete();
        EventStatisticalUtil.onEventStacal(EventStatisticalUtil.QUICK_CREATE_NEW_VIP_COMPLETE);
        this.mVipUserInfo = vipUserInfo;
        // Marks the globally shown member as changed so other screens reload it.
        if (GlobalDataHelper.getInstance().getVipUserInfo() != null) {
            GlobalDataHelper.getInstance().getVipUserInfo().setInfoChange(true);
        }
        String strStrange = mEtStrangeNum.getText().toString().trim();
        String strPay = mEtPayNum.getText().toString().trim();
        String strInvoice = mEtInvoiceNum.getText().toString().trim();
        // Local record of the issue, with status "1", the operator and the time.
        VipSendCard vipSendCard = new VipSendCard();
        vipSendCard.setBranchNum(LibConfig.activeLoginBean.getBranch_num());
        vipSendCard.setShiftTableNum("" + LibConfig.activeShiftTable.getShiftTableNum());
        vipSendCard.setSystemBookCode(LibConfig.SYSTEM_BOOK);
        vipSendCard.setShiftTableBizDay(LibConfig.activeShiftTable.getShiftTableBizday());
        vipSendCard.setPrintNum(vipUserInfo.getCard_print_num());
        vipSendCard.setOperateTime(TimeUtil.getNowDateString("yyyy-MM-dd HH:mm:ss"));
        vipSendCard.setOperator(LibConfig.activeShiftTable.getShiftTableUserName());
        vipSendCard.setStatus("1");
        VipSendCardSuccessImpl.getInstance().insertVipSendCard(vipSendCard);


        //开卡赠券
        ticketSends = MarketActionImpl.getInstance().sendCouponsByOpenCard(
                "", LibConfig.activeShiftTable,
                MarketActionImpl.getAllMarketAction(), mVipUserInfo);

        //保存赠券本地数据
        RetailPosManager.getInstance().saveTicketSendList(ticketSends);

        // Coupons are saved locally before this check. The card-opening slip is printed only when
        // coupons were given, and the upload result is not waited for.
        if (ticketSends != null && ticketSends.size() > 0) {
            //若有赠送券,上传
            uploadPresentCouponPre.uploadCoupons(ticketSends, new UploadPresentCouponPre.UploadCouponResult() {
                @Override
                public void onUploadCouponResult(boolean isUploaded) {
                }
            });
            //开卡打印
            PrintUtil.printCardOpen(mVipUserInfo, ticketSends);
        } else {
            LogToFileUtils.getInstance().write("无开卡赠券");
        }


        // IC cards need the expiry written to the chip before the deposit: initialise the reader,
        // read the card, write the deadline, disconnect, then continue. Every failure goes to
        // mistakeHint, which retries and then continues to the deposit.
        if (!TextUtils.isEmpty(vipUserInfo.getCard_user_type()) && vipUserInfo.getCard_user_type().equals("IC卡")) {
            if (ReadMachineConnectUtil.getInstance(mContext).initCard()) {
                CenterData cardInfo = ReadMachineConnectUtil.getInstance(mContext).readCard();
                if (cardInfo != null) {
                    //写卡
                    if (ReadMachineConnectUtil.getInstance(mContext).sendCardWrite(mVipUserInfo.getCard_user_deadline())) {
                        ReadMachineConnectUtil.getInstance(mContext).disconnectReader();
                        cardStrange(vipUserInfo, isSuccess, strPay, strStrange, strInvoice);
                    } else {
                        // The same retry prompt covers an unreadable card and a failed write; only
                        // a failed reader connection has its own text.
                        mistakeHint("写卡失败，是否重试", isSuccess, vipUserInfo, strPay, strStrange, strInvoice);
                    }
                } else {
                    mistakeHint("写卡失败，是否重试", isSuccess, vipUserInfo, strPay, strStrange, strInvoice);
                }
            } else {
                mistakeHint("读写器连接失败,是否重试", isSuccess, vipUserInfo, strPay, strStrange, strInvoice);
            }
        } else {
            // Cards that are not IC go straight to the deposit step.
            cardStrange(vipUserInfo, isSuccess, strPay, strStrange, strInvoice);
        }

        LogToFileUtils.getInstance().write("VipCardRegisterDialog---->开卡成功" + mVipUserInfo.getCard_user_num());
        LogToFileUtils.getInstance().write("VipCardRegisterDialog---->sendCardOK" + GsonUtils.getInstance().toJson(vipSendCard));
    }

    //开卡完成后存款
    @SetPassword
    private void cardStrange(final VipUserInfo vipUserInfo, final boolean isSuccess, String strPay,
                             String strStrange, String strInvoice) {
        // With isStrange set, it works out points, creates a deposit bill number and gift money,
        // records manual deposit changes, and builds the deposit JSON. It saves a local
        // failed-deposit copy, then either opens the online payment screen or sends the deposit at
        // once. Without a deposit it reports onSendCardSuccess.
        if (isStrange) {//如果要存款

            // Points are calculated on a clone of mVipUserInfo rather than on the object itself; a
            // failed clone passes null.
            VipUserInfo cloneVipUserInfo = null;
            try {
                cloneVipUserInfo = mVipUserInfo.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            //计算积分
            ClientPoint clientPoint = PointCalUtils.getInstance().calculatePoint(null,
                    cloneVipUserInfo, Float.parseFloat(strPay),
                    LibConfig.C_CLIENT_POINT_DEPOSIT, false);
            // A null point result means deposit_point is left out of the JSON.
            String pointBalance = clientPoint == null ?
                    null : String.valueOf(clientPoint.getClient_point_balance());
            //存款
            KeyGeneratorBizday depositKG = RetailPosManager.getInstance().createDepositKG(
                    LibConfig.SYSTEM_BOOK,
                    LibConfig.activeLoginBean.getBranch_num(),
                    LibConfig.activeShiftTable.getShiftTableBizday(), "CARD_DEPOSIT",
                    LibConfig.activePosMachine.getPos_machine_sequence());
            // Gift money is recomputed here from the pay field and payment type, so the comparison
            // below uses the rules as they stand at submit time.
            VipStrangeGive vipStrangeGive = PayStyleImpl.getInstance().strangeGivingMoney(
                    LibConfig.SYSTEM_BOOK,
                    mEtPayNum.getText().toString().trim().equals("") ? "0" : mEtPayNum.getText().toString().trim(),
                    LibConfig.activeBranch.getBranch_name(),
                    mVipUserInfo.getCard_user_type_name(),
                    mSelectGoodsBean.getPaymentTypeName(),
                    "0", null);
            double giving = 0;
            if (vipStrangeGive != null) {
                giving = vipStrangeGive.getMoney();
            }
            // When the deposit was edited so that it differs from pay plus gift, the change is
            // logged with both values; e.g. pay 100 and gift 20 but deposit 130 records 120.00
            // against 130.00 under this bill number.
            if (Float.parseFloat(mEtStrangeNum.getText().toString().trim()) != ((Float.parseFloat(mEtPayNum.getText().toString().trim())) + giving)) {
                //更改存款各项金额记录
                PosCarryLogImpl.getInstance().changeDepositMoney(
                        NumberUtil.formatTwoDouble(Float.parseFloat(mEtPayNum.getText().toString().trim()) + giving),
                        NumberUtil.formatTwoDouble(Double.parseDouble(mEtStrangeNum.getText().toString().trim())),
                        depositKG.getKeyGBString(), mVipUserInfo.getCard_print_num());
            }
            // orderId is passed as null, so getStringStrangeQuest takes the new bill number from
            // depositKG and stores it in this.orderId.
            String strangeQuestJson = getStringStrangeQuest(
                    mSelectGoodsBean.getPaymentTypeName(),//存款时的支付方式
                    vipUserInfo.getCard_user_num(),
                    strStrange, strPay, strInvoice, pointBalance, null, "",
                    depositKG, // 单据编号
                    null, // 第三方通道的交易号
                    mVipUserInfo.getCard_phone(), // 手机号
                    depositMemo);//备注

            LogToFileUtils.getInstance().write("VipCardRegisterDialog cardStrangeJson:" + strangeQuestJson);

            // A copy of the request is saved as a failed deposit before sending, with the memo
            // prefixed by ";". onStrangeSuccessNext deletes it by orderId only after the server
            // confirms, so an unconfirmed deposit stays on record.
            Gson gson = new Gson();
            CardDepositFailed deposite = new CardDepositFailed();
            try {
                deposite = gson.fromJson(strangeQuestJson, CardDepositFailed.class);
                deposite.setDeposit_memo(";" + deposite.getDeposit_memo());
            } catch (Exception e) {
                EvtLog.d(e.toString());
            }
            //保存本地存款记录
            PayStyleImpl.getInstance().saveCardDeposit(deposite);
            //上传存款数据
            if (mSelectGoodsBean.getPaymentTypeName().equals("在线支付")) {
                // Online payment charges one "stored value payment" item whose price and money are
                // the pay amount in cents, rounded to int, e.g. 50 becomes 5000.
                List<PayResultRequest.Items> items = new ArrayList<>();
                PayResultRequest.Items item = new PayResultRequest.Items();
                item.setAmount(1f);
                item.setItem_id("_STRANGE_PAY");
                item.setItem_name("储值支付");
                int price = Math.round(Float.parseFloat(strPay) * 100);
                item.setMoney(price);
                item.setPrice(price);
                items.add(item);
                ShowPayBarDialog dialog = new ShowPayBarDialog(mContext, depositKG, Float.parseFloat(strPay), items,
                        mVipUserInfo == null ? "" : mVipUserInfo.getCard_print_num(), "卡存款");
                dialog.show();
                String finalStrangeQuestJson = strangeQuestJson;
                // The deposit is sent only after payment succeeds, with the JSON patched to the
                // real payment name, the order number and the channel transaction number; failure,
                // unknown and cancel only log.
                dialog.setOnPayResultListener(new ShowPayBarDialog.PayResultListener() {
                    @Override
                    public void onPayResultSuccess(PayResultBean bean) {
                        JsonObject jsonObject = new JsonParser().parse(finalStrangeQuestJson).getAsJsonObject();
                        jsonObject.addProperty("deposit_payment_type_name", StringUtil.getFinalPayName(bean.getPay_type()));
                        jsonObject.addProperty("deposit_pay_no", bean.getOrder_no());
                        jsonObject.addProperty("channel_transaction_no", bean.getChannel_transaction_no());
                        vipSendCardPre.strangeCardQuest(jsonObject.toString());
                    }

                    @Override
                    public void onPayResultFailure() {
                        EvtLog.e("shdahsdklasjdlkasd");
                    }

                    @Override
                    public void onPayUnknown() {
                        EvtLog.e("shdahsdklasjdlkasd");
                    }

                    @Override
                    public void onCancelPay() {
                    }
                });
            } else {
                // A sign-bill deposit carries the chosen client's fid, so a client must have been
                // picked in onOkClick beforehand.
                JsonObject jsonObject = new JsonParser().parse(strangeQuestJson).getAsJsonObject();
                if (mSelectGoodsBean.getPaymentTypeName().equals("签单")) {
                    jsonObject.addProperty("client_fid", mClientUserBean.getClient_fid());
                }
                strangeQuestJson = jsonObject.toString();//json

                vipSendCardPre.strangeCardQuest(strangeQuestJson);
            }

        } else {
            // Card only, no deposit: the caller is told the card was issued, along with any
            // card-opening coupons.
            cardClick.onSendCardSuccess(isSuccess, ticketSends, vipUserInfo);
        }
    }


    /**
     * Retry prompt for IC card writing. Each confirm rereads the card, requires the same print
     * number, and writes again. After three confirmed failures it toasts and continues to the
     * deposit anyway; cancel only closes the prompt.
     */
    private void mistakeHint(String hint, boolean isSuccess, VipUserInfo vipUserInfo, String strPay,
                             String strStrange, String strInvoice) {
        AddVipNotFoundDialog lossCard = new AddVipNotFoundDialog(mContext, R.mipmap.dialog_add_vip_not_found_title_question,
                hint, "确定", "取消");

        lossCard.setOnClick(new AddVipNotFoundDialog.onClick() {
            @Override
            public void onNext() {
                // Counting example: confirm 1 and 2 fail and prompt again; on confirm 3 the count
                // is 3, so the flow continues to the deposit and the count is reset.
                writeCardTimes += 1;
                CenterData centerData = ReadMachineConnectUtil.getInstance(mContext).readCard();
                if (centerData == null) {
                    mistakeHint("写卡失败，是否重试", isSuccess, vipUserInfo, strPay, strStrange, strInvoice);
                } else {
                    // A different card on the reader is refused, so the expiry is never written to
                    // a card other than the one just issued.
                    if (mVipUserInfo.getCard_print_num().equals(centerData.getPrint_num())) {//写卡的时候检测是否是同一张卡
                        boolean sendCardWrite = ReadMachineConnectUtil.getInstance(mContext).sendCardWrite(mVipUserInfo.getCard_user_deadline());
                        if (!sendCardWrite && writeCardTimes < 3) {
                            mistakeHint("写卡失败，是否重试", isSuccess, vipUserInfo, strPay, strStrange, strInvoice);
                        } else {
                            if (sendCardWrite) {
                                cardStrange(vipUserInfo, isSuccess, strPay, strStrange, strInvoice);
                            } else {
                                mContext.toastShort("写卡失败，请您换卡！");
                                cardStrange(vipUserInfo, isSuccess, strPay, strStrange, strInvoice);
                            }
                            writeCardTimes = 0;
                        }
                    } else {
                        mistakeHint("此卡与原卡不一致，请重新放卡", isSuccess, vipUserInfo, strPay, strStrange, strInvoice);
                    }

                }
                lossCard.cancel();
            }

            @Override
            public void onCancel() {
                // Cancelling leaves the card issued but skips both the deposit and the cardClick
                // success callback.
                lossCard.cancel();
            }
        });
        lossCard.show();
    }

    /**
     * The server refused to issue the card: show its message, tell the caller, and close the
     * loading dialog.
     */
    @Override
    public void sendCardFailure(String hint) {
        mContext.toastShort(hint);
        this.cardClick.onSendCardFailure();
        showLoadingComplete();

        LogToFileUtils.getInstance().write("VipCardRegisterDialog----> sendCardFailure()" + hint);
    }


    /**
     * After the server confirms a deposit, deposit coupons are worked out for the confirmed amount
     * and payment type. When any are due, the action's usage limits are checked first; otherwise
     * the flow goes straight to onStrangeSuccessNext.
     */
    @Override
    public void onStrangeSuccess(CardDeposit deposite) {
        // The deposit amount is formatted by NumberUtil.getDotThreeString and later parsed back to
        // a float for the coupon rules.
        String money = NumberUtil.getDotThreeString(deposite.getDeposit_money());

        if (ticketSends == null) {
            ticketSends = new ArrayList<>();
        }
        // Card-opening coupons are dropped here, so from now on ticketSends holds only deposit
        // coupons.
        ticketSends.clear();
        List<TicketSendDetail> ticketSends1 = MarketActionImpl.sendCouponsByDeposit(
                deposite.getDeposit_fid(), LibConfig.activeShiftTable,
                MarketActionImpl.getAllMarketAction(), mVipUserInfo, payType, Float.parseFloat(money));
        ticketSends.addAll(ticketSends1);
        actionCountLimitError = false;
        if (ticketSends.size() > 0) {//判断是否有满足存送活动
            marketActionCountLimit(deposite, money);
        } else {
            onStrangeSuccessNext(deposite, money);
        }
    }

    /**
     * 促销活动次数校验
     *
     * @param deposite
     * @param money
     */
    private void marketActionCountLimit(CardDeposit deposite, String money) {

        // Limits are read from the action of the first coupon only, so all coupons are assumed to
        // come from one action.
        if (ticketSends == null || ticketSends.size() == 0) {
            onStrangeSuccessNext(deposite, money);
        }

        String actionId = ticketSends.get(0).getAction_id();
        MarketAction marketAction = MarketActionImpl.getMarketActionByActionId(actionId);

        int branch_limit = 0;//门店发券限制
        int total_limit = 0;//全部发券
        if (marketAction != null && marketAction.getPos_action_param() != null) {
            branch_limit = marketAction.getPos_action_param().getAction_branch_limit();
            total_limit = marketAction.getPos_action_param().getAction_total_limit();
        }
        // Both limits at 0 or below mean no count check. When only one is set, a 0 in the other
        // becomes 99999 so the check treats it as unlimited; e.g. branch 5 and total 0 are checked
        // as 5 and 99999.
        if (branch_limit <= 0 && total_limit <= 0) {
            onStrangeSuccessNext(deposite, money);
            return;
        } else {
            if (branch_limit == 0) {//0为不限制
                branch_limit = 99999;
            }
            if (total_limit == 0) {//0为不限制
                total_limit = 99999;
            }
            // The check runs asynchronously; its answer arrives in marketActionCountLimitOK or
            // marketActionCountLimitFail.
            uploadPresentCouponPre.marketActionCountLimit(actionId, branch_limit, total_limit, deposite, money, ticketSends);
        }
    }

    /**
     * An empty list from the limit check means no coupons may be given, so the pending coupons are
     * cleared before finishing.
     */
    @Override
    public void marketActionCountLimitOK(CardDeposit deposite, String money,
                                         List<TicketSendDetail> ticketSends) {
        if (ticketSends.size() == 0) {
            this.ticketSends.clear();
        }
        onStrangeSuccessNext(deposite, money);
    }

    /**
     * When the check itself fails, no coupons are given, the deposit flow still finishes, and the
     * coupon summary is told to report nothing uploaded.
     */
    @Override
    public void marketActionCountLimitFail(CardDeposit deposite, String money) {
        this.ticketSends.clear();
        actionCountLimitError = true;
        onStrangeSuccessNext(deposite, money);
    }

    /**
     * Final step of a confirmed deposit. It updates the member's balance and deposit count,
     * records gift money, deletes the failed copy, sends an SMS, computes points and reports
     * onStrangeSuccess to the caller. It then uploads coupons, shows the summary, prints the slip,
     * saves the deposit and opens the cash drawer.
     */
    private void onStrangeSuccessNext(CardDeposit deposite, String money) {
        showLoadingComplete();
        final Loading loading = new Loading(getContext());
        loading.show();

        // The loading dialog cannot be dismissed by the user; it closes when the coupon upload
        // answers, or at once when there are no coupons.
        loading.setCancelable(false);//设置后按返回键无法取消；
        loading.setCanceledOnTouchOutside(false);//点击对话框以外时不可取消；

        // The card balance is set to the amount of this deposit.
        mVipUserInfo.setCard_balance("" + deposite.getDeposit_money());

        final VipStrangeSuccessSendMoney vipStrangeSuccessSendMoney = new VipStrangeSuccessSendMoney();//存款成功，处理赠送的信息数据
        vipStrangeSuccessSendMoney.setBranchNum(LibConfig.activeLoginBean.getBranch_num());
        vipStrangeSuccessSendMoney.setShiftTableNum("" + LibConfig.activeShiftTable.getShiftTableNum());
        vipStrangeSuccessSendMoney.setSystemBookCode(LibConfig.SYSTEM_BOOK);
        vipStrangeSuccessSendMoney.setBizday(LibConfig.activeShiftTable.getShiftTableBizday());

        // The bill number from getStringStrangeQuest identifies the failed-deposit copy saved in
        // cardStrange.
        PayStyleImpl.getInstance().deleteCardDepositFailed(orderId);

        // The gift money recorded is the value shown in the gift field, or 0 when it is empty.
        if (TextUtils.isEmpty(mEtInvoiceNum.getText().toString().trim())) {
            vipStrangeSuccessSendMoney.setMoney(0.0f);
        } else {
            vipStrangeSuccessSendMoney.setMoney(Float.parseFloat(mEtInvoiceNum.getText().toString().trim()));
        }
        VipStrangeSuccessSendMoneyImpl.getInstance().insertVipStrangeSuccessSendMoney(vipStrangeSuccessSendMoney);
        String depositMoneyStr = mEtPayNum.getText().toString().trim();
        if (TextUtils.isEmpty(depositMoneyStr)) {
            depositMoneyStr = "0";
        }
        //判断是否需要对存款成功进行发送短信。
        if ("-1".equals(vipCardConfig.getIsSupportSms()) && !TextUtils.isEmpty(mVipUserInfo.getCard_phone())) {
            // An SMS goes out only when the card settings enable SMS ("-1") and the member has a
            // phone; it states the card print number, the deposit date and the amount.
            String smsJson = VipStrangeUtiil.getInstance().getSendSMSJson(
                    2, "3", "1",
                    "尊敬的客户：您的会员卡(尾号["
                            + mVipUserInfo.getCard_print_num()
                            + "])于["
                            + deposite.getDeposit_date()
                            + "]完成一笔存款，金额["
                            + deposite.getDeposit_money()
                            + "]元。",
                    mVipUserInfo);
            mPresmsendPre.sendSMSQuest(smsJson);
        }

        //储值可以获得积分
        ClientPoint clientPoint = PointCalUtils.getInstance().calculatePoint(null,
                mVipUserInfo, Float.parseFloat(depositMoneyStr), LibConfig.C_CLIENT_POINT_DEPOSIT, false);
        // Any coupon usage data stored on the member is posted through PolicyLimitPre.
        if (mVipUserInfo.getCouponsRedisBean() != null) {
            policyLimitPre.postRedisData(mVipUserInfo.getCouponsRedisBean());
        }
        String clientFid = "";
        String cardUserType = mVipUserInfo.getCard_user_type();
        // IC card members are relabelled as electronic cards before being handed back to the
        // caller; quest maps the type the same way.
        if (cardUserType.equals("IC卡")) {
            mVipUserInfo.setCard_user_type("电子卡");
        }
        // An empty deposit count counts as 0, so the first deposit stores "1".
        String user_deposit_count = mVipUserInfo.getCard_user_deposit_count();
        int depositCount = Integer.parseInt(TextUtils.isEmpty(user_deposit_count) ?
                "0" : user_deposit_count);
        mVipUserInfo.setCard_user_deposit_count(String.valueOf(depositCount + 1));
        // The client fid from the deposit result is passed when present, otherwise an empty
        // string.
        this.cardClick.onStrangeSuccess(payType,
                money,
                mEtPayNum.getText().toString().trim(),
                TextUtils.isEmpty(deposite.getClient_fid()) ? clientFid : deposite.getClient_fid(),
                ticketSends, mVipUserInfo);


        // The coupon summary dialog opens only after the upload answers, so it can report whether
        // the coupons reached the server.
        if (ticketSends != null && ticketSends.size() > 0) {
            //若有赠送券,上传
            uploadPresentCouponPre.uploadCoupons(ticketSends, new UploadPresentCouponPre.UploadCouponResult() {
                @Override
                public void onUploadCouponResult(boolean isUploaded) {
                    loading.dismiss();
                    SendCardSuccess(money, mEtPayNum.getText().toString().trim(), ticketSends, 1, isUploaded);
                }
            });
        } else {
            loading.dismiss();
            LogToFileUtils.getInstance().write("无储值赠券");
            SendCardSuccess(money, mEtPayNum.getText().toString().trim(), ticketSends, 1, true);
        }

        // The slip shows the point balance after the deposit, or "0" when no points were
        // calculated.
        String pointBalance = clientPoint == null ? "0" : String.valueOf(clientPoint.getClient_point_balance());
        //打印报表
        PrintUtil.printCardStrange(0, Float.parseFloat(mEtPayNum.getText().toString()),
                deposite, mVipUserInfo, 0,
                pointBalance, "会员卡储值", money, ticketSends);

        //储值成功存款写入数据库
        PayStyleImpl.getInstance().saveCardDeposit(deposite, mVipUserInfo);
        LogToFileUtils.getInstance().write("VipCardRegisterDialog onStrangeSuccess()" + GsonUtils.getInstance().toJson(deposite));

        // The cash drawer opens for cash and for any payment type listed in
        // LibConfig.openDrawPayment.
        if (mSelectGoodsBean != null && (mSelectGoodsBean.getPaymentTypeName().equals
                ("现金") || LibConfig.openDrawPayment.contains(mSelectGoodsBean.getPaymentTypeName()))) {
            PrintUtil.openDraw();//打开钱箱
        }
    }

    /**
     * Uploaded coupons are marked in local storage, and a RefreshCouponEvent tells coupon screens
     * to reload.
     */
    @Override
    public void uploadCouponsListOk(List<TicketSendDetail> list) {
        if (list != null && list.size() > 0) {
            RetailPosManager.getInstance().updateTicketStatus(list);
            EventBus.getDefault().post(new RefreshCouponEvent());
        }
    }

    /**
     * Shows the coupon summary; after a failed count-limit check it always reports the coupons as
     * not uploaded.
     */
    public void SendCardSuccess(String totalCost, String pay, List<TicketSendDetail> ticketSends, int sendTotal, boolean isUploaded) {
        if (actionCountLimitError) {
            new SendCouponsDialog(mContext, totalCost, pay, ticketSends, sendTotal, false, null, null, 0, false).show();
        } else {
            new SendCouponsDialog(mContext, totalCost, pay, ticketSends, sendTotal, false, null, null, 0, isUploaded).show();
        }

    }


    /**
     * The deposit failed after the card was issued: the caller gets the member and the dialog
     * closes.
     */
    @Override
    public void onStrangeFail() {
        showLoadingComplete();
        this.cardClick.onStrangeFailue(mVipUserInfo);
        LogToFileUtils.getInstance().write("VipCardRegisterDialog onStrangeFail");
        dismiss();
    }

    @Override
    public void onSendFailure() {
    }

    @Override
    public void onSendSuccess() {
    }

    /**
     * Shows the message when there is one and always closes the loading dialog, so every error
     * returns control to the user.
     */
    @Override
    public void onErrorM(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            mContext.toastShort(msg);
        }
        showLoadingComplete();
    }

    /**
     * The phone already belongs to other cards. After confirmation, registration is blocked only
     * when one of them is an electronic card and no member was loaded, because that phone should
     * use its existing electronic card number.
     */
    @Override
    public void OnFindListOk(List<VipUserInfo> vipUserInfoList) {
        //在注册新会员时，根据手机号查询到已有会员
        showLoadingComplete();
        final WornDialog wornDialog = new WornDialog(mContext, "", "该手机号已经绑定其他会员卡，是否继续？", false);
        wornDialog.setWornSelectListener(new WornDialog.WornSelectListener() {
            @Override
            public void clickConfirm() {
                // An empty or null list allows the registration to go ahead.
                boolean findOk = true;
                if (vipUserInfoList != null && vipUserInfoList.size() > 0) {
                    for (VipUserInfo vipUserInfo : vipUserInfoList) {
                        if (vipUserInfo.getCard_user_type().equals("电子卡")) {//已有电子卡
                            if (mVipUserInfo == null) {
                                findOk = false;
                                break;
                            }
                        }
                    }
                }
                if (!findOk) {
                    mContext.toastShort("该手机号已有电子卡，请输入电子卡号");
                    return;
                }
                quest();
            }
        });
        wornDialog.show();
    }

    /**
     * No existing card for this phone, so registration goes ahead at once.
     */
    @Override
    public void OnFindFail() {
        quest();
    }


    /**
     * Spacing for the payment type grid: every cell gets the given bottom offset and no side or
     * top offset.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            //每个格子设置底部间距
            outRect.bottom = space;

        }
    }

    /**
     * 快速注册新的会员卡信息
     */
    private void quest() {
        // Collects the form, decides whether a deposit goes with the registration (isStrange), and
        // sends either the CRM phone lookup (paid mode) or the card request. It is reached only
        // after the phone and card checks in startSendCard, or after the phone lookup callbacks.
        String phone = mEtInputNumber.getText().toString().trim();
        String birthday = mEtBirthday.getText().toString().trim();
        true_name = etVipName.getText().toString();
        String getCard_user_num = "";
        String getCard_user_type = "";
        // The loaded member's card number and type are sent so the server registers that card. A
        // member whose state name equals the combined "初始化|启用" string sends no card number, and
        // gets card type "99" when no card types are available.
        if (mVipUserInfo != null) {
            if (!"初始化|启用".equals(mVipUserInfo.getCard_state_name())) {
                getCard_user_num = mVipUserInfo.getCard_user_num();
                getCard_user_type = mVipUserInfo.getCard_user_type();
            } else if (list == null || list.size() <= 0) {
                strCardType = "99";
            }
        }

        String strStrange;
        String strPay = mEtPayNum.getText().toString().trim();
        String strInvoice = mEtInvoiceNum.getText().toString().trim();
        String strRemain = mEtRemainNum.getText().toString().trim();
        // When all amounts are filled, the deposit must pass getIfCanStrange or nothing is sent.
        // With some fields missing, empty deposit and pay mean card only; any other mix must still
        // pass getIfCanStrange.
        if (check(phone, "", strStrange = mEtStrangeNum.getText().toString().trim(),
                strPay, strRemain, strInvoice)) {
            if (getIfCanStrange()) {//不用累加的差额也要符合倍数的要求。
                isStrange = true;
            } else {
                isStrange = false;
                return;
            }
        } else {
            // Card-only example: no pay and no deposit typed, so isStrange is false and no deposit
            // request follows the card.
            if (TextUtils.isEmpty(strStrange) && TextUtils.isEmpty(strPay)) {// 不需要累加金额的情况
                isStrange = false;
            } else {
                if (getIfCanStrange()) {//不用累加的差额也要符合倍数的要求。
                    isStrange = true;
                } else {
                    isStrange = false;
                    return;
                }
            }
        }

        // An IC card type is sent as an electronic card.
        if (getCard_user_type.equals("IC卡")) {
            getCard_user_type = "电子卡";
        }
        showLoadingDialog();
        // Paid mode first asks the CRM whether this phone is already a paid member;
        // getVipCRMByPhoneFail continues the registration when it is not.
        if (mSendCardPaid) {
            vipSendCardPre.getVipCRMByPhone(phone);
        } else {
            // When only the electronic card is offered, the request always uses card type "99"
            // whatever the spinner held.
            if (strCardtypeName != null && strCardtypeName.size() == 1 && strCardtypeName.get(0).equals("电子卡")) {
                strCardType = "99";
            }
            String requset = VipSendCardImpl.getInstance().getStringSendCardQuest(phone,
                    TextUtils.isEmpty(true_name) ? "" : true_name, birthday, strCardType, getCard_user_num, getCard_user_type, "", open_id, strSpinner, mSex);
            vipSendCardPre.sendCardQuest(requset, BookResourceImpl.getInstance().isOpenCrm());//开卡和关键字储值
        }
    }

    /**
     * Result of checking a typed or read card number. Only cards in the initialised state are
     * accepted, and their card type must pass the same enablement and branch checks as onCreate.
     * The card is then adopted as the member, the spinners are rebuilt, and a preset deposit is
     * locked in. When a valid deposit is already typed and editable, the submit is triggered at
     * once.
     */
    @Override
    public void onFindByCardNum(VipUserInfo vipUserInfo, boolean isReadFromMachine) {
        //在注册时根据输入的卡查询是否有卡信息
        if ("初始化".equals(vipUserInfo.getCard_state_name())) {//如果状态为初始化
            // getCard_state_name was already called on vipUserInfo in the outer condition, so it
            // is never null at this point.
            if (vipUserInfo != null) {
                VipCardTypeBean vipCardTypeBean = BookResourceImpl.getInstance().
                        getVipCardTypeBean(LibConfig.activeShiftTable.getSystemBookCode(), "消费卡类型", vipUserInfo.getCard_user_type_name());
                if (!"-1".equals(vipCardTypeBean.getIsEnabled())) {
                    mContext.toastShort(vipUserInfo.getCard_user_type_name() + "会员卡未启用");
                    return;
                } else if (!vipCardTypeBean.isInitCard()) {//是否允许在本门店发卡
                    mContext.toastShort(vipUserInfo.getCard_user_type_name() + "会员卡不允许在该门店发卡");
                    return;
                } else if (!vipCardTypeBean.isUserBranch(LibConfig.BRANCH_NUM)) { //是否允许在本门店使用
                    mContext.toastShort(vipUserInfo.getCard_user_type_name() + "会员卡不允许在该门店使用");
                    return;
                }
            }
            // The printed card number replaces what was typed; the watcher first clears
            // hadCheckedCardNum, which is set to true again just below.
            if (!TextUtils.isEmpty(vipUserInfo.getCard_print_num())) {
                mEtCardNumber.setText(vipUserInfo.getCard_print_num());
            }
            // The order matters: the member and the checked flag are set before initSpinner, so
            // the card type spinner is fixed to this card's type.
            mVipUserInfo = vipUserInfo;
            hadCheckedCardNum = true;
            checkCardNumTv.setVisibility(View.GONE);
            checkCardNumIv.setVisibility(View.VISIBLE);
            initSpinner();

            // A preset deposit fixes pay and deposit to that amount and locks the field, as
            // initView does for a member passed in.
            if (mVipUserInfo != null && mVipUserInfo.getCard_pre_deposit_money() > 0) {
                canEditStrangeNum = false;
                mEtStrangeNum.setText(String.valueOf(mVipUserInfo.getCard_pre_deposit_money()));
                mEtPayNum.setText(String.valueOf(mVipUserInfo.getCard_pre_deposit_money()));
                mEtStrangeNum.setEnabled(false);
            }


            String strStrange = mEtStrangeNum.getText().toString().trim();
            String strPay = mEtPayNum.getText().toString().trim();
            String strRemain = mEtRemainNum.getText().toString().trim();
            String strInvoice = mEtInvoiceNum.getText().toString().trim();

            // The same deposit decision as quest, reached straight from the check result.
            if (check(mEtInputNumber.getText().toString().trim(),
                    mVipUserInfo.getCard_user_num(),
                    strStrange,
                    strPay,
                    strRemain,
                    strInvoice)) {//依次获取：电话、卡号、存款金额、付款金额、余额、发票券；
                if (getIfCanStrange()) {//是否可以进行存款

                    isStrange = true;
                    // Only editable deposits trigger onOkClick here; with a preset deposit the
                    // user must confirm explicitly.
                    if (canEditStrangeNum) {
                        onOkClick();
                    }

                } else {
                    isStrange = false;
                }
            } else {
                // No amounts typed means the card is issued without a deposit when the user
                // confirms.
                if (TextUtils.isEmpty(strStrange) && TextUtils.isEmpty(strPay)) {// 不用累加金额的情况直接开卡
                    isStrange = false;
                } else {
                    if (getIfCanStrange()) {
                        isStrange = true;
                    } else {
                        isStrange = false;
                        return;
                    }
                }
            }
        } else {
            // Cards in any state other than initialised cannot be registered.
            mContext.toastShort("非法卡状态");
        }

    }

    @Override
    public void onNotFindByCardNum() {
        mContext.toastShort("请输入正确卡号");
    }

    /**
     * The CRM confirmed the paid membership: the locally stored registration for bill_no_crm is
     * updated with the member and the price shown, then uploaded as a one-element JSON array. A
     * JSON failure is only written to the log file.
     */
    @Override
    public void sendCardOKCRMOK(VipUserInfo vipUserInfo) {
        // A null record means nothing is uploaded and nothing is shown to the user.
        CustomerRegister customerRegister = CustomerRegisterImpl.getInstance().getCustomerRegisterByFid(bill_no_crm);
        String strZhiFu = mEtRemainNum.getText().toString().trim();//存款金额
        if (customerRegister != null) {
            VipSendCardImpl.getInstance().UpdateBean(customerRegister, vipUserInfo, strZhiFu);
            try {
                String strRegister = GsonUtils.getInstance().toJson(customerRegister);
                JSONArray jsonArray = new JSONArray();
                JSONObject jsonObject = new JSONObject(strRegister);
                jsonArray.put(jsonObject);
                vipSendCardPre.upLoadCrmMessage(jsonArray.toString(), bill_no_crm);
            } catch (Exception e) {
                LogToFileUtils.getInstance().write("付费会员记录jsonObject异常:" + e.getMessage());
            }
        }
    }

    /**
     * The identity was registered but the card step failed; the dialog closes after the toast.
     */
    @Override
    public void sendCardOKCRMFail() {
        mContext.toastShort("身份注册成功，发卡失败");
        dismiss();
    }

    /**
     * Any paid membership found for this phone blocks buying another one.
     */
    @Override
    public void getVipCRMByPhoneOk(List<VipUserInfo> vipUserInfo) {
        showLoadingComplete();
        mContext.toastShort("该手机号已购买付费会员，不能再次购买");
    }

    @Override
    public void getVipCRMByPhoneOk(VipUserInfo vipUserInfo) {
        // VipSendCardPre reports a found member through this overload.
        showLoadingComplete();
        mContext.toastShort("该手机号已购买付费会员，不能再次购买");
    }

    @Override
    public void getVipCRMByPhoneFail() {
        // 是付费会员，则提交至crm
        final String strPhone = mEtInputNumber.getText().toString().trim();
        // The price comes from the balance-after-deposit field, which holds the chosen option's
        // price in paid mode, e.g. "99.00"; an empty field is sent as "0".
        final String strZhiFu = mEtRemainNum.getText().toString().trim();//存款金额
        String strFinalZhiFu = TextUtils.isEmpty(strZhiFu) ? "0" : strZhiFu;
        final String birthday = mEtBirthday.getText().toString();
        // A new bill number of type S_SEND_CARD_CRM is made for every attempt and kept in
        // bill_no_crm for sendCardOKCRMOK.
        final KeyGeneratorBizday bizDay = KeyGeneratorBizdayImpl.getInstance().createSendCardCRM(
                LibConfig.SYSTEM_BOOK,
                LibConfig.activeLoginBean.getBranch_num(),
                LibConfig.activeShiftTable.getShiftTableBizday(),
                "S_SEND_CARD_CRM",
                LibConfig.activePosMachine.getPos_machine_sequence());//存储用的单据编号
        bill_no_crm = bizDay.getKeyGBString();

        // The request carries the phone, the validity option id, the price, the selected payment
        // type, the CRM level and the birthday; the two empty strings and false are used when no
        // payment order exists yet.
        String strSendCard = VipSendCardImpl.getInstance().createRequestSendCardCRM(
                bill_no_crm,//存储用唯一单据号
                strPhone,
                category_id,//CRM创建注册卡的类型
                strFinalZhiFu,
                mSelectGoodsBean.getPaymentTypeName(),//CRM关键字储值的支付方式
                crm_level,
                birthday,
                crm_level_name,
                "", "",
                false);
        LogToFileUtils.getInstance().write("VipCardRegisterDialog sendCardCRM" + strSendCard);
        // Online payment charges the price first, in cents rounded to int, e.g. 99.00 becomes
        // 9900, with a description built from the phone.
        if (mSelectGoodsBean.getPaymentTypeName().equals("在线支付")) {
            List<PayResultRequest.Items> items = new ArrayList<>();
            PayResultRequest.Items item = new PayResultRequest.Items();
            item.setAmount(1f);
            item.setItem_id("_STRANGE_PAY");
            item.setItem_name("储值支付");
            int price = Math.round(Float.parseFloat(strFinalZhiFu) * 100);
            item.setMoney(price);
            item.setPrice(price);
            items.add(item);
            ShowPayBarDialog dialog = new ShowPayBarDialog(mContext, bizDay, Float.parseFloat(strFinalZhiFu), items,
                    "会员" + strPhone + "=>注册", "卡存款");
            dialog.show();
            // Only a successful payment sends the CRM request, rebuilt with the real payment name
            // and order number and a final true flag; the other outcomes delete a stored
            // registration by bill_no_crm and show a toast.
            dialog.setOnPayResultListener(new ShowPayBarDialog.PayResultListener() {
                @Override
                public void onPayResultSuccess(PayResultBean bean) {
                    String strZhiFuJson = VipSendCardImpl.getInstance().createRequestSendCardCRM(
                            bill_no_crm,//存储用唯一单据号
                            strPhone,
                            category_id,//CRM创建注册卡的类型
                            strFinalZhiFu,
                            StringUtil.getFinalPayName(bean.getPay_type()),//CRM关键字储值的支付方式
                            crm_level, birthday, crm_level_name,
                            bean.getOrder_no(),
                            "",
                            true);
                    vipSendCardPre.sendCardQuestCRM(strZhiFuJson);//存款
                }

                @Override
                public void onPayResultFailure() {
                    CustomerRegisterImpl.getInstance().deleteCustomRegisterByBillNo(bill_no_crm);
                    CustomToast.toastShort("支付失败，请重新支付");
                }

                @Override
                public void onPayUnknown() {
                    CustomerRegisterImpl.getInstance().deleteCustomRegisterByBillNo(bill_no_crm);
                    CustomToast.toastShort(mContext.getString(R.string.current_pay_status_unknown));
                }

                @Override
                public void onCancelPay() {
                    CustomerRegisterImpl.getInstance().deleteCustomRegisterByBillNo(bill_no_crm);
                }
            });
        } else {
            vipSendCardPre.sendCardQuestCRM(strSendCard);
        }
    }

    @Override
    public void getCrmPosglobleOk() {

    }

    @Override
    public void OnFindCrmOk(int status, VipUserInfo vipUserInfo) {

    }

    @Override
    public void OnFindFailure(String msg) {

    }

    /**
     * Refreshed CRM levels are loaded into the paid-membership spinners again.
     */
    @Override
    public void getVipCRMLevelOk() {
        initPaidVipSpinner();
    }

    @Override
    public void getVipCRMLevelFail() {

    }

    @Override
    public void getCrmPosglobleFail() {

    }

    @Override
    public void onCompleteF() {

    }

    /**
     * The dialog uses the shared send-card layout, which also holds the CRM root section made
     * visible in initView.
     */
    @Override
    protected int getViewId() {
        return R.layout.dialog_vip_send_card;
    }

    /**
     * 开卡及存款结果回调
     */
    public interface onSentCardClick {
        /**
         * 开卡成功
         *
         * @param ticketSend 赠券数据
         */
        void onSendCardSuccess(boolean isSuccess, List<TicketSendDetail> ticketSend, VipUserInfo vipUserInfo);

        /**
         * Called from sendCardFailure after the server's message has been shown.
         */
        void onSendCardFailure();

        /**
         * Gets the payment type name, the formatted deposit amount, the pay amount text, the
         * client fid or an empty string, the deposit coupons, and the member with updated balance
         * and deposit count.
         */
        void onStrangeSuccess(String pauType, String money, String
                topUpAmount, String client_fid, List<TicketSendDetail> ticketSend, VipUserInfo vipUserInfo);

        /**
         * Called with the current member just before the dialog closes after a failed deposit.
         */
        void onStrangeFailue(VipUserInfo vipUserInfo);
    }

    /**
     * Submit from the on-screen keyboard's OK key. It needs a network, needs pay and deposit to be
     * both filled or both empty with a non-zero deposit, and respects the branch balance limit and
     * the read card identity. For sign-bill payments it enforces client credit before handing over
     * to doDeposit.
     */
    @Override
    public void onOkClick() {

        // No network means no submit at all, because both issuing and depositing are server calls.
        if (!Networks.isNetworkConnected(mContext)) {// 没有连接网络
            mContext.toastShort(mContext.getResources().getString(R.string.net_check));
            return;
        }
        LogToFileUtils.getInstance().write("VipCardRegisterDialog onOkClick 确认点击");
        String payNum = mEtPayNum.getText().toString().trim();
        String strangeNum = mEtStrangeNum.getText().toString().trim();
        // A deposit without a pay amount is refused, e.g. deposit 120 with an empty pay field.
        if (!TextUtils.isEmpty(strangeNum)) {
            if (TextUtils.isEmpty(payNum)) {
                CustomToast.toastShort("付款金额不能为空");
                return;
            }
        }
        if (!TextUtils.isEmpty(payNum)) {
            if (TextUtils.isEmpty(strangeNum)) {
                CustomToast.toastShort("存款金额不能为空");
                return;
            } else if (!TextUtils.isEmpty(strangeNum) && Float.parseFloat(strangeNum) == 0) {
                // A zero deposit against a positive pay is reset to the pay amount and the user
                // must confirm again.
                mEtStrangeNum.setText(payNum);
                mEtStrangeNum.setSelection(payNum.length());
                CustomToast.toastShort("付款金额不为0，存款金额不可调为0");
                return;
            }
        }
        // From here an empty pay counts as 0, so card-only submits skip the balance and credit
        // limits.
        if (TextUtils.isEmpty(payNum)) {
            payNum = "0";
        }
        // The branch balance check applies only when paying something and the result type is 1;
        // e.g. a balance of 500 refuses a pay of 600. The query type only chooses the wording of
        // the message.
        if (Float.parseFloat(payNum) > 0 && balaceResult != null && balaceResult.getResultType() == 1) {//门店余额限制
            String querybalancestr = "";
            //1门店余额账户查询   2门店结算存款    3 门店消费存款
            if (balaceResult.getQueryType() == 1) {
                querybalancestr = "当前存款金额门店账户余额大于";
            } else if (balaceResult.getQueryType() == 2) {
                querybalancestr = "当前未结算存款余额";
            } else if (balaceResult.getQueryType() == 3) {
                querybalancestr = "当前未结算存款消费余额";
            }
            if (Float.parseFloat(payNum) > balaceResult.getBalance()) {
                CustomToast.toastShort(querybalancestr + "[" + NumberUtil.getNewFloat(balaceResult.getBalance()) + "元]!");
                return;
            }
        }

        // A card already read from the reader must be the loaded member's card, matched by print
        // number.
        if (cardInfo != null && mVipUserInfo != null) {
            if (!("" + cardInfo.getPrint_num()).equals(mVipUserInfo.getCard_print_num())) {
                mContext.toastShort("当前卡信息与发卡信息不一致");
                return;
            }
        }

        // The first submit with sign-bill and no client opens the client picker and stops; the
        // user submits again after choosing.
        if ("签单".equals(mSelectGoodsBean.getPaymentTypeName())) {
            if (mClientUserBean == null) {
                new AddClientDialog(mContext, false, (mClientUserBean) -> {
                    this.mClientUserBean = mClientUserBean;
                    if (mClientUserBean != null) {
                        payTypeAndClientInfo.setText(String.format("支付方式  客户:%s  额度:¥%s",
                                mClientUserBean.getClient_name(),
                                this.mClientUserBean.getClient_credit_limit() == Float.MAX_VALUE ?
                                        "无限额" : NumberUtil.getNewFloatString(this.mClientUserBean.getClient_credit_limit() - this.mClientUserBean.getUseMoney())));
                    }
                }).show();
                return;
            }
            // With credit control on, the pay is compared with limit minus used, e.g. limit 1000
            // and used 900 leaves 100, so a pay of 150 is over the limit.
            if (mClientUserBean.isClient_credit_enable()) {//是否启用信控
                if (Float.parseFloat(payNum) > mClientUserBean.getClient_credit_limit() - mClientUserBean.getUseMoney()) {
                    float payMoney = Float.parseFloat(payNum);
                    // The client's own reminder type wins: 2 blocks the over-limit payment, any
                    // other value asks for confirmation before the sign-bill password check.
                    if (mClientUserBean.getClient_credit_remind_type() != null) {//客户档案的信控
                        if (mClientUserBean.getClient_credit_remind_type() == 2) {//2控制不超额
                            mContext.toastShort(mContext.getString(R.string.current_client_user_outlimit_money));
                        } else {
                            WornDialog wornDialog = new WornDialog(mContext, "授信额度", "当前支付金额已经超出授信额度，是否继续？", false);
                            wornDialog.setWornSelectListener(new WornDialog.WornSelectListener() {
                                @Override
                                public void clickConfirm() {
                                    checkClentPay(payMoney, mClientUserBean, 2);
                                }
                            });
                            wornDialog.show();
                        }
                    } else {//客户档案没有信控类型时用全局信控类型
                        // Without a client setting, the global credit control applies: "0" blocks,
                        // "1" asks for confirmation, "2" requires the global credit password and
                        // then the client's sign-bill password; any other value does nothing.
                        ClientParamsBean clientParamsBean = RetailPosManager.getInstance().getClientParams();
                        if ("0".equals(clientParamsBean.getCreditControlType())) {
                            mContext.toastShort(mContext.getString(R.string.current_client_user_outlimit_money));
                        } else if ("1".equals(clientParamsBean.getCreditControlType())) {
                            final WornDialog wornDialog1 = new WornDialog(mContext, "授信额度", "当前支付金额已经超出授信额度，是否继续？", false);
                            wornDialog1.setWornSelectListener(new WornDialog.WornSelectListener() {
                                @Override
                                public void clickConfirm() {
                                    checkClentPay(payMoney, mClientUserBean, 2);
                                }
                            });
                            wornDialog1.show();
                        } else if ("2".equals(clientParamsBean.getCreditControlType())) {
                            // from_type 1 marks the global password, so a correct entry leads on
                            // to the client's own password check.
                            showInputClientPassword(mClientUserBean, clientParamsBean.getCreditControlPW(), Float.parseFloat(payNum), 1);
                        }
                    }
                } else {
                    // Within the credit limit, or with credit control off, only the client's
                    // sign-bill password may still be required.
                    checkClentPay(Float.parseFloat(payNum), mClientUserBean, 2);
                }
            } else {
                checkClentPay(Float.parseFloat(payNum), mClientUserBean, 2);
            }
        } else {
            doDeposit();
        }
    }

    /**
     * In IC card mode with no card read yet, the card on the reader is read first. A card must
     * match the card passed in, and only states "8", "2" and "1" are looked up on the server (the
     * result arrives in onFindByCardNum). With no card present or no reader, registration
     * continues without a card.
     */
    private void doDeposit() {
        if (RetailPosManager.getInstance().isIcCard() && cardInfo == null) {//如果允许使用IC卡，首先使用IC卡来新增会员
            if (ReadMachineConnectUtil.getInstance(mContext).initCard()) {
                // Once a card is read and not refused, cardInfo stays set, so a later submit
                // skips this block and goes straight to startSendCard.
                cardInfo = ReadMachineConnectUtil.getInstance(mContext).readFirstCard();
                // When a card was passed in, an empty reader or a different physical card stops
                // the submit and cardInfo is cleared so the next submit reads again.
                if (sendCardInfo != null && cardInfo == null) {//充值开新卡，未读取到信息，提示读卡
                    cardInfo = null;
                    mContext.toastShort("请您放置卡，再试一次！");
                } else if (sendCardInfo != null && cardInfo != null && !sendCardInfo.getPhysic_print_num().equals(cardInfo.getPhysic_print_num())) {
                    cardInfo = null;
                    mContext.toastShort("请您换上之前的卡，再试一次！");
                } else {
                    //卡状态是否能注册
                    if (cardInfo == null) {
                        // No card on the reader while none was expected: registration goes ahead
                        // with the typed data.
                        startSendCard();
                    } else if (cardInfo.getCard_status() != null &&
                            (cardInfo.getCard_status().equals("8") || cardInfo.getCard_status().equals("2") ||
                                    cardInfo.getCard_status().equals("1"))) {
                        //查询后台有无卡信息
                        vipSendCardPre.findVipByPrintNum(cardInfo.getPrint_num(), true);//true为读卡
                    } else {
                        // Only states "0" and "4" are named in the message; any other non-empty
                        // state shows the message with an empty name.
                        if (!TextUtils.isEmpty(cardInfo.getCard_status())) {
                            String cardStatus = "";
                            if (cardInfo.getCard_status().equals("0")) {
                                cardStatus = "白卡";
                            }
                            if (cardInfo.getCard_status().equals("4")) {
                                cardStatus = "回收";
                            }
                            mContext.toastShort("该卡是【" + cardStatus + "】状态");
                        } else {
                            mContext.toastShort("查询卡内数据失败，请正确放置卡片，更换正确卡片或移走卡片采用其他方式录入会员");
                        }
                        cardInfo = null;
                    }
                }
            } else {
                // A reader that fails to initialise does not block registration; the typed data is
                // used.
                startSendCard();
            }
        } else {//直接注册输入的会员卡
            startSendCard();
        }
    }

    /**
     * Validates the phone and network, makes sure card types are available when no global card
     * type is active, then routes the request. A card number with a phone, or phone registration
     * in normal mode, first looks up existing cards for the phone; otherwise quest is called
     * directly.
     */
    private void startSendCard() {
        String phone = mEtInputNumber.getText().toString().trim();//获取输入手机号
        if (!check(phone)) {//空手机号返回true
            return;
        }
        if (!Networks.isNetworkConnected(mContext)) {// 没有连接网络
            mContext.toastShort(mContext.getResources().getString(R.string.net_check));
            return;
        }
        // A loaded member's card type name must appear in the card types for this branch, or
        // registration stops until the data is synchronised.
        if (LibConfig.activeVipCardTypeBean == null) {
            if (mVipUserInfo == null) {//如果会员卡信息为null，则提示卡类型错误
                if (list == null || list.size() == 0) {
                    mContext.toastShort("找不到相应卡类型，请同步数据");
                    return;
                }
            }
            if (mVipUserInfo != null) {
                boolean findOk = false;
                for (VipCardTypeBean vipCardTypeBean : list) {
                    if (mVipUserInfo.getCard_user_type_name().equals(vipCardTypeBean.getName())) {
                        findOk = true;
                        break;
                    }
                }
                if (!findOk) {
                    mContext.toastShort("找不到相应卡类型，请同步数据");
                    return;
                }
            }
        }
        // With a card number and no phone there is nothing to look up, so the card is registered
        // at once.
        if (!isUserCard) {//卡号注册
            if (TextUtils.isEmpty(phone)) {
                quest();//快速注册会员卡信息
            } else {
                vipSendCardPre.findByPhone(phone);
            }
        } else {//如果是手机号注册
            // Paid mode needs a validity option. The CRM phone lookup inside quest replaces the
            // ordinary phone lookup, so showLoadingDialog is called there instead.
            if (mSendCardPaid) {//付费会员
                if (category_id == 0) {
                    mContext.toastShort("请选择有效期");
                    return;
                }
                quest();//快速注册
            } else {
                showLoadingDialog();
                vipSendCardPre.findByPhone(phone);//先按手机号查询会员，在OnFindFail里面进行快速注册
            }
        }
    }

    /**
     * The keyboard's cancel key closes the dialog just as the outside tap does, notifying OnSelect
     * first.
     */
    @Override
    public void onCancelClick() {
        if (mSetVipFragmentSelect != null) {
            mSetVipFragmentSelect.mSelect();
        }
        dismiss();
    }

    /**
     * Called when typing starts. On the first key after moving to another field, any existing text
     * in that field is cleared, so typing replaces the old value instead of appending to it;
     * further keys in the same field append.
     */
    @Override
    public void onStartInput() {

        if (!TextUtils.isEmpty(currentEditText.getText().toString())) {//判断是否清空
            if (currentEditText == mEtStrangeNum) {
                // Example: after typing pay then tapping deposit, the first digit clears the
                // deposit's old text; the next digits are added normally.
                if (laseEditText != currentEditText) {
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
        // Remembered so that only the first keystroke after a field change clears text.
        laseEditText = currentEditText;
    }

    /**
     * Created in initView; the balance result and the coupon data post go through these
     * presenters.
     */
    private QueryBranchCardBalancePre queryBranchCardBalancePre;
    private PolicyLimitPre policyLimitPre;
    private TextView mSendCardMoney;

    @Override
    public void onGetRedisDataOK(VipUserInfo vipUserInfo, int costMoneyTotal) {

    }

    @Override
    public void onGetRedisDataByCustomerLimitOK(VipUserInfo vipUserInfo, int costMoneyTotal) {

    }

    /**
     * Notified when the dialog is closed from the overlay or the cancel key, before dismiss.
     */
    public interface OnSelect {
        void mSelect();
    }

    /**
     * The scan listener registered in initView is removed on every close, including the delayed
     * dismiss from onCreate, where it was never registered.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (UserDao.isScanServe()) {
            BaseApplication.getInstance().mScanHelp.unRegisterScanListener(this);
        }
    }

    /**
     * A scanned code replaces the card number, which also clears any earlier card check through
     * the card number watcher.
     */
    @Override
    public void doScanResult(String s) {
        mEtCardNumber.setText(s);
    }

    /**
     * 签单密码验证
     *
     * @param payMoney
     * @param mClientUserBean
     * @param from_type
     */
    private void checkClentPay(float payMoney, ClientUserBean mClientUserBean, int from_type) {
        // The client's password is asked only when sign-bill checking is enabled for the client
        // and a password is set; otherwise the deposit flow starts.
        if (mClientUserBean.isClient_check_sign() && !TextUtils.isEmpty(mClientUserBean.getClient_password())) {//是否启用签单验证
            showInputClientPassword(mClientUserBean, mClientUserBean.getClient_password(), payMoney, from_type);
        } else {
            doDeposit();
        }
    }

    /**
     * 弹出输入密码界面、验证是否匹配成功
     *
     * @param clentPassWord
     */
    private void showInputClientPassword(final ClientUserBean mClientUserBean, final String clentPassWord,
                                         final float payMoney, final int from_type) {
        // Asks for a password and compares it exactly with the expected one. from_type 1 is the
        // global credit control password and leads on to the client's own check; from_type 2 is
        // the client's sign-bill password and starts the deposit.
        final VipMessageCheckDialog checkDialog = new VipMessageCheckDialog(mContext,
                from_type == 1 ? "签单设置密码" : "客户签单密码");
        checkDialog.setOnCallBack(new VipMessageCheckDialog.onCallBack() {
            @Override
            public void onCancel() {
                checkDialog.dismiss();

            }

            @Override
            public void onCommit(String text) {
                // Comparison is exact and case sensitive; a wrong entry only shows a toast and
                // leaves the dialog open for another try.
                if (clentPassWord.equals(text)) {
                    mContext.toastShort("验证成功");
                    checkDialog.dismiss();
                    // A client password passed here means every credit step is done, so the
                    // deposit can begin.
                    if (from_type == 2) {//签单密码验证过来的
                        doDeposit();
                    } else {
                        checkClentPay(payMoney, mClientUserBean, 2);
                    }
                    return;
                }
                mContext.toastShort("验证失败");
            }
        });
        checkDialog.show();

    }
}
