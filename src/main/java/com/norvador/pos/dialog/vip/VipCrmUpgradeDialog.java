/*
 * Renews or upgrades a member's paid CRM level: it shows the member's phone, current level and
 * deadlines, and offers target levels and their duration options. Each option sets the fee,
 * category_id, days and the new expiry date. The spinner listeners write shared fields (crm_level,
 * crm_level_name, categories, category_id, days), and onSelectCheckBox and SpinnerListener write
 * typeBean and saleMan; onOkClick reads all of these to build a send-card request under a freshly
 * generated bill number. For "在线支付" a barcode pay dialog runs first and the request is rebuilt
 * with the real payment data; other pay types send at once through CrmPre. CrmPre answers through
 * the CrmView callbacks, and on success the receipt is printed, a CustomerRegister row is stored
 * and uploaded, and the Callback is told.
 */
package com.norvador.pos.dialog.vip;

import android.graphics.Rect;
import android.os.Bundle;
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
import com.norvador.pos.dialog.vip.refundvip.VipPurchaseRecordDialog;
import com.norvador.pos.model.PayResultBean;
import com.norvador.pos.request.PayResultRequest;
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
import com.norvador.poslib.entity.VipCrmAmaLevel;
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
 * 会员升级（续卡）
 */

public class VipCrmUpgradeDialog extends BaseDialog implements View.OnClickListener, AutoKeyboardView.OnOkClick, AutoKeyboardView.onCancelClick, AutoKeyboardView.onStartInputClick, CrmView, VipPayTypeAdapter.OnSelectCheckBoxListener {

    /**
     * Host activity, used for toasts, adapters, the fragment manager and network checks.
     */
    private BaseActivity mContext;
    private VipUserInfo mVipUserInfo;
    private TextView tvPhone;
    private TextView tvLevelName;
    private TextView tvOldEffictDate;
    private TextView tvNewEffictDate;
    private TextView tvRenewCardFee;
    private Spinner spinnerPayType;
    private EditText editText;
    /**
     * Pay type onOkClick charges with; initView seeds it with the first member pay type and
     * onSelectCheckBox replaces it, and null stops onOkClick with a prompt.
     */
    private PosScaleStyleTypeBean typeBean = null;
    private Spinner effectSpinner;
    private Spinner levelSpinner;
    private RecyclerView recyclerViewPayType;
    /**
     * Presenter that sends the renewal and upload requests and reports back through the CrmView
     * methods of this dialog.
     */
    private CrmPre mCrmPre;
    private String strtypeName;
    /**
     * Bill number created in onOkClick and reused as the key for the request, receipt,
     * CustomerRegister row, upload and failure cleanup.
     */
    private String bill_no_crm;
    private VipPayTypeAdapter mVipPayTypeAdapter;

    /**
     * Duration options of the selected target level; indexes match effectSpinner positions, so
     * SpinnerLevelListener reads categories.get(position).
     */
    private List<VipCRMLevelDetail> categories = new ArrayList<>();
    /**
     * Id of the chosen duration option, sent in the request and stored with the register row; 0
     * after a level change until an option is read.
     */
    private long category_id = 0;
    /**
     * Day count of the chosen duration, printed on the receipt.
     */
    private int days = 0;
    private List<String> effectList = new ArrayList<>();
    /**
     * Rank of the selected target level as text; while it stays empty onOkClick stops with the
     * highest-level toast.
     */
    private String crm_level = "";
    private String crm_level_name;
    /**
     * Duration names shown in effectSpinner after the target level changes.
     */
    private List<String> levelList = new ArrayList<>();
    /**
     * Target levels shown in levelSpinner, in the same order as its positions.
     */
    private List<VipCRMLevel> vipCRMLevelList = new ArrayList<>();
    /**
     * All levels offered for update, loaded once when the dialog object is created and filtered
     * into vipCRMLevelList.
     */
    private List<VipCRMLevel> vipCrmLevelList = VipCrmLevelImpl.getInstance().getVipCrmLevelListForUpdate();
    /**
     * Sales staff names: the active user first, then all employees; indexes match the sales
     * spinner.
     */
    private List<String> saleManList = new ArrayList<>();

