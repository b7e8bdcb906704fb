/*
 * Hooks HomeActivity into Hilt's activity component. The constructor registers a listener that
 * injects the activity's members, through an ActivityComponentManager that is built lazily and
 * shared. That same manager supplies generatedComponent() and the SavedStateHandle holder.
 * onCreate fetches the holder and fills its creation extras, but only when the application is
 * itself a GeneratedComponentManager. onDestroy clears the holder if onCreate stored one.
 */
package com.galvibex.android.app.ui.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_HomeActivity extends BaseHomeActivity implements GeneratedComponentManagerHolder {

  /**
   * Created at most once, by componentManager(). It is volatile so that the unlocked outer null
   * check sees a fully built instance published by another thread.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Shared with the context listener, so a repeated context-available callback does not inject a
   * second time.
   */
  public boolean injected = false;

  public SavedStateHandleHolder savedStateHandleHolder;

  public Hilt_HomeActivity() {
    super();
    // Inject members once, as soon as a context is available.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        if (!injected) {
          injected = true;
          ((HomeActivity_GeneratedInjector) generatedComponent()).injectHomeActivity((HomeActivity) Hilt_HomeActivity.this);
        }
      }
    });
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Checked again under the lock because two threads can both pass the outer check; only the
        // first of them creates the manager.
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
    // Hilt's activity factory wraps the superclass default, so view models that are not
    // Hilt-managed still come from the default factory.
    return DefaultViewModelFactories.getActivityFactory(this, defaultViewModelProviderFactory);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The holder of the activity's SavedStateHandle, kept by the retained component; its extras
    // are set once per retained instance.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // The holder stays null when the application is not a GeneratedComponentManager, because
    // onCreate then never assigns it.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

}
