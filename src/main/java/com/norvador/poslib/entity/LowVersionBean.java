/*
 * Carries three version strings, touch_version, synch_version and firebird_version, as a
 * Serializable bean. It has only the implicit no-argument constructor, so each value stays null
 * until its setter is called.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;

public class LowVersionBean implements Serializable {
    private String touch_version;
    private String synch_version;
    private String firebird_version;

    public String getTouch_version() {
        return touch_version;
    }

    public void setTouch_version(String touch_version) {
        this.touch_version = touch_version;
    }

    public String getSynch_version() {
        return synch_version;
    }

    public void setSynch_version(String synch_version) {
        this.synch_version = synch_version;
    }

    public String getFirebird_version() {
        return firebird_version;
    }

    public void setFirebird_version(String firebird_version) {
        this.firebird_version = firebird_version;
    }
}