    private Callback click;//续卡结果的回调
    /**
     * Called without a null check on cancel or overlay tap, so it must be set through
     * onSetVipFragmentSelect before the dialog is shown.
     */
    private OnSelect mSetVipFragmentSelect;
    private List<PosScaleStyleTypeBean> posSaleParam;
    /**
     * Filled from the online pay result; if it is still empty when the renewal succeeds, the name
     * of typeBean is used.
     */
    private String mPayTypeName = "";//用于保存实际支付方式名称

    /**
     * Only keeps the activity and member; views are looked up later in initView.
     */
    public VipCrmUpgradeDialog(BaseActivity context, VipUserInfo vipUserInfo) {
        super(context);
        mContext = context;
        mVipUserInfo = vipUserInfo;
    }

    /**
     * Views are bound and data loaded each time the dialog starts, not in the constructor.
     */
    @Override
    protected void onStart() {
        super.onStart();
        initView();
    }

    private void initView() {
        tvPhone = findViewById(R.id.dialog_vip_renew_card_crm__phone_tv);
        tvLevelName = findViewById(R.id.dialog_vip_renew_card_crm_level_tv);
        findViewById(R.id.view_transparent).setOnClickListener(this);
        tvOldEffictDate = findViewById(R.id.dialog_vip_renew_card_crm__old_effict_date_tv);
        tvNewEffictDate = findViewById(R.id.dialog_vip_renew_card_crm__new_card_date_tv);
        tvRenewCardFee = findViewById(R.id.dialog_vip_renew_card_crm__free);
        spinnerPayType = findViewById(R.id.dialog_vip_renew_card_crm__sp);
        editText = (EditText) findViewById(R.id.dialog_vip_renew_card_crm__et);
        effectSpinner = (Spinner) findViewById(R.id.dialog_vip_renew_card_level);
        levelSpinner = (Spinner) findViewById(R.id.dialog_vip_renew_card_level_1);
        recyclerViewPayType = findViewById(R.id.dialog_vip_strange_pay_type_recycle);
        // Pay type buttons are laid out three per row.
        recyclerViewPayType.setLayoutManager(new GridLayoutManager(mContext, 3));
        findViewById(R.id.tv_return_vip).setOnClickListener(this);
        // Member pay types are filtered from all configured types, and the first becomes the
        // default before the user picks one.
        posSaleParam = PayStyleImpl.getInstance().getMemberPayTypeList(GlobalDataHelper.getInstance().getAllPosScaleTypeList());
        if (null != posSaleParam && posSaleParam.size() > 0) {
            typeBean = posSaleParam.get(0);
        }
        recyclerViewPayType.addItemDecoration(new VipCrmUpgradeDialog.SpacesItemDecoration(16));
        mVipPayTypeAdapter = new VipPayTypeAdapter(posSaleParam, mContext, this);
        recyclerViewPayType.setAdapter(mVipPayTypeAdapter);
        mCrmPre = new CrmPre(this);

        // Name of the member's current level, so it can be left out of the targets.
        String oldLevelName = VipCrmAmaLevelImpl.getInstance().getVipCrmAmaLevelNameById(mVipUserInfo.getLevel());//旧的会员名称
        List<VipCrmAmaLevel> vipCrmAmaLevels = VipCrmAmaLevelImpl.getInstance().getVipCrmAmaLevelList();
        vipCRMLevelList = new ArrayList<>();
        // A level is kept when its rank equals the rank of an AMA level and its name differs from
        // the current one; it is added once for each AMA level with that rank.
        for (VipCRMLevel level : vipCrmLevelList) {
            for (VipCrmAmaLevel vipCrmAmaLevel : vipCrmAmaLevels) {
                if (level.getRank() == vipCrmAmaLevel.getRank() && !oldLevelName.equals(level.getName())) {
                    vipCRMLevelList.add(level);
                }
            }
        }
        bindFouceEditText(editText);
        // Fills the labels and spinners; initPaidVipSpinner inside it presets crm_level and the
        // fee from the first target level.
        initData(mVipUserInfo);
        // Preselects the stored default member pay type in the grid.
        String payTypeShort = UserDao.getMemberDefaultPayType();
        mVipPayTypeAdapter.selectItem(payTypeShort);
        // 续卡 需要显示选中的支付方式

        //员工的
        Spinner spinner = (Spinner) findViewById(R.id.dialog_upgrade_vip_saleman);
        List<String> employeeNameList = EmployeeImpl.getAllEmployeeName();
        // The logged-in user is the default salesperson until SpinnerListener picks another.
        String name = LibConfig.activeAppUser.getApp_user_name();
        saleMan = name;
        saleManList.add(name);
        saleManList.addAll(employeeNameList);
        ArrayAdapter spinnerAdapter = new ArrayAdapter<String>(mContext, R.layout.spinner_down_item_2, saleManList);
        spinner.setAdapter(spinnerAdapter);
        spinnerAdapter.setDropDownViewResource(R.layout.spinner_down_item_2);
        SpinnerListener allListener = new SpinnerListener();
        spinner.setOnItemSelectedListener(allListener);
    }


