/*
 * Entry point installed in the FragmentComponent; Hilt_ShopBottomSheetFragment casts its generated
 * component to this interface and calls the method below to inject the fragment.
 */
package com.galvibex.android.feature.shop.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = ShopBottomSheetFragment.class)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface ShopBottomSheetFragment_GeneratedInjector {
  void injectShopBottomSheetFragment(ShopBottomSheetFragment shopBottomSheetFragment);
}
