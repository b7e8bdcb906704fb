/*
 * Binds the defeated-players sheet's top layout, defeated and score texts, and close button by id,
 * after the base recycler sheet binding has filled the inherited fields. Each lookup throws if the
 * id is absent or the view has another type. unbind nulls the stored target first, so a second
 * call throws; it then clears these fields before the base clears its own.
 */
package com.galvibex.android.app.ui.fragment.sheet;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.fragment.base.RecyclerBottomDialogFragment_ViewBinding;

import butterknife.internal.Utils;

public class DefeatedPlayersBottomSheet_ViewBinding extends RecyclerBottomDialogFragment_ViewBinding {
  private DefeatedPlayersBottomSheet target;

  @UiThread
  public DefeatedPlayersBottomSheet_ViewBinding(DefeatedPlayersBottomSheet target, View source) {
    super(target, source);

    this.target = target;

    target.mLayoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'mLayoutTop'", LinearLayout.class);
    target.mTextDefeated = Utils.findRequiredViewAsType(source, R.id.text_defeated, "field 'mTextDefeated'", TextView.class);
    target.mTextScore = Utils.findRequiredViewAsType(source, R.id.text_score, "field 'mTextScore'", TextView.class);
    target.mButtonClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'mButtonClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    DefeatedPlayersBottomSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;



    target.mLayoutTop = null;
    target.mTextDefeated = null;
    target.mTextScore = null;
    target.mButtonClose = null;

    super.unbind();
  }
}
