/*
 * Abstract binding for the promo event dialog exposing eight views: a background frame, the app's
 * ButtonView, two images, three text views and a DialogTitleView. The constructor stores each
 * argument in the same-named field by position, and the static inflate creates an instance from
 * view_promo_event_dialog.
 */
package com.galvibex.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.DialogTitleView;
import com.galvibex.android.app.view.button.ButtonView;

/**
 * Base binding of the promo event dialog (view_promo_event_dialog), in the order
 * ViewPromoEventDialogBindingImpl hands the views on. The fields carry the names PromoEvent reads:
 * layoutBackground is dialogBackgroundView, button dialogCloseBtn, clickArea dialogCloseBtn2, image
 * dialogImage, promoBadge dialogPromoBadgeView, textDescription dialogSubtitle, textTimer
 * dialogTimeToEnd, titleView dialogTitle.
 */
public abstract class ViewPromoEventDialogBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout layoutBackground;
    @NonNull
    public final ButtonView button;
    /**
     * Here clickArea is an ImageView and promoBadge a TextView, but ViewPromoEventBinding types
     * them as CardView and PromoBadgeView. Code that handles both bindings cannot treat these
     * fields as one type.
     */
    @NonNull
    public final ImageView clickArea;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView promoBadge;
    @NonNull
    public final TextView textDescription;
    @NonNull
    public final TextView textTimer;
    @NonNull
    public final DialogTitleView titleView;

    protected ViewPromoEventDialogBinding(DataBindingComponent _bindingComponent, View _root,
            FrameLayout layoutBackground, ButtonView button, ImageView clickArea, ImageView image,
            TextView promoBadge, TextView textDescription, TextView textTimer, DialogTitleView titleView) {
        super((Object) _bindingComponent, _root, 0);
        this.layoutBackground = layoutBackground;
        this.button = button;
        this.clickArea = clickArea;
        this.image = image;
        this.promoBadge = promoBadge;
        this.textDescription = textDescription;
        this.textTimer = textTimer;
        this.titleView = titleView;
    }

    @NonNull
    public static ViewPromoEventDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Each call inflates a new view tree and binding. With attachToRoot false the caller must
        // add the root view itself.
        return ViewDataBinding.<ViewPromoEventDialogBinding>inflateInternal(inflater, R.layout.view_promo_event_dialog, root, attachToRoot, null);
    }
}
