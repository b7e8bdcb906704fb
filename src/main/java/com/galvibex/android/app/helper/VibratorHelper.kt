package com.galvibex.android.app.helper

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator

/** A short buzz, as the wheel gives when it starts turning. */
class VibratorHelper private constructor(private val vibrator: Vibrator) {

    fun vibrate() {
        vibrator.vibrate(VibrationEffect.createOneShot(60L, VibrationEffect.DEFAULT_AMPLITUDE))
    }

    companion object {
        /** Null on a device without a vibrator. */
        @JvmStatic
        fun from(context: Context): VibratorHelper? {
            val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return null
            return if (vibrator.hasVibrator()) VibratorHelper(vibrator) else null
        }
    }
}
