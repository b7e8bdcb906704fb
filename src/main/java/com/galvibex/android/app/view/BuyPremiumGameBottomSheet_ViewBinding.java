/*
 * ButterKnife binding for BuyPremiumGameBottomSheet. The constructor finds each required id under
 * the source view, assigns the eight view fields and attaches debounced click listeners to the buy
 * and close views. unbind clears those fields, detaches both listeners and nulls target, so a
 * second unbind throws IllegalStateException.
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

public class BuyPremiumGameBottomSheet_ViewBinding implements Unbinder {
  private BuyPremiumGameBottomSheet target;

  private View viewBuy;

  private View viewClose;

  @UiThread
  public BuyPremiumGameBottomSheet_ViewBinding(BuyPremiumGameBottomSheet target) {
    // Uses the sheet itself as the root to search for the ids.
    this(target, target);
  }

  @UiThread
  public BuyPremiumGameBottomSheet_ViewBinding(final BuyPremiumGameBottomSheet target, View source) {
    this.target = target;

    View view;
    target.mGameImage = Utils.findRequiredViewAsType(source, R.id.image_game, "field 'mGameImage'", ImageView.class);
    target.mGameNameText = Utils.findRequiredViewAsType(source, R.id.text_game_name, "field 'mGameNameText'", TextView.class);
    // btn_buy is looked up once and serves both as the mBuyGameBtn field and as the buy click
    // target. The cast reports an error naming the field if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'mBuyGameBtn' and method 'onBuyClick'");
    target.mBuyGameBtn = Utils.castView(view, R.id.btn_buy, "field 'mBuyGameBtn'", TextView.class);
    viewBuy = view;
    // The debouncing listener drops further clicks until it is re-enabled on the main thread, so a
    // quick double tap sends a single unlock request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyClick();
      }
    });
    // These views back the friends sentence and avatar, or the play count, that setData switches
    // between. A missing id fails here rather than later in setData.
    target.mLayoutFriends = Utils.findRequiredViewAsType(source, R.id.layout_friends, "field 'mLayoutFriends'", LinearLayout.class);
    target.mImageAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'mImageAvatar'", ImageView.class);
    target.mTextFriends = Utils.findRequiredViewAsType(source, R.id.text_friends, "field 'mTextFriends'", TextView.class);
    target.mTextGamePlays = Utils.findRequiredViewAsType(source, R.id.text_game_plays, "field 'mTextGamePlays'", TextView.class);
    target.mViewBottomDivider = Utils.findRequiredView(source, R.id.view_bottom_divider, "field 'mViewBottomDivider'");
    // The close view has no field on the sheet; it is kept only in viewClose so that unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onCloseClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyPremiumGameBottomSheet target = this.target;
    // Guards against a second unbind, since the target and the stored views are already null by
    // then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGameImage = null;
    target.mGameNameText = null;
    target.mBuyGameBtn = null;
    target.mLayoutFriends = null;
    target.mImageAvatar = null;
    target.mTextFriends = null;
    target.mTextGamePlays = null;
    target.mViewBottomDivider = null;

    // Removing the listeners stops later clicks from reaching a sheet whose view fields are now
    // null.
    viewBuy.setOnClickListener(null);
    viewBuy = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
