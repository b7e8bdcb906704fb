/*
 * Builds the raffle row binding from an already inflated root. The static id table tells
 * mapBindings which array slot each view goes into, and the private constructor casts those slots
 * into the base class fields. No dirty state is kept, so hasPendingBindings is a constant false
 * and executeBindings has no work.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.android.app.R;

/**
 * Maps the raffle row's views; the row has no variables, RaffleViewType fills it.
 */
public class LayoutRaffleRowBindingImpl extends LayoutRaffleRowBinding {
    /**
     * Maps each view id to its slot in the array returned by mapBindings. Slot 0 is never read by
     * the constructor.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgRaffle, 1);
        sViewsWithIds.put(R.id.txtName, 2);
        sViewsWithIds.put(R.id.txtReward, 3);
        sViewsWithIds.put(R.id.layoutStamps, 4);
        sViewsWithIds.put(R.id.stampsList, 5);
        sViewsWithIds.put(R.id.layoutFull, 6);
        sViewsWithIds.put(R.id.stampButton, 7);
        sViewsWithIds.put(R.id.progressBar, 8);
    }

    public LayoutRaffleRowBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots, because the array size must exceed the highest slot in the table, which is
        // 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private LayoutRaffleRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers here must match the table above. For example, R.id.stampButton was put at
        // 7, so bindings[7] becomes stampButton.
        super(bindingComponent, root, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3],
                (LinearLayout) bindings[4], (RecyclerView) bindings[5], (LinearLayout) bindings[6],
                (TextView) bindings[7], (ProgressBar) bindings[8]);
        // Tags the root with this binding so that the runtime can find it again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
    }
}
