package com.galvibex.android.app.helper;

import android.view.animation.Interpolator;

/**
 * The bounce of the feed's like and dislike buttons: a damped oscillation that overshoots and
 * settles at 1. amplitude sets how fast the swing dies out, frequency how often it swings.
 */
public class BounceInterpolator implements Interpolator {

    private final double amplitude;
    private final double frequency;

    public BounceInterpolator(double amplitude, double frequency) {
        this.amplitude = amplitude;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        return (float) (-1 * Math.pow(Math.E, -time / amplitude) * Math.cos(frequency * time) + 1);
    }
}
