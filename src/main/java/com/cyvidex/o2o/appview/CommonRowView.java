/*
 * A row inflated from its own layout, with left and right text views and a bottom divider. The
 * left text may come from an XML attribute, and chainable setters change text, size and colour.
 */
package com.cyvidex.o2o.appview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.cyvidex.o2o.R;
import com.raltedex.library.view.SDAppView;

/**
 * Settings-style row: left text, right text and a bottom divider.
 */
public class CommonRowView extends SDAppView {

    private TextView tv_left;
    private TextView tv_right;
    private View iv_bottom_divider;

    public CommonRowView(Context context) {
        this(context, null);
    }

    /**
     * init has to run before the attributes are read, since the left text view only exists after
     * the layout is inflated; the one-argument constructor arrives here with null attributes.
     */
    public CommonRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonRowView);
        tv_left.setText(a.getString(R.styleable.CommonRowView_crv_left_text));
        // The typed array is returned once its single attribute has been read and must not be used
        // after this.
        a.recycle();
    }

    @Override
    protected void init() {
        setContentView(R.layout.view_common_row);
        tv_left = find(R.id.tv_left);
        tv_right = find(R.id.tv_right);
        iv_bottom_divider = find(R.id.iv_bottom_divider);
    }

    public CommonRowView setTv_left(String text) {
        tv_left.setText(text);
        return this;
    }

    public CommonRowView setTv_right(String text) {
        tv_right.setText(text);
        return this;
    }

    /**
     * The size is in scaled pixels, so it follows the user's font-size setting.
     */
    public CommonRowView setTv_leftTxtSize(int sp) {
        tv_left.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return this;
    }

    public CommonRowView setTv_rightTxtSize(int sp) {
        tv_right.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return this;
    }

    /**
     * Takes a colour resource id, not a colour value, and resolves it through the view's
     * resources.
     */
    public CommonRowView setTv_leftTxtColor(int colorRes) {
        tv_left.setTextColor(getResources().getColor(colorRes));
        return this;
    }

    public CommonRowView setTv_rightTxtColor(int colorRes) {
        tv_right.setTextColor(getResources().getColor(colorRes));
        return this;
    }

    public CommonRowView setIv_bottom_dividerColorRes(int colorRes) {
        iv_bottom_divider.setBackgroundColor(getResources().getColor(colorRes));
        return this;
    }
}
