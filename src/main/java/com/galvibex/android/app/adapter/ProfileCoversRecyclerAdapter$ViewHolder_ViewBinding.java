/*
 * Wires the row views of a ProfileCoversRecyclerAdapter.ViewHolder to their layout ids and later
 * clears them. The constructor looks up each id in the inflated row view, casts the view to the
 * field's type and assigns it to the holder. unbind releases those references and can succeed only
 * once per binding.
 */
package com.galvibex.android.app.adapter;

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
import com.galvibex.android.app.view.BezelImageView;

public class ProfileCoversRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being filled in. unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  private ProfileCoversRecyclerAdapter.ViewHolder target;

  @UiThread
  public ProfileCoversRecyclerAdapter$ViewHolder_ViewBinding(ProfileCoversRecyclerAdapter.ViewHolder target,
      View view) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is missing from the row
    // layout or the view has another type, so the layout must contain all nine ids.
    target.imageCover = Utils.findRequiredViewAsType(view, R.id.image_cover, "field 'imageCover'", BezelImageView.class);
    target.imageSelected = Utils.findRequiredViewAsType(view, R.id.image_selected, "field 'imageSelected'", ImageView.class);
    target.imageSelectedBorder = Utils.findRequiredViewAsType(view, R.id.image_selected_border, "field 'imageSelectedBorder'", ImageView.class);
    target.imageNew = Utils.findRequiredViewAsType(view, R.id.image_new, "field 'imageNew'", ImageView.class);
    target.layoutActive = Utils.findRequiredViewAsType(view, R.id.layout_active, "field 'layoutActive'", FrameLayout.class);
    target.imageUnlock = Utils.findRequiredViewAsType(view, R.id.image_unlock, "field 'imageUnlock'", ImageView.class);
    target.textUnlock = Utils.findRequiredViewAsType(view, R.id.text_unlock, "field 'textUnlock'", TextView.class);
    target.textName = Utils.findRequiredViewAsType(view, R.id.text_name, "field 'textName'", TextView.class);
    target.gradientLayout = Utils.findRequiredViewAsType(view, R.id.gradient_layout, "field 'gradientLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileCoversRecyclerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before the fields, so a repeated unbind hits the check above instead of
    // clearing the fields a second time.
    this.target = null;

    target.imageCover = null;
    target.imageSelected = null;
    target.imageSelectedBorder = null;
    target.imageNew = null;
    target.layoutActive = null;
    target.imageUnlock = null;
    target.textUnlock = null;
    target.textName = null;
    target.gradientLayout = null;
  }
}
