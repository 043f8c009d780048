/*
 * Walks a cashier through moving a member from an old card to a new one. The old card's printed
 * number is looked up through OldToNewPre, and its details fill the form. The new card, typed in
 * or read from the IC reader, is then looked up through VipSendCardPre. If it passes the state and
 * card-type checks in onFindByCardNum, the conversion JSON is submitted. On success, any old
 * balance is carried over as a deposit on the new card, a receipt is printed, and the new member
 * goes to whichever host fragment opened the dialog; mLoading is shown before each request and
 * dismissed in the result callbacks.
 */
package com.norvador.pos.dialog.vip;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseActivity;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.pos.ui.vip.VipCrmFragment;
import com.norvador.pos.ui.vip.VipFragment;
import com.norvador.pos.ui.vip.old_2_new.OldToNewPre;
import com.norvador.pos.ui.vip.old_2_new.OldToNewView;
import com.norvador.pos.ui.vip.send_card.VipSendCardPre;
import com.norvador.pos.ui.vip.send_card.VipSendCardView;
import com.norvador.pos.utils.PhoneUtil;
import com.norvador.pos.utils.PrintUtil;
import com.norvador.pos.utils.ReadMachineConnectUtil;
import com.norvador.pos.widget.AutoKeyboardView;
import com.norvador.pos.widget.Loading;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.BookResourceImpl;
import com.norvador.poslib.call.impl.PayStyleToCashBankImpl;
import com.norvador.poslib.entity.CardDeposit;
import com.norvador.poslib.entity.CenterData;
import com.norvador.poslib.entity.PayStyleToCashBank;
import com.norvador.poslib.helper.GlobalDataHelper;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.VipCardConfig;
import com.norvador.poslib.model.VipCardTypeBean;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 说明: 会员旧换新
 */
public class VipOldToNewDialog extends AlertDialog implements AutoKeyboardView.OnOkClick, AutoKeyboardView.onCancelClick, AutoKeyboardView.onStartInputClick, VipSendCardView, OldToNewView, View.OnClickListener {
    private Activity mContext;
    private View view;
    private EditText etOldCardNum;
    private EditText etNewCardNum;
    private Spinner spCardType;
    private EditText tvPhone;
    private TextView tvBirthday;
    private TextView tvPoint;
    private TextView tvBalance;
    private TextView tvPresentBalance;
    private ArrayAdapter arrayAdapter;
    /**
     * strCardtypeName holds the spinner labels and list holds the matching card type beans, so a
     * spinner position indexes list directly, except when only the fixed single label is shown.
     */
    private List<String> strCardtypeName = new ArrayList<>();
    private List<VipCardTypeBean> list = new ArrayList<>();
    /**
     * Card type sent as card_type in the conversion JSON; it starts as list's first entry, follows
     * the spinner, and is later replaced by the bean matching the new card's own type.
     */
    private VipCardTypeBean vipCardTypeBean;
    private AutoKeyboardView autoKeyboardView;
    private TextView oldCheckTv;
    private TextView newCheckTv;
    private ImageView oldCheckIv;
    private ImageView newCheckIv;
    private OldToNewPre oldToNewPre;
    private VipSendCardPre vipSendCardPre;
    /**
     * Set by getInformationOk after the old card passes its state check and cleared when the old
     * number is edited; onOkClick refuses to go on while it is null, and getOld2NewJson and
     * old2newOk read it without null checks.
     */
    private VipUserInfo mOldVipInfo;
    /**
     * Filled by onFindByCardNum from the new-card lookup, then replaced by the server's result in
     * old2newOk.
     */
    private VipUserInfo mNewVipInfo;
    /**
     * Filled by onOkClick from the IC reader and rechecked in onFindByCardNum and old2newOk before
     * submitting and before writing the card.
     */
    public CenterData centerData;
    private VipCardConfig vipCardConfig;
    private Loading mLoading;
    private VipCrmFragment vipCrmFragment;
    /**
     * When true, the next onFindByCardNum result is treated as the post-conversion refresh for
     * VipCrmFragment instead of a new-card check.
     */
    public boolean upDataFragmentVipInfo;
    private VipFragment vipFragment;

