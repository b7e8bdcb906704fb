/*
 * Holds typed references to the four views of the how-to-win layout: an image, a lock image, a
 * title and a ButtonView, each final and set once in the constructor. inflate hands the layout id
 * to inflateInternal, which inflates it under the optional parent and returns this binding type.
 * The Impl class does the view lookup that fills these fields.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.view.button.ButtonView;

public abstract class ViewHowToWinBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT = 0;
    @NonNull
    public final ButtonView buttonView;
    @NonNull
    public final ImageView image;
    @NonNull
    public final ImageView lockImage;
    @NonNull
    public final TextView title;

    public ViewHowToWinBinding(View view, ImageView image, ImageView lockImage, TextView title
        , DataBindingComponent component, ButtonView buttonView
    ) {
        // There are no observable fields, so zero is passed as the local field count, matching
        // LOCAL_FIELD_COUNT.
        super((Object) component, view, 0);
        this.buttonView = buttonView;
        this.image = image;
        this.lockImage = lockImage;
        this.title = title;
    }

    @androidx.annotation.NonNull
    public static ViewHowToWinBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The null component means no custom binding component is supplied. attachToRoot decides
        // whether the inflated view is added to root.
        return androidx.databinding.ViewDataBinding.<ViewHowToWinBinding>inflateInternal(inflater, com.galvibex.android.app.R.layout.view_how_to_win, root, attachToRoot, null);
    }
}