    /**
     * Attaches the on-screen keyboard to the amount field and routes its OK, cancel and
     * start-input keys to this dialog.
     */
    private void bindFouceEditText(EditText editText) {
        AutoKeyboardView keyboardView = findViewById(R.id.auto_keyboard_view);
        keyboardView.attachTo(editText);
        keyboardView.setOnOkClick(this);
        keyboardView.setOnCancelClick(this);
        keyboardView.setOnStartInputClick(this);
        keyboardView.attachTo(editText);
    }

    /**
     * A null member only clears the text labels; no spinner is filled.
     */
    private void initData(VipUserInfo vipUserInfo) {
        if (vipUserInfo != null) {
            tvPhone.setText(vipUserInfo.getPhone());
            String level_name = VipCrmAmaLevelImpl.getInstance().getVipCrmAmaLevelNameById(vipUserInfo.getLevel());
            if (TextUtils.isEmpty(level_name)) {
                level_name = "";
            }
            tvLevelName.setText(level_name);
            String expireStr = "";
            // No level deadline counts as today; a value of at least 10 characters such as
            // yyyy-MM-dd HH:mm:ss keeps its first 10 characters, and a shorter value leaves the
            // label empty.
            if (TextUtils.isEmpty(vipUserInfo.getLevel_deadline())) {
                expireStr = TimeUtil.getNowDateString("yyyy-MM-dd");
            } else if (vipUserInfo.getLevel_deadline().length() >= 10) {
                expireStr = vipUserInfo.getLevel_deadline().substring(0, 10);
            }
            tvOldEffictDate.setText(expireStr);

            String newExpireStr = "";
            // The provisional new expiry is the card deadline plus the card type's default
            // validity days; an empty period counts as 0 days.
            if (LibConfig.activeVipCardTypeBean != null) {
                String expireStrTag = "";
                if (TextUtils.isEmpty(vipUserInfo.getCard_user_deadline())) {
                    expireStrTag = TimeUtil.getNowDateString("yyyy-MM-dd");
                } else if (vipUserInfo.getCard_user_deadline().length() >= 10) {
                    expireStrTag = vipUserInfo.getCard_user_deadline().substring(0, 10);
                } else {
                    expireStrTag = vipUserInfo.getCard_user_deadline();
                }
                String validityPeriod = LibConfig.activeVipCardTypeBean.getDefaultPeriodOfValidity();
                if (TextUtils.isEmpty(validityPeriod)) {
                    validityPeriod = "0";
                }
                TimeUtil.getInstance();
                // Integer.parseInt throws if the period is not a whole number; this label is later
                // replaced by initPaidVipSpinner when a target level has durations.
                newExpireStr = TimeUtil.getNDaysDate(expireStrTag, Integer.parseInt(validityPeriod));
            }
            tvNewEffictDate.setText(newExpireStr);

            initSpinner();
            initPaidVipSpinner();
        } else {
            tvPhone.setText("");
            tvOldEffictDate.setText("");
            tvNewEffictDate.setText("");
            tvRenewCardFee.setText("");
        }
    }

    private List<String> typeNameList;

    /**
     * Reloads the member pay types into spinnerPayType; the loop expects a non-null list, and the
     * adapter is set only when the list has entries.
     */
    private void initSpinner() {
        posSaleParam = PayStyleImpl.getInstance().getMemberPayTypeList(GlobalDataHelper.getInstance().getAllPosScaleTypeList());
        typeNameList = new ArrayList<>();
        for (PosScaleStyleTypeBean posScaleStyleTypeBean : posSaleParam) {
            typeNameList.add(posScaleStyleTypeBean.getPaymentTypeName());
        }
        if (posSaleParam.size() > 0) {
            ArrayAdapter spinnerAdapter = new ArrayAdapter<String>(mContext, R.layout.spinner_down, typeNameList);
            spinnerPayType.setAdapter(spinnerAdapter);
            spinnerAdapter.setDropDownViewResource(R.layout.spinner_down_item_fragment_goods_maintenance);
            SpinnerAggreationListener spinnerAggreationListener = new SpinnerAggreationListener();
            spinnerPayType.setOnItemSelectedListener(spinnerAggreationListener);
        }
    }

