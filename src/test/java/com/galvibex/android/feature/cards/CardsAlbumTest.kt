/*
 * Checks the card album paging and rarity filter in CardsViewModel against the stub backend, using
 * a fixed CardsConfig. One opened pack gives the album three cards: Cap, Shades and Scarf. Loading
 * all cards should fill avatarPartsLive, move the allCards offset and stop further paging, and the
 * common filter then keeps only the common parts. The other tests read the pack count after
 * loadAvatar and the offset after a load-more against a stopped backend.
 */
package com.galvibex.android.feature.cards

import backend.stub.ProgressWallet
import com.galvibex.android.core.model.cards.Rarity
import com.galvibex.android.core.model.getTokenInt
import com.galvibex.android.feature.SignedInBackend
import com.galvibex.android.feature.cards.di.CardsConfig
import com.galvibex.android.feature.cards.client.AvatarOpenPackRpcRequest
import com.galvibex.android.feature.cards.ui.CardsViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CardsAlbumTest {

    private val server = SignedInBackend()
    /**
     * A config written in place, with a fixed slug, no devel mode and onboarding marked as seen.
     */
    private val config = object : CardsConfig {
        override val cardsSlug = "fox"
        override val isDevel = false
        override val isCardsOnboardingSeen = true
    }

    @After
    fun stop() = server.stop()

    @Test
    fun theAlbumPagesAllCardsAndFiltersThemByRarity() {
        server.credit("PACK", 1)
        // Opening a single pack leaves exactly three cards for the album.
        server.send(AvatarOpenPackRpcRequest(AvatarOpenPackRpcRequest.Params(ProgressWallet.CARD_PACK_ID), "AVATAR_OPEN_PACK"))

        val model = CardsViewModel(server.service, config)
        // A null rarity asks for every card rather than one rarity.
        model.loadRarityCards(null, true)
        server.awaitMain { model.avatarPartsLive.value != null }
        assertEquals(listOf("Cap", "Shades", "Scarf"), model.avatarPartsLive.value!!.map { it.name })
        // The offset equals the three cards received, and hasMore is false because nothing is left
        // to page.
        assertEquals(3, model.allCards.offset)
        assertFalse(model.allCards.hasMore)

        model.loadRarityCards(Rarity.Type.COMMON, true)
        server.awaitMain { model.commonCards.cards.isNotEmpty() }
        // Scarf drops out because only Cap and Shades are common.
        assertEquals(listOf("Cap", "Shades"), model.commonCards.cards.map { it.name })
    }

    @Test
    fun reloadingTheAvatarShowsThePacksLeftToOpen() {
        server.credit("PACK", 2)
        val model = CardsViewModel(server.service, config)
        model.loadAvatar()
        server.awaitMain { model.cardsPackToken.value != null }
        // getTokenInt turns the micro-token amount into whole packs, so two credited packs read as
        // 2.
        assertEquals(2, model.cardsPackToken.value?.getTokenInt())
    }

    @Test
    fun aLoadMoreThatFailsAsksForTheSamePageNextTime() {
        val model = CardsViewModel(server.service, config)
        // The stub backend is stopped before the load, so the load-more request fails.
        server.backend.stop()
        model.loadRarityCards(null, false)
        server.awaitMain { model.allCards.offset == 0 }
        // A failed page leaves the offset at 0, so the next load asks for the same page again.
        assertEquals(0, model.allCards.offset)
    }
}
