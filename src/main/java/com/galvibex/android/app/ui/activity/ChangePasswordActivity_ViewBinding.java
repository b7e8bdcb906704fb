/*
 * Fills ChangePasswordActivity's three password labels and three CheckableEditText inputs from the
 * layout, and clears all six in unbind before the base binding clears its own views.
 */
package com.galvibex.android.app.ui.activity;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.activity.base.BaseActivity_ViewBinding;
import com.galvibex.android.app.view.CheckableEditText;

public class ChangePasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ChangePasswordActivity target;

    @UiThread
    public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mLabelPasswordOld = Utils.findRequiredViewAsType(source, R.id.label_password_old, "field 'mLabelPasswordOld'", TextView.class);
        target.mLabelPasswordNew = Utils.findRequiredViewAsType(source, R.id.label_password_new, "field 'mLabelPasswordNew'", TextView.class);
        target.mLabelPasswordNewAgain = Utils.findRequiredViewAsType(source, R.id.label_password_new_again, "field 'mLabelPasswordNewAgain'", TextView.class);
        // The inputs are looked up by their container ids, and the view at each id must be a
        // CheckableEditText, or the typed lookup fails with the quoted field description.
        target.mInputPasswordOld = Utils.findRequiredViewAsType(source, R.id.input_password_old_container, "field 'mInputPasswordOld'", CheckableEditText.class);
        target.mInputPasswordNew = Utils.findRequiredViewAsType(source, R.id.input_password_new_container, "field 'mInputPasswordNew'", CheckableEditText.class);
        target.mInputPasswordNewAgain = Utils.findRequiredViewAsType(source, R.id.input_password_new_again_container, "field 'mInputPasswordNewAgain'", CheckableEditText.class);
    }

    @Override
    public void unbind() {
        ChangePasswordActivity target = this.target;
        // Unbinding twice throws, because target is already null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLabelPasswordOld = null;
        target.mLabelPasswordNew = null;
        target.mLabelPasswordNewAgain = null;
        target.mInputPasswordOld = null;
        target.mInputPasswordNew = null;
        target.mInputPasswordNewAgain = null;

        // This class clears its own fields first, and only then does the base binding run its
        // unbind.
        super.unbind();
    }
}
