/*
 * Fills CommentsActivity's comment input, profile image, send button and error-reload view from
 * the layout, on top of the list views bound by RecyclerActivity_ViewBinding, and clears them
 * again in unbind.
 */
package com.galvibex.android.app.ui.activity;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.activity.base.RecyclerActivity_ViewBinding;

public class CommentsActivity_ViewBinding extends RecyclerActivity_ViewBinding {
    private CommentsActivity target;

    @UiThread
    public CommentsActivity_ViewBinding(CommentsActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mInput = Utils.findRequiredViewAsType(source, R.id.input, "field 'mInput'", AutoCompleteTextView.class);
        target.mProfileImage = Utils.findRequiredViewAsType(source, R.id.image_profile, "field 'mProfileImage'", ImageView.class);
        target.mSendComment = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'mSendComment'", ImageButton.class);
        // Bound as a plain View, so any view type with this id is accepted.
        target.mButtonErrorReload = Utils.findRequiredView(source, R.id.btn_error_reload, "field 'mButtonErrorReload'");
    }

    @Override
    public void unbind() {
        CommentsActivity target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mInput = null;
        target.mProfileImage = null;
        target.mSendComment = null;
        target.mButtonErrorReload = null;

        super.unbind();
    }
}
