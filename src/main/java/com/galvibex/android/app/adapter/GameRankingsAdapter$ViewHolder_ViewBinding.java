/*
 * Binds a ranking row holder to its nine views, looked up by resource id, and releases them again
 * in unbind. The constructor must run first, and unbind succeeds only once per instance, because
 * it relies on the stored target being non-null.
 */
package com.galvibex.android.app.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.BezelImageView;

public class GameRankingsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It is null once unbind has run, and that null value is what marks the
   * bindings as cleared.
   */
  private GameRankingsAdapter.ViewHolder target;

  /**
   * UI thread only. Each lookup is required, so a missing id or a view of the wrong type throws
   * here, naming the field.
   */
  @UiThread
  public GameRankingsAdapter$ViewHolder_ViewBinding(GameRankingsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", FrameLayout.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.image_profile, "field 'photo'", BezelImageView.class);
    target.imageBadgeLevel = Utils.findRequiredViewAsType(source, R.id.image_badge_level, "field 'imageBadgeLevel'", ImageView.class);
    target.position = Utils.findRequiredViewAsType(source, R.id.text_ranking_position, "field 'position'", TextView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.text_nickname, "field 'nickname'", TextView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.text_score, "field 'score'", TextView.class);
    target.layoutTier = Utils.findRequiredViewAsType(source, R.id.layout_tier, "field 'layoutTier'", LinearLayout.class);
    target.textTier = Utils.findRequiredViewAsType(source, R.id.text_tier, "field 'textTier'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameRankingsAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field lets the views and their layout be released while the holder object
    // itself may still be referenced.
    target.layoutRoot = null;
    target.layoutContent = null;
    target.photo = null;
    target.imageBadgeLevel = null;
    target.position = null;
    target.nickname = null;
    target.score = null;
    target.layoutTier = null;
    target.textTier = null;
  }
}
