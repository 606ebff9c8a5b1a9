/*
 * Manages the app's language: the RU/UA choice is read from preferences once and then cached in
 * currLanguage, and resource lookups build a locale from string resources applied to a
 * configuration context. setAppLocale writes the choice to both the cache and preferences, then
 * pushes the locale into the given context's configuration.
 */
package com.zenvalix.util

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import com.zenvalix.Application
import com.zenvalix.R
import com.zenvalix.repository.PreferenceRepository
import java.util.Locale

class LanguageHelper(private val preferenceRepository: PreferenceRepository) {
    /**
     * Stays null until the first getCurrentLanguage or setAppLocale call; after that, preferences
     * are no longer read.
     */
    private var currLanguage: Language? = null

    enum class Language {
        RU, UA
    }

    fun getLocalizedResources(context: Context): Resources {
        // Works on a copy, so the caller's context configuration stays unchanged and only the
        // returned resources are localized.
        val conf = Configuration(context.resources.configuration)
        conf.setLocale(getCurrentLanguageLocale(context))

        return context.createConfigurationContext(conf).resources
    }

    fun getString(context: Context, id: Int): String {
        return getLocalizedResources(context).getString(id)
    }

    fun getString(context: Context, id: Int, vararg args: Any): String {
        return getLocalizedResources(context).getString(id, *args)
    }

    fun getCurrentLanguageLocale(context: Context): Locale {
        // Both codes default to the id_pl resource, and the language code is lowercased before the
        // locale is built.
        var localizationCode = context.getString(R.string.id_pl)
        var regionCode = context.getString(R.string.id_pl)

        if("born_pl_prod_v6".contains("born_ua")) {
            localizationCode = context.getString(R.string.id_uk)
            regionCode = context.getString(R.string.id_ua)
        }

        return Locale.Builder().setLanguage(localizationCode.lowercase()).setRegion(regionCode).build()
    }

    fun getCurrentLanguageQuery(context: Context): String {
        // UA gives id_uk_UA, and any other language, which here is RU, gives id_ru_UA.
        return if (getCurrentLanguage() == Language.UA) {
            context.getString(R.string.id_uk_UA)
        } else {
            context.getString(R.string.id_ru_UA)
        }
    }

    fun getCurrentLanguageQueryCamel(context: Context): String {
        return if (getCurrentLanguage() == Language.UA) {
            context.getString(R.string.id_uk_UA)
        } else {
            context.getString(R.string.id_ru_UA)
        }
    }


    fun getCurrentLanguage(): Language {
        currLanguage?.let {
            return it
        }

        // Reads through Application.instance rather than a passed context; any stored value other
        // than id_ua, including a missing one, yields RU.
        currLanguage = if (preferenceRepository.getDefaultLanguage(Application.instance) == Application.instance.getString(R.string.id_ua)) {
            Language.UA
        } else {
            Language.RU

        }

        return currLanguage!!
    }

    fun setAppLocale(language: Language, context: Context) {
        currLanguage = language
        preferenceRepository.setDefaultLanguage(context.getString(if (language == Language.UA) R.string.id_ua else R.string.id_ru))

        val currentLanguageLocale = getCurrentLanguageLocale(context)

        // Unlike getLocalizedResources, this uses the context's own configuration object and
        // changes it in place.
        val configuration = context.resources.configuration

        configuration.setLocale(currentLanguageLocale)

        // The returned context is discarded; the updateConfiguration call below is what changes
        // the resources of the passed context.
        context.applicationContext.createConfigurationContext(configuration)
        @Suppress("DEPRECATION")
        context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
    }


}
