package com.zenvalix.manager

import android.content.Context
import java.net.HttpCookie

/**
 * Keeps the shop's CakePHP session cookie across app starts, so the API session survives a restart.
 */
class AzaCookieManager(context: Context) {

    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * The stored session cookie, or null when none was stored yet.
     */
    fun getCookie(): List<HttpCookie>? {
        val value = preferences.getString(KEY_VALUE, null) ?: return null
        return listOf(HttpCookie(CAKE_PHP, value).apply {
            path = preferences.getString(KEY_PATH, "/")
            domain = preferences.getString(KEY_DOMAIN, null)
        })
    }

    /**
     * Stores the CakePHP cookie out of the given ones; without one the stored value stays.
     */
    fun updateCakePhpValue(cookies: List<HttpCookie>) {
        val cookie = cookies.lastOrNull { it.name == CAKE_PHP } ?: return
        preferences.edit()
            .putString(KEY_VALUE, cookie.value)
            .putString(KEY_PATH, cookie.path)
            .putString(KEY_DOMAIN, cookie.domain)
            .apply()
    }

    private companion object {
        const val PREFERENCES_NAME = "aza_cookies"
        const val CAKE_PHP = "CAKEPHP"
        const val KEY_VALUE = "cake_php_value"
        const val KEY_PATH = "cake_php_path"
        const val KEY_DOMAIN = "cake_php_domain"
    }
}
