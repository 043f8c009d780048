/*
 * Builds an AI-recognition driver from its class, so MachineHandler can name the driver it wants
 * without knowing how it is made. Every driver has a public no-argument constructor.
 */
package com.norvador.pos.machine.intelligence;

public class IntelligenceFactory {

    /**
     * 根据类创建AI识别驱动，创建失败返回null
     */
    public static IntelligenceInterface createIOHandler(Class<? extends IntelligenceInterface> clazz) {
        try {
            return clazz.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
