package app.rive.runtime.kotlin.core

/**
 * Stand-in for the Rive runtime's PlayableInstance (the Rive Android runtime is not served by Maven
 * here): an animation or state machine handed to RiveFileController.Listener callbacks.
 */
interface PlayableInstance {
    val name: String
}
