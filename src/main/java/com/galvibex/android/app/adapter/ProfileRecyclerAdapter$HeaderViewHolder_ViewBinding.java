/*
 * Connects each view field of a profile header holder to its view in the inflated header layout,
 * and later detaches them. The constructor looks up each id under the given root view and stores
 * the result in the matching field of the holder, so the holder's fields are usable as soon as it
 * is built. unbind() reverses this once: it forgets the holder and sets every field back to null.
 * A second call to unbind() throws, so each binding must be cleared at most once.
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

import com.airbnb.lottie.LottieAnimationView;
import com.galvibex.android.app.R;
import com.galvibex.android.app.view.BezelImageView;
import com.galvibex.android.app.view.UserProgressView;
import com.github.clans.fab.FloatingActionButton;

public class ProfileRecyclerAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields this binding fills; it is set to null by unbind(), and that null is
   * how a repeated unbind() is detected.
   */
  private ProfileRecyclerAdapter.HeaderViewHolder target;

  @UiThread
  public ProfileRecyclerAdapter$HeaderViewHolder_ViewBinding(
    ProfileRecyclerAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    // Each lookup searches the source view's subtree for the id and casts the result to the given
    // class. A missing view or a view of another type makes the lookup throw rather than leave the
    // field null, and the quoted field name appears in that error message.
    target.imageCover = Utils.findRequiredViewAsType(source, R.id.image_cover, "field 'imageCover'", LottieAnimationView.class);
    target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'imageAvatar'", BezelImageView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.imageVerified = Utils.findRequiredViewAsType(source, R.id.image_verified, "field 'imageVerified'", ImageView.class);
    target.imageBadgeLevel = Utils.findRequiredViewAsType(source, R.id.image_badge_level, "field 'imageBadgeLevel'", ImageView.class);
    target.textLevelTitle = Utils.findRequiredViewAsType(source, R.id.text_level_title, "field 'textLevelTitle'", TextView.class);
    // Fields declared as plain View use the lookup without a cast, so any view type with this id
    // is accepted.
    target.layoutFollowers = Utils.findRequiredView(source, R.id.layout_followers, "field 'layoutFollowers'");
    target.layoutFollowing = Utils.findRequiredView(source, R.id.layout_following, "field 'layoutFollowing'");
    target.textFollowersCount = Utils.findRequiredViewAsType(source, R.id.text_followers_count, "field 'textFollowersCount'", TextView.class);
    target.textFollowers = Utils.findRequiredViewAsType(source, R.id.text_followers, "field 'textFollowers'", TextView.class);
    target.textFollowingCount = Utils.findRequiredViewAsType(source, R.id.text_following_count, "field 'textFollowingCount'", TextView.class);
    target.textFollowing = Utils.findRequiredViewAsType(source, R.id.text_following, "field 'textFollowing'", TextView.class);
    target.layoutDescription = Utils.findRequiredView(source, R.id.layout_description, "field 'layoutDescription'");
    target.textWebsite = Utils.findRequiredViewAsType(source, R.id.text_website, "field 'textWebsite'", TextView.class);
    target.buttonFollow = Utils.findRequiredViewAsType(source, R.id.btn_follow, "field 'buttonFollow'", TextView.class);
    target.unbuttonFollow = Utils.findRequiredViewAsType(source, R.id.btn_unfollow, "field 'unbuttonFollow'", ImageView.class);
    target.btnMessage = Utils.findRequiredViewAsType(source, R.id.btn_message, "field 'btnMessage'", TextView.class);
    // The layoutFollow field takes the view with id layout_unfollow; the field names and ids do
    // not always match, so changes to the layout must follow the ids used here.
    target.layoutFollow = Utils.findRequiredViewAsType(source, R.id.layout_unfollow, "field 'layoutFollow'", LinearLayout.class);
    // textExp is filled from the view with id text_stars.
    target.textExp = Utils.findRequiredViewAsType(source, R.id.text_stars, "field 'textExp'", TextView.class);
    target.layoutStars = Utils.findRequiredView(source, R.id.layout_stars, "field 'layoutStars'");
    target.layoutFacelift = Utils.findRequiredView(source, R.id.layout_facelift, "field 'layoutFacelift'");
    target.buttonFacelift = Utils.findRequiredViewAsType(source, R.id.btn_facelift, "field 'buttonFacelift'", FloatingActionButton.class);
    target.indicatorNewCover = Utils.findRequiredView(source, R.id.view_indicator, "field 'indicatorNewCover'");
    target.rowLeaderboard = Utils.findRequiredViewAsType(source, R.id.row_leaderboard, "field 'rowLeaderboard'", LinearLayout.class);
    target.userProgressView = Utils.findRequiredViewAsType(source, R.id.view_user_progress, "field 'userProgressView'", UserProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileRecyclerAdapter.HeaderViewHolder target = this.target;
    // Reading the field into a local first lets the check and the clearing work on the same holder
    // even though the field is nulled on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the header views, so the views can be
    // released while the holder object itself still exists.
    target.imageCover = null;
    target.imageAvatar = null;
    target.textName = null;
    target.imageVerified = null;
    target.imageBadgeLevel = null;
    target.textLevelTitle = null;
    target.layoutFollowers = null;
    target.layoutFollowing = null;
    target.textFollowersCount = null;
    target.textFollowers = null;
    target.textFollowingCount = null;
    target.textFollowing = null;
    target.layoutDescription = null;
    target.textWebsite = null;
    target.buttonFollow = null;
    target.unbuttonFollow = null;
    target.btnMessage = null;
    target.layoutFollow = null;
    target.textExp = null;
    target.layoutStars = null;
    target.layoutFacelift = null;
    target.buttonFacelift = null;
    target.indicatorNewCover = null;
    target.rowLeaderboard = null;
    target.userProgressView = null;
  }
}
