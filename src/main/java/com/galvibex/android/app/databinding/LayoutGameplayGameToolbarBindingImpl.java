/*
 * Maps the inflated toolbar into nine slots, with the FrameLayout root in slot 0 and the eight ids
 * in slots 1 to 8. The views then go to the base class in its parameter order. The constructor
 * clears the root's tag, stores this binding on the root and marks itself dirty. executeBindings
 * only clears that state because the layout binds no data.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.button.ButtonView;

public class LayoutGameplayGameToolbarBindingImpl extends LayoutGameplayGameToolbarBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots follow the order of these ids, for example pauseBtn is 1 and missionProgress 8;
        // the private constructor reads the same numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pauseBtn, 1);
        sViewsWithIds.put(R.id.score, 2);
        sViewsWithIds.put(R.id.missionCompleteLayout, 3);
        sViewsWithIds.put(R.id.finishButton, 4);
        sViewsWithIds.put(R.id.missionLayout, 5);
        sViewsWithIds.put(R.id.questTitleComposeView, 6);
        sViewsWithIds.put(R.id.missionProgressCard, 7);
        sViewsWithIds.put(R.id.missionProgress, 8);
    }
    @NonNull
    public final FrameLayout mboundView0;

    public LayoutGameplayGameToolbarBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 9 slots: the root plus eight ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private LayoutGameplayGameToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices are given in parameter order: finish 4, mission complete 3, mission layout 5,
        // progress 8, card 7, pause 1, title 6, score 2. Any view of another type throws
        // ClassCastException.
        super(bindingComponent, root
            , (ButtonView) bindings[4]
            , (FrameLayout) bindings[3]
            , (LinearLayout) bindings[5]
            , (ProgressBar) bindings[8]
            , (CardView) bindings[7]
            , (ImageView) bindings[1]
            , (ComposeView) bindings[6]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Removes the inflation tag from the root before setRootTag stores this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Narrows the all-ones initial flags to the single bit 0x1, and requestRebind
                // schedules executeBindings.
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
            // Returns true for every variable id and keeps nothing.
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
