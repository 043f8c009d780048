/*
 * Registers a new paid member from a POS dialog, but only after a permission check that can either
 * close the dialog or ask another user to authorize first. initView then fills the form: a fixed
 * phone number, name, sex, birthday, paid level and category spinners, a pay type grid and a
 * saleman spinner. When OK is pressed, the fields are checked against the required-field rules in
 * LibConfig.crmPosgloble, and an SMS code is confirmed if that is enabled. getVipCRMByPhoneFail
 * then creates a bill number and sends the register request through CrmPre, either straight away
 * or after an online payment succeeds. The presenter's success callback prints a receipt, stores
 * and uploads a CustomerRegister record, and notifies onSentCardClick. The spinner listeners and
 * the submit and print steps all share category_id, crm_level, crm_level_name,
 * selectPosScaleStyleTypeBean and bill_no_crm.
 */
package com.norvador.pos.dialog.vip;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.adapter.VipPayTypeAdapter;
import com.norvador.pos.base.BaseActivity;
import com.norvador.pos.dialog.BaseDialog;
import com.norvador.pos.dialog.NameSetDialog;
import com.norvador.pos.dialog.ShowPayBarDialog;
import com.norvador.pos.dialog.accredit.AccreditDialog;
import com.norvador.pos.model.PayResultBean;
import com.norvador.pos.request.PayResultRequest;
import com.norvador.pos.ui.vip.crm.CrmPre;
import com.norvador.pos.ui.vip.crm.CrmView;
import com.norvador.pos.ui.vip.presmsend.PresmsendPre;
import com.norvador.pos.ui.vip.presmsend.PresmsendView;
import com.norvador.pos.ui.vip.send_card.VipSendCardPre;
import com.norvador.pos.ui.vip.send_card.VipSendCardView;
import com.norvador.pos.utils.Networks;
import com.norvador.pos.utils.PhoneUtil;
import com.norvador.pos.utils.PrintUtil;
import com.norvador.pos.utils.VipStrangeUtiil;
import com.norvador.pos.widget.AutoKeyboardView;
import com.norvador.pos.widget.MyDatePickerPopWin;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.CustomerRegisterImpl;
import com.norvador.poslib.call.impl.EmployeeImpl;
import com.norvador.poslib.call.impl.KeyGeneratorBizdayImpl;
import com.norvador.poslib.call.impl.PayStyleImpl;
import com.norvador.poslib.call.impl.ShiftTableImpl;
import com.norvador.poslib.call.impl.VipCrmAmaLevelImpl;
import com.norvador.poslib.call.impl.VipCrmLevelImpl;
import com.norvador.poslib.call.impl.VipSendCardImpl;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.entity.AppUser;
import com.norvador.poslib.entity.CardDeposit;
import com.norvador.poslib.entity.CrmPosgloble;
import com.norvador.poslib.entity.CustomerRegister;
import com.norvador.poslib.entity.KeyGeneratorBizday;
import com.norvador.poslib.entity.PosUserProfileV2DTO;
import com.norvador.poslib.entity.VipCRMLevel;
import com.norvador.poslib.entity.VipCRMLevelDetail;
import com.norvador.poslib.entity.VipCrmAmaLevel;
import com.norvador.poslib.helper.GlobalDataHelper;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.PosScaleStyleTypeBean;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.EvtLog;
import com.norvador.poslib.utils.GsonUtils;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.StringUtil;
import com.norvador.poslib.utils.TimeUtil;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the view for VipSendCardPre, CrmPre and PresmsendPre, so it must implement all their
 * callbacks. Only the level-loaded, posgloble-loaded, register success or failure and
 * phone-lookup-failure callbacks do work; the rest are left empty.
 */
