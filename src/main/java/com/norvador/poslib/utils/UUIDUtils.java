/*
 * Random UUIDs without dashes (32 hex characters), used as request nonces and consume ids.
 */
package com.norvador.poslib.utils;

import java.util.UUID;

public class UUIDUtils {

    public static String getUUID32() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
