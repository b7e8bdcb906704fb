/*
 * Declares the binding for the profile edit layout. A subclass stores the activity through
 * setActivity, and inflate builds the layout without attaching it to any parent.
 */
package com.galvibex.android.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.ui.activity.ProfileEditActivity;

/**
 * Binding of activity_profile_edit: the layout binds only its activity variable; the screen reads
 * its views itself.
 */
public abstract class ActivityProfileEditBinding extends ViewDataBinding {

    /**
     * Written by the subclass's setActivity and read back by getActivity.
     */
    @Bindable
    protected ProfileEditActivity mActivity;

    protected ActivityProfileEditBinding(DataBindingComponent _bindingComponent, View _root) {
        super((Object) _bindingComponent, _root, 0);
    }

    public abstract void setActivity(@Nullable ProfileEditActivity activity);

    @Nullable
    public ProfileEditActivity getActivity() {
        return mActivity;
    }

    @NonNull
    public static ActivityProfileEditBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent view, without attaching to one, and with the default binding
        // component, so the returned root is unattached.
        return ViewDataBinding.<ActivityProfileEditBinding>inflateInternal(inflater, com.galvibex.android.app.R.layout.activity_profile_edit, null, false, null);
    }
}
