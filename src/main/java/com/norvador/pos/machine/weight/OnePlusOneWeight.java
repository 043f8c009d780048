/*
 * Wraps the ScalesSDK singleton. initWeight registers a weight-change callback that turns each
 * WeightInfo into a WeightBean for the listener, then opens the fixed device /dev/ttyS0. If
 * opening fails the SDK reference is dropped, so zero and release then do nothing.
 */
package com.norvador.pos.machine.weight;

import ValneVex.ScalesOS.ScalesSDK;
import ValneVex.ScalesOS.WeightInfo;

import android.content.Context;

import com.norvador.pos.machine.bean.WeightBean;

import java.io.File;

public class OnePlusOneWeight implements WeightInterface {

    private WeightListener listener;
    private ScalesSDK scalesSDK;

    @Override
    public void initWeight(Context mContext, String serialPort) {
        scalesSDK = ScalesSDK.getInstance(mContext, new ScalesSDK.WeightChangedListener() {
            @Override
            public void onWeightChanged(WeightInfo weightInfo) {
                // Any status other than the exact string UnStable, including null, counts as
                // stable.
                boolean isStable = !"UnStable".equals(weightInfo.getStatus());
                // The net weight arrives as text. A non-numeric value throws here, and no bean is
                // sent.
                double netWeight = Double.parseDouble(weightInfo.getNetWeight());

                WeightBean newWeightBean = new WeightBean();
                newWeightBean.setStable(isStable);
                newWeightBean.setWeight(netWeight);
                if (listener != null)
                    listener.getWeight(newWeightBean);
            }
        });

        boolean isOK = false;
        if (scalesSDK != null) {
            isOK = scalesSDK.Open(new File("/dev/ttyS0"));
            if (!isOK) {
                scalesSDK = null;
            }
        }
    }

    @Override
    public void release() {
        if (listener != null) {
            listener = null;
        }

        if (scalesSDK != null) {
            scalesSDK.Close();
            scalesSDK = null;
        }
    }

    @Override
    public void zero() {
        // Tare is sent before zero on every call.
        if (scalesSDK != null) {
            scalesSDK.Tare();
            scalesSDK.Zero();
        }
    }

    @Override
    public void setWeightListener(WeightListener listener) {
        this.listener = listener;
    }

    /**
     * Always true, even when opening the port failed.
     */
    @Override
    public boolean isConnect() {
        return true;
    }
}
