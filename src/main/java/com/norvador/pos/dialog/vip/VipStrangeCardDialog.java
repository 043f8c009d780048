/*
 * Runs the dialog that tops up a member card's stored value, or takes value back when the reverse
 * checkbox is on. Typing a pay amount looks up the gift rule, then fills in the deposit amount and
 * the balance after the deposit. onOkClick validates, saves a pending CardDepositFailed record
 * under orderId, and asks StrangePre for gift campaigns before doStrangeCard. doStrangeCard
 * branches by payment type and sends JSON built by VipUtil through strangeRequest. A coupon number
 * instead goes through CouponsPre, TicketUsePre and onGetOK. On success, onStrangeSuccess checks
 * marketing-coupon limits, and onStrangeSuccessNext saves, uploads gifts, prints and reports.
 */
package com.norvador.pos.dialog.vip;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norvador.pos.R;
import com.norvador.pos.adapter.VipPayTypeAdapter;
import com.norvador.pos.base.BaseActivity;
import com.norvador.pos.base.BaseUiInterface;
import com.norvador.pos.card_strange.QueryBranceCardBalaceResult;
import com.norvador.pos.card_strange.QueryBranchCardBalancePre;
import com.norvador.pos.card_strange.QueryBranchCardBalanceView;
import com.norvador.pos.dialog.AddClientDialog;
import com.norvador.pos.dialog.BaseDialog;
import com.norvador.pos.dialog.CouponsPre;
import com.norvador.pos.dialog.CouponsView;
import com.norvador.pos.dialog.OrderMemoDialog;
import com.norvador.pos.dialog.SendCouponsDialog;
import com.norvador.pos.dialog.ShowPayBarDialog;
import com.norvador.pos.dialog.WornDialog;
import com.norvador.pos.dialog.accredit.AccreditDialog;
import com.norvador.pos.event.RefreshCouponEvent;
import com.norvador.pos.helper.VipStrangeGiveLimitHelper;
import com.norvador.pos.model.MecuryCouponsBean;
import com.norvador.pos.model.PayResultBean;
import com.norvador.pos.request.PayResultRequest;
import com.norvador.pos.ui.common.PolicyLimitPre;
import com.norvador.pos.ui.common.PolicyLimitView;
import com.norvador.pos.ui.system.data_synchronous.UploadPointView;
import com.norvador.pos.ui.system.data_synchronous.UploadPresentCouponPre;
import com.norvador.pos.ui.vip.presmsend.PresmsendView;
import com.norvador.pos.ui.vip.strange.StrangePre;
import com.norvador.pos.ui.vip.strange.StrangeView;
import com.norvador.pos.ui.vip.strange.TicketUsePre;
import com.norvador.pos.ui.vip.strange.TicketUseView;
import com.norvador.pos.utils.MyTextWatcher;
import com.norvador.pos.utils.Networks;
import com.norvador.pos.utils.PrintUtil;
import com.norvador.pos.utils.StrangeEditInputFilter;
import com.norvador.pos.utils.VipUtil;
import com.norvador.pos.widget.AutoKeyboardView;
import com.norvador.pos.widget.Loading;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.EmployeeImpl;
import com.norvador.poslib.call.impl.MarketActionImpl;
import com.norvador.poslib.call.impl.PayStyleImpl;
import com.norvador.poslib.call.impl.PosCarryLogImpl;
import com.norvador.poslib.call.impl.PrivilegeResourceNewImpl;
import com.norvador.poslib.call.impl.ShiftTableImpl;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.entity.AppUser;
import com.norvador.poslib.entity.CardDeposit;
import com.norvador.poslib.entity.CardDepositFailed;
import com.norvador.poslib.entity.ClientPoint;
import com.norvador.poslib.entity.KeyGeneratorBizday;
import com.norvador.poslib.entity.MarketAction;
import com.norvador.poslib.entity.TicketSendDetail;
import com.norvador.poslib.entity.VipStrangeGive;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.helper.GlobalDataHelper;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.BranchXmlModel;
import com.norvador.poslib.model.ClientParamsBean;
import com.norvador.poslib.model.ClientUserBean;
import com.norvador.poslib.model.ConsumeElectronicJsonResult;
import com.norvador.poslib.model.CouponsBean;
import com.norvador.poslib.model.CouponsXmlModel;
import com.norvador.poslib.model.PosScaleStyleTypeBean;
import com.norvador.poslib.model.TicketJsonResult;
import com.norvador.poslib.model.VipCardConfig;
import com.norvador.poslib.model.VipCardTypeBean;
import com.norvador.poslib.model.VipStrageCardCampaign;
import com.norvador.poslib.model.VipStrangeCardWithGiftInfo;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.utils.CustomToast;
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

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the view for several presenters (StrangePre, CouponsPre, TicketUsePre,
 * UploadPresentCouponPre, QueryBranchCardBalancePre, PolicyLimitPre) and as the keyboard, pay-type
 * and gift-dialog listener. Many interface callbacks are empty because their flows are not used
 * here. Most handlers return early when mVipInfo is null.
 */
