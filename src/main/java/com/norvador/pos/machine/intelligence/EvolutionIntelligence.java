/*
 * The AI recognition driver that MachineHandler.initIntelligence picks for the LF_A330 scale
 * model.
 */
package com.norvador.pos.machine.intelligence;

/**
 * @Description: LF_A330 AI识别
 */
public class EvolutionIntelligence implements IntelligenceInterface {
}
