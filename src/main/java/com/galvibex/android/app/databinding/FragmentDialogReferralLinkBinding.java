/*
 * Holds the referral-link dialog's close button, share icon, share URL text and the frame around
 * that URL as final fields, each set once in the constructor.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.view.button.ButtonView;

public abstract class FragmentDialogReferralLinkBinding extends ViewDataBinding {

    @NonNull
    public final ButtonView closeBtn;
    @NonNull
    public final ImageView shareIcon;
    @NonNull
    public final TextView shareUrl;
    @NonNull
    public final FrameLayout shareUrlLayout;


    public FragmentDialogReferralLinkBinding(DataBindingComponent _bindingComponent, View _root, ButtonView closeBtn, ImageView shareIcon, TextView shareUrl, FrameLayout shareUrlLayout) {
        // Reports 0 observed local fields to ViewDataBinding, so no field of this binding is
        // watched for changes.
        super((Object) _bindingComponent, _root, 0);
        this.closeBtn = closeBtn;
        this.shareIcon = shareIcon;
        this.shareUrl = shareUrl;
        this.shareUrlLayout = shareUrlLayout;
    }

    public static final int layoutId = 0;
}
