/*
 * Turns the inflated game-dialogs tree into a five-slot array, with slot 0 the FrameLayout root
 * and slots 1 to 4 the dialog views. The four dialogs go to the base class in its parameter order.
 * The constructor then clears the root's tag, stores this binding on the root and marks everything
 * dirty. With no variables or observables, executeBindings only clears the flags, and
 * hasPendingBindings reports whether that has happened yet.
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
import com.galvibex.android.app.view.game.game_dialog.ExtraRewardUnlockedDialogView;
import com.galvibex.android.app.view.game.game_dialog.GameOverLoadingGameDialogView;
import com.galvibex.android.app.view.game.game_dialog.GameOverNoInternetGameDialogView;
import com.galvibex.android.app.view.game.game_dialog.GetNewMissionsGameDialogView;

public class LayoutGameDialogsBindingImpl extends LayoutGameDialogsBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Ids take slots 1 to 4, and the private constructor must read the same indices:
        // extraRewardUnlockedDialogView is slot 3 and is passed first.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gameOverLoadingDialogView, 1);
        sViewsWithIds.put(R.id.gameOverNoInternetDialogView, 2);
        sViewsWithIds.put(R.id.extraRewardUnlockedDialogView, 3);
        sViewsWithIds.put(R.id.getNewMissionsGameView, 4);
    }
    @NonNull
    public final FrameLayout mboundView0;

    public LayoutGameDialogsBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 5 slots: the root plus four ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private LayoutGameDialogsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order (slots 3, 1, 2, 4), not slot order; a view
        // of a different type throws ClassCastException.
        super(bindingComponent, root
            , (ExtraRewardUnlockedDialogView) bindings[3]
            , (GameOverLoadingGameDialogView) bindings[1]
            , (GameOverNoInternetGameDialogView) bindings[2]
            , (GetNewMissionsGameDialogView) bindings[4]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Drops the tag the root was inflated with; setRootTag below then stores this binding
        // there.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with the single bit 0x1 and asks the base
                // class to schedule executeBindings.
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
        boolean variableSet = true;
            // Returns true for every id without storing anything.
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
