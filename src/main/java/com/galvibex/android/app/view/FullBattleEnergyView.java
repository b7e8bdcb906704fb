/*
 * Inflates a bottom-sheet layout into this FrameLayout and shows an energy amount in two labels,
 * with an optional divider underneath. Both constructors inflate and bind at once, so setData can
 * be called as soon as the view exists.
 */
package com.galvibex.android.app.view;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.util.AppUtils;

public class FullBattleEnergyView extends FrameLayout {

  public static final String TAG = AppUtils.makeLogTag(FullBattleEnergyView.class);

  @BindView(R.id.text_battle_energy) TextView mBattleEnergyText;
  @BindView(R.id.text_battle_energy_max) TextView mBattleEnergyMaxText;
  @BindView(R.id.view_bottom_divider) View mBottomSheetDivider;

  public FullBattleEnergyView(@NonNull Context context) {
    super(context);
    init();
  }

  public FullBattleEnergyView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  /**
   * Passing this as root attaches the layout's children to this view and returns this view, which
   * ButterKnife then searches for the annotated ids.
   */
  private void init() {
    ButterKnife.bind(inflate(getContext(), R.layout.bottom_sheet_full_battle_energy, this));
  }

  public void setData(int energy, boolean showBottomSheetDivider) {
    mBattleEnergyMaxText.setText(String.valueOf(energy));
    mBattleEnergyText.setText(String.valueOf(energy));
    // GONE, unlike INVISIBLE, also removes the divider's space from the layout.
    mBottomSheetDivider.setVisibility(showBottomSheetDivider ? View.VISIBLE : View.GONE);
  }
}
