/*
 * Binds the video-or-tickets button layout, whose root is a FrameLayout holding mainButton.
 * mapBindings fills two slots: slot 0 is the root, and slot 1 is the button, placed there by
 * sViewsWithIds. After construction the binding is tagged on its root and one dirty bit is set;
 * executeBindings only clears that bit because no data drives the views.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.button.ButtonView;

public class ViewVideoOrTicketsButtonBindingImpl extends ViewVideoOrTicketsButtonBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the button needs an id lookup; the root lands in slot 0 without an entry here.
        sViewsWithIds.put(R.id.mainButton, 1);
    }

    // views
    @NonNull
    public final FrameLayout rootLayout;

    public ViewVideoOrTicketsButtonBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // The length 2 covers slot 0 for the root and slot 1 for mainButton.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private ViewVideoOrTicketsButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ButtonView) bindings[1]
            );
        // Slot 0 is the layout root; its plain tag is cleared once mapBindings has read it, and
        // setRootTag then attaches this binding to the view.
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The all-ones initializer of mDirtyFlags runs right after super returns, before this
        // call, so once construction ends the flag is exactly 0x1.
        invalidateAll();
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
        // Any variable id is accepted and ignored; the layout has no variables.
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
    public long mDirtyFlags = 0xffffffffffffffffL;
}
