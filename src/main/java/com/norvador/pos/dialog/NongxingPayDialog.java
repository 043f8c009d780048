/*
 * Drives a card payment through a PL2303 USB-serial terminal while a dialog shows the amount due
 * and a countdown. After the dialog starts, initPort opens the serial link at 9600 baud and sends
 * a handshake frame. It then sends a payment frame built from the order balance and starts a
 * 60-second countdown whose every tick polls the port once. readDataFromSerial matches replies
 * against fixed hex markers: a handshake reply arms isStarPay, after which a success marker is
 * accepted, while failure markers or the countdown running out end the attempt through
 * PayResultListener. dismiss releases the driver and stops the countdown, so any later write or
 * read finds mSerial null and does nothing.
 */
package com.norvador.pos.dialog;

import android.app.Dialog;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.pos.ui.home.HomeActivity;
import com.norvador.pos.utils.ByteUtil;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.utils.EvtLog;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.NumberUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import tw.com.prolific.driver.pl2303.PL2303Driver;

public class NongxingPayDialog extends Dialog implements View.OnClickListener {
    private static final String ACTION_USB_PERMISSION = "com.prolific.pl2303hxdsimpletest.USB_PERMISSION";
    private HomeActivity mContext;
    /**
     * Created anew in each initPort call and set back to null by dismiss; every send and read
     * helper checks it first, so calls after dismissal return without touching the port.
     */
    private PL2303Driver mSerial;
    private PL2303Driver.BaudRate mBaudrate = PL2303Driver.BaudRate.B9600;
    private TextView mTvNeedPayMoney;
    private PayResultListener mPayListener;
    /**
     * Handle of the countdown; disposing it in dismiss stops both the per-second polling and the
     * timeout action.
     */
    private Disposable subscribe;
    private TextView mTvCountDownTime;
    private TextView mTvTip;
    private PosOrder mPosOrder;
    /**
     * Guards the success branch of readDataFromSerial: reset to false when the port is opened and
     * set true only after a handshake reply is read, so a success marker seen before that is not
     * reported as a payment.
     */
    private boolean isStarPay = false;

