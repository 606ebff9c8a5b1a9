// Stand-in for the analytics SDK's server, beyond the anonymous sign-in, refresh and event batches that
// ShopStubServer answers: registered clients with passwords (seeded from shop-data.json's sdkClients), their
// sign-ins (also by a Google or Facebook token, whose first sign-in makes the client), API key checks (sdkApiKeys), activation tokens and PINs, password resets, profiles, push devices, the server time, the content
// documents and screen views, each client's promotions and vouchers, and the in-app campaigns (sdkInAppCampaigns: their
// definitions, each client's segments, ABx variants and global control groups, the rendered messages). State lives in SdkState; no mail or text
// message is sent: the tokens and PINs one would carry stay in the client.
package com.zenvalix.stub

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.HttpUrl
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

/** A client registered on the SDK's server. */
class SdkClient(@Volatile var email: String, @Volatile var password: String, @Volatile var uuid: String, @Volatile var activated: Boolean) {
    /** The profile fields sent to the server. */
    val fields = ConcurrentHashMap<String, String>()
    /** What a mail or text message would carry: the activation token, PIN and password reset token. */
    @Volatile var activationToken: String? = null
    @Volatile var pin: String? = null
    @Volatile var resetToken: String? = null
    /** SIMPLE_AUTH for a client made by a simple authentication. */
    @Volatile var origin: String? = null
    /** For a client made by an outside provider's sign-in: the provider and its token. */
    @Volatile var providerToken: Pair<String, String>? = null
}

/** What the SDK sent to its server and what the server holds. */
object SdkState {
    val clients = CopyOnWriteArrayList<SdkClient>()

    /** Registered clients' session tokens to their client. */
    val sessions = ConcurrentHashMap<String, SdkClient>()

    /** Anonymous clients' profile fields, by uuid. */
    val profiles = ConcurrentHashMap<String, MutableMap<String, String>>()

    /** Push devices by device id: the registration's fields as sent. */
    val devices = ConcurrentHashMap<String, Map<String, String>>()

    /** How far the server's clock is ahead of this machine's, in milliseconds. */
    @Volatile var clockOffsetMs = 0L

    /** While true, event batches are refused (503), as by a server that is down. */
    @Volatile var refuseEvents = false

    /** The SDK uuid (snrs-uuid) of each shop request that carried one, in order. */
    val shopUuids = CopyOnWriteArrayList<String>()

    /** The API key (Api-Key) of each SDK request that carried one, in order. */
    val apiKeys = CopyOnWriteArrayList<String>()

    /** Each client's (by uuid) status of each promotion (by uuid): ACTIVE or INACTIVE (the status until set). */
    val promotionStates = ConcurrentHashMap<String, MutableMap<String, String>>()

    /** Each client's (by uuid) voucher codes, as code to its promotion's uuid, in the order given. */
    val vouchers = ConcurrentHashMap<String, MutableMap<String, String>>()

    /** Each client's (by uuid) ABx variant of each in-app campaign (by hash), as the server chose it. */
    val inAppVariants = ConcurrentHashMap<String, MutableMap<String, String>>()

    fun client(email: String) = clients.firstOrNull { it.email.equals(email, ignoreCase = true) }
}

/**
 * Notes the shop request's SDK uuid; refuses event batches while the SDK's server is "down"; renews a
 * registered client's session as the client's (the anonymous ones are renewed by ShopStubServer). Null: go on.
 */
internal fun ShopStubServer.sdkObserve(path: String, form: Map<String, String>, request: RecordedRequest): MockResponse? {
    synchronized(SdkState) { if (SdkState.clients.isEmpty()) data.getAsJsonArray("sdkClients").forEach {
        val c = it.asJsonObject
        SdkState.clients += SdkClient(c["email"].asString, c["password"].asString, UUID.randomUUID().toString(), true).apply {
            listOf("firstName", "lastName", "phone").forEach { f -> c[f]?.let { v -> fields[f] = v.asString } }
        }
    } }
    request.getHeader("snrs-uuid")?.takeIf { it.isNotEmpty() }?.let { SdkState.shopUuids += it }
    // The SDK's requests carry the client's API key: only known ones (sdkApiKeys) are served.
    request.getHeader("Api-Key")?.let { key ->
        SdkState.apiKeys += key
        if (data.getAsJsonArray("sdkApiKeys").none { it.asString == key }) return sdkError(403, "Invalid API key")
    }
    if (path == "v4/events/batch" && SdkState.refuseEvents) return MockResponse().setResponseCode(503)
    val client = form["token"]?.let { SdkState.sessions.remove(it) }
    if (path != "sauth/v3/auth/refresh/client" || client == null) return null
    sdkSessions.remove(form["token"])
    return MockResponse().setHeader("Content-Type", "application/json").setBody(gson.toJson(sdkSession(client.uuid, client, "client", client.origin)))
}

