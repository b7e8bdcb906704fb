/*
 * Pushes a string into a headline TextView. setVariable with id 4 stores it in text, ORs in dirty
 * bit 1, notifies property 4 and requests a rebind; executeBindings later writes it through
 * TextViewBindingAdapter. invalidateAll sets bit 4, which also passes the 0x5 mask, so a full
 * rebind rewrites the current text.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class LayoutTitleMiddleHeadline2RowBindingImpl extends LayoutTitleMiddleHeadline2RowBinding {

    public LayoutTitleMiddleHeadline2RowBindingImpl(DataBindingComponent bindingComponent,
                                                    View root,
                                                    TextView headlineView
                    ) {
        super(bindingComponent, root, headlineView);
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            text = (String) variable;
            synchronized(this) {
                mDirtyFlags |= 1L;
            }
            notifyPropertyChanged(4);
            // The parent's requestRebind schedules a later executeBindings rather than running the
            // binding here.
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
            mDirtyFlags = 0;
        }
        // Copied after the flags are cleared, so a setVariable call in between sets the bit again
        // and causes one more pass.
        String text = this.text;
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.headlineView, text);
        }
    }

    public long mDirtyFlags;
}