public class VipStrangeCardDialog extends BaseDialog implements View.OnClickListener,
        AutoKeyboardView.OnOkClick, AutoKeyboardView.onCancelClick, AutoKeyboardView.onStartInputClick,
        StrangeView, VipPayTypeAdapter.OnSelectCheckBoxListener, PresmsendView, UploadPointView,
        CouponsView, TicketUseView, QueryBranchCardBalanceView, PolicyLimitView,
        VipStrangeCardWithGiftDialog.GiftMoneyView, BaseUiInterface {

    private TextView mTvCardNumber;
    private TextView mTvPhoner;
    private TextView mTvCardType;
    private TextView mTvRemain;
    private TextView mTvRemainNum;
    private TextView mTvFree;
    /**
     * Amount credited to the card: the pay amount plus any gift money. The pay-field watcher fills
     * it in, but a user with the right privilege may edit it.
     */
    private EditText etCardStrangeMoney;
    /**
     * Amount the customer actually pays. Its watcher drives the gift lookup and rewrites
     * etCardStrangeMoney on every change.
     */
    private EditText etCardPayMoney;
    /**
     * Reverse-deposit toggle. reverseStoreValue only follows it after the permission check in its
     * listener has passed.
     */
    private CheckBox mCheckBox;
    private RecyclerView recyclerViewPayType;
    private Button depositMemoBt;
    private TextView strangeTv;
    private TextView strangeTv1;

    /**
     * Currently selected payment type. initView sets it to the first list entry, so watchers and
     * onOkClick always have a type to read.
     */
    private PosScaleStyleTypeBean typeBean = null;
    private VipUserInfo mVipInfo;
    private VipPayTypeAdapter mVipPayTypeAdapter;
    private List<PosScaleStyleTypeBean> posSaleParam;
    private AutoKeyboardView autoKeyboardView;
    /**
     * Key generator made on each confirm. Its key becomes orderId, and ShowPayBarDialog receives
     * it for online payments.
     */
    private KeyGeneratorBizday mKeyGeneratorBizday;
    /**
     * Last request JSON built by VipUtil.createStrangeJson. getNewStrangeJson re-parses it to add
     * the deposit_gifted flag.
     */
    private String strangeJsonS;
    private VipCardTypeBean cardTypeBean;
    private VipCardConfig vipCardConfigBean = null;
    private OnSelect mSetVipFragmentSelect;

    private TextView mDepositAmountTv;
    private TextView mPayAmountTv;
    private TextView payTypeAndClientInfo;

    private Activity mContext;
    /**
     * True while a reverse deposit is active. It flips the sign of the projected balance, relaxes
     * balance-limit checks and changes the input caps.
     */
    private boolean reverseStoreValue = false;
    /**
     * Points the deposit earns, as text. It is computed in onOkClick or onGetOK and stays null
     * when calculatePoint returns nothing.
     */
    private String deposit_point;
    private List<String> saleManList = new ArrayList<>();
    /**
     * Salesperson name from the spinner. It is reset to "" in setSpinnerList until the spinner
     * reports a selection.
     */
    private String strSpinner;

    /**
     * Coupon type matched in getCouponsOk. Its price, capped by couponMoney, becomes the pay
     * amount in onGetOK.
     */
    private CouponsXmlModel couponsXmlModel;

    private CouponsPre mCouponsPre;
    private TicketUsePre mTicketUsePre;
    private TextView textViewAdd1;
    private TextView textViewAdd2;
    private TextView textViewAdd3;
    private TextView textViewAdd4;

    private LinearLayout orderLay;
    private EditText orderEt;
    /**
     * Deposit fid taken from mKeyGeneratorBizday in onOkClick. It keys the pending
     * CardDepositFailed record, the saved gift JSON and the online payment.
     */
    private String orderId;

    private EditText couponEt;

    /**
     * Gift-selection JSON from a deposit-with-gift campaign. It is non-null only after pay(), and
     * it decides the deposit_gifted flag and which post-success upload branch runs.
     */
    private String giftRequest;
    /**
     * Face value of a redeemed deposit coupon. While it is zero, uploadCouponResult prints and
     * reports the normal deposit; any other value switches to the coupon layout.
     */
    private float couponMoney;
    private String depositMemo;

    //作用：标记储值成功后是否因为营销活动赠券超过次数限制
    private boolean actionCountLimitError = false;

    /**
     * Registers the callback that runs when the dialog is closed through the left transparent area
     * or the keyboard cancel key.
     */
    public void onSetVipFragmentSelect(OnSelect onSelect){
        this.mSetVipFragmentSelect = onSelect;
    }

    /**
     * The context must be a BaseActivity, because it is cast for the super call and for toasts.
     * vipUserInfo may be null, which leaves the dialog as an empty shell.
     */
    public VipStrangeCardDialog(Activity context, VipUserInfo vipUserInfo) {
        super((BaseActivity) context);
        mContext = context;
        mVipInfo = vipUserInfo;
    }

    @Override
    protected int getViewId() {
        return R.layout.dialog_vip_strange;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Builds the views first, then preloads the per-customer limit map for limited-count
        // gifts. PayStyleImpl.strangeGivingMoney reads that map through
        // VipStrangeGiveLimitHelper.getLimitMap.
        super.onCreate(savedInstanceState);
        LogToFileUtils.getInstance().write("显示会员储值弹窗");
        initView();
        if (mVipInfo!=null){
            VipStrangeGiveLimitHelper.getInstance().getRedisForVipStrangeGiveLimit(mVipInfo.getCustomer_id());
        }
    }

    /**
     * Rebinds the dialog to a newly read member. A null member closes the dialog instead of
     * showing blank fields.
     */
    public void ReFlesh(VipUserInfo vipUserInfo) {
        mVipInfo = vipUserInfo;
        if (vipUserInfo != null) {
            initData();
        }else{
            dismiss();
        }
    }

    /**
     * Shows the balance split as "(principal|gift)". initData computes principal as the balance
     * minus the present money.
     */
    private TextView tv_principal_present;
    /**
     * Branch balance query result. It stays null until QueryBranchCardBalaceOk, and while null
     * onOkClick skips the branch-balance gate.
     */
    private QueryBranceCardBalaceResult balaceResult;


    private QueryBranchCardBalancePre queryBranchCardBalancePre;
    private PolicyLimitPre policyLimitPre;

    /**
     * Wires the whole dialog. Presenters are created first, the payment list is built before its
     * adapter, initData runs once the views are found, and the default pay type is selected after
     * the adapter and watchers exist.
     */
    private void initView() {
        queryBranchCardBalancePre=new QueryBranchCardBalancePre(this);
        policyLimitPre = new PolicyLimitPre(this);
        // For each one-time card-deposit marketing action, loads its usage record unless
        // LibConfig.sVipEnjoyMarketAction already holds one. Example: action 5 with customer id
        // "c1" gives the key "MarketAction_5_c1"; with no customer id the card user number
        // replaces "c1".
        if (mVipInfo!=null&& LibConfig.allOnceCardStrangeMarketAction!=null&& LibConfig.allOnceCardStrangeMarketAction.size()>0) {
            for (int i = 0; i < LibConfig.allOnceCardStrangeMarketAction.size(); i++) {
                MarketAction ma = LibConfig.allOnceCardStrangeMarketAction.get(i);
                String redisKey;
                if (TextUtils.isEmpty(mVipInfo.getCustomer_id())) {
                    //没有会员ID时使用卡号
                    redisKey = "MarketAction_" + ma.getAction_id() + "_" + mVipInfo.getCard_user_num();
                } else {
                    redisKey = "MarketAction_" + ma.getAction_id() + "_" + mVipInfo.getCustomer_id();
                }
                if (TextUtils.isEmpty(LibConfig.sVipEnjoyMarketAction.get(redisKey))) {
                    policyLimitPre.getMarketActionRedisData(redisKey);
                }else{
                    LogToFileUtils.getInstance().write("查询储值赠券营销活动的redisData 已存在记录:"+redisKey);
                }
            }
        }


        tv_principal_present=findViewById(R.id.tv_principal_present);
        mTvCardNumber = (TextView) findViewById(R.id.dialog_vip_strange_num_tv);
        mTvPhoner = (TextView) findViewById(R.id.dialog_vip_strange_phone_et);
        mTvCardType = (TextView) findViewById(R.id.dialog_vip_strange_type_tv);
        mTvRemain = (TextView) findViewById(R.id.dialog_vip_strange_remain_tv);
        mTvRemainNum = (TextView) findViewById(R.id.dialog_vip_strange_strange_after_num_tv);
        mTvFree = (TextView) findViewById(R.id.dialog_vip_strange_free_tv);
        etCardStrangeMoney = (EditText) findViewById(R.id.dialog_vip_strange_strange_num);
        etCardPayMoney = (EditText) findViewById(R.id.dialog_vip_strange_pay_et);

        mCheckBox = (CheckBox) findViewById(R.id.dialog_vip_strange_check_box);
        strangeTv = findViewById(R.id.dialog_vip_strange_pay_tv);
        strangeTv1 = findViewById(R.id.dialog_vip_strange_strange_num_tv);
        orderLay = findViewById(R.id.dialog_vip_strange_order_lay);
        orderEt = findViewById(R.id.dialog_vip_strange_order_et);
        couponEt = findViewById(R.id.dialog_vip_strange_coupon_et);

        recyclerViewPayType = (RecyclerView) findViewById(R.id.dialog_vip_strange_pay_type_recycle);
        recyclerViewPayType.setLayoutManager(new GridLayoutManager(mContext, 3));

        // Keeps only the POS payment types that are allowed for member deposits.
        posSaleParam = PayStyleImpl.getInstance().getMemberDepositPayTypeList(GlobalDataHelper.getInstance().getAllPosScaleTypeList());

        //加入会员卡储值券支付方式
        recyclerViewPayType.addItemDecoration(new SpacesItemDecoration(16));
        // Adds a pseudo payment type with code "0" named PAY_BY_COUPON. It goes in at index 3, or
        // at the end when fewer than three types exist. Example: five types give six, with the
        // coupon type fourth; two types give the coupon type third.
        PosScaleStyleTypeBean tempBean = new PosScaleStyleTypeBean();
        tempBean.setPaymentTypeCode("0");
        tempBean.setPaymentTypeName(PAY_BY_COUPON);
        if (posSaleParam.size() >= 3) {
            posSaleParam.add(3, tempBean);
        } else {
            posSaleParam.add(posSaleParam.size(), tempBean);
        }

        // After the insert the list holds at least the coupon entry, so get(0) always has an
        // element.
        if (typeBean == null) {
            typeBean = posSaleParam.get(0);
        }
        mVipPayTypeAdapter = new VipPayTypeAdapter(posSaleParam, mContext, this);
        recyclerViewPayType.setAdapter(mVipPayTypeAdapter);

        // Quick-add buttons show the four configured deposit amounts. onClick adds the matching
        // amount to the pay field.
        textViewAdd1 = (TextView) findViewById(R.id.dialog_vip_strange_add_1);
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

        findViewById(R.id.dialog_vip_strange_left_transparent).setOnClickListener(this);
        findViewById(R.id.dialog_vip_strange_title).setOnClickListener(this);

        depositMemoBt = findViewById(R.id.dialog_vip_strange_strange_memo);
        depositMemoBt.setOnClickListener(this);

        strangePre = new StrangePre(this);
        uploadPresentCouponPre = new UploadPresentCouponPre(this);
        cardTypeBean = LibConfig.activeVipCardTypeBean;
        vipCardConfigBean = GlobalDataHelper.getInstance().getVipCardConfig();

        autoKeyboardView = (AutoKeyboardView) findViewById(R.id.auto_keyboard_view);
        payTypeAndClientInfo = findViewById(R.id.tv_pay_type_and_client_info);

        // The keypad starts on the pay field. The focus listeners move it to whichever of the four
        // fields changes focus.
        bindFouceEditText(etCardPayMoney);
        focusChangeListener(etCardStrangeMoney);
        focusChangeListener(etCardPayMoney);
        focusChangeListener(orderEt);
        focusChangeListener(couponEt);
        initData();
        Spinner spinner = (Spinner) findViewById(R.id.dialog_add_vip_saleman);
        // Fills saleManList before the adapter is created, so the first spinner row is the default
        // seller or an empty name.
        setSpinnerList();
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(mContext, R.layout.spinner_down_item_2, saleManList);
        spinner.setAdapter(spinnerArrayAdapter);
        spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_down_item_2);
        spinner.setOnItemSelectedListener(new SpinnerListener());

        // Starts the branch balance query. Its result arrives asynchronously in
        // QueryBranchCardBalaceOk.
        queryBranchCardBalancePre.queryBranchCardBalance();
        String payType = UserDao.getMemberDefaultPayType();
        // Restores the member's saved default payment type in the adapter.
        mVipPayTypeAdapter.selectItem(payType);

        mDepositAmountTv = (TextView) findViewById(R.id.tv_deposit_amount);
        mPayAmountTv = (TextView) findViewById(R.id.tv_pay_amount);
        mDepositAmountTv.setOnClickListener(this);
        mPayAmountTv.setOnClickListener(this);

    }

    /**
     * Index 0 holds the current user's name when "default user as seller" is on, and "" otherwise.
     * All employee names follow. SpinnerListener maps positions straight into this list.
     */
    private void setSpinnerList() {
        strSpinner = "";
        List<String> empList = EmployeeImpl.getAllEmployeeName();
        if (LibConfig.saleParamsBean.isDefaultUserAsSeller()) {
            saleManList.add(LibConfig.activeAppUser.getApp_user_name());
        } else {
            saleManList.add("");
        }
        saleManList.addAll(empList);
    }

    @Override
    public void QueryBranchCardBalaceOk(QueryBranceCardBalaceResult queryBranceCardBalaceResult) {
        // Stores the balance limit for the gate in onOkClick and closes any loading indicator.
        balaceResult=queryBranceCardBalaceResult;
        showLoadingComplete();
    }

    @Override
    public void pay(String giftRequest, float giftMoney) {
        this.giftRequest = giftRequest;
        PayStyleImpl.getInstance().saveDepositGiftedJson(giftRequest, orderId);
        doStrangeCard(giftMoney);
    }

    @Override
    public void cancelDepositGift() {
        giftRequest = null;
        PayStyleImpl.getInstance().deleteCardDepositFailed(orderId);
    }

    /**
     * Binds member fields, sets the edit privilege and installs the amount cap. Example: balance
     * "150" with present money 20 shows "150.00" and "(130|20)".
     */
    private void initData() {
        if (mVipInfo != null) {

            mTvCardNumber.setText(mVipInfo.getCard_print_num());
            mTvCardType.setText(mVipInfo.getCard_user_type_name());
            mTvPhoner.setText(mVipInfo.getCard_phone());
            if (!TextUtils.isEmpty(mVipInfo.getCard_balance())) {
                mTvRemain.setText(String.format("%1.2f", Float.parseFloat(mVipInfo.getCard_balance())));
                float card_balance_present_money= mVipInfo.getCard_balance_present_money();//赠金
                float bankroll=Float.parseFloat(mVipInfo.getCard_balance())-card_balance_present_money;//本金
                tv_principal_present.setText("("+NumberUtil.getNewFloatString(bankroll)+"|"+NumberUtil.getNewFloatString(card_balance_present_money)+")");
                mTvRemainNum.setText(String.format("%1.2f", Float.parseFloat(mVipInfo.getCard_balance())));
            } else {
                mTvRemain.setText("0");
                mTvRemainNum.setText("0");
            }
        } else {
            mTvCardNumber.setText("");
            mTvCardType.setText("");
            mTvPhoner.setText("");
            mTvRemain.setText("0");
            etCardPayMoney.setText("");
            etCardStrangeMoney.setText("");
        }
        // Without the "修改存款金额" privilege the deposit field cannot be focused or edited, so it only
        // follows the pay-field watcher.
        if (!PrivilegeResourceNewImpl.getInstance().getPrivilage(LibConfig.activeAppUser, "修改存款金额", "查询", LibConfig.systemRoleList)) {
            etCardStrangeMoney.setFocusable(false);
            etCardStrangeMoney.setFocusableInTouchMode(false);
            etCardStrangeMoney.setEnabled(false);
        } else {
            etCardStrangeMoney.setFocusable(true);
            etCardStrangeMoney.setFocusableInTouchMode(true);
            etCardStrangeMoney.setEnabled(true);
        }
        final StrangeEditInputFilter editInputFilter = new StrangeEditInputFilter((BaseActivity) mContext);
        // Cap rule: an empty or zero config limit gives 999999. Otherwise a positive branch limit
        // wins, with its own message. Otherwise the config limit applies. Example: config "5000"
        // with branch limit 0 gives 5000; with branch limit 3000 it gives 3000.
        if (TextUtils.isEmpty(vipCardConfigBean.getCardReaminMoneyLimit())) {
            editInputFilter.MAX_VALUE = 999999f;
        } else {
            if (Float.parseFloat(vipCardConfigBean.getCardReaminMoneyLimit()) == 0) {
                editInputFilter.MAX_VALUE = 999999f;
            } else if (LibConfig.activeBranch.getBranch_card_balance_limit() > 0) {
                editInputFilter.MAX_VALUE = (float) LibConfig.activeBranch.getBranch_card_balance_limit();
                editInputFilter.msg = "该门店卡内余额最高限额";
            } else editInputFilter.MAX_VALUE = Float.parseFloat(vipCardConfigBean.getCardReaminMoneyLimit());
        }

        // Both amount fields share one filter instance. reinitData later changes its MAX_VALUE and
        // msg in place, and the change reaches both fields.
        InputFilter[] inputFilters = new InputFilter[1];
        inputFilters[0] = editInputFilter;
        etCardStrangeMoney.setFilters(inputFilters);
        etCardPayMoney.setFilters(inputFilters);

        // Reverse toggle. It is refused for the coupon pay type. Otherwise checkUserPermission
        // returns 1 to apply directly, 2 to require a supervisor through AccreditDialog, and any
        // other value to deny with a toast.
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // A box put back to the current mode changes nothing.
                if (isChecked == reverseStoreValue) return;
                //支付方式为储值券时，不支持反存款
                if (typeBean != null && PAY_BY_COUPON.equals(typeBean.getPaymentTypeName()) && isChecked) {
                    CustomToast.toastShort("当前支付方式不支持反储值");
                    mCheckBox.setChecked(false);
                } else {
                    int isOpenPriv = RetailPosManager.getInstance().checkUserPermission("消费卡反存款", "查询");
                    if (isOpenPriv == 1) {
                        reinitData(editInputFilter, isChecked);
                    } else if (isOpenPriv == 2) {
                        initPermissions(editInputFilter, isChecked);
                    } else {
                        ((BaseActivity) mContext).toastShort("您没权限反储值");
                        mCheckBox.setChecked(reverseStoreValue);
                    }
                }
            }

        });
        // Pay-field watcher. It recomputes the gift rule and stores it in selectVipStrangeGive,
        // then writes pay plus gift into the deposit field. Example: pay "100" with gift 10 gives
        // "110.00".
        etCardPayMoney.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // A typed pay amount and a coupon number exclude each other. The emptiness checks
                // here and in the coupon watcher stop the two watchers from clearing each other
                // forever.
                if(!TextUtils.isEmpty(editable.toString()) && !TextUtils.isEmpty(couponEt.getText().toString())){
                    couponEt.setText("");
                }
                if (mVipInfo == null) return;
                if (posSaleParam == null) return;
                String trim = etCardPayMoney.getText().toString().trim();
                // An empty field counts as "0", so the gift lookup and BigDecimal get a number.
                if (TextUtils.isEmpty(trim)) {
                    trim = "0";
                }
                selectVipStrangeGive = PayStyleImpl.getInstance().strangeGivingMoney(LibConfig.SYSTEM_BOOK,
                        trim.equals("") ? "0" : trim,
                        LibConfig.activeBranch.getBranch_name(),
                        mVipInfo.getCard_user_type_name(),
                        typeBean.getPaymentTypeName(),
                        mVipInfo != null ? mVipInfo.getCard_user_deposit_count() : "0",
                        VipStrangeGiveLimitHelper.getInstance().getLimitMap());

                double money = 0f;
                if (selectVipStrangeGive != null) {
                    money = selectVipStrangeGive.getMoney();
                }
                mTvFree.setText(String.format("%1.2f", money));
                // With no gift the deposit equals the pay text unchanged. A reverse deposit also
                // skips the gift when the card config says cancelled deposits get no present.
                if (money == 0) {
                    etCardStrangeMoney.setText(trim);
                } else if (reverseStoreValue && vipCardConfigBean.getCancelDepositCanntPresent()) {
                    //反存款 ， 不计算赠金
                    etCardStrangeMoney.setText(trim);
                } else {
                    // new BigDecimal(double) keeps the binary expansion of the gift, and
                    // setScale(2, HALF_UP) brings the sum back to cents.
                    BigDecimal bigDecimal = new BigDecimal(money);
                    BigDecimal bigDecimal1 = new BigDecimal(trim);
                    etCardStrangeMoney.setText(bigDecimal.add(bigDecimal1).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                }
            }
        });
        // Deposit watcher. It shows the balance after the operation. Example: balance 50 with
        // deposit 110 gives "160.00"; in reverse, deposit 30 gives "20.00". An empty deposit or
        // balance counts as 0.
        etCardStrangeMoney.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                String reaminNumTxt = etCardStrangeMoney.getText().toString().trim();
                if (TextUtils.isEmpty(reaminNumTxt)) {
                    reaminNumTxt = "0";
                }
                String card_balance = "0";
                if (mVipInfo != null) {
                    card_balance = mVipInfo.getCard_balance();
                }
                if (TextUtils.isEmpty(card_balance)) {
                    card_balance = "0";
                }
                float strangeNum = Float.parseFloat(reaminNumTxt);
                float remainNum = Float.parseFloat(card_balance);
                if (reverseStoreValue) {
                    mTvRemainNum.setText(String.format("%1.2f", remainNum - strangeNum));
                } else {
                    mTvRemainNum.setText(String.format("%1.2f", remainNum + strangeNum));
                }
            }
        });

        /**
         * 添加会员卡储值券的输入监听，如果输入了储值券，需要把储值和支付的金额都置空。
         */
        couponEt.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(etCardStrangeMoney.getText().toString())) {
                    etCardStrangeMoney.setText("");
                }
                if (!TextUtils.isEmpty(etCardPayMoney.getText().toString())) {
                    etCardPayMoney.setText("");
                }
            }
        });
    }

    /**
     * Asks an authorised user to approve "消费卡反存款". Only onCommit applies the toggle; cancel leaves
     * reverseStoreValue unchanged.
     */
    private void initPermissions(final StrangeEditInputFilter editInputFilter, final boolean isChecked) {
        AccreditDialog securityDialog = new AccreditDialog.Builder()
                .setContext((BaseActivity) mContext)
                .setmAppUserList(LibConfig.appUsers)
                .setOperationType("查询")
                .setPermissions("消费卡反存款")
                .setOnClickLisener(new AccreditDialog.OnSelectAppUserClick() {
                    @Override
                    public void onCommit(AppUser appUser, String pwd, String operType) {
                        reinitData(editInputFilter, isChecked);
                    }

                    @Override
                    public void cancel() {
                        mCheckBox.setChecked(reverseStoreValue);
                    }
                })
                .build();
        securityDialog.show();
    }

    /**
     * Applies the reverse toggle. It sets the sign labels and the filter cap, then resets each
     * field's text to itself so the watchers recompute the deposit and the projected balance.
     */
    private void reinitData(StrangeEditInputFilter editInputFilter, boolean isChecked) {
        reverseStoreValue = isChecked;
        if (reverseStoreValue) {
            strangeTv.setText("-");
            strangeTv1.setText("-");
            // When reverse deposits may not touch gift money, the cap is principal only. Example:
            // balance 150 with present money 20 gives a cap of 130. Otherwise the whole balance is
            // the cap.
            if (vipCardConfigBean.getCancelDepositCanntPresent()) {
                float card_balance = mVipInfo == null || TextUtils.isEmpty(mVipInfo.getCard_balance()) ? 0 : Float.parseFloat(mVipInfo.getCard_balance());
                EvtLog.e(card_balance + "");

                float card_balance_present_money = 0f;//赠金
                if (mVipInfo!=null){
                    card_balance_present_money=mVipInfo.getCard_balance_present_money();
                }
                EvtLog.e(card_balance_present_money + "");
                editInputFilter.MAX_VALUE = Float.parseFloat(NumberUtil.getNewFloatString(card_balance - card_balance_present_money));
                EvtLog.e(editInputFilter.MAX_VALUE + "");
                editInputFilter.msg = "反存款金额不能大于本金余额";
            } else {
                editInputFilter.MAX_VALUE = mVipInfo == null || TextUtils.isEmpty(mVipInfo.getCard_balance()) ? 0 : Float.parseFloat(mVipInfo.getCard_balance());
                editInputFilter.msg = "反存款金额不能大于卡余额";
            }
            // Resetting the deposit field before the pay field matters: the pay reset then
            // rewrites the deposit from the current gift rule.
            etCardStrangeMoney.setText(etCardStrangeMoney.getText().toString());
            etCardPayMoney.setText(etCardPayMoney.getText().toString());
        } else {
            strangeTv.setText("");
            strangeTv1.setText("");

            // Leaving reverse mode restores the card balance limit. An empty config falls back to
            // "99999".
            String limit = vipCardConfigBean.getCardReaminMoneyLimit();
            editInputFilter.msg = "卡内余额最高限额";
            if (TextUtils.isEmpty(limit)) {
                editInputFilter.MAX_VALUE = 99999f;
            } else if (Float.parseFloat(limit) == 0) {
                editInputFilter.MAX_VALUE = 999999f;
            } else if (LibConfig.activeBranch.getBranch_card_balance_limit() > 0) {
                editInputFilter.MAX_VALUE = (float) LibConfig.activeBranch.getBranch_card_balance_limit();
                editInputFilter.msg = "该门店卡内余额最高限额";
            } else editInputFilter.MAX_VALUE = Float.parseFloat(limit);

            etCardStrangeMoney.setText(etCardStrangeMoney.getText().toString());
            etCardPayMoney.setText(etCardPayMoney.getText().toString());
        }
    }

    @Override
    public void onClick(View view) {
        // Every click is ignored when no member is loaded.
        if (mVipInfo == null) return;
        switch (view.getId()) {
            // The left transparent area also notifies mSetVipFragmentSelect; the title only
            // closes.
            case R.id.dialog_vip_strange_left_transparent:
                if (mSetVipFragmentSelect != null) mSetVipFragmentSelect.mSelect();
                dismiss();
                break;
            case R.id.dialog_vip_strange_title:
                dismiss();
                break;
            case R.id.dialog_vip_strange_strange_memo:
                //储值备注
                final OrderMemoDialog orderMemoDialog = new OrderMemoDialog(mContext, depositMemo, "储值备注", 50, new OrderMemoDialog.OnTextChange() {
                    @Override
                    public void onTextChange(String text) {
                        depositMemo = text;
                        if (depositMemo.length() > 0) {
                            depositMemoBt.setBackgroundResource(R.drawable.shape_corner_8_green);
                            depositMemoBt.setTextColor(Color.WHITE);
                        } else {
                            depositMemoBt.setBackgroundResource(R.drawable.shape_round_bg_transparent_8_normal);
                            depositMemoBt.setTextColor(Color.BLACK);
                        }
                    }
                });
                orderMemoDialog.show();
                break;
            // Quick add. An empty field takes the configured amount as is; otherwise the amount is
            // added and formatted to two decimals, e.g. "20" plus 50 gives "70.00". The configured
            // amount is parsed as an integer. The cursor is then moved to the end.
            case R.id.dialog_vip_strange_add_1:
                if (TextUtils.isEmpty(etCardPayMoney.getText().toString().trim())) {
                    etCardPayMoney.setText(UserDao.getDepositAmount1());
                } else {
                    float i = Float.parseFloat(etCardPayMoney.getText().toString().trim()) + Integer.parseInt(UserDao.getDepositAmount1());
                    etCardPayMoney.setText(String.format("%1.2f", i));
                }
                etCardPayMoney.setSelection(etCardPayMoney.getText().toString().trim().length());
                break;
            case R.id.dialog_vip_strange_add_2:
                if (TextUtils.isEmpty(etCardPayMoney.getText().toString().trim())) {
                    etCardPayMoney.setText(UserDao.getDepositAmount2());
                } else {
                    float i = Float.parseFloat(etCardPayMoney.getText().toString().trim()) + Integer.parseInt(UserDao.getDepositAmount2());
                    etCardPayMoney.setText(String.format("%1.2f", i));
                }
                etCardPayMoney.setSelection(etCardPayMoney.getText().toString().trim().length());
                break;
            case R.id.dialog_vip_strange_add_3:
                if (TextUtils.isEmpty(etCardPayMoney.getText().toString().trim())) {
                    etCardPayMoney.setText(UserDao.getDepositAmount3());
                } else {
                    float i = Float.parseFloat(etCardPayMoney.getText().toString().trim()) + Integer.parseInt(UserDao.getDepositAmount3());
                    etCardPayMoney.setText(String.format("%1.2f", i));
                }
                etCardPayMoney.setSelection(etCardPayMoney.getText().toString().trim().length());
                break;
            case R.id.dialog_vip_strange_add_4:
                if (TextUtils.isEmpty(etCardPayMoney.getText().toString().trim())) {
                    etCardPayMoney.setText(UserDao.getDepositAmount4());
                } else {
                    float i = Float.parseFloat(etCardPayMoney.getText().toString().trim()) + Integer.parseInt(UserDao.getDepositAmount4());
                    etCardPayMoney.setText(String.format("%1.2f", i));
                }
                etCardPayMoney.setSelection(etCardPayMoney.getText().toString().trim().length());
                break;
            // Tapping a label focuses its field, which also moves the keypad through the focus
            // listener.
            case R.id.tv_deposit_amount:
                findViewById(R.id.dialog_vip_strange_strange_num).requestFocus();
                break;
            case R.id.tv_pay_amount:
                findViewById(R.id.dialog_vip_strange_pay_et).requestFocus();
                break;
        }
    }

    /**
     * Full validation for the normal (non-coupon) deposit. It checks amounts, pay type, multiples,
     * card state, card type and limits in order, and shows one toast for the first failure. Any
     * parse or null error ends in a generic toast and false.
     */
    private boolean check() {
        if (mVipInfo == null) {
            return false;
        }
        String strPayMoney = etCardPayMoney.getText().toString().trim();
        String strStrangeMoney = etCardStrangeMoney.getText().toString().trim();
        try {
            if (TextUtils.isEmpty(strPayMoney)) {
                ((BaseActivity) mContext).toastShort("请输入付款金额");
                return false;
            }
            if (TextUtils.isEmpty(strStrangeMoney)) {
                ((BaseActivity) mContext).toastShort("请输入存款金额");
                return false;
            }
            // A reverse amount is compared with the displayed balance text, not the raw member
            // value.
            if (reverseStoreValue) {
                String balance = mTvRemain.getText().toString().trim();
                if (Float.parseFloat(strStrangeMoney) > Float.parseFloat(balance)) {
                    ((BaseActivity) mContext).toastShort("反存款金额不能大于余额");
                    return false;
                }
            }
            if (!reverseStoreValue && Float.parseFloat(strStrangeMoney) <= 0) {
                ((BaseActivity) mContext).toastShort("存款金额不能为零！");
                return false;
            }
            // The card type's amount base takes priority; the config base applies only when CRM is
            // off. Example: base "50" with pay 120 leaves 20 and is rejected, while 150 passes.
            String specNum = cardTypeBean.getStrangeNum();
            String baseNum = vipCardConfigBean.getStrangeBaseNumber();
            if(typeBean.getPaymentTypeName().equals("券兑换储值")){
                ((BaseActivity) mContext).toastShort("请更换付款方式");
                return false;
            }
            if (!TextUtils.isEmpty(specNum) && Integer.parseInt(specNum) != 0) {
                if (Float.parseFloat(strPayMoney) % Integer.parseInt(specNum) != 0) {
                    ((BaseActivity) mContext).toastShort("付款金额必须为金额基数(" + Integer.parseInt(specNum) + ")的整数倍");
                    return false;
                }
            } else if ((TextUtils.isEmpty(specNum) || Integer.parseInt(specNum) == 0)
                    && (!TextUtils.isEmpty(baseNum) && Integer.parseInt(baseNum) != 0) && !RetailPosManager.isOpenCrm()) {
                if (Float.parseFloat(strPayMoney) % Integer.parseInt(baseNum) != 0) {
                    ((BaseActivity) mContext).toastShort("付款金额必须为金额基数" + Integer.parseInt(baseNum) + "的整数倍");
                    return false;
                }
            }


            // Lost cards, expired cards and card types whose SupportStrange is neither empty nor
            // "-1" are refused.
            if (mVipInfo.getCard_state_name().contains("挂失")) {
                ((BaseActivity) mContext).toastShort("挂失状态不能存款");
                return false;
            }
            //判断是否过期
            if (!VipUtil.getInstance().getIsOverDate(mVipInfo.getCard_user_deadline(), mVipInfo.getCard_type())) {
                ((BaseActivity) mContext).toastShort("该卡已过期不能存款");
                return false;
            }

            if (!TextUtils.isEmpty(cardTypeBean.getSupportStrange()) && !"-1".equals(cardTypeBean.getSupportStrange())) {
                ((BaseActivity) mContext).toastShort("该卡类型不支持存款");
                return false;
            }

            // An empty limit, or one that truncates to 0, becomes "9999999". A positive branch
            // limit takes precedence, then the CRM card-type limit, then the config limit. Reverse
            // deposits skip all three caps.
            String strRemainNumLimit;
            strRemainNumLimit = TextUtils.isEmpty(vipCardConfigBean.getCardReaminMoneyLimit()) ? "" : vipCardConfigBean.getCardReaminMoneyLimit();
            String setting = strRemainNumLimit;
            int limite = TextUtils.isEmpty(setting) ? 0 : (int) Float.parseFloat(setting) / 1;
            if (TextUtils.isEmpty(setting) || limite == 0) {
                strRemainNumLimit = "9999999";

            } else {
                strRemainNumLimit = setting;
            }
            if (Float.parseFloat(strRemainNumLimit) > 0) {
                String s1 = mTvRemainNum.getText().toString().trim();
                float card_balance = TextUtils.isEmpty(mVipInfo.getCard_balance()) ? 0 : Float.parseFloat(mVipInfo.getCard_balance());
                float strange_num = TextUtils.isEmpty(etCardStrangeMoney.getText().toString().trim()) ? 0 : Float.parseFloat(etCardStrangeMoney.getText().toString().trim());

                // Fills the projected balance when it is empty, so later code never reads blank
                // text.
                if (TextUtils.isEmpty(s1)) {
                    mTvRemainNum.setText(String.format("%1.2f", strange_num + card_balance));
                }
                if (LibConfig.activeBranch != null && LibConfig.activeBranch.getBranch_card_balance_limit() > 0) {
                    if (strange_num + card_balance > (float) LibConfig.activeBranch.getBranch_card_balance_limit() && !reverseStoreValue) {
                        ((BaseActivity) mContext).toastShort("该门店卡内余额最高限额：" + String.format("%1.2f", LibConfig.activeBranch.getBranch_card_balance_limit()));
                        return false;
                    }
                } else if (RetailPosManager.isOpenCrm()) {
                    VipCardTypeBean vipCardType = RetailPosManager.getInstance().getVipCardTypeBean(mVipInfo.getCard_user_type_name());
                    if (vipCardType != null) {
                        String crmCardReaminMoneyLimit = TextUtils.isEmpty(vipCardType.getCardReaminMoneyLimit()) ? "" : vipCardType.getCardReaminMoneyLimit();
                        strRemainNumLimit = crmCardReaminMoneyLimit;
                        if (TextUtils.isEmpty(crmCardReaminMoneyLimit)) {
                            strRemainNumLimit = "99999999";
                        }
                        // Over the limit, both amount fields are reset to "0.00" as well as being
                        // refused. Example: limit 1000, balance 900, deposit 200 gives 1100, which
                        // is refused.
                        if (strange_num + card_balance > Float.parseFloat(strRemainNumLimit) && !reverseStoreValue) {
                            ((BaseActivity) mContext).toastShort("该卡类型卡内余额最高限额：" + strRemainNumLimit);
                            etCardStrangeMoney.setText("0.00");
                            etCardPayMoney.setText("0.00");
                            return false;
                        }
                    }
                } else {
                    if (strange_num + card_balance > Float.parseFloat(strRemainNumLimit) && !reverseStoreValue) {
                        ((BaseActivity) mContext).toastShort("该卡类型卡内余额最高限额：" + strRemainNumLimit);
                        etCardStrangeMoney.setText("0.00");
                        etCardPayMoney.setText("0.00");
                        return false;
                    }
                }
            }

            // Per-deposit limit from the CRM card type or from config. An empty value or "0" means
            // no limit.
            if (RetailPosManager.isOpenCrm()) {
                VipCardTypeBean vipCardType = RetailPosManager.getInstance().getVipCardTypeBean(mVipInfo.getCard_user_type_name());
                if (vipCardType != null) {
                    String strangeMoneyLimit = vipCardType.getSignalStrangeMoneyLimit();
                    if (!TextUtils.isEmpty(strangeMoneyLimit) && !"0".equals(strangeMoneyLimit)) {
                        if (Float.parseFloat(strStrangeMoney) > Float.parseFloat(strangeMoneyLimit)) {
                            ((BaseActivity) mContext).toastShort("单笔存款限额：" + strangeMoneyLimit);
                            return false;
                        }
                    }

                }
            } else {
                String strangeMoneyLimit = TextUtils.isEmpty(vipCardConfigBean.getSignalStrangeMoneyLimit()) ? "" : vipCardConfigBean.getSignalStrangeMoneyLimit();
                if (!TextUtils.isEmpty(strangeMoneyLimit) && !"0".equals(strangeMoneyLimit)) {
                    if (Float.parseFloat(strStrangeMoney) > Float.parseFloat(strangeMoneyLimit)) {
                        ((BaseActivity) mContext).toastShort("单笔存款限额：" + strangeMoneyLimit);
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            LogToFileUtils.getInstance().write("储值校验异常:" + e.getMessage());
            ((BaseActivity) mContext).toastShort("储值校验失败，请检查输入");
            return false;
        }
        return true;
    }

    /**
     * Name of the pseudo payment type that redeems a deposit coupon. It is compared by name
     * everywhere.
     */
    private static final String PAY_BY_COUPON = "会员卡储值券";

    @Override
    public void onSelectCheckBox(PosScaleStyleTypeBean bean) {
        if (mVipInfo == null) return;
        typeBean = bean;
        String trim = etCardPayMoney.getText().toString().trim();
        selectVipStrangeGive = PayStyleImpl.getInstance().strangeGivingMoney(LibConfig.SYSTEM_BOOK,
                trim.equals("") ? "0" : trim,
                LibConfig.activeBranch.getBranch_name(),
                mVipInfo.getCard_user_type_name(),
                typeBean.getPaymentTypeName(),
                mVipInfo == null ? "0" : mVipInfo.getCard_user_deposit_count(),
                VipStrangeGiveLimitHelper.getInstance().getLimitMap());
        double money = selectVipStrangeGive != null && !(reverseStoreValue && vipCardConfigBean.getCancelDepositCanntPresent()) ? selectVipStrangeGive.getMoney() : 0;
        if (TextUtils.isEmpty(trim)) {
            trim = "0";
        }
        BigDecimal A = new BigDecimal(money);
        BigDecimal B = new BigDecimal(trim);
        if (money == 0) {
            etCardStrangeMoney.setText(trim);
        } else {
            etCardStrangeMoney.setText(A.add(B).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        }
        String card_balance = mVipInfo.getCard_balance();
        String remainNum;
        remainNum = TextUtils.isEmpty(card_balance) ? "0" : card_balance;
        BigDecimal C = new BigDecimal(remainNum);
        // The projected balance is computed here from balance ± (gift + pay), not from the deposit
        // text. Example: balance 100, pay 50, gift 5 gives 155.00, or 45.00 in reverse.
        BigDecimal Y = A.add(B).setScale(2, BigDecimal.ROUND_HALF_UP);
        float result;

        if (reverseStoreValue) {
            result = C.subtract(Y).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        } else {
            result = C.add(Y).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            // The reference bill row is shown only when ForceBankCardInput is "-1" and the type is
            // not "在线支付" or "现金". onOkClick then requires the row to be filled. In reverse mode
            // the row keeps its state.
            if (vipCardConfigBean.getForceBankCardInput().equals("-1")) {
                if (typeBean.getPaymentTypeName().equals("在线支付") || typeBean.getPaymentTypeName().equals("现金")) {
                    orderLay.setVisibility(View.GONE);
                } else orderLay.setVisibility(View.VISIBLE);
            } else {
                orderLay.setVisibility(View.GONE);
            }
        }
        mTvRemainNum.setText(String.format("%1.2f", result));
        // Picking the coupon type turns reverse mode off.
        if (typeBean.getPaymentTypeName().equals(PAY_BY_COUPON) && reverseStoreValue) {
            mCheckBox.setChecked(false);
        }
        // Any new selection drops the chosen credit client. "签单" opens the client picker at once,
        // showing the remaining credit, or "无限额" when the limit is Float.MAX_VALUE.
        mClientUserBean=null;
        payTypeAndClientInfo.setText("支付方式");
        if (typeBean.getPaymentTypeName().equals("签单")) {
            new AddClientDialog((BaseActivity) mContext, false, new AddClientDialog.OnFindClient() {
                @Override
                public void onFindClient(ClientUserBean clientUserBean) {
                    mClientUserBean=clientUserBean;
                    if(clientUserBean!=null){
                        payTypeAndClientInfo.setText(String.format("支付方式  客户:%s  额度:¥%s",
                                clientUserBean.getClient_name(),
                                clientUserBean.getClient_credit_limit()==Float.MAX_VALUE?"无限额":NumberUtil.getNewFloatString(clientUserBean.getClient_credit_limit()- mClientUserBean.getUseMoney())));
                    }
                }
            }).show();
        }

    }

    private StrangePre strangePre;
    private UploadPresentCouponPre uploadPresentCouponPre;

    private ClientUserBean mClientUserBean;

    @Override
    public void uploadCouponsListOk(List<TicketSendDetail> ticketSendDetails) {
        if (ticketSendDetails != null && ticketSendDetails.size() > 0) {
            RetailPosManager.getInstance().updateTicketStatus(ticketSendDetails);
            EventBus.getDefault().post(new RefreshCouponEvent());
        }
    }

    @Override
    public void getCouponsOk(CouponsBean couponsBean) {
        if (couponsBean == null || TextUtils.isEmpty(couponsBean.getTicket_send_detail_uuid())) {
            ((BaseActivity) mContext).toastShort(mContext.getString(R.string.no_coupons_get));
            return;
        }
        // A ten-character, date-only bound is widened to 00:00:00 at the start and 23:59:59 at the
        // end, so the whole day counts.
        String validStart = couponsBean.getTicket_send_detail_valid_start();
        String validEnd = couponsBean.getTicket_send_detail_valid_date();
        if (validEnd.length() == 10) {
            validEnd = validEnd + " 23:59:59";
        }
        if (validStart.length() == 10) {
            validStart = validStart + " 00:00:00";
        }
        // couponMoney is recorded before the date checks, so a rejected coupon still leaves its
        // value in the field.
        couponMoney = couponsBean.getTicket_send_detail_value();
        boolean isMemberCard = false;
        if (TimeUtil.getInstance().dateToStamp(validStart) > System.currentTimeMillis()) {
            ((BaseActivity) mContext).toastShort("消费券还未到使用时间！");
            return;
        } else if (TimeUtil.getInstance().dateToStamp(validEnd) < System.currentTimeMillis()) {
            ((BaseActivity) mContext).toastShort("消费券已经过期！");
            return;
        }

        boolean findCoupons = false;
        // Every model is scanned. The last one with a matching name ends up in couponsXmlModel,
        // and any matching model that allows this branch or "所有门店" is enough.
        for (CouponsXmlModel couponsXmlModel : LibConfig.sCouponsXmlModels) {
            if (couponsXmlModel.getCouponsName().equals(couponsBean.getTicket_send_detail_type())) {
                findCoupons = true;
                this.couponsXmlModel = couponsXmlModel;
                // 存在券的类型
                for (BranchXmlModel branchXmlModel : couponsXmlModel.getmBranchList()) {
                    if (branchXmlModel.getAppliedBranchNum() == LibConfig.activeLoginBean.getBranch_num()
                            || branchXmlModel.getAppliedBranchName().equals("所有门店")) {
                        //券能在本店使用
                        isMemberCard = true;
                        break;
                    }
                }
            }
        }

        if (!findCoupons) {
            ((BaseActivity) mContext).toastShort("找不到该券类型");
            return;
        }
        if (!isMemberCard) {
            ((BaseActivity) mContext).toastShort(" 此券不能在本店使用");
            return;
        }

        List<CouponsBean> couponsBeans = new ArrayList<>();
        // The coupon memo names the card it is being loaded onto before the redemption upload.
        couponsBean.setTicket_send_detail_memo("充值到会员卡[" + mVipInfo.getCard_print_num() + "]");
        couponsBeans.add(couponsBean);
        if (mTicketUsePre == null) mTicketUsePre = new TicketUsePre(this);
        showLoadingDialog();
        mTicketUsePre.uploadCoupons(couponsBeans, couponsBean.getTicket_send_bar_code(),
                couponsBean.getResidueMoney());
    }

    /**
     * Electronic-coupon callbacks of CouponsView do nothing in this dialog.
     */
    @Override
    public void checkElectronicCouponsOk(TicketJsonResult result, String type) {

    }

    @Override
    public void getElectronicCouponsOk(TicketJsonResult result, String type) {

    }

    @Override
    public void consumeElectronicCouponsOk(PosOrder order, ConsumeElectronicJsonResult result, PosOrderDetail posOrderDetail) {

    }

    @Override
    public void consumeElectronicCouponsError(PosOrder posOrder, PosOrderDetail posOrderDetail, RequestBody requestBody) {

    }

    @Override
    public void consumeElectronicCouponsFail(PosOrder posOrder, PosOrderDetail posOrderDetail) {

    }

    /**
     * Generic presenter exception hooks are no-ops here; errors reach the user through
     * getCouponError and onGetFail instead.
     */
    @Override
    public void showDataException(String message) {

    }

    @Override
    public void showNetworkException() {

    }

    @Override
    public void showUnknownException() {

    }

    @Override
    public void getCouponError(String error) {
        CustomToast.toastShort(error);
    }
    /**
     * Redis lookups, Mercury coupons and coupon sending are not used here.
     */
    @Override
    public void onGetRedisDataOK(VipUserInfo vipUserInfo, int type) {

    }

    @Override
    public void onGetRedisDataByCustomerLimitOK(VipUserInfo vipUserInfo, int type) {

    }
    @Override
    public void getMercuryCouponsOk(MecuryCouponsBean couponsBean) {

    }

    @Override
    public void onSendSuccess() {

    }

    @Override
    public void onSendFailure() {

    }

    @Override
    public void returnEleCouponSuccess(String msg) {

    }

    @Override
    public void returnEleCouponFailure(String msg) {

    }

    //储值券核销成功后提交储值
    @Override
    public void onGetOK() {
        // Coupon redeemed. The pay amount becomes the coupon type price capped at the coupon
        // value. Example: price 100 with coupon value 80 gives "80.0".
        String strPayMoney = etCardPayMoney.getText().toString().trim();
        if(couponsXmlModel != null){
            strPayMoney = String.valueOf(couponsXmlModel.getPrice());
            if (couponsXmlModel.getPrice() > couponMoney) {
                strPayMoney = String.valueOf(couponMoney);
            }
        }
        String strStrangeMoney = etCardStrangeMoney.getText().toString().trim();
        // This local orderId holds the bill reference text and shadows the field. The field
        // this.orderId is passed as the deposit fid.
        String orderId = orderEt.getText().toString();
        boolean send_sms_flag = "-1".equals(vipCardConfigBean.getIsSupportSms())
                && !TextUtils.isEmpty(mVipInfo.getCard_phone());
        ClientPoint clientPoint = null;
        // Deposit points are calculated on the coupon value.
        clientPoint = PointCalUtils.getInstance().calculatePoint(null, mVipInfo, couponMoney, LibConfig.C_CLIENT_POINT_DEPOSIT, false);
        deposit_point = clientPoint == null ? null : String.valueOf(clientPoint.getClient_point_balance());
        // The memo records the coupon number as "储值券[number];", followed by any user memo.
        strangeJsonS = VipUtil.getInstance().createStrangeJson(strPayMoney, strStrangeMoney, couponMoney,
                mVipInfo.getCard_user_num(), reverseStoreValue,orderId,
                this.orderId, send_sms_flag, mVipInfo.getCustomer_id(), typeBean.getPaymentTypeCode(),typeBean.getPaymentTypeName(),
                TextUtils.isEmpty(deposit_point) ? "0" : deposit_point,mVipInfo.getOpenid(),strSpinner,"",null , mVipInfo.getCard_phone(), "储值券[" + couponEt.getText().toString()+"];"+(depositMemo==null?"":depositMemo));
        strangeRequest(getNewStrangeJson());
    }

    @Override
    public void onGetFail(String msg) {
        ((BaseActivity) mContext).toastShort(msg);
        showLoadingComplete();
    }

    /**
     * On any focus change, gained or lost, the keypad is re-attached to the view. Any field not
     * named falls through to etCardStrangeMoney. The listener is installed as a side effect and
     * the return value is always null.
     */
    private View.OnFocusChangeListener focusChangeListener(EditText editText) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (v == etCardPayMoney) {
                    bindFouceEditText(etCardPayMoney);
                } else if(v== orderEt){
                    bindFouceEditText(orderEt);
                }else if(v== couponEt){
                    bindFouceEditText(couponEt);
                } else {
                    bindFouceEditText(etCardStrangeMoney);
                }
            }
        });

        return null;
    }

    /**
     * Finds the keypad if it is not yet bound, and registers this dialog for all three keypad
     * events before attaching the field.
     */
    private void bindFouceEditText(EditText editText) {
        if (autoKeyboardView == null) {
            autoKeyboardView = (AutoKeyboardView) findViewById(R.id.auto_keyboard_view);
        }
        autoKeyboardView.setOnOkClick(this);
        autoKeyboardView.setOnCancelClick(this);
        autoKeyboardView.setOnStartInputClick(this);
        autoKeyboardView.attachTo(editText);
    }

    private OnCallBackStrange onCallBackStrange;

    public void setOnCallBackListener(OnCallBackStrange onCallBackStrange) {
        this.onCallBackStrange = onCallBackStrange;
    }

    /**
     * Host callback. onSuccess receives the saved deposit, then the projected balance text and the
     * pay amount for normal deposits, or the coupon value twice for coupon deposits.
     */
    public interface OnCallBackStrange {
        void onSuccess(CardDeposit cardDeposit, String send_coupons, String onceCardBallce);

        void onFailure();
    }

    /**
     * bool   是否有礼（有礼则去营销活动申领专区选择,无礼则直接储值）
     * giftBean      送礼对象
     * activity      储值赠礼活动
     */

    @Override
    public void onGetOptionalDepositSuccess(boolean bool, final VipStrangeCardWithGiftInfo giftBean, final VipStrageCardCampaign activity, JsonArray record) {
        showLoadingComplete();
        if (bool) {
            new VipStrangeCardWithGiftDialog((BaseActivity) mContext, giftBean, activity, orderId, mVipInfo, record, Float.parseFloat(etCardPayMoney.getText().toString().trim()), this).show();
        } else {
            float moneyForPay = 0.0f;
            if (giftBean != null && giftBean.isAllFree()) {
                String giftRequest = VipUtil.getInstance().createApplyOptionalDepositJson(Integer.parseInt(mVipInfo.getCard_user_num()), record, activity.getCustomer_action_id(), mVipInfo.getCustomer_id(), activity.getGift_growth_value(), Float.parseFloat(etCardPayMoney.getText().toString().trim()), null, activity.getGift_point(), orderId, String.valueOf(LibConfig.activeLoginBean.getBranch_num()));
                // Gift money is the fixed gift_money when set, otherwise pay × proportion / 100.
                // Example: pay 200 with proportion 5 gives 10.
                if (activity.getGift_money() == 0) {
                    if (activity.getProportion() != 0) {
                        moneyForPay = Float.parseFloat(etCardPayMoney.getText().toString().trim()) * activity.getProportion() / 100;
                    }
                } else {
                    moneyForPay = activity.getGift_money();
                }
                pay(giftRequest, moneyForPay);
            } else {
                doStrangeCard(0);
            }
        }
    }

    @Override
    public void onGetOptionalDepositFailure() {
        showLoadingComplete();
        ((BaseActivity) mContext).toastShort("储值失败");
    }

    /**
     * 监听键盘上的确认按钮
     */
    @Override
    public void onOkClick() {
        String s = null;
        // A gift choice from an earlier attempt is discarded, so each confirm starts without
        // gifts.
        giftRequest = null;
        String strPayMoney = etCardPayMoney.getText().toString().trim();
        String strStrangeMoney = etCardStrangeMoney.getText().toString().trim();

        LogToFileUtils.getInstance().write("储值-确认点击 支付金额:"+strPayMoney+" 储值金额:"+strStrangeMoney);

        // Pay and deposit must both be filled or both be empty. A deposit of 0 is replaced with
        // the pay amount and the user is asked to confirm again.
        if(!TextUtils.isEmpty(strStrangeMoney) && TextUtils.isEmpty(strPayMoney)){
            CustomToast.toastShort("付款金额不能为空");
            return;
        }else if(!TextUtils.isEmpty(strPayMoney)){
            if(TextUtils.isEmpty(strStrangeMoney)){
                CustomToast.toastShort("存款金额不能为空");
                return;
            }else if(!TextUtils.isEmpty(strStrangeMoney) && Float.parseFloat(strStrangeMoney) == 0){
                etCardStrangeMoney.setText(strPayMoney);
                etCardStrangeMoney.setSelection(strPayMoney.length());

                CustomToast.toastShort("存款金额不可为0");
                return;
            }
        }

        // Both empty is the coupon case. The "0" defaults let the numeric checks below run.
        strPayMoney=TextUtils.isEmpty(strPayMoney)?"0":strPayMoney;
        strStrangeMoney=TextUtils.isEmpty(strStrangeMoney)?"0":strStrangeMoney;
        // A reverse may not exceed the balance in either field. With the no-present rule the
        // deposit may not exceed the pay amount, and both must fit within principal (balance minus
        // present money).
        if (reverseStoreValue) {
            String countBalance = mVipInfo.getCard_balance();
            countBalance = TextUtils.isEmpty(countBalance) ? "0" : countBalance;
            if (Float.parseFloat(strStrangeMoney) > Float.parseFloat(countBalance)) {
                ((BaseActivity) mContext).toastShort("反存款金额不能大于余额");
                return;
            }
            if (Float.parseFloat(strPayMoney) > Float.parseFloat(countBalance)) {
                ((BaseActivity) mContext).toastShort("反存款金额不能大于余额");
                return;
            }
        }
        if (reverseStoreValue && vipCardConfigBean.getCancelDepositCanntPresent()) {
            if (Float.parseFloat(strStrangeMoney) > Float.parseFloat(strPayMoney)) {
                ((BaseActivity) mContext).toastShort("存款金额不允许小于付款金额");
                return;
            } else {
                String countBalance = mVipInfo.getCard_balance();
                countBalance = TextUtils.isEmpty(countBalance) ? "0" : countBalance;
                if (Float.parseFloat(strStrangeMoney) > Float.parseFloat(countBalance) - mVipInfo.getCard_balance_present_money()) {
                    ((BaseActivity) mContext).toastShort("反存款金额不能大于本金金额");
                    return;
                }
                if (Float.parseFloat(strPayMoney) > Float.parseFloat(countBalance) - mVipInfo.getCard_balance_present_money()) {
                    ((BaseActivity) mContext).toastShort("反存款金额不能大于本金金额");
                    return;
                }
            }
        }

        //储值提示:存款金额超出门店查询到的余额时不能储值
        if (!reverseStoreValue && Float.parseFloat(strStrangeMoney) > 0 && balaceResult != null && balaceResult.getResultType() == 1) {
            String tip = "";
            if (balaceResult.getQueryType() == 1) {
                tip = "当前存款金额门店账户余额大于";
            } else if (balaceResult.getQueryType() == 2) {
                tip = "当前未结算存款余额";
            } else if (balaceResult.getQueryType() == 3) {
                tip = "当前未结算存款消费余额";
            }
            if (Float.parseFloat(strStrangeMoney) > balaceResult.getBalance()) {
                CustomToast.toastShort(tip + "[" + NumberUtil.getNewFloat(balaceResult.getBalance()) + "元]!");
                return;
            }
        }

        String couponNum = couponEt.getText().toString();

        //保存订单--生成key
        mKeyGeneratorBizday = RetailPosManager.getInstance().createDepositKG(LibConfig.SYSTEM_BOOK, LibConfig.activeLoginBean.getBranch_num(),
                LibConfig.activeShiftTable.getShiftTableBizday(), "CARD_DEPOSIT", LibConfig.activePosMachine.getPos_machine_sequence());

        // The coupon pay type can neither be reversed nor proceed without a coupon number.
        if(typeBean != null && PAY_BY_COUPON.equals(typeBean.getPaymentTypeName()) && mCheckBox.isChecked()){
            CustomToast.toastShort("当前支付方式不支持反储值");
            return;
        }else if (typeBean != null && PAY_BY_COUPON.equals(typeBean.getPaymentTypeName()) && TextUtils.isEmpty(couponEt.getText().toString())){
            ((BaseActivity) mContext).toastShort("请输入券号");
            return;
        }
        // An empty coupon field selects the typed-amount flow; a filled one needs the coupon pay
        // type.
        if(TextUtils.isEmpty(couponNum)){
            couponMoney = 0;
            if(!check()){
                return;
            }

            if (!Networks.isNetworkConnected(mContext)) {
                ((BaseActivity) mContext).toastShort(mContext.getResources().getString(R.string.net_check));
                return;
            }


            String totalMoney = etCardPayMoney.getText().toString();
            // Points are calculated on a Gson round-trip copy, so calculatePoint receives a
            // separate object instead of the live mVipInfo.
            VipUserInfo copyVipUserInfo = GsonUtils.getInstance().fromJson(GsonUtils.getInstance().toJson(mVipInfo),
                    VipUserInfo.class);
            ClientPoint clientPoint = PointCalUtils.getInstance().calculatePoint(null,
                    copyVipUserInfo, Float.parseFloat(totalMoney), LibConfig.C_CLIENT_POINT_DEPOSIT, false);
            // s is always null here, so deposit_point is null when no points result.
            deposit_point = clientPoint == null ? s : String.valueOf(clientPoint.getClient_point_balance());
            if (typeBean == null) {
                ((BaseActivity) mContext).toastShort("请选择支付方式");
                return;
            }
            if (orderLay.getVisibility() == View.VISIBLE) {
                if (TextUtils.isEmpty(orderEt.getText().toString())) {
                    ((BaseActivity) mContext).toastShort("请输入参考单据号");
                    return;
                }
            }
            if (typeBean.getPaymentTypeName().equals("在线支付") && mCheckBox.isChecked()) {
                ((BaseActivity) mContext).toastShort("当前支付方式不支持反储值");
                return;
            }
            String paymentTypeCode=typeBean.getPaymentTypeCode();
            paymentTypeCode= TextUtils.isEmpty(paymentTypeCode)?"0":paymentTypeCode;
            // orderId is fixed here. It keys the pending record below, the gift JSON and the later
            // delete on success, failure or cancel.
            orderId = mKeyGeneratorBizday.getKeyGBString();
            // The gift is looked up again into a local variable that shadows the field. A deposit
            // edited away from pay plus gift is logged. Example: pay 100, gift 10 and deposit 120
            // log 110 against 120.
            VipStrangeGive selectVipStrangeGive = PayStyleImpl.getInstance().strangeGivingMoney(LibConfig.SYSTEM_BOOK,
                    strPayMoney.equals("") ? "0" : strPayMoney,
                    LibConfig.activeBranch.getBranch_name(),
                    mVipInfo.getCard_user_type_name(),
                    typeBean.getPaymentTypeName(),
                    mVipInfo != null ? mVipInfo.getCard_user_deposit_count() : "0",
                    VipStrangeGiveLimitHelper.getInstance().getLimitMap());

            double strangGivingMoney = selectVipStrangeGive != null ? selectVipStrangeGive.getMoney() : 0;
            if (Float.parseFloat(strStrangeMoney) != Float.parseFloat(strPayMoney) + strangGivingMoney) {
                PosCarryLogImpl.getInstance().changeDepositMoney(NumberUtil.formatTwoDouble(Float.parseFloat(strPayMoney)+strangGivingMoney),
                        NumberUtil.formatTwoDouble(Double.parseDouble(strStrangeMoney)), orderId, mVipInfo.getCard_print_num());
            }

            String billref = orderEt.getText().toString();
            boolean send_sms_flag = "-1".equals(vipCardConfigBean.getIsSupportSms())
                    && !TextUtils.isEmpty(mVipInfo.getCard_phone());
            strangeJsonS = VipUtil.getInstance().createStrangeJson(strPayMoney, strStrangeMoney, couponMoney,
                    mVipInfo.getCard_user_num(), reverseStoreValue,billref,
                    orderId, send_sms_flag, mVipInfo.getCustomer_id(), paymentTypeCode,typeBean.getPaymentTypeName(),
                    deposit_point,mVipInfo.getOpenid(),strSpinner,"",null , mVipInfo.getCard_phone(),depositMemo);
            LogToFileUtils.getInstance().write("VipStrangeCardDialog strangeJson:" + strangeJsonS);
            // A pending CardDepositFailed record is saved before anything is sent. Its memo is
            // prefixed "1;". An error while building it is only logged, and the deposit continues.
            Gson gson = new Gson();
            try {
                CardDepositFailed failed = gson.fromJson(strangeJsonS, CardDepositFailed.class);
                failed.setSystem_book_code(LibConfig.SYSTEM_BOOK);
                failed.setDeposit_physical_num(mVipInfo.getCard_print_num());
                failed.setDeposit_memo("1;" + failed.getDeposit_memo());
                failed.setDeposit_fid(orderId);
                failed.setDeposit_payment_type_name(typeBean.getPaymentTypeName());
                failed.setDeposit_operator(LibConfig.activeAppUser.getApp_user_name());
                failed.setCard_user_num(mVipInfo.getCard_user_num());
                failed.setDeposit_cash(Double.parseDouble(strPayMoney));
                failed.setDeposit_money(Double.parseDouble(strStrangeMoney));
                failed.setBranch_num(LibConfig.activeLoginBean.getBranch_num());
                failed.setShift_table_num(LibConfig.activeShiftTable.getShift_table_num());
                failed.setDeposit_start_date(TimeUtil.getInstance().getNowDateString());
                failed.setCard_print_num(mVipInfo.getCard_print_num());
                failed.setCard_phone(mVipInfo.getCard_phone());
                failed.setCard_type(mVipInfo.getCard_user_type_name());
                PayStyleImpl.getInstance().saveCardDeposit(failed);
                ShiftTableImpl.getInstance().changeStateShiftTable(LibConfig.activeShiftTable);
            } catch (Exception e) {
                LogToFileUtils.getInstance().write("cardDepositFailed 构建异常:"+e.getMessage());
            }
            // Normal deposits check gift campaigns first. Reverse deposits go straight to
            // doStrangeCard with no gift.
            if (!mCheckBox.isChecked()) {
                showLoadingDialog();
                strangePre.getOptionalDeposit(mVipInfo.getCard_type(), Integer.parseInt(mVipInfo.getCard_user_num()), LibConfig.BRANCH_NUM, Float.parseFloat(etCardPayMoney.getText().toString().trim()));
            } else doStrangeCard(0);
        }else {
            // The coupon flow still needs the reference bill when its row is visible, then fetches
            // the coupon by number and continues in getCouponsOk.
            if (PAY_BY_COUPON.equals(typeBean.getPaymentTypeName())){
                if(orderLay.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(orderEt.getText().toString())) {
                        ((BaseActivity) mContext).toastShort("请输入参考单据号");
                        return;
                    }
                }
                orderId = mKeyGeneratorBizday.getKeyGBString();
                if(mCouponsPre==null) mCouponsPre=new CouponsPre(this);
                mCouponsPre.getCouponsByAccount(couponNum);
            }else {
                ((BaseActivity) mContext).toastShort("请选择相应的支付方式");
            }
        }

    }

    /**
     * Adds deposit_gifted to the last built JSON. It is true exactly when giftRequest is set.
     */
    private String getNewStrangeJson() {
        JsonObject o = new JsonParser().parse(strangeJsonS).getAsJsonObject();
        o.addProperty("deposit_gifted", giftRequest != null);
        return o.toString();
    }

    //发起储值，giftMoney 为储值有礼的赠送金额
    void doStrangeCard(float giftMoney) {
        String totalMoney = etCardPayMoney.getText().toString();
        boolean send_sms_flag = "-1".equals(vipCardConfigBean.getIsSupportSms())
                && !TextUtils.isEmpty(mVipInfo.getCard_phone());


        String deposit_cash = etCardPayMoney.getText().toString().trim();
        // A one-element array lets the anonymous callbacks and doDeposit add gift money to the
        // deposit amount they share.
        String[] deposit_money = {etCardStrangeMoney.getText().toString().trim()};
        String deposit_billref = orderEt.getText().toString();
        if (typeBean.getPaymentTypeName().equals("在线支付")) {
            if (TextUtils.isEmpty(totalMoney)) {
                totalMoney = "0";
            }
            List<PayResultRequest.Items> data = new ArrayList<>();

            PayResultRequest.Items items = new PayResultRequest.Items();
            items.setAmount(1);
            items.setItem_id("_STRANGE_PAY");
            items.setItem_name("储值支付");
            // The online order is a single "_STRANGE_PAY" item priced in cents, rounded to the
            // nearest cent. Example: "100.5" gives 10050.
            int sixPrice = (int) Math.round(Double.parseDouble(totalMoney) * 100);
            items.setMoney(sixPrice);
            items.setPrice(sixPrice);
            data.add(items);

            // The gift is added to the pending record's deposit money before payment.
            if (giftMoney > 0) {
                PayStyleImpl.getInstance().updateDepositMoney(orderId, giftMoney + Double.parseDouble(deposit_money[0]));
            }

            final ShowPayBarDialog showPayBarDialog = new ShowPayBarDialog(mContext, mKeyGeneratorBizday, Float.parseFloat(totalMoney),
                    data, mVipInfo == null ? "" : mVipInfo.getCard_print_num(), "卡存款");
            showPayBarDialog.show();
            showPayBarDialog.setOnPayResultListener(new ShowPayBarDialog.PayResultListener() {
                @Override
                public void onPayResultSuccess(final PayResultBean payResultBean) {
                    // After payment the gift is added to the deposit, the pay type code is "1",
                    // and the gateway order and transaction numbers go into the JSON.
                    if (giftMoney != 0) {
                        deposit_money[0] = String.valueOf(Float.valueOf(deposit_money[0]) + giftMoney);
                    }
                    strangeJsonS = VipUtil.getInstance().createStrangeJson(deposit_cash, deposit_money[0], couponMoney,
                            mVipInfo.getCard_user_num(), reverseStoreValue,deposit_billref,
                            orderId, send_sms_flag, mVipInfo.getCustomer_id(), "1",
                            StringUtil.getFinalPayName(payResultBean.getPay_type()),
                            deposit_point,mVipInfo.getOpenid(),strSpinner, payResultBean.getOrder_no(),
                            payResultBean.getChannelTransactionNo(), mVipInfo.getCard_phone(),depositMemo);
                    // The pending record takes the actual pay type name before the request is
                    // sent.
                    PayStyleImpl.getInstance().getAndUpdateCardDepositFailed(orderId, StringUtil.getFinalPayName(payResultBean.getPay_type()));
                    strangeRequest(getNewStrangeJson());
                }

                @Override
                public void onPayResultFailure() {
                    ((BaseActivity) mContext).toastShort("支付失败，请重新支付");
                    PayStyleImpl.getInstance().deleteCardDepositFailed(orderId);
                }

                @Override
                public void onPayUnknown() {
                    giftRequest = null;
                    //支付结果未知时，仍记录限次赠送
                    if (mVipInfo != null && selectVipStrangeGive != null) {
                        if (1 == selectVipStrangeGive.getLimitIdentityOnce()) {
                            VipStrangeGiveLimitHelper.getInstance().uploadRedisForVipStrangeGiveLimit(mVipInfo.getCustomer_id(), selectVipStrangeGive);
                        }
                    }
                    ((BaseActivity) mContext).toastShort(mContext.getString(R.string.current_pay_status_unknown));
                    showPayBarDialog.dismiss();
                }

                @Override
                public void onCancelPay() {
                    giftRequest = null;
                    PayStyleImpl.getInstance().deleteCardDepositFailed(orderId);
                }
            });

        } else {
            // Signed credit refuses reverse deposits. With no client yet, it opens the picker and
            // the user must confirm again.
            if ("签单".equals(typeBean.getPaymentTypeName())) {
                if (mCheckBox.isChecked()) {
                    ((BaseActivity) mContext).toastShort("反储值不支持签单");
                    return;
                }
                if (mClientUserBean == null) {
                    new AddClientDialog((BaseActivity) mContext, false, new AddClientDialog.OnFindClient() {
                        @Override
                        public void onFindClient(ClientUserBean clientUserBean) {
                            mClientUserBean = clientUserBean;
                            if (clientUserBean != null) {
                                payTypeAndClientInfo.setText(String.format("支付方式  客户:%s  额度:¥%s",
                                        clientUserBean.getClient_name(),
                                        clientUserBean.getClient_credit_limit() == Float.MAX_VALUE ? "无限额" : NumberUtil.getNewFloatString(clientUserBean.getClient_credit_limit() - mClientUserBean.getUseMoney())));
                            }
                        }
                    }).show();
                } else {
                    // Over-credit check for clients with credit enabled. Example: limit 1000, used
                    // 900 and pay 150 exceed the 100 left.
                    if (mClientUserBean.isClient_credit_enable() && Float.parseFloat(deposit_cash) > mClientUserBean.getClient_credit_limit() - mClientUserBean.getUseMoney()) {
                        /** 客户设置了提醒方式时以客户为主，否则使用总控制 */
                        if (mClientUserBean.getClient_credit_remind_type() != null) {
                            if (mClientUserBean.getClient_credit_remind_type() == 2) {
                                ((BaseActivity) mContext).toastShort(mContext.getString(R.string.current_client_user_outlimit_money));
                            } else {
                                WornDialog worn = new WornDialog(mContext, "授信额度", "当前支付金额已经超出授信额度，是否继续？", false);
                                worn.setWornSelectListener(new WornDialog.WornSelectListener() {
                                    @Override
                                    public void clickConfirm() {
                                        checkClentPay(Float.parseFloat(deposit_cash), mClientUserBean, 2, giftMoney, send_sms_flag, deposit_cash, deposit_money, deposit_billref);
                                    }
                                });
                                worn.show();
                            }
                        } else {
                            ClientParamsBean clientParamsBean = RetailPosManager.getInstance().getClientParams();
                            if ("0".equals(clientParamsBean.getCreditControlType())) {
                                ((BaseActivity) mContext).toastShort(mContext.getString(R.string.current_client_user_outlimit_money));
                            } else if ("1".equals(clientParamsBean.getCreditControlType())) {
                                WornDialog worn = new WornDialog(mContext, "授信额度", "当前支付金额已经超出授信额度，是否继续？", false);
                                worn.setWornSelectListener(new WornDialog.WornSelectListener() {
                                    @Override
                                    public void clickConfirm() {
                                        checkClentPay(Float.parseFloat(deposit_cash), mClientUserBean, 2, giftMoney, send_sms_flag, deposit_cash, deposit_money, deposit_billref);
                                    }
                                });
                                worn.show();
                            } else if ("2".equals(clientParamsBean.getCreditControlType())) {
                                showInputClientPassword(mClientUserBean, clientParamsBean.getCreditControlPW(), Float.parseFloat(deposit_cash), 1, giftMoney, send_sms_flag, deposit_cash, deposit_money, deposit_billref);
                            }
                        }

                    } else {
                        // Within credit, the client's own password check is the only remaining
                        // step.
                        checkClentPay(Float.parseFloat(deposit_cash), mClientUserBean, 2, giftMoney, send_sms_flag, deposit_cash, deposit_money, deposit_billref);
                    }

                }
            } else {
                doDeposit(giftMoney, send_sms_flag, deposit_cash, deposit_money, deposit_billref);
            }

        }

    }

    /**
     * Direct send. An empty type code becomes "0", the gift is added to the deposit, and the JSON
     * is sent with deposit_gifted.
     */
    private void doDeposit(float giftMoney, boolean send_sms_flag, String deposit_cash, String[] deposit_money, String deposit_billref) {
        String paymentTypeCode = typeBean.getPaymentTypeCode();
        paymentTypeCode = TextUtils.isEmpty(paymentTypeCode) ? "0" : paymentTypeCode;
        if (giftMoney != 0) {
            deposit_money[0] = String.valueOf(Float.parseFloat(deposit_money[0]) + giftMoney);
        }
        strangeJsonS = VipUtil.getInstance().createStrangeJson(deposit_cash, deposit_money[0], couponMoney,
                mVipInfo.getCard_user_num(), reverseStoreValue,deposit_billref,
                orderId, send_sms_flag, mVipInfo.getCustomer_id(), paymentTypeCode,
                typeBean.getPaymentTypeName(),
                deposit_point,mVipInfo.getOpenid(),strSpinner,"",null , mVipInfo.getCard_phone(),depositMemo);
        strangeRequest(getNewStrangeJson());
    }

    /**
     * Gift rule from the last pay-field change or type selection. strangeRequest and onPayUnknown
     * read it to record usage of limited-count gifts.
     */
    private VipStrangeGive selectVipStrangeGive;

    @Override
    public void onCancelClick() {
        if (mSetVipFragmentSelect != null) {
            mSetVipFragmentSelect.mSelect();
        }
        dismiss();
    }

    @Override
    public void onStartInput() {

    }

    /**
     * Records limited-count gift usage before the request goes out. For "签单" it adds client_fid,
     * which needs mClientUserBean, set by the 签单 branch.
     */
    private void strangeRequest(String mStrangeJsonS) {
        showLoadingDialog();
        if(mVipInfo!=null){
            if(selectVipStrangeGive!=null){
                if (1==selectVipStrangeGive.getLimitIdentityOnce()) {
                    VipStrangeGiveLimitHelper.getInstance().uploadRedisForVipStrangeGiveLimit(mVipInfo.getCustomer_id(), selectVipStrangeGive);
                }
            }
        }
        if (typeBean.getPaymentTypeName().equals("签单")) {
            JsonObject o = new JsonParser().parse(mStrangeJsonS).getAsJsonObject();
            o.addProperty("client_fid", mClientUserBean.getClient_fid());
            mStrangeJsonS = o.toString();
        }
        strangePre.strangeCardQuest(mStrangeJsonS);
    }

    @Override
    public void onStrangeSuccess(CardDeposit cardDeposit) {
        String s = cardDeposit.getDeposit_fid();
        String branch_code = TextUtils.isEmpty(s) ? "" : s;
        String paymentTypeName=typeBean.getPaymentTypeName();
        paymentTypeName=paymentTypeName.equals("在线支付")?"第三方在线支付":paymentTypeName;
        String depositMoney = etCardPayMoney.getText().toString().trim();
        depositMoney = TextUtils.isEmpty(depositMoney)?"0":depositMoney;
        // The limit flag is cleared on each success, so a previous limit failure does not mark
        // this one.
        actionCountLimitError = false;
        if (!reverseStoreValue){
            List<TicketSendDetail> ticketSendDetails = MarketActionImpl.sendCouponsByDeposit(branch_code,
                    LibConfig.activeShiftTable, MarketActionImpl.getAllMarketAction(), mVipInfo, paymentTypeName,
                    Float.parseFloat(depositMoney));
            if (ticketSendDetails != null && ticketSendDetails.size() > 0) {
                marketActionCountLimit(cardDeposit,depositMoney,ticketSendDetails);
            }else{
                onStrangeSuccessNext(cardDeposit,depositMoney,null);
            }
        }else{
            onStrangeSuccessNext(cardDeposit,depositMoney,null);
        }



    }

    /**
     * Takes the branch and total limits from the action of the first coupon. Both at or below 0
     * skip the remote check; otherwise an unset limit becomes 99999, so only the set one matters.
     * Example: branch 3 and total 0 are checked as 3 and 99999.
     */
    private void marketActionCountLimit(CardDeposit cardDeposit,String trim,List<TicketSendDetail> sendCouponsList) {
        if(sendCouponsList==null || sendCouponsList.size()==0){
            onStrangeSuccessNext(cardDeposit,trim,null);
        }
        //根据第一张赠券找到所属营销活动，取该营销活动的本店次数和总次数上限
        String actionId=sendCouponsList.get(0).getAction_id();
        MarketAction marketAction = MarketActionImpl.getMarketActionByActionId(actionId);
        int actionTotalLimit=0;
        int actionBranchLimit=0;
        if(marketAction!=null &&marketAction.getPos_action_param()!=null ){
            //本店次数
            actionBranchLimit=marketAction.getPos_action_param().getAction_branch_limit();
            //总次数
            actionTotalLimit=marketAction.getPos_action_param().getAction_total_limit();
        }

        //作用:判断营销活动是否达到营销活动次数限制(redis网络获取)
        if(actionBranchLimit<=0 && actionTotalLimit<=0){
            //本店次数和总次数都未设置时跳过次数判断
            onStrangeSuccessNext(cardDeposit,trim,sendCouponsList);
        }else{
            actionBranchLimit=actionBranchLimit==0?99999:actionBranchLimit;
            actionTotalLimit=actionTotalLimit==0?99999:actionTotalLimit;
            uploadPresentCouponPre.marketActionCountLimit(actionId,actionBranchLimit,actionTotalLimit,cardDeposit,trim,sendCouponsList);
        }
    }

    @Override
    public void marketActionCountLimitOK(CardDeposit cardDeposit,String trim, List<TicketSendDetail> ticketSendDetails) {
        onStrangeSuccessNext(cardDeposit,trim,ticketSendDetails);
    }

    @Override
    public void marketActionCountLimitFail(CardDeposit cardDeposit,String trim) {
        actionCountLimitError = true;
        onStrangeSuccessNext(cardDeposit,trim,null);
    }

    /**
     * @param cardDeposit
     * @param trim
     * @param ticketSendDetails 有效赠券
     */
    public void onStrangeSuccessNext(CardDeposit cardDeposit,String trim,List<TicketSendDetail> ticketSendDetails){
        showLoadingComplete();
        // A blocking loader that cannot be cancelled covers the asynchronous uploads. Each branch
        // dismisses it in its callback.
        final Loading loading = new Loading(getContext());
        loading.show();
        loading.setCancelable(false);
        loading.setCanceledOnTouchOutside(false);

        String remainText = mTvRemainNum.getText().toString().trim();
        // The projected balance text is read before the dialog closes, and the callbacks use this
        // captured value.
        final String trim1 = TextUtils.isEmpty(remainText) ? "0" : remainText;
        PayStyleImpl.getInstance().saveCardDeposit(cardDeposit,mVipInfo);
        PayStyleImpl.getInstance().deleteCardDepositFailed(orderId);

        if (vipCardConfigBean==null){
            vipCardConfigBean = GlobalDataHelper.getInstance().getVipCardConfig();
        }

        ClientPoint clientPoint = PointCalUtils.getInstance().calculatePoint(null,
                mVipInfo, (float)cardDeposit.getDeposit_cash(), LibConfig.C_CLIENT_POINT_DEPOSIT, false);

        if (mVipInfo.getCouponsRedisBean()!=null){
            policyLimitPre.postRedisData(mVipInfo.getCouponsRedisBean());
        }

        String card_user_deposit_count = mVipInfo.getCard_user_deposit_count();
        card_user_deposit_count = TextUtils.isEmpty(card_user_deposit_count) ? "0" : card_user_deposit_count;
        int userDepositCount = Integer.parseInt(card_user_deposit_count);
        // Local member state moves forward: the deposit count goes up by one and the gift money
        // grows by the deposit's present money, rounded to two decimals. Example: 20 + 5.5 gives
        // 25.50.
        mVipInfo.setCard_user_deposit_count(String.valueOf(userDepositCount + 1));
        float present = mVipInfo.getCard_balance_present_money() + cardDeposit.getDeposit_present_money();
        mVipInfo.setCard_balance_present_money(Float.parseFloat(String.format("%1.2f",present)));

        // Marketing coupons alone upload coupons; a gift alone claims the gift; neither reports
        // success at once; both upload coupons and then claim the gift. Success requires every
        // part to succeed.
        if (ticketSendDetails != null && ticketSendDetails.size() > 0  && TextUtils.isEmpty(giftRequest)){ //有储值赠券 且不是会员存款有礼
            uploadPresentCouponPre.uploadCoupons(ticketSendDetails, new UploadPresentCouponPre.UploadCouponResult() {
                @Override
                public void onUploadCouponResult(final boolean allOk) {
                    loading.dismiss();
                    uploadCouponResult(cardDeposit, trim, ticketSendDetails, trim1, clientPoint, allOk);
                }
            });
        }else if(ticketSendDetails == null || ticketSendDetails.size() == 0){//无储值赠券
            if(!TextUtils.isEmpty(giftRequest)){    //存款有礼
                strangePre.applyOptionalDeposit(giftRequest, new StrangePre.ApplyOptionalDepositResult() {
                    @Override
                    public void onApplyOptionalDepositResult(boolean success) {
                        loading.dismiss();
                        uploadCouponResult(cardDeposit, trim, ticketSendDetails, trim1, clientPoint, success);
                    }
                });
            }else{                                  //无储值赠券和储值有礼
                loading.dismiss();
                LogToFileUtils.getInstance().write("无储值赠券和储值有礼");
                uploadCouponResult(cardDeposit, trim, ticketSendDetails, trim1, clientPoint, true);
            }
        }else{  //储值赠券并且存在会员存款有礼
            uploadPresentCouponPre.uploadCoupons(ticketSendDetails, new UploadPresentCouponPre.UploadCouponResult() {
                @Override
                public void onUploadCouponResult(final boolean couponSuccess) {
                    strangePre.applyOptionalDeposit(giftRequest, new StrangePre.ApplyOptionalDepositResult() {
                        @Override
                        public void onApplyOptionalDepositResult(boolean success) {
                            loading.dismiss();
                            uploadCouponResult(cardDeposit, trim, ticketSendDetails, trim1, clientPoint, couponSuccess && success);
                        }
                    });
                }
            });
        }
        // Runs without waiting for the uploads. A cash type, or any name in
        // LibConfig.openDrawPayment, opens the drawer, and the dialog closes while callbacks
        // finish later.
        ShiftTableImpl.getInstance().changeStateShiftTable(LibConfig.activeShiftTable);
        LogToFileUtils.getInstance().write("VipStrangeCardDialog 储值成功："+ GsonUtils.getInstance().toJson(cardDeposit));
        if (typeBean!=null && (typeBean.getPaymentTypeName().equals("现金") || (LibConfig.openDrawPayment.contains(typeBean.getPaymentTypeName())))){
            PrintUtil.openDraw();
        }
        dismiss();
    }

    /**
     * Prints the receipt, notifies the host and shows the result. A normal deposit prints the pay
     * amount; a reverse deposit prints its computed points and no coupons. A coupon deposit prints
     * the coupon value.
     */
    private void uploadCouponResult(CardDeposit cardDeposit, String trim,
                                    List<TicketSendDetail> ticketSendDetails,
                                    String trim1, ClientPoint clientPoint,
                                    boolean allOk) {
        String strClientPoint = clientPoint == null ? "0" : String.valueOf(clientPoint.getClient_point_balance());
        if (couponMoney == 0f) {
            PrintUtil.printCardStrange(
                    0f,
                    Float.parseFloat(etCardPayMoney.getText().toString()),
                    cardDeposit,
                    mVipInfo,
                    0,
                    reverseStoreValue ? strClientPoint : deposit_point,
                    "会员卡储值",
                    trim1,
                    reverseStoreValue ? null : ticketSendDetails
            );
            onCallBackStrange.onSuccess(cardDeposit, trim1, trim);
                    // Total shown is cash + balance + present money, and received is cash +
                    // present money. Example: 100, 50 and 10 give 160 and 110.
                    strangeSuccessInform(
                            NumberUtil.getDotThreeString(cardDeposit.getDeposit_cash() + cardDeposit.getDeposit_balance() + cardDeposit.getDeposit_present_money()),
                                NumberUtil.getDotThreeString(cardDeposit.getDeposit_cash()+cardDeposit.getDeposit_present_money()),
                                    ticketSendDetails,
                                        cardDeposit,
                                            (int) cardDeposit.getDeposit_point(),
                                                allOk);



        } else {
            PrintUtil.printCardStrange(
                    0f,
                    couponMoney,
                    cardDeposit,
                    mVipInfo,
                    0,
                    "0",
                    "会员卡储值",
                    String.format("%1.2f", couponMoney),
                    null
            );
            onCallBackStrange.onSuccess(cardDeposit, String.format("%1.2f", couponMoney), String.format("%1.2f", couponMoney));
            strangeSuccessInform(
                    NumberUtil.getDotThreeString(cardDeposit.getDeposit_cash() + cardDeposit.getDeposit_balance() + cardDeposit.getDeposit_present_money()),
                    String.format("%1.2f", couponMoney),
                    ticketSendDetails,
                    cardDeposit,
                    (int) cardDeposit.getDeposit_point(),
                    allOk
                    );

        }

    }

    /**
     * A marketing limit failure forces the result dialog's success flag to false, whatever the
     * uploads reported.
     */
    public void strangeSuccessInform(String depositAmount,String presentCoupon,List<TicketSendDetail> sendList, CardDeposit cardDeposit, int useVipPoint ,boolean allOk){
        SendCouponsDialog successInform;
        if (actionCountLimitError) {
            //营销活动赠券次数超过限制
            successInform= new SendCouponsDialog(mContext, depositAmount,
                    presentCoupon, sendList, 1, mCheckBox.isChecked(), giftRequest, cardDeposit,  useVipPoint, false);
        } else {
            successInform= new SendCouponsDialog(mContext, depositAmount,
                    presentCoupon, sendList, 1, mCheckBox.isChecked(), giftRequest, cardDeposit,  useVipPoint, allOk);
        }
        successInform.show();
    }

    @Override
    public void onStrangeFailure(CardDeposit cardDeposit) {
        showLoadingComplete();
        ((BaseActivity) mContext).toastShort("储值失败");
    }

    @Override
    public void dismiss() {
        super.dismiss();
        VipStrangeGiveLimitHelper.getInstance().clear();
    }

    /**
     * Clients that require signing with a password get the password dialog; all others deposit
     * directly.
     */
    private void checkClentPay(float deposit_amount, ClientUserBean clientUserBean,int strangeType,
                               float giftMoney, boolean send_sms_flag, String deposit_cash, String[] deposit_money, String deposit_billref) {
        if (clientUserBean.isClient_check_sign() && !TextUtils.isEmpty(clientUserBean.getClient_password())) {//客户要求输入客户密码
            showInputClientPassword(clientUserBean, clientUserBean.getClient_password(),deposit_amount,strangeType,giftMoney,send_sms_flag,deposit_cash,deposit_money,deposit_billref);
        } else {
            doDeposit(giftMoney, send_sms_flag, deposit_cash, deposit_money, deposit_billref);
        }

    }

    /**
     * Password prompt. Type 1 checks the global credit-control password and then chains into
     * checkClentPay, so the client's own password may still be asked. Type 2 deposits after a
     * match. A wrong password leaves the dialog open.
     */
    private void showInputClientPassword(ClientUserBean clientUserBean, String CC_PASSWORD, float deposit_amount, int strangeType, float giftMoney,
                                         boolean send_sms_flag, String deposit_cash, String[] deposit_money, String deposit_billref) {
        final VipMessageCheckDialog vipMessageCheckDialog =
                new VipMessageCheckDialog(mContext, strangeType == 1 ? "签单设置密码" : "客户签单密码");
        vipMessageCheckDialog.setOnCallBack(new VipMessageCheckDialog.onCallBack() {
            @Override
            public void onCancel() {
                vipMessageCheckDialog.dismiss();
            }

            @Override
            public void onCommit(String password) {
                if (CC_PASSWORD.equals(password)) {
                    ((BaseActivity) mContext).toastShort("验证成功");
                    vipMessageCheckDialog.dismiss();
                    if (strangeType == 2) {
                        doDeposit(giftMoney, send_sms_flag, deposit_cash, deposit_money, deposit_billref);
                    } else {
                        checkClentPay(deposit_amount, clientUserBean, 2, giftMoney, send_sms_flag, deposit_cash, deposit_money, deposit_billref);
                    }
                } else {
                    ((BaseActivity) mContext).toastShort("验证失败");
                }
            }
        });
        vipMessageCheckDialog.show();
    }

    /**
     * Host hook called before the dialog closes through the left transparent area or the keypad
     * cancel key.
     */
    public interface OnSelect {
        void mSelect();
    }

    /**
     * 带有item间距的RecyclerView
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * Only a bottom offset is applied, in pixels; initView passes 16 between pay-type rows.
         */
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = space;
        }
    }


    /**
     * Stores the chosen salesperson name by position. Position 0 is the default seller or an empty
     * name.
     */
    class SpinnerListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long arg3) {
            strSpinner = saleManList.get(i);
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
        }
    }
}
