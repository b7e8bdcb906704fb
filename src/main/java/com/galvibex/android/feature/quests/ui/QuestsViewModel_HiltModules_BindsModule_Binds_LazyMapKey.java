package com.galvibex.android.feature.quests.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

// Key class referenced by the lazy class-key map binding.
@DaggerGenerated
@IdentifierNameString
@SuppressWarnings("nullness")
public final class QuestsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * The key is this class's name, not this constant.
   */
  public static final int value = 0;
}
