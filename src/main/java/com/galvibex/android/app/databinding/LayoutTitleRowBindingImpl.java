/*
 * Binds a title row whose TitleView is found by id in the root. setVariable with id 4 stores the
 * title, sets dirty bit 1, notifies property 4 and requests a rebind. executeBindings passes the
 * title to the view's setTitle when bit 1 or the invalidateAll bit 4 is set.
 */
package com.galvibex.android.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;

import com.galvibex.android.app.view.common.TitleView;

public class LayoutTitleRowBindingImpl extends LayoutTitleRowBinding {

    public LayoutTitleRowBindingImpl(DataBindingComponent bindingComponent, View root, TitleView title) {
        super(bindingComponent, root, title);
    }

    // The mapper's constructor: the title view is the layout's titleView.
    public LayoutTitleRowBindingImpl(DataBindingComponent bindingComponent, View root) {
        // If the layout has no view with id titleView, findViewById returns null and the parent
        // receives null.
        this(bindingComponent, root, (TitleView) root.findViewById(R.id.titleView));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            title = (String) variable;
            synchronized(this) {
                mDirtyFlags |= 1L;
            }
            notifyPropertyChanged(4);
            super.requestRebind();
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
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and zeroed together under the lock, so a change made while
            // binding is kept for the next pass.
            mDirtyFlags = 0;
        }
        String title = this.title;
        // After construction the flags are 4, and 4 & 0x5 = 4, so setTitle runs with whatever
        // title holds, which is null if none was set.
        if ((dirtyFlags & 0x5L) != 0) {
            titleView.setTitle(title);
        }
    }

    public long mDirtyFlags;
}
