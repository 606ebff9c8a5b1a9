/*
 * Drives the account screens of MainActivity under Robolectric against a stub shop server, and
 * checks both what the UI shows and what the server's account store records. Each test opens the
 * activity through a deep link with launch, which keeps the ActivityController so a test can
 * rebuild the activity later; small helpers find the fragment in the main container, type into
 * fields and tap views. The server, its accounts and its request log are shared by all tests, so
 * tests that change a user's cart, password, data or addresses put them back at the end. Request
 * checks look only at entries logged after a size recorded just before the action. A user is
 * signed in either through the login screen or with AppRun.signIn before the activity is launched.
 */
package com.zenvalix.new_design.ui.profile

import androidx.test.platform.app.InstrumentationRegistry
import android.content.Intent
import android.net.Uri
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.zenvalix.AppRun
import com.zenvalix.AppRun.tapShown
import com.zenvalix.R
import com.zenvalix.StubServerRunner
import com.zenvalix.activity.main.MainActivity
import com.zenvalix.fragment.userProfile.AgreementsFragment
import com.zenvalix.fragment.userProfile.EditPasswordFragment
import com.zenvalix.fragment.menu.SettingsFragment
import com.zenvalix.new_design.ui.AddressFormFragment
import com.zenvalix.new_design.ui.AddressesFragment
import com.zenvalix.new_design.ui.myOrders.OrdersFragment
import com.zenvalix.new_design.ui.profile.edit.ProfileEditDataFragment
import com.zenvalix.new_design.ui.authorization.SocialAgreementRegistrationFragment
import com.zenvalix.new_design.ui.authorization.login.LogInFragment
import com.zenvalix.new_design.ui.authorization.register.RegisterFragment
import com.zenvalix.new_design.ui.authorization.resetpassword.ResetPasswordFragment
import com.zenvalix.util.ui.editText.EditTextFloatingHintB2b
import com.zenvalix.repository.PreferenceRepository
import com.zenvalix.repository.userRepository.UserRepository
import com.zenvalix.stub.RunningServer
import com.zenvalix.tasks.AppDataCollection
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

