package com.drabenex.xmediator.core.domain.banner

/**
 * Responsible of the management, inflation and destroy of an embeddable view.
 * An embeddable view is added inside a container, which is placed in the view returned by [view].
 */
internal interface EmbeddableInflater {
    /**
     * Returns the view with the container inside, ready to inflate an embeddable, or null if
     * called after destroying the inflater.
     */
    val view: BannerRootView?

    /**
     * Inflates the embeddable view inside the container.
     */
    fun inflate(embeddable: Embeddable)

    /**
     * Releases the acquired resources like the view and ad container.
     */
    fun destroy()
}
