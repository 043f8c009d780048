/*
 * Shows a dialog that converts a member's points into card balance, entered either as a point
 * count or as a money amount, chosen by the spinner. initView fills the current point and balance
 * labels from the VipUserInfo, and each text change in the input reruns initData, which previews
 * the points and balance after conversion using the rate Y / X. onOkClick requires the input to be
 * a whole multiple of X points or Y money, refreshes the preview, builds a JSON request from the
 * preview labels in getQuest and hands it to PointToStrangePre. onPTSOk then copies the previewed
 * values into the VipUserInfo, posts a refresh event, prints a receipt and closes. The preview
 * labels are shared state that both the request and the success handler read, so they must match
 * the input before submit.
 */
package com.norvador.pos.dialog.vip;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseActivity;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.pos.event.RefreshVipUserInfoEvent;
import com.norvador.pos.ui.vip.VipBaseFragment;
import com.norvador.pos.ui.vip.point_to_strange.PointToStrangePre;
import com.norvador.pos.ui.vip.point_to_strange.PointToStrangeView;
import com.norvador.pos.utils.EditInputFilter;
import com.norvador.pos.utils.MyTextWatcher;
import com.norvador.pos.utils.PrintUtil;
import com.norvador.pos.utils.VipUtil;
import com.norvador.pos.widget.AutoKeyboardView;
import com.norvador.pos.widget.Loading;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.BookResourceImpl;
import com.norvador.poslib.call.impl.VipCrmAmaLevelImpl;
import com.norvador.poslib.call.impl.VipCrmPointRateImpl;
import com.norvador.poslib.entity.VipCrmPointRate;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.utils.AesUtil;
import com.norvador.poslib.utils.NumberUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class VipCrmPointToStrangeDialog extends AlertDialog implements AutoKeyboardView.OnOkClick, AutoKeyboardView.onCancelClick, AutoKeyboardView.onStartInputClick, PointToStrangeView {

    private BaseActivity mContext;
    private VipBaseFragment vipBaseFragment;
    private EditText mEtInputNumber;
    private Spinner spinner;
    private TextView pointCurrent;
    private TextView balanceCurrent;
    private TextView pointAfter;
    private TextView balanceAfter;
    private AutoKeyboardView mAutoKeyboardView;
    private List<String> stringList;
    private VipUserInfo mVipInfo;
    private Loading mLoading;
    private String inPutS;
    private boolean isFirstEnter = true;
    /**
     * Stays 0 until the spinner reports a selection, and 0 takes the same branches as 2 everywhere
     * it is tested.
     */
    private int type;//1 积分 、2 金额
    /**
     * X points exchange for Y money; both start from the card config and are replaced by the CRM
     * rate whenever CRM is open and a rate exists.
     */
    private int X;
    private float Y;
    private PointToStrangePre pointToStrangePre;
    private TextView tv_point_rule;

    /**
     * The exchange point count is cast to int, so any fraction in the configured value is dropped.
     */
    public VipCrmPointToStrangeDialog(VipBaseFragment vipBaseFragment, VipUserInfo mVipInfo) {
        super(vipBaseFragment.getActivity(), R.style.DialogStyle);
        this.X = (int) LibConfig.vipCardConfig.getExchangePoint();
        this.Y = LibConfig.vipCardConfig.getExchangeMoney();
        mContext = ((BaseActivity) vipBaseFragment.getActivity());
        this.mVipInfo=mVipInfo;
        this.vipBaseFragment=vipBaseFragment;
    }

    /**
     * Inflates the layout, scales it to the screen width and sizes the window to wrap its content
     * before initView looks up the views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = View.inflate(mContext, R.layout.vip_point_to_strange_dialog, null);
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
        setContentView(view);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(params);
        initView();
    }

    private void initView() {
        if(mVipInfo!=null && TextUtils.isEmpty(mVipInfo.getCard_print_num()))dismiss();
        pointCurrent = (TextView) findViewById(R.id.dialog_point_to_strange_current_point_num);
        balanceCurrent = (TextView) findViewById(R.id.dialog_point_to_strange_current_balance_num);
        pointAfter = (TextView) findViewById(R.id.dialog_point_to_strange_after_point_num);
        balanceAfter = (TextView) findViewById(R.id.dialog_point_to_strange_after_balance_num);
        tv_point_rule=(TextView)findViewById(R.id.tv_point_rule);
        spinner = (Spinner) findViewById(R.id.dialog_point_to_strange_spinner);
        mEtInputNumber = (EditText) findViewById(R.id.dialog_point_to_strange_et);
        mAutoKeyboardView = (AutoKeyboardView) findViewById(R.id.auto_keyboard_view);
        bindEditText(mEtInputNumber);
        String point = mVipInfo.getPoint();
        // Points are shown as a whole number: "12.7" shows "12", and an empty or zero value shows
        // "0".
        if (!TextUtils.isEmpty(point) && Float.parseFloat(point) != 0) {
            point = (int) Float.parseFloat(point) + "";
        } else {
            point = "0";
        }
        pointCurrent.setText(point);
        // The balance is shown with two decimals, or "0" when the card has no balance value.
        balanceCurrent.setText(TextUtils.isEmpty(mVipInfo.getCard_balance()) ? "0" : String.format("%1.2f", Float.parseFloat(mVipInfo.getCard_balance())));
        pointAfter.setText("0");
        balanceAfter.setText("0");

        pointToStrangePre = new PointToStrangePre(this);
        mLoading = new Loading(mContext);

        // Caps typed values at 999999; the filter's message is shown when that limit is hit.
        EditInputFilter filter = new EditInputFilter(mContext);
        filter.MAX_VALUE = 999999.0F;
        filter.msg="卡内余额最高限额";
        InputFilter[] filters = {filter};
        // The initial "0" is set before the watcher is added, so it does not trigger a preview
        // while the views are still being set up.
        mEtInputNumber.setText("0");
        mEtInputNumber.setFilters(filters);
        mEtInputNumber.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                initData();
            }
        });
        initSpinner();
        mEtInputNumber.selectAll();
        mEtInputNumber.requestFocus();

        setPointRuleText();
    }

    /**
     * Shows the CRM rate as "N points for M yuan" with the money rounded half-up to two places;
     * when no CRM rate exists the label keeps its layout text.
     */
    private void setPointRuleText() {
        VipCrmPointRate vipCrmPointRate = VipCrmPointRateImpl.getInstance().getBean();
        if (vipCrmPointRate != null) {
            tv_point_rule.setText(vipCrmPointRate.getPoint_value() + "积分兑换" + BigDecimal.valueOf(vipCrmPointRate.getMoney_value()).setScale(2, BigDecimal.ROUND_HALF_UP).toString()+"元");
        }
    }

    /**
     * Reads an empty value as zero, as initView does for the labels.
     */
    private float parseOrZero(String v) {
        return TextUtils.isEmpty(v) ? 0 : Float.parseFloat(v);
    }

    /**
     * Recomputes the "after" labels from the current input; it runs on every text change,
     * including the changes it makes to the input itself.
     */
    private void initData() {
        if(BookResourceImpl.getInstance().isOpenCrm()){
            VipCrmPointRate vipCrmPointRate=VipCrmPointRateImpl.getInstance().getBean();
            if(vipCrmPointRate!=null){
                this.Y=vipCrmPointRate.getMoney_value();
                this.X=vipCrmPointRate.getPoint_value();
            }
            // Stops before the division below when either side of the rate is zero.
            if(X==0 || Y==0){
                mContext.toastShort("当前的积分兑换比例为零，不能兑换");
                return;
            }
        }
        // Money per point, e.g. X = 100 and Y = 1 give 0.01.
        float point_to_strange_rule = Y / X;
        String s;
        // Points mode: with 500 points, balance 20.00 and input 300, the preview shows 200 points
        // and 20 + 300 × 0.01 = 23.00.
        if(type==1){
            s= mEtInputNumber.getText().toString();
            if (TextUtils.isEmpty(s)) {
                pointAfter.setText(pointCurrent.getText().toString() + "");
                balanceAfter.setText(balanceCurrent.getText().toString() + "");
            } else {
                if (parseOrZero(mVipInfo.getPoint()) >= Float.parseFloat(s)) {
                    float pointsLeft = parseOrZero(mVipInfo.getPoint()) - Float.parseFloat(s);
                    float newBalance = Float.parseFloat(s) * point_to_strange_rule;
                    newBalance = newBalance + parseOrZero(mVipInfo.getCard_balance());
                    pointAfter.setText((int) pointsLeft + "");
                    balanceAfter.setText(String.format("%1.2f", newBalance));
                    inPutS = s;
                } else {
                    // Input above the available points is replaced with 0 when the member has
                    // fewer than X points, otherwise with X; that setText re-enters initData
                    // through the watcher.
                    if(parseOrZero(mVipInfo.getPoint())<X){
                        mEtInputNumber.setText("0");
                    }else {
                        mEtInputNumber.setText(X+"");
                        mEtInputNumber.setSelection((X+"").length());
                    }

                    mContext.toastShort("积分不足");
                }
            }
        }else {
            s = mEtInputNumber.getText().toString().trim();
            if (TextUtils.isEmpty(s)) {
                pointAfter.setText(pointCurrent.getText().toString() + "");
                balanceAfter.setText(balanceCurrent.getText().toString() + "");
            } else {
                // Money mode first turns the amount into points, e.g. 5.00 at 0.01 per point needs
                // 500 points, then adds the amount itself to the balance.
                float pointsNeeded=Float.parseFloat(s)/point_to_strange_rule;
                if (parseOrZero(mVipInfo.getPoint()) >= pointsNeeded) {

                    float pointsLeft = parseOrZero(mVipInfo.getPoint()) - pointsNeeded;
                    float newBalance = Float.parseFloat(s);
                    newBalance = newBalance + parseOrZero(mVipInfo.getCard_balance());
                    pointAfter.setText((int) pointsLeft + "");
                    balanceAfter.setText(String.format("%1.2f", newBalance));
                    inPutS = s;
                } else {
                    // When the amount needs more points than the member has, the input falls back
                    // to 0 if points are below X, otherwise to Y.
                    if(parseOrZero(mVipInfo.getPoint())<X){
                        mEtInputNumber.setText("0");
                        mContext.toastShort("积分不足");
                    }else {
                        mContext.toastShort("积分不足");
                        mEtInputNumber.setText(Y+"");
                        mEtInputNumber.setSelection((Y+"").length() );
                    }

                }
            }
        }

    }

    /**
     * Wires the on-screen keyboard to the input and routes its OK, cancel and first-input events
     * to this dialog.
     */
    private void bindEditText(EditText mEtInputNumber) {
        mAutoKeyboardView.attachTo(mEtInputNumber);
        mAutoKeyboardView.setOnOkClick(this);
        mAutoKeyboardView.setOnCancelClick(this);
        mAutoKeyboardView.setOnStartInputClick(this);
        mAutoKeyboardView.attachTo(mEtInputNumber);
    }

    /**
     * The listener picks the mode by comparing the selected label's text, so these labels and its
     * comparison must stay in step.
     */
    private void initSpinner() {
        stringList = new ArrayList<>();
        stringList.add("积分");
        stringList.add("金额");
        ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext, R.layout.spinner_down_add_vip_dailog, stringList);
        spinner.setAdapter(adapter);
        adapter.setDropDownViewResource(R.layout.spinner_down_item_fragment_goods_maintenance);
        spinner.setOnItemSelectedListener(new SpinnerListener());
    }

    /**
     * Trusts the preview labels as the new card state: the new balance is balanceAfter, and the
     * printed deposit is balanceAfter minus balanceCurrent, e.g. 23.00 − 20.00 = 3.0.
     */
    @Override
    public void onPTSOk() {
        try {
            mLoading.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

        EventBus.getDefault().post(new RefreshVipUserInfoEvent());
        mContext.toastShort("积分转换成功");
        String s6 = balanceAfter.getText().toString();
        String s7 = pointAfter.getText().toString();
        mVipInfo.setPoint(s7);
        mVipInfo.setCard_point(s7);
        mVipInfo.setCard_balance(s6);
        vipBaseFragment.setVipUserInfo(mVipInfo);
        String s = pointCurrent.getText().toString();
        String s1 = balanceCurrent.getText().toString();
        float depositMoney = Float.parseFloat(s6) - Float.parseFloat(s1);
        String levelName= VipCrmAmaLevelImpl.getInstance().getVipCrmAmaLevelNameById(mVipInfo.getLevel());
        // Integer.parseInt can read pointCurrent because initView always writes a whole number
        // there.
        PrintUtil.printPoint2Deposit(mVipInfo,"", Integer.parseInt(s), Integer.parseInt(s7), depositMoney,levelName);
        dismiss();
    }

    /**
     * Only closes the loading view and reports the failure; the dialog stays open with the same
     * input.
     */
    @Override
    public void onPTSFail() {
        mLoading.dismiss();
        mContext.toastShort("积分转换失败");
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
    public void showDataException(String error) {
        mLoading.dismiss();
    }

    @Override
    public void showLoadingComplete() {
        mLoading.dismiss();
    }

    /**
     * Checks the input, refreshes the preview and sends the exchange request, showing the loading
     * view until a presenter callback arrives.
     */
    @Override
    public void onOkClick() {
        if(X==0 || Y==0){
            mContext.toastShort("当前的积分兑换比例为零，不能兑换");
            return;
        }

        if(BookResourceImpl.getInstance().isOpenCrm()){
            VipCrmPointRate vipCrmPointRate=VipCrmPointRateImpl.getInstance().getBean();
            if(vipCrmPointRate!=null){
                this.Y=vipCrmPointRate.getMoney_value();
                this.X=vipCrmPointRate.getPoint_value();
            }
        }
        String s = mEtInputNumber.getText().toString().trim();
        // An empty or zero input is rejected before any modulus is taken.
        if (TextUtils.isEmpty(s) || Float.parseFloat(s)==0) {
            mContext.toastShort("请输入");
            return;
        }

        if(type==1){
            // Points mode needs a multiple of X, with small tolerances for float rounding: input
            // 250 with X = 100 leaves 50, so the input becomes 200 and OK must be pressed again.
            // The input is read as a float, since text typed in money mode is kept on switching.
            float mod = Float.parseFloat(s) % X;
            if (!(mod == 0) && !(X - mod <= 0.0001) && mod > 0.001) {
                if(Float.parseFloat(mVipInfo.getCard_point())<X){
                    mContext.toastShort("您的积分不足"+X+" 不能转换");
                }else {
                    mContext.toastShort("请输入" + X + "的整数倍积分");
                    mEtInputNumber.setText((int) (Float.parseFloat(s) - mod) + "");
                }

                return;
            }
        }else {
            // Money mode needs a multiple of Y: input 2.5 with Y = 1 leaves 0.5, so the input
            // becomes 2.0.
            float mod = Float.parseFloat(s) % Y;
            if (!(mod == 0) && !(Y - mod <= 0.0001) && mod > 0.001) {
                if(Float.parseFloat(mVipInfo.getCard_point())<X){
                    mContext.toastShort("您的积分不足"+X+" 不能转换");
                }else {
                    mContext.toastShort("请输入" + Y + "的整数倍金额");
                    mEtInputNumber.setText(NumberUtil.getNewFloat(Float.parseFloat(s) - (Float.parseFloat(s) % Y))+ "");
                }

                return;
            }
        }

        // The preview is refreshed here so the labels match the final input and rate before
        // getQuest reads them.
        initData();
        String question = getQuest();
        mLoading.show();
        pointToStrangePre.PointExchangeQuest(question);
    }

    /**
     * Builds the exchange request; the point and money values come from the difference between the
     * stored card info and the preview labels, so the request always matches what the dialog
     * showed.
     */
    private String getQuest() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("branch_num", LibConfig.activeLoginBean.getBranch_num());
            jsonObject.put("card_user_num", mVipInfo.getCard_user_num());
            // A new deposit key is made from the book, branch, business day and POS sequence; it
            // is sent as deposit_fid and also seeds the AES key below.
            String deposit_fid = RetailPosManager.getInstance().
                    createDepositKG(LibConfig.SYSTEM_BOOK, LibConfig.activeLoginBean.getBranch_num(),
                            LibConfig.activeShiftTable.getShiftTableBizday(), "CARD_DEPOSIT",
                            LibConfig.activePosMachine.getPos_machine_sequence()).
                    getKeyGBString();
            jsonObject.put("deposit_fid",deposit_fid);
            String aesKey = VipUtil.getInstance().getStringAes(deposit_fid);
            String origin = LibConfig.activeShiftTable.getSystem_book_code() + LibConfig.activeShiftTable.getBranchNum();
            // The branch identity string is encrypted with a key derived from deposit_fid, tying
            // the cipher text to this one deposit.
            String crypt = AesUtil.encryptStr(origin, aesKey);
            jsonObject.put("deposit_crypt", crypt);
            // With 500 points previewed down to 200 and balance 20.00 up to 23.00, this sends 300
            // points and "3.00" money.
            float point = parseOrZero(mVipInfo.getPoint()) - Float.parseFloat(pointAfter.getText().toString());
            float money = Float.parseFloat(balanceAfter.getText().toString()) - parseOrZero(mVipInfo.getCard_balance());
            jsonObject.put("consume_point_point", (int) point);//需要转换的积分
            jsonObject.put("deposit_money", String.format("%1.2f", money));
            jsonObject.put("deposit_cash", String.format("%1.2f", money));
            jsonObject.put("point_deposit_memo", "转储值" + String.format("%1.2f", money) + "元");
            jsonObject.put("point_deposit_operator", LibConfig.activeShiftTable.getShiftTableUserName());
            jsonObject.put("shift_table_bizday", LibConfig.activeShiftTable.getShiftTableBizday());
            jsonObject.put("deposit_operate_phone", mVipInfo.getCard_phone());
            jsonObject.put("shift_table_num", LibConfig.activeShiftTable.getShiftTableNum());
            jsonObject.put("operator", LibConfig.activeShiftTable.getShiftTableUserName());
            jsonObject.put("type", "USE");
            // The CRM customer id is only sent when CRM is open.
            if(BookResourceImpl.getInstance().isOpenCrm()){
                jsonObject.put("customer_id", mVipInfo.getCustomer_id());
            }
            jsonObject.put("type", LibConfig.POINT_TYPE_USE);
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
     * The first keypress clears the initial "0" once, so the user's digits replace it instead of
     * being appended.
     */
    @Override
    public void onStartInput() {
        if (isFirstEnter) {
            mEtInputNumber.setText("");
            isFirstEnter = false;
        }
    }

    /**
     * Loading is shown through mLoading rather than this hook.
     */
    @Override
    public Dialog showLoadingDialog() {
        return null;
    }

    @Override
    public void dismissLoadingDialog() {

    }

    /**
     * Switching mode changes the allowed keys (digits only for points, digits and a point for
     * money) but keeps the text already in the input.
     */
    class SpinnerListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (stringList != null && stringList.size() > position) {
                String s = stringList.get(position);
                if (s.equals("积分")) {

                    mEtInputNumber.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                    type=1;
                } else {
                    mEtInputNumber.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
                    type=2;
                }
                inPutS = "0";
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }
}
