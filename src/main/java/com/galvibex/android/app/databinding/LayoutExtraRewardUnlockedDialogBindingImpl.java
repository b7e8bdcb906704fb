/*
 * Concrete binding for the extra-reward-unlocked dialog. The public constructor maps the root into
 * 10 slots using sViewsWithIds. The private constructor casts the slots to the parent's ten views,
 * tags the root and marks the binding dirty. After that, invalidateAll sets the flag to 1 and asks
 * for a rebind, and executeBindings resets it to 0 without writing to any view. setVariable stores
 * nothing, and onFieldChange never asks for a rebind.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.galvibex.android.app.R;
import com.galvibex.android.app.view.BezelImageView;
import com.galvibex.android.app.view.RewardBoxView;
import com.galvibex.android.app.view.RewardedVideoButtonsView;
import com.galvibex.android.app.view.UserBalanceActionBar;

import nl.dionsegijn.konfetti.KonfettiView;

public class LayoutExtraRewardUnlockedDialogBindingImpl extends LayoutExtraRewardUnlockedDialogBinding {

    /**
     * Resource id to slot, 1 to 9. For example, rewardedVideoButtonsView goes to slot 5, which the
     * private constructor casts to RewardedVideoButtonsView. Slot 0 is the root frame and is not
     * listed.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Set to 1 by the constructor's invalidateAll, so a first pass is pending right after
     * construction.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image1, 1);
        sViewsWithIds.put(R.id.image2, 2);
        sViewsWithIds.put(R.id.image3, 3);
        sViewsWithIds.put(R.id.rewardBox, 4);
        sViewsWithIds.put(R.id.rewardedVideoButtonsView, 5);
        sViewsWithIds.put(R.id.drawCompose, 6);
        sViewsWithIds.put(R.id.viewUserBalance, 7);
        sViewsWithIds.put(R.id.lottieView, 8);
        sViewsWithIds.put(R.id.viewKonfetti, 9);
    }

    public LayoutExtraRewardUnlockedDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        // Ten slots, 0 to 9. The size must exceed the largest slot in sViewsWithIds, which is 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private LayoutExtraRewardUnlockedDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are by slot, not by argument order: slot 0 is rootFrame, 6 is drawCompose, 1 to 3
        // are the images, 8 is Lottie, 4 is the reward box, 5 is the video buttons, 9 is Konfetti
        // and 7 is the balance bar.
        this(bindingComponent, root, (FrameLayout) bindings[0], (ComposeView) bindings[6], (BezelImageView) bindings[1],
                (BezelImageView) bindings[2], (BezelImageView) bindings[3], (LottieAnimationView) bindings[8],
                (RewardBoxView) bindings[4], (RewardedVideoButtonsView) bindings[5], (KonfettiView) bindings[9],
                (UserBalanceActionBar) bindings[7]);
        // Tags the root with this binding before marking it dirty.
        setRootTag(root);
        invalidateAll();
    }

    public LayoutExtraRewardUnlockedDialogBindingImpl(DataBindingComponent bindingComponent, View root,
            FrameLayout rootFrame, ComposeView drawCompose, BezelImageView image1, BezelImageView image2,
            BezelImageView image3, LottieAnimationView lottieView, RewardBoxView rewardBox,
            RewardedVideoButtonsView rewardedVideoButtons, KonfettiView viewKonfetti,
            UserBalanceActionBar viewUserBalance) {
        // Forwards all ten views in the parent's parameter order.
        super(bindingComponent, root, rootFrame, drawCompose, image1, image2, image3, lottieView, rewardBox,
                rewardedVideoButtons, viewKonfetti, viewUserBalance);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings true.
                mDirtyFlags = 1;
        }
        // Asks the base class to schedule executeBindings after the lock is released.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field change results in a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Resetting to 0 ends the pending state until invalidateAll is called again.
            mDirtyFlags = 0;
        }
    }
}
