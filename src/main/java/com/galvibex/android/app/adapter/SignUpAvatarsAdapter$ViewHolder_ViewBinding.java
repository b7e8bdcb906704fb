/*
 * Fills the three view fields of a sign-up avatar holder from ids in the row view, and clears them
 * again on unbind. A missing or mistyped view makes the constructor fail with the quoted field
 * name in the message. Unbind can succeed only once, since it nulls the stored target before
 * clearing the fields.
 */
package com.galvibex.android.app.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.BezelImageView;

public class SignUpAvatarsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SignUpAvatarsAdapter.ViewHolder target;

  @UiThread
  public SignUpAvatarsAdapter$ViewHolder_ViewBinding(SignUpAvatarsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", BezelImageView.class);
    target.photoPlaceholder = Utils.findRequiredViewAsType(source, R.id.image_photo, "field 'photoPlaceholder'", ImageView.class);
    target.photoRemovePlaceholder = Utils.findRequiredViewAsType(source, R.id.image_photo_remove, "field 'photoRemovePlaceholder'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpAvatarsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.photoPlaceholder = null;
    target.photoRemovePlaceholder = null;
  }
}
