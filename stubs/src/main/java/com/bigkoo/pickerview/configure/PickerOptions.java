// Stand-in for the PickerView library (com.bigkoo.pickerview, not served by any registry):
// the options of a time picker, the members the app sets.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

public class PickerOptions {

    public final int pickerType;
    public Context context;
    public OnTimeSelectListener timeSelectListener;
    /** Which columns are shown: year, month, day, hours, minutes, seconds. */
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public boolean isCenterLabel = true;
    public boolean isDialog;

    public PickerOptions(int pickerType) {
        this.pickerType = pickerType;
    }
}
