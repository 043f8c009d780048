/*
 * Adapts a Longfly_Scale to the WeightInterface contract. The scale object is built with this
 * class's handler. Each message with what 100 makes the handler poll net weight, tare and status,
 * and push a WeightBean to the listener. release clears pending messages, the listener and the
 * scale, after which a late message returns early.
 */
package com.norvador.pos.machine.weight;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.zensavik.Longfly_Scale;
import com.norvador.pos.machine.bean.WeightBean;

import java.lang.ref.WeakReference;

public class LongFlyWeight implements WeightInterface {

    private WeightListener listener;
    private Longfly_Scale longflyScale;//隆飞电子秤
    /**
     * These arrays are reused across polls as out-parameters, and only index 0 is read.
     */
    Handler handler = new NoLeakHandler(this) {
        double weight = 0;//重量
        int iRet = 0;
        int[] p_net = new int[1];
        int[] p_tare = new int[1];
        int[] p_status = new int[1];

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    try {
                        // 退出后秤对象已释放
                        if (longflyScale == null) {
                            return;
                        }
                        iRet = longflyScale.get_weights_longfly(p_net, p_tare, p_status);
                        // A result at or above zero and a result of -1 are both treated as
                        // readable. Any other return value drops this reading silently.
                        if (iRet >= 0 || iRet == -1) {
                            WeightBean newWeightBean = new WeightBean();
                            // The reading is stable only when the status word is exactly 1.
                            newWeightBean.setStable(p_status[0] == 1 ? true : false);// 是否稳定
                            weight = p_net[0];
                            // The net value is scaled by 0.001, so a raw 1250 becomes 1.25.
                            newWeightBean.setWeight(weight * 0.001);
                            if (listener != null) {
                                listener.getWeight(newWeightBean);
                            }
                        }
                    } catch (NumberFormatException e) {
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void initWeight(Context mContext, String serialPort) {
        longflyScale = new Longfly_Scale(mContext, handler);
    }

    @Override
    public void release() {
        if (handler != null) {
            handler.removeMessages(100);
            handler = null;
        }

        if (listener != null) {
            listener = null;
        }

        if (longflyScale != null) {
            longflyScale.stop();
            longflyScale = null;
        }
    }

    @Override
    public void zero() {
        if (longflyScale != null)
            longflyScale.Order_Clear_Zero();
    }

    @Override
    public void setWeightListener(WeightListener listener) {
        this.listener = listener;
    }

    private static class NoLeakHandler extends Handler {
        WeakReference<LongFlyWeight> weightRef = null;

        private NoLeakHandler(LongFlyWeight longFlyWeight) {
            weightRef = new WeakReference<LongFlyWeight>(longFlyWeight);
        }
    }

    /**
     * Always reports not connected, whatever the scale's state.
     */
    @Override
    public boolean isConnect() {
        return false;
    }
}
