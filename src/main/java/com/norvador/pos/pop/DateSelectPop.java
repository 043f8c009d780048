/*
 * Shows a date picker in a popup below an anchor view and reports the chosen date only when the
 * confirm control is tapped. The constructor inflates the layout, seeds both the picker and the
 * three fields with the starting date, and wires the controls. The picker's change callback keeps
 * the fields current, so confirm reads whatever date was last scrolled to. Cancel and confirm both
 * close the popup, but only confirm notifies the listener, which is read at tap time and so may be
 * set after construction.
 */
package com.norvador.pos.pop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.PopupWindow;

import com.norvador.pos.R;

public class DateSelectPop {

    private PopupWindow popupWindow;

    /**
     * Last date seen from the picker. The month uses DatePicker's zero-based convention, so March
     * is 2, and is passed to the listener unchanged.
     */
    private int selectYear;
    private int selectMonthOfYear;
    private int selectDayOfMonth;

    public DateSelectPop(Context context, int selectYear, int selectMonthOfYear, int selectDayOfMonth) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_date_select, null);
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(view);
        popupWindow.setOutsideTouchable(true);

        this.selectYear = selectYear;
        this.selectMonthOfYear = selectMonthOfYear;
        this.selectDayOfMonth = selectDayOfMonth;
        DatePicker datePicker = (DatePicker) view.findViewById(R.id.date_picker);
        // If the user never scrolls, the fields keep the constructor values, so confirming at once
        // returns exactly the date passed in.
        datePicker.init(selectYear, selectMonthOfYear, selectDayOfMonth, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                DateSelectPop.this.selectYear = year;
                DateSelectPop.this.selectMonthOfYear = monthOfYear;
                DateSelectPop.this.selectDayOfMonth = dayOfMonth;
            }
        });

        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is tolerated, and the popup still closes.
                if (onDateSelectListener != null) {
                    onDateSelectListener.dateSelect(DateSelectPop.this.selectYear,
                            DateSelectPop.this.selectMonthOfYear, DateSelectPop.this.selectDayOfMonth);
                }
                dismiss();
            }
        });
    }

    /**
     * Nothing is shown when the anchor is null. The offsets are in pixels, measured from the
     * anchor's bottom-left corner.
     */
    public void showPopupWindow(View parent, final int xoff, final int yoff) {
        if (null != parent && popupWindow != null) {
            popupWindow.showAsDropDown(parent, xoff, yoff);
        }
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    private OnDateSelectListener onDateSelectListener;

    public void setOnDateSelectListener(OnDateSelectListener onDateSelectListener) {
        this.onDateSelectListener = onDateSelectListener;
    }

    public interface OnDateSelectListener {

        void dateSelect(int year, int monthOfYear, int dayOfMonth);
    }
}
