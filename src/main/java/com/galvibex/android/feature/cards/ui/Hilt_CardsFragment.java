/*
 * Abstract Fragment base that wires CardsFragment into Hilt. The first attach wraps the host
 * context, the component manager is created lazily under a lock, and injectCardsFragment runs only
 * once, guarded by the injected flag. getContext and the layout inflater expose the wrapped
 * context instead of the raw host, and ViewModel creation goes through Hilt's fragment factory.
 * Nothing is injected until onAttach runs.
 */
package com.galvibex.android.feature.cards.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_CardsFragment extends Fragment implements GeneratedComponentManagerHolder {
  public ContextWrapper contextWrapper;

  public volatile FragmentComponentManager componentManager;

  public boolean contextFixed = false;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  /**
   * Runs its body only while contextWrapper is null, so later calls keep the first wrapper and the
   * contextFixed value read with it.
   */
  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Example: after detach, super.getContext() is null. With contextFixed false this returns
    // null; with it true it returns the wrapper kept from attach.
    if (super.getContext() == null && !contextFixed) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the outer check skips the lock once the manager exists, and the
    // inner check stops two racing threads from each building one.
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
    ContextWrapper wrapperContext = contextWrapper;
    // With no wrapper yet, any activity passes. Otherwise the wrapper's activity must be the same
    // object as the new one, or the check fails.
    boolean isMatchingContext = wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity;
    Preconditions.checkState(isMatchingContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((CardsFragment_GeneratedInjector) this.generatedComponent()).injectCardsFragment((CardsFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // Clones the inflater with the wrapped context, so views inflated by this fragment see its
    // component and not the activity's.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((CardsFragment_GeneratedInjector) this.generatedComponent()).injectCardsFragment((CardsFragment) this);
    }
  }
}