public class VipCrmRegisterDialog extends BaseDialog implements View.OnClickListener, AutoKeyboardView.OnOkClick, VipSendCardView, AutoKeyboardView.onCancelClick, AutoKeyboardView.onStartInputClick, CrmView, VipPayTypeAdapter.OnSelectCheckBoxListener, PresmsendView {
    private VipPayTypeAdapter mVipPayTypeAdapter;
    private ImageView birthdayTimePicker;
    private TextView birthdayTextView;
    private RecyclerView recyclerViewPayType;
    /**
     * Copies of the chosen level's categories, in the same order as the entries in levelSpinner.
     * Each real price is divided by 100 and shown with two decimals as the amount to pay.
     */
    private List<VipCRMLevelDetail> categories = new ArrayList<>();
    private AutoKeyboardView autoKeyboardView;
    /**
     * Id of the selected category, sent in the register request and in the CustomerRegister
     * record. It is 0 when the chosen level has no categories.
     */
    private long category_id = 0;
    private CheckBox mCheckMale, mCheckFemale;
    /**
     * Read once when the dialog object is built, before onCreate runs. Later refreshes of the
     * level data do not change this list.
     */
    private List<VipCRMLevel> vipCrmLevelList = VipCrmLevelImpl.getInstance().getVipCrmLevelFeeList();
    /**
     * The levels from vipCrmLevelList whose rank also appears in the AMA level list. Its positions
     * match the effectSpinner entries, and SpinnerEffectListener indexes into it.
     */
    private List<VipCRMLevel> vipCRMLevelList;
    private TextView mEtBirthday;
    private OnSelect mSetVipFragmentSelect;
    /**
     * Empty until a sex box is tapped. check() treats "" as not chosen when SEX is a required
     * profile field.
     */
    private String mSex = "";
    private List<String> typeName;
    private Spinner effectSpinner, levelSpinner;
    private Spinner mSpinnerAggregation;
    /**
     * The code generated in onOkClick. The verification dialog compares the typed code to it
     * locally.
     */
    private String mMessageCode = "";
    /**
     * Set by SpinnerAggreationListener from the aggregation spinner's position.
     */
    private String strPayType;
    private String strPayTypeCode;
    private List<PosScaleStyleTypeBean> posSaleParam;
    /**
     * The pay type whose name goes into the request, the zero-amount check and the receipt. It
     * starts as the first member pay type and is replaced by onSelectCheckBox.
     */
    private PosScaleStyleTypeBean selectPosScaleStyleTypeBean;
    private TextView mTvUserName;
    private TextView mTvInputNumber;
    /**
     * Holds the active user first, then all employee names, so spinner position 0 is the logged-in
     * user.
     */
    private List<String> saleManList = new ArrayList<>();
    private List<String> levelList;
    private VipSendCardPre vipSendCardPre;
    /**
     * Shows the selected category price. Submit and print read this text back and parse it as the
     * amount paid.
     */
    private TextView mEtRemainNum;
    /**
     * Rank of the selected level as a string. A value of "0" sends the request through
     * sendCardQuestCRMV0 instead of sendCardQuestCRM.
     */
    private String crm_level;
    private String crm_level_name;
    private CrmPre crmPre;
    private onSentCardClick cardClick;
    /**
     * bill_no_crm is created again on each submit. The request, receipt, stored record, upload and
     * the delete after a failed payment all use it as their key.
     */
    private String bill_no_crm, strPhone;
    private BaseActivity mContext;
    /**
     * Set only when an online payment succeeds. Until then the receipt falls back to the selected
     * pay type's name.
     */
    private String mPayTypeName = "";
    /**
     * Salesperson name sent with the request. It defaults to the active user and is changed by
     * SpinnerListener.
     */
    private String saleMan;
    private PresmsendPre mPresmsendPre;

