/*
 * Collects a member lookup value in a single shared dialog and turns it into a phone, card-number
 * or pay-code query. The value can be typed on the embedded AutoKeyboardView, delivered by the
 * scanner listener, or read from an IC card. show rebuilds the spinner's choices from type and the
 * VipCardConfig flags, and the chosen entry decides which InputVipDialogPre, GetWXOpenIdPre or
 * ICCardPre call onOkClick makes. Those presenters receive this dialog as their view, and the
 * found, failure and CRM callbacks turn each outcome into a FindVip call whose type and boolean
 * depend on the current type. A list result is kept so that the next OK returns the chosen or
 * first entry instead of querying again.
 */
package com.norvador.pos.vip.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.adapter.VipFoundListAdapter;
import com.norvador.pos.base.BaseActivity;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.pos.databinding.DialogAddVipNewBinding;
import com.norvador.pos.note.CheckAddVipNotFound;
import com.norvador.pos.note.CheckNet;
import com.norvador.pos.utils.MyUtils;
import com.norvador.pos.utils.PhoneUtil;
import com.norvador.pos.utils.ScanResultListener;
import com.norvador.pos.vip.pre.findCard.InputVipDialogPre;
import com.norvador.pos.vip.pre.findCard.InputVipDialogView;
import com.norvador.pos.vip.pre.get_wx_openid.GetWXOpenIdPre;
import com.norvador.pos.vip.pre.get_wx_openid.GetWXOpenIdView;
import com.norvador.pos.vip.pre.ic_card.ICCardPre;
import com.norvador.pos.vip.pre.ic_card.ICCardView;
import com.norvador.pos.widget.AutoKeyboardView;
import com.norvador.poslib.call.impl.BookResourceImpl;
import com.norvador.poslib.call.impl.VipSendCardImpl;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.VipCardConfig;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.utils.CustomToast;

import java.util.ArrayList;
import java.util.List;

public class InputVipDialog extends AlertDialog implements AutoKeyboardView.OnOkClick, AutoKeyboardView.onCancelClick, AutoKeyboardView.onStartInputClick, InputVipDialogView, VipFoundListAdapter.OnSelectVipCardListener, View.OnClickListener, ScanResultListener, GetWXOpenIdView, ICCardView {
    /**
     * Read once in initData, and every presenter is built with this value, so an existing instance
     * keeps the CRM setting it saw when first created.
     */
    private boolean isCRM = false;
    private DialogAddVipNewBinding mViewBinding;
    private Context mContext;
    private VipFoundListAdapter adapter;
    /**
     * Holds the latest list result; while it is non-empty, onOkClick confirms a selection instead
     * of searching. onFindListOk replaces it by reference and clearVipData empties it.
     */
    private List<VipUserInfo> vipUserList = new ArrayList<>();
    ArrayAdapter arrayAdapter;
    /**
     * Labels backing the spinner; the spinner position indexes this list directly, and onOkClick
     * maps the label text back to a lookup mode.
     */
    private List<String> stringList = new ArrayList<>();
    /**
     * Entry tapped in the result list; null makes onOkClick fall back to the first list entry.
     */
    private VipUserInfo mVipUserInfo;
    private FindVip mFindVip;

    /**
     * Only release clears this, so until then getInstance keeps returning the dialog built with
     * the first Context.
     */
    private static InputVipDialog mInputVipDialog;
    public InputVipDialogPre mPresent;
    private String stringFindByNum;
    private GetWXOpenIdPre mGetWXOpenIdPre;
    /**
     * Set by the caller before show; decides which labels setStringList offers and what each
     * result callback passes to FindVip.
     */
    private int type;
    private ICCardPre mICCardPre;
    private VipCardConfig mVipCardConfig;

    protected InputVipDialog(Context context) {
        super(context, R.style.DialogStyle);
        mContext = context;
    }

    /**
     * Double-checked creation under the class lock; the context argument matters only on the call
     * that builds the instance.
     */
    public static InputVipDialog getInstance(Context context) {
        if (mInputVipDialog == null) {
            synchronized (InputVipDialog.class) {
                if (mInputVipDialog == null) {
                    mInputVipDialog = new InputVipDialog(context);
                }
            }
        }
        return mInputVipDialog;
    }

    @Override
    public void dismiss() {
        // Hides the window and then empties the result list and selection, so a reopened dialog
        // starts in search mode rather than confirming an old match.
        if (mInputVipDialog != null) {
            super.dismiss();
            clearVipData();
        }
    }

