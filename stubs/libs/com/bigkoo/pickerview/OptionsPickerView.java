// Stand-in for the Android-PickerView 3.x library (not served): a dialog of up to three linked NumberPickers; on submit the chosen positions go to the listener.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> {
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String titleText;
        private String cancelText;
        private String submitText;
        private int dividerColor;
        private int textColorCenter;
        private int contentTextSize;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String text) {
            titleText = text;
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

        /** Kept for the caller; the platform NumberPicker has no divider colour setter before API 29. */
        public Builder setDividerColor(int color) {
            // The colour is stored here but never read, so the dividers keep the platform look,
            // while the library paints its wheel dividers with it.
            dividerColor = color;
            return this;
        }

        /** Kept for the caller; the platform NumberPicker has no text colour setter before API 29. */
        public Builder setTextColorCenter(int color) {
            textColorCenter = color;
            return this;
        }

        /** Kept for the caller; the platform NumberPicker has no text size setter before API 29. */
        public Builder setContentTextSize(int size) {
            contentTextSize = size;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    private final Builder builder;
    private List<T> options1 = Collections.emptyList();
    private List<List<T>> options2;
    private List<List<List<T>>> options3;
    private NumberPicker picker1;
    private NumberPicker picker2;
    private NumberPicker picker3;

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
    }

    public void show() {
        Context context = builder.context;
        final LinearLayout layout = new LinearLayout(context);
        picker1 = addPicker(layout);
        picker2 = options2 == null ? null : addPicker(layout);
        picker3 = picker2 == null || options3 == null ? null : addPicker(layout);
        fill(picker1, options1);
        fillSecond();
        picker1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillSecond();
            }
        });
        if (picker2 != null) {
            picker2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    fillThird();
                }
            });
        }
        // This stub shows the choices in a platform AlertDialog, whereas the library draws its own
        // wheel panel that slides up from the bottom of the screen.
        new AlertDialog.Builder(context)
                .setTitle(builder.titleText)
                .setView(layout)
                .setNegativeButton(builder.cancelText != null ? builder.cancelText : context.getString(android.R.string.cancel), null)
                .setPositiveButton(builder.submitText != null ? builder.submitText : context.getString(android.R.string.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                builder.listener.onOptionsSelect(picker1.getValue(),
                                        picker2 == null ? 0 : picker2.getValue(),
                                        picker3 == null ? 0 : picker3.getValue(), layout);
                            }
                        })
                .show();
    }

    private static NumberPicker addPicker(LinearLayout layout) {
        NumberPicker picker = new NumberPicker(layout.getContext());
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        layout.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /** The second column lists the items under the first choice. */
    private void fillSecond() {
        if (picker2 != null) {
            fill(picker2, at(options2, picker1.getValue()));
            fillThird();
        }
    }

    /** The third column lists the items under the first and second choices. */
    private void fillThird() {
        if (picker3 != null) {
            fill(picker3, at(at(options3, picker1.getValue()), picker2.getValue()));
        }
    }

    private static <E> E at(List<E> list, int index) {
        return list != null && index < list.size() ? list.get(index) : null;
    }

    private static void fill(NumberPicker picker, List<?> items) {
        int size = items == null ? 0 : items.size();
        String[] labels = new String[Math.max(1, size)];
        labels[0] = "";
        for (int i = 0; i < size; i++) {
            Object item = items.get(i);
            labels[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
        picker.setValue(0);
        picker.setWrapSelectorWheel(false);
    }
}
