package com.cyvidex.o2o.store;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvidex.o2o.ServerTest;

/** Reads what a screen shows. */
public abstract class StoreTestBase extends ServerTest {

    /** The text of every shown TextView under the view, one per line. */
    protected static String shown(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), sb);
            }
        }
    }
}
