/*
 * Collects a member card number, typed on the on-screen keyboard, scanned, or read from an IC card
 * reader, and looks it up through AddVipDialogPre. It then checks the returned member against card
 * type, branch and state rules, and passes a card in state 初始化 to VipBaseFragment.cardFill before
 * closing. onCreate inflates the layout once, while onStart rebuilds views, presenters and
 * listeners each time the dialog is shown. While the dialog is visible, mReadCardHandler polls the
 * card reader every 1.5 seconds, and onStop and cancel stop it. Results come back through OnFindOk,
 * OnFindCrmOk, OnFindListOk and OnFindFailure, and a list result is held in vipUserList until the
 * next OK press.
 */
package com.norvador.pos.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.adapter.VipFoundListAdapter;
import com.norvador.pos.base.BaseActivity;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.BaseScanAlertDialog;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.ui.system.data_synchronous.UploadPointView;
import com.norvador.pos.ui.vip.VipBaseFragment;
import com.norvador.pos.ui.vip.add_vip.AddVipDialogPre;
import com.norvador.pos.ui.vip.add_vip.AddVipDialogView;
import com.norvador.pos.ui.vip.ic_2_electric.IC2ElectricCardPre;
import com.norvador.pos.ui.vip.ic_2_electric.IC2ElectricCardView;
import com.norvador.pos.ui.vip.presmsend.PresmsendView;
import com.norvador.pos.utils.MyTextWatcher;
import com.norvador.pos.utils.ReadMachineConnectUtil;
import com.norvador.pos.utils.ScanResultListener;
import com.norvador.pos.utils.VipUtil;
import com.norvador.pos.widget.AutoKeyboardView;
import com.norvador.pos.widget.Loading;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.AddVipDialogImpl;
import com.norvador.poslib.call.impl.BookResourceImpl;
import com.norvador.poslib.call.impl.IcCardMessageImpl;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.entity.CardDeposit;
import com.norvador.poslib.entity.CenterData;
import com.norvador.poslib.entity.TicketSendDetail;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.VipAnalyseInfo;
import com.norvador.poslib.model.VipCardTypeBean;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.model.VipUserInfoCrm;
import com.norvador.poslib.utils.EventStatisticalUtil;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.NetUtil;

import java.util.ArrayList;
import java.util.List;

import serial.Log;

/**
 * Abstract: subclasses supply onFind, OnVipAnalyse and onCancelT, while many of the view
 * interfaces implemented here are left as empty callbacks.
 */
public abstract class AddVipByFillDialog extends BaseScanAlertDialog implements AutoKeyboardView.OnOkClick, AutoKeyboardView.onCancelClick, AutoKeyboardView.onStartInputClick, AddVipDialogView, IC2ElectricCardView, VipFoundListAdapter.OnSelectVipCardListener, UploadPointView, View.OnClickListener, PresmsendView, ScanResultListener {

    private RecyclerView recyclerView;
    private AutoKeyboardView mAutoKeyboardView;
    private EditText mEtInputNumber;
    private Loading mLoading;
    private WindowManager.LayoutParams wl;
    private Window window;
    public AddVipDialogPre mPresent;
    private View view;
    private VipUserInfo mVipUserInfo;
    /**
     * Mode string from the constructor. "20" disables IC polling and rewrites one failure message,
     * "10" with code 7 dismisses the dialog as expired, and deley restores "1" when the value is
     * empty.
     */
    private String strComment = "1";
    public boolean isSenDCard = true;
    private TextView tvTitle;


    /**
     * Value of Message.what for one card-reader poll, handled by mReadCardHandler and re-posted by
     * deley.
     */
    private static final int HandlerCode = 3001; // 处理IC卡读取的状态


    private VipFoundListAdapter adapter;

    /**
     * Trimmed text of the last typed lookup, recorded just before the query is sent.
     */
    public String stringFindByNum;
    private IC2ElectricCardPre ic2ElectricCardPre;

    /**
     * deley only reposts the read when this is 1; onCancelClick sets it to 2 so polling stops on
     * the next empty read.
     */
    private int mReadIC = 1;// 为 1 时继续定时读取IC卡
    /**
     * Set by onclickByMachine and cleared when a result, list or failure arrives; while true, the
     * Enter key is left to the default editor handling.
     */
    private boolean isFirstClick;//是否确认过一次，输出正在加载中
    private boolean isFirstEnter;//是否已开始输入
    /**
     * True between onStart and onStop; deley checks it so no read is scheduled for a hidden
     * dialog.
     */
    private boolean currentIsShow = false;

