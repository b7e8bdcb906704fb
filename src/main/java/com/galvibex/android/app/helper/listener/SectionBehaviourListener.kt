package com.galvibex.android.app.helper.listener

/**
 * A Home page (section) that can go back to the top of its content.
 */
interface SectionBehaviourListener {
    fun scrollToTop()
}
