/*
 * Returns the basic java.util.Base64 encoder, which adds no line breaks.
 */
package com.norvador.pos.utils;

import java.util.Base64;

/**
 * Base64编码
 */
public class JavaBase64 {

    public static Base64.Encoder getEncoder() {
        return Base64.getEncoder();
    }
}
