package com.cyvidex.o2o.view;

import android.content.Context;
import android.util.AttributeSet;

/** The cart line's +/- control on its own screen; same as AddWidget. */
public class DishGalleryAddWidget extends AddWidget {

    public DishGalleryAddWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
