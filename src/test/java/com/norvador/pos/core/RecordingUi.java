/*
 * A BaseUiInterface double for tests that tallies the calls observers make: network, unknown and
 * loading-complete callbacks bump counters, and data errors are kept in order with their messages.
 */
package com.norvador.pos.core;

import android.app.Dialog;

import com.norvador.pos.base.BaseUiInterface;

import java.util.ArrayList;
import java.util.List;

/** A view that records what the observers tell it. */
class RecordingUi implements BaseUiInterface {
    final List<String> dataExceptions = new ArrayList<>();
    int networkExceptions;
    int unknownExceptions;
    int loadingCompletes;

    @Override
    public Dialog showLoadingDialog() {
        // No dialog is built, so callers get null, and dismissLoadingDialog has nothing to close.
        return null;
    }

    @Override
    public void dismissLoadingDialog() {
    }

    @Override
    public void showNetworkException() {
        networkExceptions++;
    }

    @Override
    public void showDataException(String error) {
        dataExceptions.add(error);
    }

    @Override
    public void showUnknownException() {
        unknownExceptions++;
    }

    @Override
    public void showLoadingComplete() {
        loadingCompletes++;
    }
}
