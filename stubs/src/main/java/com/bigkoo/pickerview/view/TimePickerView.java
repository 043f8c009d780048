// Stand-in for the PickerView library (com.bigkoo.pickerview, not served by any registry):
// a time picker shown as the platform's date or time dialog; the chosen moment goes to the
// options' OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView {

    private final PickerOptions options;
    private final Calendar selected = Calendar.getInstance();
    private Dialog dialog;

    public TimePickerView(PickerOptions options) {
        this.options = options;
    }

    public void show() {
        boolean[] t = options.type;
        // With date and time columns both set, only a date dialog shows, keeping the current hour
        // and minute, unlike PickerView's wheel picker, which shows every chosen column.
        boolean date = t == null || t.length < 3 || t[0] || t[1] || t[2];
        if (date) {
            dialog = new DatePickerDialog(options.context, (view, year, month, day) -> {
                selected.set(year, month, day);
                select();
            }, selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH));
        } else {
            dialog = new TimePickerDialog(options.context, (view, hour, minute) -> {
                selected.set(Calendar.HOUR_OF_DAY, hour);
                selected.set(Calendar.MINUTE, minute);
                selected.set(Calendar.SECOND, 0);
                select();
            }, selected.get(Calendar.HOUR_OF_DAY), selected.get(Calendar.MINUTE), true);
        }
        dialog.show();
    }

    private void select() {
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(selected.getTime(), null);
        }
    }
}
