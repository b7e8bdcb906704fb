/*
 * Connects a TierBoxView to its layout. The constructor looks up each required view in source,
 * casts it, stores it in the view's package-visible fields, and gives the star counter and
 * progress bar debounced click listeners that call openTiers. unbind reverses this by nulling the
 * fields and removing both listeners, and it may run only once. The two clickable views are kept
 * in their own fields so unbind can clear their listeners after the target's fields are gone.
 */
package com.galvibex.android.app.view.box;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.BezelImageView;
import com.galvibex.android.app.view.PlayingFriendsView;
import com.galvibex.android.app.view.TierProgressView;

public class TierBoxView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null here means the bindings are already cleared.
   */
  private TierBoxView target;

  /**
   * Kept so unbind can remove the click listeners.
   */
  private View starsViewRef;
  private View progressViewRef;

  @UiThread
  public TierBoxView_ViewBinding(TierBoxView target) {
    this(target, target);
  }

  @UiThread
  public TierBoxView_ViewBinding(final TierBoxView target, View source) {
    this.target = target;

    View view;
    target.mBox = Utils.findRequiredViewAsType(source, R.id.box_tiers_root, "field 'mBox'", LinearLayout.class);
    target.mImageGame = Utils.findRequiredViewAsType(source, R.id.box_tiers_image_game, "field 'mImageGame'", BezelImageView.class);
    target.mTextGameName = Utils.findRequiredViewAsType(source, R.id.box_tiers_text_name, "field 'mTextGameName'", TextView.class);
    // The stars view serves both a field and the openTiers click, so it is found once, then cast,
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.box_tiers_stars, "field 'mTextStars' and method 'openTiers'");
    target.mTextStars = Utils.castView(view, R.id.box_tiers_stars, "field 'mTextStars'", TextView.class);
    starsViewRef = view;
    // DebouncingOnClickListener drops rapid repeat taps, which keeps a double tap from opening the
    // rankings screen twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openTiers();
      }
    });
    target.mTextGameCategory = Utils.findRequiredViewAsType(source, R.id.box_tiers_text_category, "field 'mTextGameCategory'", TextView.class);
    target.mPlayingFriendsView = Utils.findRequiredViewAsType(source, R.id.box_tiers_tier_playing_friends_view, "field 'mPlayingFriendsView'", PlayingFriendsView.class);
    view = Utils.findRequiredView(source, R.id.box_tiers_tier_progress_view, "field 'mTierProgressView' and method 'openTiers'");
    target.mTierProgressView = Utils.castView(view, R.id.box_tiers_tier_progress_view, "field 'mTierProgressView'", TierProgressView.class);
    progressViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openTiers();
      }
    });
    target.layoutPremiumGame = Utils.findRequiredView(source, R.id.layout_premium_game, "field 'layoutPremiumGame'");
    target.layoutEarlyAccessGame = Utils.findRequiredView(source, R.id.layout_earlyaccess_game, "field 'layoutEarlyAccessGame'");
    target.layoutNewGame = Utils.findRequiredView(source, R.id.layout_new_game, "field 'layoutNewGame'");
    target.layoutUpdatedGame = Utils.findRequiredView(source, R.id.layout_updated_game, "field 'layoutUpdatedGame'");
    target.textEarlyAccessCost = Utils.findRequiredViewAsType(source, R.id.text_earlyaccess_cost, "field 'textEarlyAccessCost'", TextView.class);
    target.textPremiumCost = Utils.findRequiredViewAsType(source, R.id.text_premium_cost, "field 'textPremiumCost'", TextView.class);
    target.layoutGameTags = Utils.findRequiredView(source, R.id.box_tiers_layout_game_tags, "field 'layoutGameTags'");
    target.mLayoutDeveloper = Utils.findRequiredViewAsType(source, R.id.box_tiers_developer, "field 'mLayoutDeveloper'", LinearLayout.class);
    target.mImageDeveloper = Utils.findRequiredViewAsType(source, R.id.box_tiers_developer_image, "field 'mImageDeveloper'", BezelImageView.class);
    target.mTextDevName = Utils.findRequiredViewAsType(source, R.id.box_tiers_developer_name, "field 'mTextDevName'", TextView.class);
    target.mBtnDevFollow = Utils.findRequiredView(source, R.id.box_tiers_developer_btn_follow, "field 'mBtnDevFollow'");
    target.mBtnDevFollowing = Utils.findRequiredViewAsType(source, R.id.box_tiers_developer_btn_unfollow, "field 'mBtnDevFollowing'", TextView.class);
    target.mTextDevGamesCount = Utils.findRequiredViewAsType(source, R.id.box_tiers_developer_games_count, "field 'mTextDevGamesCount'", TextView.class);
    target.mImageStar = Utils.findRequiredViewAsType(source, R.id.img_star, "field 'mImageStar'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TierBoxView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBox = null;
    target.mImageGame = null;
    target.mTextGameName = null;
    target.mTextStars = null;
    target.mTextGameCategory = null;
    target.mPlayingFriendsView = null;
    target.mTierProgressView = null;
    target.layoutPremiumGame = null;
    target.layoutEarlyAccessGame = null;
    target.layoutNewGame = null;
    target.layoutUpdatedGame = null;
    target.textEarlyAccessCost = null;
    target.textPremiumCost = null;
    target.layoutGameTags = null;
    target.mLayoutDeveloper = null;
    target.mImageDeveloper = null;
    target.mTextDevName = null;
    target.mBtnDevFollow = null;
    target.mBtnDevFollowing = null;
    target.mTextDevGamesCount = null;
    target.mImageStar = null;

    // Removing the listeners stops the views from calling back into the detached target.
    starsViewRef.setOnClickListener(null);
    starsViewRef = null;
    progressViewRef.setOnClickListener(null);
    progressViewRef = null;
  }
}
