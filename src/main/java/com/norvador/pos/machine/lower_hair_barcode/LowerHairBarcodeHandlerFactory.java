/*
 * Builds a barcode-scale sync driver from its class, so MachineHandler can name the driver it
 * wants without knowing how it is made. Every driver has a public no-argument constructor.
 */
package com.norvador.pos.machine.lower_hair_barcode;

public class LowerHairBarcodeHandlerFactory {

    /**
     * 根据类创建条码秤下发驱动，创建失败返回null
     */
    public static LowerHairBarcodeInterface createIOHandler(Class<? extends LowerHairBarcodeInterface> clazz) {
        try {
            return clazz.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
