/*
 * Fills the header view holder's 23 view fields from an inflated header layout, and empties them
 * again on unbind. The constructor looks up each id inside the source view with ButterKnife's
 * required-view helpers, which throw an exception naming the field when a view is missing or has
 * the wrong class. unbind may run only once: it takes the stored target, nulls that reference,
 * then nulls every field.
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

public class FollowingsRankingsRecyclerAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses its null state to detect a
   * repeated call.
   */
  private FollowingsRankingsRecyclerAdapter.HeaderViewHolder target;

  /**
   * Runs on the main thread, and source must be the header layout that contains every id below; if
   * any id is missing, construction throws, and only the fields before it have been assigned.
   */
  @UiThread
  public FollowingsRankingsRecyclerAdapter$HeaderViewHolder_ViewBinding(
      FollowingsRankingsRecyclerAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    target.layoutUser1 = Utils.findRequiredViewAsType(source, R.id.layout_user_1, "field 'layoutUser1'", LinearLayout.class);
    target.layoutUser2 = Utils.findRequiredViewAsType(source, R.id.layout_user_2, "field 'layoutUser2'", LinearLayout.class);
    target.layoutUser3 = Utils.findRequiredViewAsType(source, R.id.layout_user_3, "field 'layoutUser3'", LinearLayout.class);
    target.layoutPlaceholder1 = Utils.findRequiredViewAsType(source, R.id.layout_placeholder_1, "field 'layoutPlaceholder1'", LinearLayout.class);
    target.layoutPlaceholder2 = Utils.findRequiredViewAsType(source, R.id.layout_placeholder_2, "field 'layoutPlaceholder2'", LinearLayout.class);
    target.layoutPlaceholder3 = Utils.findRequiredViewAsType(source, R.id.layout_placeholder_3, "field 'layoutPlaceholder3'", LinearLayout.class);
    // The avatars are cast to the app's BezelImageView, so the layout must declare these ids with
    // that view class.
    target.imageUser1 = Utils.findRequiredViewAsType(source, R.id.image_avatar_1, "field 'imageUser1'", BezelImageView.class);
    target.imageUser2 = Utils.findRequiredViewAsType(source, R.id.image_avatar_2, "field 'imageUser2'", BezelImageView.class);
    target.imageUser3 = Utils.findRequiredViewAsType(source, R.id.image_avatar_3, "field 'imageUser3'", BezelImageView.class);
    target.imageBadge1 = Utils.findRequiredViewAsType(source, R.id.image_badge_level_1, "field 'imageBadge1'", ImageView.class);
    target.imageBadge2 = Utils.findRequiredViewAsType(source, R.id.image_badge_level_2, "field 'imageBadge2'", ImageView.class);
    target.imageBadge3 = Utils.findRequiredViewAsType(source, R.id.image_badge_level_3, "field 'imageBadge3'", ImageView.class);
    target.textRank1 = Utils.findRequiredViewAsType(source, R.id.text_rank_1, "field 'textRank1'", TextView.class);
    target.textRank2 = Utils.findRequiredViewAsType(source, R.id.text_rank_2, "field 'textRank2'", TextView.class);
    target.textRank3 = Utils.findRequiredViewAsType(source, R.id.text_rank_3, "field 'textRank3'", TextView.class);
    target.textNickname1 = Utils.findRequiredViewAsType(source, R.id.text_nickname_1, "field 'textNickname1'", TextView.class);
    target.textNickname2 = Utils.findRequiredViewAsType(source, R.id.text_nickname_2, "field 'textNickname2'", TextView.class);
    target.textNickname3 = Utils.findRequiredViewAsType(source, R.id.text_nickname_3, "field 'textNickname3'", TextView.class);
    target.textExp1 = Utils.findRequiredViewAsType(source, R.id.text_experience_1, "field 'textExp1'", TextView.class);
    target.textExp2 = Utils.findRequiredViewAsType(source, R.id.text_experience_2, "field 'textExp2'", TextView.class);
    target.textExp3 = Utils.findRequiredViewAsType(source, R.id.text_experience_3, "field 'textExp3'", TextView.class);
    target.layoutFindFriends = Utils.findRequiredViewAsType(source, R.id.layout_find_friends, "field 'layoutFindFriends'", LinearLayout.class);
    // The find-friends button is fetched as a plain View with no class check, which matches the
    // holder's View-typed field.
    target.buttonFindFriends = Utils.findRequiredView(source, R.id.btn_find_friends, "field 'buttonFindFriends'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowingsRankingsRecyclerAdapter.HeaderViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling the reference before the fields makes a second unbind reach the check above and
    // throw.
    this.target = null;

    // After this, the holder refers to none of its header views, and any code that reads these
    // fields before a new bind gets null.
    target.layoutUser1 = null;
    target.layoutUser2 = null;
    target.layoutUser3 = null;
    target.layoutPlaceholder1 = null;
    target.layoutPlaceholder2 = null;
    target.layoutPlaceholder3 = null;
    target.imageUser1 = null;
    target.imageUser2 = null;
    target.imageUser3 = null;
    target.imageBadge1 = null;
    target.imageBadge2 = null;
    target.imageBadge3 = null;
    target.textRank1 = null;
    target.textRank2 = null;
    target.textRank3 = null;
    target.textNickname1 = null;
    target.textNickname2 = null;
    target.textNickname3 = null;
    target.textExp1 = null;
    target.textExp2 = null;
    target.textExp3 = null;
    target.layoutFindFriends = null;
    target.buttonFindFriends = null;
  }
}
