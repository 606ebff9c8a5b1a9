/*
 * wrap copies the base context's configuration, sets the locale on the copy and wraps the context
 * built from it, so the passed context's own resources stay unchanged.
 */
package com.zenvalix.util

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import java.util.Locale

/**
 * A context whose resources use the given locale.
 */
class LocaleContextWrapper(base: Context) : ContextWrapper(base) {

    companion object {
        /**
         * A null context stays null.
         */
        fun wrap(context: Context?, locale: Locale): ContextWrapper? {
            context ?: return null
            // This also changes the process-wide default locale, which affects formatting outside
            // this context too.
            Locale.setDefault(locale)
            val configuration = Configuration(context.resources.configuration)
            configuration.setLocale(locale)
            return LocaleContextWrapper(context.createConfigurationContext(configuration))
        }
    }
}
