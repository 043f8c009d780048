/*
 * Empty TextWatcher base: subclasses override only the callbacks they need, and the others do
 * nothing.
 */
package com.norvador.pos.utils;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher的空实现，只需重写用到的方法
 */
public abstract class MyTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
