/*
 * Holds typed references to the two frame views of the lucky-game bottom sheet and inflates that
 * layout through the data binding helper with no parent and no attachment. A generated subclass
 * fills the fields from the view tree, so callers reach the views through the fields instead of
 * looking them up by id.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class BottomSheetLuckyGameBinding extends ViewDataBinding {

    public static final int LOCAL_FIELD_COUNT;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final FrameLayout fragmentContainer;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public BottomSheetLuckyGameBinding(DataBindingComponent _bindingComponent, View _root, FrameLayout contentFrame,
                                       FrameLayout fragmentContainer) {
        // The trailing 0 tells ViewDataBinding that there are no observed local fields, which
        // matches LOCAL_FIELD_COUNT.
        super((Object) _bindingComponent, _root, 0);
        this.contentFrame = contentFrame;
        this.fragmentContainer = fragmentContainer;
    }


    @androidx.annotation.NonNull
    public static BottomSheetLuckyGameBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return ViewDataBinding.<BottomSheetLuckyGameBinding>inflateInternal(inflater, com.galvibex.android.app.R.layout.bottom_sheet_lucky_game, null, false, null);
    }
}
