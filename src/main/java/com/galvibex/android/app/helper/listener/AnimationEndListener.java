package com.galvibex.android.app.helper.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * An animator listener for the end of an animation only: the subclass says what happens then; start,
 * cancel and repeat do nothing. (The same listener is imported as helper.animation.AnimationEndListener
 * by some views; those imports point here.)
 */
public abstract class AnimationEndListener extends AnimatorListenerAdapter {

    @Override
    public abstract void onAnimationEnd(Animator animation);
}
