/* Stand-in for MPAndroidChart (com.github.mikephil.charting), which is only served by jitpack and so can not be
 * had here: only what the app calls, written from its callers. */
package com.github.mikephil.charting.animation;

import android.animation.ValueAnimator;

/** Holds the phase (0..1) the renderer scales bar heights by, and animates it. */
public class ChartAnimator {
    protected float phaseY = 1f;

    public float getPhaseY() {
        return phaseY;
    }

    /**
     * Unlike MPAndroidChart, the update callback comes per call, not at construction.
     */
    public void animateY(int durationMillis, Easing.EasingFunction easing, Runnable onUpdate) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing::getInterpolation);
        animator.addUpdateListener(a -> {
            phaseY = (float) a.getAnimatedValue();
            onUpdate.run();
        });
        animator.start();
    }
}
