/*
 * Concrete binding that finds its views in an inflated tree, hands them to the abstract parent and
 * then tracks only whether a rebind is pending. The public two-argument constructor maps the tree
 * into a 13-slot array. The private constructor casts chosen slots into the parent's fields, tags
 * the root and marks everything dirty. Because there are no expressions, executeBindings only
 * clears the dirty flag.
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
import com.galvibex.android.app.view.DialogTitleView;
import com.galvibex.android.app.view.button.ButtonView;

public class FragmentDialogLockedTournamentBindingImpl extends FragmentDialogLockedTournamentBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Twelve ids fill slots 1 to 12; slot 0 is not in this map.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.glow1, 1);
        sViewsWithIds.put(R.id.glow2, 2);
        sViewsWithIds.put(R.id.yourLevel, 3);
        sViewsWithIds.put(R.id.xps, 4);
        sViewsWithIds.put(R.id.progress, 5);
        sViewsWithIds.put(R.id.actualLevel, 6);
        sViewsWithIds.put(R.id.nextLevel, 7);
        sViewsWithIds.put(R.id.closeBtn2, 8);
        sViewsWithIds.put(R.id.dialogTitle, 9);
        sViewsWithIds.put(R.id.closeBtn, 10);
        sViewsWithIds.put(R.id.userBalanceView, 11);
        sViewsWithIds.put(R.id.lottieView, 12);
    }

    public long mDirtyFlags;

    public FragmentDialogLockedTournamentBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // The array has 13 slots, indexes 0 to 12, matching the highest slot in the map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private FragmentDialogLockedTournamentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only eight of the slots are read. For example, slot 6, the view with id actualLevel,
        // becomes titleText, and slot 10, the closeBtn view, becomes actionButton. The glow,
        // balance and lottie slots are not kept.
        this(bindingComponent, root, (TextView) bindings[6],
                (ImageView) bindings[8],
                (ButtonView) bindings[10],
                (DialogTitleView) bindings[9],
                (TextView) bindings[7],
                (ProgressBar) bindings[5],
                (TextView) bindings[4],
                (TextView) bindings[3]);
        // Stores this binding on the root so the library can find it from the view later.
        setRootTag(root);
        // Runs after the fields are set so the first scheduled rebind sees a complete binding.
        invalidateAll();
    }

    public FragmentDialogLockedTournamentBindingImpl(DataBindingComponent bindingComponent, View root, TextView actualLevel,
            ImageView closeBtn2, ButtonView actionButton, DialogTitleView dialogTitle, TextView nextLevel,
            ProgressBar progress, TextView xps, TextView yourLevel) {
        super(bindingComponent, root, actualLevel, closeBtn2, actionButton, dialogTitle, nextLevel, progress, xps,
                yourLevel);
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
}
