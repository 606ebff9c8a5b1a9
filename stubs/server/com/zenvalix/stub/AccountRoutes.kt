// Part of the shop backend's stand-in (ShopStubServer): the accounts. Users are seeded from shop-data.json;
// a sign-in checks the password and gives a session token, which the app sends back in X-Auth-Token.
// It serves the signed-in user's profile, points and menu, sign-out, registration, social sign-in and
// sign-up, passwords, agreements and addresses, all from this state.
package com.zenvalix.stub

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.HttpUrl
import okhttp3.mockwebserver.RecordedRequest

internal class Accounts(private val server: ShopStubServer) {

    /** A user with what the shop keeps for them; [json] holds the seed's fields as the API names them. */
    inner class User(val json: JsonObject) {
        val email: String get() = json["email"].asString
        val cart = linkedMapOf<Long, Int>()
        val wishlist = linkedSetOf<Long>()
        /** A field as text, e.g. "password". */
        operator fun get(key: String): String? = json[key]?.takeIf { !it.isJsonNull }?.asString
        operator fun set(key: String, value: String) = json.addProperty(key, value)
        fun agreed(name: String) = json.getAsJsonObject("agreements")?.get(name)?.asBoolean ?: false
        val addressCount: Int get() = addresses.size()
        private val seed = json.deepCopy()

        /** Puts the user's fields back as seeded. */
        fun restore() {
            json.keySet().toList().forEach { json.remove(it) }
            seed.entrySet().forEach { (key, value) -> json.add(key, value.deepCopy()) }
        }
        val addresses: JsonArray get() = json.getAsJsonArray("addresses") ?: JsonArray().also { json.add("addresses", it) }
    }

    val users = server.data.getAsJsonArray("users").map { User(it.asJsonObject.deepCopy()) }.toMutableList()

    /** Session tokens to their users. */
    val sessions = mutableMapOf<String, User>()

    /** A sign-in service's tokens ("provider:token") to the users who signed up with them. */
    val socialTokens = mutableMapOf<String, User>()

    /** Password reset tokens sent by mail, to their users. */
    val resetTokens = mutableMapOf<String, User>()

    private val current = ThreadLocal<User?>()

    /** The user whose session the request being answered carries, or null for a guest. */
    fun current(): User? = current.get()

    fun user(email: String?) = users.firstOrNull { it.email.equals(email, ignoreCase = true) }

    /** Reads the request's session; call before answering it. */
    fun enter(request: RecordedRequest) =
        current.set(request.getHeader("X-Auth-Token")?.removePrefix("Bearer ")?.let { sessions[it] })

    fun answer(path: String, url: HttpUrl, form: Map<String, String>, request: RecordedRequest): Any? {
        val user = current()
        return when {
            // A sign-in service's token: its user is signed in; a token it does not know gets the terms to accept.
            path == "users/login.json" && form["auth_token"] != null -> socialTokens["${form["provider"]}:${form["auth_token"]}"]
                ?.let { server.success(mapOf("data" to signIn(it))) }
                ?: server.success(mapOf("data" to mapOf("status" to "error", "provider" to form["provider"], "content" to mapOf(
                    "acceptedRules" to mapOf("social" to server.data.getAsJsonObject("agreements")["register"]),
                    "requiredEmail" to listOf(mapOf("type" to "plain", "label" to "Podaj adres e-mail")),
                ))))
            path == "social/accept-rules-and-conditions.json" -> {
                if (user(form["email"]) != null) return server.failure("Konto z tym adresem e-mail już istnieje.")
                val created = newUser(form["email"].orEmpty(), request)
                socialTokens["${form["provider"]}:${form["token"]}"] = created
                server.success(mapOf("data" to signIn(created)))
            }
            path == "users/login.json" && request.method == "POST" -> {
                val found = user(form["email"])
                if (found == null || found["password"] != form["password"])
                    server.failure("Nieprawidłowy adres e-mail lub hasło.")
                else server.success(mapOf("data" to signIn(found)))
            }
            path == "users/logout.json" -> {
                sessions.values.removeAll { it === user }
                server.success(emptyMap())
            }
            path == "users/register.json" -> {
                val email = form["email"].orEmpty()
                if (user(email) != null) server.failure("Konto z tym adresem e-mail już istnieje.")
                else {
                    val created = newUser(email, request, "password" to form["password"], "first_name" to form["name"])
                    server.success(mapOf("data" to mapOf("user" to profileOf(created))))
                }
            }
            path == "users/recover-password.json" -> {
                val found = user(form["email"]) ?: return server.failure("Nie znaleziono konta z tym adresem e-mail.")
                resetTokens[java.util.UUID.randomUUID().toString()] = found
                server.success(emptyMap())
            }
            path.startsWith("users/") && path.endsWith("/reset-password.json") -> {
                val found = resetTokens.remove(path.removePrefix("users/").removeSuffix("/reset-password.json"))
                when {
                    found == null -> server.failure("Link do zmiany hasła wygasł.")
                    form["password"] != form["password_repeat"] -> server.failure("Hasła się różnią.")
                    else -> {
                        found.json.addProperty("password", form["password"])
                        server.success(emptyMap())
                    }
                }
            }
            else -> signedIn(path, url, form, request)
        }
    }

