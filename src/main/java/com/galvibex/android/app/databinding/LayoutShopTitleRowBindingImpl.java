/*
 * Binds a shop title row whose title string is pushed into a TextView. setVariable with id 5
 * stores the string, sets dirty bit 1, notifies listeners and requests a rebind; invalidateAll
 * sets bit 4 instead. executeBindings copies and clears the flags under the lock, then sets the
 * text when bit 1 or bit 4 was set.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galvibex.android.app.R;

public class LayoutShopTitleRowBindingImpl extends LayoutShopTitleRowBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.questionBtn, 2);
    }

    public LayoutShopTitleRowBindingImpl(DataBindingComponent bindingComponent,
                                         View root,
                                         ImageView icon,
                                         TextView titleText
    ) {
        super(bindingComponent, root, icon, titleText);
    }

    // The title text is bound (tag binding_1); the question button has the id (slot 2).
    public LayoutShopTitleRowBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private LayoutShopTitleRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2, the questionBtn id, becomes the icon field, and slot 1 becomes titleText.
        this(bindingComponent, root, (ImageView) bindings[2], (TextView) bindings[1]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            title = (String) variable;
            synchronized(this) {
                // OR keeps any bit already set, so a pending full invalidation (4) is not lost
                // when the title changes before the rebind.
                mDirtyFlags |= 1L;
            }
            notifyPropertyChanged(5);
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
            // Reading and zeroing under one lock means a flag set by another thread after this
            // point is kept for the next pass rather than cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String title = this.title;
        // Mask 0x5 covers bit 1 (title set) and bit 4 (invalidateAll). Flags of 4 give 4 & 5 = 4,
        // so the text is set even when the binding was only invalidated; flags of 0 skip it.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
    }

    public long mDirtyFlags;
}
