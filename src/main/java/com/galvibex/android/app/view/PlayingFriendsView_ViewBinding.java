/*
 * Fills the friends view's caption, slot layout and avatar fields by looking up required views by
 * id, and nulls them again on unbind.
 */
package com.galvibex.android.app.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;

public class PlayingFriendsView_ViewBinding implements Unbinder {
  private PlayingFriendsView target;

  /**
   * Uses the target itself as the view to search. This matches ButterKnife.bind(view) in
   * PlayingFriendsView.init, where the inflated root is the view itself.
   */
  @UiThread
  public PlayingFriendsView_ViewBinding(PlayingFriendsView target) {
    this(target, target);
  }

  @UiThread
  public PlayingFriendsView_ViewBinding(PlayingFriendsView target, View source) {
    this.target = target;

    target.mTextPlayingFriends = Utils.findRequiredViewAsType(source, R.id.text_playing_friends, "field 'mTextPlayingFriends'", TextView.class);
    // The slot layouts are looked up as plain View with no type check, because the fields are
    // declared as View rather than a specific widget class.
    target.mLayoutFriend1 = Utils.findRequiredView(source, R.id.layout_friend_1, "field 'mLayoutFriend1'");
    target.mImageFriend1 = Utils.findRequiredViewAsType(source, R.id.image_friend_1, "field 'mImageFriend1'", ImageView.class);
    target.mLayoutFriend2 = Utils.findRequiredView(source, R.id.layout_friend_2, "field 'mLayoutFriend2'");
    target.mImageFriend2 = Utils.findRequiredViewAsType(source, R.id.image_friend_2, "field 'mImageFriend2'", ImageView.class);
    target.mLayoutFriend3 = Utils.findRequiredView(source, R.id.layout_friend_3, "field 'mLayoutFriend3'");
    target.mImageFriend3 = Utils.findRequiredViewAsType(source, R.id.image_friend_3, "field 'mImageFriend3'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayingFriendsView target = this.target;
    // Calling unbind twice throws. Clearing the target first prevents the binding from being used
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextPlayingFriends = null;
    target.mLayoutFriend1 = null;
    target.mImageFriend1 = null;
    target.mLayoutFriend2 = null;
    target.mImageFriend2 = null;
    target.mLayoutFriend3 = null;
    target.mImageFriend3 = null;
  }
}
