/*
 * Binds the game endpoint dialog's five views on top of the drag-dialog base binding, which the
 * super constructor sets up first. Every lookup is required, so a missing id throws at bind time
 * rather than leaving a null field. unbind clears these fields and then calls the base unbind.
 */
package com.galvibex.android.app.ui.fragment.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;
import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.fragment.base.BaseDragDialogFragment_ViewBinding;

public class ChangeGameEndpointDialogFragment_ViewBinding extends BaseDragDialogFragment_ViewBinding {
    private ChangeGameEndpointDialogFragment target;

    @UiThread
    public ChangeGameEndpointDialogFragment_ViewBinding(ChangeGameEndpointDialogFragment target, View source) {
        super(target, source);

        this.target = target;

        // The typed lookup also checks the view's class, so a view of another type under this id
        // fails at bind time.
        target.mEditTextNewEndpoint = Utils.findRequiredViewAsType(source, R.id.edit_text_new_game_endpoint, "field 'mEditTextNewEndpoint'", EditText.class);
        target.mTextActualEndpoint = Utils.findRequiredViewAsType(source, R.id.text_actual_game_endpoint, "field 'mTextActualEndpoint'", TextView.class);
        target.mButtonClose = Utils.findRequiredView(source, R.id.btn_close, "field 'mButtonClose'");
        target.mButtonDefault = Utils.findRequiredView(source, R.id.btn_default, "field 'mButtonDefault'");
        target.mButtonNew = Utils.findRequiredView(source, R.id.btn_new, "field 'mButtonNew'");
    }

    @Override
    public void unbind() {
        ChangeGameEndpointDialogFragment target = this.target;
        // target is nulled before the fields, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEditTextNewEndpoint = null;
        target.mTextActualEndpoint = null;
        target.mButtonClose = null;
        target.mButtonDefault = null;
        target.mButtonNew = null;

        super.unbind();
    }
}
