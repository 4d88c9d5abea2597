/*
 * Helpers for the ordering screens: a blurred Fresco header image, the empty-cart confirm dialog,
 * a double-tap guard and add-to-cart animations. Both add-to-cart animations go through fly. It
 * lays a temporary view over the CoordinatorLayout, moves it along a quadratic curve, removes it
 * and runs an optional end action; addCart uses that action to bounce the cart icon. Locations are
 * read on screen and turned into root coordinates, so root, source and cart must be laid out
 * before a call.
 */
package com.cyvidex.o2o.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.support.design.widget.CoordinatorLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.raltedex.library.utils.SDViewUtil;

/**
 * Shared view helpers of the ordering screens.
 */
public class ViewUtils {

    private static final long FAST_CLICK_MS = 500;
    private static final long FLY_MS = 500;
    /**
     * Uptime of the last accepted click, with 0 meaning none yet; being static, one window is
     * shared by every caller.
     */
    private static long lastClickTime;

    /**
     * Shows the image at url blurred (a header background).
     */
    public static void getBlurFresco(Context context, SimpleDraweeView view, String url) {
        if (view == null || TextUtils.isEmpty(url)) {
            return;
        }
        // The blur runs as a postprocessor on the decoded image: 3 iterations of a box blur with
        // radius 15.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setPostprocessor(new IterativeBoxBlurPostProcessor(3, 15))
                .build();
        // Passing the old controller lets Fresco reuse it where it can instead of replacing it on
        // every call.
        view.setController(Fresco.newDraweeControllerBuilder()
                .setOldController(view.getController())
                .setImageRequest(request)
                .build());
    }

    /**
     * Asks whether to empty the cart; onConfirm runs on "确定".
     */
    public static void showClearCar(Context context, DialogInterface.OnClickListener onConfirm) {
        new AlertDialog.Builder(context)
                .setMessage("确定清空购物车吗？")
                .setPositiveButton("确定", onConfirm)
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * True when called again within FAST_CLICK_MS of the last accepted call.
     */
    public static boolean isFastClick() {
        long now = SystemClock.uptimeMillis();
        // A call within 500 ms of the last accepted one is rejected and does not move the window.
        // If 1000 was accepted, a call at 1300 returns true; one at 1600 returns false and becomes
        // the new start.
        if (lastClickTime != 0 && now - lastClickTime < FAST_CLICK_MS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * A dot flies from the view to the cart icon, which then bounces.
     */
    public static void addCart(Context context, View from, CoordinatorLayout root, final ImageView cartIcon) {
        if (from == null || root == null || cartIcon == null) {
            return;
        }
        int[] target = new int[2];
        cartIcon.getLocationOnScreen(target);
        // The target is the cart icon's centre in screen coordinates, the form fly expects.
        target[0] += cartIcon.getWidth() / 2;
        target[1] += cartIcon.getHeight() / 2;
        View dot = new View(context);
        dot.setBackground(circle());
        fly(root, dot, from, target, new Runnable() {
            @Override
            public void run() {
                // After the dot lands and is removed, the icon scales to 1.2 over 100 ms and back
                // to 1 over another 100 ms.
                cartIcon.animate().scaleX(1.2f).scaleY(1.2f).setDuration(100).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        cartIcon.animate().scaleX(1f).scaleY(1f).setDuration(100);
                    }
                });
            }
        });
    }

    /**
     * Same as above; the host activity is the animation's context.
     */
    public static void addCart(Context context, View from, CoordinatorLayout root, ImageView cartIcon, Activity host) {
        // A null host falls back to context.
        addCart(host != null ? host : context, from, root, cartIcon);
    }

    /**
     * A "1" badge flies from the view to the cart at carLoc (its location on screen).
     */
    public static void addTvAnim(View from, int[] carLoc, Context context, CoordinatorLayout root) {
        if (from == null || carLoc == null || root == null) {
            return;
        }
        TextView tv = new TextView(context);
        tv.setText("1");
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(10);
        tv.setGravity(Gravity.CENTER);
        tv.setBackground(circle());
        // No end action here; fly centres the badge on carLoc, so carLoc is where the badge's
        // centre lands.
        fly(root, tv, from, carLoc, null);
    }

    private static GradientDrawable circle() {
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.OVAL);
        d.setColor(Color.RED);
        return d;
    }

    /**
     * Adds view to root at the centre of from, moves it on a curve to target (screen
     * coordinates), then removes it and runs end.
     */
    private static void fly(final CoordinatorLayout root, final View view, View from, int[] target, final Runnable end) {
        // Fixed 18 dp square for the flying view; the points below are shifted by half of it so
        // the view's centre, not its corner, sits on each point.
        final int size = SDViewUtil.dp2px(18);
        int[] rootLoc = new int[2];
        int[] fromLoc = new int[2];
        root.getLocationOnScreen(rootLoc);
        from.getLocationOnScreen(fromLoc);
        // Screen positions are made relative to root because setX/setY place the view inside its
        // parent. A from at (300,900) with width 100 and height 40, root at (0,200) and size 54 px
        // gives a start of (323, 693).
        final float startX = fromLoc[0] - rootLoc[0] + from.getWidth() / 2f - size / 2f;
        final float startY = fromLoc[1] - rootLoc[1] + from.getHeight() / 2f - size / 2f;
        final float endX = target[0] - rootLoc[0] - size / 2f;
        final float endY = target[1] - rootLoc[1] - size / 2f;
        // The control point lifts the path above both ends.
        final float ctrlX = (startX + endX) / 2f;
        // A quadratic curve reaches at most halfway to its control point, so with both ends level
        // the peak sits about 40 dp above them.
        final float ctrlY = Math.min(startY, endY) - SDViewUtil.dp2px(80);

        root.addView(view, new CoordinatorLayout.LayoutParams(size, size));
        view.setX(startX);
        view.setY(startY);

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(FLY_MS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float t = (float) animation.getAnimatedValue();
                float u = 1 - t;
                // Quadratic Bézier u²·start + 2ut·ctrl + t²·end with u = 1 - t: t=0 is the start,
                // t=1 the end, and the control point only bends the path.
                view.setX(u * u * startX + 2 * u * t * ctrlX + t * t * endX);
                view.setY(u * u * startY + 2 * u * t * ctrlY + t * t * endY);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removal comes before end, so the bounce starts once the flying view is gone; a
                // cancelled animator also reaches onAnimationEnd, so the view is removed then too.
                root.removeView(view);
                if (end != null) {
                    end.run();
                }
            }
        });
        animator.start();
    }
}
