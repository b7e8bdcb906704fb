/*
 * Implements the second input-text binding with no expressions to evaluate, so its behaviour is
 * the dirty-flag cycle alone. The constructor receives the five views already looked up and hands
 * them to the base class in the same order. invalidateAll sets a bit and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reads it, each under the object's lock.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;

public class ViewInputText2BindingImpl extends ViewInputText2Binding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots run message 1, icon 2, editText 3, disabledEditText 4 and check 5, leaving slot 0
        // for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.message, 1);
        sViewsWithIds.put(R.id.icon, 2);
        sViewsWithIds.put(R.id.editText, 3);
        sViewsWithIds.put(R.id.disabledEditText, 4);
        sViewsWithIds.put(R.id.check, 5);
    }

    public ViewInputText2BindingImpl(DataBindingComponent component, View view, ImageView check
        , TextView disabledEditText, EditText editText, ImageView icon, TextView message) {
        super(component, view, check, disabledEditText, editText, icon, message);
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        
        return variableSet;
    }

    /**
     * With LOCAL_FIELD_COUNT at zero there is nothing to observe, so a field change never marks
     * this binding dirty.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    public  long mDirtyFlags;
}
