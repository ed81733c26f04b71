/*
 * On every ValueAnimator frame, scrolls a ScrollTarget to the animated x position and keeps y at
 * zero.
 */
package app.view;

import android.animation.ValueAnimator;

/**
 * Scrolls the target horizontally to each animated value.
 */
class ScrollUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ScrollTarget view;

    ScrollUpdateListener(ScrollTarget view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animated value is cast to Integer, so the animator must produce int values; a
        // float-valued animator would throw ClassCastException here.
        view.scrollTo((Integer) animation.getAnimatedValue(), 0);
    }
}
