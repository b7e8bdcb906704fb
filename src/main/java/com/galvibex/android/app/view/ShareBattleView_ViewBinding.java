/*
 * Wires the child views of a ShareBattleView layout into the matching fields of a ShareBattleView
 * using ButterKnife. The constructor looks up each view by its id under the source view and casts
 * it to the expected widget type. unbind() later clears every field so the target stops holding
 * those views. The binder keeps the target until unbind() and refuses a second unbind.
 */
package com.galvibex.android.app.view;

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

import org.apmem.tools.layouts.FlowLayout;

/**
 * Implements Unbinder so the owner can release all bound views through a single unbind() call.
 */
public class ShareBattleView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); a null value marks the bindings as already
   * released.
   */
  private ShareBattleView target;

  /**
   * Convenience form for a view that binds its own children: the target itself is used as the root
   * for every id lookup.
   */
  @UiThread
  public ShareBattleView_ViewBinding(ShareBattleView target) {
    this(target, target);
  }

  /**
   * Each lookup searches only below source, so every id listed here must exist in the inflated
   * layout before this runs.
   */
  @UiThread
  public ShareBattleView_ViewBinding(ShareBattleView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted field name is used in that error message.
    target.mImageGame = Utils.findRequiredViewAsType(source, R.id.image_game, "field 'mImageGame'", ImageView.class);
    target.mBattleImage = Utils.findRequiredViewAsType(source, R.id.image_banner, "field 'mBattleImage'", ImageView.class);
    target.mMyHamsters = Utils.findRequiredViewAsType(source, R.id.text_my_hamsters, "field 'mMyHamsters'", TextView.class);
    target.mBattleName = Utils.findRequiredViewAsType(source, R.id.text_battle_name, "field 'mBattleName'", TextView.class);
    target.mPeopleCount = Utils.findRequiredViewAsType(source, R.id.text_people_count, "field 'mPeopleCount'", TextView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'mAvatar'", ImageView.class);
    target.mAvatar2 = Utils.findRequiredViewAsType(source, R.id.image_profile, "field 'mAvatar2'", ImageView.class);
    target.mPlace = Utils.findRequiredViewAsType(source, R.id.text_place, "field 'mPlace'", TextView.class);
    // Beaten-player slots 3 to 5 each bind a container, an emoticon image and an avatar image, all
    // looked up by the slot number in the id.
    target.mBeatenUserLayout3 = Utils.findRequiredViewAsType(source, R.id.layout_beaten_player_3, "field 'mBeatenUserLayout3'", FrameLayout.class);
    target.mBeatenUserEmoticon3 = Utils.findRequiredViewAsType(source, R.id.image_sad_emoticon_3, "field 'mBeatenUserEmoticon3'", ImageView.class);
    target.mBeatenUserAvatar3 = Utils.findRequiredViewAsType(source, R.id.image_beaten_player_3, "field 'mBeatenUserAvatar3'", ImageView.class);
    target.mBeatenUserLayout4 = Utils.findRequiredViewAsType(source, R.id.layout_beaten_player_4, "field 'mBeatenUserLayout4'", FrameLayout.class);
    target.mBeatenUserEmoticon4 = Utils.findRequiredViewAsType(source, R.id.image_sad_emoticon_4, "field 'mBeatenUserEmoticon4'", ImageView.class);
    target.mBeatenUserAvatar4 = Utils.findRequiredViewAsType(source, R.id.image_beaten_player_4, "field 'mBeatenUserAvatar4'", ImageView.class);
    target.mBeatenUserLayout5 = Utils.findRequiredViewAsType(source, R.id.layout_beaten_player_5, "field 'mBeatenUserLayout5'", FrameLayout.class);
    target.mBeatenUserEmoticon5 = Utils.findRequiredViewAsType(source, R.id.image_sad_emoticon_5, "field 'mBeatenUserEmoticon5'", ImageView.class);
    target.mBeatenUserAvatar5 = Utils.findRequiredViewAsType(source, R.id.image_beaten_player_5, "field 'mBeatenUserAvatar5'", ImageView.class);
    // Slot 6 binds a text view instead of an emoticon and avatar, unlike slots 3 to 5.
    target.mBeatenUserLayout6 = Utils.findRequiredViewAsType(source, R.id.layout_beaten_player_6, "field 'mBeatenUserLayout6'", FrameLayout.class);
    target.mBeatenUserText6 = Utils.findRequiredViewAsType(source, R.id.text_beaten_player_6, "field 'mBeatenUserText6'", TextView.class);
    target.mBeatenUserLayout = Utils.findRequiredViewAsType(source, R.id.layout_defeated_people, "field 'mBeatenUserLayout'", FrameLayout.class);
    target.mHamsterLayout = Utils.findRequiredViewAsType(source, R.id.layout_hamsters, "field 'mHamsterLayout'", LinearLayout.class);
    target.mHamsterText = Utils.findRequiredViewAsType(source, R.id.text_hamsters, "field 'mHamsterText'", TextView.class);
    // Bound as a FlowLayout from the org.apmem layouts library, so the view with this id must be
    // of that type.
    target.mTextContent = Utils.findRequiredViewAsType(source, R.id.layout_text_content, "field 'mTextContent'", FlowLayout.class);
    target.mBeatUser = Utils.findRequiredViewAsType(source, R.id.text_beat_user, "field 'mBeatUser'", TextView.class);
    target.mAndText = Utils.findRequiredViewAsType(source, R.id.text_and, "field 'mAndText'", TextView.class);
    target.mBeatUsersCount = Utils.findRequiredViewAsType(source, R.id.text_beat_users_count, "field 'mBeatUsersCount'", TextView.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'mContentLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareBattleView target = this.target;
    // A second unbind() throws instead of passing silently, which exposes double release in the
    // owner's lifecycle.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so the binder drops its own hold on the
    // view even as it releases the children.
    this.target = null;

    // Nulling each field lets the bound child views be collected while the ShareBattleView object
    // itself may still be referenced.
    target.mImageGame = null;
    target.mBattleImage = null;
    target.mMyHamsters = null;
    target.mBattleName = null;
    target.mPeopleCount = null;
    target.mAvatar = null;
    target.mAvatar2 = null;
    target.mPlace = null;
    target.mBeatenUserLayout3 = null;
    target.mBeatenUserEmoticon3 = null;
    target.mBeatenUserAvatar3 = null;
    target.mBeatenUserLayout4 = null;
    target.mBeatenUserEmoticon4 = null;
    target.mBeatenUserAvatar4 = null;
    target.mBeatenUserLayout5 = null;
    target.mBeatenUserEmoticon5 = null;
    target.mBeatenUserAvatar5 = null;
    target.mBeatenUserLayout6 = null;
    target.mBeatenUserText6 = null;
    target.mBeatenUserLayout = null;
    target.mHamsterLayout = null;
    target.mHamsterText = null;
    target.mTextContent = null;
    target.mBeatUser = null;
    target.mAndText = null;
    target.mBeatUsersCount = null;
    target.mContentLayout = null;
  }
}
