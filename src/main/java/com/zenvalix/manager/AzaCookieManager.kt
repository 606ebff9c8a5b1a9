package com.zenvalix.manager

import com.zenvalix.repository.PreferenceRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.net.HttpCookie

/**
 * Keeps the shop's CakePHP session cookie across app starts, in the preferences.
 */
class AzaCookieManager : KoinComponent {

    private val preferenceRepository: PreferenceRepository by inject()

    /**
     * The saved session cookie, or null when none was saved.
     */
    fun getCookie(): List<HttpCookie>? =
        preferenceRepository.lastCookies()?.let { value ->
            listOf(HttpCookie(CAKE_PHP_COOKIE, value).apply {
                path = "/"
                version = 0
            })
        }

    /**
     * Saves the value of the session cookie when the list holds one.
     */
    fun updateCakePhpValue(cookies: List<HttpCookie>) {
        cookies.firstOrNull { it.name == CAKE_PHP_COOKIE }?.let {
            preferenceRepository.saveCookie(it.value)
        }
    }

    companion object {
        const val CAKE_PHP_COOKIE = "CAKEPHP"
    }
}
