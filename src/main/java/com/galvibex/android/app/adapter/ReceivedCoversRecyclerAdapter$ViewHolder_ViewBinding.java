/*
 * Wires the five view fields of a received-cover row holder to views found by id in the row view,
 * and later clears them through unbind. The constructor fills the fields once, and unbind may then
 * run a single time, because it empties the stored target first and throws on any later call.
 */
package com.galvibex.android.app.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.BezelImageView;

public class ReceivedCoversRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReceivedCoversRecyclerAdapter.ViewHolder target;

  @UiThread
  public ReceivedCoversRecyclerAdapter$ViewHolder_ViewBinding(
      ReceivedCoversRecyclerAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has the wrong type, and the
    // quoted field name is put into that failure message.
    target.imageCover = Utils.findRequiredViewAsType(source, R.id.image_cover, "field 'imageCover'", BezelImageView.class);
    target.layoutGradient = Utils.findRequiredView(source, R.id.gradient_layout, "field 'layoutGradient'");
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.layoutGradientBottom = Utils.findRequiredView(source, R.id.gradient_layout_bottom, "field 'layoutGradientBottom'");
    target.imageSelected = Utils.findRequiredViewAsType(source, R.id.image_selected, "field 'imageSelected'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceivedCoversRecyclerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes a repeat call fail at the null check above.
    this.target = null;

    target.imageCover = null;
    target.layoutGradient = null;
    target.textName = null;
    target.layoutGradientBottom = null;
    target.imageSelected = null;
  }
}
