/*
 * Builds RotateAnimation objects. The general method passes every pivot setting straight through,
 * and the centre variant fixes the pivot at the view's middle and a steady speed.
 */
package com.example.hehe.mymapdemo.util;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/**
 * Factory for the rotate animations the screens use.
 */
public class AnimationUtils {

    /**
     * Pivot types and values go to RotateAnimation unchanged. No repeat count or fill mode is set,
     * so the animation runs once unless the caller changes it.
     */
    public static RotateAnimation getRotateAnimation(float fromDegrees, float toDegrees, int pivotXType, float pivotXValue,
                                                     int pivotYType, float pivotYValue, long durationMillis,
                                                     Animation.AnimationListener animationListener) {
        RotateAnimation rotateAnimation = new RotateAnimation(fromDegrees, toDegrees, pivotXType, pivotXValue,
                pivotYType, pivotYValue);
        rotateAnimation.setDuration(durationMillis);
        // The listener is attached only when one is given, so callers without callbacks can pass
        // null.
        if (animationListener != null) {
            rotateAnimation.setAnimationListener(animationListener);
        }
        return rotateAnimation;
    }

    /**
     * One full turn (0 to 360 degrees) around the view's centre at a steady speed.
     */
    public static RotateAnimation getRotateAnimationByCenter(long durationMillis) {
        // RELATIVE_TO_SELF with 0.5f puts the pivot at half the view's own size; a 48x48 px view
        // turns about (24, 24).
        RotateAnimation rotateAnimation = getRotateAnimation(0f, 359f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f, durationMillis, null);
        // Replaces the default easing so the angle grows evenly over the whole duration.
        rotateAnimation.setInterpolator(new LinearInterpolator());
        return rotateAnimation;
    }
}