    private String saleMan;

    @Override
    public void onOkClick() {
        // Checks run in order: target level chosen, network up, pay type chosen, then the
        // zero-amount rule for 银联卡.
        if (TextUtils.isEmpty(this.crm_level)) {
            mContext.toastShort("该会员已是最高等级");
            return;
        }
        if (!Networks.isNetworkConnected(mContext)) {
            mContext.toastShort(mContext.getResources().getString(R.string.net_check));
            return;
        }
        if (typeBean == null) {
            mContext.toastShort("请选择支付方式");
            return;
        } else {
            strtypeName = typeBean.getPaymentTypeName();
        }

        // Fee text as formatted by the spinner listeners with two decimals; Float.parseFloat
        // throws on text that is not a number.
        final String finalStrRemainNum = tvRenewCardFee.getText().toString().trim();
        if (Float.parseFloat(finalStrRemainNum) == 0) {
            if ("银联卡".equals(strtypeName)) {
                CustomToast.toastShort("银联卡不支持0元支付");
                return;
            }
        }

        //修改支付方式名称
        if (strtypeName.equals("在线支付")) {
            strtypeName = "在线支付";
        }
        // Old level name is captured before sending, because the success callback prints it as the
        // previous level.
        oldLevelName = VipCrmAmaLevelImpl.getInstance().getVipCrmAmaLevelNameById(mVipUserInfo.getLevel());
        tvNewEffictDate.getText().toString().trim().length();

        final String strPhone = tvPhone.getText().toString();
        // Creates a bizday key of type "S_SEND_CARD_CRM" for this branch, shift and POS machine;
        // its string becomes bill_no_crm.
        KeyGeneratorBizday keyGeneratorBizday = KeyGeneratorBizdayImpl.getInstance().createSendCardCRM(LibConfig.SYSTEM_BOOK, LibConfig.activeLoginBean.getBranch_num(), LibConfig.activeShiftTable.getShiftTableBizday(), "S_SEND_CARD_CRM", LibConfig.activePosMachine.getPos_machine_sequence());
        bill_no_crm = keyGeneratorBizday.getKeyGBString();
        // Request for the direct path, built with typeBean's name and a final true flag; the
        // online path builds its own request after payment.
        String sendCardCRMRequest = VipSendCardImpl.getInstance().createRequestSendCardCRM(bill_no_crm, strPhone, category_id,
                finalStrRemainNum, this.typeBean.getPaymentTypeName(), this.crm_level, "", this.crm_level_name, "", saleMan, true);
        LogToFileUtils.getInstance().write("VipCrmUpgradeDialog sendCardCRM:" + sendCardCRMRequest);
        if (strtypeName.equals("在线支付")) {
            if (this.crm_level.equals("0")) {
                CustomToast.toastShort("当前会员有效期为永久，不需要续费");
                return;
            }
            if (TextUtils.isEmpty(finalStrRemainNum) || Float.parseFloat(finalStrRemainNum) == 0) {
                CustomToast.toastShort("该支付方式不允许0金额支付");
                return;
            }
            // Online payment is sent as a single "_RENEW_PAY" item of quantity 1 whose price and
            // money are in cents.
            final List<PayResultRequest.Items> itemsList = new ArrayList<>();
            PayResultRequest.Items items = new PayResultRequest.Items();
            items.setAmount((float) 1);
            items.setItem_id("_RENEW_PAY");
            items.setItem_name("续卡支付");
            // Converts yuan to whole cents, e.g. "12.50" gives 12.5 * 100 = 1250; the result is
            // rounded to the nearest cent.
            int money = (int) Math.round(Double.parseDouble(finalStrRemainNum) * 100);
            items.setMoney(money);
            items.setPrice(money);
            itemsList.add(items);
            ShowPayBarDialog showPayBarDialog = new ShowPayBarDialog(mContext, keyGeneratorBizday, Float.parseFloat(finalStrRemainNum), itemsList, mVipUserInfo != null ? mVipUserInfo.getCard_print_num() : "", "全渠道会员");
            showPayBarDialog.show();
            showPayBarDialog.setOnPayResultListener(new ShowPayBarDialog.PayResultListener() {
                @Override
                public void onPayResultSuccess(PayResultBean payResultBean) {
                    // After a successful scan the request is rebuilt with the real pay name, order
                    // number, transaction number and a false flag, then sent with the order
                    // number.
                    mPayTypeName = StringUtil.getFinalPayName(payResultBean.getPay_type());
                    String sendCardCRMRequest = VipSendCardImpl.getInstance().createRequestSendCardCRM(bill_no_crm, strPhone, category_id,
                            finalStrRemainNum, mPayTypeName, crm_level, "", crm_level_name, payResultBean.getOrder_no(), payResultBean.getTransaction_no(), saleMan, false);
                    mCrmPre.sendCardQuestCRM(sendCardCRMRequest, payResultBean.getOrder_no());
                }

                @Override
                public void onPayResultFailure() {
                    // Every failed, unknown or cancelled payment removes any register row stored
                    // under this bill number.
                    CustomerRegisterImpl.getInstance().deleteCustomRegisterByBillNo(bill_no_crm);
                    mContext.toastShort("支付失败，请重新支付");
                }

                @Override
                public void onPayUnknown() {
                    CustomerRegisterImpl.getInstance().deleteCustomRegisterByBillNo(bill_no_crm);
                    mContext.toastShort(mContext.getString(R.string.current_pay_status_unknown));
                }

                @Override
                public void onCancelPay() {
                    CustomerRegisterImpl.getInstance().deleteCustomRegisterByBillNo(bill_no_crm);
                }
            });

        } else {
            // The direct path sends only when a target level exists and crm_level is set.
            if (vipCRMLevelList.size() == 0) {
                CustomToast.toastShort("无可用来升级的会员等级");
            } else {
                if (this.crm_level.equals("")) {
                    CustomToast.toastShort("请选择要升级的会员等级");
                } else {
                    mCrmPre.sendCardQuestCRM(sendCardCRMRequest, "");
                }
            }
        }
    }

