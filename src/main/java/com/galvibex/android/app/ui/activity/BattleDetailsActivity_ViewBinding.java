/*
 * Looks up every view the battle details screen needs in an inflated view tree and stores each one
 * in a field of the activity, then clears those fields again on unbind. The constructor first lets
 * BaseActivity_ViewBinding bind its own views, then assigns this screen's fields by resource id.
 * unbind does the reverse, nulling this screen's fields before handing off to the superclass. The
 * binding keeps hold of the activity only from construction until unbind, and unbind may succeed
 * only once, because a second call throws.
 */
package com.galvibex.android.app.ui.activity;

import androidx.annotation.UiThread;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.core.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;
import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.activity.base.BaseActivity_ViewBinding;
import com.galvibex.android.app.view.BezelImageView;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

public class BattleDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity whose fields were filled in. unbind reads it back to reach the same object. Null
   * means the bindings are already cleared, and that is the test unbind uses to reject a repeat
   * call.
   */
  private BattleDetailsActivity boundActivity;

  /**
   * Runs on the UI thread and expects source to be the inflated layout. Every lookup is required:
   * a missing id throws IllegalStateException, with the quoted field string in the message, and a
   * view of the wrong class fails the type check. So the layout ids and the activity's field types
   * must agree, or construction fails part way.
   */
  @UiThread
  public BattleDetailsActivity_ViewBinding(BattleDetailsActivity target, View source) {
    // The base binding runs first, so the base class's views are in place before this screen's
    // fields, which is the reverse of the order unbind uses.
    super(target, source);

    // Stored before any lookup runs. unbind reaches the activity only through this reference, not
    // through the source view.
    boundActivity = target;

    // findRequiredView returns a plain View with no cast. It is used for the fields that are typed
    // as View (layout_types, layout_players, btn_share and btn_share_results), so any widget class
    // may sit under those ids.
    target.mLayoutTypes = Utils.findRequiredView(source, R.id.layout_types, "field 'mLayoutTypes'");
    // The Twitter and Facebook login buttons must exist in the layout like every other entry,
    // whatever their visibility. Their classes come from the respective SDKs, so the layout must
    // declare those exact classes or subclasses.
    target.mButtonTwitterHidden = Utils.findRequiredViewAsType(source, R.id.btn_login_twitter_hidden, "field 'mButtonTwitterHidden'", TwitterLoginButton.class);
    target.mButtonFacebookHidden = Utils.findRequiredViewAsType(source, R.id.btn_login_facebook_hidden, "field 'mButtonFacebookHidden'", LoginButton.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'mContent'", NestedScrollView.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.layout_appBar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mToolbarContent = Utils.findRequiredViewAsType(source, R.id.layout_toolbar_content, "field 'mToolbarContent'", RelativeLayout.class);
    target.mImageBattlePromo = Utils.findRequiredViewAsType(source, R.id.image_battle_promo, "field 'mImageBattlePromo'", ImageView.class);
    target.mTextEndingSoon = Utils.findRequiredViewAsType(source, R.id.text_ending_soon, "field 'mTextEndingSoon'", TextView.class);
    target.mTextPopular = Utils.findRequiredViewAsType(source, R.id.text_popular, "field 'mTextPopular'", TextView.class);
    target.mTextFeatured = Utils.findRequiredViewAsType(source, R.id.text_featured, "field 'mTextFeatured'", TextView.class);
    target.mTextNearby = Utils.findRequiredViewAsType(source, R.id.text_nearby, "field 'mTextNearby'", TextView.class);
    target.mTextInviter = Utils.findRequiredViewAsType(source, R.id.text_inviter, "field 'mTextInviter'", TextView.class);
    target.mLayoutAuthor = Utils.findRequiredViewAsType(source, R.id.layout_author, "field 'mLayoutAuthor'", RelativeLayout.class);
    // BezelImageView is the app's own view class, and the author, profile and three join images
    // must be declared as that class in the layout.
    target.mImageAuthor = Utils.findRequiredViewAsType(source, R.id.image_author, "field 'mImageAuthor'", BezelImageView.class);
    target.mLayoutPlayers = Utils.findRequiredView(source, R.id.layout_players, "field 'mLayoutPlayers'");
    target.mTextTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'mTextTime'", TextView.class);
    target.mTextTimeTitle = Utils.findRequiredViewAsType(source, R.id.text_time_title, "field 'mTextTimeTitle'", TextView.class);
    target.mImageProfile = Utils.findRequiredViewAsType(source, R.id.image_profile, "field 'mImageProfile'", BezelImageView.class);
    target.mImageProfileCrown = Utils.findRequiredViewAsType(source, R.id.image_crown, "field 'mImageProfileCrown'", ImageView.class);
    target.mTextPlace = Utils.findRequiredViewAsType(source, R.id.text_place, "field 'mTextPlace'", TextView.class);
    target.mTextPoints = Utils.findRequiredViewAsType(source, R.id.text_points, "field 'mTextPoints'", TextView.class);
    // The three game slots are bound as parallel sets indexed 1 to 3: layout, image, name, rank,
    // score and points. The *_join ids form a separate set of image and name. Adding a slot means
    // a new id and field in each set, plus a matching null in unbind.
    target.mLayoutGame1 = Utils.findRequiredViewAsType(source, R.id.layout_game_1, "field 'mLayoutGame1'", LinearLayout.class);
    target.mLayoutGame2 = Utils.findRequiredViewAsType(source, R.id.layout_game_2, "field 'mLayoutGame2'", LinearLayout.class);
    target.mLayoutGame3 = Utils.findRequiredViewAsType(source, R.id.layout_game_3, "field 'mLayoutGame3'", LinearLayout.class);
    target.mImageGame1 = Utils.findRequiredViewAsType(source, R.id.image_game_1, "field 'mImageGame1'", ImageView.class);
    target.mImageGame2 = Utils.findRequiredViewAsType(source, R.id.image_game_2, "field 'mImageGame2'", ImageView.class);
    target.mImageGame3 = Utils.findRequiredViewAsType(source, R.id.image_game_3, "field 'mImageGame3'", ImageView.class);
    target.mLayoutGamesPlayed = Utils.findRequiredViewAsType(source, R.id.layout_games_played, "field 'mLayoutGamesPlayed'", LinearLayout.class);
    target.mLayoutGamesJoin = Utils.findRequiredViewAsType(source, R.id.layout_games_join, "field 'mLayoutGamesJoin'", LinearLayout.class);
    target.mImageGame1Join = Utils.findRequiredViewAsType(source, R.id.image_game_1_join, "field 'mImageGame1Join'", BezelImageView.class);
    target.mImageGame2Join = Utils.findRequiredViewAsType(source, R.id.image_game_2_join, "field 'mImageGame2Join'", BezelImageView.class);
    target.mImageGame3Join = Utils.findRequiredViewAsType(source, R.id.image_game_3_join, "field 'mImageGame3Join'", BezelImageView.class);
    target.mTextGameName1Join = Utils.findRequiredViewAsType(source, R.id.text_game_1_join, "field 'mTextGameName1Join'", TextView.class);
    target.mTextGameName2Join = Utils.findRequiredViewAsType(source, R.id.text_game_2_join, "field 'mTextGameName2Join'", TextView.class);
    target.mTextGameName3Join = Utils.findRequiredViewAsType(source, R.id.text_game_3_join, "field 'mTextGameName3Join'", TextView.class);
    target.mTextGameName1 = Utils.findRequiredViewAsType(source, R.id.text_game_1, "field 'mTextGameName1'", TextView.class);
    target.mTextGameName2 = Utils.findRequiredViewAsType(source, R.id.text_game_2, "field 'mTextGameName2'", TextView.class);
    target.mTextGameName3 = Utils.findRequiredViewAsType(source, R.id.text_game_3, "field 'mTextGameName3'", TextView.class);
    target.mTextGameRank1 = Utils.findRequiredViewAsType(source, R.id.text_game_1_rank, "field 'mTextGameRank1'", TextView.class);
    target.mTextGameRank2 = Utils.findRequiredViewAsType(source, R.id.text_game_2_rank, "field 'mTextGameRank2'", TextView.class);
    target.mTextGameRank3 = Utils.findRequiredViewAsType(source, R.id.text_game_3_rank, "field 'mTextGameRank3'", TextView.class);
    target.mTextGameScore1 = Utils.findRequiredViewAsType(source, R.id.text_game_1_score, "field 'mTextGameScore1'", TextView.class);
    target.mTextGameScore2 = Utils.findRequiredViewAsType(source, R.id.text_game_2_score, "field 'mTextGameScore2'", TextView.class);
    target.mTextGameScore3 = Utils.findRequiredViewAsType(source, R.id.text_game_3_score, "field 'mTextGameScore3'", TextView.class);
    target.mTextGamePoints1 = Utils.findRequiredViewAsType(source, R.id.text_game_1_points, "field 'mTextGamePoints1'", TextView.class);
    target.mTextGamePoints2 = Utils.findRequiredViewAsType(source, R.id.text_game_2_points, "field 'mTextGamePoints2'", TextView.class);
    target.mTextGamePoints3 = Utils.findRequiredViewAsType(source, R.id.text_game_3_points, "field 'mTextGamePoints3'", TextView.class);
    target.mButtonShare = Utils.findRequiredView(source, R.id.btn_share, "field 'mButtonShare'");
    target.mButtonShareResults = Utils.findRequiredView(source, R.id.btn_share_results, "field 'mButtonShareResults'");
    target.mLayoutProfile = Utils.findRequiredViewAsType(source, R.id.layout_profile, "field 'mLayoutProfile'", LinearLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", ProgressBar.class);
    target.mTextError = Utils.findRequiredViewAsType(source, R.id.text_error, "field 'mTextError'", TextView.class);
    target.mTextAuthor = Utils.findRequiredViewAsType(source, R.id.text_author, "field 'mTextAuthor'", TextView.class);
    // The follow and followed controls are bound as TextView, so the layout may use any TextView
    // subclass for btn_follow and btn_followed.
    target.mButtonFollowAuthor = Utils.findRequiredViewAsType(source, R.id.btn_follow, "field 'mButtonFollowAuthor'", TextView.class);
    target.mButtonFollowedAuthor = Utils.findRequiredViewAsType(source, R.id.btn_followed, "field 'mButtonFollowedAuthor'", TextView.class);
    target.mTextPeopleCount = Utils.findRequiredViewAsType(source, R.id.text_people_count, "field 'mTextPeopleCount'", TextView.class);
    target.mTextDistance = Utils.findRequiredViewAsType(source, R.id.text_distance, "field 'mTextDistance'", TextView.class);
    // The id btn_play is bound to the field mButtonAction. The id and the field name differ, so
    // search by id when changing the layout.
    target.mButtonAction = Utils.findRequiredViewAsType(source, R.id.btn_play, "field 'mButtonAction'", FloatingActionButton.class);
    target.mTextHamstersTop = Utils.findRequiredViewAsType(source, R.id.text_hamsters_top, "field 'mTextHamstersTop'", TextView.class);
    target.mLayoutHamsters = Utils.findRequiredViewAsType(source, R.id.layout_hamsters, "field 'mLayoutHamsters'", LinearLayout.class);
    target.mTextHamsters = Utils.findRequiredViewAsType(source, R.id.text_hamsters, "field 'mTextHamsters'", TextView.class);
    target.mTextPromo = Utils.findRequiredViewAsType(source, R.id.text_promo, "field 'mTextPromo'", TextView.class);
    // The last required lookup. If any earlier id is missing, this line never runs and the
    // constructor throws.
    target.mLayoutCurrentStandings = Utils.findRequiredViewAsType(source, R.id.layout_current_standings, "field 'mLayoutCurrentStandings'", FrameLayout.class);
  }

  /**
   * Drops the activity's references to this screen's views so they can be released. It must be
   * called at most once per binding.
   */
  @Override
  public void unbind() {
    // The field is copied to a local and nulled before any clearing, so a second call finds null
    // and throws "Bindings already cleared." instead of clearing twice.
    BattleDetailsActivity target = boundActivity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    boundActivity = null;

    // This list mirrors the constructor field for field. A field that is bound above but not
    // nulled here keeps its view reachable from the activity after unbind.
    target.mLayoutTypes = null;
    target.mButtonTwitterHidden = null;
    target.mButtonFacebookHidden = null;
    target.mContent = null;
    target.mCollapsingToolbarLayout = null;
    target.mAppBarLayout = null;
    target.mToolbarContent = null;
    target.mImageBattlePromo = null;
    target.mTextEndingSoon = null;
    target.mTextPopular = null;
    target.mTextFeatured = null;
    target.mTextNearby = null;
    target.mTextInviter = null;
    target.mLayoutAuthor = null;
    target.mImageAuthor = null;
    target.mLayoutPlayers = null;
    target.mTextTime = null;
    target.mTextTimeTitle = null;
    target.mImageProfile = null;
    target.mImageProfileCrown = null;
    target.mTextPlace = null;
    target.mTextPoints = null;
    target.mLayoutGame1 = null;
    target.mLayoutGame2 = null;
    target.mLayoutGame3 = null;
    target.mImageGame1 = null;
    target.mImageGame2 = null;
    target.mImageGame3 = null;
    target.mLayoutGamesPlayed = null;
    target.mLayoutGamesJoin = null;
    target.mImageGame1Join = null;
    target.mImageGame2Join = null;
    target.mImageGame3Join = null;
    target.mTextGameName1Join = null;
    target.mTextGameName2Join = null;
    target.mTextGameName3Join = null;
    target.mTextGameName1 = null;
    target.mTextGameName2 = null;
    target.mTextGameName3 = null;
    target.mTextGameRank1 = null;
    target.mTextGameRank2 = null;
    target.mTextGameRank3 = null;
    target.mTextGameScore1 = null;
    target.mTextGameScore2 = null;
    target.mTextGameScore3 = null;
    target.mTextGamePoints1 = null;
    target.mTextGamePoints2 = null;
    target.mTextGamePoints3 = null;
    target.mButtonShare = null;
    target.mButtonShareResults = null;
    target.mLayoutProfile = null;
    target.mLoading = null;
    target.mTextError = null;
    target.mTextAuthor = null;
    target.mButtonFollowAuthor = null;
    target.mButtonFollowedAuthor = null;
    target.mTextPeopleCount = null;
    target.mTextDistance = null;
    target.mButtonAction = null;
    target.mTextHamstersTop = null;
    target.mLayoutHamsters = null;
    target.mTextHamsters = null;
    target.mTextPromo = null;
    target.mLayoutCurrentStandings = null;

    // The superclass is cleared last, which mirrors the constructor, where it was bound first.
    super.unbind();
  }
}
