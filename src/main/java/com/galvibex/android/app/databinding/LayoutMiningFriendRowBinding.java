/*
 * Keeps the four views of a mining friend's row as final fields, set once by the constructor in
 * parameter order, plus a public bindable View that this class never assigns.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.view.BezelImageView;

/**
 * Base binding of a mining friend's row (layout_mining_friend_row). The fields carry the names
 * MiningFriendViewType reads: imageProfile is R.id.avatar, imageStatus R.id.badge, textName
 * R.id.name, textNickname R.id.nickname.
 */
public abstract class LayoutMiningFriendRowBinding extends ViewDataBinding {
    @NonNull
    public final BezelImageView imageProfile;
    @NonNull
    public final ImageView imageStatus;
    @NonNull
    public final TextView textName;
    @NonNull
    public final TextView textNickname;
    /**
     * Public and not final, so any caller can replace it. Writing the field directly notifies no
     * listener and triggers no rebind.
     */
    @Bindable
    public View boundView;

    protected LayoutMiningFriendRowBinding(DataBindingComponent bindingComponent, View root,
                                           BezelImageView imageProfile, ImageView imageStatus,
                                           TextView textName, TextView textNickname) {
        // Zero observed fields: nothing here listens for data changes.
        super((Object) bindingComponent, root, 0);
        this.imageProfile = imageProfile;
        this.imageStatus = imageStatus;
        this.textName = textName;
        this.textNickname = textNickname;
    }
}
