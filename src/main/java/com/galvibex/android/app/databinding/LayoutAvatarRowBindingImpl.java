/*
 * Concrete binding for an avatar row that maps an avatar image and a check mark under a root
 * FrameLayout and binds no expressions. setVariable accepts the avatar model (id 4) without
 * keeping it and stores a view (id 7) in mView. executeBindings only clears the dirty flags.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;
import com.galvibex.android.app.model.Avatar;

@SuppressWarnings("unchecked")
public class LayoutAvatarRowBindingImpl extends LayoutAvatarRowBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The avatar is slot 1 and the check mark slot 2. With the root in slot 0, mapBindings
        // needs three entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatar, 1);
        sViewsWithIds.put(R.id.check, 2);
    }
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public LayoutAvatarRowBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private LayoutAvatarRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The avatar slot is cast to BezelImageView, so the layout's view in that slot must be of
        // that type.
        super(bindingComponent, root
            , (com.galvibex.android.app.view.BezelImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
            // The cast still rejects any value that is not an Avatar with ClassCastException.
            Avatar avatarModel = (Avatar) variable;
            return true;
        }
        if (7 == variableId) {
            // Stored without a dirty bit or rebind request, since executeBindings reads no
            // variable.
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
    public long mDirtyFlags = 0xffffffffffffffffL;
}
