/*
 * Entry-point interface installed into FragmentComponent. Hilt_LottoListBottomSheetFragment casts
 * its generated component to this type in onAttach and calls the inject method once.
 */
package com.galvibex.android.feature.lotto.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LottoListBottomSheetFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LottoListBottomSheetFragment_GeneratedInjector {
  void injectLottoListBottomSheetFragment(LottoListBottomSheetFragment lottoListBottomSheetFragment);
}
