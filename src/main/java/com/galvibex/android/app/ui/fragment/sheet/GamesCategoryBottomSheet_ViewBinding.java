/*
 * Fills GamesCategoryBottomSheet's title text and close button from the inflated view after the
 * parent binding has set its own fields, and sets them back to null on unbind.
 */
package com.galvibex.android.app.ui.fragment.sheet;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.fragment.base.RecyclerBottomDialogFragment_ViewBinding;

public class GamesCategoryBottomSheet_ViewBinding extends RecyclerBottomDialogFragment_ViewBinding {
  private GamesCategoryBottomSheet target;

  @UiThread
  public GamesCategoryBottomSheet_ViewBinding(GamesCategoryBottomSheet target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the view with this id is missing or has another type, so
    // the layout must contain both views.
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    target.mButtonClose = Utils.findRequiredViewAsType(source, R.id.button_close, "field 'mButtonClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    GamesCategoryBottomSheet target = this.target;
    // Unbind may run only once per binding; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextTitle = null;
    target.mButtonClose = null;

    super.unbind();
  }
}
