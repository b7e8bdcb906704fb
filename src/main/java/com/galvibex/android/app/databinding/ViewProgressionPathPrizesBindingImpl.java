/*
 * Binds the progression path prizes layout to its typed view fields and has no data variables. The
 * public constructor locates the views by id, and the private one casts each slot to the type the
 * superclass expects. Construction then marks everything dirty and requests a rebind.
 * executeBindings only clears the flag, so a rebind changes no view. The flag is read and written
 * only under the instance lock, which keeps invalidateAll, hasPendingBindings and executeBindings
 * consistent with one another.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.play.ProgressionPrizesView;

public class ViewProgressionPathPrizesBindingImpl extends ViewProgressionPathPrizesBinding {
    @Nullable
    public static final SparseIntArray VIEW_IDS;
    /**
     * Zero means nothing is waiting to be bound. invalidateAll sets it to 1, and executeBindings
     * sets it back to 0.
     */
    public long dirtyFlags;

    static {
        // Maps each view id to its slot in the array that mapBindings fills. For example,
        // R.id.level1 goes to slot 4, which the private constructor hands up as level1Prizes.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.path1_2, 1);
        VIEW_IDS.put(R.id.path2_3, 2);
        VIEW_IDS.put(R.id.path3_4, 3);
        VIEW_IDS.put(R.id.level1, 4);
        VIEW_IDS.put(R.id.level2, 5);
        VIEW_IDS.put(R.id.level3, 6);
        VIEW_IDS.put(R.id.level4, 7);
        VIEW_IDS.put(R.id.gameName, 8);
    }

    /** The layout's views by their slots: 9 slots, the root at 0. */
    public ViewProgressionPathPrizesBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, VIEW_IDS));
    }

    private ViewProgressionPathPrizesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in superclass parameter order, not slot order. Slot 8, gameName, comes
        // first, and the path images in slots 1 to 3 come last.
        this(bindingComponent, root, (TextView) bindings[8], (ProgressionPrizesView) bindings[4],
                (ProgressionPrizesView) bindings[5], (ProgressionPrizesView) bindings[6],
                (ProgressionPrizesView) bindings[7], (ImageView) bindings[1], (ImageView) bindings[2],
                (ImageView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        // setRootTag links the root to this binding after the root's layout tag is cleared.
        // invalidateAll must follow, once every field is assigned, because it requests a rebind.
        setRootTag(root);
        invalidateAll();
    }

    public ViewProgressionPathPrizesBindingImpl(DataBindingComponent dataBindingComponent,
                                                View view,
                                                TextView gameName,
                                                ProgressionPrizesView level1Prizes,
                                                ProgressionPrizesView level2Prizes,
                                                ProgressionPrizesView level3Prizes,
                                                ProgressionPrizesView level4Prizes,
                                                ImageView path1_2Image,
                                                ImageView path2_3Image,
                                                ImageView path3_4Image) {
        super(dataBindingComponent,
                view,
                gameName,
                level1Prizes,
                level2Prizes,
                level3Prizes,
                level4Prizes,
                path1_2Image,
                path2_3Image,
                path3_4Image);
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so any id and value are accepted and ignored.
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
        // No fields are observed (zero local fields), so no field change ever asks for a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
