/*
 * Finds the close button as an ImageView in the inflated hint layout and stores it in the fragment
 * after the parent binding runs; unbind clears it before unbinding the parent and throws
 * IllegalStateException if called twice.
 */
package com.galvibex.android.app.ui.fragment.dialog;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.fragment.base.BaseDragDialogFragment_ViewBinding;

public class HamstersHintDialogFragment_ViewBinding extends BaseDragDialogFragment_ViewBinding {
    private HamstersHintDialogFragment target;

    @UiThread
    public HamstersHintDialogFragment_ViewBinding(HamstersHintDialogFragment target, View source) {
        super(target, source);

        this.target = target;

        // No listener is attached here; the fragment sets its own click handler in setupListeners.
        target.mBtnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'mBtnClose'", ImageView.class);
    }

    @Override
    public void unbind() {
        HamstersHintDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnClose = null;

        super.unbind();
    }
}
