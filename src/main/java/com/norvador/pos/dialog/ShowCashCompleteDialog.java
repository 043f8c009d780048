/*
 * Shows the outcome of a finished cash sale: the amount received, the change, any money stored to
 * the card wallet, and the coupons sent. The constructor saves and uploads the issued coupons and
 * writes member points onto mPosOrder before uploading them. Both uploads go through CommonPre,
 * which reports back through the CommonView callbacks below. onCreate builds the labels and, when
 * a countdown is given, counts the confirm button down once per second and dismisses at zero.
 * Network, unknown and data errors from the uploads also close the dialog.
 */
package com.norvador.pos.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseActivity;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.pos.ui.common.CommonPre;
import com.norvador.pos.ui.common.CommonView;
import com.norvador.pos.utils.ConvertMoney;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.entity.ClientPoint;
import com.norvador.poslib.entity.TicketSendDetail;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.CouponsBean;
import com.norvador.poslib.utils.NumberUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShowCashCompleteDialog extends AlertDialog implements CommonView {

    private TextView mTvReciveMoney;
    private TextView mTvOrderChange;
    private TextView mTvOrderCardChange;
    private Button mBtComfirm;
    private BaseActivity mContext;
    private PosOrder mPosOrder;
    /**
     * Countdown length in seconds; 0 means no countdown, and the dialog stays open until
     * confirmed.
     */
    private int showTimeLong = 0;
    private CommonPre commonPre;
    private List<TicketSendDetail> ticketSendDetails;
    private TextView mTvCouponsAccount;
    private Disposable countDownDisposable;

    public ShowCashCompleteDialog(BaseActivity context, PosOrder posOrder, List<TicketSendDetail> ticketSendDetails, ClientPoint pointDetail, int showTimeLong) {
        super(context, R.style.DialogStyle);
        this.mContext = context;
        this.showTimeLong = showTimeLong;
        // The point fields below are written to mPosOrder, the object returned by copyPosOrder,
        // and never directly to the posOrder argument.
        try {
            mPosOrder = RetailPosManager.getInstance().copyPosOrder(posOrder);
        } catch (Exception e) {

        }
        commonPre = new CommonPre(this);
        //保存并且上传优惠券信息
        this.ticketSendDetails = ticketSendDetails;
        // Coupons are saved locally before the upload, and uploadTicketDetailOK updates their
        // saved status once the upload succeeds.
        if (ticketSendDetails != null && ticketSendDetails.size() > 0) {
            RetailPosManager.getInstance().saveTicketSendList(ticketSendDetails);
            commonPre.uploadCoupons(ticketSendDetails);
        }
        // Points are applied only to a member order that has point details. The balance, card user
        // number and name go onto the order, and the single record is uploaded for the active
        // shift's branch.
        if (mPosOrder.getVipUserInfo() != null && pointDetail != null) {
            List<ClientPoint> clientPoints = new ArrayList<>();
            clientPoints.add(pointDetail);
            mPosOrder.setOrderPoint(pointDetail.getClient_point_balance());
            mPosOrder.setOrderCardUserNum(pointDetail.getCard_user_num());
            mPosOrder.setOrderCardUser(pointDetail.getClient_point_cust_name());
            commonPre.uploadPointDetail(clientPoints, LibConfig.activeShiftTable.getBranchNum());
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(mContext, R.layout.dialog_cash, null);
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
        this.setContentView(view);
        initView();
    }

    private void initView() {
        mTvReciveMoney = (TextView) findViewById(R.id.tv_recive_money);
        mTvOrderChange = (TextView) findViewById(R.id.tv_order_change);
        mTvCouponsAccount = (TextView) findViewById(R.id.tv_coupons_count);
        mTvOrderCardChange = (TextView) findViewById(R.id.tv_order_card_change);
        mBtComfirm = (Button) findViewById(R.id.bt_comfirm);
        mBtComfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The amount received is payment money minus manager discount plus change plus card
        // change, and the styled key is the same sum without card change. Example: payment 100,
        // discount 0, change 5 and card change 0 give "实收105元" with "105" styled.
        mTvReciveMoney.setText(matcherSearchTitle(R.color.black, "实收" + NumberUtil.getNewFloatString(mPosOrder.getOrderPaymentMoney() - mPosOrder.getOrderMgrDiscountMoney() + mPosOrder.getOrderChange() + mPosOrder.getOrderCardChange()) + "元", NumberUtil.getNewFloatString(mPosOrder.getOrderPaymentMoney() - mPosOrder.getOrderMgrDiscountMoney() + mPosOrder.getOrderChange())));
        mTvOrderChange.setText(matcherSearchTitle(R.color.black, "找零" + NumberUtil.getNewFloatString(mPosOrder.getOrderChange()) + "元", NumberUtil.getNewFloatString(mPosOrder.getOrderChange())));
        //金额转大写
        if (mPosOrder.getOrderChange() >= 0) {
            Log.e("zhaoling", "找零" + new ConvertMoney().getChineseAmount(NumberUtil.getNewFloatString(mPosOrder.getOrderChange())));
        }
        // The wallet line is set only when card change is positive; at zero or below it keeps the
        // visibility the layout gives it.
        if (mPosOrder.getOrderCardChange() > 0) {
            mTvOrderCardChange.setVisibility(View.VISIBLE);
            mTvOrderCardChange.setText(matcherSearchTitle(R.color.black, "零钱包存入" + NumberUtil.getNewFloatString(mPosOrder.getOrderCardChange()) + "元", NumberUtil.getNewFloatString(mPosOrder.getOrderCardChange())));
        }

        // The coupon label is "0" for a null list, the ticket's send detail type when there is
        // exactly one, and otherwise the count plus "张", so an empty list shows "0张".
        mTvCouponsAccount.setText(ticketSendDetails == null ? 0 + "" : (ticketSendDetails.size() == 1 ? ticketSendDetails.get(0).getTicket_send_detail_type() : ticketSendDetails.size() + "张") + "");
        if (showTimeLong != 0) {
            countDownTime();
        }
    }

    /**
     * Called by CommonPre after the coupon upload succeeds; it updates the status of the coupons
     * saved in the constructor.
     */
    @Override
    public void uploadTicketDetailOK() {
        if (ticketSendDetails != null && ticketSendDetails.size() > 0) {
            //更新保存的优惠券信息
            RetailPosManager.getInstance().updateTicketStatus(this.ticketSendDetails);
        }
    }

    @Override
    public void uploadPointOk(List<ClientPoint> clientPoints, int type) {

    }

    @Override
    public void getCouponsListOk(List<CouponsBean> ticketBeans) {

    }

    /**
     * Colours every match of key inside text and adds a bold-italic span to it. key is compiled as
     * a regular expression, not matched as literal text.
     */
    private SpannableString matcherSearchTitle(int color, String text, String key) {
        SpannableString s = new SpannableString(text);
        StyleSpan b = new StyleSpan(android.graphics.Typeface.BOLD_ITALIC);
        Pattern p = Pattern.compile(key);
        Matcher m = p.matcher(s);
        while (m.find()) {
            int start = m.start();
            int end = m.end();
            ForegroundColorSpan span = new ForegroundColorSpan(mContext.getResources().getColor(color));
            s.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            s.setSpan(b, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }

    @Override
    public void showLoadingComplete() {

    }

    /**
     * A failed upload simply closes the dialog; a data exception also shows its message as a toast
     * first.
     */
    @Override
    public void showNetworkException() {
        dismiss();
    }

    @Override
    public void showUnknownException() {
        dismiss();
    }

    @Override
    public void showDataException(String msg) {
        mContext.toastShort(msg);
        dismiss();
    }

    @Override
    public Dialog showLoadingDialog() {
        return null;
    }

    @Override
    public void dismissLoadingDialog() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        if (showTimeLong != 0 && countDownDisposable != null && countDownDisposable.isDisposed()) {
            countDownTime();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (countDownDisposable != null) {
            countDownDisposable.dispose();
        }
    }

    private void countDownTime() {
        final long count = showTimeLong;
        // interval emits 0, 1, 2 and so on, the first value at once and then once a second, and
        // map turns each into count minus that value. take(count+1) ends the stream after the tick
        // for 0, and completion dismisses the dialog unless the activity is finishing. Example:
        // showTimeLong 3 shows 3, 2, 1, 0 over about three seconds and then closes.
        countDownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS).take((int) (count + 1)).map(new Function<Long, Long>() {
            @Override
            public Long apply(Long aLong) throws Exception {
                return count - aLong;
            }
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                mBtComfirm.setText("确定（" + aLong + "S" + "）");
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        }, new Action() {
            @Override
            public void run() throws Exception {
                if (mContext != null && !mContext.isFinishing()) {
                    dismiss();
                }
            }
        });
    }
}