    @Override
    public void onStartInput() {

    }

    /**
     * Keyboard cancel tells the host fragment, then closes.
     */
    @Override
    public void onCancelClick() {
        mSetVipFragmentSelect.mSelect();
        dismiss();
    }

    private String oldLevelName = "";//保存好原有的名称

    /*获取支付的值*/
    @Override
    public void onSelectCheckBox(PosScaleStyleTypeBean payType) {
        this.typeBean = payType;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the transparent overlay behaves like cancel.
            case R.id.view_transparent:
                mSetVipFragmentSelect.mSelect();
                dismiss();
                break;
            case R.id.tv_return_vip:
                showReturnVipDialog();
                break;
        }
    }

    /*显示退卡的对话框*/
    private void showReturnVipDialog() {
        VipPurchaseRecordDialog vipPurchaseRecordDialog = new VipPurchaseRecordDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("mVipUserInfo", mVipUserInfo);
        vipPurchaseRecordDialog.setArguments(bundle);
        vipPurchaseRecordDialog.setClick(click);
        vipPurchaseRecordDialog.show(mContext.getSupportFragmentManager(), "VipPurchaseRecordDialog");
    }

    /**
     * Fills levelSpinner and presets the first target level and its first duration, so the fee and
     * dates show before any user choice.
     */
    private void initPaidVipSpinner() {
        List<String> levelNameList = new ArrayList<>();
        if (vipCRMLevelList != null && vipCRMLevelList.size() != 0) {
            for (VipCRMLevel vipCRMLevel : vipCRMLevelList) {
                levelNameList.add(vipCRMLevel.getName());
            }
            ArrayAdapter levelAdapter = new ArrayAdapter<String>(mContext, R.layout.spinner_down_send_card_vip_dailog, levelNameList);
            levelAdapter.setDropDownViewResource(R.layout.spinner_down_item_fragment_goods_maintenance);
            levelSpinner.setOnItemSelectedListener(new VipCrmUpgradeDialog.SpinnerEffectListener());
            levelSpinner.setAdapter(levelAdapter);

            // Presetting needs at least one duration for the first level; otherwise crm_level
            // stays empty and OK is refused.
            if (vipCRMLevelList.size() > 0 && vipCRMLevelList.get(0).getCategories() != null && vipCRMLevelList.get(0).getCategories().size() > 0) {
                crm_level = "" + vipCRMLevelList.get(0).getRank();
                crm_level_name = vipCRMLevelList.get(0).getName();
                for (int i = 0; i < vipCRMLevelList.get(0).getCategories().size(); i++) {
                    try {
                        categories.add(vipCRMLevelList.get(0).getCategories().get(i).clone());
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }

                if (categories != null && categories.size() > 0) {
                    category_id = categories.get(0).getId();
                    days = categories.get(0).getDays();
                }
                // Prices are stored in cents and shown in yuan with two decimals, e.g. 9900 gives
                // "99.00".
                float price = categories.get(0).getReal_price();
                if (price != 0.0f) {
                    price = price / 100;
                }
                tvRenewCardFee.setText(String.format("%1.2f", price));
                //按所选时长计算新的有效期
                String oldDateMaxTime = tvOldEffictDate.getText().toString();
                TimeUtil.getInstance();
                // New expiry is the shown old level date plus the duration's days.
                String effectDate = TimeUtil.getNDaysDate(oldDateMaxTime, categories.get(0).getDays());
                tvNewEffictDate.setText(effectDate);

                for (VipCRMLevelDetail levelCategory : vipCRMLevelList.get(0).getCategories()) {
                    effectList.add(levelCategory.getKind());
                }
                ArrayAdapter effectAdapter = new ArrayAdapter<String>(mContext, R.layout.spinner_down_send_card_vip_dailog, effectList);
                effectAdapter.setDropDownViewResource(R.layout.spinner_down_item_fragment_goods_maintenance);
                effectSpinner.setOnItemSelectedListener(new VipCrmUpgradeDialog.SpinnerLevelListener());
                effectSpinner.setAdapter(effectAdapter);
            }
        }
    }


    /**
     * Pay type spinner selection changes no state; the charge uses typeBean from the grid.
     */
    class SpinnerAggreationListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (typeNameList != null) {
                typeNameList.size();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    /**
     * Callback used without a null check in sendCardOKCRMOK and sendCardOKCRMFail, so it must be
     * set before a request can finish.
     */
    public void setOnclick(Callback callback) {
        this.click = callback;
    }

    public void onSetVipFragmentSelect(OnSelect mSetVipFragmentSelect) {
        this.mSetVipFragmentSelect = mSetVipFragmentSelect;
    }

    /**
     * Layout resource inflated for this dialog.
     */
    @Override
    protected int getViewId() {
        return R.layout.dialog_vip_crm_upgrade;
    }

    @Override
    public void getVipCRMLevelOk() {
        String oldLevelName = VipCrmAmaLevelImpl.getInstance().getVipCrmAmaLevelNameById(mVipUserInfo.getLevel());//旧的会员名称
        for (VipCRMLevel level : vipCrmLevelList) {
            if (!oldLevelName.equals(level.getName())) {
                if (level.getRank() != 0) {
                    vipCRMLevelList.add(level);
                }
            }
        }
        initPaidVipSpinner();
    }

    @Override
    public void getVipCRMLevelFail() {

    }

    @Override
    public void sendCardOKCRMOK(VipUserInfo vipUserInfo, String result) {
        boolean notified = false;
        try {

            float remainNum = Float.parseFloat(tvRenewCardFee.getText().toString());//费用
            String effectStr = tvOldEffictDate.getText().toString();
            if (TextUtils.isEmpty(mPayTypeName)) {
                mPayTypeName = typeBean.getPaymentTypeName();
            }

            PrintUtil.printCrmUpgradeOpen(vipUserInfo, bill_no_crm, remainNum, effectStr, oldLevelName, crm_level_name, days + "", mPayTypeName);//打印小票
            // The register row is stored under bill_no_crm with type "续卡", so it can be read back
            // just below for upload.
            CustomerRegisterImpl.getInstance().insertBean(remainNum, category_id + "", "续卡", mPayTypeName, vipUserInfo.getPhone(), bill_no_crm, crm_level_name, result);//把续卡的基本信息保存到注册信息里面
            ShiftTableImpl.getInstance().changeStateShiftTable(LibConfig.activeShiftTable);//修改班次信息
            //上传到服务器
            final CustomerRegister customerRegister = CustomerRegisterImpl.getInstance().getCustomerRegisterByFid(bill_no_crm);
            if (customerRegister != null) {
                String customerRegisterStr = GsonUtils.getInstance().toJson(customerRegister);
                JSONArray jsonArray = new JSONArray();
                // The stored row is uploaded as a JSON array holding that one object.
                jsonArray.put(new JSONObject(customerRegisterStr));
                mCrmPre.upLoadCrmMessage(jsonArray.toString(), bill_no_crm);
            }
            //发给会员管理的回调
            notified = true;
            click.onCrmRenewOk(vipUserInfo);
            // If the member now in the global session is the same customer, it is flagged as
            // changed so other screens reload it.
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

    @Override
    public void showDataException(String exceptionMsg) {
        mContext.toastShort(exceptionMsg);
    }

    /**
     * Handles effectSpinner; position picks a duration of the current target level and updates
     * fee, category_id, days and new expiry.
     */
    class SpinnerLevelListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            if (null != categories && categories.size() > position) {
                // Same cents-to-yuan rule as elsewhere, e.g. 15000 shows "150.00".
                float price = categories.get(position).getReal_price();
                if (price != 0) {
                    price = price / 100;
                }
                tvRenewCardFee.setText(String.format("%1.2f", price));

                category_id = categories.get(position).getId();
                days = categories.get(position).getDays();

                // New expiry is always counted from the old level date label, not from the
                // previous new date.
                String oldDateMaxTime = tvOldEffictDate.getText().toString();
                TimeUtil.getInstance();
                String effectDate = TimeUtil.getNDaysDate(oldDateMaxTime, categories.get(position).getDays());
                tvNewEffictDate.setText(effectDate);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    /**
     * Handles levelSpinner; a new target level resets categories, the duration list, category_id
     * and days, then fills them from that level.
     */
    class SpinnerEffectListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (null != vipCRMLevelList && vipCRMLevelList.size() > position) {
                categories.clear();
                levelList.clear();
                category_id = 0;
                days = 0;
                // Each duration detail is added through clone; a detail whose clone fails is left
                // out of the list.
                for (VipCRMLevelDetail levelCategory : vipCRMLevelList.get(position).getCategories()) {
                    try {
                        categories.add(levelCategory.clone());
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }
                // The fee and duration default to the level's first option; with no options the
                // fee label keeps its previous value while category_id and days stay 0.
                if (categories != null && categories.size() > 0) {
                    float price = categories.get(0).getReal_price();
                    if (price != 0) {
                        price = price / 100;
                    }
                    tvRenewCardFee.setText(String.format("%1.2f", price));
                    category_id = categories.get(0).getId();
                    days = categories.get(0).getDays();
                    levelList.clear();
                    for (VipCRMLevelDetail category : categories) {
                        levelList.add(category.getKind());
                    }
                    effectSpinner.setSelection(0);
                }
                // effectSpinner gets a new adapter over the new duration names, so its positions
                // again match categories.
                ArrayAdapter effectAdapter = new ArrayAdapter<String>(mContext, R.layout.spinner_down_send_card_vip_dailog, levelList);
                effectAdapter.setDropDownViewResource(R.layout.spinner_down_item_fragment_goods_maintenance);
                effectSpinner.setOnItemSelectedListener(new VipCrmUpgradeDialog.SpinnerLevelListener());
                effectSpinner.setAdapter(effectAdapter);

                // Target rank is set only when the level has durations; the name is always set.
                crm_level = categories.size() > 0 ? "" + vipCRMLevelList.get(position).getRank() : "";
                crm_level_name = vipCRMLevelList.get(position).getName();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    /**
     * Receives the result of a renewal sent from this dialog or from the purchase record dialog it
     * opens.
     */
    public interface Callback {
        /*续卡成功后,返回最新的会员信息*/
        void onCrmRenewOk(VipUserInfo vipUserInfo);

        /**
         * Called when CrmPre reports that the send-card request failed.
         */
        void onCrmRenewFail();
    }

    /*保存选中的值*/
    class SpinnerListener implements AdapterView.OnItemSelectedListener {

        /**
         * Position 0 is the logged-in user added first in initView.
         */
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            saleMan = saleManList.get(position);

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    /**
     * Told when the dialog is closed by cancel or the overlay, not when a renewal finishes.
     */
    public interface OnSelect {
        void mSelect();
    }

    /**
     * Adds a bottom gap of the given pixel size under each pay type cell; initView uses 16, and no
     * other side is changed.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = space;
        }
    }
}