    /**
     * The phone passed in is shown in a disabled field, so it cannot be edited in this dialog.
     */
    public VipCrmRegisterDialog(BaseActivity context, String strPhone) {
        super(context);
        this.strPhone = strPhone;
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The permission result decides the flow: 3 closes the dialog, 2 asks for authorization
        // first, and any other value builds the form at once.
        int roleAccredit = RetailPosManager.getInstance().checkUserPermission("发卡", "查询");//查询是否有相关权限
        mPresmsendPre = new PresmsendPre(this);
        if (roleAccredit == 3) {
            mContext.toastLong("您没权限注册会员");
            // A Handler delays the dismiss by 100 ms, so it runs after onCreate has returned
            // rather than inside it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, 100);
        } else if (roleAccredit == 2) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    // The authorization dialog lists LibConfig.appUsers. Committing builds the
                    // form, and cancelling closes this dialog. No views are bound until a commit
                    // happens.
                    new AccreditDialog.Builder()
                            .setContext(mContext)
                            .setmAppUserList(LibConfig.appUsers)
                            .setOperationType("查询")
                            .setPermissions("发卡")
                            .setOnClickLisener(new AccreditDialog.OnSelectAppUserClick() {
                                @Override
                                public void onCommit(AppUser appUser, String operationType, String permissions) {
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
     * Binds every view and wires its listeners, then loads the pay types, levels and salespeople.
     * Nothing that reads the form can run before this.
     */
    private void initView() {
        birthdayTextView = (TextView) findViewById(R.id.dialog_vip_send_card_birthday_tv);
        effectSpinner = (Spinner) findViewById(R.id.dialog_vip_send_card_effect_date_sp);
        levelSpinner = (Spinner) findViewById(R.id.dialog_vip_send_card_level_effect_date_sp);
        mTvUserName = (TextView) findViewById(R.id.dialog_vip_send_card_user_name_et);
        recyclerViewPayType = (RecyclerView) findViewById(R.id.dialog_vip_strange_pay_type_recycle);
        // Pay type choices are laid out in a grid of three columns.
        recyclerViewPayType.setLayoutManager(new GridLayoutManager(mContext, 3));
        mTvUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens a name editor filled with the current name. Commit writes the new name
                // back, and cancel leaves it unchanged.
                final NameSetDialog dialog = new NameSetDialog(mContext, "编辑姓名", mTvUserName.getText().toString());
                dialog.setMessageDialogListener(new NameSetDialog.ResetNickDialogListener() {
                    @Override
                    public void onCommitClick(NameSetDialog dialog, String nickname) {

                        mTvUserName.setText(nickname);
                    }

                    @Override
                    public void onCancelClick(NameSetDialog dialog) {

                    }
                });
                dialog.show();
                // Set after show(), so the name editor can only be closed with its own buttons.
                dialog.setCancelable(false);

            }
        });
        // A tap on the transparent area outside the form is handled by onClick, which notifies the
        // OnSelect callback and closes.
        findViewById(R.id.view_transparent).setOnClickListener(this);
        vipSendCardPre = new VipSendCardPre(this);
        mSpinnerAggregation = (Spinner) findViewById(R.id.dialog_vip_send_card_aggregation);
        mTvInputNumber = (TextView) findViewById(R.id.dialog_vip_send_card_phone_et);
        // The phone is display-only. onOkClick reads it back from this field.
        mTvInputNumber.setEnabled(false);
        mTvInputNumber.setText(strPhone);
        autoKeyboardView = (AutoKeyboardView) findViewById(R.id.auto_keyboard_view);
        // The on-screen keyboard's OK button starts submission through onOkClick, and its cancel
        // button goes to onCancelClick.
        autoKeyboardView.setOnOkClick(this);
        autoKeyboardView.setOnCancelClick(this);
        mEtRemainNum = (TextView) findViewById(R.id.dialog_vip_send_card_strange_after_num_tv);
        mEtBirthday = (TextView) findViewById(R.id.dialog_vip_send_card_birthday_et);
        birthdayTimePicker = (ImageView) findViewById(R.id.dialog_vip_send_card_birthday_iv);
        mCheckMale = (CheckBox) findViewById(R.id.fragment_vip_detail_radiobutton_1);
        mCheckFemale = (CheckBox) findViewById(R.id.fragment_vip_detail_radiobutton_2);
        mCheckMale.setOnClickListener(this);
        mCheckFemale.setOnClickListener(this);
        crmPre = new CrmPre(this);
        initBirthday();

        // Takes the member pay types from the global list and selects the first one, so a pay type
        // is set before any checkbox is tapped.
        posSaleParam = PayStyleImpl.getInstance().getMemberPayTypeList(GlobalDataHelper.getInstance().getAllPosScaleTypeList());
        if (posSaleParam != null && posSaleParam.size() > 0) {
            selectPosScaleStyleTypeBean = posSaleParam.get(0);
        }


        // Each pay type cell gets 16 pixels of bottom spacing.
        recyclerViewPayType.addItemDecoration(new SpacesItemDecoration(16));
        mVipPayTypeAdapter = new VipPayTypeAdapter(posSaleParam, mContext, this);
        recyclerViewPayType.setAdapter(mVipPayTypeAdapter);

        // initSpinner fills the aggregation spinner, and initPaidVipSpinner fills the level
        // spinners and the initial amount.
        initSpinner();
        initPaidVipSpinner();

        // The stored default member pay type code is passed to the adapter so it marks that item
        // as selected.
        String paymentTypeCode = UserDao.getMemberDefaultPayType();
        mVipPayTypeAdapter.selectItem(paymentTypeCode);
        // If the CRM settings are not cached yet, they are fetched behind a loading dialog. Until
        // they arrive, check() enforces only the phone format.
        if (LibConfig.crmPosgloble == null) {
            showLoadingDialog();
            vipSendCardPre.getCrmPosgloble();
        }
        Spinner spinner = (Spinner) findViewById(R.id.dialog_register_vip_saleman);
        List<String> employeeName = EmployeeImpl.getAllEmployeeName();
        // The active user becomes both the default salesperson and the first spinner entry.
        saleMan = LibConfig.activeAppUser.getApp_user_name();
        saleManList.add(LibConfig.activeAppUser.getApp_user_name());
        saleManList.addAll(employeeName);

        ArrayAdapter adapter = new ArrayAdapter<>(mContext, R.layout.spinner_down_item_2, saleManList);
        spinner.setAdapter(adapter);
        adapter.setDropDownViewResource(R.layout.spinner_down_item_2);
        spinner.setOnItemSelectedListener(new SpinnerListener());


    }

    /**
     * Keeps the two sex checkboxes mutually exclusive: 1 selects male and 2 selects female. Other
     * values change nothing.
     */
    private void selectSex(int i) {
        if (i == 1) {
            mSex = "MALE";
            mCheckMale.setChecked(true);
            mCheckFemale.setChecked(false);
        } else if (i == 2) {
            mSex = "FEMALE";
            mCheckMale.setChecked(false);
            mCheckFemale.setChecked(true);
        }
    }

    /**
     * 设置支付方式spinner
     */
    private void initSpinner() {
        // Reloads the member pay types. A null list shows a toast and leaves the aggregation
        // spinner empty, and an empty list also skips the adapter.
        posSaleParam = PayStyleImpl.getInstance().getMemberPayTypeList(GlobalDataHelper.getInstance().getAllPosScaleTypeList());

        if (posSaleParam == null) {
            mContext.toastShort("请先在后台配置支付方式");
            return;
        }
        typeName = new ArrayList<>();
        for (PosScaleStyleTypeBean bean : posSaleParam) {
            typeName.add(bean.getPaymentTypeName());
        }
        if (posSaleParam.size() > 0) {

            ArrayAdapter adapter = new ArrayAdapter<>(mContext, R.layout.spinner_down, typeName);
            mSpinnerAggregation.setAdapter(adapter);
            adapter.setDropDownViewResource(R.layout.spinner_down_item_fragment_goods_maintenance);
            mSpinnerAggregation.setOnItemSelectedListener(new SpinnerAggreationListener());
        }
    }


    /**
     * Registers the callback that runs before the dialog closes through cancel or a tap outside
     * the form.
     */
    public void onSetVipFragmentSelect(OnSelect select) {
        mSetVipFragmentSelect = select;
    }

    /**
     * Builds the paid level spinner from levels whose rank matches an AMA level, then preloads the
     * first level's categories. For example, levels ranked 1, 2 and 3 with AMA ranks 2 and 3 give
     * a spinner showing levels 2 and 3. A level is added once per matching AMA entry.
     */
    private void initPaidVipSpinner() {
        List<String> vipList = new ArrayList<>();
        if (vipCrmLevelList != null && vipCrmLevelList.size() != 0) {
            List<VipCrmAmaLevel> crmAmaLevelList = VipCrmAmaLevelImpl.getInstance().getCrmAmaLevelList();
            vipCRMLevelList = new ArrayList<>();
            for (VipCRMLevel levelBean : vipCrmLevelList) {
                for (VipCrmAmaLevel amaLevelBean : crmAmaLevelList) {
                    if (levelBean.getRank() == amaLevelBean.getRank()) {
                        vipList.add(levelBean.getName());
                        vipCRMLevelList.add(levelBean);
                    }
                }
            }
            ArrayAdapter adapter = new ArrayAdapter<>(mContext, R.layout.spinner_down_send_card_vip_dailog, vipList);
            adapter.setDropDownViewResource(R.layout.spinner_down_item_fragment_goods_maintenance);
            // The listener is set before the adapter. Attaching the adapter lets the spinner
            // report its first selection, and SpinnerEffectListener then rebuilds the categories
            // for position 0.
            effectSpinner.setOnItemSelectedListener(new SpinnerEffectListener());
            effectSpinner.setAdapter(adapter);
            levelList = new ArrayList<>();
            // Only when the first level has categories are the rank, name, categories and category
            // spinner set up here. Otherwise the amount shows 0.00.
            if (vipCRMLevelList.size() > 0 && vipCRMLevelList.get(0).getCategories() != null
                    && vipCRMLevelList.get(0).getCategories().size() > 0) {
                crm_level = vipCRMLevelList.get(0).getRank() + "";
                crm_level_name = vipCRMLevelList.get(0).getName();
                for (int i = 0; i < vipCRMLevelList.get(0).getCategories().size(); i++) {
                    try {
                        // Clones of the cached details are stored, not the cached objects
                        // themselves.
                        categories.add(vipCRMLevelList.get(0).getCategories().get(i).clone());
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }
                if (categories != null && categories.size() > 0) {
                    category_id = categories.get(0).getId();
                }
                // For example, a real price of 1250 becomes 12.5 and is shown as "12.50".
                float fRemainNum = categories.get(0).getReal_price() / 100F;
                mEtRemainNum.setText(String.format("%1.2f", fRemainNum));

                for (VipCRMLevelDetail detail : vipCRMLevelList.get(0).getCategories()) {
                    levelList.add(detail.getKind());
                }
                ArrayAdapter levelAdapter = new ArrayAdapter<>(mContext, R.layout.spinner_down_send_card_vip_dailog, levelList);
                levelAdapter.setDropDownViewResource(R.layout.spinner_down_item_fragment_goods_maintenance);
                levelSpinner.setOnItemSelectedListener(new SpinnerLevelListener());
                levelSpinner.setAdapter(levelAdapter);
            } else {
                mEtRemainNum.setText("0.00");
            }

        }
    }

    @Override
    public void getVipCRMByPhoneOk(VipUserInfo vipUserInfo) {

    }

    @Override
    public void getVipCRMByPhoneOk(List<VipUserInfo> list) {

    }

    @Override
    public void getVipCRMLevelOk() {
        // Rebuilds the level spinners once the presenter reports that the level data has loaded.
        initPaidVipSpinner();
    }


    @Override
    public void getCrmPosglobleOk() {
        // The loading dialog from initView is closed whether the settings fetch succeeds or fails.
        showLoadingComplete();
    }

    @Override
    public void getCrmPosglobleFail() {
        showLoadingComplete();
    }

    @Override
    public void sendCardOK(boolean isNewMember, VipUserInfo vipUserInfo) {

    }

    @Override
    public void sendCardFailure(String s) {

    }

    @Override
    public void onCompleteF() {

    }

    /**
     * Runs after the server accepts the registration. It logs the member, prints the receipt,
     * updates the shift table, stores a CustomerRegister row keyed by bill_no_crm, reads that row
     * back and uploads it as a one-element JSON array, then notifies cardClick. Any exception is
     * only logged, so the steps after it are skipped, but the callback still runs. This path does not
     * close the dialog.
     */
    @Override
    public void sendCardOKCRMOK(VipUserInfo vipUserInfo, String remark) {
        try {
            LogToFileUtils.getInstance().write("会员注册成功:" + GsonUtils.getInstance().toJson(vipUserInfo));
            String cardRecharge = mEtRemainNum.getText().toString().trim();
            // The amount is parsed from the displayed price text, for example "12.50" becomes
            // 12.5.
            float fPayMoney = Float.parseFloat(cardRecharge);
            // After an online payment the actual pay type name is used; otherwise the selected pay
            // type's name.
            String payTypeName = TextUtils.isEmpty(mPayTypeName) ? selectPosScaleStyleTypeBean.getPaymentTypeName() : mPayTypeName;
            PrintUtil.printCrmRegisterOpen(vipUserInfo, bill_no_crm, fPayMoney, crm_level_name, payTypeName);
            ShiftTableImpl.getInstance().changeStateShiftTable(LibConfig.activeShiftTable);

            // 发卡成功之后 上传数据
            CustomerRegisterImpl.getInstance().insertBean(fPayMoney, String.valueOf(category_id), "发卡", payTypeName, vipUserInfo.getPhone(), bill_no_crm, crm_level_name, remark);

            // The stored row is re-read by bill number so that the upload carries exactly what was
            // saved. If no row is found, nothing is uploaded.
            CustomerRegister customerRegisterByFid = CustomerRegisterImpl.getInstance().getCustomerRegisterByFid(bill_no_crm);
            if (customerRegisterByFid != null) {
                String customerRegister = GsonUtils.getInstance().toJson(customerRegisterByFid);
                JSONArray jsonArray = new JSONArray();
                JSONObject jsonObject = new JSONObject(customerRegister);
                jsonArray.put(jsonObject);
                vipSendCardPre.upLoadCrmMessage(jsonArray.toString(), bill_no_crm);
            }

        } catch (Exception e) {
            LogToFileUtils.getInstance().write("付费会员注册成功后发生异常:" + e.getMessage());

        } finally {
            if (cardClick != null) {
                cardClick.onSendCrmOK(vipUserInfo);
            }
        }

    }

    @Override
    public void sendCardOKCRMFail() {
        if (cardClick != null) {
            cardClick.onSendCrmFailure();
        }
        dismiss();
    }


    @Override
    public void onStrangeSuccess(CardDeposit cardDeposit) {

    }

    @Override
    public void onStrangeFail() {

    }

    @Override
    public void onSendSuccess() {

    }

    @Override
    public void onSendFailure() {

    }

    @Override
    public void getVipCRMLevelFail() {

    }

    @Override
    public void OnFindCrmOk(int i, VipUserInfo info) {

    }

    @Override
    public void OnFindFail() {

    }

    @Override
    public void OnFindFailure(String s) {

    }

    @Override
    public void OnFindListOk(List<VipUserInfo> list) {

    }

    @Override
    public void onErrorM(String s) {

    }

    @Override
    public void onFindByCardNum(VipUserInfo info, boolean isIcCard) {

    }

    @Override
    public void onNotFindByCardNum() {

    }

    @Override
    public void sendCardOKCRMOK(VipUserInfo info) {

    }

    @Override
    protected int getViewId() {
        // Layout used by the dialog.
        return R.layout.dialog_vip_send_crm;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_vip_detail_radiobutton_1:
                selectSex(1);
                break;
            case R.id.fragment_vip_detail_radiobutton_2:
                selectSex(2);
                break;
            case R.id.dialog_vip_send_card_back_iv:
                dismiss();
                break;
            // A tap outside the form counts as a cancel: the OnSelect callback runs, then the
            // dialog closes.
            case R.id.view_transparent://其他区域点击事件
                if (mSetVipFragmentSelect != null) {
                    mSetVipFragmentSelect.mSelect();
                }
                dismiss();
                break;
        }

    }

    public interface OnSelect {
        void mSelect();
    }

    /**
     * Both the birthday icon and the birthday text open the same date picker. It ranges from 1920
     * to the current year, taken as the first four characters of today's yyyy-MM-dd string, starts
     * on today and writes the picked text into mEtBirthday.
     */
    private void initBirthday() {
        String date = TimeUtil.getInstance().dateToString(TimeUtil.getInstance().getNowDate(), "yyyy-MM-dd");
        String maxYear = date.substring(0, 4);
        birthdayTimePicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyDatePickerPopWin build = new MyDatePickerPopWin.Builder(mContext, new MyDatePickerPopWin.OnDatePickedListener() {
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
                        .maxYear(Integer.parseInt(maxYear)) // max year in loop
                        .dateChose(date) // date chose when init popwindow
                        .build();
                // The picker is a fixed 600 by 260 pop-up anchored to birthdayTextView.
                build.setWidth(600);
                build.setHeight(260);
                build.showPopWin(mContext, birthdayTextView);
            }
        });
        mEtBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyDatePickerPopWin build = new MyDatePickerPopWin.Builder(mContext, new MyDatePickerPopWin.OnDatePickedListener() {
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
                        .maxYear(Integer.parseInt(maxYear)) // max year in loop
                        .dateChose(date) // date chose when init popwindow
                        .build();
                build.setWidth(600);
                build.setHeight(260);
                build.showPopWin(mContext, birthdayTextView);
            }
        });

    }

    /**
     * Adds only a bottom offset to every item. The other sides stay at zero.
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


    class SpinnerListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // saleManList and the spinner share one list, so the position maps straight to a name.
            saleMan = saleManList.get(position);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    /**
     * Handles the category spinner: it shows the chosen category's price and sets category_id.
     * Positions past the end of categories are ignored.
     */
    class SpinnerLevelListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (categories != null && categories.size() > position) {
                float fRemainNum = categories.get(position).getReal_price() / 100F;
                mEtRemainNum.setText(String.format("%1.2f", fRemainNum));
                category_id = categories.get(position).getId();
            }

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    /**
     * Handles the level spinner. It clears the categories and resets category_id to 0, clones the
     * chosen level's categories, and shows the first one's price and id or 0.00 if there are none.
     * It then gives levelSpinner a new adapter and listener and sets crm_level and crm_level_name
     * to the chosen level.
     */
    class SpinnerEffectListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (vipCRMLevelList != null && vipCRMLevelList.size() > position) {
                categories.clear();
                levelList.clear();
                category_id = 0;
                if (vipCRMLevelList.get(position).getCategories() != null) {
                    for (VipCRMLevelDetail detail : vipCRMLevelList.get(position).getCategories()) {
                        try {
                            categories.add(detail.clone());
                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (categories != null && categories.size() > 0) {
                    float fRemainNum = categories.get(0).getReal_price() / 100F;
                    mEtRemainNum.setText(String.format("%1.2f", fRemainNum));
                    category_id = categories.get(0).getId();
                    // levelList is also the list behind the level adapter created below, so it is
                    // refilled before that adapter is attached.
                    levelList.clear();
                    for (VipCRMLevelDetail detail : categories) {
                        levelList.add(detail.getKind());
                    }
                    levelSpinner.setSelection(0);
                } else {
                    category_id = 0;
                    mEtRemainNum.setText("0.00");
                }
                ArrayAdapter adapterLevel = new ArrayAdapter<>(mContext, R.layout.spinner_down_send_card_vip_dailog, levelList);
                adapterLevel.setDropDownViewResource(R.layout.spinner_down_item_fragment_goods_maintenance);
                levelSpinner.setOnItemSelectedListener(new SpinnerLevelListener());
                levelSpinner.setAdapter(adapterLevel);
                // The rank and name are set even when the level has no categories, so the request
                // still carries the chosen level.
                crm_level = vipCRMLevelList.get(position).getRank() + "";
                crm_level_name = vipCRMLevelList.get(position).getName();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    /**
     * Records the name and code of the pay type chosen in the aggregation spinner and logs them.
     */
    class SpinnerAggreationListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (posSaleParam != null && posSaleParam.size() > position) {
                strPayType = posSaleParam.get(position).getPaymentTypeName();
                strPayTypeCode = posSaleParam.get(position).getPaymentTypeCode();
            }
            EvtLog.d("posSaleParam:= " + strPayType + "   := " + strPayTypeCode);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }


    @Override
    public void onSelectCheckBox(PosScaleStyleTypeBean posScaleStyleTypeBean) {
        // Changes the pay type used by the zero-amount check, the register request and the receipt
        // fallback.
        selectPosScaleStyleTypeBean = posScaleStyleTypeBean;
    }

    /**
     * Returns false after showing a toast on the first failed rule. A non-empty phone must pass
     * PhoneUtil.isPhone, and an empty phone is rejected only when PHONE is a required profile.
     * Sex, name and birthday are required only when their profiles say so, and these rules apply
     * only after LibConfig.crmPosgloble has loaded.
     */
    private boolean check(String phone) {
        if (!TextUtils.isEmpty(phone) && !PhoneUtil.isPhone(phone)) {
            mContext.toastShort("请输入正确手机号");
            return false;
        }
        if (LibConfig.crmPosgloble != null) {
            if (checkDeliver(LibConfig.crmPosgloble, "PHONE")) {
                if (phone.equals("")) {
                    mContext.toastShort("请输入正确手机号");
                    return false;
                }
            }
            if (checkDeliver(LibConfig.crmPosgloble, "SEX")) {
                if (mSex.equals("")) {
                    mContext.toastShort("请选择性别！");
                    return false;
                }
            }
            if (checkDeliver(LibConfig.crmPosgloble, "NAME")) {
                if (mTvUserName.getText().toString().equals("")) {
                    mContext.toastShort("请录入名称！");
                    return false;
                }
            }
            if (checkDeliver(LibConfig.crmPosgloble, "BIRTHDAY")) {
                if (mEtBirthday.getText().toString().equals("")) {
                    mContext.toastShort("请选择生日！");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Looks up a profile by exact name, and the first match's required flag decides. A missing
     * profile list or name counts as not required.
     */
    private boolean checkDeliver(CrmPosgloble crmPosgloble, String name) {
        if (crmPosgloble.getUser_profiles() == null) {
            return false;
        }
        for (PosUserProfileV2DTO dto : crmPosgloble.getUser_profiles()) {
            if (dto.getName().equals(name)) {
                return dto.getRequired();
            }
        }
        return false;
    }

    public void setCardClick(onSentCardClick cardClick) {
        this.cardClick = cardClick;
    }


    /**
     * Submits in order: field checks, then a network check, then either an SMS code round trip or
     * a direct call to getVipCRMByPhoneFail as the submit step.
     */
    @Override
    public void onOkClick() {
        String phone = mTvInputNumber.getText().toString().trim();
        if (!check(phone)) {//判断所有内容信息是否存在
            return;
        }
        if (!Networks.isNetworkConnected(mContext)) {
            mContext.toastShort(mContext.getResources().getString(R.string.net_check));
            return;
        }
        if (LibConfig.vipCardConfig != null && LibConfig.vipCardConfig.getCardRegisterEnableSmsCheck()) {//判断是否启用短信验证
            // 四位验证码 1000-9999
            int i = new SecureRandom().nextInt(9000) + 1000;
            mMessageCode = i + "";
            String smsContent = mMessageCode + "为您的验证码，请于5分钟内填写。如非本人操作，请忽略本短信。";
            String sendVerificationSMSJson = VipStrangeUtiil.getInstance().getSendVerificationSMSJson(smsContent, phone, mTvUserName.getText().toString().trim());
            // The code entry dialog opens before the SMS request is sent. The typed code is
            // checked against mMessageCode locally, not by the server.
            checkVerificationCodeDialog();
            mPresmsendPre.sendSMSQuest(sendVerificationSMSJson);
        } else {
            getVipCRMByPhoneFail();
        }


    }

    /**
     * A wrong code shows a toast and keeps the dialog open for another try. A matching code starts
     * submission and then closes the dialog. Cancel closes it without submitting.
     */
    private void checkVerificationCodeDialog() {
        final VipMessageCheckDialog vipMessageCheckDialog = new VipMessageCheckDialog(mContext, "验证码输入");
        vipMessageCheckDialog.show();
        vipMessageCheckDialog.setOnCallBack(new VipMessageCheckDialog.onCallBack() {
            @Override
            public void onCancel() {
                vipMessageCheckDialog.dismiss();
            }

            @Override
            public void onCommit(String code) {
                if (!code.equals(mMessageCode)) {//判断验证码是否相等
                    mContext.toastShort("验证码不对，请重新输入");
                    return;
                }
                getVipCRMByPhoneFail();
                vipMessageCheckDialog.dismiss();
            }

        });
    }

    @Override
    public void onStartInput() {

    }

    @Override
    public void onCancelClick() {
        if (mSetVipFragmentSelect != null) {
            mSetVipFragmentSelect.mSelect();
        }
        dismiss();
    }

    public interface onSentCardClick {

        void onSendCrmOK(VipUserInfo vipUserInfo);

        void onSendCrmFailure();
    }

    /**
     * Used as the submit step, both directly from onOkClick and after the SMS code matches. It
     * reads the form, creates a new bill number and builds the register request. It then sends the
     * request now, or only after an online payment succeeds.
     */
    @Override
    public void getVipCRMByPhoneFail() {


        String strPhone = mTvInputNumber.getText().toString().trim();
        String cardRecharge = mEtRemainNum.getText().toString().trim();
        // An empty amount is treated as "0.00" so it can still be parsed.
        if (TextUtils.isEmpty(cardRecharge)) {
            cardRecharge = "0.00";
        }
        // A zero amount paid by 银联卡 is refused before any bill number is created.
        if (Float.parseFloat(cardRecharge) == 0 && "银联卡".equals(selectPosScaleStyleTypeBean.getPaymentTypeName())) {
            CustomToast.toastShort("银联卡不支持0元支付");
            return;
        }

        String birthday = mEtBirthday.getText().toString();
        // Each call creates a new bill number from the system book, branch, shift business day,
        // the S_SEND_CARD_CRM type and the POS sequence. A retry therefore never reuses an earlier
        // number.
        KeyGeneratorBizday keyGeneratorBizday = KeyGeneratorBizdayImpl.getInstance().createSendCardCRM(LibConfig.SYSTEM_BOOK
                , LibConfig.activeLoginBean.getBranch_num(),
                LibConfig.activeShiftTable.getShiftTableBizday(),
                "S_SEND_CARD_CRM",
                LibConfig.activePosMachine.getPos_machine_sequence());
        bill_no_crm = keyGeneratorBizday.getKeyGBString();
        String mName = mTvUserName.getText().toString();
        String requestSendCardCRM = VipSendCardImpl.getInstance().createRequestSendCardCRMByRegister(bill_no_crm, strPhone,
                category_id, cardRecharge, selectPosScaleStyleTypeBean.getPaymentTypeName(), crm_level, birthday,
                crm_level_name, mName, mSex, "", saleMan, true);
        LogToFileUtils.getInstance().write("VipCrmRegisterDialog sendCardCRM:" + requestSendCardCRM);
        // The amount is copied into an effectively final local so the payment callback can use it.
        String finalStrRemainNum = cardRecharge;

        // An online payment opens a payment dialog first. The register request is sent only from
        // its success callback, with the real pay type and the order number.
        if (selectPosScaleStyleTypeBean.getPaymentTypeName().equals("在线支付")) {
            if ("0".equals(crm_level) || Float.parseFloat(cardRecharge) == 0) {
                mContext.toastShort("在线支付金额必须大于0");
                return;
            }
            List<PayResultRequest.Items> items_1 = new ArrayList<>();
            PayResultRequest.Items items = new PayResultRequest.Items();
            items.setAmount(1);
            items.setItem_id("_STRANGE_PAY");
            items.setItem_name("储值支付");
            // The amount is turned into an integer of hundredths for the payment item, for example
            // "12.50" becomes 1250 for both money and price.
            int realMoney = Math.round(Float.parseFloat(cardRecharge) * 100);
            items.setMoney(realMoney);
            items.setPrice(realMoney);
            items_1.add(items);
            final ShowPayBarDialog dialog = new ShowPayBarDialog(mContext, keyGeneratorBizday, Float.parseFloat(cardRecharge), items_1, "会员" + strPhone + "=>注册", "全渠道会员");
            dialog.show();
            dialog.setOnPayResultListener(new ShowPayBarDialog.PayResultListener() {
                @Override
                public void onPayResultSuccess(PayResultBean payResultBean) {
                    // The request is rebuilt using the actual pay type and the payment order
                    // number, then sent with that order number.
                    mPayTypeName = StringUtil.getFinalPayName(payResultBean.getPay_type());
                    String mName = mTvUserName.getText().toString();
                    String upLoadJson = VipSendCardImpl.getInstance().createRequestSendCardCRMByRegister(bill_no_crm, strPhone,
                            category_id, finalStrRemainNum, mPayTypeName, crm_level, birthday,
                            crm_level_name, mName, mSex, payResultBean.getOrder_no(), saleMan, true);
                    crmPre.sendCardQuestCRM(upLoadJson, payResultBean.getOrder_no());
                }

                @Override
                public void onPayResultFailure() {
                    CustomToast.toastShort("支付失败，请重新支付");
                    // After a failed, unknown or cancelled payment, any CustomerRegister row
                    // stored under this bill number is deleted.
                    CustomerRegisterImpl.getInstance().deleteCustomRegisterByBillNo(bill_no_crm);
                }

                @Override
                public void onPayUnknown() {
                    CustomToast.toastShort(mContext.getString(R.string.current_pay_status_unknown));
                    CustomerRegisterImpl.getInstance().deleteCustomRegisterByBillNo(bill_no_crm);
                }

                @Override
                public void onCancelPay() {
                    CustomerRegisterImpl.getInstance().deleteCustomRegisterByBillNo(bill_no_crm);
                }
            });
        } else {
            // Without online payment the first request is sent with no order number: rank "0" uses
            // sendCardQuestCRMV0, and every other rank uses sendCardQuestCRM.
            if ("0".equals(crm_level)) {
                crmPre.sendCardQuestCRMV0(requestSendCardCRM, "");
            } else {
                crmPre.sendCardQuestCRM(requestSendCardCRM, "");
            }
        }


    }
}