/** The events received for [uuid]'s client, as action to label. */
fun ShopStubServer.sdkEventsOf(uuid: String): List<Pair<String, String>> = sdkEvents
    .filter { it.getAsJsonObject("clientParams")?.get("uuid")?.asString == uuid }
    .map { it["action"]?.asString.orEmpty() to it["label"]?.asString.orEmpty() }

/** The params (as text) of each [action] event of [uuid]'s client, in order. */
fun ShopStubServer.sdkEventParams(uuid: String, action: String): List<Map<String, String>> = sdkEvents
    .filter { it["action"]?.asString == action && it.getAsJsonObject("clientParams")?.get("uuid")?.asString == uuid }
    .map { e -> e.getAsJsonObject("params")?.entrySet()?.filter { it.value.isJsonPrimitive }?.associate { it.key to it.value.asString }.orEmpty() }

/** The email param of each received event of [action]. */
fun ShopStubServer.sdkEventEmails(action: String): List<String> = sdkEvents
    .filter { it["action"]?.asString == action }.mapNotNull { it.getAsJsonObject("params")?.get("email")?.asString }

internal fun ShopStubServer.sdkAnswer(path: String, url: HttpUrl, form: Map<String, String>, request: RecordedRequest): Any? {
    val session = request.getHeader("Authorization")?.removePrefix("Bearer ")?.let { sdkSessions[it] }
    val client = request.getHeader("Authorization")?.removePrefix("Bearer ")?.let { SdkState.sessions[it] }?.takeIf { it in SdkState.clients }
    return when {
        path == "sauth/v3/auth/login/client" || path == "sauth/v3/auth/login/client/conditional" -> {
            // An outside provider's token signs in the client it made; a token the server does not know makes one.
            val provider = form["identityProviderToken"]?.let { token -> form["identityProvider"]?.takeIf { it in setOf("FACEBOOK", "GOOGLE") }?.to(token) }
            val found = if (provider == null) SdkState.client(form["email"].orEmpty()) else SdkState.clients.firstOrNull { it.providerToken == provider }
                ?: SdkClient("", "", form["uuid"] ?: UUID.randomUUID().toString(), true).also { it.providerToken = provider; SdkState.clients += it }
            when {
                provider == null && form["identityProvider"] != "IXLERA" -> sdkError(400, "Unknown identity provider token")
                found == null || (provider == null && found.password != form["password"]) -> sdkError(400, "Invalid email or password")
                !found.activated -> sdkError(403, "Account not activated")
                // The client takes the uuid the device signs in with, so its events are found under it.
                else -> sdkSession(found.apply { form["uuid"]?.let { uuid = it } }.uuid, found, "client", null) + (if (path.endsWith("conditional")) mapOf("status" to "SUCCESS", "conditions" to emptyList<String>()) else emptyMap())
            }
        }
        // A sign-in with the client's last token, as the SDK signs in while do-not-track is on: a new anonymous session.
        // A token that is no session token (no JWT) is an API key the SDK checks (verifyApiKey): known ones (sdkApiKeys) pass.
        path == "sauth/v3/auth/login/client/by-token" && form["token"]?.contains('.') == false ->
            if (data.getAsJsonArray("sdkApiKeys").any { it.asString == form["token"] }) sdkSession(UUID.randomUUID().toString(), null, "anonymous", null)
            else sdkError(403, "Invalid API key")
        path == "sauth/v3/auth/login/client/by-token" -> form["uuid"]?.let { sdkSession(it, null, "anonymous", null) } ?: sdkError(400, "uuid missing")
        path == "sauth/v3/auth/login/client/simple" -> {
            val email = form["email"] ?: form["customId"]!!
            val found = SdkState.client(email) ?: SdkClient(email, "", form["uuid"] ?: UUID.randomUUID().toString(), true)
                .also { it.origin = "SIMPLE_AUTH"; SdkState.clients += it }
            form.filterKeys { it in PROFILE }.forEach { (k, v) -> found.fields[k] = v }
            sdkSession(found.uuid, found, "client", found.origin)
        }
        // Registration and activation: by token (v4/clients/...) or by PIN; nothing is mailed, the client holds them.
        path == "v4/clients/registered" -> {
            val email = form["email"].orEmpty()
            if (email.isBlank() || SdkState.client(email) != null) sdkError(400, "Email missing or already registered")
            else SdkClient(email, "", form["uuid"] ?: UUID.randomUUID().toString(), false).also { c ->
                c.activationToken = UUID.randomUUID().toString()
                form.filterKeys { it in PROFILE }.forEach { (k, v) -> c.fields[k] = v }
                SdkState.clients += c
            }.let { sdkDone() }
        }
        path == "v4/clients/activation/request" || path == "sauth/clients/activation/by-pin-code/request" -> {
            val found = SdkState.client(form["email"] ?: form["identifier"].orEmpty())
            when {
                found == null || found.activated -> sdkError(400, "No client waits for activation")
                path.startsWith("v4") -> { found.activationToken = UUID.randomUUID().toString(); sdkDone() }
                else -> { found.pin = (100000 + java.util.Random().nextInt(900000)).toString(); sdkDone() }
            }
        }
        path == "v4/clients/activation/confirmation" -> SdkState.clients.firstOrNull { !it.activated && it.activationToken == form["token"] }
            ?.let { it.activated = true; it.activationToken = null; sdkDone() } ?: sdkError(400, "Invalid activation token")
        // The PIN comes as "token", the client's identifier as "clientState" (ClientPinConfirmationPayload).
        path == "sauth/clients/activation/by-pin-code/confirmation" -> SdkState.client(form["clientState"].orEmpty())
            ?.takeIf { !it.activated && it.pin != null && it.pin == form["token"] }
            ?.let { it.activated = true; it.pin = null; sdkDone() } ?: sdkError(400, "Invalid PIN")
        path == "v4/clients/password-reset/request" -> SdkState.client(form["email"].orEmpty())
            ?.let { it.resetToken = UUID.randomUUID().toString(); sdkDone() } ?: sdkError(404, "Client not found")
        path == "v4/clients/password-reset/confirmation" -> SdkState.clients.firstOrNull { it.resetToken != null && it.resetToken == form["token"] }
            ?.takeIf { form["password"].orEmpty().length >= 8 }
            ?.let { it.password = form["password"]!!; it.resetToken = null; sdkDone() } ?: sdkError(400, "Invalid token or password")
        path.startsWith("v4/my-account/") || path.startsWith("sauth/v2/my-account/") || path == "v4/events" -> when {
            session == null -> MockResponse().setResponseCode(401)
            path == "v4/my-account/personal-information" && request.method == "GET" -> {
                val fields = client?.fields ?: SdkState.profiles[session].orEmpty()
                fields + mapOf("uuid" to session, "email" to client?.email, "clientId" to sdkClients[session]?.toLongOrNull(), "anonymous" to (client == null))
            }
            path == "v4/my-account/personal-information" || path == "v4/my-account/basic-information" -> {
                val fields = client?.fields ?: SdkState.profiles.getOrPut(session) { ConcurrentHashMap() }
                form.filterKeys { it in PROFILE }.forEach { (k, v) -> fields[k] = v }
                sdkDone()
            }
            client == null && path != "v4/events" -> sdkError(403, "Sign in first")
            // The new password comes as "version", the access token the client holds as "identifier" (ChangePasswordPayload).
            path == "v4/my-account/change-password" -> if (form["identifier"] == request.getHeader("Authorization")?.removePrefix("Bearer ") && form["version"].orEmpty().length >= 8)
                sdkDone().also { client!!.password = form["version"]!! } else sdkError(400, "Invalid token or password")
            path == "sauth/v2/my-account/email-change/request" -> if (form["password"] != client!!.password || form["email"].isNullOrBlank()) sdkError(400, "Invalid password or email")
                else sdkDone().also { client.fields["newEmail"] = form["email"]!!; client.fields["emailToken"] = UUID.randomUUID().toString() }
            path == "v4/my-account/email-change/confirmation" -> if (form["version"] == null || form["version"] != client!!.fields["emailToken"]) sdkError(400, "Invalid token")
                else sdkDone().also { client.email = client.fields.remove("newEmail")!!; client.fields.remove("emailToken") }
            path == "v4/my-account/phone-update/request" -> sdkDone().also { client!!.fields["phoneCode"] = (1000 + java.util.Random().nextInt(9000)).toString() }
            path == "v4/my-account/phone-update/confirmation" -> if (form["version"] == null || form["version"] != client!!.fields["phoneCode"]) sdkError(400, "Invalid code")
                else sdkDone().also { client.fields.remove("phoneCode"); client.fields["phoneConfirmed"] = "true" }
            path == "sauth/v2/my-account/delete" -> if (client!!.providerToken?.let { it != form["identityProvider"] to form["identityProviderToken"] } ?: (form["password"] != client.password)) sdkError(400, "Invalid password or token")
                else sdkDone().also { SdkState.clients -= client; sdkSessions.values.removeAll { it == session } }
            path == "v4/events" -> sdkEvents.filter { it.getAsJsonObject("clientParams")?.get("uuid")?.asString == session }
                .filter { e -> url.queryParameter("action")?.split(",")?.contains(e["action"]?.asString) ?: true }
                .takeLast(url.queryParameter("limit")?.toIntOrNull()?.takeIf { it > 0 } ?: Int.MAX_VALUE)
            else -> null
        }
        path == "push-devices/clients/linked-devices" -> when {
            session == null -> MockResponse().setResponseCode(401)
            request.method == "DELETE" -> { SdkState.devices.remove(form["deviceId"].orEmpty()); sdkDone() }
            // A registration whose push agreement is withdrawn takes the device off.
            form["mobilePushAgreement"] == "false" -> { SdkState.devices.remove(form["deviceId"].orEmpty()); sdkDone() }
            else -> { SdkState.devices[form["deviceId"].orEmpty()] = form + ("uuid" to session); sdkDone() }
        }
        // Content: a document by slug (GET, or POST with a query), a screen view by feed slug; a recommendation
        // document's items are drawn from the shop's catalogue, the query's limit ("limit") at most.
        path.startsWith("schema-service/") && path.endsWith("/generate") -> {
            val slug = path.substringBeforeLast("/generate").substringAfterLast("/")
            val views = path.startsWith("schema-service/v3/screen-views/")
            val found = data.getAsJsonArray(if (views) "sdkScreenViews" else "sdkDocuments").map { it.asJsonObject }.firstOrNull { it["slug"].asString == slug }
            when {
                session == null -> MockResponse().setResponseCode(401)
                found == null -> sdkError(404, "No such document or screen view")
                found["schema"]?.asString == "recommendation" -> {
                    val items = products.take(form["limit"]?.toIntOrNull() ?: products.size)
                        .map { mapOf("itemId" to it["id"].asString, "title" to it["name"].asString, "price" to it["price"].asDouble) }
                    mapOf("uuid" to found["uuid"].asString, "slug" to slug, "schema" to "recommendation", "content" to mapOf("recommendations" to items), "data" to items)
                }
                else -> found
            }
        }
        path.startsWith("v4/promotions/") || path.startsWith("v4/vouchers/") ->
            if (session == null) MockResponse().setResponseCode(401) else sdkPromotionAnswer(path, url, form, request, session)
        path.startsWith("communication/v1/in-app/") ->
            if (session == null) MockResponse().setResponseCode(401) else sdkInAppAnswer(path.removePrefix("communication/v1/in-app/"), url, request, session)
        path == "v4/server/time" -> mapOf("serverTime" to java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", java.util.Locale.US)
            .apply { timeZone = java.util.TimeZone.getTimeZone("UTC") }.format(java.util.Date(System.currentTimeMillis() + SdkState.clockOffsetMs)))
        else -> null
    }
}

