/*
 * Runs one of three delayed steps of the level-up screen, picked by variant: 0 closes it, 1 plays
 * the lottie animation, and any other value plays the level-up sound.
 */
package com.galvibex.android.app.ui.fragment;

import androidx.fragment.app.Fragment;

import com.galvibex.android.app.R;
import com.galvibex.android.app.util.AppUtils;

public final class LevelUpRunnable implements Runnable {
    public final int variant;
    public final LevelUpFragment fragment;

    public LevelUpRunnable(LevelUpFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.variant) {
            case 0:
                this.fragment.closeLevelUp();
                return;
            case 1: {
                LevelUpFragment levelUpFragment = this.fragment;
                // Both later steps check isAdded, so a run after the fragment has left its
                // activity does nothing.
                if (levelUpFragment.isAdded()) {
                    levelUpFragment.getBinding().lottieView.playAnimation();
                }
                return;
            }
            default: {
                Fragment levelUpFragment = this.fragment;
                if (levelUpFragment.isAdded()) {
                    AppUtils.playSound(R.raw.sound_level_up);
                }
                return;
            }
        }
    }
}
