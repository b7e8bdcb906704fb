package com.drabenex.xmediator.core.domain.initialization

/**
 * The container's initializer (DIComponent.initializer, built without arguments). Nothing in the
 * tree calls a member of it yet, so it has none; the SDK's start runs through Initialize.
 */
internal class Initializer
