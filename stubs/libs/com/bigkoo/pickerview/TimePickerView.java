// Stand-in for the Android-PickerView 3.x library (not served): a dialog of NumberPickers for the chosen date and time fields; on submit the Date goes to the listener.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private String[] labels = {"", "", "", "", "", ""};
        private boolean cyclic;
        private String titleText;
        private int contentSize;
        private String cancelText;
        private String submitText;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Which of year, month, day, hour, minute and second are offered. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        public Builder isCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setTitleText(String text) {
            titleText = text;
            return this;
        }

        /** Text size of the labels, in sp. */
        public Builder setContentSize(int size) {
            contentSize = size;
            return this;
        }

        public Builder setCancelText(String text) {
            cancelText = text;
            return this;
        }

        public Builder setSubmitText(String text) {
            submitText = text;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[] MIN = {1900, 1, 1, 0, 0, 0};
    private static final int[] MAX = {2100, 12, 31, 23, 59, 59};

    private final Builder builder;
    private Calendar date = Calendar.getInstance();
    private final NumberPicker[] pickers = new NumberPicker[FIELDS.length];

    private TimePickerView(Builder builder) {
        this.builder = builder;
    }

    public void setDate(Calendar date) {
        this.date = date;
    }

    public void show() {
        Context context = builder.context;
        final LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        for (int i = 0; i < FIELDS.length; i++) {
            pickers[i] = null;
            if (i >= builder.type.length || !builder.type[i]) {
                continue;
            }
            // Months are shown from 1 to 12.
            int value = date.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            NumberPicker picker = new NumberPicker(context);
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            picker.setMinValue(Math.min(MIN[i], value));
            picker.setMaxValue(Math.max(MAX[i], value));
            picker.setValue(value);
            picker.setWrapSelectorWheel(builder.cyclic);
            layout.addView(picker);
            pickers[i] = picker;
            String label = builder.labels[i];
            if (label != null && label.length() > 0) {
                TextView text = new TextView(context);
                text.setText(label);
                if (builder.contentSize > 0) {
                    // Only the unit labels take this size here, and the numbers keep the platform
                    // NumberPicker size, whereas the library applies the content size to the wheel
                    // text.
                    text.setTextSize(builder.contentSize);
                }
                layout.addView(text);
            }
        }
        NumberPicker.OnValueChangeListener monthLength = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                limitDay();
            }
        };
        if (pickers[0] != null) {
            pickers[0].setOnValueChangedListener(monthLength);
        }
        if (pickers[1] != null) {
            pickers[1].setOnValueChangedListener(monthLength);
        }
        limitDay();
        // This stub shows the fields in a platform AlertDialog, whereas the library draws its own
        // wheel panel that slides up from the bottom of the screen.
        new AlertDialog.Builder(context)
                .setTitle(builder.titleText)
                .setView(layout)
                .setNegativeButton(builder.cancelText != null ? builder.cancelText : context.getString(android.R.string.cancel), null)
                .setPositiveButton(builder.submitText != null ? builder.submitText : context.getString(android.R.string.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                builder.listener.onTimeSelect(chosen().getTime(), layout);
                            }
                        })
                .show();
    }

    /** The date set with setDate, with the offered fields replaced by the picked values. */
    private Calendar chosen() {
        Calendar calendar = (Calendar) date.clone();
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < FIELDS.length; i++) {
            if (pickers[i] != null) {
                int value = pickers[i].getValue() - (i == 1 ? 1 : 0);
                if (i == 2) {
                    day = value;
                } else {
                    calendar.set(FIELDS[i], value);
                }
            }
        }
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return calendar;
    }

    /** Keeps the day picker within the length of the picked month. */
    private void limitDay() {
        if (pickers[2] != null) {
            Calendar calendar = (Calendar) date.clone();
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            if (pickers[0] != null) {
                calendar.set(Calendar.YEAR, pickers[0].getValue());
            }
            if (pickers[1] != null) {
                calendar.set(Calendar.MONTH, pickers[1].getValue() - 1);
            }
            pickers[2].setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            pickers[2].setWrapSelectorWheel(builder.cyclic);
        }
    }
}
