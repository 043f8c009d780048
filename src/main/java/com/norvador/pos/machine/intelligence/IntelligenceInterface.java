/*
 * The type MachineHandler keeps for the AI recognition (智能识别) driver of a device. The app
 * only picks and holds the driver through this type; recognition results reach the catalogue
 * through AIUtil.
 */
package com.norvador.pos.machine.intelligence;

/**
 * @Description: AI识别管理
 */
public interface IntelligenceInterface {
}
