package com.galvibex.android.app.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

/**
 * Base class for ShopFragment. It supplies the fragment's Hilt component, wraps its context and
 * injects the fragment once, on first attach.
 */
public abstract class Hilt_ShopFragment extends Fragment implements GeneratedComponentManagerHolder {
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean contextFixApplied = false;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  /**
   * Builds the wrapper only once. Later calls keep the first wrapper and the flag computed
   * alongside it.
   */
  public final void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
      contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  @Nullable
  public final Context getContext() {
    // Check if we can skip initializing context wrapper
    if (super.getContext() == null && !contextFixApplied) {
      // contextFixApplied can only be true after a wrapper was built, so a detached fragment then
      // returns its old wrapper instead of null.
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory objectFactory = super.getDefaultViewModelProviderFactory();
    return DefaultViewModelFactories.getFragmentFactory(this, objectFactory);
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking. The field is volatile so other threads never see a half-built
    // manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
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
    ViewComponentManager.FragmentContextWrapper result = contextWrapper;
    // A fragment re-attached to a different activity would keep a wrapper bound to the old one, so
    // this fails instead.
    Preconditions.checkState(result == null 
                || FragmentComponentManager.findActivity(result) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    // Both onAttach overloads can run, and attach can repeat, so the flag keeps injection to a
    // single call.
    if (!injected) {
      injected = true;
      ((ShopFragment_GeneratedInjector) generatedComponent()).injectShopFragment((ShopFragment) this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    if (!injected) {
      injected = true;
      ((ShopFragment_GeneratedInjector) generatedComponent()).injectShopFragment((ShopFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by this fragment get the wrapper too, so they can reach the fragment's
    // component.
    return result.cloneInContext(new ViewComponentManager.FragmentContextWrapper(result, this));
  }
}
