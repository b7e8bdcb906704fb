/*
 * Finds the edit-profile sheet's views by id, passes them to the abstract binding's constructor,
 * and keeps one dirty-flag word under the instance lock. Construction clears the root's tag,
 * registers the binding on the root and calls invalidateAll, which sets a flag and schedules a
 * rebind. executeBindings then only clears the flags, because no value is bound from data.
 * setVariable accepts just one variable id, and binds nothing.
 */
package com.galvibex.android.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvibex.android.app.R;

public class BottomSheetEditProfileBindingImpl extends BottomSheetEditProfileBinding  {

    /**
     * Gives each view id its index in the array mapBindings fills. Index 0 is left for the root
     * FrameLayout, so the fourteen ids plus the root give the size 15 used below.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.avatar, 1);
        sViewsWithIds.put(R.id.addPhoto, 2);
        sViewsWithIds.put(R.id.nameHeader, 3);
        sViewsWithIds.put(R.id.nicknameHeader, 4);
        sViewsWithIds.put(R.id.nameLabel, 5);
        sViewsWithIds.put(R.id.name, 6);
        sViewsWithIds.put(R.id.surnameLabel, 7);
        sViewsWithIds.put(R.id.surname, 8);
        sViewsWithIds.put(R.id.nicknameLabel, 9);
        sViewsWithIds.put(R.id.nickname, 10);
        sViewsWithIds.put(R.id.emailLayout, 11);
        sViewsWithIds.put(R.id.email, 12);
        sViewsWithIds.put(R.id.save, 13);
        sViewsWithIds.put(R.id.userBalanceView, 14);
    }

    public BottomSheetEditProfileBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // mapBindings scans the tree under root and places each view whose id is listed above at
        // its mapped index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }
    private BottomSheetEditProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the index its id was given above. For example, email was mapped to 12,
        // so bindings[12] becomes the TextView, while rootLayout takes bindings[0], the root
        // itself.
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[2]
            , (com.galvibex.android.app.view.BezelImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.EditText) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.EditText) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (com.galvibex.android.app.view.button.ButtonView) bindings[13]
            , (android.widget.EditText) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (com.galvibex.android.app.view.UserBalanceActionBar) bindings[14]
            );
        // rootLayout is the root view, so this clears the root's tag after mapBindings has read
        // it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Overwrites all earlier flags with bit 0x2 alone, which keeps hasPendingBindings
                // true until executeBindings resets the word to 0.
                mDirtyFlags = 0x2L;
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
        // the variable is only type-checked; this layout does not bind it
        boolean variableSet = true;
        if (3 == variableId) {
            com.galvibex.android.app.ui.bottom_sheet.EditProfileBottomSheetFragment fragment = (com.galvibex.android.app.ui.bottom_sheet.EditProfileBottomSheetFragment) variable;
        }
        else {
            // Any other id returns false, so the caller learns this layout declares no such
            // variable.
            variableSet = false;
        }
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
