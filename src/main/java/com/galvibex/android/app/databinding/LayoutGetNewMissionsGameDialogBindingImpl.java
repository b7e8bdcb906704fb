/*
 * Wraps the all-missions-done dialog layout in a binding. The public constructor maps the inflated
 * tree into an eight-slot array, and the private one casts seven of those slots into the parent's
 * typed fields, tags the root and raises the dirty flag. No variables or observable fields exist,
 * so mDirtyFlags is the only state. invalidateAll sets it and schedules a rebind,
 * hasPendingBindings reads it, and executeBindings clears it without touching any view.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.UserBalanceActionBar;

/**
 * Binding for the all-missions-done dialog; its views are only referenced, none is bound.
 */
public class LayoutGetNewMissionsGameDialogBindingImpl extends LayoutGetNewMissionsGameDialogBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is kept for the
     * root, so the ids use slots 1 to 7.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.balanceActionBar, 1);
        sViewsWithIds.put(R.id.closeImageView, 2);
        sViewsWithIds.put(R.id.nicknameView, 3);
        sViewsWithIds.put(R.id.missionProgressBar, 4);
        sViewsWithIds.put(R.id.progressTextView, 5);
        sViewsWithIds.put(R.id.rewardCardView, 6);
        sViewsWithIds.put(R.id.rewardTextView, 7);
    }

    /**
     * A non-zero value means a rebind is pending. The field starts with all bits set, and the
     * constructor's invalidateAll then narrows it to 1.
     */
    public long mDirtyFlags = -1;

    public LayoutGetNewMissionsGameDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        // The size 8 is the seven mapped ids plus the root slot, and null means there are no
        // included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private LayoutGetNewMissionsGameDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are chosen by the numbers in sViewsWithIds, not by parameter order. For example,
        // the nickname text view is slot 3 but is passed after the progress bar in slot 4.
        super(bindingComponent, root, (UserBalanceActionBar) bindings[1], (ImageView) bindings[2],
                (ProgressBar) bindings[4], (TextView) bindings[3], (TextView) bindings[5], (View) bindings[6],
                (TextView) bindings[7]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout declares no variables, so every id is reported as not set.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        // Every access to mDirtyFlags holds this object's monitor, so the three flag methods never
        // interleave their reads and writes.
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound here, so running the bindings only marks them as done.
            mDirtyFlags = 0;
        }
    }
}
