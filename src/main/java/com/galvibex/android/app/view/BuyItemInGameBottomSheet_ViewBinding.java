/*
 * ButterKnife binding for BuyItemInGameBottomSheet. The constructor finds each required id under
 * the source view, assigns the view fields and attaches debounced click listeners to the buy and
 * close views. unbind reverses this, and because it clears target, a second call throws.
 */
package com.galvibex.android.app.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;

public class BuyItemInGameBottomSheet_ViewBinding implements Unbinder {
  private BuyItemInGameBottomSheet target;

  private View viewBuy;

  private View viewClose;

  @UiThread
  public BuyItemInGameBottomSheet_ViewBinding(BuyItemInGameBottomSheet target) {
    // Uses the sheet itself as the root to search for the ids.
    this(target, target);
  }

  @UiThread
  public BuyItemInGameBottomSheet_ViewBinding(final BuyItemInGameBottomSheet target, View source) {
    this.target = target;

    View view;
    target.mItemImageView = Utils.findRequiredViewAsType(source, R.id.image_game_item, "field 'mItemImageView'", ImageView.class);
    target.mItemNameText = Utils.findRequiredViewAsType(source, R.id.text_item_name, "field 'mItemNameText'", TextView.class);
    // btn_buy is looked up once and serves both as the mBuyItemBtn field and as the buy click
    // target. The cast reports an error if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'mBuyItemBtn' and method 'onBuyClick'");
    target.mBuyItemBtn = Utils.castView(view, R.id.btn_buy, "field 'mBuyItemBtn'", TextView.class);
    viewBuy = view;
    // The debouncing listener drops further clicks until it is re-enabled on the main thread, so a
    // quick double tap starts a single request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyClick();
      }
    });
    target.mViewBottomDivider = Utils.findRequiredView(source, R.id.view_bottom_divider, "field 'mViewBottomDivider'");
    // The close view has no field on the sheet; it is kept only in viewClose so that unbind can
    // detach its listener.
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
    BuyItemInGameBottomSheet target = this.target;
    // Guards against a second unbind, since the target and the stored views are already null by
    // then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemImageView = null;
    target.mItemNameText = null;
    target.mBuyItemBtn = null;
    target.mViewBottomDivider = null;

    viewBuy.setOnClickListener(null);
    viewBuy = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
