package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.view.BezelImageView;

/**
 * Base binding of an invited friend's row (layout_friend_row). The fields carry the names
 * FriendViewType reads: imageProfile is R.id.avatar, textName R.id.name, textNickname R.id.nickname.
 */
public abstract class LayoutFriendRowBinding extends ViewDataBinding {
    @NonNull
    public final BezelImageView imageProfile;
    @NonNull
    public final TextView textName;
    @NonNull
    public final TextView textNickname;
    @Bindable
    protected View mView;

    protected LayoutFriendRowBinding(DataBindingComponent bindingComponent, View root,
                                     BezelImageView imageProfile, TextView textName, TextView textNickname) {
        super((Object) bindingComponent, root, 0);
        this.imageProfile = imageProfile;
        this.textName = textName;
        this.textNickname = textNickname;
    }
}
