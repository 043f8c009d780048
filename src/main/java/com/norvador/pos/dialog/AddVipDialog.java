/*
 * Modal member-entry dialog: the cashier identifies a member by phone, printed card number, pay
 * code, camera QR scan, hardware scanner or IC card reader, and the chosen VipUserInfo reaches
 * subclasses through the abstract onFind. Input enters through onOkClick, onclickByMachine,
 * onResult, doScanResult or the reader handler and goes to AddVipDialogPre lookups. These answer
 * in OnFindOk (local), OnFindCrmOk (CRM), OnFindListOk (several matches) or OnFindFailure, which
 * apply state, branch, password and SMS checks before calling onFind or opening issue, register or
 * bind dialogs. vipUserList, mVipUserInfo, cardInfo and the static Constant.VIP_FIND_TYPE carry
 * state between these calls. initView runs on every onStart and must precede any lookup.
 */
package com.norvador.pos.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.adapter.VipFoundListAdapter;
import com.norvador.pos.base.BaseActivity;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.BaseScanDialog;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.dialog.vip.VipBindCardDialog;
import com.norvador.pos.dialog.vip.VipCardRegisterDialog;
import com.norvador.pos.dialog.vip.VipCrmCardRegisterDialog;
import com.norvador.pos.dialog.vip.VipCrmRegisterDialog;
import com.norvador.pos.dialog.vip.VipStrangeCardDialog;
import com.norvador.pos.event.CaptureEvent;
import com.norvador.pos.model.WeChatInfo;
import com.norvador.pos.ui.cash.BaseCashFragment;
import com.norvador.pos.ui.vip.VipBaseFragment;
import com.norvador.pos.ui.vip.add_vip.AddVipDialogGetOpenIdPre;
import com.norvador.pos.ui.vip.add_vip.AddVipDialogGetOpenIdView;
import com.norvador.pos.ui.vip.add_vip.AddVipDialogPre;
import com.norvador.pos.ui.vip.add_vip.AddVipDialogView;
import com.norvador.pos.ui.vip.ic_2_electric.IC2ElectricCardPre;
import com.norvador.pos.ui.vip.ic_2_electric.IC2ElectricCardView;
import com.norvador.pos.ui.vip.presmsend.PresmsendPre;
import com.norvador.pos.ui.vip.presmsend.PresmsendView;
import com.norvador.pos.utils.AliIOTUtils;
import com.norvador.pos.utils.AppManager;
import com.norvador.pos.utils.CheckClickUtils;
import com.norvador.pos.utils.MyTextWatcher;
import com.norvador.pos.utils.MyUtils;
import com.norvador.pos.utils.PhoneUtil;
import com.norvador.pos.utils.ReadMachineConnectUtil;
import com.norvador.pos.utils.ScanResultListener;
import com.norvador.pos.utils.StringEncryptUtil;
import com.norvador.pos.utils.VipUtil;
import com.norvador.pos.vip.dialog.VIPNewCardCheckPasswordDialog;
import com.norvador.pos.widget.Loading;
import com.norvador.pos.widget.keyboard.KeyBoardListener;
import com.norvador.pos.widget.keyboard.KeyBoardNumber;
import com.norvador.pos.widget.keyboard.KeyBoardUtil;
import com.norvador.pos.widget.keyboard.KeyboardEditText;
import com.norvador.pos.widget.keyboard.OnKeyBoardListener;
import com.norvador.pos.zxing.android.CaptureActivity;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.AddVipDialogImpl;
import com.norvador.poslib.call.impl.BookResourceImpl;
import com.norvador.poslib.call.impl.IcCardMessageImpl;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.entity.CardDeposit;
import com.norvador.poslib.entity.CardTypeParam;
import com.norvador.poslib.entity.CenterData;
import com.norvador.poslib.entity.TicketSendDetail;
import com.norvador.poslib.helper.GlobalDataHelper;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.VipAnalyseInfo;
import com.norvador.poslib.model.VipCardConfig;
import com.norvador.poslib.model.VipCardTypeBean;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.model.VipUserInfoCrm;
import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.EventStatisticalUtil;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.Md5;
import com.norvador.poslib.utils.NetUtil;
import com.norvador.poslib.utils.TimeUtil;
import com.norvador.poslib.utils.VipUserInfoCheckUtil;
import com.norvador.poslib.utils.XmlParser;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import serial.Log;

/**
 * 录入会员的dialog
 */

