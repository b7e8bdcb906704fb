/*
 * Binds ActivityFragment's search view from the inflated layout on construction and clears it on
 * unbind, chaining to the base binding for the inherited views.
 */
package com.galvibex.android.app.ui.fragment;

import androidx.annotation.UiThread;
import android.view.View;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.fragment.base.EndlessRecyclerFragment_ViewBinding;

import butterknife.internal.Utils;

public class ActivityFragment_ViewBinding extends EndlessRecyclerFragment_ViewBinding {
  private ActivityFragment boundTarget;

  @UiThread
  public ActivityFragment_ViewBinding(ActivityFragment target, View source) {
    super(target, source);

    boundTarget = target;

    // Butter Knife's findRequiredView throws if the layout lacks search_view.
    target.mSearchLayout = Utils.findRequiredView(source, R.id.search_view, "field 'mSearchLayout'");
  }

  @Override public void unbind() {
    ActivityFragment target = boundTarget;
    // Clearing boundTarget makes a second unbind fail fast instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    boundTarget = null;

    target.mSearchLayout = null;

    super.unbind();
  }
}
