/*
 * Binds the six views of a ReportBugDialogFragment on top of the base drag-dialog binding. The
 * base constructor runs first, then the close button, input, send button, avatar, name and game
 * label are looked up under source and stored in the fragment. unbind clears its own target and
 * all six fields before the base unbind runs, and a second call throws IllegalStateException
 * because the target is already gone.
 */
package com.galvibex.android.app.ui.fragment.dialog;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.fragment.base.BaseDragDialogFragment_ViewBinding;
import butterknife.internal.Utils;

public class ReportBugDialogFragment_ViewBinding extends BaseDragDialogFragment_ViewBinding {
  private ReportBugDialogFragment target;

  @UiThread
  public ReportBugDialogFragment_ViewBinding(ReportBugDialogFragment target, View source) {
    super(target, source);
    this.target = target;

    // The close button is looked up under the image_xp id, the same id the quest dialog binding
    // uses for its close button.
    target.mButtonClose = Utils.findRequiredViewAsType(source, R.id.image_xp, "field 'mButtonClose'", ImageView.class);
    target.mInputText = Utils.findRequiredViewAsType(source, R.id.input_text, "field 'mInputText'", EditText.class);
    target.mButtonSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'mButtonSend'", TextView.class);
    target.mAvatarImage = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'mAvatarImage'", ImageView.class);
    target.mNameText = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'mNameText'", TextView.class);
    target.mGameNameTextView = Utils.findRequiredViewAsType(source, R.id.text_bug_in_game, "field 'mGameNameTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ReportBugDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButtonClose = null;
    target.mInputText = null;
    target.mButtonSend = null;
    target.mAvatarImage = null;
    target.mNameText = null;
    target.mGameNameTextView = null;

    // The base unbind runs last, after this subclass has released its own fields.
    super.unbind();
  }
}
