/*
 * Hooks AssetLeaderboardBottomSheetFragment into Hilt's fragment component. Both onAttach
 * overloads build the context wrapper once through initContextWrapper, then inject members a
 * single time through a lazily created FragmentComponentManager. getContext returns that wrapper
 * instead of the raw host context. onGetLayoutInflater clones the inflater around a wrapper tied
 * to this fragment. The Activity overload also refuses a reattach to a different activity, because
 * the wrapper is never rebuilt.
 */
package com.galvibex.android.app.ui.bottom_sheet;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;


import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_AssetLeaderboardBottomSheetFragment extends BaseBottomSheetDialogFragment implements GeneratedComponentManagerHolder {

  /**
   * Built from the host context on the first attach or getContext call, then reused; a later host
   * context does not replace it.
   */
  public ContextWrapper contextWrapper;

  public boolean contextFixEnabled = false;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();
  public boolean injected = false;

  public final void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read at the same moment as the wrapper and from the same context, so both stay fixed once
      // set.
      contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // With no host context, null is returned unless the flag is true; otherwise the wrapper is
    // created if needed and handed out.
    if (super.getContext() == null && !contextFixEnabled) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          // Built under the lock after a second null check, so concurrent first calls share one
          // manager.
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails when a wrapper already exists for another activity, since keeping it would leave the
    // fragment holding the old activity's context.
    Preconditions.checkState(
        (contextWrapper == null) || (FragmentComponentManager.findActivity(contextWrapper) == activity),
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((AssetLeaderboardBottomSheetFragment_GeneratedInjector) generatedComponent())
          .injectAssetLeaderboardBottomSheetFragment((AssetLeaderboardBottomSheetFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this clone get a context wrapper that refers back to this fragment
    // rather than only the activity.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    // Both onAttach overloads share this flag, so whichever runs first injects and the other
    // skips.
    if (!injected) {
      injected = true;
      ((AssetLeaderboardBottomSheetFragment_GeneratedInjector) generatedComponent())
          .injectAssetLeaderboardBottomSheetFragment((AssetLeaderboardBottomSheetFragment) this);
    }
  }
}