    private Activity mContext;
    private VipBaseFragment vipBaseFragment;
    private TextView textViewHint;//上面的提示

    /**
     * Last card returned by the reader. When it is non-null, OnFindOk compares print numbers and
     * marks the member as card medium, and OnFindFailure reports onFind(10, null).
     */
    public CenterData cardInfo;

    private String strTitle;


    /**
     * The fragment must already be attached, because its getActivity() supplies both the dialog
     * context and mContext.
     */
    public AddVipByFillDialog(VipBaseFragment vipBaseFragment, String strTitle, String comment) {
        super(vipBaseFragment.getActivity(), R.style.DialogStyle);
        mContext = vipBaseFragment.getActivity();
        this.vipBaseFragment = vipBaseFragment;
        this.strTitle = strTitle;
        this.strComment = comment;
    }

    @Override
    protected void onStart() {
        super.onStart();
        currentIsShow = true;
        // Runs on every show, so the adapter, presenters and listeners are recreated and the scan
        // listener is registered again; dismiss unregisters it.
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = View.inflate(mContext, R.layout.dialog_add_vip_fill, null);
        // Scales the inflated view for the screen before it becomes the content view.
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
        setContentView(view);
        window = this.getWindow();
        wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Applies the wrap-content size so the window fits the layout rather than the theme
        // default.
        onWindowAttributesChanged(wl);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_add_vip_iv_clear:
                mEtInputNumber.setText("");
                mEtInputNumber.requestFocus();
                break;
        }
    }

    private void initView() {
        if (UserDao.isScanServe()) {
            BaseApplication.getInstance().mScanHelp.registerScanListener(this);
        }
        textViewHint = (TextView) findViewById(R.id.dialog_add_vip_hint);
        textViewHint.setKeyListener(DigitsKeyListener.getInstance("0123456789abcdefghigklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"));
        tvTitle = (TextView) findViewById(R.id.dialog_add_vip_title);

        findViewById(R.id.dialog_add_vip_iv_clear).setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.dialog_add_vip_recycle);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new VipFoundListAdapter(mContext);
        recyclerView.setAdapter(adapter);
        adapter.onSelectListener(this);


        mEtInputNumber = (EditText) findViewById(R.id.dialog_add_vip_et);
        mAutoKeyboardView = (AutoKeyboardView) findViewById(R.id.auto_keyboard_view);
        bindEditText(mEtInputNumber);
        mEtInputNumber.setOnFocusChangeListener(onFocusChangeListener);
        // Any edit drops the current found list, so the next OK starts a fresh lookup instead of
        // reusing results for the old text.
        mEtInputNumber.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable edit) {
                if (null != vipUserList && vipUserList.size() > 0) {
                    vipUserList.clear();
                    vipUserList = null;

                    adapter.setData(vipUserList);
                    adapter.notifyDataSetChanged();

                }

            }
        });

        // With a non-card-medium member already active, the previous text is selected so new input
        // replaces it; find type 2 empties the field instead.
        if (null != LibConfig.activeVipMember && !LibConfig.activeVipMember.isCardMedium()) {
            if (Constant.VIP_FIND_TYPE == 2) {
                mEtInputNumber.setText("");
            }
            mEtInputNumber.selectAll();
            mEtInputNumber.requestFocus();
        }
        // Back key cannot close the dialog; leaving goes through onCancelClick, which also stops
        // polling and calls onCancelT.
        setCancelable(false);
        mLoading = new Loading(mContext);

        mPresent = new AddVipDialogPre(this);
        ic2ElectricCardPre = new IC2ElectricCardPre(this);

        if (UserDao.isScanServe()) {

            mEtInputNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // 4 is EditorInfo.IME_ACTION_SEND and 66 is KeyEvent.KEYCODE_ENTER, so either
                    // the IME action or a hardware or scanner Enter confirms the input.
                    if (actionId == 4 || (null != event && event.getKeyCode() == 66)) {
                        if (isFirstClick) {
                            return false;
                        }
                        isFirstEnter = true;
                        onclickByMachine();
                        return true;
                    }
                    return false;
                }
            });
        }


        // Loads the IC card configuration lazily the first time any instance needs it.
        if (LibConfig.activeIcCardMessage == null) {
            LibConfig.activeIcCardMessage = IcCardMessageImpl.getInstance().getBean();
        }

        // The loading indicator is shown before the reader is initialised, and the first poll is
        // queued only when initCard succeeds.
        if (!"20".equals(strComment) && null != LibConfig.activeIcCardMessage && LibConfig.activeIcCardMessage.getBranch_iC()) {
            mLoading.show();
            if (ReadMachineConnectUtil.getInstance(mContext).initCard()) {
                Message message = new Message();
                message.what = HandlerCode;
                mReadCardHandler.sendMessage(message);
            } else {
                mLoading.dismiss();
            }
        }

    }


    /**
     * Created with the no-argument Handler constructor, so it uses the Looper of the thread that
     * constructs the dialog. An empty read reschedules itself through deley. A card whose status
     * is "8", "2" or "1" triggers a detail lookup by client id and ends polling, because deley is
     * not called on that branch. Other statuses end polling without any action.
     */
    public Handler mReadCardHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == HandlerCode) {

                cardInfo = ReadMachineConnectUtil.getInstance(mContext).readFirstCard();
                if (cardInfo == null) {
                    deley(mReadIC);
                } else {
                    if (cardInfo.getCard_status() != null && (cardInfo.getCard_status().equals("8") || cardInfo.getCard_status().equals("2") || cardInfo.getCard_status().equals("1"))) {
                        mLoading.show();
                        mPresent.getDetailMessage(String.valueOf(cardInfo.getClient_id()), cardInfo, RetailPosManager.isOpenCrm());
                        Constant.VIP_FIND_TYPE = -1;
                    } else if (!TextUtils.isEmpty(cardInfo.getCard_status())) {
                        if (cardInfo.getCard_status().equals("0")) {
                        } else if (cardInfo.getCard_status().equals("4")) {
                        }
                    } else {
                    }
                }
            }
        }

        ;
    };

    /**
     * Keeps the on-screen keyboard attached to whichever EditText gains focus.
     */
    private View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (v instanceof EditText) {
                EditText e = (EditText) v;
                bindEditText(e);
            }
        }
    };

    /**
     * Posts the next read 1500 ms later, only in mode 1 while the dialog is shown. For example, an
     * empty read at time 0 leads to the next read at about 1.5 s. Runs after every empty read, so
     * it also restores the default mode "1" when strComment is empty.
     */
    public void deley(int mode) {
        if (mode == 1 && currentIsShow) {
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
     * Attaches the keyboard to the field and routes its OK, cancel and start-input events to this
     * dialog.
     */
    private void bindEditText(EditText editText) {
        mAutoKeyboardView.attachTo(editText);
        mAutoKeyboardView.setOnOkClick(this);
        mAutoKeyboardView.setOnCancelClick(this);
        mAutoKeyboardView.setOnStartInputClick(this);
        mAutoKeyboardView.attachTo(editText);
    }


    /**
     * When non-empty, OK classifies a member from this list instead of sending a new query; the
     * text watcher sets it to null after any edit.
     */
    List<VipUserInfo> vipUserList = new ArrayList<>();
    /**
     * Copy of Constant.VIP_FIND_TYPE taken at each OnFindOk, telling how the current member was
     * found.
     */
    public int typeIn = 1;


    @Override
    public void onSelectVip(VipUserInfo info) {
        // Records the row picked in the list; when nothing is picked, OK falls back to the first
        // entry.
        mVipUserInfo = info;
    }

    @Override
    public void doScanResult(String result) {
        // Scanned text is written into the field and confirmed as if OK were pressed; an empty
        // scan is ignored.
        if (!TextUtils.isEmpty(result)) {
            mEtInputNumber.setText(result);
            onOkClick();
        }
    }


    @Override
    public void onResult(String result) {
        // Acts only while the base dialog reports itself shown. An empty result still confirms,
        // using whatever text is already in the field.
        if (isShow) {
            if (!TextUtils.isEmpty(result)) {
                mEtInputNumber.setText(result);
            }
            onOkClick();
        }
    }

    @Override
    public void onCompleteF() {
        mLoading.dismiss();
    }

    /**
     * Type data cached from a result without a print number, so the follow-up result for its
     * default card can be given the same type when CRM is on.
     */
    private String Card_user_type_code = "";//卡类型编号
    private String Card_user_type_name = "";//卡类型名称
    private String Card_customer_id = "";
    private String Card_user_type_discount = "";//卡折扣
    private String card_user_type_birth_discount;//生日折扣

    /**
     * Two-step flow. A result without a print number caches its type fields, and if it has a
     * default card, requests that card's details and returns with loading shown. The next call,
     * now with a print number, gets the cached type copied back when CRM is on. For example, the
     * first call has type name X and default card 123, and the second call for card 123 receives
     * type X.
     */
    @Override
    public void OnFindOk(int code, VipUserInfo info) {
        typeIn = Constant.VIP_FIND_TYPE;
        isFirstClick = false;
        mLoading.dismiss();
        mVipUserInfo = info;
        if (info != null) {
            LogToFileUtils.getInstance().write("OnFindOk" + info.getCard_user_num());
            if (TextUtils.isEmpty(info.getCard_print_num())) {
                if (strComment.equals("10") && code == 7) {
                    ((BaseActivity) mContext).toastShort("会员过期，请先续费");
                    dismiss();
                    return;
                }

                Card_user_type_code = info.getCard_user_type_code();
                Card_user_type_name = info.getCard_user_type_name();
                Card_customer_id = info.getCustomer_id();
                Card_user_type_discount = info.getCard_user_type_discount();
                card_user_type_birth_discount = info.getCard_user_type_birth_discount();
                if (!TextUtils.isEmpty(info.getDefault_card())) {
                    mPresent.getDetailMessage(info.getDefault_card(), RetailPosManager.isOpenCrm());
                    mLoading.show();
                    return;
                } else {
                }
            } else if (RetailPosManager.isOpenCrm() && !TextUtils.isEmpty(Card_user_type_name)) {
                info.setCard_user_type_code(Card_user_type_code);
                info.setCard_user_type_name(Card_user_type_name);
                info.setCustomer_id(Card_customer_id);
                info.setCard_user_type_discount(Card_user_type_discount);
                info.setCard_user_type_birth_discount(card_user_type_birth_discount);
            }
            Log.d("http:=Card_user_type_name:=" + Card_user_type_name);
        }
        if (info != null) {
            if (LibConfig.activeVipCardTypeBean == null) {
                // When no active type bean exists, the member's type name must appear in the local
                // list of consumption card types for this branch.
                List<VipCardTypeBean> beanList = BookResourceImpl.getInstance().getVipCardTypeBeanList(LibConfig.activeShiftTable.getSystemBookCode(), "消费卡类型", LibConfig.activeLoginBean.getBranch_num());
                if (mVipUserInfo == null || (beanList == null || beanList.size() == 0)) {
                    ((BaseActivity) mContext).toastShort("找不到相应卡类型，请同步数据");
                    return;
                } else {
                    if (mVipUserInfo != null) {
                        boolean isHasType = false;
                        for (VipCardTypeBean typeBean : beanList) {
                            if (mVipUserInfo.getCard_user_type_name().equals(typeBean.getName())) {
                                isHasType = true;
                                break;
                            }
                        }
                        if (!isHasType) {
                            ((BaseActivity) mContext).toastShort("找不到相应卡类型，请同步数据");
                            return;
                        }
                    }
                }
            }

            if (cardInfo != null) {
                info.setCardMedium(true);
                // A physical card must carry the same print number the server returned; on
                // mismatch the subclass receives onFind(11, member).
                if (!TextUtils.equals(info.getCard_print_num(), cardInfo.getPrint_num())) {
                    ((BaseActivity) mContext).toastShort("该卡异常，请放置初始化的卡");
                    onFind(11, mVipUserInfo);
                    return;
                } else {
                    if (info.getCard_state_name().contains("初始化|启用") && cardInfo.getCard_status().equals("1")) {
                        ((BaseActivity) mContext).toastShort("该卡异常，请换卡或者重新发卡");
                        return;
                    }
                }
            }

            // Any non-empty enabled flag other than "-1" blocks the card. For example, "0" blocks
            // it, while "-1" or an empty flag lets it pass.
            if (null != LibConfig.activeVipCardTypeBean && (!TextUtils.isEmpty(LibConfig.activeVipCardTypeBean.isEnabled) && !LibConfig.activeVipCardTypeBean.isEnabled.equals("-1"))) {
                ((BaseActivity) mContext).toastShort(info.getCard_user_type_name() + " 类型卡未启用");
                return;
            }


            // Branch restriction applies only when OnlyBranchUse is "-1" and the enrol shop is
            // non-zero and differs from the login branch.
            if (null != LibConfig.activeVipCardTypeBean
                    && null != LibConfig.activeVipCardTypeBean.getOnlyBranchUse() && LibConfig.activeVipCardTypeBean.getOnlyBranchUse().equals("-1")
                    && LibConfig.activeLoginBean.getBranch_num() != info.getCard_user_enroll_shop() && info.getCard_user_enroll_shop() != 0) {

                ((BaseActivity) mContext).toastShort("该卡只能在发卡门店使用");
                return;
            }


            // The recycled-state check is made only for typed or scanned lookups, not for cards
            // read from the reader.
            if (cardInfo == null) {
                if (info.getCard_state_name().equals("初始化|启用|回收")) {
                    ((BaseActivity) mContext).toastShort("该卡已回收");
                    return;
                }

            }
            if (LibConfig.vipCardConfig != null) {

                // A missing lowest-control amount is treated as 0.
                info.setLimitCardMoney(Float.parseFloat(LibConfig.vipCardConfig.getLowestCtrlMoney() == null ? "0" : LibConfig.vipCardConfig.getLowestCtrlMoney()));
            }

        } else {
            // A null member clears the active card type so later checks do not reuse a previous
            // member's type.
            LibConfig.activeVipCardTypeBean = null;
        }

        // Codes 8 and 9 only show a message and keep the dialog open. Otherwise only the exact
        // state 初始化 reaches cardFill, with the reader's physical print number or null.
        if (code == 8) {
            ((BaseActivity) mContext).toastShort("当前消费卡不允许在本店使用");
        } else if (code == 9) {
            ((BaseActivity) mContext).toastShort("此卡为IC卡不能直接使用，是否升级到电子卡后使用");
        } else {
            if (info != null && "初始化".equals(info.getCard_state_name())) {
                vipBaseFragment.cardFill(info, cardInfo == null ? null : cardInfo.getPhysic_print_num());
                dismiss();
            } else {
                vipBaseFragment.toastShort("卡异常！");
            }

        }
    }

    @Override
    public void OnFindCrmOk(int code, VipUserInfo info) {
        // CRM variant: code 8 stops at once, and the branch restriction uses the type bean from
        // RetailPosManager instead of LibConfig.
        if (code == 8) {
            ((BaseActivity) mContext).toastShort("当前消费卡不允许在本店使用");
            return;
        }
        mVipUserInfo = info;
        if (cardInfo != null && info != null)
            info.setCardMedium(true);
        if (info != null && !TextUtils.isEmpty(info.getCard_user_type_name())) {
            VipCardTypeBean typeBean = RetailPosManager.getInstance().getVipCardTypeBean(info.getCard_user_type_name());
            if (typeBean != null) {
                if (null != typeBean.getOnlyBranchUse() && typeBean.getOnlyBranchUse().equals("-1")
                        && LibConfig.activeLoginBean.getBranch_num() != info.getCard_user_enroll_shop() && info.getCard_user_enroll_shop() != 0) {

                    ((BaseActivity) mContext).toastShort("该卡只能在发卡门店使用");
                    return;
                }
            }
        }
        if (info != null && "初始化".equals(info.getCard_state_name())) {
            // Same hand-off as OnFindOk: only state 初始化 is filled, and the dialog then closes.
            vipBaseFragment.cardFill(info, cardInfo == null ? null : cardInfo.getPhysic_print_num());
            dismiss();
        } else {
            vipBaseFragment.toastShort("卡异常！");
        }

    }

    public abstract void OnVipAnalyse(VipAnalyseInfo info);

    @Override
    public void OnFindVipAnalyseOk(VipAnalyseInfo info) {

    }

    /**
     * Called with 10 after a failed lookup for a read card, and with 11 when the card's print
     * number does not match.
     */
    public abstract void onFind(int code, VipUserInfo info);

    @Override
    public void OnFindListOk(List<VipUserInfo> vipUserList) {
        // With CRM on, the list goes to the fragment, and loading and isFirstClick are left as
        // they are; otherwise it fills this dialog's adapter.
        if (RetailPosManager.isOpenCrm()) {
            if (vipBaseFragment != null) {
                vipBaseFragment.setVipUserInfoList(vipUserList);
            }
        } else {
            isFirstClick = false;
            mLoading.dismiss();
            this.vipUserList = vipUserList;
            mVipUserInfo = null;

            adapter.setData(vipUserList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void OnFindFailure(String s) {
        isFirstClick = false;
        mLoading.dismiss();
        // In mode "20", the no-member message is replaced with the phone-format message before it
        // is shown.
        if ("20".equals(strComment) && "查询无对应会员".equals(s)) {
            s = "录入手机号格式不正确";
        }
        ((BaseActivity) mContext).toastShort(s);
        if (cardInfo != null) {
            onFind(10, null);
        }
    }

    /**
     * Requires a network connection. With a pending list, the first matching rule picks the code
     * passed to OnFindOk: state 初始化 gives 2, a lost-card state gives 5, locked gives 6, the
     * over-date check gives 7, a shop outside the branch group gives 8, and anything else gives 1.
     * For example, a locked card in state 初始化 still gets 2.
     */
    @Override
    public void onOkClick() {

        if (!NetUtil.getInstance().isNetworkConnected(mContext)) {
            ((BaseActivity) mContext).toastShort("没有网络连接");
            return;
        }
        if (null != vipUserList && vipUserList.size() > 0) {

            if (mVipUserInfo == null) {
                mVipUserInfo = vipUserList.get(0);
            }
            // Sets the active type bean by the member's type name first, because the code 7 test
            // and OnFindOk's enabled and branch checks read it.
            LibConfig.activeVipCardTypeBean = BookResourceImpl.getInstance().getVipCardTypeBean(LibConfig.activeShiftTable.getSystemBookCode(), "消费卡类型", mVipUserInfo.getCard_user_type_name());
            if ("初始化".equals(mVipUserInfo.getCard_state_name())) {
                OnFindOk(2, mVipUserInfo);
            } else if ("初始化|启用|挂失".equals(mVipUserInfo.getCard_state_name())) {
                OnFindOk(5, mVipUserInfo);
            } else if (mVipUserInfo.isCard_user_locked()) {
                OnFindOk(6, mVipUserInfo);
            } else if ((null != LibConfig.activeVipCardTypeBean && !VipUtil.getInstance().getIsOverDate(mVipUserInfo.getCard_user_deadline(), mVipUserInfo.getCard_type()))) {
                OnFindOk(7, mVipUserInfo);
            } else if (!AddVipDialogImpl.getInstance().isInSameGroup(mVipUserInfo.getCard_user_enroll_shop(), LibConfig.branchGroupList)) {
                OnFindOk(8, mVipUserInfo);
            } else {
                OnFindOk(1, mVipUserInfo);
            }
            mEtInputNumber.requestFocus();
        } else {
            stringFindByNum = mEtInputNumber.getText().toString().trim();
            if (TextUtils.isEmpty(stringFindByNum)) {
                ((BaseActivity) mContext).toastShort("请输入");
                return;
            }
            // Input longer than 21 characters is dropped without a message.
            if (stringFindByNum.length() > 21) {
                return;
            }
            // Marks the search as a print-number lookup; OnFindOk copies this into typeIn.
            Constant.VIP_FIND_TYPE = 3;
            mPresent.findVipByPrintNum(stringFindByNum, RetailPosManager.isOpenCrm());
            mLoading.show();
            mEtInputNumber.setSelection(mEtInputNumber.getText().toString().length());

        }
    }

    /**
     * 刷卡确认
     */
    private void onclickByMachine() {
        if (!NetUtil.getInstance().isNetworkConnected(mContext)) {
            ((BaseActivity) mContext).toastShort("没有网络连接");
            return;
        }

        // Uses the same code order as onOkClick but does not refresh the active type bean, and it
        // dismisses the dialog after classifying.
        if (null != vipUserList && vipUserList.size() > 0) {
            if (mVipUserInfo == null) {
                mVipUserInfo = vipUserList.get(0);
            }
            if ("初始化".equals(mVipUserInfo.getCard_state_name())) {
                OnFindOk(2, mVipUserInfo);
            } else if ("初始化|启用|挂失".equals(mVipUserInfo.getCard_state_name())) {
                OnFindOk(5, mVipUserInfo);
            } else if (mVipUserInfo.isCard_user_locked()) {
                OnFindOk(6, mVipUserInfo);
            } else if ((null != LibConfig.activeVipCardTypeBean && !VipUtil.getInstance().getIsOverDate(mVipUserInfo.getCard_user_deadline(), mVipUserInfo.getCard_type()))) {
                OnFindOk(7, mVipUserInfo);
            } else if (!AddVipDialogImpl.getInstance().isInSameGroup(mVipUserInfo.getCard_user_enroll_shop(), LibConfig.branchGroupList)) {
                OnFindOk(8, mVipUserInfo);
            } else {
                OnFindOk(1, mVipUserInfo);
            }
            dismiss();
        } else {
            stringFindByNum = "";
            stringFindByNum = mEtInputNumber.getText().toString().trim();
            // Without a list, it validates the text (empty gives a prompt, over 21 characters
            // is ignored) and sends the same print-number lookup as onOkClick.
            if (TextUtils.isEmpty(stringFindByNum)) {
                ((BaseActivity) mContext).toastShort("请输入");
                return;
            }
            if (stringFindByNum.length() > 21) {
                return;
            }
            isFirstClick = true;
            Constant.VIP_FIND_TYPE = 3;
            mPresent.findVipByPrintNum(stringFindByNum, RetailPosManager.isOpenCrm());
            mLoading.show();
            mEtInputNumber.setSelection(mEtInputNumber.getText().toString().length());

        }
    }


    @Override
    public void onCancelClick() {
        EventStatisticalUtil.onEventStacal(EventStatisticalUtil.INPUT_VIP_CANCEL);
        // Stops IC polling at its next reschedule, then lets the subclass react before the dialog
        // closes.
        mReadIC = 2;
        onCancelT();
        mLoading.dismiss();
        dismiss();
    }

    @Override
    public void onStartInput() {
        // Acts only on the first input of this instance and logs it once.
        if (isFirstEnter) {
            return;
        }
        isFirstEnter = true;
        LogToFileUtils.getInstance().write("AddVipDialog----> onStart：");
    }

    public abstract void onCancelT();


    @Override
    public void showNetworkException() {
        // Every error callback only hides the loading indicator; the message itself is not shown
        // here.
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
    public Dialog showLoadingDialog() {
        // Returns null because this dialog shows its own Loading instead of a presenter-supplied
        // dialog.
        return null;
    }

    @Override
    public void dismissLoadingDialog() {
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
        }
    }

    @Override
    public void onSwitchOk() {
        ((BaseActivity) mContext).toastShort("转卡成功");
        // After an IC-to-electronic conversion, the member is marked as an electronic card,
        // accepted again with code 1, and its deadline is written to the card.
        mVipUserInfo.setCard_user_type("电子卡");
        OnFindOk(1, mVipUserInfo);
        ReadMachineConnectUtil.getInstance(mContext).sendCardWrite(mVipUserInfo.getCard_user_deadline());
    }

    @Override
    public void onSwitchFail(String failure) {
        ((BaseActivity) mContext).toastShort(failure + "转卡失败");
    }

    @Override
    public void showLoadingComplete() {

    }

    @Override
    public void onSendSuccess() {

    }

    @Override
    public void onSendFailure() {

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Drops queued reads, and with currentIsShow false, a read still in progress will not
        // schedule another.
        mReadCardHandler.removeCallbacksAndMessages(null);
        currentIsShow = false;
    }

    @Override
    public void cancel() {
        super.cancel();
        // Cancelling also clears queued reads, since a dialog can be cancelled without onStop
        // having run yet.
        mReadCardHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void uploadCouponsListOk(List<TicketSendDetail> ticketSendDetails) {

    }


    @Override
    public void onSuffixFindVipUserInfoCRMOK(List<VipUserInfoCrm> beans) {

    }

    @Override
    public void marketActionCountLimitFail(CardDeposit cardDeposit, String failure) {

    }

    @Override
    public void marketActionCountLimitOK(CardDeposit cardDeposit, String message, List<TicketSendDetail> ticketSendDetails) {

    }

    @Override
    public void dismiss() {
        if (UserDao.isScanServe()) {
            // Unregisters the scanner listener that initView registered on every show, so a hidden
            // dialog receives no scans.
            BaseApplication.getInstance().mScanHelp.unRegisterScanListener(this);
        }
        super.dismiss();
        // Loading is hidden after the dialog closes, because a pending lookup may still have it on
        // screen.
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
        }
    }

}
