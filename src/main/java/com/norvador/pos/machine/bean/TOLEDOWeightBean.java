/*
 * The weight JSON that the Toledo weighing service pushes (MtWeighApi.onWeightChanged), read with
 * Gson: result is the service's code ("0" for a steady reading) and net the net weight as text.
 */
package com.norvador.pos.machine.bean;

public class TOLEDOWeightBean {
    //返回码
    private String result;
    //净重
    private String net;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getNet() {
        return net;
    }

    public void setNet(String net) {
        this.net = net;
    }
}
