/*
 * Builds the create-profile dialog binding. mapBindings collects seven slots from the inflated
 * root using the id table, and the private constructor casts six of them into base-class fields.
 * It then clears the root's layout marker tag, stores this binding on the root and queues a first
 * rebind. The layout declares no variables, so rebinds only clear mDirtyFlags under the object
 * lock.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.BezelImageView;
import com.galvibex.android.app.view.button.ButtonView;

public class FragmentDialogCreateYourProfileBindingImpl extends FragmentDialogCreateYourProfileBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 6 come from this table and slot 0 from the tagged root, giving the count of 7
        // below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.avatar, 1);
        sViewsWithIds.put(R.id.nicknameLabel, 2);
        sViewsWithIds.put(R.id.nickname, 3);
        sViewsWithIds.put(R.id.avatarList, 4);
        sViewsWithIds.put(R.id.saveButton, 5);
        sViewsWithIds.put(R.id.closeBtn, 6);
    }

    public FragmentDialogCreateYourProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        // Views whose ids are absent from the layout leave null slots that flow into the fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private FragmentDialogCreateYourProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // avatar (slot 1) becomes avatarView, nickname (slot 3) nicknameInput, closeBtn (slot 6) a
        // plain ImageView closeButton. The next statement clears the root's tag through slot 0,
        // which needs that slot to be filled.
        this(bindingComponent, root, (BezelImageView) bindings[1], (RecyclerView) bindings[4], (ImageView) bindings[6],
                (EditText) bindings[3], (TextView) bindings[2], (ButtonView) bindings[5]);
        ((View) bindings[0]).setTag(null);
        // Runs after the marker tag is cleared, so the root keeps only this binding's keyed tag.
        setRootTag(root);
        // Sets the flag to 0x1 and schedules the first rebind.
        invalidateAll();
    }

    public FragmentDialogCreateYourProfileBindingImpl(DataBindingComponent bindingComponent, View root,
            BezelImageView avatarView, RecyclerView avatarList, ImageView closeButton, EditText nicknameInput,
            TextView nicknameLabel, ButtonView saveButton) {
        super(bindingComponent, root, avatarView, avatarList, closeButton, nicknameInput, nicknameLabel, saveButton);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Locked so the 64-bit write cannot tear against reads on other threads.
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
        // No variables are declared; any id returns true without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so only the flag is reset.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
