/*
 * Connects to the MtWeighApi service and turns each weight JSON it pushes into a WeightBean with
 * stability, weight and a state code. The context passed to initWeight is kept so release can
 * disconnect from the same service. A lost connection only shows a short toast.
 */
package com.norvador.pos.machine.weight;

import android.content.Context;

import com.mt.retail.weighapi.IMtWeighView;
import com.mt.retail.weighapi.MtWeighApi;
import com.norvador.pos.machine.bean.TOLEDOWeightBean;
import com.norvador.pos.machine.bean.WeightBean;
import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.GsonUtils;

public class TOLEDOWeight implements WeightInterface {

    private WeightListener listener;
    private MtWeighApi weighApi;
    private Context context;

    @Override
    public void initWeight(Context mContext, String serialPort) {
        weighApi = MtWeighApi.getInstance();
        this.context = mContext;
        weighApi.connectToService(context, new IMtWeighView() {
            //服务连接
            @Override
            public void onMtWeighServiceConnected() {

            }

            //服务失连接
            @Override
            public void onMtWeighServiceDisconnected() {
                CustomToast.toastShort("称未连接");
            }

            //基本信息变化
            @Override
            public void onBaseInfoChanged(String baseInfoJson) {

            }

            //重量变化
            @Override
            public void onWeightChanged(String weightJson)       //返回称重信息Json  根据实体获取数据
            {
                if (weightJson != null) {
                    try {
                        // Any failure while parsing is caught below, and the reading is dropped
                        // without reaching the listener. This covers malformed JSON, a null
                        // result, and a non-numeric result or net.
                        TOLEDOWeightBean weightBeanItem = GsonUtils.getInstance().fromJson(weightJson, TOLEDOWeightBean.class);
                        boolean isStable = false;
                        // Only a result equal to the string 0 marks the reading stable. Every
                        // other code, including the two special codes below, is unstable.
                        if (weightBeanItem.getResult().equals("0")) {
                            isStable = true;
                        } else {
                            isStable = false;
                        }

                        int state = 0;
                        // The same result string is mapped to a state: -1001 gives 2, -1002 gives
                        // 1, and anything else gives 0.
                        int result = Integer.parseInt(weightBeanItem.getResult());
                        if (result == -1001) {
                            state = 2;
                        } else if (result == -1002) {
                            state = 1;
                        } else {
                            state = 0;
                        }

                        double weight = 0;
                        // A missing net value leaves the weight at 0.
                        if (weightBeanItem.getNet() != null) {
                            weight = Double.parseDouble(weightBeanItem.getNet());
                        }

                        // For state 1 the parsed net is replaced by the fixed value 15, so
                        // listeners see 15 whatever the service sent.
                        if (state == 1) {
                            weight = 15;
                        }

                        WeightBean newWeightBean = new WeightBean();
                        newWeightBean.setStable(isStable);
                        newWeightBean.setWeight(weight);
                        newWeightBean.setState(state);

                        if (listener != null) {
                            listener.getWeight(newWeightBean);
                        }
                    } catch (Exception er) {
                        er.printStackTrace();
                        return;
                    }

                }
            }

            @Override
            public void onSetTareFinished(String value) {

            }

            @Override
            public void onZeroFinished(int result) {

            }
        });
    }

    @Override
    public void release() {
        if (listener != null) {
            listener = null;
        }
        if (weighApi != null && context != null) {
            weighApi.disconnectService(context);
        }
    }

    @Override
    public void zero() {
        // Zero is requested before tare, the reverse of the order the other drivers here use.
        if (weighApi != null) {
            weighApi.setZero();
            weighApi.setTare();
        }
    }

    @Override
    public void setWeightListener(WeightListener listener) {
        this.listener = listener;
    }

    /**
     * Exposes the singleton obtained in initWeight, which is null before that method runs.
     */
    public MtWeighApi getWeighApi() {
        return weighApi;
    }

    @Override
    public boolean isConnect() {
        return true;
    }
}
