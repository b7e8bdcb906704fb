package com.drabenex.xmediator.core.api

import android.app.Activity
import com.drabenex.xmediator.core.api.entities.CustomProperties
import com.drabenex.xmediator.core.api.listeners.LoadListener
import com.drabenex.xmediator.core.api.listeners.ShowListener
import com.drabenex.xmediator.core.di.DIComponent
import com.drabenex.xmediator.core.domain.fullscreen.Fullscreen

/**
 * Represents an **App Open** ad
 *
 * It is highly recommended to set up a listener to get callbacks for the different ad
 * events that will be triggered. [LoadListener] and [ShowListener] must be implemented
 * by the given [listener]
 *
 * @property listener - An object that will receive callbacks from the sdk when certain events take place.
 * @property fullscreen - reference to the implementation behind the facade abstraction
 */
class AppOpen internal constructor(
    val fullscreen: Fullscreen
) {

    /**
     * Only way to obtain an instance, since the constructor is internal.
     */
    companion object {
        /**
         * Creates a new AppOpen instance
         *
         * @param placementId - Ad Placement id
         */
        @JvmStatic
        fun create(
            placementId: String
        ): AppOpen {
            // Checked before any fullscreen is built, so calling create before
            // XMediator.initialize() throws IllegalStateException.
            if (!DIComponent.isInitialized) {
                throw IllegalStateException("XMediator has not been initialized yet. Make sure to call XMediator.initialize()")
            }
            return DIComponent.createAppOpen(DIComponent.getApplication(), placementId)
        }
    }

    /**
     * Reads back through loadListener, so this is null if that slot holds an object that is not a
     * Listener.
     */
    var listener: Listener?
        get() = fullscreen.loadListener as? Listener
        set(value) {
            // One object fills both the load and show slots. Assigning null clears both.
            fullscreen.run {
                loadListener = value
                showListener = value
            }
        }

    /**
     * Destroys this ad instance and releases the underlying fullscreen ad.
     */
    fun destroy() {
        fullscreen.destroy()
    }

    /**
     * Checks if the instance is ready to be presented.
     *
     * @return true if the Ad is ready, false otherwise
     */
    fun isReady() = fullscreen.isReady()

    /**
     * Loads an ad.
     *
     * @param customProperties object with custom properties to be set.
     */
    @JvmOverloads
    fun load(customProperties: CustomProperties = CustomProperties()) {
        fullscreen.load(customProperties)
    }

    /**
     * Presents the ad on top of the passed activity
     *
     * @param activity of the host activity
     */
    fun show(activity: Activity) {
        // A null adSpace is passed when the caller gives none.
        fullscreen.show(activity, null)
    }

    /**
     * Just like [show] but an `adSpace` can be defined.
     *
     * @param activity of the host activity
     * @param adSpace some custom parameter value
     */
    fun show(activity: Activity, adSpace: String) {
        fullscreen.show(activity, adSpace)
    }

    /**
     * Callback Interface for the [AppOpen] class.
     */
    interface Listener : LoadListener, ShowListener
}
