/*
 * Opens each settings-related screen of MainActivity in Robolectric, mostly through pl.zenvalix
 * deep links, and checks what each screen shows and what the stub shop server received. open() is
 * the shared path: it raises the launch count, waits for start-up and the app config, delivers the
 * link as a new intent, then polls until the wanted fragment fills the container. The stub's
 * SettingsState records what the app sent and holds flags that steer the stub's answers. Because
 * it outlives tests, tests compare against counts taken beforehand or reset what they set in
 * finally blocks.
 */
package com.zenvalix.fragment.menu

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.HttpAuthHandler
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.willy.ratingbar.ScaleRatingBar
import com.zenvalix.AppRun
import com.zenvalix.AppRun.tapShown
import com.zenvalix.R
import com.zenvalix.StubServerRunner
import com.zenvalix.activity.MaintenanceBreakActivity
import com.zenvalix.activity.main.MainActivity
import com.zenvalix.adapter.home.MainMenuAdapter
import com.zenvalix.fragment.AboutEkomiFragment
import com.zenvalix.fragment.AppSettingsFragment
import com.zenvalix.fragment.ChatWebViewFragment
import com.zenvalix.fragment.CookiesFragment
import com.zenvalix.fragment.CookiesSettingsFragment
import com.zenvalix.fragment.LanguagePickerFragment
import com.zenvalix.fragment.NewsletterFragment
import com.zenvalix.fragment.OpenSourceLicensesFragment
import com.zenvalix.fragment.RateAppFragment
import com.zenvalix.fragment.SendAppOpinionFragment
import com.zenvalix.fragment.staticPage.ContactBOKFragment
import com.zenvalix.fragment.staticPage.StaticPageFragment
import com.zenvalix.manager.EnvironmentHelper
import com.zenvalix.manager.LanguageManager
import com.zenvalix.new_design.ui.home.HomePageFragment
import com.zenvalix.new_design.ui.web_view.WebViewFragment
import com.zenvalix.repository.PreferenceRepository
import com.zenvalix.stub.SettingsState
import com.zenvalix.tasks.AppDataCollection
import okhttp3.Credentials
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(StubServerRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SettingsScreensTest {

    /**
     * Runs after each test, failing ones too, so the next test's app starts with its own Koin and
     * no live activities.
     */
    @After
    fun stopApp() {
        AppRun.stopApp()
    }

    /**
     * A getter rather than a stored value, so it asks Koin again on each use; the Koin in use is
     * stopped after every test.
     */
    private val preferences get() = get<PreferenceRepository>(PreferenceRepository::class.java)

    /**
     * Starts the app (not its first launch), lets it load the config the screens read, then opens
     * [link] in it and waits for the screen of type [screen].
     */
    private fun <T : Fragment> open(link: String?, screen: Class<T>): Pair<MainActivity, T> {
        // A raised launch count keeps MainActivity off the first-launch screen.
        preferences.incrementAppLaunchCount()
        // When open runs a second time in one test, this also ends the activity from the first
        // call, so only the new one is left listening.
        AppRun.awaitStartUp()
        val app = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The screens read the app config, so no link is delivered until the app's data collection
        // holds one.
        assertTrue(AppRun.runUntil { get<AppDataCollection>(AppDataCollection::class.java).appConfig != null })
        // newIntent hands the link to the running activity through onNewIntent. A null link leaves
        // the app on the screen it started on.
        link?.let { app.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
        val activity = app.get()
        assertTrue(screen.simpleName, AppRun.runUntil { screen.isInstance(shown(activity)) })
        // shown() is read again for the cast; the wait above has already seen a fragment of that
        // type there.
        return activity to screen.cast(shown(activity))
    }

    /**
     * The fragment now in the main container, or null while there is none.
     */
    private fun shown(activity: MainActivity) = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)

    /**
     * Polls until some shown text contains the given text as a substring; on failure the message
     * lists every text that was seen.
     */
    private fun waitForText(activity: MainActivity, text: String) =
        assertTrue(AppRun.visibleTexts(activity).toString(), AppRun.runUntil { AppRun.visibleTexts(activity).any { text in it } })

    /**
     * The stub's base URL, read from the zenvalix.apiUrl system property; paths are appended to it
     * with no separator, and a missing property throws.
     */
    private fun baseUrl() = System.getProperty("zenvalix.apiUrl")!!

    @Test
    fun settingsMenuFromTheStubOpensEachEntry() {
        val (activity, settings) = open("pl.zenvalix://settings", SettingsFragment::class.java)
        waitForText(activity, "Ustawienia aplikacji")
        // The map's insertion order is the tapping order; each entry is entered from, and left
        // back to, the same settings fragment.
        mapOf(
            "Ustawienia aplikacji" to AppSettingsFragment::class.java,
            "Język" to LanguagePickerFragment::class.java,
            "Oceń aplikację" to RateAppFragment::class.java,
            "O aplikacji" to OpenSourceLicensesFragment::class.java,
            "Kontakt" to ContactBOKFragment::class.java,
            "Newsletter" to NewsletterFragment::class.java,
            "Opinie eKomi" to AboutEkomiFragment::class.java,
        ).forEach { (entry, screen) ->
            tapEntry(settings, entry)
            assertTrue(entry + activity.supportFragmentManager.fragments, AppRun.runUntil { screen.isInstance(shown(activity)) })
            activity.onBackPressedDispatcher.onBackPressed()
            // Identity with the first fragment proves that back returned to that very instance,
            // now resumed, so tapEntry can keep using its view.
            assertTrue(entry, AppRun.runUntil { shown(activity) === settings && settings.isResumed })
        }
    }

    /** Taps the settings menu's entry named [name], once the stub's menu has come. */
    private fun tapEntry(settings: SettingsFragment, name: String) {
        val menu = settings.requireView().findViewById<RecyclerView>(R.id.rv_menu)
        // A lambda, so that each read takes the adapter's items as they stand once the stub's menu
        // has come.
        val items = { (menu.adapter as MainMenuAdapter).items }
        assertTrue(AppRun.runUntil { items().any { it.name == name } })
        val position = items().indexOfFirst { it.name == name }
        // Scrolling to the row makes the list bind a holder for it, which
        // findViewHolderForAdapterPosition returns once layout has run.
        menu.scrollToPosition(position)
        assertTrue(AppRun.runUntil { menu.findViewHolderForAdapterPosition(position) != null })
        menu.findViewHolderForAdapterPosition(position)!!.itemView.tapShown()
    }

    @Test
    fun staticPageFromTheMenuLoadsTheStubsPageThenAsksForCookieConsent() {
        val (activity, settings) = open("pl.zenvalix://settings", SettingsFragment::class.java)
        tapEntry(settings, "Regulamin sklepu")
        assertTrue(AppRun.runUntil { shown(activity) is StaticPageFragment })
        val page = shown(activity)!!.requireView().findViewById<WebView>(R.id.web_view)
        // Robolectric's WebView loads nothing and only records the URL; this entry leads to page
        // 100 with the webView=1 query.
        assertEquals(baseUrl() + "pages/view/100?webView=1", shadowOf(page).lastLoadedUrl)

        // Leaving the page asks for the cookie consent of the config's version; saving keeps it.
        activity.onBackPressedDispatcher.onBackPressed()
        // The consent dialog is found by its tag and awaited until resumed, since it opens only
        // after the back press.
        assertTrue(AppRun.runUntil { activity.supportFragmentManager.findFragmentByTag("cookieFragment")?.isResumed == true })
        val consent = activity.supportFragmentManager.findFragmentByTag("cookieFragment") as CookiesFragment
        assertEquals("Szanujemy Twoją prywatność", consent.binding.title.text.toString())
        consent.binding.save.tapShown()
        // Saving stores the config's consent version, 3 here, and grants analytics storage without
        // any box being touched.
        assertEquals("3", preferences.getCookieVersion)
        assertTrue(preferences.getBoolean("analytics_storage"))
    }

    @Test
    fun cookieSettingsKeepTheChosenAgreements() {
        val (activity, _) = open("pl.zenvalix://cookie_settings", CookiesSettingsFragment::class.java)
        waitForText(activity, "Analityczne")
        // Ticks only the analytics agreement; every other box keeps its start state.
        checkBoxOf(activity, "Analityczne").tapShown()
        activity.findViewById<View>(R.id.save).tapShown()
        assertTrue(preferences.getBoolean("analytics_storage"))
        // ad_personalization stays false because its box was left alone.
        assertFalse(preferences.getBoolean("ad_personalization"))
        // The technical cookies can't be refused.
        assertTrue(preferences.getBoolean("ad_storage"))

        // A second open builds a new activity and screen, whose boxes must be restored from the
        // stored choices.
        val again = open("pl.zenvalix://cookie_settings", CookiesSettingsFragment::class.java).first
        waitForText(again, "Analityczne")
        assertTrue(checkBoxOf(again, "Analityczne").isChecked)
        assertFalse(checkBoxOf(again, "Marketingowe").isChecked)
    }

    /**
     * Only rows laid out as children of the list are searched; first throws if no row carries the
     * label.
     */
    private fun checkBoxOf(activity: MainActivity, label: String): CheckBox {
        val list = activity.findViewById<RecyclerView>(R.id.recyclerViewAgreements)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { row -> row.findViewById<TextView>(R.id.title).text == label }
            .findViewById(R.id.cb_agreement)
    }

    @Test
    fun appSettingsSendTheDevicesTokenAndShowTheSystemsNotificationConsent() {
        // The notification manager's shadow lets the test set what the system reports as the app's
        // notification consent.
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.app.NotificationManager::class.java))
        // Set before opening, so the screen's switch starts off.
        notifications.setNotificationsEnabled(false)
        val (_, screen) = open("pl.zenvalix://app_settings", AppSettingsFragment::class.java)
        assertFalse(screen.notificationSwitch!!.isChecked)
        // Once Messaging has a token, the screen sends it with the consent it shows.
        AppRun.keepFcmToken("fcm-settings-1")
        notifications.setNotificationsEnabled(true)
        val (_, again) = open("pl.zenvalix://app_settings", AppSettingsFragment::class.java)
        assertTrue(again.notificationSwitch!!.isChecked)
        // The stub notes the token against a guest, since no one is signed in; the send may come
        // after the screen shows, hence the poll.
        assertTrue(AppRun.runUntil { SettingsState.pushTokens["fcm-settings-1"] == "guest" })
    }

    @Test
    fun chosenLanguageIsKeptAndSentToTheShop() {
        val (activity, screen) = open("pl.zenvalix://language_picker", LanguagePickerFragment::class.java)
        waitForText(activity, "PL")
        val list = screen.requireView().findViewById<RecyclerView>(R.id.languagesRv)
        // The first row of the language list is tapped, and the default locale is expected to
        // become Polish at once.
        list.getChildAt(0).tapShown()
        assertEquals("pl", java.util.Locale.getDefault().language)
        // A restart reads the stored choice.
        val restarted = LanguageManager().apply { init(activity) }
        assertEquals("PL", restarted.currentLanguage.languageTag)
        // Cleared so that the wait below sees a value sent by this open, not one left from an
        // earlier test.
        SettingsState.language = null
        open("pl.zenvalix://settings", SettingsFragment::class.java)
        assertTrue(AppRun.runUntil { SettingsState.language != null })
        assertEquals("pl", SettingsState.language)
    }

    @Test
    fun webViewLoadsTheStubsPageWithTheShopsAuthorization() {
        val url = baseUrl() + "pages/view/13"
        // Uri.encode keeps the target URL, with its colon and slashes, inside the single url query
        // parameter.
        val (_, screen) = open("pl.zenvalix://web_view?title=Dostawa&url=" + Uri.encode(url), WebViewFragment::class.java)
        val page = screen.requireView().findViewById<WebView>(R.id.web_view)
        assertEquals(url, shadowOf(page).lastLoadedUrl)
        // The page asks for the shop's credentials; a device's WebView (not Robolectric's) then asks the screen's client.
        SettingsState.pageCredentials = Credentials.basic("sklep", "api-haslo")
        // The same credentials are set under EnvironmentHelper's property names, which is where
        // the screen's client takes its answer from.
        System.setProperty(EnvironmentHelper.API_USER_NAME, "sklep")
        System.setProperty(EnvironmentHelper.API_PASSWORD, "api-haslo")
        // The finally block clears the stub's credentials and both properties, which would
        // otherwise outlive this test.
        try {
            val http = OkHttpClient()
            val asked = http.newCall(Request.Builder().url(url).build()).execute()
            // Without an Authorization header the stub answers 401, the answer that makes a
            // device's WebView ask its client.
            assertEquals(401, asked.code)
            var answer: String? = null
            // The client is asked as a device's WebView would ask it, for the stub's own host and
            // the realm zenvalix. proceed records the Basic header built from the client's answer.
            shadowOf(page).webViewClient.onReceivedHttpAuthRequest(page, object : HttpAuthHandler() {
                override fun proceed(username: String, password: String) {
                    answer = Credentials.basic(username, password)
                }
            }, asked.request.url.host, "zenvalix")
            // answer!! fails if the client did not proceed; with the recorded header, the stub
            // returns the page.
            val loaded = http.newCall(Request.Builder().url(url).header("Authorization", answer!!).build()).execute()
            assertTrue(loaded.body!!.string().startsWith("<h1>Dostawa</h1>"))
            // An outside host that asks gets no credentials.
            answer = null
            // The same question for example.org must not reach proceed, so answer stays null.
            shadowOf(page).webViewClient.onReceivedHttpAuthRequest(page, object : HttpAuthHandler() {
                override fun proceed(username: String, password: String) {
                    answer = username
                }
            }, "example.org", "zenvalix")
            assertEquals(null, answer)
        } finally {
            SettingsState.pageCredentials = null
            System.clearProperty(EnvironmentHelper.API_USER_NAME)
            System.clearProperty(EnvironmentHelper.API_PASSWORD)
        }
    }

    @Test
    fun contactFormIsKeptByTheShopAndItsChatButtonOpensTheChat() {
        val (activity, screen) = open("pl.zenvalix://contact", ContactBOKFragment::class.java)
        // The phone and address come from the stub's contact data, so waiting for them also waits
        // for the screen to load that data.
        waitForText(activity, "+48 22 100 20 30")
        waitForText(activity, "sklep@zenvalix.example")
        val form = fillContactForm(screen, "jan@example.com", "Zwrot")
        // Only the ticked agreement is sent.
        val agreements = form.findViewById<RecyclerView>(R.id.rv_agreement)
        // The stub supplies two agreements; only the first is ticked.
        assertTrue(AppRun.runUntil { agreements.childCount == 2 })
        agreements.getChildAt(0).findViewById<View>(R.id.cb_agreement).tapShown()
        form.findViewById<View>(R.id.btn_send).tapShown()
        // The toast's text is the sign that the stub kept the message.
        assertTrue(AppRun.runUntil { ShadowToast.getTextOfLatestToast() == "Wiadomość została wysłana" })
        // The stub records a guest as the sender, plus the identifier of the one ticked agreement.
        assertEquals(mapOf("name" to "Jan Kowalski", "email" to "jan@example.com", "phone" to "600100200", "topic" to "Zwrot",
            "body" to "Gdzie moja paczka?", "user" to "guest", "agreements" to "contact_reply_email"), SettingsState.contactMessages.last())
        // A successful send clears the message field.
        assertEquals("", form.findViewById<TextView>(R.id.message_edit_text).text.toString())

        form.findViewById<View>(R.id.btn_go_chat).tapShown()
        assertTrue(AppRun.runUntil { shown(activity) is ChatWebViewFragment })
    }

    /** Fills the contact form of [screen] once its data has come, picking [subject] in the subjects dialog. */
    private fun fillContactForm(screen: ContactBOKFragment, email: String, subject: String?): View {
        val form = screen.requireView()
        // The send button's click listener is awaited as the sign that the form is ready to take
        // input.
        assertTrue(AppRun.runUntil { form.findViewById<View>(R.id.btn_send).hasOnClickListeners() })
        mapOf(R.id.first_name_input_edit_text to "Jan Kowalski", R.id.email_edit_text to email,
            R.id.phone_number_edit_text to "600100200", R.id.message_edit_text to "Gdzie moja paczka?")
            .forEach { (id, text) -> form.findViewById<TextView>(id).text = text }
        // A null subject leaves the subject unchosen, which the validation test relies on.
        subject?.let {
            form.findViewById<View>(R.id.subjects_auto_complete_text_view).tapShown()
            // Tapping the subject field opens an android.app.AlertDialog whose list holds the
            // subjects.
            val subjects = (ShadowDialog.getLatestDialog() as AlertDialog).listView
            // performItemClick picks the row whose item equals the subject; first throws if none
            // matches.
            subjects.performItemClick(null, (0 until subjects.adapter.count).first { subjects.adapter.getItem(it) == subject }, 0)
        }
        return form
    }

    @Test
    fun chatPageComesFromTheShopOnTheHomesButtonAndTheLink() {
        // With no link, the app stays on the home page.
        val (activity, _) = open(null, HomePageFragment::class.java)
        assertTrue(AppRun.runUntil { activity.findViewById<View>(R.id.chat_button).isShown })
        activity.findViewById<View>(R.id.chat_button).tapShown()
        assertTrue(AppRun.runUntil { shown(activity) is ChatWebViewFragment })
        val page = chatPage(activity)
        assertEquals(baseUrl() + "chat", shadowOf(page).lastLoadedUrl)
        // The page is fetched from the stub directly to check its contents, since Robolectric's
        // WebView does not load it.
        val html = OkHttpClient().newCall(Request.Builder().url(shadowOf(page).lastLoadedUrl).build()).execute().body!!.string()
        assertTrue(html, "<h1>Czat z Biurem Obsługi Klienta</h1><p>pn.–pt. 8:00–18:00</p>" in html)

        val (linked, _) = open("pl.zenvalix://chat", ChatWebViewFragment::class.java)
        assertEquals(baseUrl() + "chat", shadowOf(chatPage(linked)).lastLoadedUrl)
    }

    /**
     * The chat WebView is taken as the first child of the screen's layout, not by an id; the cast
     * fails if another view is there.
     */
    private fun chatPage(activity: MainActivity) = (shown(activity)!!.requireView().findViewById<ViewGroup>(R.id.layout)).getChildAt(0) as WebView

    @Test
    fun newsletterRefusesAnInvalidAddressAndKeepsAValidOne() {
        val (activity, screen) = open("pl.zenvalix://newsletter", NewsletterFragment::class.java)
        waitForText(activity, "Zapisz się do newslettera")
        // An address with nothing after the @.
        screen.emailEditText!!.editText.setText("jan.kowalski@")
        screen.subscribeButton!!.tapShown()
        // Refused before sending: the form stays and says why.
        assertTrue(screen.newsletterContainer!!.isShown)
        waitForText(activity, "Niepoprawny adres e-mail")

        screen.emailEditText!!.editText.setText("jan.kowalski@example.com")
        screen.subscribeButton!!.tapShown()
        assertTrue(AppRun.runUntil { screen.thanksContainer!!.isShown })
        // The stub keeps each valid address it is sent.
        assertTrue("jan.kowalski@example.com" in SettingsState.subscribers)
    }

    @Test
    fun newsletterShowsTheShopsRefusalOfAKnownAddress() {
        // Added to the stub beforehand; it stays there for the rest of the run, since
        // SettingsState outlives tests.
        SettingsState.subscribers += "znany@example.com"
        val (activity, screen) = open("pl.zenvalix://newsletter", NewsletterFragment::class.java)
        waitForText(activity, "Zapisz się do newslettera")
        screen.emailEditText!!.editText.setText("znany@example.com")
        screen.subscribeButton!!.tapShown()
        // The refusal text comes from the stub's answer.
        waitForText(activity, "Ten adres jest już zapisany.")
        assertFalse(screen.thanksContainer!!.isShown)
    }

    @Test
    fun rateAppOpensTheStoreAndTheOpinionForm() {
        val (activity, screen) = open("pl.zenvalix://rate_app", RateAppFragment::class.java)
        screen.requireView().findViewById<View>(R.id.send_mail).tapShown()
        assertTrue(AppRun.runUntil { shown(activity) is SendAppOpinionFragment })
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(AppRun.runUntil { shown(activity) is RateAppFragment })
        (shown(activity) as RateAppFragment).requireView().findViewById<View>(R.id.rate_app).tapShown()
        // Rating the app starts a VIEW intent on the store's details page.
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertTrue(store.dataString, "play.google.com/store/apps/details" in store.dataString!!)
    }

    @Test
    fun opinionIsKeptByTheShop() {
        val (activity, screen) = open("pl.zenvalix://send_opinion", SendAppOpinionFragment::class.java)
        val view = screen.requireView()
        // Each of the three rating bars is set to 4.
        listOf(R.id.rating_bar_visual, R.id.rating_bar_speed, R.id.rating_bar_stability).forEach { view.findViewById<ScaleRatingBar>(it).rating = 4f }
        view.findViewById<TextInputLayout>(R.id.text_msg_input_layout).editText!!.setText("Szybka i wygodna")
        view.findViewById<View>(R.id.btn_send_opinion).tapShown()
        // A sent opinion closes the form and returns to the home page.
        assertTrue(AppRun.runUntil { shown(activity) is HomePageFragment })
        // The stub records the ratings as whole numbers alongside the comment.
        assertEquals(mapOf("visual" to 4, "speed" to 4, "stability" to 4, "comment" to "Szybka i wygodna"), SettingsState.opinions.last())
    }

    @Test
    fun opinionWithoutRatingsIsRefused() {
        val (activity, screen) = open("pl.zenvalix://send_opinion", SendAppOpinionFragment::class.java)
        // The count is taken before the tap, because the stub's list holds opinions from earlier
        // tests.
        val kept = SettingsState.opinions.size
        screen.requireView().findViewById<View>(R.id.btn_send_opinion).tapShown()
        waitForText(activity, "Oceń aplikację w każdej kategorii.")
        assertEquals(kept, SettingsState.opinions.size)
    }

    @Test
    fun shareFriendsSharesTheAppsLink() {
        // The link goes on the launching intent rather than through open, because the share starts
        // a chooser, not a fragment, so open's wait would not apply.
        preferences.incrementAppLaunchCount()
        AppRun.awaitStartUp()
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("pl.zenvalix://share_friends"))).setup().get()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser carries the share intent in its EXTRA_INTENT.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("play.google.com/store/apps/details?id=pl.zenvalix"))
    }

    @Test
    fun ekomiShowsTheStubsRating() {
        val (activity, _) = open("pl.zenvalix://verified_opinions", AboutEkomiFragment::class.java)
        // The rating is shown with a decimal comma.
        waitForText(activity, "4,8/5")
        waitForText(activity, "Opinie zweryfikowane przez eKomi: 1250")
    }

    @Test
    fun aboutAppListsTheLibraries() {
        val (activity, _) = open("pl.zenvalix://about_app", OpenSourceLicensesFragment::class.java)
        waitForText(activity, "Retrofit")
        // A version string from the license list.
        waitForText(activity, "4.1.13")
    }

    @Test
    fun maintenanceBreakOpensItsScreen() {
        // Set before the app starts, and reset in the finally block, because the stub's flag
        // outlives the test.
        SettingsState.maintenanceBreak = true
        try {
            preferences.incrementAppLaunchCount()
            AppRun.awaitStartUp()
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            assertTrue(AppRun.runUntil {
                // Each poll drains the queue of started intents until null; any stops at the
                // maintenance screen, so starts queued before it are passed over.
                generateSequence { shadowOf(activity).nextStartedActivity }.any { it.component?.className == MaintenanceBreakActivity::class.java.name }
            })
        } finally {
            SettingsState.maintenanceBreak = false
        }
    }

    @Test
    fun contactFormFlagsEachWrongFieldAndSendsNothing() {
        val (_, screen) = open("pl.zenvalix://contact", ContactBOKFragment::class.java)
        // No subject is picked, and the address has no dot after the @.
        val form = fillContactForm(screen, "jan@example", null)
        // Eight digits, where the valid number elsewhere has nine.
        form.findViewById<TextView>(R.id.phone_number_edit_text).text = "60010020"
        // 501 characters, one more than the 500 that the error names.
        form.findViewById<TextView>(R.id.message_edit_text).text = "a".repeat(501)
        val kept = SettingsState.contactMessages.size
        form.findViewById<View>(R.id.btn_send).tapShown()
        // Each layout's error as a string; a field with no error would read as null.
        val error = { id: Int -> form.findViewById<TextInputLayout>(id).error.toString() }
        assertEquals("Podaj poprawny adres e-mail", error(R.id.email_input_layout))
        assertEquals("Podaj poprawny numer telefonu", error(R.id.phone_number_input_layout))
        assertEquals("Wybierz temat", error(R.id.subjects_input_layout))
        assertEquals("Maksymalnie 500 znaków", error(R.id.message_input_layout))
        // The count taken before the tap is unchanged, so the invalid form sent nothing.
        assertEquals(kept, SettingsState.contactMessages.size)
    }
}
