// Stands in for bigkoo Android-PickerView 3.x OptionsPickerView (not served here): a dialog with one
// or two wheels (NumberPicker) and a confirm button that reports the picked indexes.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final Builder builder;
    private List<T> options1;
    private List<List<T>> options2;

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        this.options1 = options1;
        this.options2 = options2;
    }

    public void show() {
        Context c = builder.context;
        LinearLayout row = new LinearLayout(c);
        row.setOrientation(LinearLayout.HORIZONTAL);
        final NumberPicker p1 = wheel(c, options1);
        row.addView(p1, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        final NumberPicker p2;
        if (options2 != null) {
            p2 = wheel(c, options2.isEmpty() ? null : options2.get(0));
            row.addView(p2, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            p1.setOnValueChangedListener((picker, oldVal, newVal) -> fill(p2, options2.get(newVal)));
        } else {
            p2 = null;
        }
        new AlertDialog.Builder(c)
                .setTitle(builder.title)
                .setView(row)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, w) -> {
                    if (builder.listener != null && options1 != null && !options1.isEmpty()) {
                        // The third index is always 0 here because this stub has no third wheel.
                        // The library supports three.
                        builder.listener.onOptionsSelect(p1.getValue(), p2 == null ? 0 : p2.getValue(), 0, row);
                    }
                })
                .show();
    }

    private NumberPicker wheel(Context c, List<?> items) {
        NumberPicker p = new NumberPicker(c);
        p.setWrapSelectorWheel(builder.cyclic);
        fill(p, items);
        return p;
    }

    private static void fill(NumberPicker p, List<?> items) {
        int n = items == null ? 0 : items.size();
        String[] texts = new String[Math.max(n, 1)];
        texts[0] = "";
        for (int i = 0; i < n; i++) {
            texts[i] = text(items.get(i));
        }
        p.setDisplayedValues(null);
        p.setMinValue(0);
        p.setMaxValue(texts.length - 1);
        p.setDisplayedValues(texts);
        p.setValue(0);
    }

    /** The item's getPickerViewText() or getName(), else toString(). */
    private static String text(Object o) {
        for (String m : new String[]{"getPickerViewText", "getName"}) {
            try {
                return String.valueOf(o.getClass().getMethod(m).invoke(o));
            } catch (ReflectiveOperationException ignored) {
                // next
            }
        }
        return String.valueOf(o);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String title;
        private boolean cyclic;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        /**
         * This setter, the cancel color, the line spacing and the text size setters below accept
         * their arguments but ignore them in this stub. The library applies them to its view.
         */
        public Builder setSubmitColor(int color) {
            return this;
        }

        public Builder setCancelColor(int color) {
            return this;
        }

        public Builder setLineSpacingMultiplier(float m) {
            return this;
        }

        /**
         * Only the first flag is kept, and it applies to every wheel. The library sets looping for
         * each wheel separately.
         */
        public Builder setCyclic(boolean c1, boolean c2, boolean c3) {
            cyclic = c1;
            return this;
        }

        public Builder setContentTextSize(int size) {
            return this;
        }

        public Builder setSubCalSize(int size) {
            return this;
        }

        public Builder setTitleSize(int size) {
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
