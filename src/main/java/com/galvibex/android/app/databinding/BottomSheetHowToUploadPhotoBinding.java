/*
 * Holds typed references to the views of the how-to-upload-photo sheet: a root frame, an icon, a
 * content frame and a text-with-image button. It inflates that layout detached from any parent.
 * The constructor only stores the views a subclass supplies.
 */
package com.galvibex.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.TextViewWithImage;

public abstract class BottomSheetHowToUploadPhotoBinding extends ViewDataBinding {
    /**
     * Zero observable fields. The superclass constructor also receives 0.
     */
    public static final int LOCAL_FIELD_COUNT;
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final ImageView uploadIcon;
    @NonNull
    public final FrameLayout contentLayout;
    @NonNull
    public final TextViewWithImage sendPhotoButton;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public BottomSheetHowToUploadPhotoBinding(DataBindingComponent _bindingComponent, View _root,
            FrameLayout rootLayout, ImageView uploadIcon, FrameLayout contentLayout,
            TextViewWithImage sendPhotoButton) {
        super((Object) _bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.uploadIcon = uploadIcon;
        this.contentLayout = contentLayout;
        this.sendPhotoButton = sendPhotoButton;
    }

    @NonNull
    public static BottomSheetHowToUploadPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        // The only inflate offered uses no parent, no attachment and a null binding component.
        // Callers that need a parent must attach the root view themselves.
        return ViewDataBinding.<BottomSheetHowToUploadPhotoBinding>inflateInternal(inflater, R.layout.bottom_sheet_how_to_upload_photo, null, false, null);
    }
}