    /** The calls of a signed-in user: a guest is refused. */
    private fun signedIn(path: String, url: HttpUrl, form: Map<String, String>, request: RecordedRequest): Any? {
        val user = current() ?: return if (path.startsWith("users/")) server.failure("Zaloguj się.") else null
        return when {
            path == "users/profile.json" && request.method == "PUT" -> {
                listOf("first_name", "last_name", "phone").forEach { key -> form[key]?.let { user.json.addProperty(key, it) } }
                form["gender"]?.toIntOrNull()?.let { user.json.addProperty("gender", it) }
                profileAnswer(user)
            }
            path == "users/profile.json" -> profileAnswer(user)
            path == "users/agreements.json" -> {
                val chosen = user.json.getAsJsonObject("agreements") ?: JsonObject().also { user.json.add("agreements", it) }
                agreementsOf(request).entrySet().forEach { (name, accepted) -> chosen.add(name, accepted) }
                server.joinIfAgreed(user)
                profileAnswer(user)
            }
            path == "users/change-password.json" -> {
                if (user.json["password"].asString != form["old_password"]) server.failure("Obecne hasło jest nieprawidłowe.")
                else {
                    user.json.addProperty("password", form["new_password"])
                    server.success(emptyMap())
                }
            }
            path == "users/my-points.json" -> server.success(mapOf("data" to mapOf(
                "isActivePoints" to true,
                "generalPoints" to mapOf("activePoints" to points(user), "pointsBalance" to points(user), "notActivePoints" to 0,
                    "expiringPoints" to 0, "activePrice" to "%.2f zł".format(points(user) / 100.0), "pointLabel" to emptyList<Any>()),
                "changeInfo" to server.loyalty.changeInfo,
            ) + server.pointsDetails(user, points(user))))
            path == "users/multi-addresses.json" && request.method == "GET" -> addressesAnswer(user)
            path == "users/multi-addresses.json" -> {
                val body = JsonParser.parseString(request.body.clone().readUtf8()).asJsonObject
                val id = body["id"]?.takeIf { !it.isJsonNull }?.asLong
                val kept = user.addresses.map { it.asJsonObject }.firstOrNull { it["id"].asLong == id }
                if (request.method == "PUT" && kept == null) return server.failure("Nie ma takiego adresu.")
                val address = kept ?: JsonObject().also {
                    it.addProperty("id", (user.addresses.maxOfOrNull { a -> a.asJsonObject["id"].asLong } ?: 0) + 1)
                    it.addProperty("is_active", user.addresses.size() == 0)
                    user.addresses.add(it)
                }
                body.entrySet().filter { it.key != "id" }.forEach { (key, value) -> address.add(key, value) }
                server.success(emptyMap())
            }
            // The single-address form: the default address is replaced (or the first one added).
            path == "users/addresses/customers.json" -> {
                val body = JsonParser.parseString(request.body.clone().readUtf8()).asJsonObject
                val address = user.addresses.map { it.asJsonObject }.firstOrNull { it["is_active"]?.asBoolean == true }
                    ?: JsonObject().also { it.addProperty("id", 1); it.addProperty("is_active", true); user.addresses.add(it) }
                body.entrySet().filter { it.key != "id" }.forEach { (key, value) -> address.add(key, value) }
                server.success(mapOf("data" to address))
            }
            // The address the next order goes to.
            path == "checkout/set-address.json" -> {
                user.json.add("checkoutAddress", JsonParser.parseString(request.body.clone().readUtf8()))
                server.success(emptyMap())
            }
            path.startsWith("users/multi-addresses/set-active/") -> {
                val id = path.substringAfterLast("/").toLongOrNull()
                if (user.addresses.none { it.asJsonObject["id"].asLong == id }) return server.failure("Nie ma takiego adresu.")
                user.addresses.forEach { it.asJsonObject.addProperty("is_active", it.asJsonObject["id"].asLong == id) }
                server.success(emptyMap())
            }
            path.startsWith("users/multi-addresses/") && request.method == "DELETE" -> {
                val id = path.substringAfterLast("/").toLongOrNull()
                user.addresses.removeAll { it.asJsonObject["id"].asLong == id }
                server.success(emptyMap())
            }
            // The signed-in user's account menu.
            path == "config/app-menu.json" -> server.success(mapOf("data" to mapOf(
                "isLogin" to true, "isRewardsProgramMember" to server.signedInMember(), "menu" to server.data["accountMenu"], "settings" to server.settingsMenu(url),
                "motivationDetails" to server.pointsDetails(user, points(user))["motivationDetails"], "ekomi" to server.data["ekomi"])))
            else -> null
        }
    }