/**
 * Promotions (sdkPromotions) as [uuid]'s client sees them: its status of each, kept in SdkState, and its voucher codes,
 * drawn from each promotion's pool of codes not yet given: "assign" gives a new one, "get-or-assign" the one held.
 */
private fun ShopStubServer.sdkPromotionAnswer(path: String, url: HttpUrl, form: Map<String, String>, request: RecordedRequest, uuid: String): Any? {
    val promotions = data.getAsJsonArray("sdkPromotions").map { it.asJsonObject }
    val states = SdkState.promotionStates.getOrPut(uuid) { ConcurrentHashMap() }
    val held = SdkState.vouchers.getOrPut(uuid) { java.util.Collections.synchronizedMap(linkedMapOf()) }
    val json = { p: JsonObject -> listOf("uuid", "code", "name", "type").associateWith { p[it].asString } + ("status" to (states[p["uuid"].asString] ?: "INACTIVE")) }
    return when (path.removePrefix("v4/")) {
        "promotions/promotion/get-for-client" -> {
            val status = url.queryParameter("status")?.split(",")
            val type = url.queryParameter("type")?.split(",")
            val limit = url.queryParameter("limit")?.toIntOrNull()?.takeIf { it > 0 } ?: promotions.size
            val page = (url.queryParameter("page")?.toIntOrNull() ?: 1).coerceAtLeast(1)
            val found = promotions.map(json).filter { (status == null || it["status"] in status) && (type == null || it["type"] in type) }
            mapOf("data" to found.drop((page - 1) * limit).take(limit))
        }
        // One promotion by its uuid (or its code as "codeId"), or a batch of them by uuid.
        "promotions/promotion/activate", "promotions/promotion/deactivate", "promotions/promotion/batch-activate", "promotions/promotion/batch-deactivate" -> {
            val wanted = if (path.contains("/batch-")) JsonParser.parseString(request.body.clone().readUtf8()).asJsonArray.map { it.asJsonObject["uuid"]?.asString }
                else listOf(form["uuid"] ?: promotions.firstOrNull { it["code"].asString == form["codeId"] }?.get("uuid")?.asString)
            val found = wanted.map { w -> promotions.firstOrNull { it["uuid"].asString == w } }
            if (found.isEmpty() || null in found) sdkError(404, "No such promotion")
            else sdkDone().also { found.forEach { states[it!!["uuid"].asString] = if (path.endsWith("deactivate")) "INACTIVE" else "ACTIVE" } }
        }
        // assign takes the promotion's code, get-or-assign its uuid (PromotionApi's assignVoucherByCode and assignVoucher).
        "vouchers/item/assign", "vouchers/item/get-or-assign" -> {
            val keep = path.endsWith("get-or-assign")
            val promotion = promotions.firstOrNull { it[if (keep) "uuid" else "code"].asString == form["promotionCode"] }
            val code = promotion?.let { p -> held.entries.firstOrNull { keep && it.value == p["uuid"].asString }?.key
                ?: p["vouchers"].asJsonArray.map { it.asString }.firstOrNull { c -> SdkState.vouchers.values.none { c in it } }?.also { held[it] = p["uuid"].asString } }
            when {
                promotion == null -> sdkError(404, "No such promotion")
                code == null -> sdkError(409, "No vouchers left")
                else -> mapOf("code" to code)
            }
        }
        "vouchers/item/get-assigned" -> mapOf("data" to held.keys.toList())
        else -> if (!path.startsWith("v4/promotions/promotion/get-item-for-client/")) null
            else promotions.firstOrNull { it[if (path.contains("/code/")) "code" else "uuid"].asString == path.substringAfterLast("/") }
                ?.let { mapOf("data" to json(it)) } ?: sdkError(404, "No such promotion")
    }
}

