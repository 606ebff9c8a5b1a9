/*
 * Wraps a language tag, deriving its Locale, display text and flag drawable id.
 */
package com.zenvalix.model

import android.content.Context
import java.util.Locale

class Language(val languageTag: String) {

    val locale: Locale
        get() = Locale.Builder().setLanguage(languageTag).apply {
            if (languageTag == "UK") setRegion("UA")
        }.build()

    val text: String
        get() = languageTag.capitalize()

    val trueShortName :String
        get()= if(text== "UK") "UA" else text


    fun getDrawable(context: Context):Int?{
        // getIdentifier yields 0 when no drawable matches the lowercased tag, never null.
        return context.resources.getIdentifier(languageTag.lowercase(), "drawable", context.packageName)
    }
}
