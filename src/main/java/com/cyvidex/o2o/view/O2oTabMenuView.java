/*
 * Builds a vertical, centred, clickable tab in code, with a 20dp square ImageView above an 11sp
 * TextView. When inflated from XML it reads the standard android:src and android:text attributes
 * into those two views; built without attributes it starts empty.
 */
package com.cyvidex.o2o.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvidex.o2o.R;
import com.raltedex.library.utils.SDViewUtil;

/**
 * Bottom tab item of the goods detail: an icon (android:src) over a title (android:text).
 */
public class O2oTabMenuView extends LinearLayout {

    private ImageView iv_tab_image;
    private TextView tv_tab_name;

    public O2oTabMenuView(Context context) {
        this(context, null);
    }

    public O2oTabMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setClickable(true);
        iv_tab_image = new ImageView(context);
        tv_tab_name = new TextView(context);
        tv_tab_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        tv_tab_name.setTextColor(getResources().getColor(R.color.text_content));
        int size = SDViewUtil.dp2px(20);
        addView(iv_tab_image, new LayoutParams(size, size));
        addView(tv_tab_name, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        if (attrs != null) {
            // The order of the attribute array sets the indexes: 0 is src and 1 is text, and the
            // two reads below rely on that order.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src, android.R.attr.text});
            // A missing attribute gives null text or a null drawable, which leaves that part
            // blank.
            tv_tab_name.setText(a.getText(1));
            iv_tab_image.setImageDrawable(a.getDrawable(0));
            a.recycle();
        }
    }

    /**
     * Exposes the icon so callers can change it later; the title has no accessor.
     */
    public ImageView getIv_tab_image() {
        return iv_tab_image;
    }
}
