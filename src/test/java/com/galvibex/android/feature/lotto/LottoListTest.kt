package com.galvibex.android.feature.lotto

import com.galvibex.android.core.network.rpc.request.EnterLottoRpcRequest
import com.galvibex.android.feature.SignedInBackend
import com.galvibex.android.feature.lotto.di.LottoBindings
import com.galvibex.android.feature.lotto.ui.LottoListViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LottoListTest {

    private val server = SignedInBackend()
    private val bindings = object : LottoBindings {
        override fun onLottoDismissed() = Unit
        override fun markLottoPicked() = Unit
    }

    @After
    fun stop() = server.stop()

    @Test
    fun theListLoadsTheActiveLottosWithThePlayedOnesFirst() {
        val model = LottoListViewModel(server.service, bindings)
        model.loadData()
        server.awaitMain { model.lottoList.value!!.isNotEmpty() }
        assertEquals(listOf("Daily lotto", "Free lotto"), model.lottoList.value!!.map { it.name })

        // Five numbers and a lucky number enter the free lotto.
        server.send(EnterLottoRpcRequest(EnterLottoRpcRequest.Params(2, arrayListOf(3, 9, 14, 22, 31), 7), "ENTER"))

        model.loadData()
        server.awaitMain { model.lottoList.value!!.first().userNumbers != null }
        assertEquals(listOf("Free lotto", "Daily lotto"), model.lottoList.value!!.map { it.name })
        assertEquals(listOf(3, 9, 14, 22, 31), model.lottoList.value!!.first().userNumbers!!.numbers)
    }
}
