/*
 * Converts a member's card points into stored card balance, either by the number of points to
 * spend or by the amount of money wanted. The spinner sets type (1 for points, 2 for amount), and
 * every text change runs initData, which turns the input into after-conversion points and balance
 * using the ratio exchangeMoney / exchangePoint, taken from the card config or from the CRM point
 * rate when CRM is enabled. OK checks that the input is a whole multiple of the exchange unit,
 * then getQuest builds a JSON request from the displayed after-values and PointToStrangePre sends
 * it. The presenter reports back through the PointToStrangeView callbacks; on success the member
 * info is updated, a refresh event is posted, a slip is printed and the dialog closes.
 */
package com.norvador.pos.dialog.vip;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import com.norvador.poslib.utils.EvtLog;
import com.norvador.poslib.utils.NumberUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * "积分转值"
 */
public class VipPointToStrangeDialog extends AlertDialog implements AutoKeyboardView.OnOkClick, AutoKeyboardView.onCancelClick,
        AutoKeyboardView.onStartInputClick, PointToStrangeView
{
    private TextView     pointCurrent;
    private TextView     balanceCurrent;
    private TextView     pointAfter;
    private TextView     balanceAfter;
    private TextView     tv_point_rule;

    private Activity     mContext;
    private Spinner      spinner;
    private List<String> stringList;
    private EditText     mEtInputNumber;
    private boolean      isFirstEnter = true;
    private AutoKeyboardView mAutoKeyboardView;
    private String             inPutS;
    private VipUserInfo        mVipInfo;
    private VipBaseFragment vipBaseFragment;
    /**
     * Starts at 0 until the spinner reports its first selection; initData and onOkClick treat any
     * value other than 1 as amount mode.
     */
    private int type; // 1 是积分 2 是值
    private PointToStrangePre pointToStrangePre;
    private Loading    mLoading;
    //积分兑换金额兑换比例
    private int        exchangePoint = (int) (LibConfig.vipCardConfig.getExchangePoint());
    private float      exchangeMoney = LibConfig.vipCardConfig.getExchangeMoney();

    public VipPointToStrangeDialog(VipBaseFragment vipBaseFragment, VipUserInfo mVipInfo)
    {
        super(vipBaseFragment.getActivity(), R.style.DialogStyle);
        mContext = vipBaseFragment.getActivity();
        this.mVipInfo = mVipInfo;
        this.vipBaseFragment = vipBaseFragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        View view = View.inflate(mContext, R.layout.vip_point_to_strange_dialog, null);

        //此方法设置之后将始终保持按键的大小不变
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);

        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        onWindowAttributesChanged(layoutParams);
        initView();
    }

    private void initView()
    {
        pointCurrent = (TextView) findViewById(R.id.dialog_point_to_strange_current_point_num);
        balanceCurrent = (TextView) findViewById(R.id.dialog_point_to_strange_current_balance_num);
        pointAfter = (TextView) findViewById(R.id.dialog_point_to_strange_after_point_num);
        balanceAfter = (TextView) findViewById(R.id.dialog_point_to_strange_after_balance_num);
        tv_point_rule = (TextView) findViewById(R.id.tv_point_rule);
        spinner = (Spinner) findViewById(R.id.dialog_point_to_strange_spinner);
        mEtInputNumber = (EditText) findViewById(R.id.dialog_point_to_strange_et);
        mAutoKeyboardView = (AutoKeyboardView) findViewById(R.id.auto_keyboard_view);
        bindEditText(mEtInputNumber);

        String card_point = mVipInfo.getCard_point();
        // Drops the fraction from the stored point string, e.g. "12.7" shows as 12; an empty or
        // zero value shows "0".
        String point = (!TextUtils.isEmpty(card_point) && Float.parseFloat(card_point) != 0.0f) ? "" + (int) (Float.parseFloat(card_point)) : "0";
        pointCurrent.setText(point);
        // An empty balance shows "0", otherwise two decimals, e.g. "3.456" shows 3.46.
        balanceCurrent.setText(TextUtils.isEmpty(mVipInfo.getCard_balance()) ? "0"
                : String.format("%1.2f", (Float.parseFloat(mVipInfo.getCard_balance()))));
        pointAfter.setText("0");
        balanceAfter.setText("0");

        pointToStrangePre = new PointToStrangePre(this);
        mLoading = new Loading(mContext);

        // 卡内余额最高限额的输入过滤
        EditInputFilter editInputFilter = new EditInputFilter((BaseActivity) mContext);
        // MAX_VALUE and msg are static, so the limit and message set here apply to every
        // EditInputFilter that reads them.
        EditInputFilter.MAX_VALUE = 999999.0f;
        EditInputFilter.msg = "卡内余额最高限额";
        InputFilter[] filters = {editInputFilter};
        // The initial "0" is set before the watcher and filters are attached, so it does not
        // trigger initData or pass through the filter.
        mEtInputNumber.setText("0");
        mEtInputNumber.setFilters(filters);

        mEtInputNumber.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                EvtLog.d("mEtInputNumber:=" + s.toString());
                // Runs on every change, including the setText calls inside initData, so a clamped
                // value is recalculated at once.
                initData();
            }
        });

        // The spinner's first selection arrives after this call and sets type to 1 for points.
        initSpinner();
        mEtInputNumber.selectAll();
        mEtInputNumber.requestFocus();
        setPointRuleText();
    }

    private void setPointRuleText()
    {
        // Rounds the money half-up to two places, e.g. 100 and 0.5 show as 100 and 0.50.
        tv_point_rule.setText(
                exchangePoint + "积分兑换" + BigDecimal.valueOf(exchangeMoney).setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "元");
    }


    /**
     * 根据输入，计算转换后积分和转换后值
     */
    private void initData()
    {
        // When CRM is on and a rate bean exists, its values replace the ratio fields for this and
        // all later calculations, including the multiple checks in onOkClick.
        if (BookResourceImpl.getInstance().isOpenCrm())
        {
            VipCrmPointRate vipCrmCompanfigs = VipCrmPointRateImpl.getInstance().getBean();
            if (vipCrmCompanfigs != null)
            {
                exchangeMoney = vipCrmCompanfigs.getMoney_value();
                exchangePoint = vipCrmCompanfigs.getPoint_value();
            }
        }

        // Money per point, e.g. 1.0 / 100 = 0.01.
        float proportion = exchangeMoney / exchangePoint;
        if (type == 1) // 输入积分
        {
            String endPoint = mEtInputNumber.getText().toString().trim();
            if (TextUtils.isEmpty(endPoint))
            {
                // Empty input shows the current point and balance values unchanged.
                pointAfter.setText(pointCurrent.getText().toString());
                balanceAfter.setText(balanceCurrent.getText().toString());
                return;
            }
            // Example: card 1200 points, balance 10, input 500 at 0.01 per point gives 700 points
            // after and 10 + 5 = 15.00 balance.
            if (Float.parseFloat(mVipInfo.getCard_point()) >= Float.parseFloat(endPoint))
            {
                float point = Float.parseFloat(mVipInfo.getCard_point()) - Float.parseFloat(endPoint);
                float balance = Float.parseFloat(endPoint) * proportion
                        + (TextUtils.isEmpty(mVipInfo.getCard_balance()) ? 0f : Float.parseFloat(mVipInfo.getCard_balance()));
                pointAfter.setText("" + (int) point);
                balanceAfter.setText(String.format("%1.2f", balance));
                inPutS = endPoint;
            }
            else
            {
                // Input beyond the card's points is replaced by the full point count, e.g.
                // "1200", which re-runs initData with that value.
                mEtInputNumber.setText("" + (int) Float.parseFloat(mVipInfo.getCard_point()));
                mEtInputNumber.setSelection(String.valueOf((int) Float.parseFloat(mVipInfo.getCard_point())).length());
                ((BaseActivity) mContext).toastShort("积分不足");
            }
        }
        else
        {//输入金额
            String endPoint = mEtInputNumber.getText().toString().trim();
            if (TextUtils.isEmpty(endPoint))
            {
                pointAfter.setText(pointCurrent.getText().toString());
                balanceAfter.setText(balanceCurrent.getText().toString());
                return;
            }
            // Points needed for the requested money, e.g. 5 / 0.01 = 500 points.
            float needPoint = Float.parseFloat(endPoint) / proportion;
            // The most money the card's points can buy, e.g. 1200 × 0.01 = 12, used as the clamp
            // below.
            float needMoney = Float.parseFloat(mVipInfo.getCard_point()) * proportion;
            if (Float.parseFloat(mVipInfo.getCard_point()) >= needPoint)
            {
                float point = Float.parseFloat(mVipInfo.getCard_point()) - needPoint;
                // In amount mode the typed amount is added to the balance as is, e.g. 10 + 5 =
                // 15.00, while the points drop by needPoint.
                float balance = Float.parseFloat(endPoint)
                        + (TextUtils.isEmpty(mVipInfo.getCard_balance()) ? 0f : Float.parseFloat(mVipInfo.getCard_balance()));
                pointAfter.setText("" + (int) point);
                balanceAfter.setText(String.format("%1.2f", balance));
                inPutS = endPoint;
            }
            else
            {
                ((BaseActivity) mContext).toastShort("积分不足");
                // Replaces the too-large amount with the whole-number part of the maximum, e.g.
                // 12, which triggers initData again.
                mEtInputNumber.setText("" + (int) (needMoney));
                mEtInputNumber.setSelection(String.valueOf((int) (needMoney)).length());
            }
        }
    }

    private void bindEditText(EditText numberText)
    {
        // Routes the keyboard's OK, cancel and first-input events to this dialog.
        mAutoKeyboardView.attachTo(numberText);
        mAutoKeyboardView.setOnOkClick(this);
        mAutoKeyboardView.setOnCancelClick(this);
        mAutoKeyboardView.setOnStartInputClick(this);
        mAutoKeyboardView.attachTo(mEtInputNumber);
    }

    //spinner的名字和选项
    private void initSpinner()
    {
        // The list order fixes position 0 as points and 1 as amount; onItemSelected matches by
        // label text.
        stringList = new ArrayList<>();
        stringList.add("积分");
        stringList.add("金额");
        ArrayAdapter<String> mAdapter1 = new ArrayAdapter<>(mContext, R.layout.spinner_down_add_vip_dailog, stringList);//adapter为spinner的适配器
        spinner.setAdapter(mAdapter1);
        mAdapter1.setDropDownViewResource(R.layout.spinner_down_item_fragment_goods_maintenance);//下拉列表的样式
        spinner.setOnItemSelectedListener(new SpinnerListener());//位置监听事件
    }

    class SpinnerListener implements AdapterView.OnItemSelectedListener
    {


        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
        {
            if (stringList != null && stringList.size() > position)
            {
                String type_name = stringList.get(position);
                if (type_name.equals("积分"))
                {
                    // The key listener limits what can be typed: digits only for points, digits
                    // and a decimal point for amounts.
                    mEtInputNumber.setKeyListener(DigitsKeyListener.getInstance("0123456789"));//只能输入数字
                    type = 1;
                }
                else
                {
                    mEtInputNumber.setKeyListener(DigitsKeyListener.getInstance("0123456789."));//只能输入数字和小数点
                    type = 2;
                }
                // Changing the unit resets inPutS but leaves the field text and the after-values
                // as they are until the next edit.
                inPutS = "0";
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent)
        {

        }

    }

    @Override
    public void onPTSOk()
    {
        mLoading.dismiss();
        // Posting the refresh event lets other screens reload the member; the local VipUserInfo is
        // then set from the displayed after-values.
        EventBus.getDefault().post(new RefreshVipUserInfoEvent());
        ((BaseActivity) mContext).toastShort("积分转换成功");
        String balanceAfterS = balanceAfter.getText().toString();
        String pointAfterS = pointAfter.getText().toString();
        mVipInfo.setCard_point(pointAfterS);
        mVipInfo.setPoint(pointAfterS);
        mVipInfo.setCard_balance(balanceAfterS);
        if (vipBaseFragment != null)
        {
            vipBaseFragment.setVipUserInfo(mVipInfo);
        }

        String pointCurr = pointCurrent.getText().toString();
        String balanceCurr = balanceCurrent.getText().toString();
        // The printed deposit is balance after minus balance before, e.g. 15.00 − 10.00 = 5.00.
        float billMoneyChoiceVip = Float.parseFloat(balanceAfterS) - Float.parseFloat(balanceCurr);
        String grade_name_after = VipCrmAmaLevelImpl.getInstance().getVipCrmAmaLevelNameById(mVipInfo.getLevel());
        // Both point strings come from initView or initData as whole numbers, so they parse as
        // int.
        PrintUtil.printPoint2Deposit(mVipInfo, "", Integer.parseInt(pointCurr), Integer.parseInt(pointAfterS), billMoneyChoiceVip,
                grade_name_after);

        dismiss();
    }

    @Override
    public void onPTSFail()
    {
        mLoading.dismiss();
        ((BaseActivity) mContext).toastShort("积分转换失败");
    }

    @Override
    public void showNetworkException()
    {
        // Network, unknown and data errors only hide the loading view; the dialog stays open for
        // another try.
        mLoading.dismiss();

    }

    @Override
    public void showUnknownException()
    {
        mLoading.dismiss();
    }

    @Override
    public void showDataException(String message)
    {
        mLoading.dismiss();
    }

    @Override
    public void showLoadingComplete()
    {
        mLoading.dismiss();
    }

    @Override
    public Dialog showLoadingDialog()
    {
        // Loading is shown through mLoading in onOkClick, so no dialog is returned here.
        return null;
    }

    @Override
    public void dismissLoadingDialog()
    {

    }

    @Override
    public void onOkClick()
    {
        String s = mEtInputNumber.getText().toString().trim();
        // Empty or zero input only prompts and sends nothing.
        if (TextUtils.isEmpty(s) || Float.parseFloat(s) == 0.0f)
        {
            ((BaseActivity) mContext).toastShort("请输入");
        }
        else
        {
            if (type == 1)
            {
                // Example with exchangePoint 100: input 250 leaves 50, so the field becomes 200
                // (or only a message if the card has fewer than 100 points) and the user must
                // press OK again.
                if (s.contains("."))
                {
                    ((BaseActivity) mContext).toastShort("请输入" + exchangePoint + "的整数倍积分");
                    mEtInputNumber.setText("" + (int) Float.parseFloat(s));
                    return;
                }
                int i = Integer.parseInt(s) % exchangePoint;
                if (i != 0 && (exchangePoint - i) > 0.0001 && i > 0.001)
                {
                    if (Float.parseFloat(mVipInfo.getCard_point()) < exchangePoint)
                    {
                        ((BaseActivity) mContext).toastShort("您的积分不足" + exchangePoint + " 不能转换");
                    }
                    else
                    {
                        ((BaseActivity) mContext).toastShort("请输入" + exchangePoint + "的整数倍积分");
                        mEtInputNumber.setText("" + (Integer.parseInt(s) - Integer.parseInt(s) % exchangePoint));
                    }
                    return;
                }
            }
            else
            {
                // The float remainder uses tolerances so remainders near 0 or near exchangeMoney
                // count as exact, e.g. 3.0 % 1.0 passes, while 2.5 % 1.0 = 0.5 is rounded down to
                // 2.0.
                float i = Float.parseFloat(s) % exchangeMoney;
                if (i != 0 && (exchangeMoney - i) > 0.0001 && i > 0.001)
                {
                    if (Float.parseFloat(mVipInfo.getCard_point()) < exchangePoint)
                    {
                        ((BaseActivity) mContext).toastShort("您的积分不足" + exchangePoint + " 不能转换");
                    }
                    else
                    {
                        ((BaseActivity) mContext).toastShort("请输入" + exchangeMoney + "的整数倍金额");
                        mEtInputNumber.setText("" + NumberUtil.getNewFloat(Float.parseFloat(s) - Float.parseFloat(s) % exchangeMoney));
                    }
                    return;
                }
            }
            // Recalculates the after-values just before sending, because getQuest reads the
            // request amounts from those TextViews.
            initData();
            mLoading.show();
            String quest = getQuest();
            // The reply arrives through onPTSOk, onPTSFail or one of the exception callbacks, each
            // of which hides mLoading.
            pointToStrangePre.PointExchangeQuest(quest);
        }
    }

    private String getQuest()
    {
        JSONObject js = new JSONObject();
        try
        {
            js.put("branch_num", LibConfig.activeLoginBean.getBranch_num());
            js.put("card_user_num", mVipInfo.getCard_user_num());
            // A new deposit id is generated from the system book, branch, business day and POS
            // sequence; it is sent as deposit_fid, and a key derived from it encrypts the book
            // code plus branch number for deposit_crypt.
            String keyGBString = RetailPosManager.getInstance().createDepositKG(LibConfig.SYSTEM_BOOK, LibConfig.activeLoginBean.getBranch_num(),
                            LibConfig.activeShiftTable.getShiftTableBizday(), "CARD_DEPOSIT", LibConfig.activePosMachine.getPos_machine_sequence())
                    .getKeyGBString();
            js.put("deposit_fid", keyGBString);
            String aes = VipUtil.getInstance().getStringAes(keyGBString);
            js.put("deposit_crypt", AesUtil.encryptStr(LibConfig.activeShiftTable.getSystem_book_code() + LibConfig.activeShiftTable.getBranchNum(), aes));

            // Amounts are taken from the displayed after-values, e.g. 1200 − 700 = 500 points
            // spent and 15.00 − 10.00 = 5.00 deposited.
            float pointDiff = Float.parseFloat(mVipInfo.getCard_point()) - Float.parseFloat(pointAfter.getText().toString());
            float moneyDiff = Float.parseFloat(balanceAfter.getText().toString())
                    - (TextUtils.isEmpty(mVipInfo.getCard_balance()) ? 0f : Float.parseFloat(mVipInfo.getCard_balance()));

            js.put("consume_point_point", (int) pointDiff);
            js.put("deposit_money", String.format("%1.2f", moneyDiff));
            // The same money difference is sent as deposit money, cash, point money and in the
            // memo.
            js.put("deposit_cash", String.format("%1.2f", moneyDiff));
            js.put("consumePointMoney", String.format("%1.2f", moneyDiff));
            js.put("point_deposit_memo", "转储值" + String.format("%1.2f", moneyDiff) + "元");
            js.put("point_deposit_operator", LibConfig.activeShiftTable.getShiftTableUserName());
            js.put("shift_table_bizday", LibConfig.activeShiftTable.getShiftTableBizday());
            js.put("deposit_operate_phone", mVipInfo.getCard_phone());
            js.put("shift_table_num", LibConfig.activeShiftTable.getShiftTableNum());
            js.put("operator", LibConfig.activeShiftTable.getShiftTableUserName());
            if (BookResourceImpl.getInstance().isOpenCrm())
            {
                // customer_id is included only when CRM is enabled.
                js.put("customer_id", mVipInfo.getCustomer_id());
            }

            //积分兑换值
            js.put("type", LibConfig.POINT_TYPE_USE);
        }
        catch (JSONException e)
        {
            // On a JSON error the fields already added are still returned and sent.
            e.printStackTrace();
        }
        return js.toString();
    }

    @Override
    public void onCancelClick()
    {
        // Cancelling only closes the dialog; nothing is sent and the member info is unchanged.
        dismiss();
    }

    @Override
    public void onStartInput()
    {
        // The first keyboard input clears the initial "0" once so typed digits do not append to
        // it.
        if (isFirstEnter)
        {
            mEtInputNumber.setText("");
            isFirstEnter = false;
        }
    }
}