    /** Adds a user with [fields] and the agreements the request sends. */
    private fun newUser(email: String, request: RecordedRequest, vararg fields: Pair<String, String?>) = User(JsonObject().apply {
        addProperty("id", (users.maxOf { it.json["id"].asLong }) + 1)
        addProperty("uid", "u-${users.size + 1}")
        addProperty("email", email)
        fields.forEach { (key, value) -> addProperty(key, value) }
        addProperty("points", 0)
        add("agreements", agreementsOf(request))
    }).also { users += it }

    /** Opens a session for [user]; the guest's cart and wishlist become theirs. Gives the token the API answers with. */
    private fun signIn(user: User): Map<String, Any> {
        val token = java.util.UUID.randomUUID().toString()
        sessions[token] = user
        server.guestCart.forEach { (size, quantity) -> user.cart[size] = (user.cart[size] ?: 0) + quantity }
        server.guestCart.clear()
        user.wishlist += server.guestWishlist
        server.guestWishlist.clear()
        return mapOf("token" to token, "expires" to System.currentTimeMillis() / 1000 + 86_400)
    }

    /** The config's agreements, each checked as the signed-in user chose it. */
    fun agreements(): JsonObject = server.data.getAsJsonObject("agreements").deepCopy().apply {
        val chosen = current()?.json?.getAsJsonObject("agreements")
        entrySet().forEach { (_, list) -> list.asJsonArray.forEach { it.asJsonObject.addProperty("isChecked", chosen?.get(it.asJsonObject["name"].asString)?.asBoolean ?: false) } }
    }

    private fun points(user: User) = user.json["points"]?.asInt ?: 0

    private fun profileOf(user: User) = mapOf(
        "id" to user.json["id"].asLong, "uid" to user.json["uid"].asString, "email" to user.email,
        "first_name" to user.json["first_name"]?.asString, "last_name" to user.json["last_name"]?.asString,
        "phone" to user.json["phone"]?.asString, "gender" to user.json["gender"]?.asInt,
    )

    private fun profileAnswer(user: User) = server.success(mapOf("data" to mapOf(
        "user" to profileOf(user),
        "customer_addresses" to user.addresses,
        "isRewardsProgramMember" to server.signedInMember(),
    )))

    private fun addressesAnswer(user: User) = server.success(mapOf("data" to mapOf("customer_address_list" to user.addresses)))

    /** The agreements a request sends, as name to accepted. */
    private fun agreementsOf(request: RecordedRequest) = JsonObject().apply {
        JsonParser.parseString(request.body.clone().readUtf8()).asJsonObject.getAsJsonArray("agreements")?.forEach {
            val agreement = it.asJsonObject
            addProperty(agreement["name"].asString, agreement["isChecked"]?.asBoolean ?: false)
        }
    }
}
