/*
 * Binds the permission dialog's close button, allow button, image, title and subtitle into the
 * fragment after the parent binding runs; every id is required, so a layout missing one fails here
 * with IllegalStateException. No listeners are attached, because the fragment installs them in
 * setupContent. unbind clears the five fields and then the parent, and a second call throws
 * IllegalStateException.
 */
package com.galvibex.android.app.ui.fragment.dialog;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.fragment.base.BaseDragDialogFragment_ViewBinding;

public class PermissionExplanationDialogFragment_ViewBinding extends BaseDragDialogFragment_ViewBinding {
    private PermissionExplanationDialogFragment target;

    @UiThread
    public PermissionExplanationDialogFragment_ViewBinding(PermissionExplanationDialogFragment target, View source) {
        super(target, source);

        this.target = target;

        // The close button is kept as a plain View because the fragment only sets a click listener
        // on it.
        target.mButtonClose = Utils.findRequiredView(source, R.id.btn_close, "field 'mButtonClose'");
        // findRequiredViewAsType also checks the class, so a view of the wrong type fails at bind
        // time rather than at first use.
        target.mButtonAllowLocation = Utils.findRequiredViewAsType(source, R.id.btn_allow_location, "field 'mButtonAllowLocation'", TextView.class);
        target.mImage = Utils.findRequiredViewAsType(source, R.id.image_permission_hamster, "field 'mImage'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.text_permission_title, "field 'mTitle'", TextView.class);
        target.mSubtitle = Utils.findRequiredViewAsType(source, R.id.text_permission_subtitle, "field 'mSubtitle'", TextView.class);
    }

    @Override
    public void unbind() {
        PermissionExplanationDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mButtonClose = null;
        target.mButtonAllowLocation = null;
        target.mImage = null;
        target.mTitle = null;
        target.mSubtitle = null;

        super.unbind();
    }
}
