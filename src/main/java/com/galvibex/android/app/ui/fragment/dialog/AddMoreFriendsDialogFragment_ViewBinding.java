/*
 * Adds the skip and find-friends buttons on top of the base drag-dialog bindings. The constructor
 * lets super bind first, then looks up both views. unbind clears this class's fields before
 * handing over to the base unbind.
 */
package com.galvibex.android.app.ui.fragment.dialog;

import androidx.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.fragment.base.BaseDragDialogFragment_ViewBinding;

public class AddMoreFriendsDialogFragment_ViewBinding extends BaseDragDialogFragment_ViewBinding {
  private AddMoreFriendsDialogFragment target;

  @UiThread
  public AddMoreFriendsDialogFragment_ViewBinding(AddMoreFriendsDialogFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredView throws when the id is absent from the layout, naming the field in its
    // message.
    target.mButtonSkip = Utils.findRequiredView(source, R.id.btn_skip, "field 'mButtonSkip'");
    target.mButtonFindFriends = Utils.findRequiredView(source, R.id.btn_find_friends, "field 'mButtonFindFriends'");
  }

  @Override
  public void unbind() {
    AddMoreFriendsDialogFragment target = this.target;
    // A repeated unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButtonSkip = null;
    target.mButtonFindFriends = null;

    // Base unbind runs last and makes its own already-cleared check.
    super.unbind();
  }
}
