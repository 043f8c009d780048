/*
 * Reads an SCL scale on a caller-given serial port with a background thread. The thread loops on
 * read_standard, decodes each 20-byte frame and pushes a WeightBean to the listener from that same
 * thread. Read errors are posted to a handler on the constructing thread. release stops the loop
 * and pauses the port.
 */
package com.norvador.pos.machine.weight;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.jaltevex.wtandroidjar.SCL;

import com.norvador.pos.machine.bean.WeightBean;
import com.rt.y1sdk.utils.ToastUtil;

public class YTWeight implements WeightInterface {

    private WeightListener listener;
    private byte[] data = new byte[20];
    private SCL scl;
    private boolean unstable = false;
    private boolean first = true;
    private Thread mBzzlThread;
    private volatile boolean read = true;
    private Context mContext;

    /**
     * Bound to the looper of the constructing thread. Only what equal to 1 shows the fail toast;
     * other error codes are ignored.
     */
    Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                ToastUtil.show(mContext, "fail");
            }
            return false;
        }
    });

    @Override
    public void initWeight(Context mContext, String serialPort) {
        this.mContext = mContext;

        scl = new SCL(serialPort);
        scl.RESUME();

        mBzzlThread = new Thread(new Runnable() {

            @Override
            public void run() {
                int ret = 0;
                read = true;
                while (read) {
                    try {
                        // An exception from the read ends the loop. This includes the
                        // NullPointerException thrown after release has set scl to null.
                        ret = scl.read_standard(data);
                    } catch (Exception e) {
                        break;
                    }
                    if (ret == 0) {
                        try {
                            String tmp1 = scl.ASCII2HexString(data, 20);
                            // The first character of the converted string is parsed as the status
                            // header, and characters 1 to 6 as the weight. The weight is taken as
                            // is, so 001250 becomes 1250.0 with no decimal scaling.
                            String headD = tmp1.substring(0, 1);
                            int headI = Integer.parseInt(headD);
                            tmp1 = scl.ASCII2HexString(data, 20);
                            String weight = tmp1.substring(1, 7);

                            // In effect, unstable ends up as the inverse of the header's low bit.
                            // A header of 3 reads as stable and 2 as unstable.
                            if ((!(((headI & 1) == 1)) && (!unstable))) {
                                unstable = true;
                            } else if (((headI & 1) == 1) && (unstable)) {
                                unstable = false;
                            }

                            WeightBean newWeightBean = new WeightBean();
                            newWeightBean.setStable(!unstable);
                            newWeightBean.setWeight(Double.parseDouble(weight));
                            if (listener != null)
                                listener.getWeight(newWeightBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Any non-zero return is forwarded as the message code, and the loop keeps
                        // running.
                        Message msg = handler.obtainMessage();
                        msg.what = ret;
                        handler.sendMessage(msg);
                    }

                }
            }
        });
        mBzzlThread.start();
    }

    @Override
    public void release() {
        // Clearing read lets the loop exit after its current pass.
        read = false;
        if (mBzzlThread != null) {
            mBzzlThread.interrupt();
        }

        if (scl != null) {
            scl.PAUSE();
            scl = null;
        }
    }

    @Override
    public void zero() {
        if (scl != null) {
            scl.send_zero();
        }
    }

    @Override
    public void setWeightListener(WeightListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isConnect() {
        return true;
    }
}
