/*
 * Connects the bottom sheet's layout to its fields and click handler, and disconnects them on
 * unbind. The constructor lets the base binding run first, then fills the cover image, name, level
 * and use-cover fields with required views of the expected types, and routes cancel clicks through
 * a debouncing listener to onCloseClick. unbind may run only once: it nulls the fields and the
 * listener, then hands off to the base class.
 */
package com.galvibex.android.app.ui.fragment.sheet;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.fragment.base.BaseBottomDialogFragment_ViewBinding;

public class ShowProfileCoverBottomSheet_ViewBinding extends BaseBottomDialogFragment_ViewBinding {
  private ShowProfileCoverBottomSheet target;

  /**
   * Kept so unbind can detach the cancel click listener; the cancel button has no field on the
   * fragment itself.
   */
  private View cancelButtonView;

  @UiThread
  public ShowProfileCoverBottomSheet_ViewBinding(final ShowProfileCoverBottomSheet target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mImageCover = Utils.findRequiredViewAsType(source, R.id.image_cover, "field 'mImageCover'",
        LottieAnimationView.class);
    target.mTextName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'mTextName'", TextView.class);
    target.mTextLevel = Utils.findRequiredViewAsType(source, R.id.text_level, "field 'mTextLevel'", TextView.class);
    target.mBtnUseCover = Utils.findRequiredViewAsType(source, R.id.btn_use_cover, "field 'mBtnUseCover'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCloseClick'");
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override
  public void unbind() {
    ShowProfileCoverBottomSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageCover = null;
    target.mTextName = null;
    target.mTextLevel = null;
    target.mBtnUseCover = null;

    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;

    super.unbind();
  }
}
