package com.zenvalix.new_design.ui.profile

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.zenvalix.AppRun
import com.zenvalix.R
import com.zenvalix.StubServerRunner
import com.zenvalix.activity.main.MainActivity
import com.zenvalix.model.azaApi.user.Login
import com.zenvalix.new_design.ui.authorization.login.LogInFragment
import com.zenvalix.repository.PreferenceRepository
import com.zenvalix.repository.userRepository.UserRepository
import com.zenvalix.stub.RunningServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric

@RunWith(StubServerRunner::class)
class AccountTest {

    private val server = RunningServer.server
    private val accounts = server.accounts

    @After
    fun stopApp() {
        stopKoin()
    }

    /** Starts the app as a returning user, at [link] or on the home page. */
    private fun launch(link: String? = null): MainActivity {
        get<PreferenceRepository>(PreferenceRepository::class.java).incrementAppLaunchCount()
        AppRun.awaitStartUp()
        val intent = link?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)) }
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    private fun MainActivity.shown(): Fragment? = supportFragmentManager.findFragmentById(R.id.fragment_container)

    private fun MainActivity.awaitScreen(screen: Class<out Fragment>) =
        assertTrue(screen.simpleName, AppRun.runUntil { screen.isInstance(shown()) })

    private fun MainActivity.type(id: Int, text: String) = findViewById<TextInputEditText>(id).setText(text)

    /** Signs in through the app's own login call, as the later areas do. */
    private fun signIn(email: String, password: String) =
        get<UserRepository>(UserRepository::class.java).loginUser(Login(email, password)).blockingGet()

    private fun sessionsOf(email: String) = accounts.sessions.values.count { it.email == email }

    @Test
    fun logInFromTheLoginScreenKeepsTheSessionAndSyncsTheUsersCart() {
        val anna = accounts.user("anna@example.com")!!
        anna.cart.clear()
        anna.cart[2011L] = 2
        val activity = launch("pl.zenvalix://login")
        activity.awaitScreen(LogInFragment::class.java)
        val title = activity.findViewById<android.view.View>(R.id.toolbar).findViewById<TextView>(R.id.title)
        assertTrue(AppRun.runUntil { title.text == activity.getString(R.string.login) })
        val before = sessionsOf(anna.email)
        activity.type(R.id.email_input, "anna@example.com")
        activity.type(R.id.password_input, "haslo123")
        activity.findViewById<android.view.View>(R.id.login_button).performClick()

        val badge = activity.findViewById<BottomNavigationView>(R.id.bottom_menu).getOrCreateBadge(R.id.menu_cart)
        assertTrue(AppRun.runUntil { sessionsOf(anna.email) == before + 1 && badge.isVisible && badge.number == 2 && activity.shown() !is LogInFragment })
        assertTrue(get<UserRepository>(UserRepository::class.java).isUserLoggedIn())
        anna.cart.clear()
    }

    @Test
    fun wrongPasswordShowsTheApiErrorAndEmptyFieldsAreStoppedBeforeAnyRequest() {
        val activity = launch("pl.zenvalix://login")
        activity.awaitScreen(LogInFragment::class.java)
        val requests = server.requests.size
        activity.findViewById<android.view.View>(R.id.login_button).performClick()
        AppRun.runUntil(500) { false }
        assertTrue(server.requests.drop(requests).none { it.contains("users/login") })
        assertEquals(activity.getString(R.string.error_email), activity.findViewById<TextInputLayout>(R.id.email_input_layout).error)
        assertEquals(activity.getString(R.string.error_field_required), activity.findViewById<TextInputLayout>(R.id.password_input_layout).error)

        val before = sessionsOf("ola@example.com")
        activity.type(R.id.email_input, "ola@example.com")
        activity.type(R.id.password_input, "zle-haslo")
        activity.findViewById<android.view.View>(R.id.login_button).performClick()
        assertTrue(AppRun.runUntil { "Nieprawidłowy adres e-mail lub hasło." in AppRun.visibleTexts(activity) })
        assertEquals(before, sessionsOf("ola@example.com"))
        assertFalse(get<UserRepository>(UserRepository::class.java).isUserLoggedIn())
    }

    @Test
    fun profileShowsTheSignedInUserAndLogOutEndsTheSession() {
        AppRun.awaitStartUp()
        signIn("jan@example.com", "tajne456")
        val activity = launch("pl.zenvalix://profile_account")
        activity.awaitScreen(ProfileFragment::class.java)
        val shown = AppRun.runUntil {
            AppRun.visibleTexts(activity).containsAll(listOf("300", "Moje dane", "Adresy dostaw", "Moje zamówienia"))
        }
        assertTrue(AppRun.visibleTexts(activity).toString(), shown)
        activity.findViewById<android.view.View>(R.id.logout_button).performClick()
        assertTrue(AppRun.runUntil { sessionsOf("jan@example.com") == 0 && activity.findViewById<android.view.View>(R.id.login_button).isShown })
        assertFalse(get<UserRepository>(UserRepository::class.java).isUserLoggedIn())
    }
}
