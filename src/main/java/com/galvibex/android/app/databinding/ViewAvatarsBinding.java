/*
 * Keeps the three avatar ImageViews as final fields, set once by the constructor; with no inflate
 * method, instances come only from a subclass.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** The three avatar images of AvatarsView (layout view_avatars). */
public abstract class ViewAvatarsBinding extends ViewDataBinding {

    @NonNull
    public final ImageView avatar1;

    @NonNull
    public final ImageView avatar2;

    @NonNull
    public final ImageView avatar3;

    protected ViewAvatarsBinding(DataBindingComponent bindingComponent, View root,
                                 ImageView avatar1, ImageView avatar2, ImageView avatar3) {
        // Local field count of zero: no observable fields are watched.
        super((Object) bindingComponent, root, 0);
        this.avatar1 = avatar1;
        this.avatar2 = avatar2;
        this.avatar3 = avatar3;
    }
}
