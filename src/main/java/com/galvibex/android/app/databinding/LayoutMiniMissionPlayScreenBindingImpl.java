/*
 * Concrete binding for the mini-mission play screen whose only constructor receives views already
 * found, so construction neither tags the root nor queues a rebind. The dirty flag starts at zero,
 * invalidateAll sets it to 0x1 and requests a rebind, and executeBindings clears it without
 * touching any view.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;

public class LayoutMiniMissionPlayScreenBindingImpl extends LayoutMiniMissionPlayScreenBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gameImage, 1);
        sViewsWithIds.put(R.id.reward, 2);
        sViewsWithIds.put(R.id.gameName, 3);
        sViewsWithIds.put(R.id.miniMissionLayout, 4);
        sViewsWithIds.put(R.id.miniMissionProgressLayout, 5);
    }

    /**
     * hasPendingBindings stays false after this until invalidateAll is called.
     */
    public LayoutMiniMissionPlayScreenBindingImpl(View root, ImageView gameImage, LinearLayout miniMissionLayout,
            TextView reward, TextView gameName, DataBindingComponent bindingComponent) {
        super(root, gameImage, miniMissionLayout, reward, gameName, bindingComponent);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks a rebind as pending; 0x1 is the only bit used.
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
            // Any variable id is accepted and nothing is kept.
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clearing the flag is the whole pass, because no view depends on data.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public long mDirtyFlags;
}
