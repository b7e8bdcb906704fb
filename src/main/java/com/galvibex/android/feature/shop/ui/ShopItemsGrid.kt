/*
 * Shows shop item cards in a lazy vertical grid whose column count follows the available width and
 * whose height is capped near three and a half rows. BoxWithConstraints supplies the width, which
 * sets a column estimate, a whole-column cap and a row count. Together these fix the cell width
 * and, past three rows, a fixed grid height. Each cell draws ShopItemCompose and passes selection
 * back to the caller.
 */
package com.galvibex.android.feature.shop.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.ceil
import kotlin.math.min
import com.galvibex.android.feature.shop.model.ShopItem

@Composable
internal fun ShopItemsGrid(
    itemsList: List<ShopItem>,
    onShopItemSelected: (ShopItem) -> Unit,
    modifier: Modifier = Modifier,
) {
    // An empty list draws nothing, not even the padded box, and skips the width math.
    if (itemsList.isEmpty()) return
    BoxWithConstraints(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 18.dp)
    ) {
        // Constrain size and padding:
        val cardSize = 124.dp
        val cardPadding = 16.dp
        // Each card slot is 140dp; widths below 280, 420, 560 and 840dp map to 1.5, 2, 3 and 4
        // columns, and wider ones to 5.
        val columnsDouble: Double = if (maxWidth < (cardSize + cardPadding) * 2) {
            1.5
        } else if (maxWidth < (cardSize + cardPadding) * 3) {
            2.0
        } else if (maxWidth < (cardSize + cardPadding) * 4) {
            3.0
        } else if (maxWidth < (cardSize + cardPadding) * 6) {
            4.0
        } else {
            5.0
        }
        // Counts whole cards that fit with 1dp slack per slot, capped at the bucket rounded up;
        // 400dp gives floor(400/141)=2 with cap 2, so 2 columns.
        val maxColumns = (maxWidth / (cardSize + cardPadding + 1.dp)).toInt()
            .coerceAtMost(ceil(columnsDouble).toInt())
        // The adaptive minimum is the width divided by the column count, so 400dp and 2 columns
        // give 200dp cells.
        val gridCells: GridCells = GridCells.Adaptive(maxWidth / maxColumns.toFloat())
        val columns: Double = minOf(maxColumns.toDouble(), columnsDouble)
        // Rows are capped at 3.5 and then rounded up, so there are at most 4; 5 items in 2 columns
        // give ceil(2.5)=3.
        val rows: Double = ceil(min((itemsList.size).toDouble() / columns, 3.5))

        // Height is 140dp per row, shrunk by a factor that falls as rows grow; 4 rows give 560dp ×
        // 0.78, about 437dp.
        var height: Dp = ((cardSize + cardPadding) * rows.toFloat())
        height = if (rows > 3.0) {
            height * 0.78f
        } else if (rows > 2.0) {
            height * 0.85f
        } else {
            height * 0.95f
        }

        // A fixed height is set only above 3 rows, so the remaining cards scroll inside it;
        // otherwise the grid wraps its content.
        LazyVerticalGrid(
            modifier = Modifier
                .then(if (rows > 3) Modifier.height(height) else Modifier),
            userScrollEnabled = true,
            columns = gridCells,
            verticalArrangement = Arrangement.spacedBy(cardPadding),
            contentPadding = PaddingValues(
                start = 4.dp,
                top = 1.dp,
                end = 4.dp,
                bottom = 1.dp,
            ),
        ) {
            items(itemsList.size) {
                ShopItemCompose(
                    shopItem = itemsList[it],
                    cardSize = cardSize,
                    onShopItemSelected = onShopItemSelected,
                )
            }
        }
    }
}
