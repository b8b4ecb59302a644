/*
 * Gives a button one background that reacts to view state. It wraps a single drawable in a
 * one-layer LayerDrawable, and on each state change it darkens the picture while enabled and
 * pressed, fades it while disabled, and restores it otherwise.
 */
package com.example.hehe.mymapdemo.widget;

import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

/**
 * Wraps a button background so one picture serves every state: darker while pressed, faded
 * while disabled.
 */
public class AutoBgButtonBackgroundDrawable extends LayerDrawable {
    private static final ColorFilter PRESSED_FILTER = new LightingColorFilter(Color.LTGRAY, 1);
    private static final int DISABLED_ALPHA = 100;
    private static final int FULL_ALPHA = 255;

    public AutoBgButtonBackgroundDrawable(Drawable d) {
        // a removed background (null) becomes an empty layer
        super(new Drawable[]{d != null ? d : new ColorDrawable(Color.TRANSPARENT)});
    }

    @Override
    protected boolean onStateChange(int[] states) {
        boolean enabled = false;
        boolean pressed = false;
        for (int state : states) {
            if (state == android.R.attr.state_enabled) {
                enabled = true;
            } else if (state == android.R.attr.state_pressed) {
                pressed = true;
            }
        }
        // Detaches this drawable's state from others loaded from the same resource, so the filter
        // and alpha set below change only this background.
        mutate();
        if (enabled && pressed) {
            // The lighting filter multiplies each colour channel by light grey, which darkens the
            // picture.
            setColorFilter(PRESSED_FILTER);
        } else if (!enabled) {
            setColorFilter(null);
            // 100 of 255 is about 39% opacity.
            setAlpha(DISABLED_ALPHA);
        } else {
            setColorFilter(null);
            setAlpha(FULL_ALPHA);
        }
        invalidateSelf();
        return super.onStateChange(states);
    }

    @Override
    public boolean isStateful() {
        // Without true, the view would not pass its state changes to onStateChange.
        return true;
    }
}
