/*
 * Shows the result dialog after a card deposit or a card issue. It fills its labels from the
 * amounts, coupon list, gift JSON, deposit record and points handed to the constructor. The
 * constructor stores these values and persists the coupon list right away. onCreate inflates and
 * scales the layout, then initView wires the views and fills them in a fixed order, so later steps
 * overwrite labels set earlier. Dismissing the dialog by any route posts a RefreshVipUserInfoEvent
 * on the default EventBus.
 */
package com.norvador.pos.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norvador.pos.R;
import com.norvador.pos.base.BaseActivity;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.pos.event.RefreshVipUserInfoEvent;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.entity.CardDeposit;
import com.norvador.poslib.entity.TicketSendDetail;
import com.norvador.poslib.utils.NumberUtil;

import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class SendCouponsDialog extends AlertDialog {

    private TextView mTvReciveMoney;
    private TextView mTvOrderChange;
    private TextView mTvCouponsAccount;
    private String mStringInFactPayMoney;
    private String mStringShouldPayMoney;
    private BaseActivity mContext;
    private int mComeFromType;
    private TextView mTvTitle;
    /**
     * When true, the amount label reads as a reversed deposit with a minus sign before the number;
     * otherwise it reads as a plain deposit amount.
     */
    private boolean moneyFlag; // 这是为了显示反储值
    private List<TicketSendDetail> ticketSendDetails;
    private String giftGsonS;
    private TextView mTvGrowthValue;
    private TextView mTvPoint;
    private CardDeposit cardDeposit;
    private int point;
    private TextView mTvGiftMoney;
    /**
     * Defaults to true. When false, the coupon label is replaced with a network-failure message as
     * the very last step of initView, overriding any count set before it.
     */
    private boolean uploadCouponResult = true; //上传赠送券的结果

    /**
     * @param context
     * @param shouldPayMoney
     * @param factPayMoney
     * @param ticketSendDetails 赠送券的list
     * @param type 1 储值成功 2 发卡成功，储值失败
     * @param giftGsonS 赠送结果的gson
     */
    public SendCouponsDialog(Activity context, String shouldPayMoney, String factPayMoney,
                             List<TicketSendDetail> ticketSendDetails,
                             int type, boolean isMoney, String giftGsonS, CardDeposit cardDeposit,
                             int point, boolean uploadCouponResult) {
        super(context, R.style.DialogStyle);
        // The Activity must be a BaseActivity, or this cast throws ClassCastException while the
        // dialog is being built.
        mContext = (BaseActivity) context;
        mStringInFactPayMoney = factPayMoney;
        mStringShouldPayMoney = shouldPayMoney;
        mComeFromType = type;
        moneyFlag = isMoney;
        this.ticketSendDetails = ticketSendDetails;
        // Coupons are saved when the dialog is built, not when it is shown, so they are saved even
        // if the dialog never appears; a null or empty list saves nothing.
        if (ticketSendDetails != null && ticketSendDetails.size() > 0) {//保存赠送券到本地
            RetailPosManager.getInstance().saveTicketSendList(ticketSendDetails);
        }
        this.giftGsonS = giftGsonS;
        this.cardDeposit = cardDeposit;
        this.point = point;
        this.uploadCouponResult = uploadCouponResult;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(mContext, R.layout.dialog_cash_complete, null);
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
        setContentView(view);
        initView();
    }

    private void initView() {
        mTvReciveMoney = (TextView) findViewById(R.id.tv_recive_money);
        mTvOrderChange = (TextView) findViewById(R.id.tv_order_change);
        mTvCouponsAccount = (TextView) findViewById(R.id.tv_coupons_count);
        mTvTitle = (TextView) findViewById(R.id.success_dialog_title_tv);
        findViewById(R.id.bt_comfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mTvGrowthValue = (TextView) findViewById(R.id.tv_growth_value);
        mTvPoint = (TextView) findViewById(R.id.tv_point);
        mTvGiftMoney = (TextView) findViewById(R.id.tv_gift_money);
        // Only the exact string "0" hides the label. Text such as "0.0" stays visible, and the
        // label is still filled below either way.
        if (mStringInFactPayMoney.equals("0")) {//表示不笑金额 ；
            mTvReciveMoney.setVisibility(View.GONE);
        }
        if (mStringShouldPayMoney.equals("")) {
            mTvOrderChange.setVisibility(View.GONE);
        }
        // Both branches format the amount with NumberUtil.getNewFloatString and pass that same
        // formatted number as the keyword, so only the number inside the sentence gets the span.
        if (moneyFlag) {
            mTvReciveMoney.setText(matcherSearchTitle(R.color.black, "反储值金额 -" + NumberUtil.getNewFloatString(Float.parseFloat(mStringInFactPayMoney)) + "元", NumberUtil.getNewFloatString(Float.parseFloat(mStringInFactPayMoney))));
        } else {
            mTvReciveMoney.setText(matcherSearchTitle(R.color.black, "存款金额" + NumberUtil.getNewFloatString(Float.parseFloat(mStringInFactPayMoney)) + "元", NumberUtil.getNewFloatString(Float.parseFloat(mStringInFactPayMoney))));
        }
        if (!mStringShouldPayMoney.equals("")) {
            mTvOrderChange.setText(matcherSearchTitle(R.color.black, "当前金额" + NumberUtil.getNewFloatString(Float.parseFloat(mStringShouldPayMoney)) + "元", NumberUtil.getNewFloatString(Float.parseFloat(mStringShouldPayMoney))));
        }

        // Exactly one coupon shows its detail type. Any other count, including zero, shows the
        // count followed by 张, and a null list counts as 0.
        if (ticketSendDetails != null && ticketSendDetails.size() == 1) {
            mTvCouponsAccount.setText(ticketSendDetails.get(0).getTicket_send_detail_type());
        } else {
            mTvCouponsAccount.setText((ticketSendDetails == null ? 0 : ticketSendDetails.size()) + "张");
        }
        // Any type other than 1 or 2 keeps the title from the layout.
        if (mComeFromType == 1) {
            mTvTitle.setText("储值成功");
        } else if (mComeFromType == 2) {
            mTvTitle.setText("发卡成功，储值失败");
        }
        mTvPoint.setText(point + "");
        if (cardDeposit != null) {
            String giftMoney = cardDeposit.getDeposit_present_money() + "元";
            mTvGiftMoney.setText(giftMoney);
        }
        // Runs only when both the gift JSON and the deposit are present, and then overrides the
        // coupon count and the point label. Example: coupon_list entries with coupon_amount 2 and
        // 3, plus one ticketSendDetail, display 6张.
        if (giftGsonS != null && cardDeposit != null) {
            JsonObject asJsonObject = new JsonParser().parse(giftGsonS).getAsJsonObject();
            int couponSize = 0;
            JsonArray coupon_list = asJsonObject.getAsJsonArray("coupon_list");
            Iterator<JsonElement> iterator = coupon_list.iterator();
            while (iterator.hasNext()) {
                JsonElement next = iterator.next();
                JsonObject asJsonObject1 = next.getAsJsonObject();
                int couponAmount = asJsonObject1.get("coupon_amount").getAsInt();
                couponSize += couponAmount;
            }
            if (ticketSendDetails != null) {
                couponSize += ticketSendDetails.size();
            }
            mTvCouponsAccount.setText(couponSize + "张");
            // Java evaluates this left to right, so the two ints are added before string
            // concatenation. Point 10 with point_value 5 displays "15", not "105".
            mTvPoint.setText(point + asJsonObject.get("point_value").getAsInt() + "");
            mTvGrowthValue.setText(asJsonObject.get("growth_value").getAsInt() + "");
        }
        //赠送券上传失败
        if (!uploadCouponResult) {
            mTvCouponsAccount.setText("网络异常，赠送失败");
        }
    }


    /**
     * Compiles keyWord as a regular expression and wraps every match in a ForegroundColorSpan
     * built from id, with exclusive bounds. Because the keyword is a pattern, a dot in a formatted
     * number matches any character.
     */
    private SpannableString matcherSearchTitle(int id, String content, String keyWord) {
        SpannableString s = new SpannableString(content);
        Pattern p = Pattern.compile(keyWord);
        Matcher m = p.matcher(s);
        while (m.find()) {
            int start = m.start();
            int end = m.end();

            if (start >= 0 && end >= 0) {
                s.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(id)), start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return s;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Posted after super.dismiss on every dismissal, including the confirm button, so
        // subscribers refresh member information once the dialog closes.
        EventBus.getDefault().post(new RefreshVipUserInfoEvent());
    }
}
