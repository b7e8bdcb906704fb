/*
 * Attaches an AccomplishmentsView's child views to its fields and sets up two of its click
 * handlers, and unbind undoes both. The constructor looks up each view by id under the source view
 * and stores it in the matching field of the target. For the placeholder layout and the
 * tap-to-update layout it also keeps the view here and attaches a debouncing click listener that
 * calls the target's handler. unbind clears the target's fields and detaches both listeners, and
 * it works only once per binding.
 */
package com.galvibex.android.app.view;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galvibex.android.app.R;

public final class AccomplishmentsView_ViewBinding implements Unbinder {
  private AccomplishmentsView target;

  /**
   * The placeholder layout is held here so unbind can remove the click listener set on it.
   */
  private View view7f0902ba;

  /**
   * The tap-to-update layout is held here for the same reason, so its listener can be removed in
   * unbind.
   */
  private View view7f09034a;

  @UiThread
  public AccomplishmentsView_ViewBinding(AccomplishmentsView target) {
    // With one argument, the target view is also the root searched for child ids.
    this(target, target);
  }

  @UiThread
  public AccomplishmentsView_ViewBinding(final AccomplishmentsView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted description names the field in that error.
    target.mUserProgressView = Utils.findRequiredViewAsType(source, R.id.view_user_progress, "field 'mUserProgressView'", UserProgressView.class);
    view = Utils.findRequiredView(source, R.id.layout_accomplishments_placeholder, "field 'mLayoutAccomplishmentsPlaceholder' and method 'onMultipleAccomplishmentsShowClick'");
    target.mLayoutAccomplishmentsPlaceholder = view;
    view7f0902ba = view;
    // The debouncing listener ignores further clicks until the earlier click has been handled, so
    // a fast double tap opens the placeholder action only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onMultipleAccomplishmentsShowClick();
      }
    });
    target.mImageAccomplishmentBottom = Utils.findRequiredViewAsType(source, R.id.image_accomplishment_bottom, "field 'mImageAccomplishmentBottom'", BezelImageView.class);
    target.mImageAccomplishmentTop = Utils.findRequiredViewAsType(source, R.id.image_accomplishment_top, "field 'mImageAccomplishmentTop'", BezelImageView.class);
    target.mTextAccomplishmentTitle = Utils.findRequiredViewAsType(source, R.id.text_accomplishment_title, "field 'mTextAccomplishmentTitle'", TextView.class);
    target.mTextExpRewardTotal = Utils.findRequiredViewAsType(source, R.id.text_exp_reward_total, "field 'mTextExpRewardTotal'", TextView.class);
    target.mTextMoreCount = Utils.findRequiredViewAsType(source, R.id.text_more_count, "field 'mTextMoreCount'", TextView.class);
    target.mImageStar = Utils.findRequiredViewAsType(source, R.id.image_star, "field 'mImageStar'", ImageView.class);
    target.mLayoutAccomplishments = Utils.findRequiredViewAsType(source, R.id.layout_accomplishments, "field 'mLayoutAccomplishments'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_tap_to_update, "field 'mLayoutTapToUpdate' and method 'onTapToUpdateClick'");
    target.mLayoutTapToUpdate = view;
    view7f09034a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onTapToUpdateClick();
      }
    });
    target.mImageTapHandle = Utils.findRequiredViewAsType(source, R.id.image_tap_handle, "field 'mImageTapHandle'", ImageView.class);
    target.mTextTapToUpdate = Utils.findRequiredViewAsType(source, R.id.text_tap_to_update, "field 'mTextTapToUpdate'", TextView.class);
    target.mLottieView = Utils.findRequiredViewAsType(source, R.id.lottieView, "field 'mLottieView'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    AccomplishmentsView target = this.target;
    // target is cleared below, so a second unbind call always reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserProgressView = null;
    target.mLayoutAccomplishmentsPlaceholder = null;
    target.mImageAccomplishmentBottom = null;
    target.mImageAccomplishmentTop = null;
    target.mTextAccomplishmentTitle = null;
    target.mTextExpRewardTotal = null;
    target.mTextMoreCount = null;
    target.mImageStar = null;
    target.mLayoutAccomplishments = null;
    target.mLayoutTapToUpdate = null;
    target.mImageTapHandle = null;
    target.mTextTapToUpdate = null;
    target.mLottieView = null;

    // The listeners are anonymous classes that capture target, so they are detached here to drop
    // that reference along with the fields.
    view7f0902ba.setOnClickListener(null);
    view7f0902ba = null;
    view7f09034a.setOnClickListener(null);
    view7f09034a = null;
  }
}
