/*
 * Meets the view binding interface without holding any views: getRoot returns null instead of an
 * inflated root view.
 */
package com.drabenex.xmediator.mediation.prebid_mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityPrebidMobileRenderBinding implements ViewBinding {
  @Override
  @NonNull
  public final View getRoot() {
    return null;
  }
}
