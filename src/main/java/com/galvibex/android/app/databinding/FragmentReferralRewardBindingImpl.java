/*
 * Binds the referral-reward screen. A static table assigns each view id a slot, mapBindings fills
 * an array from the inflated root, and the private constructor casts each slot into the base
 * class's view fields. The public root constructor then tags the root and invalidates, queueing
 * one rebind. With no variables or expressions, executeBindings only clears the dirty flag that
 * invalidateAll set.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.galvibex.android.app.R;
import com.galvibex.android.app.view.BezelImageView;
import com.galvibex.android.app.view.UserBalanceActionBar;

import nl.dionsegijn.konfetti.KonfettiView;

public class FragmentReferralRewardBindingImpl extends FragmentReferralRewardBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Nine ids fill slots 1 to 9; the array of 10 leaves slot 0 outside this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatar, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.description, 3);
        sViewsWithIds.put(R.id.reward, 4);
        sViewsWithIds.put(R.id.ticketReferralRewardImage, 5);
        sViewsWithIds.put(R.id.claimBtn, 6);
        sViewsWithIds.put(R.id.viewUserBalances, 7);
        sViewsWithIds.put(R.id.lottieViewBattleSuccessTickets, 8);
        sViewsWithIds.put(R.id.viewKonfetti, 9);
    }

    /**
     * Takes the root first and the component second, the reverse of the other constructors, then
     * reorders them for the delegate call.
     */
    public FragmentReferralRewardBindingImpl(View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private FragmentReferralRewardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must agree with the slot table; for example bindings[6] is claimBtn, cast to
        // TextView, and bindings[9] is the KonfettiView.
        this(bindingComponent, root, (BezelImageView) bindings[1], (TextView) bindings[6], (TextView) bindings[3],
                (LottieAnimationView) bindings[8], (TextView) bindings[4], (ImageView) bindings[5],
                (TextView) bindings[2], (KonfettiView) bindings[9], (UserBalanceActionBar) bindings[7]);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Stores the views directly, without tagging the root or setting dirty flags.
     */
    public FragmentReferralRewardBindingImpl(DataBindingComponent bindingComponent, View root, BezelImageView avatar,
            TextView claimBtn, TextView description, LottieAnimationView lottieViewBattleSuccessTickets,
            TextView reward, ImageView ticketReferralRewardImage, TextView title, KonfettiView viewKonfetti,
            UserBalanceActionBar viewUserBalances) {
        super(bindingComponent, root, avatar, claimBtn, description, lottieViewBattleSuccessTickets, reward,
                ticketReferralRewardImage, title, viewKonfetti, viewUserBalances);
    }

    @Override
    public final void invalidateAll() {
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

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id while storing nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Set to 0x1 by invalidateAll and to 0 by executeBindings; only those two values occur here.
     */
    public long mDirtyFlags;
}
