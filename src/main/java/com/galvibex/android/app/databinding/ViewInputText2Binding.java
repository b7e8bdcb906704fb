/*
 * Holds typed references to a text input row: an EditText, a TextView named disabledEditText, two
 * images (icon and check) and a message text. All five are final and assigned once in the
 * constructor. The zero passed to the base class matches LOCAL_FIELD_COUNT, because nothing is
 * observed.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ViewInputText2Binding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT = 0;
    @NonNull
    public final ImageView check;
    @NonNull
    public final TextView disabledEditText;
    @NonNull
    public final EditText editText;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView message;

    public ViewInputText2Binding(DataBindingComponent component, View view
        , ImageView check, TextView disabledEditText, EditText editText, ImageView icon
        , TextView message
    ) {
        super((Object) component, view, 0);
        this.check = check;
        this.disabledEditText = disabledEditText;
        this.editText = editText;
        this.icon = icon;
        this.message = message;
    }
}
