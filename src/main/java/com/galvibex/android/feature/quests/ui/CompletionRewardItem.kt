/*
 * Shows one completion reward from the list as a lazy-list item. A reward holding both a virtual
 * token and an asset pack becomes two default-style views, token first, with an 8 dp gap between
 * them. Any other reward is passed through unchanged as a single view.
 */
package com.galvibex.android.feature.quests.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.galvibex.android.core.model.Currency
import com.galvibex.android.core.ui.compose.ClaimingRewardView
import com.galvibex.android.core.ui.compose.Type

@Composable
internal fun LazyItemScope.CompletionRewardItem(
  items: List<Currency>,
  i: Int,
) {
  // Throws IndexOutOfBoundsException when i is outside items.
  val item = items[i]
  // A reward holding both a token and an asset pack is shown as two separate entries.
  if (item.virtualToken != null && item.assetPack != null) {
    ClaimingRewardView(
      currency = Currency(virtualToken = item.virtualToken, assetPack = null),
      type = Type.DEFAULT,
    )
    Spacer(modifier = Modifier.height(8.dp))
    ClaimingRewardView(
      currency = Currency(virtualToken = null, assetPack = item.assetPack),
      type = Type.DEFAULT,
    )
  } else {
    ClaimingRewardView(currency = item, type = Type.DEFAULT)
  }
}
