/*
 * Binds the progression prizes layout to typed view fields and has no data variables. The public
 * constructor has mapBindings locate the views in twelve slots, with the root at 0. The private
 * constructor casts them into the superclass fields, keeps the root FrameLayout itself, and then
 * requests a first rebind. The dirty flag is touched only under the instance lock, and
 * executeBindings just clears it.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.R;

public class ViewProgressionPrizesBindingImpl extends ViewProgressionPrizesBinding {
    @Nullable
    public static final SparseIntArray VIEW_IDS;
    @NonNull
    public final FrameLayout rootLayout;
    /**
     * Holds -1, all bits set, until the constructor's invalidateAll replaces it with 1. Any
     * nonzero value means a rebind is pending.
     */
    public long dirtyFlags = -1;

    static {
        VIEW_IDS = new SparseIntArray();
        // One slot per view id. The 11 ids plus the root make up the 12 slots requested from
        // mapBindings.
        VIEW_IDS.put(R.id.questBackground, 1);
        VIEW_IDS.put(R.id.normalBackground, 2);
        VIEW_IDS.put(R.id.gameImage, 3);
        VIEW_IDS.put(R.id.lock, 4);
        VIEW_IDS.put(R.id.questBackground2, 5);
        VIEW_IDS.put(R.id.rewardText, 6);
        VIEW_IDS.put(R.id.rewardLayout, 7);
        VIEW_IDS.put(R.id.rewardBackground, 8);
        VIEW_IDS.put(R.id.rewardBackground2, 9);
        VIEW_IDS.put(R.id.questNumber, 10);
        VIEW_IDS.put(R.id.rewardCheck, 11);
    }

    public ViewProgressionPrizesBindingImpl(@NonNull View root,
                                            @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12,
                null, VIEW_IDS));
    }

    private ViewProgressionPrizesBindingImpl(DataBindingComponent bindingComponent, View root,
                                             Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. Slot 3 (gameImage)
        // comes first, slot 1 (questBackground) fourth, and slot 6 (rewardText) last.
        super(bindingComponent, root, (ImageView) bindings[3], (ImageView) bindings[4], (ImageView) bindings[2],
                (ImageView) bindings[1], (FrameLayout) bindings[5], (ImageView) bindings[10],
                (ImageView) bindings[8], (FrameLayout) bindings[9], (ImageView) bindings[11],
                (FrameLayout) bindings[7], (TextView) bindings[6]);
        rootLayout = (FrameLayout) bindings[0];
        // The root's layout tag is cleared before setRootTag ties the root to this instance.
        // invalidateAll comes last so the rebind it requests finds every field set.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout declares no variables, so any id is reported as handled.
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int index, Object object, int token) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