/**
 * The in-app campaigns (sdkInAppCampaigns) as [uuid]'s client sees them. A campaign's or control group's "segment" says
 * who is in it: "registered" clients, "anonymous" ones, the registered client of an email, or (none) all. ABx variants are chosen once a client and kept; a
 * render fills the variant's {{ name }} places with the event's params.
 */
private fun ShopStubServer.sdkInAppAnswer(path: String, url: HttpUrl, request: RecordedRequest, uuid: String): Any? {
    val campaigns = data.getAsJsonArray("sdkInAppCampaigns").map { it.asJsonObject }
    val inSegment = { segment: JsonElement? -> when (val name = segment?.asString) {
        null -> true
        "registered" -> SdkState.clients.any { it.uuid == uuid }
        "anonymous" -> SdkState.clients.none { it.uuid == uuid }
        else -> SdkState.clients.any { it.uuid == uuid && it.email == name }
    } }
    val campaign = { hash: String -> campaigns.firstOrNull { it["campaignHash"].asString == hash } }
    val variants = { c: JsonObject -> c.getAsJsonObject("contents").getAsJsonArray("variants").map { it.asJsonObject } }
    val body = { JsonParser.parseString(request.body.clone().readUtf8()).asJsonObject }
    return when (path) {
        "campaigns/definitions" -> mapOf("data" to campaigns.map { c -> c.deepCopy().apply { remove("segment") } })
        "campaigns/variants-and-segment-check" -> {
            val asked = body()
            val abx = asked.getAsJsonArray("abx").map { it.asString }
            mapOf("data" to mapOf("campaigns" to (asked.getAsJsonArray("segments").map { it.asString } + abx).distinct().mapNotNull(campaign).map { c ->
                val hash = c["campaignHash"].asString
                val chosen = if (hash !in abx) null else SdkState.inAppVariants.getOrPut(uuid) { ConcurrentHashMap() }
                    .getOrPut(hash) { variants(c)[Math.floorMod(uuid.hashCode(), variants(c).size)]["id"].asString }
                mapOf("campaignHash" to hash, "isSegment" to inSegment(c["segment"]), "variantId" to chosen)
            }))
        }
        "campaigns/check-segment-and-render" -> {
            val asked = body()
            val wanted = asked.getAsJsonObject("campaign")
            val c = campaign(wanted["campaignHash"]?.asString.orEmpty()) ?: return sdkError(404, "No such campaign")
            val variant = variants(c).firstOrNull { it["id"].asString == wanted["variantId"]?.asString } ?: return sdkError(404, "No such variant")
            val params = asked.getAsJsonObject("context")?.getAsJsonObject("event")?.getAsJsonObject("params")
            val html = Regex("""\{\{\s*(\w+)\s*\}\}""").replace(variant.getAsJsonObject("value")["html"].asString) { params?.get(it.groupValues[1])?.asString.orEmpty() }
            if (!inSegment(c["segment"])) emptyMap<String, Any>()
            else mapOf("data" to mapOf("campaignHash" to c["campaignHash"].asString, "variant" to variant.deepCopy().apply { getAsJsonObject("value").addProperty("html", html) }))
        }
        "client-details/global-control-groups" -> {
            val groups = data.getAsJsonArray("sdkControlGroups").map { it.asJsonObject }
            mapOf("data" to mapOf("clientKnown" to (uuid in sdkClients), "controlGroupsHashmap" to url.queryParameterValues("groupId").filterNotNull()
                .associateWith { g -> groups.any { it["uuid"].asString == g && inSegment(it["segment"]) } }))
        }
        else -> null
    }
}

