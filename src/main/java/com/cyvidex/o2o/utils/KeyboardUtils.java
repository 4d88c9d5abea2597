/*
 * Shows the soft keyboard for a field, or makes touches on the foreground activity's content root
 * hide it. Both get the InputMethodManager from the activity and do nothing when an input is null.
 */
package com.cyvidex.o2o.utils;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.raltedex.library.common.SDActivityManager;

/**
 * Soft keyboard helpers.
 */
public class KeyboardUtils {

    public static void showKeyboard(Activity activity, EditText editText) {
        if (activity == null || editText == null) {
            return;
        }
        // Focus comes first because showSoftInput acts on the view holding input focus;
        // SHOW_IMPLICIT marks the request as not explicitly made by the user.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * On the current activity, a touch on a blank area (one no child takes) hides the keyboard.
     */
    public static void clickBlankArea2HideSoftInput1() {
        // Acts on whatever activity SDActivityManager reports last. Call it after that activity's
        // content view exists; each call replaces the content root's touch listener.
        final Activity activity = SDActivityManager.getInstance().getLastActivity();
        if (activity == null) {
            return;
        }
        View content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
                // Returning false leaves the touch unconsumed, so normal handling goes on; the
                // root only sees touches that no child took.
                return false;
            }
        });
    }
}
