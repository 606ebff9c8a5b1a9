// The settings and information screens' part of the shop stand-in (ShopStubServer): the settings menu,
// cookie settings, contact data and messages, the web chat's page, eKomi, static pages, newsletter sign-ups,
// app opinions, push tokens and the maintenance break flag. Content comes from shop-data.json; what the app sends stays in SettingsState.
package com.zenvalix.stub

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.HttpUrl
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

/** What the settings screens sent to the stub. */
object SettingsState {
    /** Newsletter subscribers' addresses, in order. */
    val subscribers = CopyOnWriteArrayList<String>()

    /** The app opinions received, as sent. */
    val opinions = CopyOnWriteArrayList<Map<String, Any?>>()

    /** The devices' push tokens sent with setUserTokenDevice, each with the e-mail of its user ("guest" when signed out). */
    val pushTokens = ConcurrentHashMap<String, String>()

    /** The Authorization header (basic) that static pages ask for while set. */
    @Volatile var pageCredentials: String? = null

    /** While true, every GET answer carries the App-Configuration header's maintenance_break. */
    @Volatile var maintenanceBreak = false

    /** The contact form's messages (name, email, phone, topic, body), each with the e-mail of its user ("guest" when signed out) and the names of the agreements sent. */
    val contactMessages = CopyOnWriteArrayList<Map<String, String>>()

    /** The Accept-Language of the last shop request that had one. */
    @Volatile var language: String? = null
}

private val EMAIL = Regex("[^@\\s]+@[^@\\s]+\\.[a-z]{2,}")

internal fun ShopStubServer.settingsAnswer(path: String, url: HttpUrl, form: Map<String, String>, request: RecordedRequest): Any? =
    when {
        path == "pages/cookie-settings.json" -> success(mapOf("data" to data["cookieSettings"]))
        path == "pages/contact.json" -> success(mapOf("data" to data["contact"]))
        path == "pages/contact-form.json" && request.method == "GET" -> success(mapOf("data" to data["contactForm"]))
        path == "pages/contact-form.json" -> {
            val message = listOf("name", "email", "phone", "topic", "body").associateWith { form[it].orEmpty().trim() }
            val subjects = data.getAsJsonObject("contactForm").getAsJsonArray("subjects").map { it.asString }
            if (message.values.any { it.isEmpty() } || !EMAIL.matches(message["email"]!!) || message["topic"] !in subjects)
                refused("Uzupełnij poprawnie formularz kontaktowy.")
            else success(mapOf("data" to data["contactForm"]))
                .also { SettingsState.contactMessages += message + ("user" to (accounts.current()?.email ?: "guest")) + ("agreements" to
                    ((JsonParser.parseString(request.body.clone().readUtf8()).asJsonObject["agreements"] as? JsonObject)?.keySet()?.joinToString(",") ?: "")) }
        }
        // The web chat's page (R.string.url_chat on zenvalix.chatUrl): the seed's consultants and the contact hours.
        path == "chat" -> data.getAsJsonObject("chat").let { chat ->
            MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody("<h1>${chat["title"].asString}</h1>" +
                "<p>${data.getAsJsonObject("contact")["workingHours"].asString}</p><ul>${chat.getAsJsonArray("consultants").joinToString("") { "<li>${it.asString}</li>" }}</ul>")
        }
        path == "reviews/ekomi.json" -> success(mapOf("data" to data["ekomi"]))
        // While pageCredentials is set, static pages ask for them (HTTP basic authorization), as the shop's do.
        path.startsWith("pages/view/") && SettingsState.pageCredentials?.let { it != request.getHeader("Authorization") } == true ->
            MockResponse().setResponseCode(401).setHeader("WWW-Authenticate", "Basic realm=\"zenvalix\"")
        // A static page's html (pages/view/<type>), as the web views load it.
        path.startsWith("pages/view/") -> data.getAsJsonObject("staticPages")[path.removePrefix("pages/view/")]?.asJsonObject
            ?.let { MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody("<h1>${it["title"].asString}</h1>${it["html"].asString}") }
            ?: MockResponse().setResponseCode(404)
        path == "subscribers/add.json" -> {
            val email = form["email"].orEmpty()
            when {
                !EMAIL.matches(email) -> failure("Niepoprawny adres e-mail.")
                email in SettingsState.subscribers -> failure("Ten adres jest już zapisany.")
                else -> success(mapOf("messages" to listOf(mapOf("message" to "Zapisano $email do newslettera."))))
                    .also { SettingsState.subscribers += email }
            }
        }
        path == "opinions.json" -> {
            val ratings = listOf("visual", "speed", "stability").associateWith { form[it]?.toIntOrNull() ?: 0 }
            if (ratings.values.any { it !in 1..5 }) refused("Oceń aplikację w każdej kategorii.")
            else success(mapOf()).also { SettingsState.opinions += ratings + ("comment" to form["comment"]) }
        }
        path == "notifications/set-user-token-device.json" -> form["token"]?.takeIf { it.isNotBlank() }
            ?.let { success(mapOf()).also { _ -> SettingsState.pushTokens[it] = accounts.current()?.email ?: "guest" } }
            ?: failure("Brak tokenu urządzenia.")
        else -> null
    }

/** The settings part of the account menu: the seed's entries, static pages pointing at this server. */
internal fun ShopStubServer.settingsMenu(url: HttpUrl) = data.getAsJsonArray("settingsMenu").map { main ->
    val m = main.asJsonObject
    mapOf("name" to m["name"].asString, "subItems" to m.getAsJsonArray("subItems").map { sub ->
        val s = sub.asJsonObject
        mapOf("name" to s["name"].asString, "deepLink" to s["deepLink"]?.asString,
            "url" to s["page"]?.let { url.resolve("/pages/view/${it.asInt}?webView=1").toString() })
    })
}

/** The app config's parts the settings screens read. */
internal fun ShopStubServer.settingsConfig() = listOf("cookieInfo", "newslettersTabs", "config").associateWith { data[it] }

/** Notes the request's language and gives GET answers the App-Configuration header. */
internal fun settingsHeaders(request: RecordedRequest, response: MockResponse): MockResponse {
    request.getHeader("Accept-Language")?.let { SettingsState.language = it }
    return if (request.method == "GET" && SettingsState.maintenanceBreak) response.setHeader("App-Configuration", "{\"maintenance_break\":true}")
    else response
}
