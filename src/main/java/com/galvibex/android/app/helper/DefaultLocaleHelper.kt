/*
 * Applies a stored app language to a context. The first language passed or found on the device is
 * saved, and every later attach reuses it. The result is a context whose resources use that
 * locale, and the JVM default locale is changed along with it.
 */
package com.galvibex.android.app.helper

import android.content.Context
import java.util.Locale

 class DefaultLocaleHelper(context: Context) : BaseLocaleHelper(context) {

    companion object {
        @Volatile
        private var instance: DefaultLocaleHelper? = null
        private val instanceLock = Any()

        /**
         * The first caller's context is kept for the process; contexts passed to later calls are
         * ignored.
         */
        fun getInstance(context: Context): LocaleHelperKt =
            synchronized(instanceLock) {
                if (instance == null) {
                    instance = DefaultLocaleHelper(context)
                }
                instance!!
            }
    }

    override fun onAttach(lang: String?): Context {
        val newLang = lang ?: Locale.getDefault().language
        // A stored language wins over lang: with "fr" stored, onAttach("de") still uses "fr". lang
        // or the device language is used only when nothing is stored yet.
        val persistedLang = prefs.getString(KEY_SELECTED_LANGUAGE, newLang) ?: newLang

        val editor = prefs.edit()
        editor.putString(KEY_SELECTED_LANGUAGE, persistedLang)
        editor.apply()

        val locale = Locale(persistedLang)
        Locale.setDefault(locale)
        val configuration = context.resources.configuration
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }
}
