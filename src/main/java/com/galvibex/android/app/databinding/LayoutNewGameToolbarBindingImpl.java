/*
 * Builds the game toolbar binding from an inflated root. mapBindings walks the view tree once into
 * a five-slot array. The private constructor casts slots 1 to 4 to the content layout, loading
 * frame, gameplay view and default view, then tags the root and invalidates. The binding has no
 * variables: setVariable ignores its input and returns true. The dirty flag only records that a
 * rebind was requested, until executeBindings clears it.
 */
package com.galvibex.android.app.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.game.game_toolbar.DefaultGameToolbarView;
import com.galvibex.android.app.view.game.game_toolbar.GameplayGameToolbarView;

public class LayoutNewGameToolbarBindingImpl extends LayoutNewGameToolbarBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Maps view ids to slots in the bindings array.
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.loadingView, 2);
        sViewsWithIds.put(R.id.gameplayView, 3);
        sViewsWithIds.put(R.id.defaultView, 4);
    }

    public LayoutNewGameToolbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The highest mapped index is 4, so the array needs slots 0 through 4; the null argument
        // means no included layouts are tracked.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private LayoutNewGameToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow sViewsWithIds: content is slot 1, loadingView slot 2, gameplayView slot
        // 3 and defaultView slot 4. Changing the map without changing these indices would throw
        // ClassCastException or pass the wrong view.
        this(bindingComponent, root, (RelativeLayout) bindings[1], (GameplayGameToolbarView) bindings[3],
                (FrameLayout) bindings[2], (DefaultGameToolbarView) bindings[4]);
        setRootTag(root);
        invalidateAll();
    }

    public LayoutNewGameToolbarBindingImpl(DataBindingComponent bindingComponent,
                                           View root,
                                           RelativeLayout content,
                                           GameplayGameToolbarView gameplayView,
                                           FrameLayout loadingView,
                                           DefaultGameToolbarView defaultView
    ) {
        super(bindingComponent, root, content, gameplayView, loadingView, defaultView);
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
