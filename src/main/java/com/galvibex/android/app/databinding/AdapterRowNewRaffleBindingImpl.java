/*
 * Connects the raffle row's layout to the fields of AdapterRowNewRaffleBinding. The static table
 * gives each of the six view ids a slot number. The public constructor has mapBindings fill an
 * array of slots from the root view, and the private constructor casts slots 1 to 6 into the base
 * fields. Since the row declares no variables or expressions, the binding hooks below do no work
 * beyond requesting a rebind.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;

/**
 * The row has no variables: NewRaffleViewType fills its views.
 */
public class AdapterRowNewRaffleBindingImpl extends AdapterRowNewRaffleBinding {

    /**
     * Maps each view id to its index in the array that mapBindings fills, so image lands in slot 1
     * and getStampBtn in slot 6.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.name, 2);
        sViewsWithIds.put(R.id.prize, 3);
        sViewsWithIds.put(R.id.stampsCount, 4);
        sViewsWithIds.put(R.id.stamp, 5);
        sViewsWithIds.put(R.id.getStampBtn, 6);
    }

    public AdapterRowNewRaffleBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots so that indices 1 to 6 fit; slot 0 is never read by this class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private AdapterRowNewRaffleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast relies on the view type found under that id; a different type there fails with
        // ClassCastException during construction.
        super(bindingComponent, root, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3],
                (TextView) bindings[4], (TextView) bindings[5], (Button) bindings[6]);
        // Tags the root with this binding so the binding can later be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Always false, even right after invalidateAll, because there is nothing to bind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts no variable id, so every call reports that the variable was not set.
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected final void executeBindings() {
    }
}
