package com.drabenex.xmediator.core.utils.logging

import com.drabenex.xmediator.core.utils.logging.config.LoggersConfiguration
import com.drabenex.xmediator.core.utils.logging.config.RemoteLoggerConfiguration
import com.drabenex.xmediator.core.utils.logging.config.ServerConfiguration
import com.drabenex.xmediator.standin.XMediatorStandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RemoteLoggingTest {

    private lateinit var server: XMediatorStandInServer

    @Before
    fun setUp() {
        server = XMediatorStandInServer(0).start()
        XMediatorLogger.reset()
    }

    @After
    fun tearDown() {
        XMediatorLogger.reset()
        server.stop()
    }

    private fun remoteConfig(level: Level) = LoggersConfiguration(
        RemoteLoggerConfiguration(ServerConfiguration(server.baseUrl() + "logs", "token-1"), level, emptyList(), "{level} {message}", 12),
        null
    )

    /**
     * Posting happens in the background, so this polls the server every 200 ms for up to 20 s. One
     * post body can hold several lines separated by newlines. When time runs out it returns
     * whatever it found, so a short result fails the assertion and shows what did arrive.
     */
    private fun postedLines(expected: Int): List<String> {
        val deadline = System.currentTimeMillis() + 20_000
        var lines = emptyList<String>()
        while (System.currentTimeMillis() < deadline) {
            lines = server.requests("/logs").flatMap { it.body.split("\n") }
            if (lines.size >= expected) break
            Thread.sleep(200)
        }
        return lines
    }

    @Test
    fun linesBeforeStartAreKeptUpToTheLimitAndPostedInBatches() {
        val total = XMediatorLogger.PENDING_CAPACITY + 5
        repeat(total) { i -> XMediatorLogger.info(Category("TEST")) { "line $i" } }
        // The buffer stops at its capacity instead of growing.
        assertEquals(XMediatorLogger.PENDING_CAPACITY, XMediatorLogger.pendingCount())

        XMediatorLogger.startWith(isFirstSession = true, isDebugMode = false, loggersConfiguration = remoteConfig(Level.INFO))

        val lines = postedLines(XMediatorLogger.PENDING_CAPACITY)
        // The five oldest lines were dropped; the rest went out, cut to 12 characters, in few posts.
        assertEquals((5 until total).map { "INFO " + "line $it".take(12) }.toSet(), lines.toSet())
        val posts = server.requests("/logs")
        // Fewer posts than lines shows that several lines went out in each post.
        assertTrue(posts.size < lines.size)
        assertEquals("token-1", posts.first().headers["authorization"])
        // Starting sends the kept lines and leaves the buffer empty.
        assertEquals(0, XMediatorLogger.pendingCount())
    }

    @Test
    fun linesBelowTheConfiguredLevelAreNotSent() {
        XMediatorLogger.startWith(isFirstSession = true, isDebugMode = false, loggersConfiguration = remoteConfig(Level.WARN))
        XMediatorLogger.info(Category("TEST")) { "quiet" }
        XMediatorLogger.error(Category("TEST")) { "loud" }

        // With WARN as the threshold, INFO is filtered out and ERROR passes.
        assertEquals(listOf("ERROR loud"), postedLines(1))
    }

    @Test
    fun initFailureDropsTheKeptLines() {
        XMediatorLogger.debug(Category("TEST")) { "kept" }
        XMediatorLogger.startWithInitFailed()
        // Lines logged after the init failure are not kept either, so the count stays 0.
        XMediatorLogger.debug(Category("TEST")) { "after" }

        assertEquals(0, XMediatorLogger.pendingCount())
    }
}
