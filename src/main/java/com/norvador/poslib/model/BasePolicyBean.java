/*
 * Empty abstract supertype, with no members, shared by policy beans.
 */
package com.norvador.poslib.model;

public abstract class BasePolicyBean {
}
