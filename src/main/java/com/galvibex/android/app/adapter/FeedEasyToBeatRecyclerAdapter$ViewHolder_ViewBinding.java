/*
 * Copies the views of one easy-to-beat game row into its holder's fields and clears them again.
 * The constructor finds eight views by id in the inflated row, and ButterKnife's required typed
 * lookups throw if one is absent or of another class. unbind nulls those fields and the stored
 * holder, and a second call throws.
 */
package com.galvibex.android.app.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.BezelImageView;

public class FeedEasyToBeatRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; null after unbind, which is how a repeated unbind is caught.
   */
  private FeedEasyToBeatRecyclerAdapter.ViewHolder target;

  @UiThread
  public FeedEasyToBeatRecyclerAdapter$ViewHolder_ViewBinding(FeedEasyToBeatRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.textGameName = Utils.findRequiredViewAsType(source, R.id.text_game, "field 'textGameName'", TextView.class);
    target.imageGame = Utils.findRequiredViewAsType(source, R.id.image_game, "field 'imageGame'", ImageView.class);
    target.buttonPlay = Utils.findRequiredViewAsType(source, R.id.image_play, "field 'buttonPlay'", ImageView.class);
    target.imageAvatarMe = Utils.findRequiredViewAsType(source, R.id.image_avatar_me, "field 'imageAvatarMe'", BezelImageView.class);
    target.imageAvatarUser = Utils.findRequiredViewAsType(source, R.id.image_avatar_user, "field 'imageAvatarUser'", BezelImageView.class);
    target.textScoreMe = Utils.findRequiredViewAsType(source, R.id.text_score_me, "field 'textScoreMe'", TextView.class);
    target.textScoreUser = Utils.findRequiredViewAsType(source, R.id.text_score_user, "field 'textScoreUser'", TextView.class);
    target.textNameUser = Utils.findRequiredViewAsType(source, R.id.text_name_user, "field 'textNameUser'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedEasyToBeatRecyclerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared so this binding no longer refers to the holder.
    this.target = null;

    target.textGameName = null;
    target.imageGame = null;
    target.buttonPlay = null;
    target.imageAvatarMe = null;
    target.imageAvatarUser = null;
    target.textScoreMe = null;
    target.textScoreUser = null;
    target.textNameUser = null;
  }
}
