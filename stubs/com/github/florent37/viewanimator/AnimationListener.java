// Stand-in for florent37 ViewAnimator's AnimationListener (only Stop is called).
package com.github.florent37.viewanimator;

public class AnimationListener {
    public interface Stop {
        void onStop();
    }
}
