/*
 * Switches the cash-drawer line of the SED-300 board, which is driven through a GPIO power node
 * of the system rather than through the printer. CurrencyPrint turns it off and on again to give
 * the drawer a pulse. A write that fails (no node, no permission) is only printed to the log.
 */
package com.norvador.pos.printer.util;

import java.io.FileOutputStream;
import java.io.IOException;

public class GpiopowerUtils {
    //钱箱控制节点
    private static final String CASH_SWITCH_PATH = "/sys/class/gpio_power/cash_switch/enable";

    /**
     * 钱箱开关
     *
     * @param on true 上电 false 断电
     */
    public static void CashSwitchCtl(boolean on) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(CASH_SWITCH_PATH);
            out.write(on ? '1' : '0');
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
