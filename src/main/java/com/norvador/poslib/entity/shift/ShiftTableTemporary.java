/*
 * A shift as the shift check service returns it, kept as the raw JSON object with the server's
 * keys.
 */
package com.norvador.poslib.entity.shift;

import java.util.HashMap;

public class ShiftTableTemporary extends HashMap<String, Object> {

    public ShiftTableTemporary() {
    }
}
