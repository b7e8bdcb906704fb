/*
 * Binds BuyEarlyAccessGameBottomSheet's views and wires its two click methods. The constructor
 * finds each view by id under source and stores it in the target's field, casting it where the
 * field is typed. It attaches debouncing listeners that call onBuyClick and onCloseClick, and
 * keeps both clicked views so unbind can detach their listeners. unbind runs once; a second call
 * throws.
 */
package com.galvibex.android.app.view;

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

public class BuyEarlyAccessGameBottomSheet_ViewBinding implements Unbinder {
  private BuyEarlyAccessGameBottomSheet target;

  /**
   * Holds the buy button found below, so unbind can remove its click listener.
   */
  private View view7f0900ad;

  /**
   * Holds the close button, which has no field of its own, for the same reason.
   */
  private View view7f0900b4;

  @UiThread
  public BuyEarlyAccessGameBottomSheet_ViewBinding(BuyEarlyAccessGameBottomSheet target) {
    this(target, target);
  }

  @UiThread
  public BuyEarlyAccessGameBottomSheet_ViewBinding(final BuyEarlyAccessGameBottomSheet target,
      View source) {
    this.target = target;

    View view;
    target.mGameImage = Utils.findRequiredViewAsType(source, R.id.image_game, "field 'mGameImage'", ImageView.class);
    target.mGameNameText = Utils.findRequiredViewAsType(source, R.id.text_game_name, "field 'mGameNameText'", TextView.class);
    // The buy button backs both a field and a click method, so it is found once as a View and then
    // cast, and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'mBuyGameBtn' and method 'onBuyClick'");
    target.mBuyGameBtn = Utils.castView(view, R.id.btn_buy, "field 'mBuyGameBtn'", TextView.class);
    view7f0900ad = view;
    // ButterKnife's debouncing listener drops further clicks until the main thread re-enables it,
    // so a fast double tap calls onBuyClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBuyClick();
      }
    });
    target.mTimeToUnlocks = Utils.findRequiredViewAsType(source, R.id.text_unlocks_in, "field 'mTimeToUnlocks'", TextView.class);
    target.mLayoutFriends = Utils.findRequiredViewAsType(source, R.id.layout_friends, "field 'mLayoutFriends'", LinearLayout.class);
    target.mImageAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'mImageAvatar'", ImageView.class);
    target.mTextFriends = Utils.findRequiredViewAsType(source, R.id.text_friends, "field 'mTextFriends'", TextView.class);
    target.mTextGamePlays = Utils.findRequiredViewAsType(source, R.id.text_game_plays, "field 'mTextGamePlays'", TextView.class);
    target.mViewBottomDivider = Utils.findRequiredView(source, R.id.view_bottom_divider, "field 'mViewBottomDivider'");
    // The close button is looked up only to attach onCloseClick; no field of the target receives
    // it.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onCloseClick'");
    view7f0900b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyEarlyAccessGameBottomSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGameImage = null;
    target.mGameNameText = null;
    target.mBuyGameBtn = null;
    target.mTimeToUnlocks = null;
    target.mLayoutFriends = null;
    target.mImageAvatar = null;
    target.mTextFriends = null;
    target.mTextGamePlays = null;
    target.mViewBottomDivider = null;

    // Detaching the listeners breaks the views' references to the target held by the anonymous
    // listener classes.
    view7f0900ad.setOnClickListener(null);
    view7f0900ad = null;
    view7f0900b4.setOnClickListener(null);
    view7f0900b4 = null;
  }
}