    /**
     * One constructor per host, so exactly one of vipCrmFragment and vipFragment is set; old2newOk
     * and onStrangeSuccess branch on which one to decide how the new member is delivered.
     */
    public VipOldToNewDialog(VipCrmFragment vipCrmFragment) {
        super(vipCrmFragment.getActivity(), R.style.DialogStyle);
        this.vipCrmFragment = vipCrmFragment;
        this.mContext = vipCrmFragment.getActivity();
    }

    public VipOldToNewDialog(VipFragment vipFragment) {
        super(vipFragment.getActivity(), R.style.DialogStyle);
        this.vipFragment = vipFragment;
        this.mContext = vipFragment.getActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inflated layout is rescaled by the screen width scale before it is set, so the
        // WRAP_CONTENT size below fits the scaled views.
        view = View.inflate(mContext, R.layout.dialog_vip_old_to_new_card, null);
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
        setContentView(view);
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.width = WindowManager.LayoutParams.WRAP_CONTENT;  //设置对话框宽高
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(wl);
        // Back and outside touches do not close the dialog; it closes only through dismiss calls
        // in callbacks, the keyboard's cancel key, or a click on the transparent view.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        getWindow().setDimAmount(0);//将背景窗口透明度设置0
        initView();
        // mLoading is created after initView because it is only used in click and result handlers,
        // which run later.
        mLoading = new Loading(mContext);
    }

