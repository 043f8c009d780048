/*
 * Callback through which every driver delivers each decoded weight reading.
 */
package com.norvador.pos.machine.weight;

import com.norvador.pos.machine.bean.WeightBean;

public interface WeightListener {
    public void getWeight(WeightBean bean);
}
