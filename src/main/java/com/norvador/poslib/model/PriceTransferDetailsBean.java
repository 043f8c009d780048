/*
 * Declares an empty class with no fields or methods.
 */
package com.norvador.poslib.model;

public class PriceTransferDetailsBean {
}
