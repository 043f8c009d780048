/*
 * A pop-up date picker: a bar with cancel and confirm buttons above three wheels for year, month and
 * day. It is made with a Builder (button texts, colours and sizes, the range of years and the date shown
 * first, as "yyyy-MM-dd") and shown next to a view with showPopWin. Confirm hands the chosen date to the
 * OnDatePickedListener, with the month counted from 1 and the date also as "yyyy-MM-dd", then closes;
 * cancel or a touch outside closes it without an answer.
 */
package com.norvador.pos.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * All views are built in code. The three pickers are created by createView, and the constructor
 * calls it before initDate, which sets their values.
 */
public class MyDatePickerPopWin extends PopupWindow {
    private final OnDatePickedListener mListener;
    private final int mMinYear;
    private final int mMaxYear;
    private NumberPicker mYearPicker;
    private NumberPicker mMonthPicker;
    private NumberPicker mDayPicker;

    private MyDatePickerPopWin(Builder builder) {
        super(builder.context);
        this.mListener = builder.listener;
        // Taking min and max means a Builder given minYear 2030 and maxYear 2020 still gets the
        // range 2020 to 2030 instead of an inverted picker range.
        this.mMinYear = Math.min(builder.minYear, builder.maxYear);
        this.mMaxYear = Math.max(builder.minYear, builder.maxYear);
        setContentView(createView(builder));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // Together with focus and the background drawable below, this lets a touch outside the
        // window or the back key close it.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        initDate(builder.dateChose);
    }

