package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.view.BezelImageView;

/**
 * Binding of layout_avatar_row (one avatar of the create-profile picker): the avatar image, in the
 * row's FrameLayout, and the drop icon over a picked photo. Its Impl fills the slots of the layout's
 * avatar and check views; the row's ViewType reads them as imageAvatar and imageDropIcon.
 */
public abstract class LayoutAvatarRowBinding extends ViewDataBinding {
    @NonNull public final BezelImageView imageAvatar;
    @NonNull public final ImageView imageDropIcon;

    /** The row's view, set through the layout's view variable. */
    protected View mView;

    protected LayoutAvatarRowBinding(DataBindingComponent bindingComponent, View root, BezelImageView imageAvatar,
            ImageView imageDropIcon) {
        super((Object) bindingComponent, root, 0);
        this.imageAvatar = imageAvatar;
        this.imageDropIcon = imageDropIcon;
    }
}
