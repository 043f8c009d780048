/*
 * Runs the renew-card dialog for a paid CRM member: it shows the member's current level, lets the
 * cashier pick a renewal period, payment type and salesperson, and submits the renewal. onStart
 * builds the views, and initData and then initPaidVipSpinner fill the dates, the fee and the
 * period list. The keyboard's OK key calls onOkClick, which creates a bill number and either
 * charges through ShowPayBarDialog for "在线支付" or sends the request straight to CrmPre. CrmPre
 * answers through the CrmView callbacks, where success records, prints and uploads the renewal
 * before notifying the Callback. category_id, crm_level, crm_level_name, bill_no_crm, mPayTypeName
 * and saleMan are shared across these steps, and setOnclick and onSetVipFragmentSelect must be
 * called before the callbacks that use them fire.
 */
package com.norvador.pos.dialog.vip;

import android.app.Activity;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.adapter.VipPayTypeAdapter;
import com.norvador.pos.base.BaseActivity;
import com.norvador.pos.dialog.BaseDialog;
import com.norvador.pos.dialog.ShowPayBarDialog;
import com.norvador.pos.model.PayResultBean;
import com.norvador.pos.request.PayResultRequest;
import com.norvador.pos.ui.vip.VipBaseFragment;
import com.norvador.pos.ui.vip.crm.CrmPre;
import com.norvador.pos.ui.vip.crm.CrmView;
import com.norvador.pos.utils.Networks;
import com.norvador.pos.utils.PrintUtil;
import com.norvador.pos.widget.AutoKeyboardView;
import com.norvador.poslib.call.impl.CustomerRegisterImpl;
import com.norvador.poslib.call.impl.EmployeeImpl;
import com.norvador.poslib.call.impl.KeyGeneratorBizdayImpl;
import com.norvador.poslib.call.impl.PayStyleImpl;
import com.norvador.poslib.call.impl.ShiftTableImpl;
import com.norvador.poslib.call.impl.VipCrmAmaLevelImpl;
import com.norvador.poslib.call.impl.VipCrmLevelImpl;
import com.norvador.poslib.call.impl.VipSendCardImpl;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.entity.CustomerRegister;
import com.norvador.poslib.entity.KeyGeneratorBizday;
import com.norvador.poslib.entity.VipCRMLevel;
import com.norvador.poslib.entity.VipCRMLevelDetail;
import com.norvador.poslib.helper.GlobalDataHelper;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.PosScaleStyleTypeBean;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.GsonUtils;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.StringUtil;
import com.norvador.poslib.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 会员续卡
 */
