/*
 * Callbacks the presenter uses to report whether the other-revenue upload succeeded.
 */
package com.norvador.pos.dialog.pointPay;

import com.norvador.pos.base.BaseUiInterface;
import com.norvador.poslib.entity.OtherRevenue;

import java.util.List;

public interface PointPayView extends BaseUiInterface {
    void onUploadOk(List<OtherRevenue> otherRevenues);

    void onUploadFail();
}