private val PROFILE = setOf("firstName", "lastName", "displayName", "phone", "company", "address", "city", "zipCode", "countryCode", "sex", "birthDate")

/** A new session for [uuid] (a registered [client]'s, or anonymous): an unsigned JWT with the claims the SDK reads, kept in the server's sessions. */
private fun ShopStubServer.sdkSession(uuid: String, client: SdkClient?, realm: String, origin: String?): Map<String, Any> {
    val encoder = java.util.Base64.getUrlEncoder().withoutPadding()
    val part = { json: Map<String, Any?> -> encoder.encodeToString(gson.toJson(json).toByteArray()) }
    val exp = System.currentTimeMillis() / 1000 + 86_400
    val token = part(mapOf("alg" to "none")) + "." + part(mapOf("sub" to uuid, "rlm" to realm, "origin" to origin, "exp" to exp, "jti" to UUID.randomUUID().toString())) + "."
    sdkSessions[token] = uuid
    client?.let { SdkState.sessions[token] = it }
    val clientId = sdkClients.getOrPut(uuid) { (sdkClients.size + 1).toString() }
    return mapOf("token" to token, "expiration" to 86_400, "rlm" to realm, "clientId" to clientId) + (origin?.let { mapOf("origin" to it) } ?: emptyMap())
}

private fun ShopStubServer.sdkError(code: Int, message: String) =
    MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(gson.toJson(mapOf("error" to message)))

/** An empty success: an empty JSON object, as the SDK's Retrofit calls need a body (a 204 gives them none to emit). */
private fun sdkDone() = MockResponse().setHeader("Content-Type", "application/json").setBody("{}")
