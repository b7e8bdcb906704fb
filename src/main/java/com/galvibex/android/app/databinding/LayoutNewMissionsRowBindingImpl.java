/*
 * Binds a missions row that holds a deadline frame and a timer text, both supplied by the caller
 * to the parent binding. setVariable answers for ids 4 and 7 and stores only the view given for 7.
 * The dirty flag set by invalidateAll is cleared by executeBindings without touching any view.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;

public class LayoutNewMissionsRowBindingImpl extends LayoutNewMissionsRowBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the timer gets a slot; the deadline frame is passed in directly.
        sViewsWithIds.put(R.id.timer, 1);
    }

    public LayoutNewMissionsRowBindingImpl(DataBindingComponent bindingComponent, View root, FrameLayout deadline, TextView timer) {
        super(bindingComponent, root, deadline, timer);
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // A non-Boolean value at id 4 fails the cast with ClassCastException.
        if (4 == variableId) {
            Boolean isShowingTimer = (Boolean) variable;
        }
        else if (7 == variableId) {
            boundView = (View) variable;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Since 4 is non-zero, hasPendingBindings stays true from here until the next
                // executeBindings.
                mDirtyFlags = 4;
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
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public long mDirtyFlags;
}
