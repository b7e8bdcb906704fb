/*
 * Holds the six views of the create-profile dialog layout as final fields, set once by the
 * constructor that a generated subclass calls after locating them. The static inflate method
 * inflates the layout with no parent and returns the binding the data-binding mapper builds for
 * it. No observable fields are tracked, so the base class is told there are zero.
 */
package com.galvibex.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.android.app.view.BezelImageView;
import com.galvibex.android.app.view.button.ButtonView;

public abstract class FragmentDialogCreateYourProfileBinding extends ViewDataBinding {

    /**
     * Matches the zero passed to ViewDataBinding in the constructor.
     */
    public static final int LOCAL_FIELD_COUNT;

    @NonNull
    public final BezelImageView avatarView;

    @NonNull
    public final RecyclerView avatarList;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final EditText nicknameInput;

    @NonNull
    public final TextView nicknameLabel;

    @NonNull
    public final ButtonView saveButton;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * Parameter order fixes which view lands in which field; subclasses must pass them in exactly
     * this sequence.
     */
    public FragmentDialogCreateYourProfileBinding(DataBindingComponent bindingComponent, View root
        , BezelImageView avatarView
        , RecyclerView avatarList
        , ImageView closeButton
        , EditText nicknameInput
        , TextView nicknameLabel
        , ButtonView saveButton
    ) {
        // The third argument is the count of observed local fields, here none.
        super((Object) bindingComponent, root, 0);
        this.avatarView = avatarView;
        this.avatarList = avatarList;
        this.closeButton = closeButton;
        this.nicknameInput = nicknameInput;
        this.nicknameLabel = nicknameLabel;
        this.saveButton = saveButton;
    }

    @NonNull
    public static FragmentDialogCreateYourProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attach false, the inflater returns the root unattached and does
        // not apply its layout_ attributes to any parent.
        return ViewDataBinding.<FragmentDialogCreateYourProfileBinding>inflateInternal(inflater, com.galvibex.android.app.R.layout.fragment_dialog_create_your_profile, null, false, null);
    }
}
