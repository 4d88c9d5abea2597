// Stand-in for florent37 ViewAnimator's AnimationBuilder: the property animations of some views.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

public class AnimationBuilder {

    private final ViewAnimator viewAnimator;
    private final View[] views;
    final List<Animator> animators = new ArrayList<>();
    long duration;
    Interpolator interpolator;
    AnimationListener.Stop stop;

    AnimationBuilder(ViewAnimator viewAnimator, View... views) {
        this.viewAnimator = viewAnimator;
        this.views = views;
    }

    private AnimationBuilder property(String name, float... values) {
        for (View v : views) animators.add(ObjectAnimator.ofFloat(v, name, values));
        return this;
    }

    public AnimationBuilder translationX(float... x) {
        return property("translationX", x);
    }

    public AnimationBuilder translationY(float... y) {
        return property("translationY", y);
    }

    public AnimationBuilder rotation(float... r) {
        return property("rotation", r);
    }

    public AnimationBuilder alpha(float... a) {
        float[] c = new float[a.length];
        // Values are clamped into 0..1 here; the library's alpha hands them to the animator
        // unchanged.
        for (int i = 0; i < a.length; i++) c[i] = Math.max(0f, Math.min(1f, a[i]));
        return property("alpha", c);
    }

    public AnimationBuilder duration(long d) {
        duration = d;
        return this;
    }

    public AnimationBuilder interpolator(Interpolator i) {
        interpolator = i;
        return this;
    }

    public ViewAnimator decelerate() {
        return viewAnimator.decelerate();
    }

    public AnimationBuilder onStop(AnimationListener.Stop s) {
        stop = s;
        return this;
    }

    public AnimationBuilder andAnimate(View... v) {
        return viewAnimator.addAnimationBuilder(v);
    }

    public ViewAnimator start() {
        return viewAnimator.start();
    }
}
