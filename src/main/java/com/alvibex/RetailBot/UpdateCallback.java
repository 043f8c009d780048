/*
 * Declares a callback that receives one int result code through done.
 */
package com.alvibex.RetailBot;

public abstract class UpdateCallback {
  public abstract void done(int code);
}