    private View createView(Builder builder) {
        Context context = builder.context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = createButton(context, builder.textCancel, builder.colorCancel, builder.btnTextSize);
        TextView confirm = createButton(context, builder.textConfirm, builder.colorConfirm, builder.btnTextSize);
        View gap = new View(context);
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A zero-width view with weight 1 takes all the spare width, so cancel sits at the left
        // edge and confirm at the right.
        bar.addView(gap, new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        mYearPicker = createPicker(context, builder.viewTextSize);
        mMonthPicker = createPicker(context, builder.viewTextSize);
        mDayPicker = createPicker(context, builder.viewTextSize);
        mYearPicker.setMinValue(mMinYear);
        mYearPicker.setMaxValue(mMaxYear);
        mMonthPicker.setMinValue(1);
        mMonthPicker.setMaxValue(12);
        // The day wheel's maximum is set only later, by updateDayRange, from the chosen year and
        // month.
        mDayPicker.setMinValue(1);
        // Weight 1 and zero width give the three wheels equal shares of the row.
        wheels.addView(mYearPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(mMonthPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(mDayPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The number of days follows the chosen year and month.
        NumberPicker.OnValueChangeListener dateChanged = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // When the range shrinks, for example from 31 days to 30, NumberPicker pulls a
                // current day of 31 down to the new maximum, 30.
                updateDayRange();
            }
        };
        mYearPicker.setOnValueChangedListener(dateChanged);
        mMonthPicker.setOnValueChangedListener(dateChanged);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are read at the moment of the click. The month is already counted from 1,
                // because the month wheel runs from 1 to 12.
                int year = mYearPicker.getValue();
                int month = mMonthPicker.getValue();
                int day = mDayPicker.getValue();
                if (mListener != null) {
                    // The listener receives the date before the window closes; with a null
                    // listener, confirm only closes the window.
                    mListener.onDatePickCompleted(year, month, day, formatDate(year, month, day));
                }
                dismiss();
            }
        });
        return root;
    }

    private static TextView createButton(Context context, String text, int color, int textSizeSp) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        // 12 dp turned into pixels by screen density: at density 2.0 the padding is 24 pixels on
        // each side.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        return button;
    }

    private static NumberPicker createPicker(Context context, int textSizeSp) {
        NumberPicker picker = new NumberPicker(context);
        // Blocking descendant focus stops the picker's inner text field from taking focus and
        // opening the keyboard, so values change only by scrolling.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Wrapping is off, so the month wheel stops at 12 instead of rolling back to 1, and the
        // year wheel stops at its ends.
        picker.setWrapSelectorWheel(false);
        // NumberPicker.setTextSize exists only from API 29 and takes pixels, hence applyDimension:
        // 20 sp at density 2 with normal font scale is 40 px. Older versions keep the theme's
        // size.
        if (Build.VERSION.SDK_INT >= 29) {
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp,
                    context.getResources().getDisplayMetrics()));
        }
        return picker;
    }

    /**
     * Shows the date given as "yyyy-MM-dd", kept within the years on offer; an empty or unreadable date
     * shows today.
     */
    private void initDate(String dateChose) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Text after a space in the third part is dropped, so a value of the form yyyy-MM-dd HH:mm
        // keeps only the day. If a later part fails to parse, the parts already read stay and the
        // rest remain today's values.
        if (!TextUtils.isEmpty(dateChose)) {
            String[] parts = dateChose.trim().split("-");
            if (parts.length >= 3) {
                try {
                    year = Integer.parseInt(parts[0].trim());
                    month = Integer.parseInt(parts[1].trim());
                    day = Integer.parseInt(parts[2].trim().split(" ")[0]);
                } catch (NumberFormatException ignored) {
                }
            }
        }
        // An out-of-range year is clamped to the nearest year on offer, and the month to 1 through
        // 12.
        mYearPicker.setValue(Math.max(mMinYear, Math.min(year, mMaxYear)));
        mMonthPicker.setValue(Math.max(1, Math.min(month, 12)));
        // setValue does not fire the change listener, so the day range is refreshed by hand here.
        // The day is then clamped to it: 31 in a 30-day month shows as 30.
        updateDayRange();
        mDayPicker.setValue(Math.max(1, Math.min(day, mDayPicker.getMaxValue())));
    }

    private void updateDayRange() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // clear removes the current time fields, and Calendar counts months from 0, hence the
        // minus one; February of a leap year gives a maximum of 29.
        calendar.set(mYearPicker.getValue(), mMonthPicker.getValue() - 1, 1);
        mDayPicker.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private static String formatDate(int year, int month, int day) {
        // Months and days below 10 get a leading zero, so month 3 and day 5 print as 03 and 05;
        // Locale.CHINA keeps the digits ASCII.
        return String.format(Locale.CHINA, "%04d-%02d-%02d", year, month, day);
    }

    /**
     * Shows the picker just below the anchor view.
     */
    public void showPopWin(View anchor) {
        showAsDropDown(anchor);
    }

    /**
     * The context argument is not used; this overload only forwards the anchor.
     */
    public void showPopWin(Context context, View anchor) {
        showPopWin(anchor);
    }

    public interface OnDatePickedListener {
        void onDatePickCompleted(int year, int month, int day, String dateDesc);
    }

    public static class Builder {
        private final Context context;
        private final OnDatePickedListener listener;
        private String textConfirm = "确定";
        private String textCancel = "取消";
        private int btnTextSize = 16;
        private int viewTextSize = 20;
        private int colorCancel = Color.parseColor("#999999");
        private int colorConfirm = Color.parseColor("#303F9F");
        private int minYear = 1900;
        /**
         * The default range runs from 1900 to the year after the one in which the Builder was
         * created.
         */
        private int maxYear = Calendar.getInstance().get(Calendar.YEAR) + 1;
        private String dateChose;

        /**
         * The listener may be null, and then confirm only closes the window.
         */
        public Builder(Context context, OnDatePickedListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder textConfirm(String textConfirm) {
            this.textConfirm = textConfirm;
            return this;
        }

        public Builder textCancel(String textCancel) {
            this.textCancel = textCancel;
            return this;
        }

        public Builder btnTextSize(int btnTextSize) {
            this.btnTextSize = btnTextSize;
            return this;
        }

        public Builder viewTextSize(int viewTextSize) {
            this.viewTextSize = viewTextSize;
            return this;
        }

        public Builder colorCancel(int colorCancel) {
            this.colorCancel = colorCancel;
            return this;
        }

        public Builder colorConfirm(int colorConfirm) {
            this.colorConfirm = colorConfirm;
            return this;
        }

        public Builder minYear(int minYear) {
            this.minYear = minYear;
            return this;
        }

        public Builder maxYear(int maxYear) {
            this.maxYear = maxYear;
            return this;
        }

        public Builder dateChose(String dateChose) {
            this.dateChose = dateChose;
            return this;
        }

        public MyDatePickerPopWin build() {
            // Each call builds a new window from the Builder's current settings, so one Builder
            // can be reused or changed between builds.
            return new MyDatePickerPopWin(this);
        }
    }
}
