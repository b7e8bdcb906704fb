/*
 * Implements the match-3 game toolbar binding on top of its parent, which receives the close,
 * pause, sound and share buttons, the content frame and the title. It has no variables and
 * observes no fields, so binding work comes down to one dirty flag. invalidateAll sets it to 1 and
 * requests a rebind, executeBindings resets it, and hasPendingBindings reports whether it is
 * non-zero.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;

public class LayoutNewGameToolbarMatch3BindingImpl extends LayoutNewGameToolbarMatch3Binding {

    /**
     * Assigns six view ids to slots 1 to 6; no constructor in this class reads it, because the
     * views arrive already found.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.closeBtn, 2);
        sViewsWithIds.put(R.id.pauseBtn, 3);
        sViewsWithIds.put(R.id.soundBtn, 4);
        sViewsWithIds.put(R.id.shareBtn, 5);
        sViewsWithIds.put(R.id.title, 6);
    }

    public LayoutNewGameToolbarMatch3BindingImpl(DataBindingComponent bindingComponent,
                                                 View root,
                                                 ImageView closeBtn,
                                                 FrameLayout content,
                                                 ImageView pauseBtn,
                                                 ImageView soundBtn,
                                                 ImageView shareBtn,
                                                 TextView title
    ) {
        super(bindingComponent, root, closeBtn, content, pauseBtn, soundBtn, shareBtn, title);
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns true for every id, including ones this layout does not declare, and stores no
        // value.
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so every change notification is reported as not handled.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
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