    /**
     * Dropping the static reference makes the next getInstance build a new dialog with a fresh
     * Context, which runs onCreate again.
     */
    public void release() {
        if (mInputVipDialog != null) {
            clearVipData();
            mInputVipDialog.dismiss();
            mInputVipDialog = null;
        }
    }

    public InputVipDialog setType(int type) {
        this.type = type;
        return this;
    }

    /**
     * Last trimmed text submitted by onOkClick while no list was shown; show resets it to null.
     */
    public String getStringFindByNum() {
        return stringFindByNum;
    }


    //重写布局
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initData must run before initPre because the presenters take isCRM, and initView creates
        // arrayAdapter, which show relies on.
        super.onCreate(savedInstanceState);
        mViewBinding = DialogAddVipNewBinding.inflate(getLayoutInflater());
        FrameLayout root = mViewBinding.getRoot();
        RelayoutViewTool.relayoutViewWithScale(root, BaseApplication.mScreenWidthScale);
        setContentView(root);
        // Not cancelable, so the back key doesn't close it; the keyboard's cancel callback is the
        // closing path.
        setCancelable(false);
        initData();
        initPre();
        initView();
    }

    private void initData() {
        // Card config for the active branch's book code; setStringList reads its "-1" flags on
        // every show.
        this.mVipCardConfig = VipSendCardImpl.getInstance().getVipCardConfig(LibConfig.activeBranch.getSystem_book_code());
        // Registers for scanner results, which arrive in doScanResult.
        BaseApplication.getInstance().mScanHelp.registerScanListener(this);
        isCRM = BookResourceImpl.getInstance().isOpenCrm();
    }

    private void initPre() {
        mPresent = new InputVipDialogPre(this, isCRM);
        mGetWXOpenIdPre = new GetWXOpenIdPre(this, isCRM);
        mICCardPre = new ICCardPre(this, isCRM);
    }

    private void initView() {
        setWindow();
        mViewBinding.dialogAddVipIvClear.setOnClickListener(this);
        initRecyclerView();
        initSpinner();
        initEdit();
    }

    private void initRecyclerView() {
        mViewBinding.dialogAddVipRecycle.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new VipFoundListAdapter(mContext);
        mViewBinding.dialogAddVipRecycle.setAdapter(adapter);
        adapter.onSelectListener(this);

    }

    private void initSpinner() {
        // The adapter wraps stringList itself, so setStringList changes the list in place and show
        // only has to notify.
        arrayAdapter = new ArrayAdapter<String>(mContext, R.layout.spinner_down_add_vip_dailog, stringList);
        mViewBinding.dialogAddVipSpinner.setAdapter(arrayAdapter);
        mViewBinding.dialogAddVipSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int index, long id) {
                setHintText(stringList.get(index));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Types 1 and 3 get one fixed label; every other type builds the list from config flags and
     * always ends with 付款码. For type 4 with hand entry allowed, no IC branch and neither phone
     * flag "-1", the result is 自动匹配, 会员卡号, 手机号, 付款码.
     */
    private void setStringList() {
        stringList.clear();
        if (type == 1) {
            stringList.add("手机号");
        } else if (type == 3) {
            stringList.add("会员卡号");
        } else {
            // A "-1" value drops the card-number option, and so does an active branch that uses IC
            // cards.
            if (mVipCardConfig.getCannotInputCardNumberByHand().equals("-1")) {
                //不应该添加会员卡号
            } else {
                if (LibConfig.activeIcCardMessage != null && LibConfig.activeIcCardMessage.getBranch_iC()) {
                    //下拉框中不应该有会员卡号
                } else {
                    stringList.add("会员卡号");
                }
            }
            if (type == 4) {
                // For type 4 either flag set to "-1" drops the phone option; other types check
                // only the print-phone flag.
                if (mVipCardConfig.getConsumeNotAllowPhone().equals("-1") || mVipCardConfig.getBanPrintPhoneQueryCard().equals("-1")) {
                    //不应该添加手机号
                } else {
                    stringList.add("手机号");
                }
            } else {
                if (mVipCardConfig.getBanPrintPhoneQueryCard().equals("-1")) {
                    //不应该添加手机号
                } else {
                    stringList.add("手机号");
                }
            }
            stringList.add("付款码");
            // Auto-match is offered only when more than one concrete option exists; if card and
            // phone are both excluded, the list is just 付款码.
            if (stringList.size() > 1) {
                stringList.add(0, "自动匹配");
            }
        }
    }

    /**
     * The hint also acts as state: onOkClick's auto-match branch checks whether it contains 手机号 or
     * 会员卡号 before allowing those lookups.
     */
    private void setHintText(String string) {
        if (string.equals("自动匹配")) {
            mViewBinding.dialogAddVipHint.setText("请输入会员卡号/付款码");
            String ss = "";
            for (String s : stringList) {
                // Positions come from indexOf, which relies on every label being distinct. Index 0
                // (auto-match) is skipped and the last label gets no slash, so [自动匹配, 会员卡号, 付款码]
                // gives 请输入会员卡号/付款码.
                if (stringList.indexOf(s) == stringList.size() - 1) {
                    ss += s;
                } else if (stringList.indexOf(s) == 0) {
                    //不应该连接
                } else {
                    ss += s + "/";
                }
            }
            mViewBinding.dialogAddVipHint.setText("请输入" + ss);
        } else {
            mViewBinding.dialogAddVipHint.setText("请输入" + string);
        }
    }

    @Override
    public void show() {
        // super.show runs onCreate on first display, so arrayAdapter exists before it is notified
        // below.
        super.show();
        setStringList();
        arrayAdapter.notifyDataSetChanged();
        mViewBinding.dialogAddVipSpinner.setSelection(0);
        // Every branch of setStringList adds at least one label, so index 0 always exists here.
        setHintText(stringList.get(0));

        if (stringFindByNum != null)
            stringFindByNum = null;
        // IC reading starts only when the active branch uses IC cards.
        if (LibConfig.activeIcCardMessage != null && LibConfig.activeIcCardMessage.getBranch_iC()) {
            mICCardPre.startRead();
        }
    }

    private void initEdit() {
        bindEditText(mViewBinding.dialogAddVipEt);
        mViewBinding.dialogAddVipEt.requestFocus();
        mViewBinding.dialogAddVipEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Re-attaches the on-screen keyboard whenever focus changes on the field.
                bindEditText((EditText) v);
            }
        });
        mViewBinding.dialogAddVipEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Consumes Enter key events so the editor action does nothing; searches are
                // started from the AutoKeyboardView OK callback.
                return actionId == KeyEvent.KEYCODE_BACK || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER);
            }
        });
    }

    private void setWindow() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(params);
    }

    private void bindEditText(EditText editText) {
        // Attaches the keyboard to the field and registers this dialog for its OK, cancel and
        // start-input callbacks.
        mViewBinding.autoKeyboardView.attachTo(editText);
        mViewBinding.autoKeyboardView.setOnOkClick(this);
        mViewBinding.autoKeyboardView.setOnCancelClick(this);
        mViewBinding.autoKeyboardView.setOnStartInputClick(this);
    }

    private void clearVipData() {
        // The adapter is notified only when there was something to clear.
        if (vipUserList.size() > 0) {
            vipUserList.clear();
            adapter.setData(vipUserList);
            adapter.notifyDataSetChanged();
        }
        if (mVipUserInfo != null) {
            mVipUserInfo = null;
        }
    }

    private void clearEdit() {
        // Clears only the typed text; a result list already shown stays in place.
        mViewBinding.dialogAddVipEt.setText("");
        mViewBinding.dialogAddVipEt.requestFocus();
    }

    //事件-------------------------------------
    @Override
    @CheckNet
    public void onOkClick() {
        // With a list showing, OK confirms a choice instead of searching: the tapped entry, or the
        // first one if nothing was tapped.
        if (vipUserList.size() > 0) {
            if (mVipUserInfo == null) {
                mVipUserInfo = vipUserList.get(0);
            }
            onFindOk(mVipUserInfo);
        } else {
            // Stored in the field so getStringFindByNum can report the submitted value.
            stringFindByNum = mViewBinding.dialogAddVipEt.getText().toString().trim();
            if (TextUtils.isEmpty(stringFindByNum)) {
                ((BaseActivity) mContext).toastShort("请输入");
                return;
            }

            int findNameType = -1;

            //0-自动匹配 1-手机号 2-会员卡号 3-付款码
            String spinnerSelect = stringList.get(mViewBinding.dialogAddVipSpinner.getSelectedItemPosition());
            switch (spinnerSelect) {
                case "自动匹配":
                    findNameType = 0;
                    break;
                case "手机号":
                    findNameType = 1;
                    break;
                case "会员卡号":
                    findNameType = 2;
                    break;
                case "付款码":
                    findNameType = 3;
                    break;
            }

            switch (findNameType) {
                case 0:
                    // Auto-match tries phone format first, then pay-code shapes, then card number.
                    // A 13-character input that isn't a phone therefore goes to findVipByPayCode
                    // before any card lookup.
                    if (PhoneUtil.isPhone(stringFindByNum)) {
                        // The hint contains 手机号 only if setStringList offered phone, so the same
                        // config flags govern auto-match.
                        if (mViewBinding.dialogAddVipHint.getText().toString().trim().contains("手机号")) {
                            mPresent.findByPhone(stringFindByNum);
                        } else {
                            CustomToast.toastShort("不允许手机号录入会员");
                        }
                    } else {
                        if (!findByPayCode(stringFindByNum)) {
                            if (mViewBinding.dialogAddVipHint.getText().toString().trim().contains("会员卡号")) {
                                mPresent.findVipByPrintNum(stringFindByNum);
                            } else {
                                CustomToast.toastShort("不允许卡号录入会员");
                            }
                        }
                    }
                    break;
                case 1:
                    mPresent.findByPhone(stringFindByNum);
                    break;
                case 2:
                    mPresent.findVipByPrintNum(stringFindByNum);
                    break;
                case 3:
                    // Explicit pay-code mode accepts only the shapes findByPayCode recognizes;
                    // anything else gives an error toast.
                    if (!findByPayCode(stringFindByNum)) {
                        CustomToast.toastShort("该付款码有误");
                    }
                    break;


            }
        }
    }

    /**
     * Checks shapes in order and returns whether a request was sent. A "32" prefix with length 12,
     * 13 or 20 goes to the Mercury lookup, any other string of those lengths goes to
     * findVipByPayCode, and anything isWXPayBarcode accepts goes to the openid lookup. A
     * 20-character code starting "32" takes the first branch, while one starting "45" takes the
     * second.
     */
    private boolean findByPayCode(String payCode) {
        if (payCode.startsWith("32") && (payCode.length() == 12 || payCode.length() == 13 || payCode.length() == 20)) {
            mPresent.findVipByPayCodeByMercury(payCode);
            return true;
        } else if (payCode.length() == 13 || payCode.length() == 12 || payCode.length() == 20) {
            mPresent.findVipByPayCode(payCode);
            return true;
        } else if (MyUtils.isWXPayBarcode(payCode)) {
            mGetWXOpenIdPre.getWXOpenIdByPay(payCode);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onCancelClick() {
        // Closing through dismiss also clears the list and selection.
        dismiss();
    }

    @Override
    public void onStartInput() {

    }

    @Override
    public void onSelectVip(VipUserInfo vipUserInfo) {
        // Remembered for the next OK press.
        mVipUserInfo = vipUserInfo;
    }

    //提示---------------------------------------
    @Override
    public Dialog showLoadingDialog() {
        return null;
    }

    @Override
    public void dismissLoadingDialog() {
    }

    @Override
    public void showLoadingComplete() {

    }

    @Override
    public void onCompleteF() {

    }

    @Override
    public void showDataException(String msg) {

    }

    @Override
    public void showNetworkException() {

    }

    @Override
    public void showUnknownException() {

    }

    //点击事件
    @Override
    public void onClick(View v) {
        // Only the clear icon is registered with this listener.
        switch (v.getId()) {
            case R.id.dialog_add_vip_iv_clear:
                clearEdit();
                break;
        }
    }

    //---功能完成回调-----------------
    @Override
    public void onFindListOk(List<VipUserInfo> vipUserInfos) {
        // Keeping the presenter's list lets the next OK confirm from it instead of searching
        // again.
        vipUserList = vipUserInfos;
        adapter.setData(vipUserInfos);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFindOk(VipUserInfo vipUserInfo) {
        // The type passes through unchanged; only type 2 sends true as the boolean.
        if (type != 2) {
            mFindVip.findVip(type, false, vipUserInfo);
        } else {
            mFindVip.findVip(type, true, vipUserInfo);
        }
    }

    @Override
    public void onFindFailure() {
        if (type != 2) {
            // Outside type 2 a miss is reported as type 2 with true; within type 2 it is reported
            // as type 2 with false.
            mFindVip.findVip(2, true, null);
        } else {
            mFindVip.findVip(type, false, null);
        }
    }

    @Override
    public void onFindByCardIsInit(VipUserInfo vipUserInfo) {
        // Same mapping as a miss, but the initialised card's data is passed along.
        if (type != 2) {
            mFindVip.findVip(2, true, vipUserInfo);
        } else {
            mFindVip.findVip(type, false, vipUserInfo);
        }
    }

    @Override
    public void onFindByCardOk(VipUserInfo vipUserInfo) {
        // In type 2 an existing card is refused with a toast and FindVip is not called.
        if (type != 2) {
            mFindVip.findVip(2, true, vipUserInfo);
        } else {
            CustomToast.toastShort("该会员已存在");
        }
    }

    @Override
    public void onFindFailure(String msg) {
        CustomToast.toastShort(msg);
    }

    @Override
    public void onFindMemberFailure() {

    }

    @Override
    public void onFindCRMListOk(List<VipUserInfo> crmUserList, VipUserInfo vipUserInfo) {
        // CRM lists go straight to FindVip and never fill the local result list.
        mFindVip.findVipList(crmUserList);
    }

    @Override
    public void onFindCrmFailure(String msg) {
        CustomToast.toastShort(msg);
    }

    @Override
    public void onFindCrmPhoneFailure() {
        // Types 1 and 2 keep their type with false; every other type is reported as type 1 with
        // true.
        if (type == 1 || type == 2) {
            mFindVip.findVip(type, false, null);
        } else {
            mFindVip.findVip(1, true, null);
        }
    }

    @Override
    public void onFindCrmHasIdentityNoCard(VipUserInfo crmUser) {
        mFindVip.findVip(type, false, crmUser);
    }

    @Override
    public void onFindCrmNoIdentityHasCard(VipUserInfo crmUser) {
        // Types 3 and 6 keep their type with false, type 2 is refused with a toast, and any other
        // type is reported as type 3 with true.
        if (type != 2) {
            if (type == 3 || type == 6) {
                mFindVip.findVip(type, false, crmUser);
            } else {
                mFindVip.findVip(3, true, crmUser);
            }
        } else {
            CustomToast.toastShort("该卡已启用不允许发卡");
        }
    }

    @Override
    public void onFindCrmByCardIsInit(VipUserInfo crmUser) {
        if (type != 2) {
            mFindVip.findVip(2, true, crmUser);
        } else {
            mFindVip.findVip(type, false, crmUser);
        }
    }

    @Override
    public void readCardError(String msg) {
        // After a read error, showSuccessTip clears the presenter and restarts reading, so the
        // reader keeps listening.
        showSuccessTip(msg);
    }

    @Override
    public void needChangeElectricCard(VipUserInfo vipUserInfo) {
        iCCardChangeElectronicsCard(vipUserInfo);
    }

    @Override
    public void onChangeOk(VipUserInfo vipUserInfo) {
        // Marks the converted card as an electronic card before handing it to FindVip.
        vipUserInfo.setCard_user_type("电子卡");
        CustomToast.toastShort("转卡成功");
        mFindVip.findVip(type, false, vipUserInfo);
    }

    @Override
    public void onChangeFail(String card) {
        CustomToast.toastShort(card + "转卡失败");
    }

    @CheckAddVipNotFound("此卡为IC卡不能直接使用，是否升级到电子卡后使用")
    private void iCCardChangeElectronicsCard(VipUserInfo vipUserInfo) {
        mICCardPre.changeElectricCard(vipUserInfo);
    }

    @CheckAddVipNotFound
    public void showSuccessTip(String checkAddVipNotFoundName) {
        mICCardPre.clearData();
        mICCardPre.startRead();
    }

    @Override
    public void onFindCrmOk(VipUserInfo crmUser) {
        // Type 1 is refused because the phone is already registered; type 2 sends true and the
        // rest send false.
        if (type != 1) {
            if (type != 2) {
                mFindVip.findVip(type, false, crmUser);
            } else {
                mFindVip.findVip(type, true, crmUser);
            }
        } else {
            CustomToast.toastShort("该手机号已注册会员");
        }
    }

    @Override
    public void onFindCrmCardOk(VipUserInfo crmUser) {
        // Types 2 and 3 are refused with different toasts; every other type keeps its type with
        // false.
        if (type != 2) {
            if (type != 3) {
                mFindVip.findVip(type, false, crmUser);
            } else {
                CustomToast.toastShort("该卡已绑定");
            }
        } else {
            CustomToast.toastShort("该卡已启用不允许发卡");
        }
    }

    @Override
    public void doScanResult(String string) {
        // Empty scans are ignored; otherwise the code takes the same path as a keyboard OK,
        // including the confirm branch when a list is showing.
        if (!TextUtils.isEmpty(string)) {
            mViewBinding.dialogAddVipEt.setText(string);
            onOkClick();
        }
    }

    /**
     * Receives every outcome; findVip's int and boolean are chosen by the callbacks above from the
     * current type, not by the user.
     */
    public interface FindVip {
        void findVip(int type, boolean istRecharge, VipUserInfo vipUserInfo);

        void findVipList(List<VipUserInfo> vipUserInfos);
    }

    /**
     * setFindVip must be called before a lookup finishes, since every result callback forwards
     * through mFindVip.
     */
    public InputVipDialog setFindVip(FindVip findVip) {
        this.mFindVip = findVip;
        return this;
    }
}
