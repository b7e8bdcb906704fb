/*
 * Focus-change callback that chooses between two handlers by an action code and passes on the
 * focused view and its new focus state.
 */
package com.galvibex.android.app.view;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.datepicker.DateSelector;

public final class InputFocusListener implements View.OnFocusChangeListener {
    public final int action;
    public final Object target;

    public InputFocusListener(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    public final void onFocusChange(View view, boolean z) {
        switch (this.action) {
            // Code 0 sends the change to InputTextView with the stored view as its owner.
            case 0:
                InputTextView.onFocusChange((InputTextView) this.target, view, z);
                return;
            // Any other code requires the target to be an EditText array, handed with the view and
            // focus flag to DateSelector.d.
            default:
                DateSelector.d((EditText[]) this.target, view, z);
                return;
        }
    }
}
