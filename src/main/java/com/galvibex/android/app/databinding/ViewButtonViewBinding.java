/*
 * Holds the eleven views of view_button_view as final fields: a CardView with a
 * ButtonBackgroundView, a content LinearLayout, and the images, texts and ProgressBar inside it.
 * The constructor forwards the caller's local field count to the base instead of a fixed zero, so
 * a subclass decides how many observable fields it tracks. inflate creates the layout and its
 * binding together.
 */
package com.galvibex.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.button.ButtonBackgroundView;

/**
 * Binding of view_button_view, the inside of ButtonView: the card with its layered background,
 * and the content row (icons, text, currency, loading spinner).
 */
public abstract class ViewButtonViewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView assetPack;
    @NonNull
    public final CardView button;
    @NonNull
    public final ButtonBackgroundView buttonBackground;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ImageView currencyIcon;
    @NonNull
    public final TextView currencyText;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ProgressBar loadingProgress;
    @NonNull
    public final TextView plus;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final TextView text;

    /**
     * Takes the component as a plain Object and the views in alphabetical order of their field
     * names. A subclass must follow that order, because several parameters share a type and a swap
     * would still compile.
     */
    protected ViewButtonViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView assetPack, CardView button, ButtonBackgroundView buttonBackground, LinearLayout contentLayout,
            ImageView currencyIcon, TextView currencyText, ImageView icon, ProgressBar loadingProgress,
            TextView plus, ImageView rightIcon, TextView text) {
        // The count sets how many observable-field listener slots the base allocates for
        // onFieldChange to report on.
        super(_bindingComponent, _root, _localFieldCount);
        this.assetPack = assetPack;
        this.button = button;
        this.buttonBackground = buttonBackground;
        this.contentLayout = contentLayout;
        this.currencyIcon = currencyIcon;
        this.currencyText = currencyText;
        this.icon = icon;
        this.loadingProgress = loadingProgress;
        this.plus = plus;
        this.rightIcon = rightIcon;
        this.text = text;
    }

    /**
     * Passes no binding component to the runtime. attachToRoot decides whether the inflated view
     * joins root.
     */
    @NonNull
    public static ViewButtonViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<ViewButtonViewBinding>inflateInternal(inflater, R.layout.view_button_view, root,
                attachToRoot, null);
    }
}
