/*
 * Builds in code a horizontal, centred row of a left icon, a vertical pair of texts at 17 sp and
 * 14 sp, and a right icon, with 10 dp padding on each side. Each setter fills one part, makes it
 * visible and returns this so calls can be chained; no method hides a part again once shown.
 */
package com.raltedex.library.title;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvidex.o2o.R;

/**
 * One item of the title bar: a left icon, a top and a bottom text, a right icon. Each part
 * stays hidden until it is set.
 */
public class SDTitleItem extends LinearLayout {

    private ImageView mIvLeft;
    private TextView mTvTop;
    private TextView mTvBot;
    private ImageView mIvRight;

    public SDTitleItem(Context context) {
        this(context, null);
    }

    public SDTitleItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Rounds to the nearest pixel: 10 dp at density 1.5 gives 10 * 1.5 + 0.5 = 15.5, cast to
        // 15.
        int pad = dp(10);
        setPadding(pad, 0, pad, 0);

        mIvLeft = new ImageView(getContext());
        mIvLeft.setVisibility(GONE);
        addView(mIvLeft, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // The two texts share a nested vertical layout so they stack between the icons; GONE texts
        // take no room, so a lone top text stays centred.
        LinearLayout llText = new LinearLayout(getContext());
        llText.setOrientation(VERTICAL);
        llText.setGravity(Gravity.CENTER);
        mTvTop = newText(17);
        mTvBot = newText(14);
        llText.addView(mTvTop);
        llText.addView(mTvBot);
        addView(llText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mIvRight = new ImageView(getContext());
        mIvRight.setVisibility(GONE);
        addView(mIvRight, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private TextView newText(int sp) {
        TextView tv = new TextView(getContext());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        // Both texts start in the library's title colour; setTextBotColor overrides only the
        // bottom one.
        tv.setTextColor(getResources().getColor(R.color.lib2_title_text));
        tv.setSingleLine(true);
        tv.setVisibility(GONE);
        return tv;
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public SDTitleItem setImageLeft(int resId) {
        mIvLeft.setImageResource(resId);
        mIvLeft.setVisibility(VISIBLE);
        return this;
    }

    public SDTitleItem setImageRight(int resId) {
        mIvRight.setImageResource(resId);
        mIvRight.setVisibility(VISIBLE);
        return this;
    }

    public SDTitleItem setTextTop(String text) {
        mTvTop.setText(text);
        mTvTop.setVisibility(VISIBLE);
        return this;
    }

    public SDTitleItem setTextBot(String text) {
        mTvBot.setText(text);
        mTvBot.setVisibility(VISIBLE);
        return this;
    }

    /**
     * Takes a colour resource id, not a colour value, and leaves visibility alone.
     */
    public SDTitleItem setTextBotColor(int colorResId) {
        mTvBot.setTextColor(getResources().getColor(colorResId));
        return this;
    }
}
