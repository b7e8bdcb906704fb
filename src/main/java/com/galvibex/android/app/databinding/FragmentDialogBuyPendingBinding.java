/*
 * Exposes the close button of the pending-purchase dialog as a final field; the subclass finds the
 * view and passes it in, and with zero observed fields the base class tracks no data changes.
 */
package com.galvibex.android.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.view.button.ButtonView;

public abstract class FragmentDialogBuyPendingBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    @NonNull
    public final ButtonView closeButton;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public FragmentDialogBuyPendingBinding(DataBindingComponent _bindingComponent, View _root
    , ButtonView closeButton) {
        super((Object) _bindingComponent, _root, 0);
        this.closeButton = closeButton;
    }
}
