/*
 * Binds a mining-friend row layout. The root-only constructor finds the avatar, badge, name and
 * nickname views by id and hands them to the parent binding. It then tags the root and calls
 * invalidateAll, which sets the dirty flag and asks for a rebind. executeBindings later clears
 * that flag, and hasPendingBindings reports whether it has yet done so. setVariable returns true
 * for variable ids 4 and 7 only.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;
import com.galvibex.android.app.model.mining.MiningFriend;
import com.galvibex.android.app.view.BezelImageView;

public class LayoutMiningFriendRowBindingImpl extends LayoutMiningFriendRowBinding {

    /**
     * Maps each view id to a slot number; the constructors in this class look views up with
     * findViewById and do not read this table.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.avatar, 1);
        sViewsWithIds.put(R.id.badge, 2);
        sViewsWithIds.put(R.id.name, 3);
        sViewsWithIds.put(R.id.nickname, 4);
    }

    public LayoutMiningFriendRowBindingImpl(DataBindingComponent bindingComponent, View root, BezelImageView avatar, ImageView badge, TextView name, TextView nickname) {
        super(bindingComponent, root, avatar, badge, name, nickname);
    }

    // The row's views by their ids, as the mapper builds the binding from the root view alone.
    public LayoutMiningFriendRowBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, (BezelImageView) root.findViewById(R.id.avatar),
                (ImageView) root.findViewById(R.id.badge), (TextView) root.findViewById(R.id.name),
                (TextView) root.findViewById(R.id.nickname));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns true for ids 4 and 7 and false for any other, so a caller can tell whether this
        // binding knows the variable; id 7 also stores the view in boundView.
        if (4 == variableId) {
            MiningFriend item = (MiningFriend) variable;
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
                // The value 4 marks pending work, so hasPendingBindings stays true until
                // executeBindings resets the field to 0.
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
