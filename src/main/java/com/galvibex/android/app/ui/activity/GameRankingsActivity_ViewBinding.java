/*
 * Binds GameRankingsActivity's annotated fields to views found in the inflated layout, failing if
 * any required view is missing or of the wrong type. It also attaches debounced click listeners so
 * the tier progress view and the stars text both call showTiersTab. The clickable views are kept
 * so unbind can detach their listeners after clearing every field, and the base binding handles
 * the inherited fields before and after this class's own work.
 */
package com.galvibex.android.app.ui.activity;

import androidx.annotation.UiThread;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.activity.base.BaseActivity_ViewBinding;
import com.galvibex.android.app.view.NoScrollableViewPager;
import com.galvibex.android.app.view.TierProgressView;

public class GameRankingsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GameRankingsActivity target;

  /**
   * Held only so unbind can remove the listener set here.
   */
  private View tierProgressClickView;

  private View textStarsClickView;

  /**
   * The base binding runs first, so inherited fields are set before this class's own lookups.
   */
  @UiThread
  public GameRankingsActivity_ViewBinding(GameRankingsActivity target, View source) {
    super(target, source);
    this.target = target;
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.layout_collapsing_toolbar, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.layout_appBar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mImageTop = Utils.findRequiredViewAsType(source, R.id.image_top, "field 'mImageTop'", ImageView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.layout_tabs, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", NoScrollableViewPager.class);
    target.mFAB = Utils.findRequiredViewAsType(source, R.id.fab, "field 'mFAB'", FloatingActionButton.class);
    target.mViewTopResult = Utils.findRequiredView(source, R.id.layout_my_top_result, "field 'mViewTopResult'");
    target.mViewBottomResult = Utils.findRequiredView(source, R.id.layout_my_bottom_result, "field 'mViewBottomResult'");
    View view;
    // One lookup serves both the field and the click binding; the view is cast to its field type
    // and then given the listener.
    view = Utils.findRequiredView(source, R.id.tier_progress, "field 'mTierProgressView' and method 'showTiersTab'");
    target.mTierProgressView = Utils.castView(view, R.id.tier_progress, "field 'mTierProgressView'", TierProgressView.class);
    tierProgressClickView = view;
    // The debouncing listener collapses rapid repeated taps before calling showTiersTab.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTiersTab();
      }
    });
    target.mLayoutTiers = Utils.findRequiredViewAsType(source, R.id.layout_tiers, "field 'mLayoutTiers'", LinearLayout.class);
    // The stars text is bound the same way and calls the same method as the tier progress view.
    view = Utils.findRequiredView(source, R.id.text_stars, "field 'mTextStars' and method 'showTiersTab'");
    target.mTextStars = Utils.castView(view, R.id.text_stars, "field 'mTextStars'", TextView.class);
    textStarsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTiersTab();
      }
    });
    target.layoutPremiumGame = Utils.findRequiredView(source, R.id.game_layout_premium, "field 'layoutPremiumGame'");
    target.layoutEarlyAccessGame = Utils.findRequiredView(source, R.id.game_layout_early_access, "field 'layoutEarlyAccessGame'");
    target.layoutNewGame = Utils.findRequiredView(source, R.id.game_layout_new, "field 'layoutNewGame'");
    target.layoutUpdatedGame = Utils.findRequiredView(source, R.id.game_layout_updated, "field 'layoutUpdatedGame'");
    target.textEarlyAccessCost = Utils.findRequiredViewAsType(source, R.id.text_ea_cost, "field 'textEarlyAccessCost'", TextView.class);
    target.textPremiumCost = Utils.findRequiredViewAsType(source, R.id.text_premium_cost, "field 'textPremiumCost'", TextView.class);
    target.layoutGameTags = Utils.findRequiredView(source, R.id.layout_game_state, "field 'layoutGameTags'");
  }

  /**
   * Undoes the constructor in reverse.
   */
  @Override
  public void unbind() {
    GameRankingsActivity target = this.target;
    // A second call finds the target already null and throws rather than unbinding silently twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mCollapsingToolbarLayout = null;
    target.mAppBarLayout = null;
    target.mImageTop = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mFAB = null;
    target.mViewTopResult = null;
    target.mViewBottomResult = null;
    target.mTierProgressView = null;
    target.mLayoutTiers = null;
    target.mTextStars = null;
    target.layoutPremiumGame = null;
    target.layoutEarlyAccessGame = null;
    target.layoutNewGame = null;
    target.layoutUpdatedGame = null;
    target.textEarlyAccessCost = null;
    target.textPremiumCost = null;
    target.layoutGameTags = null;
    // Listeners are detached before the saved views are dropped, so the views no longer call back
    // into the activity.
    tierProgressClickView.setOnClickListener(null);
    tierProgressClickView = null;
    textStarsClickView.setOnClickListener(null);
    textStarsClickView = null;
    // The base class clears its own bindings last.
    super.unbind();
  }
}
