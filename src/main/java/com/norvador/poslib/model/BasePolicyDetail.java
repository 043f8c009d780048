/*
 * Empty abstract supertype, with no members, shared by policy detail entries.
 */
package com.norvador.poslib.model;

public abstract class BasePolicyDetail {
}
