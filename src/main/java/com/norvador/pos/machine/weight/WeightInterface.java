/*
 * The shared contract each scale driver implements: initialise on a port, zero, report through a
 * listener, and release.
 */
package com.norvador.pos.machine.weight;

import android.content.Context;

public interface WeightInterface {

    public void initWeight(Context context, String serialPort);

    public void release();

    public void zero();

    public void setWeightListener(WeightListener listener);

    public boolean isConnect();
}
