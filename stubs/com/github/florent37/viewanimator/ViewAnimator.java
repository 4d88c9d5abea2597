// Stand-in for florent37 ViewAnimator: chains property animations on views and plays them together.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

public class ViewAnimator {

    final List<AnimationBuilder> builders = new ArrayList<>();
    /**
     * This stub defaults to 300 ms, where ViewAnimator's own default is 3000 ms.
     */
    long duration = 300;
    android.view.animation.Interpolator interpolator;

    public static AnimationBuilder animate(View... views) {
        return new ViewAnimator().addAnimationBuilder(views);
    }

    AnimationBuilder addAnimationBuilder(View... views) {
        AnimationBuilder b = new AnimationBuilder(this, views);
        builders.add(b);
        return b;
    }

    public ViewAnimator duration(long d) {
        duration = d;
        return this;
    }

    public ViewAnimator decelerate() {
        interpolator = new DecelerateInterpolator();
        return this;
    }

    public ViewAnimator start() {
        AnimatorSet set = new AnimatorSet();
        List<Animator> all = new ArrayList<>();
        for (final AnimationBuilder b : builders) {
            AnimatorSet one = new AnimatorSet();
            one.playTogether(b.animators);
            one.setDuration(b.duration > 0 ? b.duration : duration);
            if (b.interpolator != null) one.setInterpolator(b.interpolator);
            else if (interpolator != null) one.setInterpolator(interpolator);
            // Here each builder's onStop fires when its own set ends; in the library onStop
            // belongs to the whole animation.
            if (b.stop != null) one.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    b.stop.onStop();
                }
            });
            all.add(one);
        }
        set.playTogether(all);
        set.start();
        return this;
    }
}
