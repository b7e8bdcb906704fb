/*
 * Binds the photo, phone, name and invite button fields of the contact invite holder to their
 * views by id, and nulls them on unbind. Every lookup is required, so a layout lacking one of the
 * ids, or holding a view of another type, fails in the constructor. A second unbind throws because
 * the first one clears the target.
 */
package com.galvibex.android.app.model.section.friends;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.BezelImageView;

public class FriendsInviteContactItem$ViewHolder_ViewBinding implements Unbinder {
  private FriendsInviteContactItem.ViewHolder target;

  @UiThread
  public FriendsInviteContactItem$ViewHolder_ViewBinding(FriendsInviteContactItem.ViewHolder target,
      View source) {
    this.target = target;

    // The layout must hold a BezelImageView at this id, not just any ImageView.
    target.photo = Utils.findRequiredViewAsType(source, R.id.image_profile, "field 'photo'", BezelImageView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'phone'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'name'", TextView.class);
    target.buttonInvite = Utils.findRequiredViewAsType(source, R.id.button_invite, "field 'buttonInvite'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendsInviteContactItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photo = null;
    target.phone = null;
    target.name = null;
    target.buttonInvite = null;
  }
}
