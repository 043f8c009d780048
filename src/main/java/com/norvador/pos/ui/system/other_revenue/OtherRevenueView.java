/*
 * Callbacks the presenter uses to report fetch and upload outcomes; the fragment implements them.
 */
package com.norvador.pos.ui.system.other_revenue;

import com.norvador.pos.base.BaseUiInterface;
import com.norvador.poslib.entity.OtherRevenue;

import java.util.List;

public interface OtherRevenueView extends BaseUiInterface{

    void onGetOk(List<OtherRevenue> list);

    void onGetFail();

    void onUploadOk(List<OtherRevenue> result);

    void onUploadFail();


}
