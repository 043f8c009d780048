/*
 * Callbacks the print-settings presenter uses to report a saved template, a failure message, or a
 * filtered online list.
 */
package com.norvador.pos.ui.system.print_setting;

import com.norvador.pos.base.BaseUiInterface;
import com.norvador.poslib.entity.PrintOnline;

import java.util.List;

public interface SystemSettingPrintView extends BaseUiInterface {
    void onGetOk(int getType);

    void onGetFail(String msg);

    void onlinePrintList(String type, List<PrintOnline> printOnlines);
}
