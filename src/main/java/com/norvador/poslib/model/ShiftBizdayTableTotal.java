/*
 * Declares a class with no fields or methods beyond the implicit default constructor.
 */
package com.norvador.poslib.model;

public class ShiftBizdayTableTotal {
}
