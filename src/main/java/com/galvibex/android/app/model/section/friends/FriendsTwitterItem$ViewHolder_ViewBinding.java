/*
 * Looks up each view of a FriendsTwitterItem.ViewHolder by id in an inflated row, stores it in the
 * matching holder field, and on unbind sets those fields back to null. The constructor runs first,
 * on the UI thread, and fills all ten fields. unbind may then be called once; after that the
 * holder's view fields are null, and a second call throws.
 */
package com.galvibex.android.app.model.section.friends;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.BezelImageView;

public class FriendsTwitterItem$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields the constructor filled. unbind sets it to null, and that is how a
   * repeated unbind is detected.
   */
  private FriendsTwitterItem.ViewHolder target;

  @UiThread
  public FriendsTwitterItem$ViewHolder_ViewBinding(FriendsTwitterItem.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches the source view's hierarchy for the id and throws if the view is
    // missing or is not of the given class. The quoted field name is used only in that error
    // message.
    target.layoutProfile = Utils.findRequiredViewAsType(source, R.id.layout_profile, "field 'layoutProfile'", FrameLayout.class);
    target.layoutFollow = Utils.findRequiredViewAsType(source, R.id.layout_follow, "field 'layoutFollow'", LinearLayout.class);
    target.layoutInvite = Utils.findRequiredViewAsType(source, R.id.layout_invite, "field 'layoutInvite'", LinearLayout.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.image_profile, "field 'photo'", BezelImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.text_nickname, "field 'nickname'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'name'", TextView.class);
    target.buttonFollow = Utils.findRequiredViewAsType(source, R.id.button_follow, "field 'buttonFollow'", TextView.class);
    target.buttonUnfollow = Utils.findRequiredViewAsType(source, R.id.button_unfollow, "field 'buttonUnfollow'", TextView.class);
    target.buttonInvite = Utils.findRequiredViewAsType(source, R.id.button_invite, "field 'buttonInvite'", ImageButton.class);
    target.buttonInvited = Utils.findRequiredViewAsType(source, R.id.button_invited, "field 'buttonInvited'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendsTwitterItem.ViewHolder target = this.target;
    // A second unbind finds the target already cleared and fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer refers to the holder.
    this.target = null;

    // After these assignments the holder no longer references the row's views, and dereferencing
    // any of these fields throws NullPointerException.
    target.layoutProfile = null;
    target.layoutFollow = null;
    target.layoutInvite = null;
    target.photo = null;
    target.nickname = null;
    target.name = null;
    target.buttonFollow = null;
    target.buttonUnfollow = null;
    target.buttonInvite = null;
    target.buttonInvited = null;
  }
}