    public NongxingPayDialog(HomeActivity mContext, PosOrder posOrder) {
        super(mContext, R.style.DialogStyle);
        this.mContext = mContext;
        this.mPosOrder = posOrder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = View.inflate(getContext(), R.layout.dialog_pay_nongxin_view, null);
        RelayoutViewTool.relayoutViewWithScale(contentView, BaseApplication.mScreenWidthScale);
        setContentView(contentView);
        findView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The port is opened half a second after the dialog starts, through a Handler on the main
        // thread's looper, rather than inside onStart itself, and only if the dialog still shows.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isShowing()) {
                    initPort();
                }
            }
        }, 500);
    }

    private void initPort() {
        mSerial = new PL2303Driver((UsbManager) mContext.getSystemService(mContext.USB_SERVICE), mContext, ACTION_USB_PERMISSION);
        isStarPay = false;
        // Without USB host support the terminal cannot be reached, so the driver is dropped and
        // the dialog closes with a device-check message.
        if(!mSerial.PL2303USBFeatureSupported()){
            mSerial = null;
            mContext.toastShort("请检查设备");
            dismiss();
        }else {
            if (openUsbSerial()) {
                // One second after the port opens, the handshake, a one-second pause, the payment
                // frame and the countdown run in this order; the countdown, and with it every
                // read, starts only after doPayTask returns.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (handshakeTask()) {
                            try {
                                LogToFileUtils.getInstance().write("payment resultdata startread:");
                                Thread.sleep(1000);
                                doPayTask(mPosOrder.getOrderBalance());//开始付款
                                countDownTime();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            LinkEquimentFail();
                        }
                    }
                }, 1000);
            }
        }
    }
    @Override
    public void dismiss() {
            // Ending the driver and nulling the field make the helper methods below return early;
            // any exception from end is ignored so the dialog still closes.
            try {
                if (mSerial != null) {
                    mSerial.end();
                    mSerial = null;
                }
            } catch (Exception e) {}
        // Disposing before the 60 ticks finish keeps the completion action from running, so no
        // cancel frame or onPayUnknown follows a result that was already reported.
        if (subscribe != null) {
            subscribe.dispose();
        }

        super.dismiss();
    }

    private boolean openUsbSerial(){
        // Enumeration is tried only when the driver reports no connection yet; if it finds no
        // device, the attempt fails here.
        if(mSerial.isConnected()==false){
            if(!mSerial.enumerate()){
                return LinkEquimentFail();
            }
        }
        Toast.makeText(mContext, "attached", Toast.LENGTH_SHORT).show();
        if(mSerial.isConnected()) {
            // A failed baud-rate setup ends the attempt only when USB permission is missing or the
            // chip is not supported; otherwise the method goes on and returns true. For example,
            // with permission granted and a supported chip, a false return from InitByBaudRate
            // still leads to the connected toast.
            if (!mSerial.InitByBaudRate(mBaudrate, 700)) {
                if (!mSerial.PL2303Device_IsHasPermission()) {
                    return LinkEquimentFail();
                }

                if (mSerial.PL2303Device_IsHasPermission() && (!mSerial.PL2303Device_IsSupportChip())) {
                    return LinkEquimentFail();
                }
            }
            String str = "connected";
            Toast.makeText(mContext, str, Toast.LENGTH_SHORT).show();
        }
        else
            return LinkEquimentFail();
        return true;

    }

    /**
     * Shows the device-check toast and closes the dialog; returning false lets callers fail with a
     * single return statement.
     */
    private boolean LinkEquimentFail() {
        mContext.toastShort("请检查设备");
        dismiss();
        return false;
    }

    private boolean handshakeTask() {
        if (mSerial == null) {
            return false;
        }
        if (!mSerial.isConnected()) {
            return false;
        }
        // Fixed handshake frame; a write result below zero counts as failure, any other count as
        // success.
        byte[] mWriteBuffer = ByteUtil.hex2byte("020100030099039A");
        int res = mSerial.write(mWriteBuffer, mWriteBuffer.length);
        if (res < 0) {
            return false;
        }
        return true;
    }

    /**
     * Called from the cancel button and when the countdown runs out; it writes a fixed frame and
     * reports only whether the write went through.
     */
    private boolean cancelShakeTask() {
        if (mSerial == null) {
            return false;
        }
        if (!mSerial.isConnected()) {
            return false;
        }
        byte[] mWriteBuffer = ByteUtil.hex2byte("0201000300550356");
        int res = mSerial.write(mWriteBuffer, mWriteBuffer.length);
        if (res < 0) {
            return false;
        }
        return true;
    }

    private boolean doPayTask(float payMoney) {
        if (mSerial == null) {
            return false;
        }
        if (!mSerial.isConnected()) {
            return false;
        }
        // The frame is a fixed prefix, the amount encoded by ByteUtil.getNongXinPayStr and a
        // trailing 03; ByteUtil.getHexNumber then derives a further value from that whole string,
        // which is appended before conversion to bytes.
        String tmp = "02010008000100" + ByteUtil.getNongXinPayStr(payMoney) + "03";
        String finalstr = tmp + ByteUtil.getHexNumber(tmp);
        EvtLog.e("finalstr", finalstr);
        byte[] mWriteBuffer = ByteUtil.hex2byte(finalstr);
        int res = mSerial.write(mWriteBuffer, mWriteBuffer.length);
        if (res < 0) {
            return false;
        }
        return true;
    }

    private void readDataFromSerial() {
        // A single read fills at most 20 bytes; whatever arrives is turned into a hex string,
        // logged, and checked against the markers below.
        byte[] rbuf = new byte[20];
        if (mSerial == null) {
            return;
        }
        if (!mSerial.isConnected()) {
            return;
        }
        int len = mSerial.read(rbuf);
        if (len < 0) {
            return;
        }
        Log.e("payment", "read:"+len);
        if (len > 0) {
            String result = ByteUtil.bytes2HexString(rbuf, len);
            Log.e("payment", "read:"+result);
            LogToFileUtils.getInstance().write("payment resultdata:"+result);
            // Each marker is looked for at two offsets, characters 12 to 15 or 10 to 13 of the hex
            // string. Success needs isStarPay plus the 01000A marker; the failure branch needs a
            // string longer than 16 characters and is tested before the handshake branch, so a
            // reply matching both is handled as a failure.
            if (isStarPay && result.contains("01000A") && (result.startsWith("3030", 12) || result.startsWith("3030", 10))) {
                //支付成功
                if (mPayListener != null){
                    mPayListener.onPayResultSuccess();
                    dismiss();
                }
            }else if (result.length()>16 && (result.substring(12, 16).equals("5858") ||result.substring(12, 16).equals("5859")  ||  result.substring(10, 14).equals("5858") ||result.substring(10, 14).equals("5859"))) {   //支付失败
                if (mPayListener != null){
                    mPayListener.onPayResultFailure();
                    dismiss();
                }
            } else if (result.contains("010006") &&   (result.startsWith("3030", 12) || result.startsWith("3030", 10))) {//握手成功，可以开始支付
                mTvTip.setText("连接成功");
                isStarPay = true;
            }
        }
    }

    public void setOnPayResultListener(PayResultListener payResultListener) {
        mPayListener = payResultListener;
    }

    private void findView() {
        mTvTip = findViewById(R.id.tv_tip);
        mTvNeedPayMoney = findViewById(R.id.tv_need_pay_money);
        mTvNeedPayMoney.setText(mContext.getString(R.string.nongxin_pay_money_hint, NumberUtil.getNewFloatString(mPosOrder.getOrderBalance())));
        mTvCountDownTime = findViewById(R.id.tv_count_down_time);
        findViewById(R.id.tv_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel button only writes the cancel frame and leaves the dialog open; its
                // outcome is left to the polling reads and the countdown.
                cancelShakeTask();
            }
        });
    }

    private void countDownTime() {
        // interval emits 0, 1, 2 and so on every second starting at once, take(60) stops after the
        // 60th value, and the map turns 0..59 into 59..0, so the label runs from 59s down to 0s.
        subscribe = Observable.interval(0, 1, TimeUnit.SECONDS).take(60).map(new Function<Long, Long>() {  //从0开始，一直累加
            @Override
            public Long apply(Long aLong) throws Exception {
                return 59 - aLong;    //从59开始，一直递减
            }
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {  //将进度显示在TextView
            @Override
            public void accept(Long aLong) throws Exception {
                Log.e("payment,", "读的次序");
                mTvCountDownTime.setText(aLong + "s");
                readDataFromSerial();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        }, new Action() {
            // Runs only if all 60 ticks pass without a dispose; the terminal is sent the cancel
            // frame and the outcome is reported as unknown.
            @Override
            public void run() throws Exception {
                cancelShakeTask();
                if (mPayListener != null) {
                    mPayListener.onPayUnknown();
                    dismiss();
                }
            }
        });
    }


    @Override
    public void onClick(View v) {

    }


    /**
     * Receives the outcome: success or failure from a terminal reply, unknown when the countdown
     * ends without one.
     */
    public interface PayResultListener {
        void onPayResultSuccess();

        void onPayResultFailure();

        void onPayUnknown();
    }

}
