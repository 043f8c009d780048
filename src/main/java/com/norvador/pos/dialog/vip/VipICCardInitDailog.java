/*
 * Runs a modal dialog that initializes blank IC member cards one after another: the operator
 * enters a printed card number, picks a card type and presses submit. Submit checks the active
 * card message and asks the reader to prepare the card, resetting its key on a background thread
 * when the data version is CUSTOMER. It then reads the card and, for a blank card, sends a JSON
 * request through InitPre. InitPre answers through the InitView callbacks, and initOk writes the
 * returned user number to the card, stores a VipIcInit record and posts to myHandle. The handler
 * then raises the printed number by one and polls the reader every 1.5 seconds for the next card,
 * with handlerType and getWriteCardNum shared by the click handler, the handler and the retry
 * prompts.
 */
package com.norvador.pos.dialog.vip;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseActivity;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.pos.dialog.AddVipNotFoundDialog;
import com.norvador.pos.ui.vip.init_card.InitPre;
import com.norvador.pos.ui.vip.init_card.InitView;
import com.norvador.pos.utils.ReadMachineConnectUtil;
import com.norvador.pos.widget.Loading;
import com.norvador.poslib.call.impl.BookResourceImpl;
import com.norvador.poslib.call.impl.IcCardMessageImpl;
import com.norvador.poslib.call.impl.PayStyleImpl;
import com.norvador.poslib.call.impl.VipIcInitImpl;
import com.norvador.poslib.entity.CenterData;
import com.norvador.poslib.entity.IcCardMessage;
import com.norvador.poslib.entity.VipIcInit;
import com.norvador.poslib.helper.GlobalDataHelper;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.PosScaleStyleTypeBean;
import com.norvador.poslib.model.VipCardTypeBean;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VipICCardInitDailog extends Dialog implements View.OnClickListener, InitView {

    private BaseActivity mContext;
    private EditText EtCardNum;
    private EditText EtStrangeMoney;
    private EditText EtPayMoney;
    private CheckBox CBSend;
    private CheckBox CBPassNum;
    private TextView TvOperate;

    private ImageView IvimageViewDes;

    private Spinner SPCardType;
    private Button btPassNum;
    private Spinner SPPaytype;
    private Button btCancel;
    private Button btSummit;
    /**
     * Payment type picked in the pay spinner; it starts as the first entry of posSaleParam and is
     * replaced on every selection.
     */
    private PosScaleStyleTypeBean mSelectGoodsBean;
    /**
     * Active IC card message, taken once from LibConfig in initView. Submit refuses to start while
     * it is null, and its reader value is passed to every card write.
     */
    private IcCardMessage bean;
    private InitPre initPre;
    /**
     * Last card read from the reader. It must be set by startInitNext before quest runs, because
     * quest sends its physical number and initOk stores its print number.
     */
    private CenterData cardInfo;

    private List<PosScaleStyleTypeBean> posSaleParam;
    private List<String> stringPosScaleStyleTypeList;
    private List<String> stringCardTypeList;
    private List<VipCardTypeBean> cardTypelist = new ArrayList<>();
    private RadioButton radioButton1;
    private RadioButton radioButton2;
    /**
     * Track the two checkboxes through their listeners.
     */
    private boolean initAndSend = false;
    private boolean autoPass = false;
    /**
     * Count of failed writes since the last success. initOk only raises the retry prompt while it
     * is below 3, and message 2300 resets it to 0.
     */
    private int getWriteCardNum = 0;
    /**
     * Card type sent as card_type in the request and written to the card. It defaults to the first
     * loaded type and stays null when no types are loaded.
     */
    private VipCardTypeBean cardTypeSelect;

    public VipICCardInitDailog(Activity activity) {
        // The cast means the dialog must be opened from a BaseActivity; any other Activity throws
        // ClassCastException here.
        super(activity, R.style.DialogStyle);
        mContext = (BaseActivity) activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = View.inflate(mContext, R.layout.dialog_ic_card_init, null);
        // Scales every child view by the app-wide screen width factor before the view becomes the
        // content.
        RelayoutViewTool.relayoutViewWithScale(rootView, BaseApplication.mScreenWidthScale);
        setContentView(rootView);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Sizes the window to its content by pushing the changed attributes back to the window.
        onWindowAttributesChanged(params);
        // Back and outside touches cannot close the dialog, so only the Cancel button ends the
        // polling sequence.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initView();
    }


    private void initView() {
        // Shows the keyboard at once and pans the window rather than resizing it, so the input
        // fields stay in view.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        EtCardNum = findViewById(R.id.dialog_ic_card_init_card_num_et);
        EtStrangeMoney = findViewById(R.id.dialog_ic_card_init_strange_money_et);
        EtPayMoney = findViewById(R.id.dialog_ic_card_init_pay_money_et);
        CBSend = findViewById(R.id.dialog_ic_card_init_strange_check);
        CBPassNum = findViewById(R.id.dialog_ic_card_init_pass_num_check);
        TvOperate = findViewById(R.id.dialog_ic_card_init_des_tv);
        SPCardType = findViewById(R.id.dialog_ic_card_init_card_type_sp);
        SPPaytype = findViewById(R.id.dialog_ic_card_init_pay_type_sp);
        btPassNum = findViewById(R.id.dialog_ic_card_init_pass_bt);
        btPassNum.setOnClickListener(this);
        btCancel = findViewById(R.id.dialog_ic_card_init_cancel_bt);
        btCancel.setOnClickListener(this);
        btSummit = findViewById(R.id.dialog_ic_card_init_summit_bt);
        btSummit.setOnClickListener(this);
        radioButton1 = findViewById(R.id.dialog_ic_card_init_radio_button_1);
        radioButton2 = findViewById(R.id.dialog_ic_card_init_radio_button_2);
        IvimageViewDes = findViewById(R.id.dialog_ic_card_init_des_iv);
        // This is a snapshot, so later changes to LibConfig.activeIcCardMessage are not seen by
        // this dialog.
        bean = LibConfig.activeIcCardMessage;
        initPre = new InitPre(this);
        initSpCardType();
        initSpPayType();
        initCheckBox();
    }

    private void initCheckBox() {
        CBSend.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                initAndSend = isChecked;
            }
        });
        CBPassNum.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                autoPass = isChecked;
            }
        });
    }

    private void initSpCardType() {
        // The type list is only queried when a book POS sale entry exists for this key; otherwise
        // cardTypelist stays the empty list from its initializer and the spinner shows nothing.
        if (BookResourceImpl.getInstance().getBookPosSale(LibConfig.activeShiftTable.getSystemBookCode(), "消费卡类型") != null) {
            cardTypelist = BookResourceImpl.getInstance().getSendCardVipCardTypeBeanList(LibConfig.activeShiftTable.getSystemBookCode(), "消费卡类型", LibConfig.activeLoginBean.getBranch_num());
        }
        stringCardTypeList = new ArrayList<>();
        if (cardTypelist != null && cardTypelist.size() > 0) {
            for (int i = 0; i < cardTypelist.size(); i++) {
                stringCardTypeList.add(cardTypelist.get(i).getName());
            }
            cardTypeSelect = cardTypelist.get(0);
        }

        // The names are added in the same order as cardTypelist, so a spinner position indexes
        // straight into that list in SpinnerCardTypeListener.
        ArrayAdapter adapter = new ArrayAdapter(mContext, R.layout.spinner_down_add_vip_dailog, stringCardTypeList);
        SPCardType.setAdapter(adapter);
        adapter.setDropDownViewResource(R.layout.spinner_down_item_fragment_goods_maintenance);
        SPCardType.setOnItemSelectedListener(new SpinnerCardTypeListener());


    }

    private void initSpPayType() {
        // Member pay types are filtered from all POS scale types; stringPosScaleStyleTypeList
        // keeps the same order, so spinner positions map to posSaleParam.
        posSaleParam = PayStyleImpl.getInstance().getMemberPayTypeList(GlobalDataHelper.getInstance().getAllPosScaleTypeList());
        stringPosScaleStyleTypeList = new ArrayList<>();
        if (posSaleParam != null && posSaleParam.size() > 0) {
            mSelectGoodsBean = posSaleParam.get(0);
            for (int i = 0; i < posSaleParam.size(); i++) {
                stringPosScaleStyleTypeList.add(posSaleParam.get(i).getPaymentTypeName());
            }
        }
        ArrayAdapter adapter = new ArrayAdapter(mContext, R.layout.spinner_down_add_vip_dailog, stringPosScaleStyleTypeList);
        SPPaytype.setAdapter(adapter);
        adapter.setDropDownViewResource(R.layout.spinner_down_item_fragment_goods_maintenance);
        SPPaytype.setOnItemSelectedListener(new SpinnerPayTypeListener());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_ic_card_init_pass_bt:
                break;
            case R.id.dialog_ic_card_init_cancel_bt:
                // Setting handlerType to 2 makes delayInitICard schedule nothing more, so a write
                // that finishes or a prompt that is confirmed after Cancel does not restart
                // polling.
                handlerType = 2;
                dismiss();
                break;
            case R.id.dialog_ic_card_init_summit_bt:
                // The checks run in order: a card message must exist, a printed number must be
                // entered, the branch must allow IC cards, and a card type must be selected. Each
                // failure only sets the status text.
                if (bean == null) {
                    TvOperate.setText("请重新读卡");
                    return;
                }
                if (TextUtils.isEmpty(EtCardNum.getText().toString())) {
                    TvOperate.setText("请输入表面卡号");
                    return;
                }
                if (!bean.getBranch_iC()) {
                    TvOperate.setText("本门店不支持IC卡");
                    return;
                }
                if (cardTypeSelect == null) {
                    TvOperate.setText("请选择卡类型");
                    return;
                }
                startInitCard();
        }
    }

    private void startInitCard() {
        // If the reader cannot prepare the card, the method returns without changing the status
        // text.
        if (!ReadMachineConnectUtil.getInstance(mContext).initCard()) return;
        // For a CUSTOMER data version the key reset runs off the main thread behind the loading
        // dialog. Message 2400 then brings control back to the handler, which dismisses the
        // loading dialog and continues with startInitNext.
        if (IcCardMessageImpl.getInstance().getBean() != null
                && "CUSTOMER".equals(IcCardMessageImpl.getInstance().getBean().getIC_DATA_VERSION())) {
            showLoadingDialog();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ReadMachineConnectUtil.getInstance(mContext).resetCardKey();
                    myHandle.sendEmptyMessage(2400);
                }
            }).start();
            return;
        }
        
        startInitNext();
    }

    private void startInitNext() {
        cardInfo = ReadMachineConnectUtil.getInstance(mContext).readFirstCard();
        // A physical number of "-1" is treated the same as a failed read.
        if (cardInfo == null || cardInfo.getPhysic_print_num().equals("-1")) {
            TvOperate.setText("获取卡信息失败");
            return;
        }

        // An empty status, "0" or "4" counts as a blank card and goes to the server request. Any
        // other status shows a prompt with code 2, which on confirm only resumes polling.
        if (TextUtils.isEmpty(cardInfo.getCard_status()) || cardInfo.getCard_status().equals("0") || cardInfo.getCard_status().equals("4")) {
            TvOperate.setText("读卡中...");
            quest();
        } else {
            TvOperate.setText("此卡不是白卡，无法初始化");
            mistakeHint("", "此卡不是白卡，无法初始化","取消", 2);
        }
    }

    private String lastCardPrintNum;
    /**
     * The no-argument Handler runs on the looper of the thread that builds the dialog, so all card
     * steps posted here, including those from the key-reset thread, update views on that thread.
     */
    private Handler myHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Posted by delayInitICard. If no card is present, or the card's print number
                // equals lastCardPrintNum (the card just done), it shows the place-new-card text
                // and schedules another poll; otherwise it starts initializing the new card with
                // the already incremented number.
                case 10086:
                    cardInfo = ReadMachineConnectUtil.getInstance(mContext).readFirstCard();
                    if (cardInfo == null || (!TextUtils.isEmpty(cardInfo.getPrint_num()) && cardInfo.getPrint_num().equals(lastCardPrintNum))) {
                        TvOperate.setText("表面卡号为[ " + lastCardPrintNum + " ]初始化完成，请放新卡");
                        delayInitICard(handlerType);
                        LogToFileUtils.getInstance().write("cardInfo null " + msg.what);
                        return;
                    }
                    startInitCard();
                    break;
                case 2200://初始化写卡失败
                    // msg.obj carries the user number from the server, so confirming the prompt
                    // retries the write with that same number.
                    getWriteCardNum++;
                    TvOperate.setText("初始化卡失败");
                    IvimageViewDes.setVisibility(View.VISIBLE);
                    IvimageViewDes.setImageResource(R.mipmap.error_xx);
                    String userNumber = (String) msg.obj;
                    mistakeHint(userNumber, "初始化写卡失败，是否尝试重新写卡","取消",1);
                    LogToFileUtils.getInstance().write("初始化写卡失败，是否尝试重新写卡 2200");
                    break;
                case 2100://不是白卡，无法初始化
                    IvimageViewDes.setImageResource(R.mipmap.error_xx);
                    // The empty cancel text is passed to the prompt; confirming resumes polling
                    // through code 2.
                    mistakeHint("", "此卡不是白卡，无法初始化", "" ,2);
                    LogToFileUtils.getInstance().write("此卡不是白卡，无法初始化 " + msg.what);
                    break;
                case 2300://开卡成功判断是否继续初始化
                    // The number is stored as lastCardPrintNum before it is incremented, so the
                    // next poll can tell whether the same card is still on the reader.
                    String cardNum = EtCardNum.getText().toString().trim();
                    lastCardPrintNum = cardNum;
                    IvimageViewDes.setVisibility(View.VISIBLE);
                    IvimageViewDes.setImageResource(R.mipmap.right_xx);
                    getWriteCardNum = 0;
                    times = 0;
                    if (TextUtils.isEmpty(cardNum)) {
                        cardNum = "0";
                    }

                    TvOperate.setText("表面卡号为[ " + cardNum + " ]初始化完成");
                    // Only the last six characters are incremented, and they must be digits. For
                    // example, "NO000042" splits into "NO" and "000042", and 43 is padded back to
                    // "000043". For "A00123999999", the body 999999 plus 1 gives 1000000, which
                    // has seven digits, so the body becomes "100000".
                    if (cardNum.length() > 6) {
                        String head = cardNum.substring(0, cardNum.length() - 6);
                        String body = cardNum.substring(cardNum.length() - 6);

                        String endS;
                        try {
                            endS = Integer.parseInt(body) + 1 + "";
                        } catch (NumberFormatException e) {
                            TvOperate.setText("表面卡号为[ " + cardNum + " ]初始化完成，请输入下一张表面卡号");
                            cardInfo = null;
                            break;
                        }
                        if (endS.length() < 6) {
                            int c = 6 - endS.length();
                            String add = "";
                            for (int i = 0; i < c; i++) {
                                add += "0";
                            }
                            endS = add + endS;
                        } else if (endS.length() > 6) {
                            endS = "100000";
                        }
                        EtCardNum.setText(head + endS);
                    } else {
                        // The result is left-padded to the original length, so "0099" becomes
                        // "0100". When the number gains a digit, addLength is negative and no
                        // padding is added: "999" becomes "1000". An empty field was replaced by
                        // "0" and becomes "1".
                        int baseLength = cardNum.length();
                        String endS;
                        try {
                            endS = Integer.parseInt(cardNum) + 1 + "";
                        } catch (NumberFormatException e) {
                            TvOperate.setText("表面卡号为[ " + cardNum + " ]初始化完成，请输入下一张表面卡号");
                            cardInfo = null;
                            break;
                        }
                        int addLength = baseLength - endS.length();

                        String add = "";
                        for (int i = 0; i < addLength; i++) {
                            add += "0";
                        }
                        EtCardNum.setText(add + endS);
                    }
                    // Cleared so the next round cannot reuse this card's data in quest or initOk.
                    cardInfo = null;
                    delayInitICard(handlerType);
                    break;
                case 2400://重置卡密钥后继续初始化
                    dismissLoadingDialog();
                    startInitNext();
                    break;
            }
        }
    };
    /**
     * Incremented on every delayInitICard call and reset to 0 by message 2300.
     */
    int times = 0;
    /**
     * A value of 1 keeps the poll-next-card loop going; the Cancel button sets it to 2.
     */
    int handlerType = 1;
    /**
     * Only type 1 schedules anything. The message is built now but sent 1500 ms later through the
     * runnable, and it is cleared by onStop if the dialog stops first.
     */
    private void delayInitICard(int type) {
        times++;
        if (type == 1) {
            Message msg = new Message();
            msg.what = 10086;
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    myHandle.sendMessage(msg);
                }
            };
            myHandle.postDelayed(runnable, 1500);
        }
    }

    /**
     * A JSONException is only printed, so the request is still sent with whatever keys were added
     * before the failure.
     */
    private void quest() {
        JSONObject object = new JSONObject();
        try {
            String cardNum = EtCardNum.getText().toString();
            object.put("card_user_operator", LibConfig.activeShiftTable.getShiftTableUserName());
            object.put("card_user_printed_num", cardNum);
            object.put("card_user_physical_num", cardInfo.getPhysic_print_num());
            object.put("card_user_storage","IC卡");
            object.put("enroll_shop", LibConfig.activeShiftTable.getBranch_num());
            object.put("card_type", cardTypeSelect.getNum());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The server answer arrives through initOk, initFail or initDataMassge.
        initPre.initCard(object.toString());
    }


    class SpinnerPayTypeListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The position indexes posSaleParam directly, because both lists were built in the
            // same order.
            mSelectGoodsBean = posSaleParam.get(position);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    class SpinnerCardTypeListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The position indexes cardTypelist directly, matching the order of
            // stringCardTypeList.
            cardTypeSelect = cardTypelist.get(position);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    /**
     * Code 1 retries the card write with cardUserNum and resumes polling only if that write
     * succeeds. Code 2 resumes polling without writing. Cancel schedules nothing, so the loop
     * stops until the next submit.
     */
    private void mistakeHint(final String cardUserNum, String hint, String cancelText, final int code) {
        final AddVipNotFoundDialog addVipNotFoundDialog = new AddVipNotFoundDialog(mContext, R.mipmap.dialog_add_vip_not_found_title_question, hint, "确定", cancelText);
        addVipNotFoundDialog.setOnClick(new AddVipNotFoundDialog.onClick() {
            @Override
            public void onNext() {
                if (code == 1) {
                    if (!TextUtils.isEmpty(cardUserNum)) {
                        // An empty user number skips the write. The retry goes through initOk, so a
                        // success is recorded and advances the number like a first write.
                        initOk(cardUserNum);
                    }
                } else if (code == 2) {
                    delayInitICard(handlerType);
                }
                addVipNotFoundDialog.cancel();
            }

            @Override
            public void onCancel() {
                addVipNotFoundDialog.cancel();
                IvimageViewDes.setVisibility(View.INVISIBLE);
            }
        });
        addVipNotFoundDialog.show();
    }

    @Override
    public void initOk(String data) {
        // A failed write with fewer than three failures so far posts 2200 to show the retry
        // prompt. At three or more failures neither branch runs, so nothing is posted and polling
        // stops.
        boolean b = ReadMachineConnectUtil.getInstance(mContext).writeCard(data, EtCardNum.getText().toString().trim(), bean.getReader_b(), cardTypeSelect.getNum());
        if (!b && getWriteCardNum < 3) {
            Message obtain = new Message();
            obtain.what = 2200;
            obtain.obj = data;
            myHandle.sendMessage(obtain);
        } else if (b) {
            // Stores a local success record using the current shift and branch, and the print
            // number of the card read in startInitNext.
            VipIcInit vipIcInit = new VipIcInit();
            vipIcInit.setBranchNum(LibConfig.activeShiftTable.getBranchNum());
            vipIcInit.setShiftTableBizDay(LibConfig.activeShiftTable.getShiftTableBizday());
            vipIcInit.setSystemBookCode(LibConfig.activeShiftTable.getSystemBookCode());
            vipIcInit.setCardUserNum(data);
            vipIcInit.setMome("init_success");
            // The operation time is stored as a formatted local timestamp string.
            vipIcInit.setOperateTime(TimeUtil.getNowDateString("yyyy-MM-dd HH:mm:ss"));
            vipIcInit.setOperator(LibConfig.activeShiftTable.getShiftTableUserName());
            vipIcInit.setStatus("1");
            vipIcInit.setPrintNum(cardInfo.getPrint_num());
            vipIcInit.setShiftTableNum(LibConfig.activeShiftTable.getShiftTableNum() + "");
            VipIcInitImpl.getInstance().insertBean(vipIcInit);
            Message obtain = new Message();
            obtain.what = 2300;
            obtain.obj = data;
            myHandle.sendMessage(obtain);
        }
    }

    @Override
    public void initFail(String error) {
        // Only the text changes; no poll is scheduled, so the operator must press submit again.
        TvOperate.setText(error);
    }

    @Override
    public void initDataMassge(String error) {
        IvimageViewDes.setVisibility(View.VISIBLE);
        IvimageViewDes.setImageResource(R.mipmap.error_xx);
        TvOperate.setText(error);
        LogToFileUtils.getInstance().write("卡初始化信息:" + error);
    }

    @Override
    public void showNetworkException() {

    }

    @Override
    public void showUnknownException() {

    }

    @Override
    public void showDataException(String errHintMessage) {

    }
    protected Loading mProgressDialog;
    @Override
    public void showLoadingComplete() {
        dismissLoadingDialog();
    }

    /**
     * A dialog that is already showing is dismissed and shown again; a missing dialog is created
     * first, so one Loading instance is reused until dismissLoadingDialog clears it.
     */
    @Override
    public Dialog showLoadingDialog() {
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
        if( mContext == null )
            return;

        // The reference is set to null after dismissing, so the next showLoadingDialog builds a
        // new Loading.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Drops pending polls and card messages so no handler step touches the views after the
        // dialog stops.
        myHandle.removeCallbacksAndMessages(null);
    }
}
