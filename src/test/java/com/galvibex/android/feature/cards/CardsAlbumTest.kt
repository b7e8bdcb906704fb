package com.galvibex.android.feature.cards

import backend.stub.ProgressWallet
import com.galvibex.android.core.model.cards.AvatarPart
import com.galvibex.android.core.model.cards.Rarity
import com.galvibex.android.feature.SignedInBackend
import com.galvibex.android.feature.cards.di.CardsConfig
import com.galvibex.android.feature.cards.ui.CardPackClaimingDialogFragment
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
    private val config = object : CardsConfig {
        override val cardsSlug = "fox"
        override val isDevel = false
        override val isCardsOnboardingSeen = true
    }

    @After
    fun stop() = server.stop()

    @Test
    fun anOpenedPacksCardsShowInTheAlbumAndItsRarityTab() {
        server.credit("PACK", 1)
        // The pack is opened as the claiming dialog opens it when its animation asks.
        val dialog = CardPackClaimingDialogFragment().apply { batchApiService = server.service }
        var revealed: List<AvatarPart>? = null
        dialog.openPack(ProgressWallet.CARD_PACK_ID) { revealed = it }
        server.awaitMain { revealed != null }
        assertEquals(3, revealed!!.size)
        assertEquals(0L, server.balance("PACK"))

        val model = CardsViewModel(server.service, config)
        model.loadRarityCards(null, true)
        server.awaitMain { model.avatarPartsLive.value != null }
        assertEquals(listOf("Cap", "Shades", "Scarf"), model.avatarPartsLive.value!!.map { it.name })
        assertEquals(3, model.allCards.offset)
        assertFalse(model.allCards.hasMore)

        model.loadRarityCards(Rarity.Type.COMMON, true)
        server.awaitMain { model.commonCards.cards.isNotEmpty() }
        assertEquals(listOf("Cap", "Shades"), model.commonCards.cards.map { it.name })
    }
}
