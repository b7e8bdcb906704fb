/*
 * Declares four typed view fields of the profile header layout and a static inflate. A subclass
 * supplies each view. With LOCAL_FIELD_COUNT at 0 the base class tracks no observable fields, so
 * nothing here listens for data changes.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.view.BezelImageView;

public abstract class ViewProfileHeaderBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT = 0;
    @NonNull
    public final BezelImageView avatar;
    @NonNull
    public final CardView card;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView nickname;
    public ViewProfileHeaderBinding(DataBindingComponent _bindingComponent, View _root
        , BezelImageView avatar
        , CardView card
        , TextView name
        , TextView nickname
    ) {
        super((Object) _bindingComponent, _root, 0);
        this.avatar = avatar;
        this.card = card;
        this.name = name;
        this.nickname = nickname;
    }

    @NonNull
    public static ViewProfileHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates view_profile_header through inflateInternal with no binding component and
        // returns the typed binding.
        return ViewDataBinding.<ViewProfileHeaderBinding>inflateInternal(inflater, com.galvibex.android.app.R.layout.view_profile_header, root, attachToRoot, null);
    }
}
