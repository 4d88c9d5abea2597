package com.raltedex.library.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Puts values into views.
 */
public class SDViewBinder {

    /**
     * Sets the text (null shows as empty); visibility is left alone.
     */
    public static void setTextView(TextView textView, CharSequence content) {
        if (textView == null) {
            return;
        }
        textView.setText(content == null ? "" : content);
    }

    /**
     * Sets the image; with a 0 id the view is hidden if hideIfEmpty, else cleared.
     */
    public static void setImageViewResource(ImageView imageView, int resId, boolean hideIfEmpty) {
        if (imageView == null) {
            return;
        }
        if (resId == 0) {
            if (hideIfEmpty) {
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setImageDrawable(null);
            }
        } else {
            imageView.setImageResource(resId);
        }
    }
}
