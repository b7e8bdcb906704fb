/*
 * Checks that AdapterLoader builds a mediation network from a class name given as a string. A
 * known network class yields Success holding an instance of that class. A class that cannot be
 * found and a class that exists but is not a network both yield InvalidClassname.
 */
package com.drabenex.xmediator.core.infrastructure.providers

import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.mediation.ogury.XMediatorOguryMediationNetwork
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class AdapterLoaderTest {

    @Test
    fun anAdapterIsMadeFromTheClassnameTheServerNamesAndAnUnknownOneIsRefused() {
        val loader = AdapterLoader()

        val known = loader.get("com.drabenex.xmediator.mediation.ogury.XMediatorOguryMediationNetwork")
        val unknown = loader.get("com.drabenex.xmediator.mediation.none.Missing")
        // java.lang.Object can be loaded but is not a network, so it is refused in the same way as
        // a missing class.
        val notANetwork = loader.get("java.lang.Object")

        assertTrue((known as Either.Success).value is XMediatorOguryMediationNetwork)
        assertEquals(AdapterLoadError.InvalidClassname, (unknown as Either.Error).error)
        assertEquals(AdapterLoadError.InvalidClassname, (notANetwork as Either.Error).error)
    }
}
