/*
 * Abstract binding for a download-failed dialog. It holds the mission image, the title text and
 * the try-again frame as final fields, assigned once by the constructor.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.view.BezelImageView;

public abstract class LayoutDownloadingGameFailedDialogBinding extends ViewDataBinding {
    /**
     * 0, equal to the count passed to the base constructor.
     */
    public static final int LOCAL_FIELD_COUNT;
    @NonNull
    public final BezelImageView missionImage;
    @NonNull
    public final TextView title;
    /**
     * The frame, in the layout, that the try-again control sits in.
     */
    @NonNull
    public final FrameLayout tryAgainFrame;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public LayoutDownloadingGameFailedDialogBinding(DataBindingComponent _bindingComponent, View _root
        , BezelImageView missionImage
        , TextView title
        , FrameLayout tryAgainFrame
        ) {
        // After this call, the three arguments are copied into the non-null fields.
        super((Object) _bindingComponent, _root, 0);
        this.missionImage = missionImage;
        this.title = title;
        this.tryAgainFrame = tryAgainFrame;
    }

}
