// Stand-in for the PickerView library (com.bigkoo.pickerview, not served by any registry):
// the callback of a time picker.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);
}
