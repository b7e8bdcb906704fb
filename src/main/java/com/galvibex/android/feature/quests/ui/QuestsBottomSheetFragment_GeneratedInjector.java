/*
 * Entry point installed in FragmentComponent with one injection method.
 * Hilt_QuestsBottomSheetFragment casts its generated component to this type and calls that method
 * on first attach.
 */
package com.galvibex.android.feature.quests.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = QuestsBottomSheetFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface QuestsBottomSheetFragment_GeneratedInjector {
  void injectQuestsBottomSheetFragment(QuestsBottomSheetFragment questsBottomSheetFragment);
}
