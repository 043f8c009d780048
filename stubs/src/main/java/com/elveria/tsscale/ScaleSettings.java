// Stand-in for the missing com.elveria.tsscale.ScaleSettings of the scale vendor library (no source in the tree):
// holds the parameters JNIScale.readParameters parses from the scale's reply.
package com.elveria.tsscale;

public class ScaleSettings {

    private byte mode;
    private String max1;
    private String max2;
    private byte decimal;
    private byte div1;
    private byte div2;
    private byte zeroTracking;
    private byte initZero;
    private byte semiAutoZero;

    public void setMode(byte mode) {
        this.mode = mode;
    }

    public void setMax1(String max1) {
        this.max1 = max1;
    }

    public void setMax2(String max2) {
        this.max2 = max2;
    }

    public void setDecimal(byte decimal) {
        this.decimal = decimal;
    }

    public void setDiv1(byte div1) {
        this.div1 = div1;
    }

    public void setDiv2(byte div2) {
        this.div2 = div2;
    }

    public void setZeroTracking(byte zeroTracking) {
        this.zeroTracking = zeroTracking;
    }

    public void setInitZero(byte initZero) {
        this.initZero = initZero;
    }

    public void setSemiAutoZero(byte semiAutoZero) {
        this.semiAutoZero = semiAutoZero;
    }
}
