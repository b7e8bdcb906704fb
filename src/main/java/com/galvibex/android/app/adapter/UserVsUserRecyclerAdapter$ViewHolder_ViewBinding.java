/*
 * Finds each view of a game-comparison row by id, checks its type and assigns it to the matching
 * field of UserVsUserRecyclerAdapter.ViewHolder; unbind nulls them again. Both adapters in the
 * package inflate the row layout this holder serves, so every id looked up here must exist in it.
 * The constructor runs on the UI thread, and unbind may be called once per instance.
 */
package com.galvibex.android.app.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.BezelImageView;

/**
 * As a butterknife Unbinder, it lets the holder's owner drop all fifteen view references in one
 * call.
 */
public class UserVsUserRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind.
   */
  private UserVsUserRecyclerAdapter.ViewHolder target;

  @UiThread
  public UserVsUserRecyclerAdapter$ViewHolder_ViewBinding(UserVsUserRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a mismatched view type throws here, with the quoted field name in the
    // message, so layout errors surface when the row is created.
    target.textGameNameYou = Utils.findRequiredViewAsType(source, R.id.text_game_name_you, "field 'textGameNameYou'", TextView.class);
    target.textGameNameUser = Utils.findRequiredViewAsType(source, R.id.text_game_name_user, "field 'textGameNameUser'", TextView.class);
    target.textScoreYou = Utils.findRequiredViewAsType(source, R.id.text_score_you, "field 'textScoreYou'", TextView.class);
    target.textTierYou = Utils.findRequiredViewAsType(source, R.id.text_tier_you, "field 'textTierYou'", TextView.class);
    target.textPlayNowYou = Utils.findRequiredViewAsType(source, R.id.text_play_now_you, "field 'textPlayNowYou'", TextView.class);
    target.textSendGame = Utils.findRequiredViewAsType(source, R.id.text_send_game, "field 'textSendGame'", TextView.class);
    target.textSendGameDisabled = Utils.findRequiredViewAsType(source, R.id.text_send_game_disabled, "field 'textSendGameDisabled'", TextView.class);
    target.textScoreUser = Utils.findRequiredViewAsType(source, R.id.text_score_user, "field 'textScoreUser'", TextView.class);
    target.textTierUser = Utils.findRequiredViewAsType(source, R.id.text_tier_user, "field 'textTierUser'", TextView.class);
    target.imageGame = Utils.findRequiredViewAsType(source, R.id.image_image, "field 'imageGame'", BezelImageView.class);
    target.imageGamePlay = Utils.findRequiredViewAsType(source, R.id.image_play, "field 'imageGamePlay'", ImageView.class);
    target.layoutGame = Utils.findRequiredViewAsType(source, R.id.layout_game, "field 'layoutGame'", FrameLayout.class);
    // divider, imageReplay and topDivider are stored as plain View, so only the id's presence is
    // checked. imageReplay is looked up through the text_replay id.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.imageReplay = Utils.findRequiredView(source, R.id.text_replay, "field 'imageReplay'");
    target.topDivider = Utils.findRequiredView(source, R.id.view_top_divider, "field 'topDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    UserVsUserRecyclerAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and fails here rather than nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textGameNameYou = null;
    target.textGameNameUser = null;
    target.textScoreYou = null;
    target.textTierYou = null;
    target.textPlayNowYou = null;
    target.textSendGame = null;
    target.textSendGameDisabled = null;
    target.textScoreUser = null;
    target.textTierUser = null;
    target.imageGame = null;
    target.imageGamePlay = null;
    target.layoutGame = null;
    target.divider = null;
    target.imageReplay = null;
    target.topDivider = null;
  }
}
