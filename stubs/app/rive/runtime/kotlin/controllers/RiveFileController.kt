package app.rive.runtime.kotlin.controllers

import app.rive.runtime.kotlin.core.PlayableInstance

/**
 * Stand-in for the Rive runtime's RiveFileController (not served by Maven here): only its Listener,
 * which RiveAnimationView (the stand-in) calls when it plays, pauses or a state machine input moves it.
 */
class RiveFileController {
    interface Listener {
        fun notifyPlay(animation: PlayableInstance)
        fun notifyPause(animation: PlayableInstance)
        fun notifyStop(animation: PlayableInstance)
        fun notifyLoop(animation: PlayableInstance)
        fun notifyStateChanged(stateMachineName: String, stateName: String)
        fun notifyAdvance(elapsedTime: Float) {}
    }
}
