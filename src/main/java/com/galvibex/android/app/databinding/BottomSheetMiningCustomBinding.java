/*
 * Holds two frame views of the custom mining bottom sheet, set once by the constructor. The class
 * declares no inflate method, so instances come only from a subclass that passes both frames in.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class BottomSheetMiningCustomBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout bottomContentFrame;

    @NonNull
    public final FrameLayout miningComposeView;


    public BottomSheetMiningCustomBinding(DataBindingComponent _bindingComponent, View _root, FrameLayout bottomContentFrame,
                                          FrameLayout miningComposeView) {
        // The 0 means no observed local fields.
        super((Object) _bindingComponent, _root, 0);
        this.bottomContentFrame = bottomContentFrame;
        this.miningComposeView = miningComposeView;
    }

}
