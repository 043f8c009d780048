/*
 * Receives the AICamera init result as one integer code, 0 on success.
 */
package com.alvibex.RetailBot;

public abstract class AICameraInitCallback {
    public AICameraInitCallback() {
    }

    public abstract void done(int errCode);
}