public class VipRenewCrmCardDialog extends BaseDialog implements View.OnClickListener, AutoKeyboardView.OnOkClick, AutoKeyboardView.onCancelClick, AutoKeyboardView.onStartInputClick,
        VipPayTypeAdapter.OnSelectCheckBoxListener, CrmView {
    /**
     * The fragment's activity, used for toasts, adapters and the network check; onOkClick also
     * casts it to BaseActivity.
     */
    private Activity mContext;
    /**
     * Member whose level initPaidVipSpinner reads; set at construction and replaced whenever
     * initData is fed another VipUserInfo through refreshVipUserInfo or getStrCard.
     */
    private VipUserInfo mVipUserInfo;
    private VipBaseFragment vipBaseFragment;

    private TextView tvPhone;
    private TextView tvOperator;
    private TextView tvOldEffictDate;
    private TextView tvNewEffictDate;
    /**
     * Holds the fee in yuan with two decimals; onOkClick and sendCardOKCRMOK parse this text back,
     * so it is the only source of the amount charged and recorded.
     */
    private TextView tvRenewCardFee;
    private EditText editText;
    /**
     * Lists the period kinds of the member's level; its positions line up with categories and
     * effectList.
     */
    private Spinner effectSpinner;
    /**
     * Shows only the member's current level and is disabled, so renewal never changes the level.
     */
    private Spinner levelSpinner;

    private RecyclerView recyclerViewPayType;
    private List<PosScaleStyleTypeBean> posSaleParam;
    /**
     * Current payment type: the first member pay type at start, then whatever onSelectCheckBox
     * reports.
     */
    private PosScaleStyleTypeBean selectPosScaleStyleTypeBean = null;
    private VipPayTypeAdapter mVipPayTypeAdapter;
    private CrmPre crmPre;

    /**
     * Copies of the current level's period details, indexed the same as the period spinner.
     */
    private List<VipCRMLevelDetail> categories = new ArrayList<>();
    /**
     * Id of the chosen period detail; it goes into the request and into the local register record.
     */
    private long category_id = 0L;
    private List<String> effectList = new ArrayList<>();
    /**
     * Rank of the matched level as text; a value of "0" makes onOkClick refuse the renewal.
     */
    private String crm_level = "";
    private String crm_level_name = "";
    private List<String> levelList = new ArrayList<>();
    /**
     * Loaded once when the dialog object is created, not on each start.
     */
    private List<VipCRMLevel> vipCrmLevelList = VipCrmLevelImpl.getInstance().getVipCrmLevelList();
    //销售员列表及当前选中的销售员
    private List<String> saleManList = new ArrayList<>();
    private String saleMan;
    //关闭弹窗时回调
    private OnSelect mSetVipFragmentSelect;
    //支付成功返回的支付方式
    private String mPayTypeName = "";

    /**
     * The fragment's activity must be a BaseActivity because of the cast; views are not looked up
     * here but in onStart.
     */
    public VipRenewCrmCardDialog(VipBaseFragment vipBaseFragment, VipUserInfo mVipUserInfo) {
        super((BaseActivity) vipBaseFragment.getActivity());
        this.mContext = vipBaseFragment.getActivity();
        this.vipBaseFragment = vipBaseFragment;
        this.mVipUserInfo = mVipUserInfo;
    }

    @Override
    protected int getViewId() {
        return R.layout.dialog_renew_crm_card;
    }

    @Override
    protected void onStart() {
        super.onStart();
        initView();
    }

    /**
     * Writes into the TextViews, so it relies on initView having run first.
     */
    public void refreshVipUserInfo(VipUserInfo userInfo) {
        initData(userInfo);
    }

    /**
     * 初始化View
     */
    private void initView() {
        tvPhone = (TextView) findViewById(R.id.dialog_vip_renew_card_crm__phone_tv);
        tvOperator = (TextView) findViewById(R.id.dialog_vip_renew_card_crm__operator_tv);
        findViewById(R.id.dialog_vip_change_crm_back_iv).setOnClickListener(this);
        findViewById(R.id.view_transparent).setOnClickListener(this);
        tvOldEffictDate = (TextView) findViewById(R.id.dialog_vip_renew_card_crm__old_effict_date_tv);
        tvNewEffictDate = (TextView) findViewById(R.id.dialog_vip_renew_card_crm__new_card_date_tv);
        tvRenewCardFee = (TextView) findViewById(R.id.dialog_vip_renew_card_crm__free);
        editText = (EditText) findViewById(R.id.dialog_vip_renew_card_crm__et);
        effectSpinner = (Spinner) findViewById(R.id.dialog_vip_renew_card_level);
        levelSpinner = (Spinner) findViewById(R.id.dialog_vip_renew_card_level_1);

        recyclerViewPayType = (RecyclerView) findViewById(R.id.dialog_vip_strange_pay_type_recycle);
        // Payment types are laid out three per row.
        recyclerViewPayType.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Narrows the full POS payment type list down to those allowed for member payments.
        posSaleParam = PayStyleImpl.getInstance().getMemberPayTypeList(GlobalDataHelper.getInstance().getAllPosScaleTypeList());
        // The adapter and decoration are only created when member pay types exist, and the first
        // one starts selected.
        if (posSaleParam != null && posSaleParam.size() > 0) {
            selectPosScaleStyleTypeBean = posSaleParam.get(0);
            recyclerViewPayType.addItemDecoration(new SpacesItemDecoration(16));
            mVipPayTypeAdapter = new VipPayTypeAdapter(posSaleParam, mContext, this);
            recyclerViewPayType.setAdapter(mVipPayTypeAdapter);
        }
        // This dialog is CrmPre's view, so its results come back through getVipCRMLevelOk,
        // sendCardOKCRMOK, sendCardOKCRMFail and showDataException.
        crmPre = new CrmPre(this);
        bindFouceEditText(editText);
        findViewById(R.id.dialog_vip_renew_commit).setOnClickListener(this);
        // The first fill uses the member the fragment currently holds.
        initData(vipBaseFragment.getStrCard());
        //根据系统配置的默认支付方式
        String memberDefaultPayType = UserDao.getMemberDefaultPayType();
        if (mVipPayTypeAdapter != null) {
            mVipPayTypeAdapter.selectItem(memberDefaultPayType);
        }
        Spinner spinner = (Spinner) findViewById(R.id.dialog_renew_vip_saleman);
        List<String> strings = EmployeeImpl.getAllEmployeeName();
        // The active user goes first and is the default, so spinner position 0 matches saleMan.
        // With active user A and employees [B, C], the list is [A, B, C], and picking position 2
        // sets saleMan to C.
        saleMan = LibConfig.activeAppUser.getApp_user_name();
        saleManList.clear();
        saleManList.add(LibConfig.activeAppUser.getApp_user_name());
        saleManList.addAll(strings);
        ArrayAdapter adapter = new ArrayAdapter<String>(mContext, R.layout.spinner_down_item_2, saleManList);
        spinner.setAdapter(adapter);
        adapter.setDropDownViewResource(R.layout.spinner_down_item_2);
        spinner.setOnItemSelectedListener(new SpinnerListener());
    }


    /**
     * Attaches the on-screen keyboard to the fee field and routes its OK, cancel and start-input
     * keys back to this dialog; OK is what submits the renewal.
     */
    private void bindFouceEditText(EditText editText) {
        AutoKeyboardView auto_keyBoard_view = (AutoKeyboardView) findViewById(R.id.auto_keyboard_view);
        auto_keyBoard_view.attachTo(editText);
        auto_keyBoard_view.setOnOkClick(this);
        auto_keyBoard_view.setOnCancelClick(this);
        auto_keyBoard_view.setOnStartInputClick(this);
        auto_keyBoard_view.attachTo(editText);
    }

    /**
     * A null member clears the text fields; otherwise the old date comes from the level deadline
     * and the new date from the card deadline.
     */
    private void initData(VipUserInfo vipUserInfo) {
        if (vipUserInfo != null) {
            mVipUserInfo = vipUserInfo;
            tvPhone.setText(vipUserInfo.getPhone());
            tvOperator.setText(LibConfig.activeAppUser.getApp_user_name());
            // 会员等级到期时间：默认当天的日期
            String oldEffictTime = "";
            // An empty level deadline becomes today. A longer one keeps its first ten characters,
            // the yyyy-MM-dd part. A non-empty value shorter than ten characters leaves the old
            // date blank.
            if (TextUtils.isEmpty(vipUserInfo.getLevel_deadline())) {
                oldEffictTime = TimeUtil.getNowDateString("yyyy-MM-dd");
            } else if (vipUserInfo.getLevel_deadline().length() >= 10) {
                oldEffictTime = vipUserInfo.getLevel_deadline().substring(0, 10);
            }
            tvOldEffictDate.setText(oldEffictTime);
            //会员号到期时间
            String vipEeffictTime = "";
            // The card-based new date is only computed when a card type is active: the card
            // deadline, normalised the same way, is passed to getNDaysDate with the card type's
            // default validity, where an empty validity counts as 0 days.
            if (LibConfig.activeVipCardTypeBean != null) {
                String userTime = vipUserInfo.getCard_user_deadline();
                if (TextUtils.isEmpty(vipUserInfo.getCard_user_deadline())) {
                    userTime = TimeUtil.getNowDateString("yyyy-MM-dd");
                } else if (vipUserInfo.getCard_user_deadline().length() >= 10) {
                    userTime = vipUserInfo.getCard_user_deadline().substring(0, 10);
                }
                String defaultPeriodOfValidity = LibConfig.activeVipCardTypeBean.getDefaultPeriodOfValidity();
                if (TextUtils.isEmpty(defaultPeriodOfValidity)) {
                    defaultPeriodOfValidity = "0";
                }
                // Integer.parseInt throws on a non-numeric validity text.
                vipEeffictTime = TimeUtil.getInstance().getNDaysDate(userTime, Integer.parseInt(defaultPeriodOfValidity));
            }

            tvNewEffictDate.setText(vipEeffictTime);
            //续费会员类型
            initPaidVipSpinner();
        } else {
            // A null member clears the fields but leaves the spinners and category state as they
            // were.
            tvPhone.setText("");
            tvOldEffictDate.setText("");
            tvNewEffictDate.setText("");
            tvRenewCardFee.setText("");
        }
        // The operator is set in both branches, so it always shows the active user.
        tvOperator.setText(LibConfig.activeAppUser.getApp_user_name());
    }

    @Override
    public void onOkClick() {
        if (!Networks.isNetworkConnected(mContext)) {
            CustomToast.toastShort(mContext.getResources().getString(R.string.net_check));
            return;
        }
        if (selectPosScaleStyleTypeBean == null) {
            ((BaseActivity) mContext).toastShort("请选择支付方式");
            return;
        }
        // The chosen type's code and name are kept in fields for the rest of this call.
        strtypeCode = selectPosScaleStyleTypeBean.getPaymentTypeCode();
        strtypeName = selectPosScaleStyleTypeBean.getPaymentTypeName();
        String strRemainNum = tvRenewCardFee.getText().toString().trim();
        if (TextUtils.isEmpty(strRemainNum)) {
            CustomToast.toastShort("续卡费用为空");
            return;
        }
        //花费
        float fee = Float.parseFloat(strRemainNum);
        // A zero fee is rejected only for the "银联卡" type.
        if (fee == 0F && "银联卡".equals(strtypeName)) {
            CustomToast.toastShort("银联卡不支持0元支付");
            return;
        }
        // For "在线支付" the code is forced to "1".
        if (strtypeName.equals("在线支付")){
            strtypeCode = "1";
        }

        String strPhone = tvPhone.getText().toString();
        // The bill number is created before any payment, so the same number links the pay order,
        // the request, the local register record, the printout and the rollback on failure.
        KeyGeneratorBizday keyGeneratorBizday = KeyGeneratorBizdayImpl.getInstance().createSendCardCRM(LibConfig.SYSTEM_BOOK, LibConfig.activeLoginBean.getBranch_num(), LibConfig.activeShiftTable.getShiftTableBizday(), "S_SEND_CARD_CRM", LibConfig.activePosMachine.getPos_machine_sequence());
        bill_no_crm = keyGeneratorBizday.getKeyGBString();
        // Built with the type name and no order number; only the direct path sends it, and it is
        // also written to the log.
        String payParam = VipSendCardImpl.getInstance().createRequestSendCardCRM(bill_no_crm, strPhone, category_id, strRemainNum, selectPosScaleStyleTypeBean.getPaymentTypeName(), crm_level, "", crm_level_name, "", saleMan, true);
        LogToFileUtils.getInstance().write("VipRenewCrmCardDialog sendCardCRM:" + payParam);
        if (strtypeName.equals("在线支付")) {
            // Rank "0" is rejected before the pay dialog opens.
            if (crm_level.equals("0")) {
                CustomToast.toastShort("注册会员无需续费");
                return;
            }
            List<PayResultRequest.Items> items = new ArrayList();
            PayResultRequest.Items itemsInfo = new PayResultRequest.Items();
            itemsInfo.setAmount(1);
            itemsInfo.setItem_id("_RENEW_PAY");
            itemsInfo.setItem_name("续卡支付");
            // Converts yuan to cents for the pay item, e.g. "30.00" becomes 3000 and is used for
            // both price and money, with an amount of 1.
            int priceInt = (int) Math.round(Double.parseDouble(strRemainNum) * 100);
            itemsInfo.setMoney(priceInt);
            itemsInfo.setPrice(priceInt);
            items.add(itemsInfo);
            // The pay dialog receives the bill key, so the payment is tied to bill_no_crm.
            final ShowPayBarDialog dialog = new ShowPayBarDialog(mContext, keyGeneratorBizday, Float.parseFloat(strRemainNum), items, "", "全渠道会员");
            dialog.show();
            dialog.setOnPayResultListener(new ShowPayBarDialog.PayResultListener() {
                @Override
                public void onPayResultSuccess(PayResultBean payResultBean) {
                    // The stored payment name is taken from the pay result. The request is rebuilt
                    // with the real order number, and the final argument is false instead of true.
                    mPayTypeName = StringUtil.getFinalPayName(payResultBean.getPay_type());
                    String payParam = VipSendCardImpl.getInstance().createRequestSendCardCRM(bill_no_crm, strPhone, category_id, strRemainNum, mPayTypeName, crm_level, "", crm_level_name, payResultBean.getOrder_no(), saleMan, false);
                    crmPre.sendCardQuestCRM(payParam, payResultBean.getOrder_no());
                }

                @Override
                public void onPayResultFailure() {
                    // Failure, unknown status and cancel all delete any register record stored
                    // under this bill number.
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
            // Non-online types skip the pay dialog and send the request right away with an empty
            // order number.
            if (crm_level.equals("0")) {
                CustomToast.toastShort("注册会员无需续费");
            } else {
                crmPre.sendCardQuestCRM(payParam, "");
            }
        }
    }

    @Override
    public void onCancelClick() {
        // The fragment is notified before dismiss; mSetVipFragmentSelect must have been set.
        mSetVipFragmentSelect.mSelect();
        dismiss();
    }

    @Override
    public void onStartInput() {

    }

    @Override
    public void onSelectCheckBox(PosScaleStyleTypeBean posScaleStyleTypeBean) {
        // The adapter reports every new selection here, and onOkClick reads this value.
        selectPosScaleStyleTypeBean = posScaleStyleTypeBean;
    }

    @Override
    public void onClick(View v) {
        // The transparent backdrop and the back arrow close the dialog, notifying the fragment
        // the same way cancel does; the commit button submits like the keyboard's OK key.
        if (v.getId() == R.id.view_transparent || v.getId() == R.id.dialog_vip_change_crm_back_iv) {
            mSetVipFragmentSelect.mSelect();
            dismiss();
        } else if (v.getId() == R.id.dialog_vip_renew_commit) {
            onOkClick();
        }
    }

    /**
     * Recomputes the fee, category_id and new date when a period is picked. Positions beyond
     * categories are ignored.
     */
    class SpinnerLevelListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (categories != null && categories.size() > position) {
                // Prices are stored in cents, e.g. 2500 becomes 25.00 in the fee field.
                float real_price = categories.get(position).getReal_price();
                if (real_price != 0) {
                    real_price = real_price / 100;
                }
                tvRenewCardFee.setText(String.format("%1.2f", real_price));
                category_id = categories.get(position).getId();
                //续卡 到期时间用会员等级的时间
                String effectOldDate = tvOldEffictDate.getText().toString();
                // The new date counts the period's days from the shown level date, not from the
                // card date.
                String effectDate = TimeUtil.getInstance().getNDaysDate(effectOldDate, categories.get(position).getDays());
                tvNewEffictDate.setText(effectDate);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    /**
     * 续费会员等级及有效期下拉框
     */
    private void initPaidVipSpinner() {
        // Finds the member's level name through VipCrmAmaLevelImpl and matches it by name against
        // the CRM levels. The first match sets crm_level and crm_level_name and is the only entry
        // in the disabled level spinner.
        List<String> level = new ArrayList<>();
        // With no CRM levels the method returns early, leaving crm_level empty and the fee
        // untouched.
        if (vipCrmLevelList == null || vipCrmLevelList.size() == 0) {
            return;
        }
        String vipCrmAmaLevelNameById = VipCrmAmaLevelImpl.getInstance().getVipCrmAmaLevelNameById(mVipUserInfo.getLevel());
        for (VipCRMLevel crmLevel : vipCrmLevelList) {
            if (vipCrmAmaLevelNameById.equals(crmLevel.getName())) {
                level.add(crmLevel.getName());
                crm_level = crmLevel.getRank() + "";
                crm_level_name = crmLevel.getName();
                break;
            }
        }

        ArrayAdapter adapter = new ArrayAdapter<String>(
                mContext, R.layout.spinner_down_send_card_vip_dailog, level);
        adapter.setDropDownViewResource(R.layout.spinner_down_item_fragment_goods_maintenance);
        levelSpinner.setAdapter(adapter);
        levelSpinner.setEnabled(false);
        VipCRMLevel currentLevel = null;
        //获取类型
        for (VipCRMLevel crmLevel : vipCrmLevelList) {
            if (vipCrmAmaLevelNameById.equals(crmLevel.getName())) {
                currentLevel = crmLevel;
            }
        }
        if (currentLevel == null) {
            return;
        }
        effectList.clear();
        categories.clear();
        // effectList is filled in category order, so spinner position i names categories.get(i).
        if (currentLevel.getCategories() != null) {
            for (VipCRMLevelDetail vipCRMLevelDetail : currentLevel.getCategories()) {
                effectList.add(vipCRMLevelDetail.getKind());
            }
        }
        if (currentLevel.getCategories() != null && currentLevel.getCategories().size() > 0) {
            for (int j = 0; j < currentLevel.getCategories().size(); j++) {
                try {
                    // The list stores clones rather than the cached level details.
                    categories.add(currentLevel.getCategories().get(j).clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
            if (categories != null && categories.size() > 0) {
                // Defaults to the first period, which matches the spinner's initial position 0.
                category_id = categories.get(0).getId();
            }
            // The fee and new date for the first period are computed the same way as in
            // SpinnerLevelListener.
            float real_price = categories.get(0).getReal_price();
            if (real_price != 0) {
                real_price = real_price / 100;
            }
            tvRenewCardFee.setText(String.format("%1.2f", real_price));
            String effectOldDate = tvOldEffictDate.getText().toString();
            String effectDate = TimeUtil.getInstance().getNDaysDate(effectOldDate, categories.get(0).getDays());
            tvNewEffictDate.setText(effectDate);
            ArrayAdapter adapterendate = new ArrayAdapter<String>(
                    mContext, R.layout.spinner_down_send_card_vip_dailog, effectList);
            adapterendate.setDropDownViewResource(R.layout.spinner_down_item_fragment_goods_maintenance);
            // The listener is set before the adapter, so the spinner's initial selection of
            // position 0 runs it and recomputes the same first-period values.
            effectSpinner.setOnItemSelectedListener(new SpinnerLevelListener());
            effectSpinner.setAdapter(adapterendate);
        }
    }

    /**
     * Adds only a bottom gap under each payment type cell.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space = 0;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = space;
        }
    }

    /**
     * Set in onOkClick and read by the pay listener and the CrmView callbacks.
     */
    private String bill_no_crm;
    private String strtypeCode, strtypeName;


    @Override
    public void getVipCRMLevelOk() {
        initPaidVipSpinner();
    }

    @Override
    public void getVipCRMLevelFail() {

    }

    @Override
    public void sendCardOKCRMOK(VipUserInfo vipUserInfo, String orderNo) {
        boolean notified = false;
        try {
            float strCrmFee = Float.parseFloat(tvRenewCardFee.getText().toString());
            String effectOldDate = tvOldEffictDate.getText().toString();
            // Non-online payments leave mPayTypeName empty, so the selected type's name is used
            // instead.
            if (TextUtils.isEmpty(mPayTypeName)) {
                mPayTypeName = selectPosScaleStyleTypeBean.getPaymentTypeName();
            }
            CustomerRegisterImpl.getInstance().insertBean(strCrmFee, category_id + "", "续卡", mPayTypeName, vipUserInfo.getPhone(), bill_no_crm, crm_level_name, orderNo);
            PrintUtil.printCrmRenewOpen(vipUserInfo, bill_no_crm, strCrmFee, effectOldDate, crm_level_name, mPayTypeName);
            ShiftTableImpl.getInstance().changeStateShiftTable(LibConfig.activeShiftTable);
            // The record is read back so that the upload carries the stored form, wrapped as a
            // one-element JSON array.
            CustomerRegister customerRegister = CustomerRegisterImpl.getInstance().getCustomerRegisterByFid(bill_no_crm);
            if (customerRegister != null) {
                String customerRegisterJson = GsonUtils.getInstance().toJson(customerRegister);
                JSONArray jsonArray = new JSONArray();
                JSONObject jsonObject = new JSONObject(customerRegisterJson);
                jsonArray.put(jsonObject);
                //上传会员注册信息
                crmPre.upLoadCrmMessage(jsonArray.toString(), bill_no_crm);
            }
            // click must have been set through setOnclick before a result arrives.
            notified = true;
            click.onCrmRenewOk(vipUserInfo);
            // The cached current member is flagged as changed only when both customer ids are
            // non-empty and equal.
            if (GlobalDataHelper.getInstance().getVipUserInfo() != null && !TextUtils.isEmpty(GlobalDataHelper.getInstance().getVipUserInfo().getCustomer_id()) && !TextUtils.isEmpty(vipUserInfo.getCustomer_id())) {
                if (GlobalDataHelper.getInstance().getVipUserInfo().getCustomer_id().equals(vipUserInfo.getCustomer_id())) {
                    GlobalDataHelper.getInstance().getVipUserInfo().setInfoChange(true);
                }
            }
            dismiss();
        } catch (Exception e) {
            LogToFileUtils.getInstance().write("付费会员注册成功后发生异常:" + e.getMessage());
            if (!notified) {
                click.onCrmRenewOk(vipUserInfo);
            }
            dismiss();
        }
    }

    @Override
    public void sendCardOKCRMFail() {
        click.onCrmRenewFail();
        dismiss();
    }

    /**
     * Receives the outcome of the renewal request sent through CrmPre.
     */
    public interface Callback {
        void onCrmRenewOk(VipUserInfo vipUserInfo);

        void onCrmRenewFail();
    }

    private Callback click;

    public void setOnclick(Callback click) {
        this.click = click;
    }

    class SpinnerListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Positions line up with saleManList, where position 0 is the active user.
            saleMan = saleManList.get(position);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    /**
     * Called when the dialog is closed by cancel, the back arrow or the backdrop.
     */
    public interface OnSelect {
        void mSelect();
    }

    public void onSetVipFragmentSelect(OnSelect mSetVipFragmentSelect) {
        this.mSetVipFragmentSelect = mSetVipFragmentSelect;
    }

    @Override
    public void showDataException(String error) {
        CustomToast.toastShort(error);
    }
}
