/*
 * Finds the twelve views of a ranking row in the inflated row view, stores them in the
 * GameDetailRankingsAdapter holder, and clears them again on unbind. All lookups happen in the
 * constructor and throw if an id is absent or has the wrong view class, so the row layout must
 * provide every one of them. unbind may run once, since it nulls the stored holder and a second
 * call throws.
 */
package com.galvibex.android.app.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.BezelImageView;

import butterknife.internal.Utils;

public class GameDetailRankingsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GameDetailRankingsAdapter.ViewHolder target;

  @UiThread
  public GameDetailRankingsAdapter$ViewHolder_ViewBinding(GameDetailRankingsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // bgActive is typed only as View, so only the presence of its id is checked.
    target.bgActive = Utils.findRequiredView(source, R.id.view_active, "field 'bgActive'");
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", LinearLayout.class);
    target.layoutPlaceholder = Utils.findRequiredViewAsType(source, R.id.layout_placeholder, "field 'layoutPlaceholder'", LinearLayout.class);
    target.layoutTier = Utils.findRequiredViewAsType(source, R.id.layout_tier, "field 'layoutTier'", LinearLayout.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.image_profile, "field 'photo'", BezelImageView.class);
    target.badgeLevel = Utils.findRequiredViewAsType(source, R.id.image_badge_level, "field 'badgeLevel'", ImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.text_nickname, "field 'nickname'", TextView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.text_score, "field 'score'", TextView.class);
    target.tierScore = Utils.findRequiredViewAsType(source, R.id.text_tier_score, "field 'tierScore'", TextView.class);
    target.tierExp = Utils.findRequiredViewAsType(source, R.id.text_tier_exp, "field 'tierExp'", TextView.class);
    target.tier = Utils.findRequiredViewAsType(source, R.id.text_tier, "field 'tier'", TextView.class);
    target.loadingPlaceholder = Utils.findRequiredViewAsType(source, R.id.image_loading_placeholder, "field 'loadingPlaceholder'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameDetailRankingsAdapter.ViewHolder target = this.target;
    // A null target means the bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the references lets the row views be collected even while the holder stays alive.
    target.bgActive = null;
    target.layoutRoot = null;
    target.layoutPlaceholder = null;
    target.layoutTier = null;
    target.photo = null;
    target.badgeLevel = null;
    target.nickname = null;
    target.score = null;
    target.tierScore = null;
    target.tierExp = null;
    target.tier = null;
    target.loadingPlaceholder = null;
  }
}
