/*
 * Concrete binding for the download-failed dialog. The public constructor scans the root for the
 * ids in sViewsWithIds into four slots. The private constructor casts slots 1 to 3 to the parent's
 * fields, keeps slot 0 as the root frame, and then marks the binding dirty. No values are written
 * to the views; executeBindings only resets the flag.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.BezelImageView;

public class LayoutDownloadingGameFailedDialogBindingImpl extends LayoutDownloadingGameFailedDialogBinding {

    /**
     * Resource id to slot: title to 1, try-again to 2, mission image to 3. The private constructor
     * casts in this same mapping.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1 with all bits set, then the constructor's invalidateAll replaces it with 1.
     * Both values are nonzero and so count as pending.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final FrameLayout mboundView0;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.tryAgainBtn, 2);
        sViewsWithIds.put(R.id.missionImage, 3);
    }

    /**
     * Takes the root view before the component, unlike the private constructor. The array size of
     * 4 covers slots 0 to 3.
     */
    public LayoutDownloadingGameFailedDialogBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    // Receives the views found in the layout, indexed as in sViewsWithIds; index 0 is the root
    private LayoutDownloadingGameFailedDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (BezelImageView) bindings[3]
            , (TextView) bindings[1]
            , (FrameLayout) bindings[2]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root frame's tag after mapping, then tags the root with this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that the first scheduled pass runs.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        // Schedules executeBindings; this is called outside the lock.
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
            // Resetting to 0 makes hasPendingBindings false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
