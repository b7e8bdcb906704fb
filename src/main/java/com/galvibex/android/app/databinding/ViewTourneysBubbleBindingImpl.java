/*
 * Binds the tourneys bubble layout, which has no variables and observes nothing. Its one dirty
 * flag is set by invalidateAll, tested by hasPendingBindings and cleared by executeBindings. The
 * constructor forwards a single FrameLayout, while the id table lists two ids.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;

public class ViewTourneysBubbleBindingImpl extends ViewTourneysBubbleBinding  {

    @Nullable
    public static final SparseIntArray ids = new SparseIntArray();
    static {
        // Two ids map to indices 1 and 2; index 0 is not used.
        ids.put(R.id.tourneysBubbleImage, 1);
        ids.put(R.id.tourneysBubbleLock, 2);
    }

    /**
     * Only 0 and 1 are stored, always inside a synchronized block.
     */
    public long dirtyFlags;

    public ViewTourneysBubbleBindingImpl(DataBindingComponent bindingComponent, View root, FrameLayout bubbleContainer) {
        super(bindingComponent, root, bubbleContainer);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change because no fields are observed.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id while discarding the value.
        return true;
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        // The flag is already 1 when the rebind is requested.
        requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Resetting the flag completes the pass; no view is updated.
            dirtyFlags = 0L;
        }
    }

}
