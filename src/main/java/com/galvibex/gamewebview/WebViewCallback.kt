/*
 * Declares six callbacks, each taking one URL string, that every implementer must provide.
 */
package com.galvibex.gamewebview

interface WebViewCallback {
    fun gameIsReady(url: String)
    fun receiveScore(url: String)
    fun requestController(url: String)
    fun gameLoaded(url: String)
    fun gameStart(url: String)
    fun gameOver(url: String)
}
