/*
 * Binds the sheet's title TextView on top of the superclass bindings. The lookup fails with an
 * error naming the field if the id is missing or the view is not a TextView. unbind works only
 * once and throws on a repeat; it clears the title before the superclass unbinds.
 */
package com.galvibex.android.app.ui.fragment.sheet;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.fragment.base.RecyclerBottomDialogFragment_ViewBinding;

public class TiersOverviewBottomSheet_ViewBinding extends RecyclerBottomDialogFragment_ViewBinding {
  private TiersOverviewBottomSheet target;

  @UiThread
  public TiersOverviewBottomSheet_ViewBinding(TiersOverviewBottomSheet target, View source) {
    super(target, source);

    this.target = target;

    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    TiersOverviewBottomSheet target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTextTitle = null;

    super.unbind();
  }
}
