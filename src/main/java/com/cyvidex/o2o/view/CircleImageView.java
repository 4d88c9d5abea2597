package com.cyvidex.o2o.view;

import android.content.Context;
import android.util.AttributeSet;

/** The app's round avatar view: the image clipped to a circle. */
public class CircleImageView extends com.raltedex.library.view.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
