package com.zenvalix.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.zenvalix.model.Language;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Holds the app language: the languages this build offers, the one picked (kept in preferences)
 * and the locale applied to the resources.
 */
public class LanguageManager {

    private static final String PREFERENCES_NAME = "language_manager";
    private static final String KEY_LANGUAGE_TAG = "language_tag";

    // Builds whose name contains "ua" offer Ukrainian and Russian, all others Polish only.
    private final List<Language> availableLanguages = "shop_pl_prod_v6".contains("ua")
            ? Arrays.asList(new Language("UK"), new Language("RU"))
            : Arrays.asList(new Language("PL"));

    private SharedPreferences preferences;
    private Language currentLanguage = availableLanguages.get(0);

    /**
     * Restores the language picked earlier; a stored tag this build does not offer is ignored.
     */
    public void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        String storedTag = preferences.getString(KEY_LANGUAGE_TAG, null);
        for (Language language : availableLanguages) {
            if (language.getLanguageTag().equals(storedTag)) {
                currentLanguage = language;
            }
        }
    }

    /**
     * Stores the language and applies its locale to the default locale and to the resources of
     * the given context.
     */
    @SuppressWarnings("deprecation")
    public void setCurrentLanguage(Context context, Language language) {
        currentLanguage = language;
        if (preferences != null) {
            preferences.edit().putString(KEY_LANGUAGE_TAG, language.getLanguageTag()).apply();
        }
        Locale locale = language.getLocale();
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public Language getCurrentLanguage() {
        return currentLanguage;
    }

    public List<Language> getAvailableLanguages() {
        return availableLanguages;
    }

    public boolean isLanguageChangeAvailable() {
        return availableLanguages.size() > 1;
    }

    /**
     * Value of the Accept-Language header sent to the shop API, e.g. "pl" or "uk-UA".
     */
    public String getLanguageHeaderValue() {
        return currentLanguage.getLocale().toLanguageTag();
    }
}
