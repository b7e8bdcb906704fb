/*
 * Binds the claim-reward dialog layout. The public constructor runs mapBindings over 27 slots. The
 * private one casts 26 of them into the base-class view fields and keeps slot 0, the root
 * FrameLayout, for itself. No variables or expressions exist, so invalidateAll, hasPendingBindings
 * and executeBindings only set, test and clear mDirtyFlags under the object lock.
 */
package com.galvibex.android.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvibex.android.app.R;

public class FragmentDialogClaimRewardBindingImpl extends FragmentDialogClaimRewardBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id takes one slot from 1 to 26; slot 0 is kept for the layout root, so these
        // numbers must stay distinct and below the 27 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.backgroundView, 1);
        sViewsWithIds.put(R.id.composeView, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.cashConfettiView, 4);
        sViewsWithIds.put(R.id.confettiView, 5);
        sViewsWithIds.put(R.id.rewardsScrollView, 6);
        sViewsWithIds.put(R.id.rewardsLayout, 7);
        sViewsWithIds.put(R.id.assetPackImage, 8);
        sViewsWithIds.put(R.id.inGameRewardLayout, 9);
        sViewsWithIds.put(R.id.inGameRewardAmount, 10);
        sViewsWithIds.put(R.id.continueBtn, 11);
        sViewsWithIds.put(R.id.skipBtn, 12);
        sViewsWithIds.put(R.id.claimAssetPackBtn, 13);
        sViewsWithIds.put(R.id.inGameRewardGlow, 14);
        sViewsWithIds.put(R.id.doubleRewardLayout, 15);
        sViewsWithIds.put(R.id.doubleItAgainTooltip, 16);
        sViewsWithIds.put(R.id.doubleXImage, 17);
        sViewsWithIds.put(R.id.buttonsLayout, 18);
        sViewsWithIds.put(R.id.doubleRewardBtn, 19);
        sViewsWithIds.put(R.id.skipAdBtn, 20);
        sViewsWithIds.put(R.id.justClaim, 21);
        sViewsWithIds.put(R.id.justClaimBtn, 22);
        sViewsWithIds.put(R.id.skippedBalance, 23);
        sViewsWithIds.put(R.id.gemsBalance, 24);
        sViewsWithIds.put(R.id.gemsTooltip, 25);
        sViewsWithIds.put(R.id.gemsTooltipText, 26);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public FragmentDialogClaimRewardBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // 27 is the 26 table entries plus slot 0; an id missing from the layout leaves its slot
        // null, and that null is passed on as a field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, null, sViewsWithIds));
    }
    private FragmentDialogClaimRewardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: assetPackImage
        // (slot 8) comes first and backgroundView (slot 1) second. Renumbering the table means
        // updating these indices, and each cast must match the real view type or construction
        // throws ClassCastException.
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[18]
            , (com.airbnb.lottie.LottieAnimationView) bindings[4]
            , (com.galvibex.android.app.view.button.ButtonView) bindings[13]
            , (androidx.compose.ui.platform.ComposeView) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[5]
            , (com.galvibex.android.app.view.button.ButtonView) bindings[11]
            , (android.widget.LinearLayout) bindings[16]
            , (com.galvibex.android.app.view.button.ButtonView) bindings[19]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[24]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[14]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (android.widget.TextView) bindings[21]
            , (com.galvibex.android.app.view.button.ButtonView) bindings[22]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.HorizontalScrollView) bindings[6]
            , (com.galvibex.android.app.view.button.ButtonView) bindings[20]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.TextView) bindings[3]
            );
        // Slot 0 is filled because the layout root carries the index-0 tag that mapBindings reads;
        // the cast needs that root to be a FrameLayout.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the layout marker tag the binding compiler put on the root; setRootTag below then
        // stores this binding under its own key.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has already set mDirtyFlags to all ones after super returned; this
        // call replaces it with 0x1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // Locked so the long write cannot tear against the reads in hasPendingBindings and
        // executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Queues the library's rebind pass, which calls executeBindings.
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
        // No layout variables exist; nothing is stored and any id gets true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so nothing triggers a rebind from here.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so the rebind only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
