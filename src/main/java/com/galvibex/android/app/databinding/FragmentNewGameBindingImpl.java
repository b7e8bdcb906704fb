/*
 * Builds the new-game screen binding from an already inflated root. It looks up ten views by id,
 * casts them to their types and hands them to the superclass. The only state is mDirtyFlags:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reports whether it is nonzero. All three lock on this. No view content is written by the
 * bindings, so a rebind only resets the flag.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.game.GameBottomDialogsView;
import com.galvibex.android.app.view.game.GameCountDownView;
import com.galvibex.android.app.view.game.GameDialogsView;
import com.galvibex.android.app.view.game.dialogs.GameOverlayLayout;
import com.galvibex.android.app.view.game.game_toolbar.NewGameToolbarView;
import com.galvibex.gamewebview.GameWebView;

public class FragmentNewGameBindingImpl extends FragmentNewGameBinding {

    /**
     * Each id's slot number must equal the bindings index read in the private constructor; a
     * mismatch casts a view to the wrong type.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the ten views take slots 1 to 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topCompose, 1);
        sViewsWithIds.put(R.id.bottomDialogs, 2);
        sViewsWithIds.put(R.id.timerLayout, 3);
        sViewsWithIds.put(R.id.popups, 4);
        sViewsWithIds.put(R.id.gameOverlayLayout, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.compose, 7);
        sViewsWithIds.put(R.id.scoreMessages, 8);
        sViewsWithIds.put(R.id.adBannerCompose, 9);
        sViewsWithIds.put(R.id.webView, 10);
    }

    /**
     * Java requires the this(...) call to come first, so the view array is built as its argument.
     * 11 sizes the array for the root plus ten views, and null means no included layouts.
     */
    public FragmentNewGameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private FragmentNewGameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast throws ClassCastException if the view found under that id has a different
        // type.
        super(bindingComponent, root, (ComposeView) bindings[1], (GameBottomDialogsView) bindings[2],
                (GameCountDownView) bindings[3], (GameDialogsView) bindings[4], (GameOverlayLayout) bindings[5],
                (NewGameToolbarView) bindings[6], (ComposeView) bindings[7], (RecyclerView) bindings[8],
                (ComposeView) bindings[9], (GameWebView) bindings[10]);
        // Tags root with this binding so the library can later find the binding from the view.
        setRootTag(root);
        // Marks everything dirty at construction so the first executeBindings pass is scheduled.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only bit ever set here, since there are no variables needing bits of
                // their own.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released, and it schedules executeBindings rather than running
        // it inline.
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

    /**
     * There are no variables, yet every id is reported as set.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change notification ever triggers a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, after which hasPendingBindings returns false
            // until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
