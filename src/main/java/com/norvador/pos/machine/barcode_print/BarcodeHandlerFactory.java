/*
 * Builds a label-printer driver from its class, so MachineHandler can name the driver it wants
 * without knowing how it is made. Every driver has a public no-argument constructor.
 */
package com.norvador.pos.machine.barcode_print;

public class BarcodeHandlerFactory {

    /**
     * 根据类创建条码打印机驱动，创建失败返回null
     */
    public static BarcodeInterface createIOHandler(Class<? extends BarcodeInterface> clazz) {
        try {
            return clazz.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
