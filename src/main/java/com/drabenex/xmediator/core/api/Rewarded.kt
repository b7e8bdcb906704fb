package com.drabenex.xmediator.core.api

import android.app.Activity
import com.drabenex.xmediator.core.api.entities.CustomProperties
import com.drabenex.xmediator.core.api.listeners.LoadListener
import com.drabenex.xmediator.core.api.listeners.RewardListener
import com.drabenex.xmediator.core.api.listeners.ShowListener
import com.drabenex.xmediator.core.di.DIComponent
import com.drabenex.xmediator.core.domain.fullscreen.Fullscreen

/**
 * Thin facade that forwards every call to one Fullscreen. The constructor is internal, so code
 * outside this module gets instances only through create.
 */
class Rewarded internal constructor(val fullscreen: Fullscreen) {

    /**
     * Reads back through loadListener, so this is null if that slot holds an object that is not a
     * Listener.
     */
    var listener: Listener?
        get() = fullscreen.loadListener as? Listener
        set(value) {
            // One object fills the load, show and reward slots, which is why Listener also extends
            // RewardListener. Assigning null clears all three.
            fullscreen.run {
                loadListener = value
                showListener = value
                rewardListener = value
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
     * Every deprecated overload ends in create(placementId). Activity, test and verbose are
     * dropped, so these overloads behave the same and throw the same exception before
     * initialization.
     */
    companion object {

        /**
         * Creates a new Rewarded instance
         *
         * @param activity - The running activity
         * @param placementId - Ad Placement id
         *
         * @deprecated Use [create] method instead.
         */
        @JvmStatic
        @Deprecated("Use create(placementId) instead.", ReplaceWith("create(placementId)"))
        fun create(
            activity: Activity,
            placementId: String
        ) = create(activity, placementId, false, false)

        /**
         * Creates a new Rewarded instance
         *
         * @param activity - The running activity
         * @param placementId - Ad Placement id
         * @param test - ignored
         *
         * @deprecated Use [create] method instead.
         */
        @JvmStatic
        @Deprecated("Use create(placementId) instead.", ReplaceWith("create(placementId)"))
        fun create(
            activity: Activity,
            placementId: String,
            test: Boolean
        ) = create(activity, placementId, test, false)

        /**
         * Creates a new Rewarded instance
         *
         * @param activity - The running activity
         * @param placementId - Ad Placement id
         *
         * @deprecated Use [create] method instead.
         */
        @JvmStatic
        @Deprecated("Use create(placementId) instead.", ReplaceWith("create(placementId)"))
        fun create(
            activity: Activity,
            placementId: String,
            test: Boolean,
            verbose: Boolean
        ) = create(placementId)

        /**
         * Creates a new Rewarded instance
         *
         * @param placementId - Ad Placement id
         */
        @JvmStatic
        fun create(placementId: String): Rewarded {
            // Checked before any fullscreen is built, so calling create before
            // XMediator.initialize() throws IllegalStateException.
            if (!DIComponent.isInitialized) {
                throw IllegalStateException("XMediator has not been initialized yet. Make sure to call XMediator.initialize()")
            }
            return DIComponent.createRewarded(DIComponent.getApplication(), placementId)
        }

    }

    /**
     * Callback Interface for the [Rewarded] class.
     */
    interface Listener : LoadListener, ShowListener, RewardListener
}
