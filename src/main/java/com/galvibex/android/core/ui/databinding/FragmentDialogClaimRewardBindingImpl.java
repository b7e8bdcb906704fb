/*
 * Binds the inflated claim-reward dialog layout to typed view fields, with no data expressions.
 * The public constructor has mapBindings fill a 21-slot array using the id-to-slot table. The
 * private constructor then casts each slot into the superclass fields, tags the root and calls
 * invalidateAll. There are no variables or observed fields, so executeBindings only clears the
 * dirty flag, and hasPendingBindings turns false after the first pass.
 */
package com.galvibex.android.core.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvibex.android.core.ui.R;

public class FragmentDialogClaimRewardBindingImpl extends FragmentDialogClaimRewardBinding {

    /**
     * Maps each view id in the layout to its slot in the bindings array. Slot 0 holds the
     * FrameLayout kept in mboundView0, so the ids use slots 1 through 20.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.backgroundView, 1);
        sViewsWithIds.put(R.id.composeView, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.questSetCompletionIcon, 4);
        sViewsWithIds.put(R.id.cashConfettiView, 5);
        sViewsWithIds.put(R.id.confettiView, 6);
        sViewsWithIds.put(R.id.rewardsScrollView, 7);
        sViewsWithIds.put(R.id.rewardsLayout, 8);
        sViewsWithIds.put(R.id.assetPackImage, 9);
        sViewsWithIds.put(R.id.inGameRewardLayout, 10);
        sViewsWithIds.put(R.id.inGameRewardAmount, 11);
        sViewsWithIds.put(R.id.continueBtn, 12);
        sViewsWithIds.put(R.id.doubleRewardLayout, 13);
        sViewsWithIds.put(R.id.doubleXImage, 14);
        sViewsWithIds.put(R.id.doubleRewardBtn, 15);
        sViewsWithIds.put(R.id.gemsForDoubleBtn, 16);
        sViewsWithIds.put(R.id.justClaim, 17);
        sViewsWithIds.put(R.id.justClaimBtn, 18);
        sViewsWithIds.put(R.id.skipBtn, 19);
        sViewsWithIds.put(R.id.claimAssetPackBtn, 20);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public FragmentDialogClaimRewardBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // 21 is one more than the highest slot in sViewsWithIds, so slots 0 to 20 all fit. Raising
        // a slot number there means raising this count too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
    }
    private FragmentDialogClaimRewardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes views in its own parameter order, not slot order, so each cast must
        // match the type the layout gives that id. For example, slot 9 (assetPackImage) is passed
        // first as an ImageView.
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (com.airbnb.lottie.LottieAnimationView) bindings[5]
            , (androidx.compose.ui.platform.ComposeView) bindings[20]
            , (androidx.compose.ui.platform.ComposeView) bindings[2]
            , (androidx.compose.ui.platform.ComposeView) bindings[12]
            , (androidx.compose.ui.platform.ComposeView) bindings[15]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.compose.ui.platform.ComposeView) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[17]
            , (androidx.compose.ui.platform.ComposeView) bindings[18]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.HorizontalScrollView) bindings[7]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag left on this view from layout mapping.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so it can be looked up from the view later.
        setRootTag(root);
        // Marks the binding dirty and schedules a first rebind.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // Bit 0x1 is the only flag this binding sets. While it stays set, hasPendingBindings
        // reports true, until executeBindings clears it.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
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

    /**
     * Stores nothing and returns true for every variable id.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observable fields are tracked, so no change is ever handled here.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * There are no expressions to apply. The method only resets the flags under the instance lock,
     * which makes hasPendingBindings report false.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
