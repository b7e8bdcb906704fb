/*
 * Attaches each view in the new-game row to its field in ActivityNewGameViewHolder.ViewHolder, and
 * clears them on unbind. The constructor requires every id to exist with the expected type. unbind
 * nulls all seven fields once; a repeated call throws because the target is already gone.
 */
package com.galvibex.android.app.adapter.viewholder.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.BezelImageView;

public class ActivityNewGameViewHolder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is what makes a second unbind throw.
   */
  private ActivityNewGameViewHolder.ViewHolder target;

  @UiThread
  public ActivityNewGameViewHolder$ViewHolder_ViewBinding(ActivityNewGameViewHolder.ViewHolder target,
      View source) {
    this.target = target;

    // The avatarDev field is bound to the image_profile view, the same id the other rows use for
    // their avatar.
    target.avatarDev = Utils.findRequiredViewAsType(source, R.id.image_profile, "field 'avatarDev'", BezelImageView.class);
    target.imageGame = Utils.findRequiredViewAsType(source, R.id.image_game, "field 'imageGame'", ImageView.class);
    target.imagePlay = Utils.findRequiredViewAsType(source, R.id.image_play, "field 'imagePlay'", ImageView.class);
    target.textGameName = Utils.findRequiredViewAsType(source, R.id.text_game_name, "field 'textGameName'", TextView.class);
    // The preview text view is looked up separately from the name view; both are required.
    target.textGameNamePreview = Utils.findRequiredViewAsType(source, R.id.text_game_name_preview, "field 'textGameNamePreview'", TextView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
    // The divider is taken as a plain View without a type check.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityNewGameViewHolder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarDev = null;
    target.imageGame = null;
    target.imagePlay = null;
    target.textGameName = null;
    target.textGameNamePreview = null;
    target.textTime = null;
    target.divider = null;
  }
}
