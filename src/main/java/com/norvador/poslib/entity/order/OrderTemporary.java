/*
 * An order as the order query services return it, kept as the raw JSON object (keys in the
 * server's underscore form). BaseOrderReturnFragment turns it into a PosOrder by renaming the keys
 * to camel case with JsonUtils.convert and parsing the result.
 */
package com.norvador.poslib.entity.order;

import java.util.HashMap;

public class OrderTemporary extends HashMap<String, Object> {

    public OrderTemporary() {
    }
}