    /**
     * Creates both presenters with this dialog as their view, binds the widgets, wires the shared
     * on-screen keyboard to the three inputs, and loads card types for the spinner.
     */
    private void initView() {
        vipSendCardPre = new VipSendCardPre(this);
        oldToNewPre = new OldToNewPre(this);
        findViewById(R.id.view_transparent).setOnClickListener(this);

        etOldCardNum = findViewById(R.id.dialog_vip_old_2_new_num_tv);
        etNewCardNum = findViewById(R.id.dialog_vip_old_2_new_num_tv_right);
        tvPhone = findViewById(R.id.dialog_vip_old_2_new_phone_et);
        tvBirthday = findViewById(R.id.dialog_vip_old_2_new_birthday_et);
        spCardType = findViewById(R.id.dialog_vip_old_2_new_type);
        tvPoint = findViewById(R.id.dialog_vip_old_2_new_strange_num);
        tvBalance = findViewById(R.id.dialog_vip_old_2_new_pay_et);
        tvPresentBalance = findViewById(R.id.dialog_vip_old_2_new_present_pay_et);

        oldCheckTv = findViewById(R.id.old_2_new_num_tv);
        oldCheckTv.setOnClickListener(this);
        newCheckTv = findViewById(R.id.old_2_new_num_tv_right);
        newCheckTv.setOnClickListener(this);

        oldCheckIv = findViewById(R.id.old_2_new_num_iv);
        newCheckIv = findViewById(R.id.old_2_new_num_iv_right);


        autoKeyboardView = findViewById(R.id.auto_keyboard_view);
        vipCardConfig = GlobalDataHelper.getInstance().getVipCardConfig();

        focusChangeListener(etOldCardNum);
        focusChangeListener(etNewCardNum);
        focusChangeListener(tvPhone);

        // In an IC-card branch the new card's number comes from the card reader in onOkClick, so
        // the typed field is locked.
        if (LibConfig.activeIcCardMessage != null && LibConfig.activeIcCardMessage.getBranch_iC()) {
            etNewCardNum.setEnabled(false);
            etNewCardNum.setFocusable(false);
            etNewCardNum.setFocusableInTouchMode(false);
        }

        // Card types load only when the book has this sale resource; otherwise list stays empty
        // and vipCardTypeBean stays null until a new card's type is matched.
        if (BookResourceImpl.getInstance().getBookPosSale(LibConfig.activeShiftTable.getSystemBookCode(), "消费卡类型") != null) {
            list = BookResourceImpl.getInstance().getSendCardVipCardTypeBeanList(LibConfig.activeShiftTable.getSystemBookCode(), "消费卡类型", LibConfig.activeLoginBean.getBranch_num());
            if (list != null && list.size() > 0) {
                vipCardTypeBean = list.get(0);
            }
        }

        // With the config value "-1" the spinner shows one fixed label instead of the type names;
        // position 0 then still maps to list's first entry through SpinnerCardTypeListener.
        if (vipCardConfig.getDelieveNotAllowChangeCardType().equals("-1")) {
            strCardtypeName.add("电子卡");
        } else {
            for (VipCardTypeBean vipCardTypeBean : list) {
                strCardtypeName.add(vipCardTypeBean.getName());
            }
        }

        etOldCardNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Editing the number after a successful check hides the checkmark and brings back
                // the check button; otherwise the button is tinted by whether the field has text.
                if (oldCheckIv.getVisibility() == View.VISIBLE) {
                    mOldVipInfo = null;
                    oldCheckTv.setVisibility(View.VISIBLE);
                    oldCheckIv.setVisibility(View.GONE);
                } else {
                    if (!TextUtils.isEmpty(etOldCardNum.getText().toString())) {
                        oldCheckTv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_round_8_4c9673));
                    } else {
                        oldCheckTv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_round_8_bbbbbb));
                    }
                }
            }
        });
        etNewCardNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same reset for the new card's checkmark, without the tinting.
                if (newCheckIv.getVisibility() == View.VISIBLE) {
                    newCheckTv.setVisibility(View.VISIBLE);
                    newCheckIv.setVisibility(View.GONE);
                }
            }
        });

        initCardTypeSp();
    }


    /**
     * Copies the old member's details into the form. Points are truncated, e.g. "12.7" shows as
     * 12; the balance uses two decimals, e.g. "5" shows as 5.00.
     */
    private void initData() {
        if (mOldVipInfo != null) {
            if (TextUtils.isEmpty(mOldVipInfo.getCard_phone())) {
                tvPhone.setText("");
            } else {
                tvPhone.setText(mOldVipInfo.getCard_phone());
            }
            // An empty birth date, or the fixed value compared here, shows today's date but is
            // cleared on the member, so getOld2NewJson later falls back to the current time.
            if (TextUtils.isEmpty(mOldVipInfo.getCard_user_birth_date()) || "1899-12-30".equals(mOldVipInfo.getCard_user_birth_date())) {
                tvBirthday.setText(TimeUtil.getNowDateString("yyyy-MM-dd"));
                mOldVipInfo.setCard_user_birth_date("");
            } else {
                tvBirthday.setText(mOldVipInfo.getCard_user_birth_date());
            }
            if (TextUtils.isEmpty(mOldVipInfo.getCard_point())) {
                tvPoint.setText("0");
            } else {
                tvPoint.setText("" + (int) Float.parseFloat(mOldVipInfo.getCard_point()));
            }
            if (TextUtils.isEmpty(mOldVipInfo.getCard_balance())) {
                tvBalance.setText("0");
            } else {
                tvBalance.setText(String.format("%1.2f", Float.parseFloat(mOldVipInfo.getCard_balance())));
            }
            tvPresentBalance.setText(String.format("%1.2f", mOldVipInfo.getCard_balance_present_money()));
        }
    }

    /**
     * Every input gets the same listener, which attaches the keyboard to whichever of the three
     * fields fired, on gaining or losing focus alike.
     */
    private View.OnFocusChangeListener focusChangeListener(EditText editText) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (view == tvPhone) {
                    bindFouceEditText(tvPhone);
                } else if (view == etOldCardNum) {
                    bindFouceEditText(etOldCardNum);
                } else if (view == etNewCardNum) {
                    bindFouceEditText(etNewCardNum);
                }
            }
        });
        return null;
    }

    /**
     * Points the shared keyboard at the given field and selects its text so the next key press
     * replaces it.
     */
    private void bindFouceEditText(EditText editText) {
        autoKeyboardView.setOnOkClick(this);
        autoKeyboardView.setOnCancelClick(this);
        autoKeyboardView.setOnStartInputClick(this);
        autoKeyboardView.attachTo(editText);
        editText.selectAll();
    }

    /**
     * Validates the old card and the phone, then starts the new-card lookup; the conversion itself
     * is sent from onFindByCardNum when that lookup returns.
     */
    @Override
    public void onOkClick() {
        if (mOldVipInfo == null) {
            ((BaseActivity) mContext).toastShort("请先检查老会员卡是否存在");
            return;
        }
        String newCardNum = etNewCardNum.getText().toString().trim();

        if (!mOldVipInfo.getCard_state_name().equals("初始化")) {
            ((BaseActivity) mContext).toastShort("老会员卡卡状态非法");
            return;
        }
        if (!PhoneUtil.isPhone(tvPhone.getText().toString())) {
            ((BaseActivity) mContext).toastShort("手机号不合法");
            return;
        }

        // IC path: reads the first card on the reader, requires a printed number and status "1",
        // and looks the card up by that printed number, ignoring the typed field.
        if (LibConfig.activeIcCardMessage != null && LibConfig.activeIcCardMessage.getBranch_iC()) {
            try {
                centerData = ReadMachineConnectUtil.getInstance(mContext).readFirstCard();
            } catch (Exception e) {
                centerData = null;
            }
            if (centerData == null || TextUtils.isEmpty(centerData.getPrint_num())) {
                ((BaseActivity) mContext).toastShort("没有读到卡信息");
                return;
            }
            if (!centerData.getCard_status().equals("1")) {
                ((BaseActivity) mContext).toastShort("此卡不是初始化状态");
                return;
            }
            if (!TextUtils.isEmpty(centerData.getPrint_num())) {
                mLoading.show();
                vipSendCardPre.findVipByPrintNumForOldToNew(centerData.getPrint_num());
            } else {
                ((BaseActivity) mContext).toastShort("该卡表面卡号为空");
            }
            return;
        } else {
            if (TextUtils.isEmpty(newCardNum)) {
                ((BaseActivity) mContext).toastShort("请先输入新卡表面卡号");
                return;
            } else {
                mLoading.show();
                vipSendCardPre.findVipByPrintNumForOldToNew(newCardNum);
            }
        }
    }


    /**
     * Builds the conversion request from the old member, the new card, the selected card type and
     * the active shift and user; mOldVipInfo and vipCardTypeBean must already be set.
     */
    private String getOld2NewJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("branch_num", LibConfig.activeLoginBean.getBranch_num());
            jsonObject.put("enroll_shop", LibConfig.activeBranch.getBranch_num());
            if (mNewVipInfo != null) {
                jsonObject.put("card_user_new_num", mNewVipInfo.getCard_user_num()); //新卡卡号
                jsonObject.put("card_user_new_print_num", mNewVipInfo.getCard_print_num());
                if (TextUtils.isEmpty(mNewVipInfo.getCard_user_birth_date())) {
                    jsonObject.put("birthday", TimeUtil.getNowDateString("yyyy-MM-dd HH:mm:ss"));
                } else {
                    jsonObject.put("birthday", mNewVipInfo.getCard_user_birth_date());
                }
            } else {
                jsonObject.put("birthday", TimeUtil.getNowDateString("yyyy-MM-dd HH:mm:ss"));
            }


            // Because put replaces an existing key, the old member's birthday wins whenever it is
            // present. A ten-character yyyy-MM-dd value is padded to yyyy-MM-dd 00:00:00.
            if (!TextUtils.isEmpty(mOldVipInfo.getCard_user_birth_date())) {
                String birthday = mOldVipInfo.getCard_user_birth_date();
                if (birthday.length() == 10) {
                    birthday += " 00:00:00";
                }
                jsonObject.put("birthday", birthday);
            } else {
                jsonObject.put("birthday", TimeUtil.getNowDateString("yyyy-MM-dd HH:mm:ss"));
            }


            jsonObject.put("card_type", vipCardTypeBean.getNum());
            jsonObject.put("user_phone", tvPhone.getText().toString());
            jsonObject.put("user_name", mOldVipInfo.getCard_user_cust_name());
            jsonObject.put("card_user_num", mOldVipInfo.getCard_user_num());
            jsonObject.put("card_user_temp_point", mOldVipInfo.getCard_point());
            jsonObject.put("replace_card_operator", LibConfig.activeAppUser.getApp_user_name());
            jsonObject.put("operator", LibConfig.activeAppUser.getApp_user_name());
            jsonObject.put("shift_table_bizday", LibConfig.activeShiftTable.getShiftTableBizday());
            jsonObject.put("shift_table_num", LibConfig.activeShiftTable.getShift_table_num());
            jsonObject.put("card_user_address", mOldVipInfo.getCard_user_address());
            jsonObject.put("card_user_cust_sex", mOldVipInfo.getCard_user_cust_sex());
            jsonObject.put("card_user_id_card_type", mOldVipInfo.getCard_user_id_card_type());
            jsonObject.put("card_user_id_card_num", mOldVipInfo.getCard_user_id_card_num());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }


    @Override
    public void onCancelClick() {
        dismiss();
    }

    /**
     * The server accepted the conversion. Records the new member and stores its card type in
     * LibConfig, then either transfers the old balance or finishes right away.
     */
    @Override
    public void old2newOk(VipUserInfo vipUserInfo) {
        mNewVipInfo = vipUserInfo;
        LibConfig.activeVipCardTypeBean = BookResourceImpl.getInstance().getVipCardTypeBean(LibConfig.activeShiftTable.getSystemBookCode(), "消费卡类型", vipUserInfo.getCard_user_type_name());
        // A positive old balance is moved onto the new card as a deposit, and the receipt and
        // hand-off then happen in onStrangeSuccess. Present money at or below zero is sent as 0,
        // e.g. -3.5 becomes "0.00".
        if (!TextUtils.isEmpty(mOldVipInfo.getCard_balance()) && Float.parseFloat(mOldVipInfo.getCard_balance()) > 0) {
            float cardBalance = mOldVipInfo.getCard_balance_present_money();
            if (cardBalance <= 0) {
                cardBalance = 0;
            }
            String stringPresentMoney = String.format("%1.2f", cardBalance);
            vipSendCardPre.strangeCardQuest(getStringStrangeQuest("老会员转卡", "0", vipUserInfo.getCard_user_num(), mOldVipInfo.getCard_balance(), stringPresentMoney));
        } else {
            PrintUtil.printOld2New("", mOldVipInfo, mNewVipInfo);
            mNewVipInfo.setmMegChecked(1);
            // For VipCrmFragment the new card is looked up again with upDataFragmentVipInfo set,
            // so onFindByCardNum delivers it and closes the dialog; with no host fragment set the
            // dialog simply closes.
            if (vipFragment == null) {
                if (vipCrmFragment != null) {
                    upDataFragmentVipInfo = true;
                    vipSendCardPre.findVipByPrintNumForOldToNew(mNewVipInfo.getCard_print_num());
                    mLoading.dismiss();
                } else {
                    mLoading.dismiss();
                    dismiss();
                }
            } else {
                vipFragment.setVipUserInfo(mNewVipInfo);
                mLoading.dismiss();
                dismiss();
            }
        }
        //IC卡门店:写卡;
        if (LibConfig.activeIcCardMessage != null && LibConfig.activeIcCardMessage.getBranch_iC()) {
            // The card write runs after either branch, and only when the card read in onOkClick
            // had status "1".
            if (centerData != null && centerData.getCard_status().equals("1")) {
                ReadMachineConnectUtil.getInstance(mContext).sendCardWrite(vipUserInfo.getCard_user_deadline());
            }
        }
    }

    @Override
    public void old2newFail(String message) {
        ((BaseActivity) mContext).toastShort(message);
        mLoading.dismiss();
    }

    /**
     * Result of the old-card lookup. Only a card in the state compared here is accepted; otherwise
     * the field is cleared and no member is stored.
     */
    @Override
    public void getInformationOk(VipUserInfo vipUserInfo) {
        mLoading.dismiss();
        if (!vipUserInfo.getCard_state_name().equals("初始化")) {
            ((BaseActivity) mContext).toastShort("该卡已转为新卡");
            etOldCardNum.setText("");
            return;
        }
        mOldVipInfo = vipUserInfo;
        initData();
        oldCheckTv.setVisibility(View.GONE);
        oldCheckIv.setVisibility(View.VISIBLE);
    }

    @Override
    public void getInformationFail(String message) {
        ((BaseActivity) mContext).toastShort(message);
        mLoading.dismiss();
    }

    /**
     * These send-card callbacks have no effect in this flow.
     */
    @Override
    public void sendCardOKCRMOK(VipUserInfo item) {

    }

    @Override
    public void sendCardOKCRMFail() {

    }

    @Override
    public void sendCardOK(boolean isStrangeLegalize, VipUserInfo payCredit) {

    }

    @Override
    public void sendCardFailure(String message) {
        ((BaseActivity) mContext).toastShort(message + ",发卡失败");
        mLoading.dismiss();
    }


    /**
     * The balance was moved. The new member's balance is set to the deposited amount, and the old
     * member takes the new type name so the receipt shows both. In the VipCrmFragment branch the
     * dialog is closed later, by onFindByCardNum.
     */
    @Override
    public void onStrangeSuccess(CardDeposit cardDeposit) {
        ((BaseActivity) mContext).toastShort("转卡成功");
        mLoading.dismiss();
        mOldVipInfo.setCard_user_type_name(mNewVipInfo.getCard_user_type_name());
        mNewVipInfo.setmMegChecked(1);
        if (vipFragment == null) {
            if (vipCrmFragment != null) {
                upDataFragmentVipInfo = true;
                vipSendCardPre.findVipByPrintNumForOldToNew(mNewVipInfo.getCard_print_num());
                mNewVipInfo.setCard_balance("" + cardDeposit.getDeposit_money());
                PrintUtil.printOld2New("", mOldVipInfo, mNewVipInfo);
            } else {
                mNewVipInfo.setCard_balance("" + cardDeposit.getDeposit_money());
                PrintUtil.printOld2New("", mOldVipInfo, mNewVipInfo);
                dismiss();
            }
        } else {
            vipFragment.setVipUserInfo(mNewVipInfo);
            mNewVipInfo.setCard_balance("" + cardDeposit.getDeposit_money());
            PrintUtil.printOld2New("", mOldVipInfo, mNewVipInfo);
            dismiss();
        }

    }

    @Override
    public void onStrangeFail() {
        mLoading.dismiss();
    }

    @Override
    public void OnFindListOk(List<VipUserInfo> vipUserInfo) {
        mLoading.dismiss();
    }

    @Override
    public void OnFindFail() {
        mLoading.dismiss();
    }

    @Override
    public void OnFindCrmOk(int position, VipUserInfo vip) {

    }

    @Override
    public void OnFindFailure(String message) {

    }

    /**
     * The adapter is created once over strCardtypeName, so later changes to that list appear once
     * setAdapter runs again, as it does from onFindByCardNum.
     */
    private void initCardTypeSp() {
        if (arrayAdapter == null) {
            arrayAdapter = new ArrayAdapter(mContext, R.layout.spinner_down_send_card_vip_dailog, strCardtypeName);
            arrayAdapter.setDropDownViewResource(R.layout.spinner_down_item_fragment_goods_maintenance);
        }
        spCardType.setOnItemSelectedListener(new SpinnerCardTypeListener());
        spCardType.setAdapter(arrayAdapter);
    }


    @Override
    public Dialog showLoadingDialog() {
        return null;
    }

    @Override
    public void dismissLoadingDialog() {

    }

    /**
     * Maps a spinner position into list; a position past the end of list, such as an empty list,
     * leaves vipCardTypeBean unchanged.
     */
    class SpinnerCardTypeListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (list != null && list.size() > position) {
                vipCardTypeBean = list.get(position);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    @Override
    public void getCrmPosglobleOk() {
    }

    @Override
    public void getCrmPosglobleFail() {
    }

    @Override
    public void getVipCRMByPhoneFail() {
    }

    @Override
    public void getVipCRMByPhoneOk(VipUserInfo info) {
    }

    @Override
    public void getVipCRMByPhoneOk(List<VipUserInfo> vipUserInfos) {
    }

    @Override
    public void getVipCRMLevelFail() {
    }

    @Override
    public void getVipCRMLevelOk() {
    }

    @Override
    public void onCompleteF() {
    }

    @Override
    public void onStartInput() {

    }

    @Override
    public void showLoadingComplete() {

    }

    @Override
    public void onNotFindByCardNum() {

    }

    /**
     * Answers every findVipByPrintNumForOldToNew call, in two modes chosen by
     * upDataFragmentVipInfo. In check mode, reaching the end submits the conversion, whether the
     * lookup came from the OK key or the new-card check button.
     */
    @Override
    public void onFindByCardNum(VipUserInfo vipUserInfo, boolean needInit) {
        mLoading.dismiss();
        if (upDataFragmentVipInfo) {
            // Refresh mode waits 500 ms, then hands the member to VipCrmFragment, clears the flag
            // and closes the dialog.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    vipCrmFragment.setVipUserInfo(vipUserInfo);
                    upDataFragmentVipInfo = false;
                    dismiss();
                }
            }, 500);
        } else {
            // 卡状态只有初始化才能转
            if ("初始化".equals(vipUserInfo.getCard_state_name())) {
                // mNewVipInfo and the checkmark are set before the type checks, so a failing check
                // leaves the card marked as checked but sends nothing.
                mNewVipInfo = vipUserInfo;
                newCheckTv.setVisibility(View.GONE);
                newCheckIv.setVisibility(View.VISIBLE);
                //重新设置新会员类型;
                if (vipUserInfo != null) {
                    // The card's type must have isEnabled "-1" and allow issuing. The branch check
                    // also uses the card's own type.
                    VipCardTypeBean vipCardTypeBean = BookResourceImpl.getInstance().getVipCardTypeBean(LibConfig.activeShiftTable.getSystemBookCode(), "消费卡类型", vipUserInfo.getCard_user_type_name());
                    if (!"-1".equals(vipCardTypeBean.getIsEnabled())) {
                        ((BaseActivity) mContext).toastShort(vipUserInfo.getCard_user_type_name() + "会员卡未启用");
                        return;
                    }
                    if (!vipCardTypeBean.isInitCard()) {
                        ((BaseActivity) mContext).toastShort(vipUserInfo.getCard_user_type_name() + "会员卡不允许在该门店发卡");
                        return;
                    }
                    if (!vipCardTypeBean.isUserBranch(LibConfig.BRANCH_NUM)) {
                        ((BaseActivity) mContext).toastShort(vipUserInfo.getCard_user_type_name() + "会员卡不允许在该门店使用");
                        return;
                    }
                }
                // The spinner is narrowed to the new card's own type and the field is set to the
                // matching bean; if nothing in list matches, the field keeps its previous value.
                strCardtypeName.clear();
                strCardtypeName.add(vipUserInfo.getCard_user_type_name());
                for (VipCardTypeBean bean : list) {
                    if (bean.getName().equals(vipUserInfo.getCard_user_type_name())) {
                        this.vipCardTypeBean = bean;
                        break;
                    }
                }
                initCardTypeSp();
                // IC branches recheck the card read in onOkClick before submitting, while
                // typed-number branches submit directly; both reopen the loading view only if it
                // is hidden.
                if (LibConfig.activeIcCardMessage != null && LibConfig.activeIcCardMessage.getBranch_iC()) {
                    if (centerData == null) {
                        ((BaseActivity) mContext).toastShort("没有读到卡信息");
                        return;
                    }
                    if (!centerData.getCard_status().equals("1")) {
                        ((BaseActivity) mContext).toastShort("此卡不是初始化状态");
                        return;
                    }
                    oldToNewPre.getOld2New(getOld2NewJson());
                    if (!mLoading.isShowing()) {
                        mLoading.show();
                    }
                } else {
                    oldToNewPre.getOld2New(getOld2NewJson());
                    if (!mLoading.isShowing()) {
                        mLoading.show();
                    }
                }
            } else {
                ((BaseActivity) mContext).toastShort("该卡卡状态为【" + vipUserInfo.getCard_state_name() + "】");
            }
        }
    }

    /**
     * The error callbacks only show the message and clear the loading view, leaving the form as it
     * was so the step can be retried.
     */
    @Override
    public void onErrorM(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ((BaseActivity) mContext).toastShort(msg);
        }
        mLoading.dismiss();

    }

    @Override
    public void showNetworkException() {
        mLoading.dismiss();
    }

    @Override
    public void showUnknownException() {
        mLoading.dismiss();
    }

    @Override
    public void showDataException(String msg) {
        mLoading.dismiss();
    }

    /**
     * The two check buttons run the old-card and new-card lookups, whose answers arrive in
     * getInformationOk and onFindByCardNum.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_transparent:
                dismiss();
                break;
            case R.id.old_2_new_num_tv:
                String oldNum = etOldCardNum.getText().toString().trim();
                if (TextUtils.isEmpty(oldNum)) {
                    ((BaseActivity) mContext).toastShort("请输入老会员表面卡号");
                    return;
                }
                oldToNewPre.getMessage(oldNum);
                mLoading.show();

                break;
            case R.id.old_2_new_num_tv_right:
                String newCardNum = etNewCardNum.getText().toString().trim();
                if (TextUtils.isEmpty(newCardNum)) {
                    ((BaseActivity) mContext).toastShort("请输入新卡表面卡号");
                    return;
                }
                if (mOldVipInfo == null) {
                    ((BaseActivity) mContext).toastShort("请先检查老会员卡是否存在");
                    return;
                }
                if (!PhoneUtil.isPhone(tvPhone.getText().toString())) {
                    ((BaseActivity) mContext).toastShort("手机号不合法");
                    return;
                }
                vipSendCardPre.findVipByPrintNumForOldToNew(newCardNum);
                mLoading.show();
                break;
            default:
                break;
        }
    }

    /**
     * 转卡充值请求参数
     */
    private String getStringStrangeQuest(String cardPaymentTypeName, String cardPaymentType, String cad, String balance, String presentBalance) {
        // The deposit moving the old balance has no cash: balance is the principal and
        // presentBalance the bonus, tagged with the given payment type and name.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("branch_num", LibConfig.activeShiftTable.getBranchNum());// 门店号
            jsonObject.put("shift_table_num", LibConfig.activeShiftTable.getShiftTableNum());// 门店班次号
            jsonObject.put("shift_table_bizday", LibConfig.activeShiftTable.getShiftTableBizday());// 门店班次业务日期
            jsonObject.put("card_user_num", cad);// 会员卡号
            jsonObject.put("deposit_cash", "0");// 本次充值现金
            jsonObject.put("deposit_money", balance);// 充值金额(本金)
            jsonObject.put("deposit_present_money", presentBalance);// 充值赠送金额
            jsonObject.put("deposit_operator", LibConfig.activeAppUser.getApp_user_name());// 经办人
            jsonObject.put("deposit_payment_type", cardPaymentType);
            jsonObject.put("deposit_payment_type_name", cardPaymentTypeName);
            jsonObject.put("deposit_operate_phone", mNewVipInfo.getCard_phone());
            String account_bank_num;
            // Only the name "现金" uses the default account bank. Any other name, including the one
            // old2newOk passes, is looked up by name, and null is sent when no match is found.
            if (cardPaymentTypeName.equals("现金")) {
                account_bank_num = RetailPosManager.getInstance().getAccountBank().getAccount_bank_num() + "";
            } else {
                PayStyleToCashBank payStyleToCashBank = PayStyleToCashBankImpl.getInstance().getBeanByName(cardPaymentTypeName);
                account_bank_num = payStyleToCashBank == null ? null : payStyleToCashBank.getAccountBankCode();
            }
            jsonObject.put("account_bank_num", account_bank_num);
            // Each request builds a fresh deposit key from the book, branch, business day and POS
            // machine sequence.
            jsonObject.put("deposit_fid", RetailPosManager.getInstance().createDepositKG(LibConfig.SYSTEM_BOOK, LibConfig.activeLoginBean.getBranch_num(), LibConfig.activeShiftTable.getShiftTableBizday(), "CARD_DEPOSIT", LibConfig.activePosMachine.getPos_machine_sequence()).getKeyGBString());
            jsonObject.put("deposit_settlement_flag", true);
            jsonObject.put("type", LibConfig.POINT_TYPE_GET);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
