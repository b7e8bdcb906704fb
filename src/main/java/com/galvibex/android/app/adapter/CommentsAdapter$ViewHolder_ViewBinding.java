/*
 * Connects the eleven views of one comment row to the row holder's fields and disconnects them
 * again. The constructor looks up each view by id in the inflated row and fails at once, naming
 * the field, if a view is missing or has the wrong class. Unbind nulls the holder reference first,
 * then every field.
 */
package com.galvibex.android.app.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.BezelImageView;

/**
 * Binding for a comment row. rootView is looked up by R.id.rootView, the id the holder field
 * declares, so the two must change together.
 */
public class CommentsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled on unbind; a null value means the bindings were already
   * cleared.
   */
  private CommentsAdapter.ViewHolder target;

  @UiThread
  public CommentsAdapter$ViewHolder_ViewBinding(CommentsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    // image_profile must be the app's BezelImageView in this row layout, to match the holder's
    // photo field.
    target.photo = Utils.findRequiredViewAsType(source, R.id.image_profile, "field 'photo'", BezelImageView.class);
    target.author = Utils.findRequiredViewAsType(source, R.id.author, "field 'author'", TextView.class);
    target.commentLayout = Utils.findRequiredViewAsType(source, R.id.layout_comment, "field 'commentLayout'", LinearLayout.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.text_message, "field 'message'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'time'", TextView.class);
    target.reply = Utils.findRequiredViewAsType(source, R.id.text_reply, "field 'reply'", TextView.class);
    target.sending = Utils.findRequiredViewAsType(source, R.id.text_sending, "field 'sending'", TextView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.text_delete, "field 'delete'", TextView.class);
    target.badgeLevel = Utils.findRequiredViewAsType(source, R.id.image_badge_level, "field 'badgeLevel'", ImageView.class);
    target.tryAgain = Utils.findRequiredViewAsType(source, R.id.text_try_again, "field 'tryAgain'", TextView.class);
  }

  /**
   * Any subclass that overrides unbind is required to call this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    CommentsAdapter.ViewHolder target = this.target;
    // Throws if unbind already ran, since target is null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.photo = null;
    target.author = null;
    target.commentLayout = null;
    target.message = null;
    target.time = null;
    target.reply = null;
    target.sending = null;
    target.delete = null;
    target.badgeLevel = null;
    target.tryAgain = null;
  }
}
