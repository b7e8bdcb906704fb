/*
 * Connects a FriendsInviteDialogAdapter.ViewHolder to the views of its row. The constructor finds
 * the profile image and the nickname view by id and stores them in the holder's fields. unbind
 * clears those fields again.
 */
package com.galvibex.android.app.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.BezelImageView;

public class FriendsInviteDialogAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FriendsInviteDialogAdapter.ViewHolder target;

  @UiThread
  public FriendsInviteDialogAdapter$ViewHolder_ViewBinding(FriendsInviteDialogAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has the wrong type. A layout
    // without a BezelImageView at image_profile therefore fails when the holder is built, not
    // later when rows are bound.
    target.imageProfile = Utils.findRequiredViewAsType(source, R.id.image_profile, "field 'imageProfile'", BezelImageView.class);
    target.textNickname = Utils.findRequiredViewAsType(source, R.id.text_nickname, "field 'textNickname'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendsInviteDialogAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding may be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageProfile = null;
    target.textNickname = null;
  }
}
