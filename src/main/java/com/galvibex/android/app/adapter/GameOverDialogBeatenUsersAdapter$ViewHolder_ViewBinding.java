/*
 * Binds the six view fields of a beaten-users row holder to views looked up by id in the row
 * layout, and clears them again on unbind. Each lookup is required, so a missing id throws with
 * the field's description when the holder is built. Typed lookups also fix the class per field,
 * such as the bezel image for the photo. Unbind works only once, because it drops the stored
 * target and a second call then throws.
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

public class GameOverDialogBeatenUsersAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GameOverDialogBeatenUsersAdapter.ViewHolder target;

  @UiThread
  public GameOverDialogBeatenUsersAdapter$ViewHolder_ViewBinding(
      GameOverDialogBeatenUsersAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imageUser = Utils.findRequiredViewAsType(source, R.id.image_profile, "field 'imageUser'", BezelImageView.class);
    target.textNickname = Utils.findRequiredViewAsType(source, R.id.text_nickname, "field 'textNickname'", TextView.class);
    target.textScore = Utils.findRequiredViewAsType(source, R.id.text_score, "field 'textScore'", TextView.class);
    target.textPlaceholder = Utils.findRequiredViewAsType(source, R.id.text_placeholder, "field 'textPlaceholder'", TextView.class);
    target.layoutPlaceholder = Utils.findRequiredView(source, R.id.layout_placeholder, "field 'layoutPlaceholder'");
    target.layoutUser = Utils.findRequiredView(source, R.id.layout_user, "field 'layoutUser'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GameOverDialogBeatenUsersAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so any later unbind call reaches the
    // exception above.
    this.target = null;

    target.imageUser = null;
    target.textNickname = null;
    target.textScore = null;
    target.textPlaceholder = null;
    target.layoutPlaceholder = null;
    target.layoutUser = null;
  }
}
