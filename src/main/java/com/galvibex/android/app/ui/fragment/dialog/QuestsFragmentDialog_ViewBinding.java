/*
 * Connects four views of a quest dialog's layout to the target dialog's fields and later releases
 * them. The constructor looks up each id under source and stores the typed view in its field.
 * unbind drops the target reference first and then nulls all four fields, so a second call finds
 * no target and throws IllegalStateException.
 */
package com.galvibex.android.app.ui.fragment.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galvibex.android.app.R;

public class QuestsFragmentDialog_ViewBinding implements Unbinder {
  private QuestsFragmentDialog target;

  @UiThread
  public QuestsFragmentDialog_ViewBinding(QuestsFragmentDialog target, View source) {
    this.target = target;

    // The close button field is filled from the image_xp id, not from an id that matches its name.
    target.mButtonClose = Utils.findRequiredViewAsType(source, R.id.image_xp, "field 'mButtonClose'", ImageView.class);
    target.mButtonOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'mButtonOk'", TextView.class);
    target.mLottieView = Utils.findRequiredViewAsType(source, R.id.lottie_view, "field 'mLottieView'", LottieAnimationView.class);
    target.mTextContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'mTextContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestsFragmentDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButtonClose = null;
    target.mButtonOk = null;
    target.mLottieView = null;
    target.mTextContent = null;
  }
}
