/*
 * Binds the mention row holder's avatar and nickname views by id, and clears them again once on
 * unbind; a second unbind throws because the target is already null.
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

public class CommentsMentionsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommentsMentionsAdapter.ViewHolder target;

  @UiThread
  public CommentsMentionsAdapter$ViewHolder_ViewBinding(CommentsMentionsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imageProfile = Utils.findRequiredViewAsType(source, R.id.image_profile, "field 'imageProfile'", BezelImageView.class);
    target.textNick = Utils.findRequiredViewAsType(source, R.id.text_nickname, "field 'textNick'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentsMentionsAdapter.ViewHolder target = this.target;
    // A null target means this binding was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageProfile = null;
    target.textNick = null;
  }
}
