/*
 * Fills a LazyColumn with the album screen's rows, reading each Compose State value at the moment
 * the builder runs. Items are added in a fixed order: a header row with the unique-cards box and,
 * when a token amount exists, a burn-duplicates box; then a selection row; then one row for each
 * non-empty activation cluster, from the highest range to the lowest. After those come an optional
 * loading placeholder, a circular loader shown only when the empty flag is set and the list is
 * empty, an action row and a bottom spacer.
 */
package com.galvibex.android.app.compose.view.cards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galvibex.android.app.model.VirtualToken
import com.galvibex.android.app.viewModel.CardsViewModel

/**
 * Implements Function1<LazyListScope, Unit> so an instance can be passed directly as LazyColumn
 * content; the star-projected function and state types are cast back where they are used.
 */
class AlbumContentListBuilder(val onFirstAction: () -> Unit, val content: Function2<*, *, *>, val cards: ArrayList<*>, val albumState: State<VirtualToken?>, val countState: State<Int>, val loadingState: State<Int>, val onCardSelected: Function1<*, *>, val selectionState: State<*>, val clustersState: State<Map<ActivationCluster, List<*>?>>, val isEnabled: Boolean, val onClusterAction: Function1<*, *>, val viewModel: CardsViewModel?, val clusterState: State<*>, val showPlaceholderState: State<Boolean>, val emptyState: State<Boolean>, val listState: State<List<*>>) : Function1<LazyListScope, Unit> {
	@Suppress("UNCHECKED_CAST")
	override operator fun invoke(LazyColumn: LazyListScope) {
		LazyColumn.item {
			Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(top = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
				// The burn box is only shown while there is a token amount
				val ammount = albumState.value?.amountMicroToken ?: 0L
				// A null album or a zero amount both give 0L, so the unique box takes the full
				// width and gets true as its last flag. Otherwise the two boxes share the row with
				// weight 1f each.
				UniqueCardsBox(countState.value, loadingState.value, onFirstAction, if (ammount == 0L) Modifier.fillMaxWidth() else Modifier.weight(1f), ammount == 0L)
				if (albumState.value != null && ammount > 0L) {
					// remember is keyed on the three captured objects, so the action object is
					// rebuilt only when one of them changes; the cast below relies on it being a
					// no-argument function.
					val onBurn = remember(content, cards, albumState) { BurnDuplicatesAction(content, cards, albumState, 1) }
					BurnDuplicatesBox(albumState.value, onBurn as () -> Unit, Modifier.weight(1f))
				}
			}
		}
		LazyColumn.item {
			androidx.compose.foundation.contextmenu.h(2, onCardSelected, selectionState).invoke(this, currentComposer, 0)
		}
		// This fixed list, not the map's iteration order, sets the on-screen order of cluster
		// rows; a cluster left out of the list is never shown.
		val clusterOrder = listOf(ActivationCluster.CLUSTER_6000_PLUS, ActivationCluster.CLUSTER_4000_5999, ActivationCluster.CLUSTER_2000_3999, ActivationCluster.CLUSTER_1000_1999, ActivationCluster.CLUSTER_1_999)
		for (cluster in clusterOrder) {
			val clusterCards = clustersState.value[cluster] ?: emptyList<Any?>()
			if (!clusterCards.isEmpty()) {
				// A key built from the enum name, such as cluster_CLUSTER_1_999, is unique for
				// each cluster and keeps a row's identity stable as other clusters appear or
				// disappear.
				LazyColumn.item(key = "cluster_${cluster.name}") {
					androidx.compose.foundation.contextmenu.f(cluster, clusterCards, isEnabled, onClusterAction, viewModel, clusterState).invoke(this, currentComposer, 0)
				}
			}
		}
		if (showPlaceholderState.value) {
			LazyColumn.item {
				getLoadingPlaceholderContent()
			}
		}
		// Both conditions must hold, so an empty flag with a non-empty list adds no loader.
		if (emptyState.value && listState.value.isEmpty()) {
			LazyColumn.item {
				getCircularLoaderContent()
			}
		}
		LazyColumn.item {
			ComposableContentLambda(onFirstAction, 0).invoke(this, currentComposer, 0)
		}
		LazyColumn.item {
			getBottomSpacerContent()
		}
	}
}
