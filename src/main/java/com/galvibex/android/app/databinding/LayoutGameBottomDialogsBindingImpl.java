/*
 * Builds the bottom-dialogs binding by mapping the inflated tree into a seven-slot array, with
 * slot 0 the FrameLayout root and slots 1 to 6 the views listed in sViewsWithIds. Each slot is
 * cast to the type the base class stores. After construction the binding tags the root and marks
 * itself dirty. Since the layout binds no variables or observables, executeBindings only clears
 * the dirty flags.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.game.game_dialog.DownloadingGameFailedDialogView;
import com.galvibex.android.app.view.game.game_dialog.LoadingNextMissionGameDialogView;
import com.galvibex.android.app.view.game.game_dialog.NoInternetGameDialogView;

public class LayoutGameBottomDialogsBindingImpl extends LayoutGameBottomDialogsBinding  {

    /**
     * These slot numbers fix the indices read in the private constructor: for example
     * downloadingGamFiledView is slot 4, so bindings[4] becomes downloadingGameFailedView.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gameCover, 1);
        sViewsWithIds.put(R.id.overlayLayout, 2);
        sViewsWithIds.put(R.id.loadingNextMissionGameView, 3);
        sViewsWithIds.put(R.id.downloadingGamFiledView, 4);
        sViewsWithIds.put(R.id.noInternetGameView, 5);
        sViewsWithIds.put(R.id.loadingComposeView, 6);
    }
    @NonNull
    public final FrameLayout mboundView0;

    public LayoutGameBottomDialogsBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 7 covers the root in slot 0 plus the six mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private LayoutGameBottomDialogsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, not slot order: the cover
        // image comes from bindings[1] and the overlay from bindings[2]. A view of the wrong type
        // throws ClassCastException here.
        super(bindingComponent, root
            , (DownloadingGameFailedDialogView) bindings[4]
            , (ImageView) bindings[1]
            , (ComposeView) bindings[6]
            , (LoadingNextMissionGameDialogView) bindings[3]
            , (NoInternetGameDialogView) bindings[5]
            , (ImageView) bindings[2]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the tag the inflated root carried; setRootTag then stores this binding on the
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones starting value with the single bit 0x1, and
                // requestRebind asks the base class to schedule executeBindings.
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
        // Stores nothing and returns true for every id.
        boolean variableSet = true;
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
