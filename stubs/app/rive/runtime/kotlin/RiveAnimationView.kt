package app.rive.runtime.kotlin

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.rive.runtime.kotlin.controllers.RiveFileController
import app.rive.runtime.kotlin.core.Alignment
import app.rive.runtime.kotlin.core.Fit
import app.rive.runtime.kotlin.core.PlayableInstance

/**
 * Stand-in for the Rive runtime's RiveAnimationView (the native Rive renderer is not served by Maven
 * here). A plain View that draws nothing: it keeps the resource and state machine it was given, the
 * number inputs set on it and whether it plays, and tells its registered listeners when it plays or
 * pauses, so the screens that host it run.
 */
open class RiveAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private val listeners = mutableListOf<RiveFileController.Listener>()
    private val numberInputs = mutableMapOf<String, Float>()

    var resourceId: Int = 0
        private set
    var stateMachineName: String? = null
        private set
    var isPlaying: Boolean = false
        private set
    var fit: Fit = Fit.CONTAIN
    var alignment: Alignment = Alignment.CENTER

    fun setRiveResource(
        resId: Int,
        artboardName: String? = null,
        animationName: String? = null,
        stateMachineName: String? = null,
        autoplay: Boolean = true,
        fit: Fit = Fit.CONTAIN,
        alignment: Alignment = Alignment.CENTER,
    ) {
        resources.openRawResource(resId).close()
        this.resourceId = resId
        this.stateMachineName = stateMachineName
        this.fit = fit
        this.alignment = alignment
        if (autoplay) play()
    }

    fun registerListener(listener: RiveFileController.Listener) {
        listeners.add(listener)
    }

    fun unregisterListener(listener: RiveFileController.Listener) {
        listeners.remove(listener)
    }

    fun setNumberState(stateMachineName: String, inputName: String, value: Float) {
        numberInputs["$stateMachineName/$inputName"] = value
        invalidate()
    }

    fun getNumberState(stateMachineName: String, inputName: String): Float? =
        numberInputs["$stateMachineName/$inputName"]

    fun play() {
        if (isPlaying) return
        isPlaying = true
        val playing = playable()
        listeners.toList().forEach { it.notifyPlay(playing) }
    }

    fun pause() {
        if (!isPlaying) return
        isPlaying = false
        val paused = playable()
        listeners.toList().forEach { it.notifyPause(paused) }
    }

    private fun playable(): PlayableInstance {
        val playableName = stateMachineName ?: ""
        return object : PlayableInstance {
            override val name: String = playableName
        }
    }
}
