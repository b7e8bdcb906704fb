package com.drabenex.xmediator.core.domain.consent

/**
 * Clears what the SDK stored about a child-directed user (the container keeps one, built on the
 * local consent repository). Nothing in the tree calls a member of it yet, so it names none.
 */
internal interface ChildDirectedClearProcessor