public abstract class AddVipDialog extends BaseScanDialog implements AddVipDialogView, IC2ElectricCardView,
        VipFoundListAdapter.OnSelectVipCardListener, View.OnClickListener, PresmsendView, ScanResultListener, AddVipDialogGetOpenIdView {
    /**
     * Source of the four-digit codes made in initMSM: nextInt(9000) returns 0..8999, so adding
     * 1000 gives 1000..9999 (0 becomes "1000", 8999 becomes "9999").
     */
    private static final SecureRandom SECURE_RANDOM = new SecureRandom();
    private Context mContext;
    private KeyBoardNumber mKeyBoardNumber;
    /**
     * Presenter that runs every lookup; it is created in initView, so it is null until the first
     * onStart. It is public so subclasses can start further queries with it.
     */
    public AddVipDialogPre addVipDialogPre;
    /**
     * Presenter for WeChat pay barcodes (getWXOpenIdByAMA). It is created inside initSpinner
     * rather than initView.
     */
    private AddVipDialogGetOpenIdPre addVipDialogGetOpenIdPre;
    /**
     * vip页面实例
     */
    private VipBaseFragment vipBaseFragment;
    /**
     * 收银页面实例
     */
    private BaseCashFragment cashFragment;
    /**
     * Screen code from the caller that steers many branches: "10"/"11" set isCash, "23" removes
     * phone entry, "20" with CRM limits input to phone, "2" and "4" route OnFindCrmOk. deley
     * resets an empty value to "1".
     */
    private String strComment = "1";
    private Spinner mSpinner;
    /**
     * Text of the selected spinner entry. initSpinner sets it to "" so the equals checks in
     * onOkClick never see null, and "" is handled exactly like the auto-match entry.
     */
    private String strSpinner;
    private TextView tvTitle;
    private String strTitle;
    private TextView textViewHint;
    /**
     * Last EditText that gained focus, written by onFocusChangeListener for both the number field
     * and the password field.
     */
    private EditText mFocusEtView;
    private Loading mLoading;
    private KeyboardEditText mEtInputCardPsw;
    private KeyboardEditText mEtInputNumber;
    /**
     * Spinner entries in display order; SpinnerListener reads this list by position, so it must
     * stay the list handed to the ArrayAdapter.
     */
    private List<String> stringList;
    private View view;
    /**
     * Chooses CRM or local lookups and which register dialogs open; reread from BookResourceImpl
     * on each initView and again at the start of sendDialog.
     */
    private boolean isCRM = false;
    private Window window;
    private WindowManager.LayoutParams wl;
    private VipFoundListAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Whether a password or SMS-code row is required; OnFindOk recomputes it for each result, so
     * the constructor value only matters before the first result.
     */
    public boolean isShowInputPwdView = false;
    /**
     * When false, the configuration checks that forbid manual phone or card-number entry are
     * skipped in onOkClick and onclickByMachine.
     */
    public boolean isSenDCard = true;
    private LinearLayout mLlInputPwsView;
    /**
     * True for strComment "10" or "11", or when a cash constructor gets autoOk; it enables the
     * branch card-type check and, in CRM mode, blanks the type name and balance of unusable cards.
     */
    private boolean isCash;
    private boolean isGiftCardUse = false;
    private PresmsendPre mPresmsendPre;
    private VipCardConfig mVipCardConfig;
    /**
     * Type of the last OnFindOk result. When it is 1 and a member is held, onOkClick re-runs
     * OnFindOk on that member instead of searching again, which is how a typed password or SMS
     * code gets checked.
     */
    private int mType;
    /**
     * 1 keeps the IC reader polling in deley; onCancelClick sets it to 2 so no further read is
     * scheduled.
     */
    private int mReadIC = 1;
    public String stringFindByNum;
    /**
     * True between onStart and onStop; deley schedules the next card read only while it is true.
     */
    private boolean currentIsShow = false;
    /**
     * "0" means no SMS code is pending. getSendSMSJson replaces it with the member's four-digit
     * code, and OnFindOk then compares the password field against it.
     */
    private String mMessageCode = "0";
    private IC2ElectricCardPre ic2ElectricCardPre;
    /**
     * Card-type data cached from a result that had no printed card number. OnFindOk copies it onto
     * the CRM result of the follow-up default_card lookup, which does carry a printed number.
     */
    private String Card_user_type_code = "", Card_user_type_name = "",
            Card_customer_id = "", Card_user_type_discount = "", card_user_type_birth_discount;
    /**
     * Forwarded to findByPhone and findByPhoneCRMSuccess; the autoOk constructor forces it to
     * true.
     */
    private boolean settleCard = false;
    /**
     * When true, initView submits the active member's phone at once, with no OK press.
     */
    private boolean autoOk = false;
    /**
     * Time in ms of the first typed character, 0 when the field is empty. onOkClick treats entry
     * finished within 500 ms as machine input, so the manual-entry bans do not apply to it.
     */
    private long startInputTime = 0;

    /**
     * Last card returned by the IC reader. When non-null, results are marked card-medium, OnFindOk
     * compares printed numbers against it, and notFound type 2 uses it for the upgrade.
     */
    public CenterData cardInfo;

    /**
     * Member currently in play: set by list selection, OnFindOk, OnFindCrmOk and CRM registration,
     * and read by OK presses, SMS building and card writing.
     */
    public VipUserInfo mVipUserInfo;

    /**
     * Records which EditText has focus; it is attached to the number field here and to the
     * password field once the password row appears.
     */
    private View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (v instanceof EditText) {
                mFocusEtView = (EditText) v;
            }
        }
    };

    /**
     * Constructor without a fragment: calls that target vipBaseFragment or cashFragment are
     * skipped, so results reach the caller only through the abstract callbacks.
     */
    public AddVipDialog(Context context, String strTitle, String strComment, boolean isShowInputPwdView, boolean isGiftCardUse, boolean settleCard) {
        super(context, R.style.DialogStyle);
        mContext = context;
        this.strTitle = strTitle;
        this.strComment = strComment;
        this.isShowInputPwdView = isShowInputPwdView;
        this.isGiftCardUse = isGiftCardUse;
        this.settleCard = settleCard;
        isCash = strComment.equals("10") || strComment.equals("11");
    }

    /**
     * Cash-page constructor. autoOk turns on isCash, settleCard and the immediate submit in
     * initView; the password and gift-card flags keep their defaults.
     */
    public AddVipDialog(BaseCashFragment cashFragment, String strTitle, String strComment, boolean autoOk) {
        super(cashFragment.getActivity(), R.style.DialogStyle);
        mContext = cashFragment.getActivity();
        this.cashFragment = cashFragment;
        this.strTitle = strTitle;
        this.strComment = strComment;
        if (strComment.equals("10") || strComment.equals("11") || autoOk) {
            isCash = true;
        } else {
            isCash = false;
        }
        if (autoOk) {
            this.settleCard = true;
            this.autoOk = true;
        }
    }

    /**
     * Cash-page constructor with explicit flags; isCash here depends only on strComment being "10"
     * or "11".
     */
    public AddVipDialog(BaseCashFragment cashFragment, String strTitle, String strComment, boolean isShowInputPwdView, boolean isGiftCardUse, boolean settleCard) {
        super(cashFragment.getContext(), R.style.DialogStyle);
        mContext = cashFragment.getActivity();
        this.cashFragment = cashFragment;
        this.strTitle = strTitle;
        this.strComment = strComment;
        this.isShowInputPwdView = isShowInputPwdView;
        this.isGiftCardUse = isGiftCardUse;
        this.settleCard = settleCard;
        isCash = strComment.equals("10") || strComment.equals("11");
    }

    /**
     * Member-page constructor; settleCard, gift-card use and the password row keep their defaults,
     * and getStrComment can map "6" to "21" for this page.
     */
    public AddVipDialog(VipBaseFragment vipBaseFragment, String strTitle, String strComment) {
        super(vipBaseFragment.getActivity(), R.style.DialogStyle);
        mContext = vipBaseFragment.getActivity();
        this.vipBaseFragment = vipBaseFragment;
        this.strTitle = strTitle;
        this.strComment = strComment;
        if (strComment.equals("10") || strComment.equals("11")) {
            isCash = true;
        } else {
            isCash = false;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        currentIsShow = true;
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = View.inflate(mContext, R.layout.dialog_add_vip, null);
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
        setContentView(view);
        window = getWindow();
        wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(wl);
    }

    @Override
    public void show() {
        super.show();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_add_vip_iv_clear:
                mEtInputNumber.setText("");
                mEtInputNumber.requestFocus();
                break;
            case R.id.dialog_add_vip_scan:
                Intent intent = new Intent(AppManager.getInstance().currentActivity(), CaptureActivity.class);
                AppManager.getInstance().currentActivity().startActivity(intent);
                break;
        }
    }

    /**
     * 二维码的扫描结果
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCaptureEvent(CaptureEvent event) {
        // Runs on the main thread and takes the same path as a hardware scan.
        onScanResult(event.getBarcode());
    }

    /**
     * Input longer than 21 characters is treated as an encrypted member QR, decrypted with
     * BOOK_SCOPE_ID into "phone,name,birthday,openId" and sent to registration. Shorter input is
     * typed into the field and looked up, matching the 21-character limit in onOkClick.
     */
    public void onScanResult(String s) {
        if (!TextUtils.isEmpty(s)) {
            if (s.length() > 21) {
                String mWechat = StringEncryptUtil.getWechatVipInfo(LibConfig.BOOK_SCOPE_ID, s);
                if (!TextUtils.isEmpty(mWechat)) {
                    String[] temps = mWechat.split(",");
                    // Any other field count leaves the scan with no effect and no message.
                    if (temps.length == 4) {//手机号,姓名,生日,openID
                        WeChatInfo weChatInfo = new WeChatInfo();
                        weChatInfo.setPhone(temps[0]);
                        weChatInfo.setTrue_nume(temps[1]);
                        String mTemp = temps[2];
                        // An eight-character birthday such as "19900115" becomes "1990-01-15"; any
                        // other length leaves the birthday unset.
                        if (!TextUtils.isEmpty(mTemp) && mTemp.length() == 8) {
                            mTemp = mTemp.substring(0, 4) + "-" + mTemp.substring(4, 6) + "-" + mTemp.substring(6, 8);
                            weChatInfo.setBirth_day(mTemp);
                        }
                        weChatInfo.setOpen_id(temps[3]);
                        sendCardByWechat(weChatInfo);
                    }
                }
            } else {
                mEtInputNumber.setText(s);
                onOkClick();
            }
        }
    }


    private void initView() {
        // The scanner-service listener is registered on each start and removed in the delayed body
        // of dismiss.
        if (UserDao.isScanServe()) {
            BaseApplication.getInstance().mScanHelp.registerScanListener(this);
        }
        isCRM = BookResourceImpl.getInstance().isOpenCrm();
        mSpinner = (Spinner) findViewById(R.id.dialog_add_vip_spinner);
        textViewHint = (TextView) findViewById(R.id.dialog_add_vip_hint);
        // Restricts key input on the hint TextView to letters and digits; the password field below
        // gets the same restriction.
        textViewHint.setKeyListener(DigitsKeyListener.getInstance("0123456789abcdefghigklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"));
        tvTitle = (TextView) findViewById(R.id.dialog_add_vip_title);
        mEtInputCardPsw = (KeyboardEditText) findViewById(R.id.et_input_card_password);
        mEtInputCardPsw.setKeyListener(DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"));
        findViewById(R.id.dialog_add_vip_iv_clear).setOnClickListener(this);
        findViewById(R.id.dialog_add_vip_scan).setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.dialog_add_vip_recycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new VipFoundListAdapter(mContext);
        recyclerView.setAdapter(adapter);
        adapter.onSelectListener(this);
        // The camera button shows only when the stored setting equals "是" (yes).
        if (UserDao.getOpenCamera().equals("是")) {
            findViewById(R.id.dialog_add_vip_scan).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.dialog_add_vip_scan).setVisibility(View.GONE);
        }
        /*
         * 1.设置title
         */
        if (!TextUtils.isEmpty(strTitle)) {
            tvTitle.setText(strTitle);
        }
        /*
         * 2.请求焦点
         */
        mEtInputNumber = (KeyboardEditText) findViewById(R.id.dialog_add_vip_et);
        mKeyBoardNumber = (KeyBoardNumber) findViewById(R.id.keyboard);
        mEtInputNumber.requestFocus();
        // initSpinner, called further down, rewrites this hint from the spinner list.
        if ("23".equals(strComment)) {
            textViewHint.setText("请输入会员卡号/付款码");
        }
        mEtInputNumber.setOnFocusChangeListener(onFocusChangeListener);
        // The first character stamps startInputTime and clearing resets it to 0. Text set in one
        // step, such as a scan, skips the stamp and keeps the earlier value. Any edit drops the
        // previous match list, so the next OK runs a fresh search.
        mEtInputNumber.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 1) {
                    startInputTime = System.currentTimeMillis();
                }
                if (s.toString().length() == 0) {
                    startInputTime = 0;
                }

                if (vipUserList != null && vipUserList.size() > 0) {
                    vipUserList.clear();
                    vipUserList = null;
                    adapter.setData(vipUserList);
                }
            }
        });
        // initSpinner and onOkClick call getters on this object without a null check, so the
        // global config must be loaded before the dialog starts.
        mVipCardConfig = GlobalDataHelper.getInstance().getVipCardConfig();

        initSpinner();

        addVipDialogPre = new AddVipDialogPre(this);
        // Prefills from the active non-card member according to the last find type: phone
        // (auto-submitted when autoOk), or printed number for types 2 and 3. Spinner index 2 is
        // positional: "会员卡号" when all four entries exist.
        if (null != LibConfig.activeVipMember && !LibConfig.activeVipMember.isCardMedium()) {
            VipUserInfo vipUserInfo = LibConfig.activeVipMember;
            String phone = vipUserInfo.getCard_phone();
            String print_num = vipUserInfo.getCard_print_num();
            // Stamping now lets a quick OK on the prefilled value count as machine input.
            startInputTime = System.currentTimeMillis();
            if (Constant.VIP_FIND_TYPE == Constant.FIND_BY_PHONE) {
                if (!TextUtils.isEmpty(phone)) {
                    mEtInputNumber.setText(phone);
                    if (autoOk) {
                        onOkClick();
                    }
                }
            } else if (Constant.VIP_FIND_TYPE == 2) {
                if (!TextUtils.isEmpty(print_num)) {
                    mEtInputNumber.setText(print_num);
                    mSpinner.setSelection(2);
                }
            } else if (Constant.VIP_FIND_TYPE == 3) {
                if (!TextUtils.isEmpty(print_num)) {
                    mEtInputNumber.setText(print_num);
                }
            }
            mEtInputNumber.selectAll();
            mEtInputNumber.requestFocus();
        }
        // Back key and outside taps do not close the dialog; closing goes through onCancelClick or
        // dismiss.
        setCancelable(false);
        mPresmsendPre = new PresmsendPre(this);
        ic2ElectricCardPre = new IC2ElectricCardPre(this);

        if (UserDao.isScanServe()) {
            // With the scanner service, Enter from the scanner (action 4 is
            // EditorInfo.IME_ACTION_SEND, key 66 is KeyEvent.KEYCODE_ENTER) goes to
            // onclickByMachine instead of onOkClick.
            mEtInputNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == 4 || (null != event && event.getKeyCode() == 66)) {
                        // isFirstClick stays true from dispatch until a result callback clears it,
                        // so a second Enter during a pending lookup is left unconsumed and starts
                        // nothing.
                        if (isFirstClick) {
                            return false;
                        }
                        onclickByMachine();
                        return true;
                    }
                    return false;
                }
            });
        }
        // IC settings are loaded lazily into the global the first time any entry dialog opens.
        if (null == LibConfig.activeIcCardMessage) {
            LibConfig.activeIcCardMessage = IcCardMessageImpl.getInstance().getBean();
        }
        //门店启用IC卡时读卡
        if (!"20".equals(strComment)) {
            if (null != LibConfig.activeIcCardMessage && LibConfig.activeIcCardMessage.getBranch_iC()) {
                showLoadingDialog();
                if (ReadMachineConnectUtil.getInstance(mContext).initCard()) {
                    Message message = new Message();
                    message.what = HandlerCode;
                    mReadCardHandler.sendMessage(message);
                } else {
                    dismissLoadingDialog();
                }
            }
        }

        // Binds the on-screen number keyboard to both fields. Its confirm key acts as OK and its
        // cancel key as cancel.
        KeyBoardUtil keyBoardUtil = new KeyBoardUtil(mKeyBoardNumber);
        keyBoardUtil.setOnKeyBoardListener(new OnKeyBoardListener() {
            @Override
            public void setOnKeyBoardListener(int who) {
                keyBoardUtil.setEditText(mEtInputNumber, who);
                keyBoardUtil.setEditText(mEtInputCardPsw, who);
            }
        });

        keyBoardUtil.setOnClickCancelListener(new KeyBoardListener() {
            @Override
            public void cancelClick() {
                onCancelClick();
            }

            @Override
            public void confirmClick(String keyWord) {
                onOkClick();
            }
        });
    }

    /**
     * what-code of the card-read message; it is handled only by mReadCardHandler.
     */
    private static final int HandlerCode = 3001;

    /**
     * 延时发送，连续读取间隔时间
     */
    public void deley(final int currentReadTime) {
        if (currentReadTime == 1 && currentIsShow) {
            final Message message = new Message();
            message.what = HandlerCode;
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    mReadCardHandler.sendMessage(message);
                }
            };
            mReadCardHandler.postDelayed(runnable, 1500);
        }
        if (TextUtils.isEmpty(strComment)) {
            strComment = "1";
        }
    }

    /**
     * Polls the reader on the thread that built the dialog. No card schedules another read. Status
     * "8", "2" or "1" looks up the member by client id with the card data. Other statuses prompt
     * type 3, whose OK reads again.
     */
    public Handler mReadCardHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == HandlerCode) {
                cardInfo = ReadMachineConnectUtil.getInstance(mContext).readFirstCard();
                if (null == cardInfo) {
                    deley(mReadIC);
                } else {
                    if (cardInfo.getCard_status() != null && (cardInfo.getCard_status().equals("8") || cardInfo.getCard_status().equals("2") || cardInfo.getCard_status().equals("1"))) {
                        showLoadingDialog();
                        addVipDialogPre.getDetailMessage(String.valueOf(cardInfo.getClient_id()), cardInfo, isCRM);
                        // -1 marks the find as reader-driven, so later checks against 2, 3 or
                        // FIND_BY_PHONE all fail.
                        Constant.VIP_FIND_TYPE = -1;
                    } else {
                        if (!TextUtils.isEmpty(cardInfo.getCard_status())) {
                            String string = "";
                            // Status "0" is shown as 白卡 (blank) and "4" as 回收 (recycled); any
                            // other status leaves the label empty inside the brackets.
                            if (cardInfo.getCard_status().equals("0")) {
                                string = "白卡";
                            }
                            if (cardInfo.getCard_status().equals("4")) {
                                string = "回收";
                            }

                            notFound(null, "该卡是【" + string + "】状态 ,请放新卡", 3);
                        } else {
                            notFound(null, "查询卡内数据失败，请正确放置卡片，更换正确卡片或移走卡片采用其他方式录入会员", 3);
                        }
                    }
                }
            }
        }
    };

    /**
     * Builds the entries in order phone, card number, pay code, then removes some per screen and
     * config. Example: strComment "1" with CardInputUsePrint "0" gives [手机号, 付款码], then [自动匹配,
     * 手机号, 付款码], hint "请输入手机号/付款码".
     */
    private void initSpinner() {
        /*
         * 1.设置Spinner
         */
        stringList = new ArrayList<>();
        if (null != stringList && !stringList.contains("手机号")) {
            stringList.add("手机号");
        }

        if ("23".equals(strComment)) {
            if (null != stringList && stringList.contains("手机号")) {
                stringList.remove("手机号");
            }
        }
        // Card number is added after phone, so when both remain phone is index 1 and card number
        // index 2 once auto-match is prepended.
        stringList.add("会员卡号");
        // Non-"11" screens follow CardInputUsePrint and "11" follows CardSettleUsePrint. Either
        // drops card-number entry only when the value is exactly "0"; null keeps it.
        if (!"11".equals(strComment) && null != mVipCardConfig.getCardInputUsePrint() && "0".equals(mVipCardConfig.getCardInputUsePrint())) {
            if (null != stringList && stringList.contains("会员卡号")) {
                stringList.remove("会员卡号");
            }
        }
        if ("11".equals(strComment) && null != mVipCardConfig.getCardSettleUsePrint() && "0".equals(mVipCardConfig.getCardSettleUsePrint())) {
            if (null != stringList && stringList.contains("会员卡号")) {
                stringList.remove("会员卡号");
            }
        }

        // "0".equals tolerates a null setting, leaving phone entry in place.
        if (("8".equals(strComment) || "9".equals(strComment)) && "0".equals(mVipCardConfig.getCardSettleUsePhone())) {
            if (null != stringList && stringList.contains("手机号")) {
                stringList.remove("手机号");
            }
        }

        stringList.add("付款码");
        // CRM screen "20" is reset to phone only, so the size test below adds no auto-match entry.
        if (isCRM) {
            if (strComment.equals("20")) {
                stringList.clear();
                stringList.add("手机号");
            }
        }
        addVipDialogGetOpenIdPre = new AddVipDialogGetOpenIdPre(this);

        //同时具备两种输入方式
        if (stringList.size() > 1) {
            stringList.add(0, "自动匹配");
        }
        /*
        2.设置界面提示
         */
        if (stringList != null) {
            String strHint = "请输入";
            for (int i = 0; i < stringList.size(); i++) {
                if (!"自动匹配".equals(stringList.get(i))) {
                    if (i == stringList.size() - 1) {
                        strHint = strHint + stringList.get(i);
                    } else {
                        strHint = strHint + stringList.get(i) + "/";
                    }
                }
            }
            textViewHint.setText(strHint);
        }
        /*
         * 3.设置适配器
         */
        strSpinner = "";
        // This local adapter shadows the field adapter, which keeps holding the member result
        // list.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext, R.layout.spinner_down_add_vip_dailog, stringList);
        mSpinner.setAdapter(adapter);
        adapter.setDropDownViewResource(R.layout.spinner_down_item_fragment_goods_maintenance);
        mSpinner.setOnItemSelectedListener(new SpinnerListener());
    }

    /**
     * Matches from the last OnFindListOk. A non-empty list makes the next OK classify the selected
     * entry instead of searching; text edits, spinner changes and a failed IC prompt null it.
     */
    List<VipUserInfo> vipUserList = new ArrayList<>();

    @Override
    public void onSelectVip(VipUserInfo vipUserInfo) {
        mVipUserInfo = vipUserInfo;
    }

    /**
     * 扫描枪扫码直接录入会员
     */
    @Override
    public void doScanResult(String s) {
        // Same decoding as onScanResult: long scans open WeChat registration, short ones are
        // submitted through onOkClick.
        if (!TextUtils.isEmpty(s)) {
            if (s.length() > 21) {
                String mWechat = StringEncryptUtil.getWechatVipInfo(LibConfig.BOOK_SCOPE_ID, s);
                if (!TextUtils.isEmpty(mWechat)) {
                    String[] temps = mWechat.split(",");
                    if (temps.length == 4) {//手机号,姓名,生日,openID
                        WeChatInfo weChatInfo = new WeChatInfo();
                        weChatInfo.setPhone(temps[0]);
                        weChatInfo.setTrue_nume(temps[1]);
                        String mTemp = temps[2];
                        if (!TextUtils.isEmpty(mTemp) && mTemp.length() == 8) {
                            mTemp = mTemp.substring(0, 4) + "-" + mTemp.substring(4, 6) + "-" + mTemp.substring(6, 8);
                            weChatInfo.setBirth_day(mTemp);
                        }
                        weChatInfo.setOpen_id(temps[3]);
                        sendCardByWechat(weChatInfo);
                    }
                }
            } else {
                mEtInputNumber.setText(s);
                onOkClick();
            }
        }
    }

    @Override
    public void onResult(String s) {
        if (isShow && mEtInputNumber.hasFocus()) {
            if (TextUtils.isEmpty(s)) {
                s = mEtInputNumber.getText().toString().trim();
            }
            if (!TextUtils.isEmpty(s)) {
                if (s.length() > 21) {
                    String mWechat = StringEncryptUtil.getWechatVipInfo(LibConfig.BOOK_SCOPE_ID, s);
                    if (!TextUtils.isEmpty(mWechat)) {
                        String[] temps = mWechat.split(",");
                        if (temps.length == 4) {//手机号,姓名,生日,openID
                            WeChatInfo weChatInfo = new WeChatInfo();
                            weChatInfo.setPhone(temps[0]);
                            weChatInfo.setTrue_nume(temps[1]);
                            String mTemp = temps[2];
                            if (!TextUtils.isEmpty(mTemp) && mTemp.length() == 8) {
                                mTemp = mTemp.substring(0, 4) + "-" + mTemp.substring(4, 6) + "-" + mTemp.substring(6, 8);
                                weChatInfo.setBirth_day(mTemp);
                            }
                            weChatInfo.setOpen_id(temps[3]);
                            sendCardByWechat(weChatInfo);
                        }
                    }
                } else {
                    mEtInputNumber.setText(s);
                    onOkClick();
                }
            }
            resetEditText();
        }
    }

    /**
     * onOkClick has already read the text synchronously, so clearing later only resets the field
     * for the next scan.
     */
    private void resetEditText() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mEtInputNumber.setText("");
                mEtInputNumber.requestFocus();
            }
        }, 300);
    }

    @Override
    public void onCompleteF() {
        dismissLoadingDialog();
    }


    /**
     * Sets strSpinner and shows "请输入" plus the entry; auto-match keeps the combined hint. A
     * non-empty result list is dropped because it came from the previous mode.
     */
    class SpinnerListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (null != stringList && stringList.size() > position) {
                strSpinner = stringList.get(position);
                if (!strSpinner.equals("自动匹配")) {
                    textViewHint.setText("请输入" + strSpinner);
                }
            }

            if (null != vipUserList && vipUserList.size() > 0) {
                vipUserList.clear();
                vipUserList = null;
                adapter.setData(vipUserList);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    @Override
    public void OnFindListOk(List<VipUserInfo> bean) {
        if (bean != null) {
            for (VipUserInfo infoBean : bean) {
                infoBean.setAddVipType(1);
            }
        }
        mVipUserInfo = null;
        if (isCRM) {
            if (vipBaseFragment != null) {
                vipBaseFragment.setVipUserInfoList(bean);
            }
            isFirstClick = false;
            dismissLoadingDialog();
            vipUserList = bean;
            adapter.setData(vipUserList);
        } else {
            isFirstClick = false;
            dismissLoadingDialog();
            vipUserList = bean;
            setCardNames();
            adapter.setData(vipUserList);
        }
    }

    /**
     * Concatenates every entry's card type with a trailing comma and stores the same string on
     * each entry; types "IC卡" and "电子卡" give "IC卡,电子卡," on both.
     */
    private void setCardNames() {
        if (null != vipUserList) {
            String card_user_type_names = "";
            for (VipUserInfo info : vipUserList) {
                card_user_type_names += info.getCard_user_type() + ",";
            }
            for (VipUserInfo info : vipUserList) {
                info.setCardNames(card_user_type_names);
            }
        }
    }

    /**
     * True while a lookup started by onclickByMachine is pending; result and failure callbacks
     * reset it.
     */
    private boolean isFirstClick;
    /**
     * Public find-kind marker: OnFindOk copies Constant.VIP_FIND_TYPE into it, and successful card
     * issue sets it to 2.
     */
    public int typeIn = 1;

    /**
     * type: 1=正常 2=初始化 5=挂失 6=锁定 7=过期 8=不在同组门店 9=IC卡
     *
     * @param bean
     */
    @Override
    public void OnFindOk(final int type, final VipUserInfo bean) {
        // Snapshot of the static find type before any nested lookup overwrites it.
        typeIn = Constant.VIP_FIND_TYPE;
        isFirstClick = false;
        dismissLoadingDialog();
        // A type 8 result stops here with a toast and leaves the dialog open for another entry.
        if (type == 8) {
            ((BaseActivity) mContext).toastShort("当前消费卡不允许在本店使用");
            return;
        }

        // Cash screens refuse a card whose server type is not 1 when its type is not usable at
        // this branch.
        if (null != bean && isCash && 1 != bean.getServerCardType() && !VipUserInfoCheckUtil.isUserBranchNumCard(bean)) {
            CustomToast.toastShort("本门店不能使用该卡类型");
            return;
        }
        // Cards without combined names show their own type name.
        if (null != bean && TextUtils.isEmpty(bean.getCardNames())) {
            bean.setCardNames(bean.getCard_user_type_name());
        }
        mVipUserInfo = bean;
        /*
        服务端卡类型为1时直接接受查询结果
         */
        if (null != bean && 1 == bean.getServerCardType()) {
            // Server card type 1 skips every local check below: the subclass gets it as type 1 and
            // the dialog closes.
            onFind(1, bean);
            dismiss();
            return;
        }
        if (null != bean) {
            LogToFileUtils.getInstance().write("OnFindOk:" + bean.getCard_user_num());
            /*
            服务器返回的数据不包含会员卡号
             */
            if (TextUtils.isEmpty(bean.getCard_print_num())) {
                // On screen "10" an expired card without a printed number closes the dialog.
                // Otherwise the type data is cached and the member's default card is looked up;
                // that result re-enters OnFindOk.
                if ((strComment.equals("10") && type == 7)) {
                    ((BaseActivity) mContext).toastShort("会员过期，请先续费");
                    dismiss();
                    return;
                } else {
                    Card_user_type_code = bean.getCard_user_type_code();
                    Card_user_type_name = bean.getCard_user_type_name();
                    Card_customer_id = bean.getCustomer_id();
                    Card_user_type_discount = bean.getCard_user_type_discount();
                    card_user_type_birth_discount = bean.getCard_user_type_birth_discount();
                    if (!TextUtils.isEmpty(bean.getDefault_card())) {
                        addVipDialogPre.getDetailMessage(bean.getDefault_card(), isCRM);
                        showLoadingDialog();
                        return;
                    }
                }
            } else {
                if (isCRM) {
                    // The cached values are never cleared by this class, so they carry over to
                    // every later CRM result with a printed number for the dialog's life.
                    if (!TextUtils.isEmpty(Card_user_type_name)) {
                        //沿用上次查询到的卡类型信息
                        bean.setCard_user_type_code(Card_user_type_code);
                        bean.setCard_user_type_name(Card_user_type_name);
                        bean.setCustomer_id(Card_customer_id);
                        bean.setCard_user_type_discount(Card_user_type_discount);
                        bean.setCard_user_type_birth_discount(card_user_type_birth_discount);
                    }
                }
            }
            Log.d("http:=Card_user_type_name:=" + Card_user_type_name);
        }
        if (null != bean) {
            // With no active card type, the book's type list for this branch is loaded to decide
            // whether any type exists at all.
            if (null == LibConfig.activeVipCardTypeBean) {
                List<VipCardTypeBean> vipCardTypeBeans = BookResourceImpl.getInstance().getVipCardTypeBeanList(LibConfig.activeShiftTable.getSystemBookCode(), "消费卡类型", LibConfig.activeLoginBean.getBranch_num());
                if (null == mVipUserInfo && (null == vipCardTypeBeans || vipCardTypeBeans.size() == 0)) {
                    ((BaseActivity) mContext).toastShort("找不到相应卡类型或者未启用卡类型，请同步数据");
                    return;
                }
            }
            /*
             * 读到的卡与查询结果的卡号不一致时按读到的卡处理
             */
            if (cardInfo != null) {
                bean.setCardMedium(true);
                // Printed number differs from the card on the reader: the subclass gets type 11
                // and handles it. An equal number whose state contains "初始化|启用" while the reader
                // reports status "1" is refused.
                if (!bean.getCard_print_num().equals(cardInfo.getPrint_num())) {
                    onFind(11, bean);
                    return;
                } else {
                    if (bean.getCard_state_name().contains("初始化|启用") && cardInfo.getCard_status().equals("1")) {//状态异常
                        ((BaseActivity) mContext).toastShort("该卡异常，请换卡或者重新发卡");
                        return;
                    }
                }
            }
            /*-1为启用*/
            if (LibConfig.activeVipCardTypeBean != null && !TextUtils.isEmpty(LibConfig.activeVipCardTypeBean.isEnabled) && !LibConfig.activeVipCardTypeBean.isEnabled.equals("-1")) {
                ((BaseActivity) mContext).toastShort(bean.getCard_user_type_name() + " 类型卡未启用");
                return;
            }

            // Drops every list entry that fails cardPayCheck. If the chosen card was dropped, two
            // or more survivors are shown with the first selected and the method stops. One
            // survivor gets the dropped card's message, is selected, and processing goes on with
            // bean.
            if (vipUserList != null && vipUserList.size() > 0) {
                boolean isOk = true;
                String message = "";
                Iterator<VipUserInfo> it = vipUserList.iterator();
                while (it.hasNext()) {
                    VipUserInfo item = it.next();
                    Pair<Integer, String> pair = VipUserInfoCheckUtil.cardPayCheck(item);
                    if (pair.first != 0) {
                        if (item.getCard_user_num().equals(bean.getCard_user_num())) {
                            isOk = false;
                            message = pair.second;
                        }
                        it.remove();
                    }
                }
                if (!isOk && vipUserList.size() > 0) {
                    if (vipUserList.size() != 1) {
                        adapter.setData(vipUserList);
                        onSelectVip(vipUserList.get(0));
                        return;
                    } else {//过滤后的集合只有一条数据
                        ((BaseActivity) mContext).toastShort(message);
                        onSelectVip(vipUserList.get(0));
                    }
                }
            } else {//只有一张卡，验证是否可支付
                // A lone card must pass cardPayCheck; code 7 is let through only on screens "6",
                // "5" and "8".
                Pair<Integer, String> pair = VipUserInfoCheckUtil.cardPayCheck(bean);
                if (pair.first != 0 &&
                        !(pair.first == 7 &&
                                (strComment.equals("6") || strComment.equals("5") || strComment.equals("8")))) {
                    ((BaseActivity) mContext).toastShort(pair.second);
                    return;
                }
            }

            // A recycled state string blocks the card on the cash page, or whenever no IC card was
            // read.
            if ((cashFragment != null || cardInfo == null) && bean.getCard_state_name().equals("初始化|启用|回收")) {
                ((BaseActivity) mContext).toastShort("该卡已回收");
                return;
            }
            if (null != LibConfig.vipCardConfig) {
                // A null lowest-control amount counts as "0"; a non-numeric string makes
                // Float.parseFloat throw NumberFormatException.
                bean.setLimitCardMoney(Float.parseFloat(LibConfig.vipCardConfig.getLowestCtrlMoney() == null ? "0" : LibConfig.vipCardConfig.getLowestCtrlMoney()));
            }
        } else {
            // A null result clears the active card type, then continues to onFind with a null
            // member.
            LibConfig.activeVipCardTypeBean = null;
        }
        if (type == 9) {
            // Type 9 goes to the IC upgrade prompt, which toasts and stops when no card was read.
            notFound(bean, "此卡为IC卡不能直接使用，是否升级到电子卡后使用", 2);
        } else {
            // The password row is required only on the cash page, for finds not made by pay code
            // (2), when consume-password checking is "-1".
            if (Constant.VIP_FIND_TYPE != 2 && null != cashFragment && null != LibConfig.vipCardConfig && LibConfig.vipCardConfig.getCardConsumeusePasswordCheck().equals("-1")) {
                isShowInputPwdView = true;
            } else {
                isShowInputPwdView = false;
            }

            // Codes must exist before getSendSMSJson reads FoundVipUserInfoList below.
            initMSM(bean);

            // On screen "11" with type 1: a card with a password shows the password row.
            // Otherwise, when SMS checking is "-1", no code was sent and the find was by phone,
            // the code is texted, the row shows as a code prompt and the method waits for the next
            // OK.
            if ((strComment.equals("11") && type == 1)) {
                /**
                 * 结帐 如果启用了结帐密码验证
                 */
                if (isShowInputPwdView && null != bean && !TextUtils.isEmpty(bean.getCard_user_password())) {
                    mLlInputPwsView = (LinearLayout) findViewById(R.id.ll_show_input_psw_view);
                    mLlInputPwsView.setVisibility(View.VISIBLE);
                    mEtInputNumber.setOnFocusChangeListener(onFocusChangeListener);
                    mEtInputCardPsw.setOnFocusChangeListener(onFocusChangeListener);
                    mEtInputCardPsw.requestFocus();
                } else if (!TextUtils.isEmpty(mVipCardConfig.getInputPhoneNeedSmsCheck()) && mVipCardConfig.getInputPhoneNeedSmsCheck().equals("-1") && mMessageCode.equals("0") && Constant.VIP_FIND_TYPE == Constant.FIND_BY_PHONE) {
                    String sendSmsJson = getSendSMSJson(1, "3", "1", "为您的验证码，请于5分钟内填写。如非本人操作，请忽略本短信。");
                    mPresmsendPre.sendSMSQuest(sendSmsJson);
                    mLlInputPwsView = (LinearLayout) findViewById(R.id.ll_show_input_psw_view);
                    mLlInputPwsView.setVisibility(View.VISIBLE);
                    mEtInputNumber.setOnFocusChangeListener(onFocusChangeListener);
                    mEtInputCardPsw.setOnFocusChangeListener(onFocusChangeListener);
                    mEtInputCardPsw.requestFocus();
                    mEtInputCardPsw.setHint("请输入验证码");
                    mType = type;
                    return;
                }
            }
            // Entered when the row is shown, the card has a password or a code was sent, and the
            // MD5 of the typed text differs from the stored password. Screen "11" with SMS
            // checking compares the four-digit code, "10" goes through unchecked, anything else
            // gets a wrong-password toast.
            if (isShowInputPwdView && null != bean && (!TextUtils.isEmpty(bean.getCard_user_password()) || !mMessageCode.equals("0")) && (!Md5.newMd5(mEtInputCardPsw.getText().toString().trim()).equals(bean.getCard_user_password()) || !isShowInputPwdView)) {
                if ((strComment.equals("11") && !TextUtils.isEmpty(mVipCardConfig.getInputPhoneNeedSmsCheck()) && mVipCardConfig.getInputPhoneNeedSmsCheck().equals("-1"))) {
                    if (!mMessageCode.equals("0")) {
                        if (mMessageCode.length() == 4 && mEtInputCardPsw.getText().toString().trim().equals(mMessageCode)) {
                            mType = type;
                            bean.setmMegChecked(1); //结帐 验证码验证OK
                            onFind(type, bean);
                        } else if (mMessageCode.length() == 4 && !mEtInputCardPsw.getText().toString().trim().equals(mMessageCode)) {
                            mType = type;
                            ((BaseActivity) mContext).toastShort("请输入会员卡正确验证码");
                            return;
                        }
                    }
                } else if (strComment.equals("10")) {//充值
                    onFind(type, bean);
                } else {//密码验证未通过
                    mType = type;
                    ((BaseActivity) mContext).toastShort("请输入会员卡正确密码");
                    if (null != vipUserList && vipUserList.size() == 0) {
                        // Keeps the member in the list so the next OK reclassifies it and the
                        // password can be checked again.
                        vipUserList.add(mVipUserInfo);
                    }
                    return;
                }
            } else {
                // A typed "123456" whose MD5 equals the stored hash marks the password as checked
                // before onFind.
                if (null != bean && (Md5.newMd5(mEtInputCardPsw.getText().toString().trim()).equals(bean.getCard_user_password()) && isShowInputPwdView)) {
                    bean.setmPasswordChecked(1);
                }

                mType = type;
                onFind(type, bean);
            }
        }
    }

    /**
     * Final outcome for subclasses: the type codes listed above, plus 10 when a lookup after a
     * card read fails and 11 when card and record numbers differ.
     */
    public abstract void onFind(int type, VipUserInfo user);

    @Override
    public void onSendFailure() {

    }

    @Override
    public void onSendSuccess() {

    }

    /**
     * For each of three global lists, makes sure some map holds a four-digit code keyed by
     * card_user_num. An existing code is kept, so a member keeps the same code for the process
     * life. Null or empty lists are recreated.
     */
    protected void initMSM(VipUserInfo bean) {
        if (bean != null) {
            if (null == LibConfig.FoundVipUserInfoList || LibConfig.FoundVipUserInfoList.size() == 0) {
                LibConfig.FoundVipUserInfoList = new ArrayList<>();
                // nextInt(9000) + 1000 keeps the code four digits, 1000..9999, which the length-4
                // checks in OnFindOk rely on.
                String mMsgCode = (SECURE_RANDOM.nextInt(9000) + 1000) + "";
                Map<String, String> map = new HashMap<>();
                map.put(bean.getCard_user_num(), mMsgCode);
                LibConfig.FoundVipUserInfoList.add(map);
            } else {
                boolean isSame = false;
                for (int i = 0; i < LibConfig.FoundVipUserInfoList.size(); i++) {
                    String s = LibConfig.FoundVipUserInfoList.get(i).get(bean.getCard_user_num());
                    if (!TextUtils.isEmpty(s)) {
                        isSame = true;
                    }
                }
                if (!isSame) {
                    String mMsgCode = (SECURE_RANDOM.nextInt(9000) + 1000) + "";
                    Map<String, String> map = new HashMap<>();
                    map.put(bean.getCard_user_num(), mMsgCode);
                    LibConfig.FoundVipUserInfoList.add(map);
                }
            }

            if (null == LibConfig.FoundVipUserInfoReplaceCardList || LibConfig.FoundVipUserInfoReplaceCardList.size() == 0) {
                LibConfig.FoundVipUserInfoReplaceCardList = new ArrayList<>();
                String mMsgCode = (SECURE_RANDOM.nextInt(9000) + 1000) + "";
                Map<String, String> map = new HashMap<>();
                map.put(bean.getCard_user_num(), mMsgCode);
                LibConfig.FoundVipUserInfoReplaceCardList.add(map);
            } else {
                boolean isSame = false;
                for (int i = 0; i < LibConfig.FoundVipUserInfoReplaceCardList.size(); i++) {
                    String s = LibConfig.FoundVipUserInfoReplaceCardList.get(i).get(bean.getCard_user_num());
                    if (!TextUtils.isEmpty(s)) {
                        isSame = true;
                    }
                }
                if (!isSame) {
                    String mMsgCode = (SECURE_RANDOM.nextInt(9000) + 1000) + "";
                    Map<String, String> map = new HashMap<>();
                    map.put(bean.getCard_user_num(), mMsgCode);
                    LibConfig.FoundVipUserInfoReplaceCardList.add(map);
                }
            }

            if (null == LibConfig.FoundVipUserInfoModifyList || LibConfig.FoundVipUserInfoModifyList.size() == 0) {
                LibConfig.FoundVipUserInfoModifyList = new ArrayList<>();
                String mMsgCode = (SECURE_RANDOM.nextInt(9000) + 1000) + "";
                Map<String, String> map = new HashMap<>();
                map.put(bean.getCard_user_num(), mMsgCode);
                LibConfig.FoundVipUserInfoModifyList.add(map);
            } else {
                boolean isSame = false;
                for (int i = 0; i < LibConfig.FoundVipUserInfoModifyList.size(); i++) {
                    String s = LibConfig.FoundVipUserInfoModifyList.get(i).get(bean.getCard_user_num());
                    if (!TextUtils.isEmpty(s)) {
                        isSame = true;
                    }
                }
                if (!isSame) {
                    String mMsgCode = (SECURE_RANDOM.nextInt(9000) + 1000) + "";
                    Map<String, String> map = new HashMap<>();
                    map.put(bean.getCard_user_num(), mMsgCode);
                    LibConfig.FoundVipUserInfoModifyList.add(map);
                }
            }
        }
    }

    /**
     * type: 1=正常 2=初始化 5=挂失 6=锁定 7=过期 8=不在同组门店 9=IC卡 12=无卡号
     *
     * @param bean
     */
    @Override
    public void OnFindCrmOk(int type, VipUserInfo bean) {
        // Result of a CRM lookup; the type codes match OnFindOk's plus 12 for a member without a
        // card number.
        LogToFileUtils.getInstance().write("AddVipDialog OnFindCrmOk");
        dismissLoadingDialog();
        // In CRM cash mode, a blank type name marks the card as unusable: a disabled local card
        // type or result type 10 or 11.
        if (isCash && isCRM) {
            if (null != bean) {
                CardTypeParam cardTypeParam = RetailPosManager.getCardType(bean.getCard_type());
                if (cardTypeParam != null) {
                    VipCardTypeBean vipCardTypeBean = RetailPosManager.getInstance().getVipCardTypeBean(cardTypeParam.getType_name());
                    if (vipCardTypeBean != null && !"-1".equals(vipCardTypeBean.getIsEnabled())) {
                        bean.setCard_user_type_name("");
                    }
                }
                if (type == 10 || type == 11) {
                    bean.setCard_user_type_name("");
                }
            }
        }
        // The branch card-type check is skipped for type 12, where there is no card to check.
        if (null != bean && isCash && !(type == 12) && !VipUserInfoCheckUtil.isUserBranchNumCard(bean)) {
            bean.setCard_user_type_name("");
            CustomToast.toastShort("本门店不能使用该卡类型");
        }

        mVipUserInfo = bean;
        // A card read through the reader marks the result as card-medium for the subclass.
        if (cardInfo != null && null != bean) {
            bean.setCardMedium(true);
        }

        // IC cards are offered the upgrade prompt except on screens "10", "7" and "5", which
        // continue with type 9.
        if (type == 9 && !strComment.equals("10") && !strComment.equals("7") && !strComment.equals("5")) {
            notFound(bean, "此卡为IC卡不能直接使用，是否升级到电子卡后使用", 2);
            return;
        }

        // Same filtering as OnFindOk, but only outside screens "3" to "7". A result with a null
        // card number also counts as dropped and takes the last failing message.
        if (vipUserList != null && vipUserList.size() > 0) {
            boolean isOk = true;
            String message = "";
            Iterator<VipUserInfo> it = vipUserList.iterator();
            while (it.hasNext()) {
                VipUserInfo item = it.next();
                Pair<Integer, String> pair = VipUserInfoCheckUtil.cardPayCheck(item);
                if (pair.first != 0) {
                    if (!"3".equals(strComment) && !"4".equals(strComment) && !"5".equals(strComment) && !"6".equals(strComment) && !"7".equals(strComment)) {
                        if (item.getCard_user_num().equals(bean.getCard_user_num())) {
                            isOk = false;
                            message = pair.second;
                        } else if (null == bean.getCard_user_num()) {
                            isOk = false;
                            message = pair.second;
                        }
                        it.remove();
                    }
                }
            }
            if (!isOk && vipUserList.size() > 0) {
                if (vipUserList.size() != 1) {
                    adapter.setData(vipUserList);
                    onSelectVip(vipUserList.get(0));
                    return;
                } else {//过滤后的集合只有一条数据
                    ((BaseActivity) mContext).toastShort(message);
                    onSelectVip(vipUserList.get(0));
                }
            }
        } else {//只有一张卡，验证是否可支付
            // A failing lone card only gets a toast here; cash screens also blank its type name
            // and balance, and routing below still runs.
            Pair<Integer, String> pair = VipUserInfoCheckUtil.cardPayCheck(bean);
            if (pair.first != 0) {
                if (isCash) {
                    bean.setCard_user_type_name("");
                    bean.setCard_balance("");
                }
                ((BaseActivity) mContext).toastShort(pair.second);
            }
        }
        // Screen "20" is CRM phone registration: an unknown phone (type 3) opens registration,
        // anything else is already registered.
        if (strComment.equals("20")) {
            if (type == 3) {
                registerToCrmDialog();
            } else {
                ((BaseActivity) mContext).toastShort("该手机号已注册会员");
            }
        } else if (strComment.equals("2")) {
            if (type == 3 || type == 2) {
                sendDialog(bean, 2);
                onCancelClick();
            } else if (type == 1) {
                if (null != bean && "初始化|启用".equals(bean.getCard_state_name()) && Constant.VIP_FIND_TYPE == 3) {//会员卡的状态：正常，直接报错并且退出新建会员窗口
                    ((BaseActivity) mContext).toastShort("该卡已启用不允许发卡！");
                    return;
                }
                if ("2".equals(strComment) && "初始化|启用".equals(bean.getCard_state_name()) && !TextUtils.isEmpty(bean.getCard_print_num()) && Constant.VIP_FIND_TYPE != Constant.FIND_BY_PHONE) {
                    ((BaseActivity) mContext).toastShort("该卡已启用不允许发卡！");
                    return;
                }
                notFound(bean, "该手机号已绑定其他会员卡，是否需要继续发卡", 1);
            } else if (type == 12) {
                dismiss();
                sendDialog(bean, 4);
            } else if (type == 5) {
                dismiss();
                onFind(type, bean);
            } else if (type == 6) {
                dismiss();
                onFind(type, bean);
            }
        } else if ("4".equals(strComment)) {
            onFind(type, bean);
        } else if (type == 3 || type == 2) {
            if (type == 2) {
                notFound(bean, "该卡尚未注册，是否需要发卡", 1);
            } else {
                if (strComment.equals("10")) {//续费
                    sendDialog(bean, 2);
                    dismiss();
                } else {
                    notFound(bean, "该会员尚未注册，是否需要快速注册", 5);
                }
            }
        } else if (type == 1) {
            if (null != bean) {
                // A stored-value card with no member identity asks to bind or create a member,
                // except on screen "11".
                if (VipUserInfoCheckUtil.customIdentifyState(bean) == VipUserInfoCheckUtil.VipUserState.NO_ID_WITH_CARD && !"11".equals(strComment)) {
                    notFound(bean, "当前储值卡未绑定会员，是否绑定或新建会员", 6);
                } else {
                    onFind(type, bean);
                }
            }
        } else if ("10".equals(strComment) && null != bean && TextUtils.isEmpty(bean.getPhone()) && !TextUtils.isEmpty(bean.getCard_print_num())) {//充值
            if (!isCRM && "初始化|启用|挂失".equals(bean.getCard_state_name())) {
                ((BaseActivity) mContext).toastShort("当前会员卡状态为[挂失],不能使用！");
            } else {
                notFound(bean, "该会员尚未注册，是否需要快速注册", 6);
            }
        } else {
            onFind(type, bean);
        }
    }

    @Override
    public void OnFindFailure(String str) {
        isFirstClick = false;
        dismissLoadingDialog();
        if ("20".equals(strComment) && "查询无对应会员".equals(str)) {
            str = "录入手机号格式不正确";
        }
        CustomToast.toastShort(str);
        if (null != cardInfo) {
            onFind(10, null);
        }
    }

    public void onOkClick() {
        boolean isSimulation = false;//输入耗时短于500ms，非手工键入
        // A first character at 1000 ms and OK at 1300 ms gives 300 < 500, so the input counts as
        // machine input. startInputTime 0, as after a one-step scan, counts the same way.
        if (startInputTime == 0 || (System.currentTimeMillis() - startInputTime) < 500) {
            isSimulation = true;
        }

        // In the IOT system mode, the close-screen service is started before each lookup, and
        // again in dismiss.
        if ("支付宝IOT模式".equals(UserDao.getSystemMode())) {
            AliIOTUtils.startServiceByBPaaSTemplatePosV1(AliIOTUtils.getCloseScreenCBundle("openBusinessCard"), null);
        }
        // No network: toast and stop before any lookup or loading dialog.
        if (!NetUtil.getInstance().isNetworkConnected(mContext)) {
            ((BaseActivity) mContext).toastShort("没有网络连接");
            return;
        }
        LogToFileUtils.getInstance().write("录入会员弹窗 AddVipDialog onOKClick");
        /*
        防止重复点击
         */
        if (CheckClickUtils.isFastClick()) {
            LogToFileUtils.getInstance().write("录入会员弹窗 AddVipDialog onOKClick 过滤重复点击");
            return;
        }
        /*
        已有上次查询的结果列表
         */
        if (!isCRM && vipUserList != null && vipUserList.size() > 0) {
            // Local mode reclassifies the selected or first listed card. The first match wins:
            // "初始化" 2, loss string 5, locked 6, known type and getIsOverDate false 7, outside the
            // branch group 8, otherwise 1. The active card type is looked up by type name first.
            if (mVipUserInfo == null) {
                mVipUserInfo = vipUserList.get(0);
            }
            LibConfig.activeVipCardTypeBean = BookResourceImpl.getInstance().getVipCardTypeBean(LibConfig.activeShiftTable.getSystemBookCode(), "消费卡类型", mVipUserInfo.getCard_user_type_name());
            if ("初始化".equals(mVipUserInfo.getCard_state_name())) {
                OnFindOk(2, mVipUserInfo);
            } else if ("初始化|启用|挂失".equals(mVipUserInfo.getCard_state_name())) {
                OnFindOk(5, mVipUserInfo);
            } else if (mVipUserInfo.isCard_user_locked()) {
                OnFindOk(6, mVipUserInfo);
            } else if ((null != LibConfig.activeVipCardTypeBean) && !VipUtil.getInstance().getIsOverDate(mVipUserInfo.getCard_user_deadline(), mVipUserInfo.getCard_type())) {
                OnFindOk(7, mVipUserInfo);
            } else if (!AddVipDialogImpl.getInstance().isInSameGroup(mVipUserInfo.getCard_user_enroll_shop(), LibConfig.branchGroupList)) {
                OnFindOk(8, mVipUserInfo);
            } else {
                OnFindOk(1, mVipUserInfo);
            }
            mEtInputNumber.requestFocus();
            return;
        } else if (isCRM && vipUserList != null && vipUserList.size() > 0) {
            // CRM mode needs a printed number, else type 12. The card type is resolved by
            // card_type code and its name and code copied onto the member. "IC卡" becomes 9 before
            // the state checks; an unknown type asks for data sync.
            if (mVipUserInfo == null) {
                mVipUserInfo = vipUserList.get(0);
            }
            if (!TextUtils.isEmpty(mVipUserInfo.getCard_print_num())) {
                LibConfig.activeVipCardTypeBean = BookResourceImpl.getInstance().getVipCardTypeBean(LibConfig.activeShiftTable.getSystemBookCode(), "消费卡类型", mVipUserInfo.getCard_type());
                if (null != LibConfig.activeVipCardTypeBean) {
                    mVipUserInfo.setCard_user_type_name(LibConfig.activeVipCardTypeBean.getName());
                    mVipUserInfo.setCard_user_type_code(mVipUserInfo.getCard_type());

                    if (mVipUserInfo.getCard_user_type().equals("IC卡")) {
                        OnFindCrmOk(9, mVipUserInfo);
                    } else if ("初始化".equals(mVipUserInfo.getCard_state_name())) {
                        OnFindCrmOk(2, mVipUserInfo);
                    } else if ("初始化|启用|挂失".equals(mVipUserInfo.getCard_state_name())) {
                        OnFindCrmOk(5, mVipUserInfo);
                    } else if (mVipUserInfo.isCard_user_locked()) {
                        OnFindCrmOk(6, mVipUserInfo);
                    } else if ((null != LibConfig.activeVipCardTypeBean) && !VipUtil.getInstance().getIsOverDate(mVipUserInfo.getCard_user_deadline(), mVipUserInfo.getCard_type())) {
                        OnFindCrmOk(7, mVipUserInfo);
                    } else if (!AddVipDialogImpl.getInstance().isInSameGroup(mVipUserInfo.getCard_user_enroll_shop(), LibConfig.branchGroupList)) {
                        OnFindCrmOk(8, mVipUserInfo);
                    } else {
                        OnFindCrmOk(1, mVipUserInfo);
                    }
                } else {
                    CustomToast.toastShort("该卡类型本地未找到,请数据同步");
                }
            } else {
                OnFindCrmOk(12, mVipUserInfo);
            }
            return;
        }
        // The trimmed text is also kept for the issue, register and bind dialogs opened later.
        stringFindByNum = mEtInputNumber.getText().toString().trim();
        // A held type-1 member is re-checked against the password field instead of being searched
        // again.
        if (mVipUserInfo != null && mType == 1) {
            OnFindOk(mType, mVipUserInfo);
            return;
        }
        if (TextUtils.isEmpty(stringFindByNum)) {
            CustomToast.toastShort("请输入");
            return;
        }

        // Text over 21 characters is refused with a toast, the same length that onScanResult
        // treats as an encrypted QR.
        if (stringFindByNum.length() > 21) {
            CustomToast.toastShort("输入内容超过21位，请确认输入内容");
            return;
        }
        // Auto-match guesses the kind of input: a phone, then texts of any length except 12 or 13
        // (and except 20 for gift cards) as gift, WeChat or printed numbers, and 12 or 13
        // characters as a pay code.
        if (strSpinner.equals("") || strSpinner.equals("自动匹配")) {
            boolean isPhone = PhoneUtil.isPhone(stringFindByNum);
            if (isPhone && "23".equals(strComment)) {
                ((BaseActivity) mContext).toastShort("不允许录入手机号查询");
                return;
            }
            // Phone bans: with no CardInputUsePrint setting, ConsumeNotAllowPhone "-1" applies.
            // Otherwise "11", "8" and "9" follow CardSettleUsePhone "0" and other screens
            // CardInputUsePhone "0". Screens "1", "5", "7" and isSenDCard false are exempt from
            // the latter.
            if (isPhone) {//是否是手机号
                if (null == mVipCardConfig.getCardInputUsePrint()) {
                    if (!strComment.equals("1") && !strComment.equals("5") && !strComment.equals("7") && isSenDCard && null != mVipCardConfig && mVipCardConfig.getConsumeNotAllowPhone().equals("-1")) {
                        ((BaseActivity) mContext).toastShort("不允许输入手机号使用会员");
                        dismissLoadingDialog();
                        return;
                    }
                } else {
                    if ("11".equals(strComment) || "8".equals(strComment) || "9".equals(strComment)) {
                        if ("0".equals(mVipCardConfig.getCardSettleUsePhone())) {
                            ((BaseActivity) mContext).toastShort("不允许输入手机号使用会员");
                            dismissLoadingDialog();
                            return;
                        }
                    } else {
                        if (!strComment.equals("1") && !strComment.equals("5") && !strComment.equals("7") && isSenDCard && "0".equals(mVipCardConfig.getCardInputUsePhone())) {
                            ((BaseActivity) mContext).toastShort("不允许手工输入手机号录入会员");
                            dismissLoadingDialog();
                            return;
                        }
                    }
                }
                Constant.VIP_FIND_TYPE = Constant.FIND_BY_PHONE;
                addVipDialogPre.findByPhone(stringFindByNum, isCRM, isCash, settleCard, getStrComment());
            } else if (!(stringFindByNum.length() == 13 || stringFindByNum.length() == 12)
                    && !(isGiftCardUse && stringFindByNum.length() == 20)) {//长度不为12/13位
                // With gift cards, a "32" prefix here means at least 14 characters, since 12 and
                // 13 went to pay code; "33" with exactly 15 characters is a gift-card code.
                if (isGiftCardUse && stringFindByNum.startsWith("32") && stringFindByNum.length() >= 12) {
                    Constant.VIP_FIND_TYPE = 2;
                    addVipDialogPre.findVipByPayCodeByMercury(stringFindByNum);
                } else if (isGiftCardUse && stringFindByNum.startsWith("33") && stringFindByNum.length() == 15) {
                    addVipDialogPre.findVipByGiftCardCode(stringFindByNum);
                } else if (MyUtils.isWXPayBarcode(stringFindByNum)) {
                    Constant.VIP_FIND_TYPE = 2;
                    addVipDialogGetOpenIdPre.getWXOpenIdByAMA(stringFindByNum, isCRM);
                } else {
                    // Manual card-number bans apply only to typed input; machine input passes even
                    // when the setting forbids hand entry.
                    if (null == mVipCardConfig.getCardInputUsePrint()) {
                        if (isSenDCard && null != mVipCardConfig && mVipCardConfig.getCannotInputCardNumberByHand().equals("-1") && !isSimulation) {
                            ((BaseActivity) mContext).toastShort("不允许手工输入卡号");
                            dismissLoadingDialog();
                            return;
                        }
                    } else {
                        if ("11".equals(strComment) || "8".equals(strComment) || "9".equals(strComment)) {
                            if (isSenDCard && "0".equals(mVipCardConfig.getCardSettleUsePrint()) && !isSimulation) {
                                ((BaseActivity) mContext).toastShort("不允许手工输入卡号录入会员");
                                dismissLoadingDialog();
                                return;
                            }
                        } else {
                            if (isSenDCard && "0".equals(mVipCardConfig.getCardInputUsePrint()) && !isSimulation) {
                                ((BaseActivity) mContext).toastShort("不允许手工输入卡号录入会员");
                                dismissLoadingDialog();
                                return;
                            }
                        }
                    }
                    Constant.VIP_FIND_TYPE = 3;
                    addVipDialogPre.findVipByPrintNum(stringFindByNum, isCRM);
                }
            } else {
                // 12 or 13 characters, or 20 with gift cards, are looked up as a pay code.
                Constant.VIP_FIND_TYPE = 2;
                addVipDialogPre.findVipByPayCode(stringFindByNum, isCRM);
            }
        } else if (strSpinner.equals("会员卡号")) {
            // Explicit card-number mode uses the same hand-entry bans as the auto-match branch.
            if (null == mVipCardConfig.getCardInputUsePrint()) {
                if (isSenDCard && null != mVipCardConfig && mVipCardConfig.getCannotInputCardNumberByHand().equals("-1") && !isSimulation) {
                    ((BaseActivity) mContext).toastShort("不允许手工输入卡号");
                    dismissLoadingDialog();
                    return;
                }
            } else {
                if ("11".equals(strComment) || "8".equals(strComment) || "9".equals(strComment)) {
                    if (isSenDCard && "0".equals(mVipCardConfig.getCardSettleUsePrint()) && !isSimulation) {
                        ((BaseActivity) mContext).toastShort("不允许手工输入卡号录入会员");
                        dismissLoadingDialog();
                        return;
                    }
                } else {
                    if (isSenDCard && "0".equals(mVipCardConfig.getCardInputUsePrint()) && !isSimulation) {
                        CustomToast.toastShort("不允许手工输入卡号录入会员");
                        dismissLoadingDialog();
                        return;
                    }
                }

            }
            Constant.VIP_FIND_TYPE = 3;
            addVipDialogPre.findVipByPrintNum(stringFindByNum, isCRM);//查询卡号
        } else if (strSpinner.equals("手机号")) {
            // Phone mode also takes a suffix accepted by PhoneUtil.isPhoneSuffix. Four characters
            // search by phone tail, and those results return in onSuffixFindVipUserInfoCRMOK.
            if (PhoneUtil.isPhone(stringFindByNum) || PhoneUtil.isPhoneSuffix(stringFindByNum, strComment)) {//是否是手机号
                if (null == mVipCardConfig.getCardInputUsePrint()) {
                    if (!strComment.equals("1") && !strComment.equals("5") && !strComment.equals("7") && isSenDCard && null != mVipCardConfig && mVipCardConfig.getConsumeNotAllowPhone().equals("-1")) {
                        CustomToast.toastShort("不允许输入手机号使用会员");
                        dismissLoadingDialog();
                        return;
                    }
                } else {
                    if ("11".equals(strComment) || "8".equals(strComment) || "9".equals(strComment)) {
                        if ("0".equals(mVipCardConfig.getCardSettleUsePhone())) {
                            CustomToast.toastShort("不允许输入手机号使用会员");
                            dismissLoadingDialog();
                            return;
                        }
                    } else {
                        if (!strComment.equals("1") && !strComment.equals("5") && !strComment.equals("7") && isSenDCard && "0".equals(mVipCardConfig.getCardInputUsePhone())) {
                            CustomToast.toastShort("不允许手工输入手机号录入会员");
                            dismissLoadingDialog();
                            return;
                        }
                    }
                }
                Constant.VIP_FIND_TYPE = Constant.FIND_BY_PHONE;
                if (stringFindByNum.length() == 4) {//手机号后四位处理
                    addVipDialogPre.findByPhoneSuffix(stringFindByNum);
                } else {
                    addVipDialogPre.findByPhone(stringFindByNum, isCRM, isCash, settleCard, getStrComment());
                }
            } else {
                CustomToast.toastShort("请输入正确手机号");
                return;
            }
        } else if (strSpinner.equals("付款码")) {
            // Pay-code mode sets find type 2 for every branch, including gift and WeChat codes.
            Constant.VIP_FIND_TYPE = 2;

            if (isGiftCardUse && stringFindByNum.startsWith("32") && stringFindByNum.length() >= 12) {
                addVipDialogPre.findVipByPayCodeByMercury(stringFindByNum);
            } else if (isGiftCardUse && stringFindByNum.startsWith("33") && stringFindByNum.length() == 15) {
                addVipDialogPre.findVipByGiftCardCode(stringFindByNum);
            } else if (MyUtils.isWXPayBarcode(stringFindByNum)) {
                addVipDialogGetOpenIdPre.getWXOpenIdByAMA(stringFindByNum, isCRM);
            } else {
                addVipDialogPre.findVipByPayCode(stringFindByNum, isCRM);
            }
        }
        // Only lookups that were dispatched reach this point; the early returns above leave no
        // loading shown. The cursor is moved to the end of the text.
        showLoadingDialog();
        mEtInputNumber.setSelection(mEtInputNumber.getText().toString().length());
    }

    private String getStrComment() {
        // The member page in renew mode 1 sends "21" instead of "6" to findByPhone; all other
        // cases send strComment unchanged.
        return (null != vipBaseFragment && "6".equals(strComment) && vipBaseFragment.getRENEW_TYPE() == 1) ? "21" : strComment;
    }

    /**
     * Scanner-Enter variant of onOkClick. It does no IOT call and no "23" or hand-entry checks,
     * and it closes the dialog after reclassifying a list. It refuses over-21 text silently, adds
     * 15 characters to the pay-code lengths and uses gift prefixes without isGiftCardUse.
     */
    private void onclickByMachine() {
        if (!NetUtil.getInstance().isNetworkConnected(mContext)) {
            ((BaseActivity) mContext).toastShort("没有网络连接");
            return;
        }

        LogToFileUtils.getInstance().write("录入会员弹窗 onclickByMachine");
        /*
        防止重复点击
         */
        if (CheckClickUtils.isFastClick()) {
            LogToFileUtils.getInstance().write("录入会员弹窗 AddVipDialog onclickByMachine 过滤重复点击");
            return;
        }
        /*
        已有上次查询的结果列表
         */
        if (vipUserList != null && vipUserList.size() > 0) {
            if (mVipUserInfo == null) {
                mVipUserInfo = vipUserList.get(0);
            }
            if ("初始化".equals(mVipUserInfo.getCard_state_name())) {
                OnFindOk(2, mVipUserInfo);
            } else if ("初始化|启用|挂失".equals(mVipUserInfo.getCard_state_name())) {
                OnFindOk(5, mVipUserInfo);
            } else if (mVipUserInfo.isCard_user_locked()) {
                OnFindOk(6, mVipUserInfo);
            } else if ((null != LibConfig.activeVipCardTypeBean) && !VipUtil.getInstance().getIsOverDate(mVipUserInfo.getCard_user_deadline(), mVipUserInfo.getCard_type())) {
                OnFindOk(7, mVipUserInfo);
            } else if (!AddVipDialogImpl.getInstance().isInSameGroup(mVipUserInfo.getCard_user_enroll_shop(), LibConfig.branchGroupList)) {
                OnFindOk(8, mVipUserInfo);
            } else {
                OnFindOk(1, mVipUserInfo);
            }
            dismiss();
            return;
        }
        stringFindByNum = "";
        stringFindByNum = mEtInputNumber.getText().toString().trim();
        if (TextUtils.isEmpty(stringFindByNum)) {
            ((BaseActivity) mContext).toastShort("请输入");
            return;
        }
        if (stringFindByNum.length() > 21) {
            return;
        }
        if (strSpinner.equals("") || strSpinner.equals("自动匹配")) {
            if (PhoneUtil.isPhone(stringFindByNum)) {//是否是手机号
                if (null == mVipCardConfig.getCardInputUsePrint()) {
                    // Only screen "1" is exempt here, and only "11" follows the settlement phone
                    // setting.
                    if (!strComment.equals("1") && isSenDCard && null != mVipCardConfig && mVipCardConfig.getConsumeNotAllowPhone().equals("-1")) {
                        ((BaseActivity) mContext).toastShort("不允许输入手机号使用会员");
                        dismissLoadingDialog();
                        return;
                    }
                } else {
                    if ("11".equals(strComment) && "0".equals(mVipCardConfig.getCardSettleUsePhone())) {
                        ((BaseActivity) mContext).toastShort("不允许输入手机号使用会员");
                        dismissLoadingDialog();
                        return;
                    } else {
                        if ("0".equals(mVipCardConfig.getCardInputUsePhone())) {
                            ((BaseActivity) mContext).toastShort("不允许手工输入手机号录入会员");
                            dismissLoadingDialog();
                            return;
                        }
                    }

                }
                Constant.VIP_FIND_TYPE = Constant.FIND_BY_PHONE;
                addVipDialogPre.findByPhone(stringFindByNum, isCRM, isCash, settleCard, getStrComment());
            } else if (!(stringFindByNum.length() == 13 || stringFindByNum.length() == 12 || stringFindByNum.length() == 15)
                    && !(isGiftCardUse && stringFindByNum.length() == 20)) {//长度不为12/13/15位
                if (MyUtils.isWXPayBarcode(stringFindByNum)) {
                    addVipDialogGetOpenIdPre.getWXOpenIdByAMA(stringFindByNum, isCRM);
                } else {
                    Constant.VIP_FIND_TYPE = 3;
                    addVipDialogPre.findVipByPrintNum(stringFindByNum, isCRM);

                }
            } else {
                Constant.VIP_FIND_TYPE = 2;
                if (stringFindByNum.startsWith("32") && stringFindByNum.length() >= 12) {
                    addVipDialogPre.findVipByPayCodeByMercury(stringFindByNum);
                } else if (stringFindByNum.startsWith("33") && stringFindByNum.length() == 15) {
                    addVipDialogPre.findVipByGiftCardCode(stringFindByNum);
                } else {
                    addVipDialogPre.findVipByPayCode(stringFindByNum, isCRM);
                }
            }
        } else if (strSpinner.equals("会员卡号")) {
            Constant.VIP_FIND_TYPE = 3;
            addVipDialogPre.findVipByPrintNum(stringFindByNum, isCRM);//查询卡号
        } else if (strSpinner.equals("手机号")) {
            if (PhoneUtil.isPhone(stringFindByNum)) {//是否是手机号
                if (null == mVipCardConfig.getCardInputUsePrint()) {
                    if (!strComment.equals("1") && isSenDCard && null != mVipCardConfig && mVipCardConfig.getConsumeNotAllowPhone().equals("-1")) {
                        ((BaseActivity) mContext).toastShort("不允许输入手机号使用会员");
                        dismissLoadingDialog();
                        return;
                    }
                } else {
                    if ("11".equals(strComment) && "0".equals(mVipCardConfig.getCardSettleUsePhone())) {
                        ((BaseActivity) mContext).toastShort("不允许输入手机号使用会员");
                        dismissLoadingDialog();
                        return;
                    } else {
                        if ("0".equals(mVipCardConfig.getCardInputUsePhone())) {
                            ((BaseActivity) mContext).toastShort("不允许手工输入手机号录入会员");
                            dismissLoadingDialog();
                            return;
                        }
                    }

                }
                Constant.VIP_FIND_TYPE = Constant.FIND_BY_PHONE;
                addVipDialogPre.findByPhone(stringFindByNum, isCRM, isCash, settleCard, getStrComment());
            } else {
                ((BaseActivity) mContext).toastShort("请输入正确手机号");
                return;
            }
        } else if (strSpinner.equals("付款码")) {
            Constant.VIP_FIND_TYPE = 2;
            if (stringFindByNum.startsWith("32") && stringFindByNum.length() >= 12) {
                addVipDialogPre.findVipByPayCodeByMercury(stringFindByNum);
            } else if (stringFindByNum.startsWith("33") && stringFindByNum.length() == 15) {
                addVipDialogPre.findVipByGiftCardCode(stringFindByNum);
            } else if (MyUtils.isWXPayBarcode(stringFindByNum)) {
                addVipDialogGetOpenIdPre.getWXOpenIdByAMA(stringFindByNum, isCRM);
            } else {
                addVipDialogPre.findVipByPayCode(stringFindByNum, isCRM);
            }
        }
        // Blocks further scanner Enters until a result callback resets the flag.
        isFirstClick = true;
        showLoadingDialog();
        mEtInputNumber.setSelection(mEtInputNumber.getText().toString().length());
    }

    /**
     * 取消
     */
    public void onCancelClick() {
        // Cancel stops IC polling, lets the subclass clean up through onCancelT, hides loading and
        // closes.
        EventStatisticalUtil.onEventStacal(EventStatisticalUtil.INPUT_VIP_CANCEL);
        mReadIC = 2;
        onCancelT();
        dismissLoadingDialog();
        dismiss();
    }

    @Override
    public void showNetworkException() {
        dismissLoadingDialog();
    }

    @Override
    public void showUnknownException() {
        dismissLoadingDialog();
    }

    @Override
    public void showDataException(String message) {
        dismissLoadingDialog();
    }

    @Override
    public void showLoadingComplete() {
        dismissLoadingDialog();
    }

    /**
     * Subclass hook run on cancel and when a nested issue, register or strange-card dialog reports
     * a selection.
     */
    public abstract void onCancelT();

    /**
     * 显示等待Dialog
     */
    @Override
    public Dialog showLoadingDialog() {
        // Only one loading dialog is tracked: any showing one is closed before a new one opens on
        // the current activity.
        if (null != mLoading && mLoading.isShowing()) {
            mLoading.dismiss();
        }
        mLoading = new Loading(AppManager.getInstance().currentActivity());
        mLoading.show();
        return mLoading;
    }

    /**
     * 取消等待Dialog
     */
    @Override
    public void dismissLoadingDialog() {
        // Exceptions from closing are printed and ignored; mLoading is then left set.
        if (mContext == null) {
            return;
        }
        if (null != mLoading && mLoading.isShowing()) {
            try {
                mLoading.dismiss();
                mLoading = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 未知卡 去储值
     */
    public void StrangeCard(final VipUserInfo bean) {
        final VipStrangeCardDialog vipStrangeDialog = new VipStrangeCardDialog(AppManager.getInstance().currentActivity(), bean);
        vipStrangeDialog.show();
        vipStrangeDialog.setOnCallBackListener(new VipStrangeCardDialog.OnCallBackStrange() {
            @Override
            public void onSuccess(CardDeposit deposit, String CardPrintNum, String cardUserName) {
                bean.setCard_balance(String.valueOf(deposit.getDeposit_money() + deposit.getDeposit_balance()));
                onCancelT();
                if (vipBaseFragment != null) {
                    vipBaseFragment.setVipUserInfo(bean);
                }
                vipStrangeDialog.dismiss();
            }

            @Override
            public void onFailure() {
            }
        });
        vipStrangeDialog.onSetVipFragmentSelect(new VipStrangeCardDialog.OnSelect() {
            @Override
            public void mSelect() {
                onCancelT();
            }
        });
    }

    /**
     * @param weChatInfo 扫一扫注册会员弹窗
     */
    public void sendCardByWechat(WeChatInfo weChatInfo) {
        // Registers a scanned WeChat member after checking that payment methods, consumer card
        // types and an enabled type exist. accountState is only 1 or 2 here, so the two flags
        // passed to the CRM dialog are false and true.
        int accountState = isCRM ? 2 : 1;

        if (BookResourceImpl.getInstance().getBookPosSale(LibConfig.activeShiftTable.getSystemBookCode(), "零售支付方式参数") == null) {
            ((BaseActivity) mContext).toastShort("请先配置支付方式");
            return;
        }
        String vipCardBstJson = XmlParser.xml2json(BookResourceImpl.getInstance().getBookPosSale(LibConfig.activeShiftTable.getSystemBookCode(), "消费卡类型").getBookResourceParam());
        if (TextUtils.isEmpty(vipCardBstJson)) {
            ((BaseActivity) mContext).toastShort("请先新建会员卡类型");
            return;
        }
        if (!BookResourceImpl.getInstance().getVipCardTypeBeanIsEnable(LibConfig.activeShiftTable.getSystemBookCode(), "消费卡类型")) {
            ((BaseActivity) mContext).toastShort("请启用电子卡类型");
            return;
        }
        if (isCRM) {
            VipCrmCardRegisterDialog vipCrmRegisterDialog = new VipCrmCardRegisterDialog((BaseActivity) mContext,
                    null, weChatInfo.getPhone(), accountState == 4, !(accountState == 4), weChatInfo.getBirth_day(), weChatInfo.getTrue_nume(), weChatInfo.getOpen_id());
            vipCrmRegisterDialog.setCardClick(new VipCrmCardRegisterDialog.onSentCardClick() {
                @Override
                public void onSendCardSuccess(boolean isOk, List<TicketSendDetail> bean, VipUserInfo vipUserInfo) {
                    // CRM issue counts as complete only when the member has a phone; without one,
                    // binding is offered. IC types are relabeled "电子卡" before the member reaches
                    // the pages.
                    if (!TextUtils.isEmpty(vipUserInfo.getPhone())) {
                        ((BaseActivity) mContext).toastShort("发卡成功");
                        AddVipDialog.this.typeIn = 2;
                        if (!TextUtils.isEmpty(vipUserInfo.getCard_user_type()) && vipUserInfo.getCard_user_type().equals("IC卡")) {
                            vipUserInfo.setCard_user_type("电子卡");
                        }
                        if (vipBaseFragment != null) {
                            vipBaseFragment.setVipUserInfo(vipUserInfo);
                        }
                        initMSM(vipUserInfo);
                        if (cashFragment != null) {
                            vipCrmRegisterDialog.dismissLoadingDialog();
                            cashFragment.dismissLoadingDialog();
                            cashFragment.getVipInfoOk(vipUserInfo, 1);
                            showLoadingComplete();
                        }

                        dismiss();
                    } else {
                        notFound(vipUserInfo, "该卡未绑定会员，是否新建或绑定会员", 6);
                    }
                    vipCrmRegisterDialog.dismiss();
                }

                @Override
                public void onSendCardFailure() {
                    ((BaseActivity) mContext).toastShort("发卡失败");
                }

                @Override
                public void onStrangeSuccess(String mList, String ticketInfo,
                                             String mMessageCode, String name, List<TicketSendDetail> bean, VipUserInfo vipUserInfo) {
                    if (null != vipBaseFragment) {
                        if (RetailPosManager.isOpenCrm()) {
                            if (!TextUtils.isEmpty(vipUserInfo.getPhone())) {
                                typeIn = 2;
                                initMSM(vipUserInfo);
                                vipBaseFragment.setVipUserInfo(vipUserInfo);
                            } else {
                                notFound(vipUserInfo, "该卡未绑定会员，是否新建或绑定会员", 6);
                            }
                        } else {
                            if (vipUserInfo.getCard_user_type().equals("IC卡")) {
                                vipUserInfo.setCard_user_type("电子卡");
                            }
                            typeIn = 2;
                            if (vipBaseFragment != null) {
                                vipBaseFragment.setVipUserInfo(vipUserInfo);
                            }
                            initMSM(vipUserInfo);
                        }
                    }

                    if (cashFragment != null) {
                        vipCrmRegisterDialog.dismissLoadingDialog();
                        cashFragment.dismissLoadingDialog();
                        cashFragment.getVipInfoOk(vipUserInfo, 1);
                        showLoadingComplete();
                    }
                    vipCrmRegisterDialog.dismiss();
                    dismiss();
                }

                @Override
                public void onStrangeFailue(VipUserInfo vipUserInfo) {
                    if (vipBaseFragment != null) {
                        vipBaseFragment.setVipUserInfo(vipUserInfo);
                    }
                    ((BaseActivity) mContext).toastShort("发卡成功，储值失败");
                    vipCrmRegisterDialog.dismiss();
                }
            });
            vipCrmRegisterDialog.onSetVipFragmentSelect(new VipCrmCardRegisterDialog.OnSelect() {
                @Override
                public void mSelect() {
                    onCancelT();
                }
            });
            vipCrmRegisterDialog.show();
            // The CRM register dialog stays open while this one closes; its callbacks still use
            // this dialog's fields and fragments.
            onCancelClick();
        } else {
            VipCardRegisterDialog vipRegisterDialog =
                    new VipCardRegisterDialog((BaseActivity) mContext, null, "", weChatInfo.getPhone(), weChatInfo.getBirth_day(), weChatInfo.getTrue_nume(), weChatInfo.getOpen_id());
            vipRegisterDialog.setCardClick(new VipCardRegisterDialog.onSentCardClick() {
                @Override
                public void onSendCardSuccess(boolean isOk, List<TicketSendDetail> bean, VipUserInfo vipUserInfo) {
                    ((BaseActivity) mContext).toastShort("发卡成功");
                    typeIn = 2;
                    if (!TextUtils.isEmpty(vipUserInfo.getCard_user_type()) && vipUserInfo.getCard_user_type().equals("IC卡")) {
                        vipUserInfo.setCard_user_type("电子卡");
                    }
                    if (vipBaseFragment != null) {
                        vipBaseFragment.setVipUserInfo(vipUserInfo);
                    }
                    initMSM(vipUserInfo);
                    vipRegisterDialog.dismissLoadingDialog();
                    vipRegisterDialog.dismiss();
                    if (cashFragment != null) {
                        cashFragment.dismissLoadingDialog();
                        vipRegisterDialog.dismissLoadingDialog();
                        cashFragment.getVipInfoOk(vipUserInfo, 1);
                        showLoadingComplete();
                    }
                    dismiss();
                }

                @Override
                public void onSendCardFailure() {
                    ((BaseActivity) mContext).toastShort("发卡失败");
                }

                @Override
                public void onStrangeSuccess(String mList, String ticketInfo,
                                             String mMessageCode, String mWeChat, List<TicketSendDetail> bean, VipUserInfo vipUserInfo) {
                    if (null != vipBaseFragment) {
                        if (vipUserInfo.getCard_user_type().equals("IC卡")) {
                            vipUserInfo.setCard_user_type("电子卡");
                        }
                        typeIn = 2;
                        vipBaseFragment.setVipUserInfo(vipUserInfo);
                        initMSM(vipUserInfo);
                    }

                    if (null != cashFragment) {
                        cashFragment.dismissLoadingDialog();
                        vipRegisterDialog.dismissLoadingDialog();
                        cashFragment.getVipInfoOk(vipUserInfo, 1);
                        showLoadingComplete();
                    }
                    vipRegisterDialog.dismiss();
                    dismiss();
                }

                @Override
                public void onStrangeFailue(VipUserInfo vipUserInfo) {
                    if (vipBaseFragment != null) {
                        vipBaseFragment.setVipUserInfo(vipUserInfo);
                    }
                    ((BaseActivity) mContext).toastShort("发卡成功，储值失败");
                    vipRegisterDialog.dismiss();
                }
            });
            vipRegisterDialog.onSetVipFragmentSelect(new VipCardRegisterDialog.OnSelect() {
                @Override
                public void mSelect() {
                    onCancelT();
                }
            });
            // The local register dialog opens on top; this dialog stays open until a success
            // callback dismisses it.
            vipRegisterDialog.show();
        }
    }

    /**
     * 发卡弹窗
     *
     * @param vipUserInfo
     */
    public void sendDialog(VipUserInfo vipUserInfo, int state) {
        // isCRM is refreshed here because notFound and OnFindCrmOk can reach this method long
        // after initView.
        isCRM = RetailPosManager.isOpenCrm();
        //判断是否有支付方式 和 消费卡类型 是否启用
        if (BookResourceImpl.getInstance().getBookPosSale(LibConfig.activeShiftTable.getSystemBookCode(), "零售支付方式参数") == null) {
            ((BaseActivity) mContext).toastShort("请先配置支付方式");
            return;
        }
        String vipCardBstJson = XmlParser.xml2json(BookResourceImpl.getInstance().getBookPosSale(LibConfig.activeShiftTable.getSystemBookCode(), "消费卡类型").getBookResourceParam());
        if (TextUtils.isEmpty(vipCardBstJson)) {
            ((BaseActivity) mContext).toastShort("请先新建会员卡类型");
            return;
        }
        if (!BookResourceImpl.getInstance().getVipCardTypeBeanIsEnable(LibConfig.activeShiftTable.getSystemBookCode(), "消费卡类型")) {
            ((BaseActivity) mContext).toastShort("请启用电子卡类型");
            return;
        }
        if (isCRM) {
            // A member just registered through CRM has its flag consumed, and false is passed to
            // the issue dialog for it.
            boolean isShow = true;
            if (null != mVipUserInfo && mVipUserInfo.isCrmRegisteSendCard()) {
                mVipUserInfo.setCrmRegisteSendCard(false);
                isShow = false;
            }
            // The issue dialog is prefilled from the found member, the reader card and the typed
            // text; state 4 passes true for its fourth flag.
            VipCrmCardRegisterDialog vipCrmRegisterDialog = new VipCrmCardRegisterDialog((BaseActivity) mContext, vipUserInfo, cardInfo, stringFindByNum, state == 4, isShow);
            vipCrmRegisterDialog.setCardClick(new VipCrmCardRegisterDialog.onSentCardClick() {
                @Override
                public void onSendCardSuccess(boolean isOk, List<TicketSendDetail> bean, VipUserInfo vipUserInfo) {
                    if (!TextUtils.isEmpty(vipUserInfo.getPhone())) {
                        ((BaseActivity) mContext).toastShort("发卡成功");
                        typeIn = 2;
                        if (!TextUtils.isEmpty(vipUserInfo.getCard_user_type()) && vipUserInfo.getCard_user_type().equals("IC卡")) {
                            vipUserInfo.setCard_user_type("电子卡");
                        }
                        if (null != vipBaseFragment) {
                            vipBaseFragment.setVipUserInfo(vipUserInfo);
                        }
                        // Both results go to whichever pages exist, but this dialog itself is not
                        // dismissed in this path.
                        if (cashFragment != null) {
                            if (vipUserInfo != null) {
                                cashFragment.getVipInfoOk(vipUserInfo, 1);
                            }
                        }
                        initMSM(vipUserInfo);
                    } else {
                        notFound(vipUserInfo, "该卡未绑定会员，是否新建或绑定会员", 6);
                    }
                    vipCrmRegisterDialog.dismiss();
                }

                @Override
                public void onSendCardFailure() {
                    ((BaseActivity) mContext).toastShort("发卡失败");
                }

                @Override
                public void onStrangeSuccess(String mList, String ticketInfo,
                                             String mMessage, String strPhone, List<TicketSendDetail> bean, VipUserInfo vipUserInfo) {
                    if (null != vipBaseFragment) {
                        if (RetailPosManager.isOpenCrm()) {
                            if (!TextUtils.isEmpty(vipUserInfo.getPhone())) {
                                typeIn = 2;
                                initMSM(vipUserInfo);
                                vipBaseFragment.setVipUserInfo(vipUserInfo);
                            } else {
                                notFound(vipUserInfo, "该卡未绑定会员，是否新建或绑定会员", 6);
                            }
                        } else {
                            if (vipUserInfo.getCard_user_type().equals("IC卡")) {
                                vipUserInfo.setCard_user_type("电子卡");
                            }
                            typeIn = 2;
                            if (vipBaseFragment != null) {
                                vipBaseFragment.setVipUserInfo(vipUserInfo);
                            }
                            initMSM(vipUserInfo);
                        }
                    } else if (cashFragment != null) {
                        if (vipUserInfo != null) {
                            if (!TextUtils.isEmpty(vipUserInfo.getPhone())) {
                                cashFragment.getVipInfoOk(vipUserInfo, 1);
                            } else {
                                notFound(vipUserInfo, "该卡未绑定会员，是否新建或绑定会员", 6);
                            }
                        }
                    }

                    vipCrmRegisterDialog.dismiss();
                }

                @Override
                public void onStrangeFailue(VipUserInfo vipUserInfo) {
                    if (vipBaseFragment != null) {
                        vipBaseFragment.setVipUserInfo(vipUserInfo);
                    }
                    ((BaseActivity) mContext).toastShort("发卡成功，储值失败");
                    vipCrmRegisterDialog.dismiss();
                }
            });
            vipCrmRegisterDialog.onSetVipFragmentSelect(new VipCrmCardRegisterDialog.OnSelect() {
                @Override
                public void mSelect() {
                    onCancelT();
                }
            });
            vipCrmRegisterDialog.show();
        } else {
            VipCardRegisterDialog vipRegisterDialog =
                    new VipCardRegisterDialog((BaseActivity) mContext, vipUserInfo, cardInfo, stringFindByNum);
            vipRegisterDialog.setCardClick(new VipCardRegisterDialog.onSentCardClick() {
                @Override
                public void onSendCardSuccess(boolean isOk, List<TicketSendDetail> bean, VipUserInfo vipUserInfo) {
                    ((BaseActivity) mContext).toastShort("发卡成功");
                    typeIn = 2;
                    if (!TextUtils.isEmpty(vipUserInfo.getCard_user_type()) && vipUserInfo.getCard_user_type().equals("IC卡")) {
                        vipUserInfo.setCard_user_type("电子卡");
                    }
                    if (null != vipBaseFragment) {
                        vipBaseFragment.setVipUserInfo(vipUserInfo);
                    }
                    if (cashFragment != null && vipUserInfo != null) {
                        cashFragment.getVipInfoOk(vipUserInfo, 1);
                    }
                    initMSM(vipUserInfo);
                    vipRegisterDialog.dismiss();
                }

                @Override
                public void onSendCardFailure() {
                    ((BaseActivity) mContext).toastShort("发卡失败");
                }

                @Override
                public void onStrangeSuccess(String mList, String ticketInfo,
                                             String mMessage, String strPhone, List<TicketSendDetail> bean, VipUserInfo vipUserInfo) {
                    if (null != vipBaseFragment) {
                        if (vipUserInfo.getCard_user_type().equals("IC卡")) {
                            vipUserInfo.setCard_user_type("电子卡");
                        }
                        typeIn = 2;
                        if (vipBaseFragment != null) {
                            vipBaseFragment.setVipUserInfo(vipUserInfo);
                        }
                        initMSM(vipUserInfo);
                    }
                    if (cashFragment != null && vipUserInfo != null) {
                        cashFragment.getVipInfoOk(vipUserInfo, 1);
                    }
                    vipRegisterDialog.dismiss();
                }

                @Override
                public void onStrangeFailue(VipUserInfo vipUserInfo) {
                    if (vipBaseFragment != null) {
                        vipBaseFragment.setVipUserInfo(vipUserInfo);
                    }
                    ((BaseActivity) mContext).toastShort("发卡成功，储值失败");
                    vipRegisterDialog.dismiss();
                }
            });
            vipRegisterDialog.onSetVipFragmentSelect(new VipCardRegisterDialog.OnSelect() {
                @Override
                public void mSelect() {
                    onCancelT();
                }
            });
            vipRegisterDialog.show();
        }
    }

    /**
     * 会员统一注册
     */
    public void registerToCrmDialog() {
        //判断是否有支付方式
        if (BookResourceImpl.getInstance().getBookPosSale(LibConfig.activeShiftTable.getSystemBookCode(), "零售支付方式参数") == null) {
            ((BaseActivity) mContext).toastShort("请先配置支付方式");
            return;
        }
        if (isCRM) {
            VipCrmRegisterDialog vipCrmRegisterDialog = new VipCrmRegisterDialog((BaseActivity) mContext, stringFindByNum);
            vipCrmRegisterDialog.onSetVipFragmentSelect(new VipCrmRegisterDialog.OnSelect() {
                @Override
                public void mSelect() {
                    onCancelT();
                }
            });
            vipCrmRegisterDialog.setCardClick(new VipCrmRegisterDialog.onSentCardClick() {
                @Override
                public void onSendCrmFailure() {
                    ((BaseActivity) mContext).toastShort("会员注册失败，请重试");
                    vipCrmRegisterDialog.dismiss();
                }

                @Override
                public void onSendCrmOK(VipUserInfo vipUserInfo) {
                    // The registered member is flagged so that the follow-up sendDialog passes
                    // false for its show flag, then card issue is offered with type 4.
                    mVipUserInfo = vipUserInfo;
                    vipUserInfo.setCrmRegisteSendCard(true);
                    notFound(vipUserInfo, "会员身份注册成功，\n发卡后才可储值，是否发卡？", 4);
                    vipCrmRegisterDialog.dismiss();
                }
            });
            vipCrmRegisterDialog.show();
            dismiss();
        }
    }

    /**
     * 展示信息
     */
    public void notFound(final VipUserInfo bean, String msg, final int type) {
        // The IC upgrade needs a card read; without one the list is cleared and no prompt shows.
        if (cardInfo == null && type == 2) {
            ((BaseActivity) mContext).toastShort("没有读到IC卡卡信息");
            if (vipUserList != null && vipUserList.size() > 0) {
                vipUserList.clear();
                vipUserList = null;
                adapter.setData(null);
            }
            return;
        }
        String strOk = "";
        String strCancel = "";
        // Only type 4 gets a "否" cancel label; the others pass an empty cancel text.
        if (type == 4) {
            strCancel = "否";
            strOk = "前往发卡";
        } else {
            strOk = "是";
        }
        AddVipNotFoundDialog addVipNotFoundDialog = new AddVipNotFoundDialog(mContext, R.drawable.icon_worn, msg, strOk, strCancel);
        addVipNotFoundDialog.show();
        addVipNotFoundDialog.setOnClick(new AddVipNotFoundDialog.onClick() {
            @Override
            public void onNext() {
                if (type == 1) {
                    sendDialog(bean, type);
                } else if (type == 2) {
                    // Upgrades only when stored and on-card balances agree within 0.001: "100.00"
                    // against 100.0 differs by 0, "100.5" against 100.0 by 0.5, which shows the
                    // mismatch dialog. The card is re-read to confirm the same printed number.
                    if (!TextUtils.isEmpty(bean.getCard_balance()) && Math.abs(Float.parseFloat(bean.getCard_balance()) - cardInfo.getCard_user_balance()) < 0.001) { //金额相等,进行升级
                        ReadMachineConnectUtil.getInstance(mContext).initCard();
                        CenterData cardInfo1 = ReadMachineConnectUtil.getInstance(mContext).readCard();
                        if (cardInfo1 == null) {
                            CustomToast.toastShort("请放置卡");
                            addVipNotFoundDialog.dismiss();
                            onCancelClick();
                            return;
                        }
                        if (!bean.getCard_print_num().equals(cardInfo1.getPrint_num())) {
                            CustomToast.toastShort("请放置正确卡");
                            addVipNotFoundDialog.dismiss();
                            onCancelClick();
                            return;
                        }
                        JSONObject js = new JSONObject();
                        try {
                            js.put("branch_num", LibConfig.activeLoginBean.getBranch_num());
                            js.put("card_balance", bean.getCard_balance());
                            js.put("card_storage", bean.getCard_user_type());
                            js.put("card_user_num", bean.getCard_user_num());
                            js.put("card_user_physical_num", cardInfo.getPhysic_print_num());
                            js.put("card_user_printed_num", bean.getCard_print_num());
                            js.put("operater", LibConfig.activeShiftTable.getShiftTableUserName());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The answer arrives in onSwitchOk or onSwitchFail.
                        ic2ElectricCardPre.IC2ElectricCard(js.toString());
                    } else {
                        WornDialog dialog = new WornDialog((BaseActivity) mContext, "IC卡升级", "卡内余额与数据库余额不一致，请修复后再试", true);
                        dialog.show();
                        addVipNotFoundDialog.dismiss();
                        onCancelClick();
                        return;
                    }
                } else if (type == 3) {
                    Message message = new Message();
                    message.what = HandlerCode;
                    mReadCardHandler.sendMessage(message);
                } else if (type == 4) {
                    sendDialog(bean, type);
                } else if (type == 5) {
                    registerToCrmDialog();
                } else if (type == 6) {
                    // Pay-code finds bind directly; other finds go through the password check
                    // first.
                    if (Constant.VIP_FIND_TYPE == 2) {
                        toBindCard(bean);
                    } else {
                        bindCard(bean);
                    }
                }
                onCancelClick();
                addVipNotFoundDialog.dismiss();
            }

            @Override
            public void onCancel() {
                if (type == 4) {
                    if (vipBaseFragment != null) {
                        vipBaseFragment.setVipUserInfo(bean);
                    } else if (cashFragment != null) {
                        cashFragment.getVipInfoOk(bean, 1);
                    }
                }
                addVipNotFoundDialog.dismiss();
                onCancelT();
            }
        });
    }

    private void bindCard(VipUserInfo bean) {
        // -1 means not yet verified; a verified password or a card without one binds straight
        // away.
        if (!TextUtils.isEmpty(bean.getCard_user_password()) && bean.getmPasswordChecked() == -1) {
            showCheckPasswordDialog(getContext(), bean);
        } else {
            toBindCard(bean);
        }
    }

    private void showCheckPasswordDialog(Context context, final VipUserInfo bean) {
        VIPNewCardCheckPasswordDialog newVipCardDialog = new VIPNewCardCheckPasswordDialog(context, bean);
        newVipCardDialog.onClickListen(new VIPNewCardCheckPasswordDialog.OnClick() {
            @Override
            public void onCommit(boolean isEquality) {
                if (isEquality) {
                    bean.setmPasswordChecked(1);
                    toBindCard(bean);
                } else {
                    CustomToast.toastShort("密码不对，请重新输入");
                }
            }

            @Override
            public void onCancel() {
            }
        });
        newVipCardDialog.show();
    }

    private void toBindCard(final VipUserInfo vipUserInfo) {
        // The bound member is flagged as bind input and sent to the subclass as type 1.
        new VipBindCardDialog((BaseActivity) mContext, stringFindByNum, vipUserInfo) {

            @Override
            public void BindCardOKCallBack(VipUserInfo bean) {
                bean.isBindCardInput = true;
                onFind(1, bean);
            }
        }.show();
    }

    @Override
    public void onSwitchOk() {//写入电子卡信息
        // Writes the deadline to the physical card. Success relabels the member as an electronic
        // card and reruns OnFindOk as type 1; failure opens the retry prompt.
        boolean isOk = ReadMachineConnectUtil.getInstance(mContext).sendCardWrite(mVipUserInfo.getCard_user_deadline());
        if (isOk) {
            ((BaseActivity) mContext).toastShort("转卡成功");
            mVipUserInfo.setCard_user_type("电子卡");
            OnFindOk(1, mVipUserInfo);
        } else {
            mistakeHint("写卡失败,请您正确放置卡再试一次", mVipUserInfo);
        }
    }

    private void mistakeHint(final String msg, final VipUserInfo vipUserInfo) {
        // Each OK re-reads the card and checks its printed number against mVipUserInfo before
        // writing again. A different card opens a new prompt the same way.
        final AddVipNotFoundDialog lossCard = new AddVipNotFoundDialog(mContext, R.mipmap.dialog_add_vip_not_found_title_question, msg, "确定", "");
        lossCard.setOnClick(new AddVipNotFoundDialog.onClick() {
            @Override
            public void onNext() {
                CenterData cardInfo1 = ReadMachineConnectUtil.getInstance(mContext).readCard();
                if (cardInfo1 == null) {
                    CustomToast.toastShort("写卡失败，请您换卡！");
                } else {
                    if (!mVipUserInfo.getCard_print_num().equals(cardInfo1.getPrint_num())) {
                        mistakeHint("此卡与原卡不一致，请重新放卡", vipUserInfo);
                    } else {
                        boolean isOk = ReadMachineConnectUtil.getInstance(mContext).sendCardWrite(mVipUserInfo.getCard_user_deadline());
                        if (!isOk) {
                            CustomToast.toastShort("写卡失败，请您换卡！");
                        } else {
                            ((BaseActivity) mContext).toastShort("转卡成功");
                            mVipUserInfo.setCard_user_type("电子卡");
                            OnFindOk(1, mVipUserInfo);
                        }
                    }
                }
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
    public void onSwitchFail(String message) {
        ((BaseActivity) mContext).toastShort(message + "转卡失败");
    }

    @Override
    protected void onStop() {
        super.onStop();
        mReadCardHandler.removeCallbacksAndMessages(null);
        currentIsShow = false;
    }

    @Override
    public void cancel() {
        super.cancel();
        mReadCardHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void dismiss() {
        if ("支付宝IOT模式".equals(UserDao.getSystemMode())) {
            AliIOTUtils.startServiceByBPaaSTemplatePosV1(AliIOTUtils.getCloseScreenCBundle("openBusinessCard"), null);
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (UserDao.isScanServe()) {
                    BaseApplication.getInstance().mScanHelp.unRegisterScanListener(AddVipDialog.this);
                }
                EventBus.getDefault().unregister(AddVipDialog.this);//取消二维码的注册监听
                AddVipDialog.super.dismiss();
                dismissLoadingDialog();
            }
        }, 400);
    }

    /**
     * Needs mVipUserInfo set and FoundVipUserInfoList filled by initMSM. The member's code is
     * stored in mMessageCode, and type 1 prefixes it to the text, e.g. "4821" + msg. Template id
     * and params are sent only for type 1.
     */
    private String getSendSMSJson(int type, String mouldId, String mouldParams, String msg) {
        JSONObject js = new JSONObject();
        try {
            js.put("branch_num", LibConfig.activeBranch.getBranch_num());
            js.put("sms_send_number", mVipUserInfo.getCard_phone());
            js.put("sms_send_customer", TextUtils.isEmpty(mVipUserInfo.getCard_user_cust_name()) ? mVipUserInfo.getCard_phone() : mVipUserInfo.getCard_user_cust_name());
            js.put("sms_send_type", "1");
            for (int i = 0; i < LibConfig.FoundVipUserInfoList.size(); i++) {
                String mCode = LibConfig.FoundVipUserInfoList.get(i).get(mVipUserInfo.getCard_user_num());
                if (!TextUtils.isEmpty(mCode)) {
                    mMessageCode = LibConfig.FoundVipUserInfoList.get(i).get(mVipUserInfo.getCard_user_num());
                }
            }
            js.put("sms_send_context", (type == 1) ? mMessageCode + msg : msg);
            js.put("sms_send_group", "会员卡");
            js.put("sms_send_date", TimeUtil.getInstance().dateToString(TimeUtil.getInstance().getNowDate(), "yyyy-MM-dd HH:mm:ss"));
            js.put("sms_send_operator", LibConfig.activeAppUser.getApp_user_name());
            js.put("mould_id", (type == 1) ? mouldId : "");
            js.put("sms_send_mould_params", (type == 1) ? mouldParams : "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return js.toString();
    }

    /**
     * 会员销售分析
     */

    public void getVipAnalyseInfo(String vipId) {
        // The result comes back through OnFindVipAnalyseOk to the abstract OnVipAnalyse.
        addVipDialogPre.findVipAnalyseInfo(vipId);
    }

    @Override
    public void OnFindVipAnalyseOk(VipAnalyseInfo bean) {
        OnVipAnalyse(bean);
    }

    public abstract void OnVipAnalyse(VipAnalyseInfo bean);

    @Override
    public void onSuffixFindVipUserInfoCRMOK(List<VipUserInfoCrm> bean) {
        if (bean != null) {//有会员
            if (bean.size() == 0) {
                CustomToast.toastShort("未找到会员");
            } else if (bean.size() == 1) {
                getVipUserInfoBySuffix(bean.get(0));
            } else {
                SuffixVipUserInfoSelectDialog dialog = SuffixVipUserInfoSelectDialog.newInstance(bean);
                dialog.show(AppManager.getInstance().currentActivity().getSupportFragmentManager(), "SuffixVipUserInfoSelectDialog");
                dialog.setOnSuffixSelectListener(new SuffixVipUserInfoSelectDialog.OnSuffixSelectListener() {
                    @Override
                    public void onSelect(VipUserInfoCrm vipUserInfoCrm) {
                        getVipUserInfoBySuffix(vipUserInfoCrm);
                    }
                });
            }
        } else {
            CustomToast.toastShort("未找到会员");
        }
    }

    private void getVipUserInfoBySuffix(VipUserInfoCrm vipUserInfoCrm) {
        // Resolves the chosen CRM member with the raw strComment; its result returns through the
        // same find callbacks.
        addVipDialogPre.findByPhoneCRMSuccess(isCash, settleCard, strComment, vipUserInfoCrm);
    }


}
