/*
 * Binds the push-notification dialog's two views, a FrameLayout notify button and a TextView skip
 * button, which are handed straight to the constructor. A single dirty bit is the only state:
 * invalidateAll sets it and asks for a rebind, hasPendingBindings reports it, and executeBindings
 * clears it without touching any view, because the binding has no variables or observed fields.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;

public class FragmentDialogPushNotificationBindingImpl extends FragmentDialogPushNotificationBinding  {

    /**
     * Maps view ids to binding slots: notifyMeBtn to 1 and skipBtn to 2, with slot 0 absent from
     * the table.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.notifyMeBtn, 1);
        sViewsWithIds.put(R.id.skipBtn, 2);
    }

    public FragmentDialogPushNotificationBindingImpl(DataBindingComponent bindingComponent, View root, FrameLayout notifyMeBtn, TextView skipBtn) {
        super(bindingComponent, root, notifyMeBtn, skipBtn);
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
            // The read holds the same lock as the writes, so right after invalidateAll it sees 1
            // and returns true, and after executeBindings it sees 0 and returns false.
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
    // dirty flag
    public long mDirtyFlags;
}
