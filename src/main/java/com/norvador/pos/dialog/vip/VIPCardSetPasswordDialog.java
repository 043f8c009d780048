/*
 * Lets an operator set a new password for a VIP card, optionally guarded by an SMS verification
 * code. initView reads the global card config and the card's phone number to decide whether to
 * show the code field and send a code through PresmsendPre. Codes are cached per card number in
 * the shared LibConfig.FoundVipUserInfoList, so reopening the dialog sends the same code again.
 * onOkClick validates both password entries and the code, then posts the new password through
 * SetPasswordPre, which answers through onSetOk or onSetFail. On success the cached code is
 * dropped, the dialog closes and the caller receives the MD5 of the new password.
 */
package com.norvador.pos.dialog.vip;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.pos.ui.vip.presmsend.PresmsendPre;
import com.norvador.pos.ui.vip.presmsend.PresmsendView;
import com.norvador.pos.ui.vip.set_pswd.SetPasswordPre;
import com.norvador.pos.ui.vip.set_pswd.SetPasswordView;
import com.norvador.pos.widget.AutoKeyboardView;
import com.norvador.pos.widget.Loading;
import com.norvador.poslib.helper.GlobalDataHelper;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.VipCardConfig;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.Md5;
import com.norvador.poslib.utils.TimeUtil;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * vip设置密码弹窗
 */
public class VIPCardSetPasswordDialog extends AlertDialog implements View.OnClickListener, AutoKeyboardView.OnOkClick, AutoKeyboardView.onCancelClick, AutoKeyboardView.onStartInputClick, SetPasswordView, PresmsendView {
    private Context mContext;
    private VipUserInfo mVipUserInfo;
    private OnClick onClick;
    /**
     * editText1 holds the new password and mReditText its repeat; mOldditText holds the SMS
     * verification code that onOkClick compares with mMessageCode.
     */
    private EditText editText1, mReditText,mOldditText;
    /**
     * Container of the code field; its visibility is the flag that onOkClick and the repeat
     * field's key listener read to tell whether SMS checking is on.
     */
    private LinearLayout linearLayout;
    private AutoKeyboardView autoKeyboardView;
    private SetPasswordPre setPasswordPre;
    private View view;
    private VipCardConfig mVipCardConfig;
    private PresmsendPre mPresmsendPre;
    /**
     * Code sent by SMS for this card; set only in getSendSMSJson and cleared in onSetOk.
     */
    private String mMessageCode;
    /**
     * Progress dialog for presenter requests; dismissLoadingDialog nulls it, so the next
     * showLoadingDialog builds a new one.
     */
    protected Loading mProgressDialog;

    /**
     * The callback is fixed here and used without a null check on the cancel and success paths.
     */
    public VIPCardSetPasswordDialog(Context context, VipUserInfo vipUserInfo, OnClick onClick) {
        super(context, R.style.DialogStyle);
        mContext = context;
        mVipUserInfo = vipUserInfo;
        this.onClick = onClick;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = View.inflate(mContext, R.layout.vip_set_password_dialog, null);
        //根据分辨率重新布局//
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
        setContentView(view);
        // Paired with dismiss, which switches this mode back off.
        BaseApplication.getInstance().mScanHelp.setUseConnectKeyBoard(true);
        initView();
    }

