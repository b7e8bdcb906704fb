/*
 * Binds a friend row's avatar image and two text views, looked up by id under the root, and tracks
 * one dirty-flag word. Only invalidateAll sets that word and only executeBindings clears it. The
 * root-only constructor finds the views, hands them to the base binding, tags the root with this
 * binding and marks everything dirty so a rebind is scheduled. setVariable accepts ids 4 and 7 and
 * refuses every other id.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.BezelImageView;

public class LayoutFriendRowBindingImpl extends LayoutFriendRowBinding  {

    /**
     * Gives each view id its slot: avatar 1, name 2, nickname 3, with slot 0 left for the root;
     * the root-only constructor looks the views up with findViewById rather than through this
     * table.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatar, 1);
        sViewsWithIds.put(R.id.name, 2);
        sViewsWithIds.put(R.id.nickname, 3);
    }

    /**
     * Only hands the found views to the base binding; it neither tags the root nor invalidates, so
     * mDirtyFlags keeps its default 0 and nothing is pending.
     */
    public LayoutFriendRowBindingImpl(DataBindingComponent bindingComponent, View root, BezelImageView avatar
            , TextView name, TextView nickname) {
        super(bindingComponent, root, avatar, name, nickname);
    }

    // The row's views by their ids, as the mapper builds the binding from the root view alone.
    public LayoutFriendRowBindingImpl(DataBindingComponent bindingComponent, View root) {
        // A missing id yields null from findViewById and is passed on as null; a view of another
        // type makes the cast throw ClassCastException before the base constructor runs.
        this(bindingComponent, root, (BezelImageView) root.findViewById(R.id.avatar),
                (TextView) root.findViewById(R.id.name), (TextView) root.findViewById(R.id.nickname));
        // Stores this binding on the root view, then marks all bindings dirty so the next rebind
        // runs executeBindings.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The single bit 0x4 marks everything dirty; the lock orders this write with the
                // read in hasPendingBindings and the clear in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll until executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 and 7 are the binding variable ids of this layout
        if (4 == variableId) {
            Boolean picture = (Boolean) variable;
        }
        else if (7 == variableId) {
            // Keeps the argument in mView; an argument that is not a View throws
            // ClassCastException.
            mView = (View) variable;
        }
        else {
            // An unknown id is refused with false.
            variableSet = false;
        }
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