@RunWith(StubServerRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class AccountTest {

    /**
     * One server object for the whole run, so accounts, sessions and the request log keep what
     * earlier tests left in them.
     */
    private val server = RunningServer.server
    private val accounts = server.accounts
    /**
     * Kept so that tests can hand it to AppRun.rebuilt and get a recreated activity; each launch
     * replaces it.
     */
    private var controller: ActivityController<MainActivity>? = null

    @After
    fun stopApp() {
        AppRun.stopApp()
    }

    /** Starts the app as a returning user, at [link] or on the home page. */
    private fun launch(link: String? = null): MainActivity {
        // The launch count is raised before start-up, so the app starts as a returning user rather
        // than on its first launch.
        get<PreferenceRepository>(PreferenceRepository::class.java).incrementAppLaunchCount()
        AppRun.awaitStartUp()
        // With no link the intent stays null and the activity starts with its default screen.
        val intent = link?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)) }
        // setup() takes the activity through create, start and resume, so the returned activity is
        // already showing its first screen.
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        return controller!!.get()
    }

    /**
     * Reads the fragment currently placed in the main container; other fragments in the manager,
     * such as dialogs or nested ones, are not considered.
     */
    private fun MainActivity.shown(): Fragment? = supportFragmentManager.findFragmentById(R.id.fragment_container)

    /**
     * The failure message lists every fragment in the manager, so a wrong screen is visible in the
     * report.
     */
    private fun MainActivity.awaitScreen(screen: Class<out Fragment>) =
        assertTrue("${screen.simpleName} ${supportFragmentManager.fragments}", AppRun.runUntil { screen.isInstance(shown()) })

    private fun MainActivity.type(id: Int, text: String) = findViewById<TextInputEditText>(id).setText(text)

    /** Taps [id] as a user would: scrolled into the window, shown there whole. */
    private fun MainActivity.tap(id: Int, root: View = window.decorView) = root.findViewById<View>(id).tapShown()

    /**
     * Counts the server's open sessions for that e-mail; tests compare it before and after an
     * action to see whether exactly one session was added or all were ended.
     */
    private fun sessionsOf(email: String) = accounts.sessions.values.count { it.email == email }

    @Test
    fun logInFromTheLoginScreenKeepsTheSessionAndSyncsTheUsersCart() {
        val anna = accounts.user("anna@example.com")!!
        // The cart is emptied and then given one product with quantity 2, so the badge number
        // after sign-in can only come from this cart.
        anna.cart.clear()
        anna.cart[2011L] = 2
        val activity = launch("pl.zenvalix://login")
        activity.awaitScreen(LogInFragment::class.java)
        val title = activity.findViewById<View>(R.id.toolbar).findViewById<TextView>(R.id.title)
        // The toolbar title is checked too, so the test knows the login screen is fully set up
        // before it counts sessions.
        assertTrue(AppRun.runUntil { title.text == activity.getString(R.string.login) })
        val before = sessionsOf(anna.email)
        activity.type(R.id.email_input, "anna@example.com")
        activity.type(R.id.password_input, "haslo123")
        activity.tap(R.id.login_button)

        val badge = activity.findViewById<BottomNavigationView>(R.id.bottom_menu).getOrCreateBadge(R.id.menu_cart)
        // Waits for all four signs together: one more session than before, a visible cart badge
        // showing 2 (the quantity put in the server cart above), and a screen other than login.
        assertTrue(AppRun.runUntil { sessionsOf(anna.email) == before + 1 && badge.isVisible && badge.number == 2 && activity.shown() !is LogInFragment })
        assertTrue(get<UserRepository>(UserRepository::class.java).isUserLoggedIn())
        // The server cart is shared, so it is emptied again for later tests.
        anna.cart.clear()
    }

    @Test
    fun wrongPasswordShowsTheApiErrorAndEmptyFieldsAreStoppedBeforeAnyRequest() {
        val activity = launch("pl.zenvalix://login")
        activity.awaitScreen(LogInFragment::class.java)
        // Only requests logged after this size are checked, which keeps out what start-up and
        // earlier tests sent.
        val requests = server.requests.size
        activity.tap(R.id.login_button)
        // The condition never holds, so this just lets the app run for the whole timeout, giving
        // any request time to go out.
        AppRun.runUntil(500) { false }
        assertTrue(server.requests.drop(requests).none { it.contains("users/login") })
        // With both fields empty the e-mail field shows the invalid-address error and the password
        // field the required-field error, and no login call is logged.
        assertEquals(activity.getString(R.string.error_email), activity.findViewById<TextInputLayout>(R.id.email_input_layout).error)
        assertEquals(activity.getString(R.string.error_field_required), activity.findViewById<TextInputLayout>(R.id.password_input_layout).error)

        val before = sessionsOf("ola@example.com")
        activity.type(R.id.email_input, "ola@example.com")
        activity.type(R.id.password_input, "zle-haslo")
        activity.tap(R.id.login_button)
        // The text is the server's error message, so the check shows that the API's wording
        // reaches the screen.
        assertTrue(AppRun.runUntil { "Nieprawidłowy adres e-mail lub hasło." in AppRun.visibleTexts(activity) })
        // A refused login must add no session.
        assertEquals(before, sessionsOf("ola@example.com"))
        assertFalse(get<UserRepository>(UserRepository::class.java).isUserLoggedIn())
    }

    @Test
    fun profileShowsTheSignedInUserAndLogOutEndsTheSession() {
        AppRun.awaitStartUp()
        // Signing in before launch makes the profile link open on the signed-in user's profile.
        assertTrue(AppRun.signIn("jan@example.com", "tajne456"))
        val activity = launch("pl.zenvalix://profile_account")
        activity.awaitScreen(ProfileFragment::class.java)
        val shown = AppRun.runUntil {
            // The user's points and three menu entries must all be visible at once.
            AppRun.visibleTexts(activity).containsAll(listOf("300", "Moje dane", "Adresy dostaw", "Moje zamówienia"))
        }
        assertTrue(AppRun.visibleTexts(activity).toString(), shown)
        val toolbar = activity.findViewById<View>(R.id.toolbar)
        assertTrue(AppRun.runUntil { toolbar.findViewById<View>(R.id.settings_item).isShown })
        activity.tap(R.id.settings_item, toolbar)
        assertTrue(AppRun.runUntil { activity.shown() is SettingsFragment && "Ustawienia aplikacji" in AppRun.visibleTexts(activity) })
        // Back from settings must return to the profile, not leave it.
        activity.onBackPressedDispatcher.onBackPressed()
        activity.awaitScreen(ProfileFragment::class.java)
        assertTrue(AppRun.runUntil { activity.findViewById<View>(R.id.logout_button).isShown })
        activity.tap(R.id.logout_button)
        // Log-out must end every session of that user on the server and show the guest's login
        // button.
        assertTrue(AppRun.runUntil { sessionsOf("jan@example.com") == 0 && activity.findViewById<View>(R.id.login_button).isShown })
        assertFalse(get<UserRepository>(UserRepository::class.java).isUserLoggedIn())
        // The guest's profile: no menu or points of the user.
        assertTrue(AppRun.runUntil { AppRun.visibleTexts(activity).let { "0" in it && "300" !in it && "Moje dane" !in it } })
        assertFalse(activity.findViewById<View>(R.id.logout_button).isShown)
        // Shown for a while, the guest's profile stays still: its calls went out a few times, not again and again.
        val profileCalls = { server.requests.count { it == "GET users/profile.json" } }
        val shownSince = profileCalls()
        AppRun.runUntil(3_000) { false }
        // Over three idle seconds at most two more profile calls are allowed, for example 5 before
        // and 7 after passes while 5 and 8 fails; the message shows the difference.
        assertTrue("${profileCalls() - shownSince}", profileCalls() - shownSince <= 2)
        assertTrue(AppRun.visibleTexts(activity).let { "0" in it && activity.findViewById<View>(R.id.login_button).isShown })
    }

    @Test
    fun registerCreatesTheUserWithTheChosenAgreementsAndSignsThemIn() {
        val activity = launch("pl.zenvalix://register")
        activity.awaitScreen(RegisterFragment::class.java)
        val agreements = activity.findViewById<RecyclerView>(R.id.list_agreement)
        // The server sends two agreements; the fields are filled only once both rows exist.
        assertTrue(AppRun.runUntil { agreements.childCount == 2 })
        activity.type(R.id.name_input, "Ewa")
        activity.type(R.id.email_input, "ewa@example.com")
        activity.type(R.id.password_input, "mojehaslo1")
        (0 until agreements.childCount).forEach { agreements.getChildAt(it).findViewById<CheckBox>(R.id.checkbox_agreement).isChecked = true }
        activity.tap(R.id.register_button)

        // One session for the new e-mail means registration also signed the user in.
        assertTrue(AppRun.runUntil { sessionsOf("ewa@example.com") == 1 && activity.shown() !is RegisterFragment })
        val ewa = accounts.user("ewa@example.com")!!
        // The stub stores the typed name under first_name.
        assertEquals("Ewa", ewa["first_name"])
        assertTrue(ewa.agreed("newsletter_email"))
    }

    @Test
    fun registerRefusesAMissingRequiredAgreementAndATakenEmail() {
        val activity = launch("pl.zenvalix://register")
        activity.awaitScreen(RegisterFragment::class.java)
        val agreements = activity.findViewById<RecyclerView>(R.id.list_agreement)
        // Here the e-mail is one the server already has, and no agreement is checked yet.
        assertTrue(AppRun.runUntil { agreements.childCount == 2 })
        activity.type(R.id.name_input, "Anna")
        activity.type(R.id.email_input, "anna@example.com")
        activity.type(R.id.password_input, "innehaslo")
        val requests = server.requests.size
        activity.tap(R.id.register_button)
        // Gives a wrongly sent request time to appear before the log is checked.
        AppRun.runUntil(500) { false }
        // The required agreement's row says what is missing.
        assertTrue(activity.getString(R.string.agreement_needed) in AppRun.visibleTexts(activity))
        // The missing agreement must stop the form before any register call.
        assertTrue(server.requests.drop(requests).none { it.contains("users/register") })

        (0 until agreements.childCount).forEach { agreements.getChildAt(it).findViewById<CheckBox>(R.id.checkbox_agreement).isChecked = true }
        // The user count is taken so the refused second try can be shown to add no user.
        val users = accounts.users.size
        activity.tap(R.id.register_button)
        val refused = AppRun.runUntil { "Konto z tym adresem e-mail już istnieje." in AppRun.visibleTexts(activity) }
        // On failure the message shows the visible texts and the last five requests.
        assertTrue(AppRun.visibleTexts(activity).toString() + server.requests.takeLast(5), refused)
        assertEquals(users, accounts.users.size)
    }

    @Test
    fun resetMailGivesATokenWhoseLinkSetsANewPassword() {
        val ola = accounts.user("ola@example.com")!!
        val activity = launch("pl.zenvalix://login")
        activity.awaitScreen(LogInFragment::class.java)
        activity.tap(R.id.reset_password)
        activity.awaitScreen(ResetPasswordFragment::class.java)
        // An unknown address goes first; the app still shows its success screen, as the back
        // button tapped below belongs to it.
        activity.type(R.id.email_input, "nikt@example.com")
        activity.tap(R.id.send_button)
        AppRun.runUntil(1000) { false }
        activity.tap(R.id.success_back_button)
        activity.awaitScreen(LogInFragment::class.java)
        // For the unknown address the server must keep no reset token.
        assertTrue(accounts.resetTokens.isEmpty())

        activity.tap(R.id.reset_password)
        activity.awaitScreen(ResetPasswordFragment::class.java)
        activity.type(R.id.email_input, "ola@example.com")
        activity.tap(R.id.send_button)
        // The success title must show and the server must hold a token for this user.
        assertTrue(AppRun.runUntil { accounts.resetTokens.containsValue(ola) && activity.findViewById<View>(R.id.success_title).isShown })
        // single throws unless exactly one token points to this user, so a duplicate token would
        // also fail here.
        val token = accounts.resetTokens.entries.single { it.value === ola }.key

        // A second launch replaces the controller with one that opens the reset link carrying the
        // token.
        launch("pl.zenvalix://passwordreset?token=$token").awaitScreen(EditPasswordFragment::class.java)
        // A rotation keeps the reset and its token.
        val link = AppRun.rebuilt(controller!!).get()
        link.awaitScreen(EditPasswordFragment::class.java)
        link.findViewById<EditTextFloatingHintB2b>(R.id.edit_password_new1).setText("nowesekret1")
        link.findViewById<EditTextFloatingHintB2b>(R.id.edit_password_new2).setText("nowesekret1")
        link.tap(R.id.saveButton)
        // The stub keeps the password as typed, so it can be compared directly.
        assertTrue(AppRun.runUntil { ola["password"] == "nowesekret1" })
        // Signing in with the new password shows the change works for login too.
        assertTrue(AppRun.signIn("ola@example.com", "nowesekret1"))
        // Puts back the user's stored data for later tests.
        ola.restore()
    }

    @Test
    fun changePasswordChecksTheCurrentOneAndTheNewOneThenSignsIn() {
        AppRun.awaitStartUp()
        assertTrue(AppRun.signIn("jan@example.com", "tajne456"))
        val activity = launch("pl.zenvalix://change_password")
        activity.awaitScreen(EditPasswordFragment::class.java)
        // Fills the current, new and repeated password fields and taps save; each call is one
        // attempt.
        fun change(old: String, new: String, repeat: String) {
            activity.findViewById<EditTextFloatingHintB2b>(R.id.edit_password_old).setText(old)
            activity.findViewById<EditTextFloatingHintB2b>(R.id.edit_password_new1).setText(new)
            activity.findViewById<EditTextFloatingHintB2b>(R.id.edit_password_new2).setText(repeat)
            activity.tap(R.id.saveButton)
        }
        val requests = server.requests.size
        // The two new passwords differ, so the form must refuse before sending anything.
        change("tajne456", "nowejan12", "innejan12")
        // What is typed shows masked.
        listOf(R.id.edit_password_old, R.id.edit_password_new1, R.id.edit_password_new2).forEach {
            assertTrue(activity.findViewById<View>(it).findViewById<EditText>(R.id.edit_text).transformationMethod is PasswordTransformationMethod)
        }
        AppRun.runUntil(500) { false }
        assertTrue(server.requests.drop(requests).none { it.contains("change-password") })

        // Both new fields now match but the current password is wrong, so the server's error must
        // show.
        change("zlehaslo1", "nowejan12", "nowejan12")
        assertTrue(AppRun.runUntil { "Obecne hasło jest nieprawidłowe." in AppRun.visibleTexts(activity) })
        change("tajne456", "nowejan12", "nowejan12")
        val jan = accounts.user("jan@example.com")!!
        // The password changes on the server and the app leaves the change screen.
        assertTrue(AppRun.runUntil { jan["password"] == "nowejan12" && activity.shown() !is EditPasswordFragment })
        assertTrue(AppRun.signIn("jan@example.com", "nowejan12"))
        jan.restore()
    }

    @Test
    fun editPersonalDataIsKeptByTheStubAndABadPhoneIsRefused() {
        AppRun.awaitStartUp()
        assertTrue(AppRun.signIn("ola@example.com", "sekret789"))
        val activity = launch("pl.zenvalix://my_account")
        activity.awaitScreen(ProfileEditDataFragment::class.java)
        // Waits until the saved last name has loaded, so the form holds the user's data before it
        // is edited.
        assertTrue(AppRun.runUntil { activity.findViewById<TextInputEditText>(R.id.last_name_input).text.toString() == "Wiśniewska" })
        val ola = accounts.user("ola@example.com")!!
        // A four-digit phone must be refused: after the wait the server still has no phone for
        // this user.
        activity.type(R.id.phone_input, "5551")
        activity.tap(R.id.save_button)
        AppRun.runUntil(500) { false }
        assertEquals(null, ola["phone"])

        activity.type(R.id.last_name_input, "Zielińska")
        activity.type(R.id.phone_input, "512345678")
        activity.tap(R.id.save_button)
        assertTrue(AppRun.runUntil { ola["last_name"] == "Zielińska" && ola["phone"] == "512345678" })
        // The repository's cached user must also get the new last name, not only the server.
        assertTrue(AppRun.runUntil { get<UserRepository>(UserRepository::class.java).user.value?.userProfile?.lastName == "Zielińska" })
        ola.restore()
    }

    @Test
    fun marketingAgreementsAreSentAndKept() {
        AppRun.awaitStartUp()
        assertTrue(AppRun.signIn("jan@example.com", "tajne456"))
        // The screen reads the config that the app loads as it starts.
        val activity = launch()
        // Waits until the app config has loaded, because the agreements screen reads it.
        assertTrue(AppRun.runUntil { get<AppDataCollection>(AppDataCollection::class.java).appConfig != null })
        // A link that reaches the running app, as a device hands it on.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, Intent(Intent.ACTION_VIEW, Uri.parse("pl.zenvalix://my_subscription")))
        activity.awaitScreen(AgreementsFragment::class.java)
        assertTrue(AppRun.runUntil { AppRun.visibleTexts(activity).containsAll(listOf("Newsletter e-mailem", "Oferty SMS-em")) })
        val rows = activity.findViewById<RecyclerView>(R.id.agreement_rv)
        // Only the row at index 1 is checked; the check below expects the SMS agreement on and the
        // e-mail one off.
        rows.getChildAt(1).findViewById<CheckBox>(R.id.cb_agreement).isChecked = true
        activity.tap(R.id.save_button)
        val jan = accounts.user("jan@example.com")!!
        // Saving must store exactly that choice and close the agreements screen.
        assertTrue(AppRun.runUntil { jan.agreed("newsletter_sms") && !jan.agreed("newsletter_email") && activity.shown() !is AgreementsFragment })
    }

    @Test
    fun addressListShowsTheUsersAddressesAndDeletesOne() {
        AppRun.awaitStartUp()
        val anna = accounts.user("anna@example.com")!!
        assertTrue(AppRun.signIn("anna@example.com", "haslo123"))
        val activity = launch("pl.zenvalix://addresses_list")
        activity.awaitScreen(AddressesFragment::class.java)
        // Both the street line and the postcode-and-city line of the user's addresses must show.
        assertTrue(AppRun.runUntil { AppRun.visibleTexts(activity).containsAll(listOf("Kwiatowa 12/3", "30-001 Kraków")) })
        val list = activity.findViewById<RecyclerView>(R.id.addressesRV)
        // Removes the row at index 1; the check below expects it to hold the Kraków address,
        // leaving the user one address.
        list.getChildAt(1).findViewById<View>(R.id.remove).performClick()
        assertTrue(AppRun.runUntil { anna.addressCount == 1 && "30-001 Kraków" !in AppRun.visibleTexts(activity) })
        anna.restore()
    }

    @Test
    fun addressFormAddsAnAddressShownInTheListRefusesABadPostcodeAndABackspaceClearsIt() {
        AppRun.awaitStartUp()
        assertTrue(AppRun.signIn("jan@example.com", "tajne456"))
        val activity = launch("pl.zenvalix://addresses_list")
        activity.awaitScreen(AddressesFragment::class.java)
        assertTrue(AppRun.runUntil { activity.findViewById<View>(R.id.addNew).isShown })
        activity.tap(R.id.addNew)
        assertTrue(AppRun.runUntil { activity.supportFragmentManager.fragments.any { it is AddressFormFragment && it.view != null } })
        // The form is taken from the fragment manager, and its view is used for all lookups so
        // fields with the same id elsewhere are not hit.
        val form = activity.supportFragmentManager.fragments.first { it is AddressFormFragment }.requireView()
        fun type(id: Int, text: String) = form.findViewById<TextInputEditText>(id).setText(text)
        // The postcode is too short, so saving this form must add nothing.
        mapOf(R.id.firstName to "Jan", R.id.lastName to "Kowalski", R.id.phone to "700200300", R.id.street to "Polna",
            R.id.streetNo to "7", R.id.postalCode to "12-34", R.id.city to "Gdańsk").forEach { (id, text) -> type(id, text) }
        val jan = accounts.user("jan@example.com")!!
        val save = form.findViewById<TextView>(R.id.save)
        // The save button reads the form's save label, so the right form is on screen.
        assertEquals(activity.getString(R.string.form_save), save.text.toString())
        save.tapShown()
        AppRun.runUntil(500) { false }
        assertEquals(0, jan.addressCount)
        // The dash comes after two digits, and a backspace then clears the code.
        val postalCode = form.findViewById<TextInputEditText>(R.id.postalCode)
        // The field is cleared first so that the formatter starts from an empty value.
        type(R.id.postalCode, "")
        type(R.id.postalCode, "80")
        // Typing two digits makes the field add the dash: "80" becomes "80-".
        assertEquals("80-", postalCode.text.toString())
        // Deleting just the dash, the range 2 to 3, empties the whole field instead of leaving
        // "80".
        postalCode.text!!.delete(2, 3)
        assertEquals("", postalCode.text.toString())

        type(R.id.postalCode, "80-001")
        save.tapShown()
        // The new address must be saved on the server and shown with its postcode and city.
        val added = AppRun.runUntil { jan.addressCount == 1 && "80-001 Gdańsk" in AppRun.visibleTexts(activity) }
        assertTrue("${jan.addressCount} ${AppRun.visibleTexts(activity)}", added)
        jan.restore()
    }

    @Test
    fun facebookSignUpStaysOnARefusedEmailKeepsTheChosenTermsAndTheSameTokenSignsTheUserInAgain() {
        // A Facebook login for an unknown account opens the social agreement screen.
        launch("pl.zenvalix://login").apply { awaitScreen(LogInFragment::class.java); tap(R.id.login_facebook_button) }
            .awaitScreen(SocialAgreementRegistrationFragment::class.java)
        // A rotation keeps the terms and the provider.
        val activity = AppRun.rebuilt(controller!!).get()
        activity.awaitScreen(SocialAgreementRegistrationFragment::class.java)
        val rows = activity.findViewById<RecyclerView>(R.id.rv_agreement)
        // Waits until both agreement rows are shown.
        assertTrue(AppRun.runUntil { rows.childCount == 2 })
        activity.type(R.id.email_input, "fb@example.com")
        val requests = server.requests.size
        activity.tap(R.id.doneButton)
        AppRun.runUntil(500) { false }
        // With no agreement checked, tapping done must send no social request.
        assertTrue(server.requests.drop(requests).none { it.contains("social/") })

        // Checks only the row at index 1; the checks further on expect it to be personal_data,
        // with the newsletter left off.
        rows.getChildAt(1).findViewById<CheckBox>(R.id.cb_agreement).isChecked = true
        // An e-mail the shop refuses: the screen stays, with the shop's words.
        activity.type(R.id.email_input, "anna@example.com")
        activity.tap(R.id.doneButton)
        val refused = AppRun.runUntil { "Konto z tym adresem e-mail już istnieje." in AppRun.visibleTexts(activity) }
        // Waits a little longer so that a late move away from the screen would show in the check
        // below.
        AppRun.runUntil(500) { false }
        assertTrue("${activity.shown()} ${AppRun.visibleTexts(activity)}", refused && activity.shown() is SocialAgreementRegistrationFragment)

        activity.type(R.id.email_input, "fb@example.com")
        activity.tap(R.id.doneButton)
        // A new session for the accepted e-mail means the account was made and signed in.
        assertTrue(AppRun.runUntil { sessionsOf("fb@example.com") == 1 && activity.shown() !is SocialAgreementRegistrationFragment })
        val fb = accounts.user("fb@example.com")!!
        // Only the agreement chosen here is stored; the newsletter stays off.
        assertTrue(fb.agreed("personal_data") && !fb.agreed("newsletter_email"))

        // Logs out through the repository; subscribe() is what makes the call run.
        get<UserRepository>(UserRepository::class.java).logoutUser("test").subscribe()
        assertTrue(AppRun.runUntil { sessionsOf("fb@example.com") == 0 })
        val again = launch("pl.zenvalix://login")
        again.awaitScreen(LogInFragment::class.java)
        again.tap(R.id.login_facebook_button)
        // The second Facebook login signs the same account in again.
        assertTrue(AppRun.runUntil { sessionsOf("fb@example.com") == 1 && again.shown() !is LogInFragment })
        // A known account must not see the agreement screen again.
        assertFalse(again.shown() is SocialAgreementRegistrationFragment)
    }

    @Test
    fun eachAccountMenuEntryOpensItsScreen() {
        AppRun.awaitStartUp()
        assertTrue(AppRun.signIn("anna@example.com", "haslo123"))
        val activity = launch("pl.zenvalix://profile_account")
        activity.awaitScreen(ProfileFragment::class.java)
        // The member's level and the way to the next one.
        assertTrue(AppRun.runUntil { AppRun.visibleTexts(activity).containsAll(listOf("1250/3000", "Do poziomu Gold brakuje Ci 1750 pkt.")) })
        // Menu rows are listed in order, so each screen's index is the row tapped for it.
        listOf(ProfileEditDataFragment::class.java, AddressesFragment::class.java, EditPasswordFragment::class.java,
            AgreementsFragment::class.java, OrdersFragment::class.java).forEachIndexed { row, screen ->
            assertTrue(AppRun.runUntil { (activity.findViewById<RecyclerView>(R.id.menu_recyclerview)?.childCount ?: 0) == 5 })
            activity.findViewById<RecyclerView>(R.id.menu_recyclerview).getChildAt(row).performClick()
            // The screen must be resumed, not just added, before back is pressed.
            assertTrue(screen.simpleName, AppRun.runUntil { activity.supportFragmentManager.fragments.any { screen.isInstance(it) && it.isResumed } })
            activity.onBackPressedDispatcher.onBackPressed()
            // Back must remove the opened screen before the next row is tapped.
            assertTrue(AppRun.runUntil { activity.supportFragmentManager.fragments.none { screen.isInstance(it) } })
        }
    }

    @Test
    fun googleSignInGivesNoAccountHereAndTheScreenStays() {
        val activity = launch("pl.zenvalix://login")
        activity.awaitScreen(LogInFragment::class.java)
        val requests = server.requests.size
        activity.tap(R.id.login_google_button)
        // Gives a Google sign-in time to act; it must neither leave the login screen nor send a
        // login call.
        AppRun.runUntil(1000) { false }
        assertTrue(activity.shown() is LogInFragment)
        assertTrue(server.requests.drop(requests).none { it.contains("users/login") })
        assertFalse(get<UserRepository>(UserRepository::class.java).isUserLoggedIn())
    }
}