    private void initView() {
        LogToFileUtils.getInstance().write("设置密码弹窗 initView");
        mOldditText = (EditText) findViewById(R.id.vip_input_old_pswd_dialog_edit);
        linearLayout = (LinearLayout) findViewById(R.id.vip_input_old_pswd_dialog_lay);
        editText1 = (EditText) findViewById(R.id.vip_input_pswd_dialog_edit);
        mReditText = (EditText) findViewById(R.id.vip_re_input_pswd_dialog_edit);
        //设置自定键盘
        autoKeyboardView = (AutoKeyboardView) findViewById(R.id.auto_keyboard_view);

        mVipCardConfig = GlobalDataHelper.getInstance().getVipCardConfig();

        // SMS checking is on only when the config exists, its ChangePWNeedSmsCheck value is
        // non-empty and not "0", and the card has a phone number; in every other case the code
        // field is hidden.
        if (mVipCardConfig != null && !TextUtils.isEmpty(mVipCardConfig.getChangePWNeedSmsCheck()) && !mVipCardConfig.getChangePWNeedSmsCheck().equals("0") && !TextUtils.isEmpty(mVipUserInfo.getCard_phone())) {
            linearLayout.setVisibility(View.VISIBLE);
            mPresmsendPre = new PresmsendPre(this);
            // Type 1 makes getSendSMSJson put the code in front of this text and fill in template
            // id "3" and params "1".
            String json = getSendSMSJson(1,"3","1","为您的验证码，请于5分钟内填写。如非本人操作，请忽略本短信。");
            mPresmsendPre.sendSMSQuest(json);  //发送验证码
        } else {
            linearLayout.setVisibility(View.GONE);
            editText1.requestFocus();
            bindFouceEditText(editText1);
        }
        findViewById(R.id.authorization_dialog_close_xx).setOnClickListener(this);
        // Back and outside touches cannot close the dialog, so it closes only through dismiss,
        // which resets the keyboard mode.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        setPasswordPre = new SetPasswordPre(this);

        // Each field gets a listener that moves the shared keyboard to it when its focus changes.
        focusChangeListener(mReditText);
        focusChangeListener(editText1);
        focusChangeListener(mOldditText);

        // Runs in both branches, so the new-password field always starts focused with the keyboard
        // attached, even after a code was requested.
        editText1.requestFocus();
        bindFouceEditText(editText1);

        editText1.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only numpad Enter moves on to the repeat field; plain Enter is not consumed
                // here.
                if (keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER&&event.getAction() == KeyEvent.ACTION_DOWN) {
                    mReditText.requestFocus();
                    return true;
                }
                return false;
            }
        });
        mReditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Without a code field, Enter or numpad Enter on the repeat field submits; with
                // one, numpad Enter moves on to the code field instead.
                if(linearLayout.getVisibility() == View.GONE){
                    if ((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER)&&event.getAction() == KeyEvent.ACTION_DOWN) {
                        onOkClick();
                        return true;
                    }
                }else {
                    if (keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER&&event.getAction() == KeyEvent.ACTION_DOWN) {
                        mOldditText.requestFocus();
                        return true;
                    }
                }
                return false;
            }
        });
        mOldditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter on the code field, the last step, submits.
                if ((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER)&&event.getAction() == KeyEvent.ACTION_DOWN) {
                    onOkClick();
                    return true;
                }
                return false;
            }
        });
    }

    // 获取短信Json
    private String getSendSMSJson(int type, String mouldId,String mouldParams, String content) {
        //复用已为该会员生成的验证码
        if (LibConfig.FoundVipUserInfoList == null) {
            LibConfig.FoundVipUserInfoList = new ArrayList<>();
        }
        // Each list entry is a map keyed by card number; the first entry holding a non-empty code
        // for this card supplies mMessageCode, so a code sent earlier is reused.
        for (int i = 0; i < LibConfig.FoundVipUserInfoList.size(); i++) {
            if (!TextUtils.isEmpty((LibConfig.FoundVipUserInfoList.get(i).get(mVipUserInfo.getCard_user_num())))) {
                mMessageCode = LibConfig.FoundVipUserInfoList.get(i).get(mVipUserInfo.getCard_user_num());
                break;
            }
        }
        if (mMessageCode == null) {
            // nextInt(9000) yields 0 to 8999, and adding 1000 gives a four-digit code from 1000 to
            // 9999; a draw of 0 becomes 1000.
            int random1 = new SecureRandom().nextInt(9000) + 1000;  //生成1000-9999的随机数
            mMessageCode = random1 + "";
            Map<String, String> CardPhoneCode = new HashMap<>();
            CardPhoneCode.put(mVipUserInfo.getCard_user_num(), mMessageCode);
            // Stored as a one-entry map so that later dialogs for this card and onSetOk can find
            // it.
            LibConfig.FoundVipUserInfoList.add(CardPhoneCode);
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("branch_num", LibConfig.activeBranch.getBranch_num());
            jsonObject.put("sms_send_number", mVipUserInfo.getCard_phone());
            // The recipient name falls back to the phone number when the card has no customer
            // name.
            jsonObject.put("sms_send_customer", TextUtils.isEmpty(mVipUserInfo.getCard_user_cust_name()) ? mVipUserInfo.getCard_phone() : mVipUserInfo.getCard_user_cust_name());
            jsonObject.put("sms_send_type", "1");
            // For type 1 the message is the code followed by the content, so code 4821 becomes its
            // first four characters.
            jsonObject.put("sms_send_context",  type == 1 ? mMessageCode + content : content);
            jsonObject.put("sms_send_group", "会员卡");
            jsonObject.put("sms_send_date", TimeUtil.getInstance().dateToString(TimeUtil.getInstance().getNowDate(), "yyyy-MM-dd HH:mm:ss"));
            jsonObject.put("sms_send_operator", LibConfig.activeAppUser.getApp_user_name());
            // Template id and params are sent only for type 1; any other type sends empty strings.
            jsonObject.put("mould_id", type != 1 ? "" : mouldId);
            jsonObject.put("sms_send_mould_params",  type != 1 ? "" :mouldParams);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * The listener ignores the gained/lost flag and reattaches the keyboard to whichever field
     * reports the change; the method itself always returns null.
     */
    private View.OnFocusChangeListener focusChangeListener(EditText editText) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (view == editText1) bindFouceEditText(editText1);
                if (view == mOldditText) bindFouceEditText(mOldditText);
                else if (view == mReditText) bindFouceEditText(mReditText);
            }
        });
        return null;
    }

    /**
     * attachTo points the single keyboard view at the given field, and the OK, cancel and
     * start-input callbacks are set to this dialog again on each call.
     */
    private void bindFouceEditText(EditText editText) {
        autoKeyboardView.attachTo(editText);
        autoKeyboardView.setOnOkClick(this);
        autoKeyboardView.setOnCancelClick(this);
        autoKeyboardView.setOnStartInputClick(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.authorization_dialog_close_xx:
                LogToFileUtils.getInstance().write("VIPCardSetPasswordDialog authorization_dialog_close_xx");
                // The close button goes through onCancelClick, so the caller is told about the
                // cancel before the dialog closes.
                onCancelClick();
                break;
        }
    }

    @Override
    public void onOkClick() {
        LogToFileUtils.getInstance().write("VIPCardSetPasswordDialog onOkClick");
        String pswd = editText1.getText().toString();
        String checkPswd = mReditText.getText().toString();
        String oldPwd = mOldditText.getText().toString();
        // Checks run in order and stop at the first failure: new password, repeat, match, then the
        // code.
        if (TextUtils.isEmpty(pswd)) {
            CustomToast.toastShort("请输入密码");
            return;
        }
        if (TextUtils.isEmpty(checkPswd)) {
            CustomToast.toastShort("请再次输入密码");
            return;
        }
        if (!pswd.equals(checkPswd)) {
            CustomToast.toastShort("两次输入密码不一致");
            return;
        }
        // The code is checked only while its field is visible, which happens only in the SMS
        // branch of initView, after getSendSMSJson has set mMessageCode; the match must be exact,
        // so "4821" against " 4821" fails.
        if(linearLayout.getVisibility() == View.VISIBLE && !mMessageCode.equals(oldPwd)){
            CustomToast.toastShort("验证码不正确，请重新输入");
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("card_user_num", mVipUserInfo.getCard_user_num());
            // The password goes out as typed; only the value handed to the caller in onSetOk is
            // hashed.
            object.put("password", pswd);
            // This request takes the branch from LibConfig.BRANCH_NUM, while the SMS request uses
            // the active branch object.
            object.put("branch_num", LibConfig.BRANCH_NUM);
            object.put("operator", LibConfig.activeAppUser.getApp_user_name());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The dialog stays open until the presenter calls back onSetOk or onSetFail.
        setPasswordPre.setPassword(object.toString());
    }

    @Override
    public void onCancelClick() {
        LogToFileUtils.getInstance().write("VIPCardSetPasswordDialog onCancelClick");
        onClick.onCancel();
        this.dismiss();
    }

    @Override
    public void onStartInput() {

    }

    @Override
    public void dismiss() {
        BaseApplication.getInstance().mScanHelp.setUseConnectKeyBoard(false);
        super.dismiss();
    }

    @Override
    public void onSetOk() {
        // Removes this card's cached code so the next dialog for the card generates a new one; the
        // loop stops at the first match, since removal shifts later indices.
        if (LibConfig.FoundVipUserInfoList == null) {
            LibConfig.FoundVipUserInfoList = new ArrayList<>();
        }
        for (int i = 0; i < LibConfig.FoundVipUserInfoList.size(); i++) {
            if (!TextUtils.isEmpty((LibConfig.FoundVipUserInfoList.get(i).get(mVipUserInfo.getCard_user_num())))) {
                LibConfig.FoundVipUserInfoList.get(i).remove(mVipUserInfo.getCard_user_num());
                LibConfig.FoundVipUserInfoList.remove(i);
                mMessageCode = null;
                break;
            }
        }
        CustomToast.toastShort("设置密码成功");
        this.dismiss();
        // dismiss runs first; the field text is still readable, and its MD5 from Md5.newMd5, the
        // same hashing VIPCardCheckPasswordDialog compares with, is what the caller receives.
        onClick.onSetOk(Md5.newMd5(editText1.getText().toString()));
    }

    @Override
    public void onSetFail() {
        // Failure leaves the dialog open with every field as typed, so the operator can retry.
        CustomToast.toastShort("设置密码失败");
    }

    @Override
    public void showLoadingComplete() {
        dismissLoadingDialog();
    }

    @Override
    public Dialog showLoadingDialog() {
        // A dialog that is already showing is dismissed and shown again, and a missing one is
        // created.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        } else if (mProgressDialog == null) {
            mProgressDialog = new Loading(mContext);
        }
        mProgressDialog.show();
        return mProgressDialog;
    }

    @Override
    public void dismissLoadingDialog() {
        // With no context there is nothing to dismiss, so this returns early.
        if (mContext == null)
            return;
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            // Nulling the reference makes the next showLoadingDialog create a new Loading
            // instance.
            mProgressDialog = null;
        }
    }

    @Override
    public void showNetworkException() {

    }

    @Override
    public void showDataException(String error) {

    }

    @Override
    public void showUnknownException() {

    }

    @Override
    public void onSendSuccess() {

    }

    @Override
    public void onSendFailure() {

    }

    public interface OnClick {
        void onSetOk(String pswd);

        void onCancel();
    }

}
