/*
 * Builds a scale driver from its class, so MachineHandler can name the driver it wants without
 * knowing how it is made. Every driver has a public no-argument constructor.
 */
package com.norvador.pos.machine.weight;

public class WeightHandlerFactory {

    /**
     * 根据类创建电子秤驱动，创建失败返回null
     */
    public static WeightInterface createIOHandler(Class<? extends WeightInterface> clazz) {
        try {
            return clazz.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
