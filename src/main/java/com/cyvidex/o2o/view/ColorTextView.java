/*
 * Sets its text with a foreground colour span over each non-overlapping occurrence of the keyword,
 * searched left to right. A null text shows as empty, and an empty or null keyword colours
 * nothing.
 */
package com.cyvidex.o2o.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/** A TextView that colours every occurrence of a keyword. */
public class ColorTextView extends TextView {

    public ColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSpecifiedTextsColor(String text, String keyword, int color) {
        if (text == null) {
            text = "";
        }
        SpannableString s = new SpannableString(text);
        if (!TextUtils.isEmpty(keyword)) {
            // The search resumes after the end of each match, so overlaps are skipped: keyword
            // "aa" in "aaa" colours only 0 to 2.
            for (int i = text.indexOf(keyword); i >= 0; i = text.indexOf(keyword, i + keyword.length())) {
                s.setSpan(new ForegroundColorSpan(color), i, i + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        setText(s);
    }
}
