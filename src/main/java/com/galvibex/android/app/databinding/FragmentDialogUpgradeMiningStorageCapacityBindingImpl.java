/*
 * Binds the upgrade-mining-storage-capacity dialog. Fourteen ids map to slots 1 to 14, mapBindings
 * fills a 15-slot array, and the private constructor casts eleven of them into the base fields
 * before tagging the root and marking it dirty. One dirty flag is the only state: invalidateAll
 * sets it and requests a rebind, and executeBindings clears it without updating views.
 */
package com.galvibex.android.app.databinding;

import androidx.annotation.NonNull;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.UserBalanceActionBar;
import com.galvibex.android.app.view.button.ButtonView;

public class FragmentDialogUpgradeMiningStorageCapacityBindingImpl extends FragmentDialogUpgradeMiningStorageCapacityBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.itemImage, 1);
        sViewsWithIds.put(R.id.actualMiningCapacity, 2);
        sViewsWithIds.put(R.id.actualMiningCapacityIcon, 3);
        sViewsWithIds.put(R.id.maxMiningCapacity, 4);
        sViewsWithIds.put(R.id.maxMiningCapacityIcon, 5);
        sViewsWithIds.put(R.id.progress, 6);
        sViewsWithIds.put(R.id.inviteFriendsLayout, 7);
        sViewsWithIds.put(R.id.upgradeText, 8);
        sViewsWithIds.put(R.id.upgradeIcon, 9);
        sViewsWithIds.put(R.id.upgradeCurrency, 10);
        sViewsWithIds.put(R.id.upgradeBtn, 11);
        sViewsWithIds.put(R.id.dialogTitle, 12);
        sViewsWithIds.put(R.id.closeBtn, 13);
        sViewsWithIds.put(R.id.userBalanceView, 14);
    }

    public FragmentDialogUpgradeMiningStorageCapacityBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 15 slots span indices 0 to 14, the last being userBalanceView. The root comes before the
        // component here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private FragmentDialogUpgradeMiningStorageCapacityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's alphabetical order. Trace: actualMiningCapacity
        // 2, closeBtn 13 as ImageView, progress 6 as ProgressBar, upgradeBtn 11 as ButtonView,
        // upgradeCurrency 10, upgradeText 8, userBalanceView 14. A view of another type under any
        // of these ids throws ClassCastException here.
        this(bindingComponent, root, (TextView) bindings[2],
                (ImageView) bindings[3],
                (ImageView) bindings[13],
                (TextView) bindings[4],
                (ImageView) bindings[5],
                (ProgressBar) bindings[6],
                (ButtonView) bindings[11],
                (TextView) bindings[10],
                (ImageView) bindings[9],
                (TextView) bindings[8],
                (UserBalanceActionBar) bindings[14]);
        // Tags the root so this binding can be retrieved from that view later.
        setRootTag(root);
        // Comes after the fields and the root tag are in place, so the scheduled pass sees a
        // complete binding.
        invalidateAll();
    }

    /**
     * Takes views directly and passes them to the base. It neither tags the root nor invalidates,
     * unlike the private constructor.
     */
    public FragmentDialogUpgradeMiningStorageCapacityBindingImpl(DataBindingComponent bindingComponent, View root,
            TextView actualMiningCapacity, ImageView actualMiningCapacityIcon, ImageView closeBtn, TextView maxMiningCapacity,
            ImageView maxMiningCapacityIcon, ProgressBar progress, ButtonView upgradeBtn, TextView upgradeCurrency,
            ImageView upgradeIcon, TextView upgradeText, UserBalanceActionBar userBalanceView) {
        super(bindingComponent, root, actualMiningCapacity, actualMiningCapacityIcon, closeBtn, maxMiningCapacity,
                maxMiningCapacityIcon, progress, upgradeBtn, upgradeCurrency, upgradeIcon, upgradeText, userBalanceView);
    }

    @Override
    public final void invalidateAll() {
        // Holding the lock keeps this write ordered with the reads in hasPendingBindings and the
        // reset in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Scheduling happens outside the lock; the pass it leads to calls executeBindings.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Example: after the constructor's invalidateAll the flag is 1 and this returns true,
            // and once executeBindings has run it is 0 and this returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and value, returns true, and keeps nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so there is never a change to report and the result is
        // always false.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Resetting to 0 is all the pass does, since no expression is bound to any view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
