/*
 * Concrete binding for a row holding one ButtonView. Its second constructor looks the button up by
 * id on the root, tags the root and marks everything dirty. setVariable keeps only the view
 * variable, and executeBindings just clears the flags.
 */
package com.galvibex.android.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.view.button.ButtonView;

@SuppressWarnings("unchecked")
public class LayoutButtonRowBindingImpl extends LayoutButtonRowBinding  {

    public LayoutButtonRowBindingImpl(DataBindingComponent bindingComponent, View root, ButtonView buttonView) {
        super(bindingComponent, root, buttonView);
    }

    // The mapper's constructor: the layout's button.
    public LayoutButtonRowBindingImpl(DataBindingComponent bindingComponent, View root) {
        // findViewById returns null when the root has no view with that id, and that null then
        // reaches the superclass as the button.
        this(bindingComponent, root, (ButtonView) root.findViewById(com.galvibex.android.app.R.id.button));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The field starts at zero, so this assignment is what makes hasPendingBindings
                // true until the first pass.
                mDirtyFlags = 0x4L;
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
        if (4 == variableId) {
            // The enabled flag is cast but never applied to the button.
            Boolean isEnabled = (Boolean) variable;
            return true;
        }
        if (7 == variableId) {
            this.mView = (View) variable;
            return true;
        }
        return false;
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
