/*
 * Holds typed references to the views of the raffle help sheet: an action bar frame, a root frame,
 * a close button and a balance bar. It also inflates that layout through the data binding library.
 * The constructor only stores the views that a subclass passes in, and the two inflate methods
 * differ only in parent handling.
 */
package com.galvibex.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.UserBalanceActionBar;
import com.galvibex.android.app.view.button.ButtonView;

public abstract class BottomSheetHowRaffleWorksBinding extends ViewDataBinding {
    /**
     * Zero observable fields. The same count reaches the superclass constructor as its literal
     * third argument.
     */
    public static final int LOCAL_FIELD_COUNT;
    @NonNull
    public final FrameLayout actionBarLayout;
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final ButtonView closeButton;
    @NonNull
    public final UserBalanceActionBar userBalanceBar;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public BottomSheetHowRaffleWorksBinding(DataBindingComponent _bindingComponent, View _root,
            FrameLayout actionBarLayout, FrameLayout rootLayout, ButtonView closeButton,
            UserBalanceActionBar userBalanceBar) {
        super((Object) _bindingComponent, _root, 0);
        this.actionBarLayout = actionBarLayout;
        this.rootLayout = rootLayout;
        this.closeButton = closeButton;
        this.userBalanceBar = userBalanceBar;
    }

    @NonNull
    public static BottomSheetHowRaffleWorksBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload that inflates with no parent and without attaching. Because no
        // parent is given, layout parameters that depend on a parent are not applied to the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetHowRaffleWorksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates the raffle sheet layout with a null binding component. When attachToRoot is
        // true, the new view is added to root.
        return ViewDataBinding.<BottomSheetHowRaffleWorksBinding>inflateInternal(inflater, R.layout.bottom_sheet_how_raffle_works, root, attachToRoot, null);
    }
}
