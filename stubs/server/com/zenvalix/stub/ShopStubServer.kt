// Stand-in for the shop backend behind AzaApiRetrofitInterface: a small working server on 127.0.0.1
// (OkHttp's MockWebServer with a Dispatcher). Its state lives in memory, seeded from shop-data.json;
// every answer is computed from that state and the request. It serves the calls the jobs make.
package com.zenvalix.stub

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.InputStreamReader
import java.net.InetAddress
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.HttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

class ShopStubServer : Dispatcher() {

    internal val gson = Gson()
    private val server = MockWebServer()
    internal val data: JsonObject = javaClass.getResourceAsStream("/shop-data.json")!!
        .use { JsonParser.parseReader(InputStreamReader(it, Charsets.UTF_8)).asJsonObject }

    internal val categories = data.getAsJsonArray("categories").map { it.asJsonObject }
    internal val products = (data.getAsJsonArray("products") + data.getAsJsonArray("browseProducts")).map { it.asJsonObject }

    internal val accounts = Accounts(this)
    internal val orders = Orders(data)
    val loyalty = Loyalty(this)

    /** The cart's switched-off lines and coupon (CartRoutes). */
    val cartState = CartState()

    /** The hot deal's coupon counts (BrowseRoutes). */
    val hotDealCoupons = HotDealCoupons(data.getAsJsonObject("hotDeal"))

    /** The guest's cart and wishlist: a sign-in hands them to the user. */
    internal val guestCart = linkedMapOf<Long, Int>()
    internal val guestWishlist = linkedSetOf<Long>()

    /** Size id to quantity, in the order the sizes were added: the signed-in user's cart, else the guest's. */
    val cart: LinkedHashMap<Long, Int> get() = accounts.current()?.cart ?: guestCart

    /** Product ids on the wishlist of the signed-in user, else the guest's. */
    val wishlist: LinkedHashSet<Long> get() = accounts.current()?.wishlist ?: guestWishlist

    /** The analytics SDK's clients: uuid to the client id given at their first sign-in. */
    val sdkClients = linkedMapOf<String, String>()

    /** The SDK's session tokens to the client uuid each was given to. */
    internal val sdkSessions: MutableMap<String, String> = java.util.Collections.synchronizedMap(mutableMapOf())

    /** The events the SDK sent, as received. */
    val sdkEvents = CopyOnWriteArrayList<JsonObject>()

    /** "METHOD path" of every request served, in order. */
    val requests = CopyOnWriteArrayList<String>()

    /** Starts on a free port of 127.0.0.1 and gives the base url the app's API setting takes. */
    fun start(): String {
        server.dispatcher = this
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        return server.url("/").toString()
    }

    fun stop() = server.shutdown()

    override fun dispatch(request: RecordedRequest): MockResponse {
        val url = request.requestUrl!!
        val path = url.encodedPath.removePrefix("/")
        requests += "${request.method} $path"
        val form = formOf(request)
        val answer: Any = synchronized(this) {
            accounts.enter(request)
            sdkObserve(path, form, request)?.let { return it }
            when {
                path == "config.json" -> success(mapOf("data" to mapOf("startPage" to data["startPage"], "agreements" to accounts.agreements()) + settingsConfig() + liveConfig() + returnsConfig(url)))
                path == "config/bar.json" -> success(mapOf<String, Any>())
                path.startsWith("pages/homepage/") -> success(mapOf("data" to homePage()))
                // A shop web address's last segment: a product's or a category's slug.
                path == "pages/redirect-url.json" -> {
                    val slug = url.queryParameter("slug")
                    val product = products.firstOrNull { it["slug"]?.asString == slug }
                    val category = categories.firstOrNull { it["slug"]?.asString == slug }
                    when {
                        product != null -> success(mapOf("data" to mapOf("link_href_mobile" to mapOf("type" to 1, "product_id" to product["id"].asInt))))
                        category != null -> success(mapOf("data" to mapOf("link_href_mobile" to
                            mapOf("type" to 2, "category_id" to category["id"].asInt, "category_name" to category["name"].asString))))
                        else -> return MockResponse().setResponseCode(404)
                    }
                }
                path == "users/profile.json" && accounts.current() == null -> failure("Zaloguj się, aby zobaczyć profil.")
                path == "users/my-points.json" && accounts.current() == null -> failure("Zaloguj się, aby zobaczyć punkty.")
                // No one is signed in: the guest's account menu.
                path == "config/app-menu.json" && accounts.current() == null -> success(mapOf("data" to mapOf("isLogin" to false, "isRewardsProgramMember" to false, "menu" to emptyList<Any>(), "settings" to settingsMenu(url), "ekomi" to data["ekomi"])))
                path == "carts.json" -> cartAnswer()
                path == "carts/add-item.json" -> {
                    val sizeId = form["size_id"]?.toLongOrNull() ?: url.queryParameter("size_id")?.toLongOrNull()
                    if (sizeId == null || sizeOf(sizeId) == null) failure("Nie ma takiego rozmiaru.")
                    else {
                        cart[sizeId] = (cart[sizeId] ?: 0) + 1
                        addedToCartAnswer(sizeId)
                    }
                }
                path == "carts/remove-item.json" -> {
                    form["size_id"]?.toLongOrNull()?.let { cart.remove(it) }
                    cartAnswer()
                }
                path == "wishlist.json" -> wishlistAnswer()
                path == "wishlist/add.json" -> {
                    form["product_id"]?.toLongOrNull()?.takeIf { productOf(it) != null }?.let { wishlist += it }
                    wishlistAnswer()
                }
                path.startsWith("wishlist/remove/") -> {
                    path.removePrefix("wishlist/remove/").removeSuffix(".json").toLongOrNull()?.let { wishlist -= it }
                    wishlistAnswer()
                }
                // The recommendation service (IxleraApiManager): a sign-in token, then campaigns.
                path == "v4/auth/login/profile" || path == "v4/auth/refresh/profile" ->
                    mapOf("token" to java.util.UUID.randomUUID().toString())
                path.startsWith("recommendations/v2/recommend/campaigns/") ->
                    mapOf("data" to products.map { ixleraProduct(it) })
                // The analytics SDK's server: anonymous sign-in, token refresh, event batches.
                path == "sauth/v3/auth/login/client/anonymous" -> {
                    val uuid = form["uuid"] ?: java.util.UUID.randomUUID().toString()
                    val clientId = sdkClients.getOrPut(uuid) { (sdkClients.size + 1).toString() }
                    val token = sdkToken(uuid)
                    sdkSessions[token] = uuid
                    mapOf("token" to token, "expiration" to SDK_SESSION_SECONDS, "rlm" to "anonymous", "clientId" to clientId)
                }
                path == "sauth/v3/auth/refresh/client" -> {
                    val uuid = sdkSessions.remove(form["token"]) ?: return MockResponse().setResponseCode(401)
                    val token = sdkToken(uuid)
                    sdkSessions[token] = uuid
                    mapOf("token" to token, "expiration" to SDK_SESSION_SECONDS, "rlm" to "anonymous", "clientId" to sdkClients[uuid]!!)
                }
                path == "v4/events/batch" -> {
                    val events = JsonParser.parseString(request.body.readUtf8()).asJsonArray.map { it.asJsonObject }
                    sdkEvents += events
                    mapOf("accepted" to events.size, "total" to sdkEvents.size)
                }
                else -> areaAnswer(path, url, form, request) ?: return MockResponse().setResponseCode(404)
            }
        }
        return settingsHeaders(request, answer as? MockResponse ?: MockResponse().setHeader("Content-Type", "application/json").setBody(gson.toJson(answer)))
    }

    /** The answers of the areas kept in files of their own (the first that knows the path), or null. */
    private fun areaAnswer(path: String, url: HttpUrl, form: Map<String, String>, request: RecordedRequest): Any? =
        loyaltyAnswer(path, url, form, request) ?: accounts.answer(path, url, form, request) ?: settingsAnswer(path, url, form, request)
            ?: cartAnswer(path, url, form, request)
            ?: productAnswer(path, url, form, request)
            ?: ordersAnswer(path, url, form, request)
            ?: returnsAnswer(path, url, form, request)
            ?: browseAnswer(path, url, form, request)
            ?: checkoutAnswer(path, url, form, request)
            ?: pickupAnswer(path, url, form, request)
            ?: liveAnswer(path, url, form, request)
            ?: sdkAnswer(path, url, form, request)

    private fun homePage(): Map<String, Any> {
        val page = data.getAsJsonObject("homepage")
        return mapOf(
            "infoBanners" to page.getAsJsonArray("infoBanners"),
            "banners" to (page.getAsJsonArray("banners") + data.getAsJsonArray("homeBanners")).map { banner ->
                val b = banner.asJsonObject
                mapOf("elements" to b.getAsJsonArray("productIds").mapNotNull { productOf(it.asLong) }.mapIndexed { i, p ->
                    mapOf(
                        "name" to b["name"].asString,
                        "position" to i,
                        "product_id" to p["id"].asLong,
                        "link_title" to p["name"].asString,
                        "deeplink" to "pl.zenvalix://product?id=${p["id"].asLong}",
                        "img_src_mobile" to server.url("/photos/${p["id"].asLong}-1.jpg").toString(),
                        "img_info" to mapOf("width" to 300, "height" to 400),
                        "link_href_mobile" to mapOf<String, Any>(),
                    )
                })
            },
            "popularCategories" to page.getAsJsonArray("popularCategoryIds").mapNotNull { id ->
                categories.firstOrNull { it["id"].asInt == id.asInt }?.let {
                    mapOf("id" to it["id"].asInt, "name" to it["name"].asString, "categoryPath" to mapOf<String, Any>())
                }
            },
        )
    }

    internal fun cartAnswer(): Map<String, Any> = cartJson()

    internal fun wishlistAnswer(): Map<String, Any> = success(mapOf("data" to mapOf(
        "items" to wishlist.mapNotNull { productOf(it) }.map { productWithSizesJson(it) }
    )))

    private fun ixleraProduct(p: JsonObject) = mapOf(
        "title" to p["name"].asString,
        "imageLink" to server.url("/photos/${p["id"].asLong}-1.jpg").toString(),
        "price" to mapOf("value" to p["price"].asString),
        "attributes" to mapOf("product_id" to p["id"].asLong),
    )

    internal fun productJson(p: JsonObject) = mapOf(
        "id" to p["id"].asLong,
        "name" to p["name"].asString,
        "price" to p["price"].asDouble,
        "sell_price" to p["price"].asDouble,
        "available_colors" to listOf(mapOf("id" to p["id"].asLong, "price" to p["price"].asDouble, "sell_price" to p["price"].asDouble,
            "images" to listOf(server.url("/photos/${p["id"].asLong}-1.jpg").toString()))),
        "sizes" to p.getAsJsonArray("sizes").map { mapOf("id" to it.asJsonObject["id"].asLong, "name" to it.asJsonObject["name"].asString) },
    )

    /** [productJson] with its photo and its sizes' names and stock, as the cart's recommendations and the wishlist give a product. */
    internal fun productWithSizesJson(p: JsonObject) =
        productJson(p) + mapOf("photo_gallery" to server.url("/photos/${p["id"].asLong}-1.jpg").toString(), "sizes" to sizesJson(p))

    /** An unsigned JWT whose payload holds the claims the SDK reads: the client, realm and expiry. */
    private fun sdkToken(uuid: String): String {
        val encoder = java.util.Base64.getUrlEncoder().withoutPadding()
        val part = { json: Map<String, Any> -> encoder.encodeToString(gson.toJson(json).toByteArray()) }
        val exp = System.currentTimeMillis() / 1000 + SDK_SESSION_SECONDS
        return part(mapOf("alg" to "none")) + "." + part(mapOf("sub" to uuid, "rlm" to "anonymous", "exp" to exp, "jti" to java.util.UUID.randomUUID().toString())) + "."
    }

    internal fun productOf(id: Long) = products.firstOrNull { it["id"].asLong == id }

    internal fun sizeOf(sizeId: Long): Pair<JsonObject, JsonObject>? = products.firstNotNullOfOrNull { p ->
        p.getAsJsonArray("sizes").map { it.asJsonObject }.firstOrNull { it["id"].asLong == sizeId }?.let { p to it }
    }

    internal fun success(body: Map<String, Any>) = body + ("code" to "success")

    internal fun failure(message: String) = mapOf("code" to "error", "messages" to listOf(mapOf("message" to message)))

    /** A refusal with its message, as an HTTP 400. */
    internal fun refused(message: String) =
        MockResponse().setResponseCode(400).setHeader("Content-Type", "application/json").setBody(gson.toJson(failure(message)))

    /** The fields of a form or JSON body, as text. */
    private fun formOf(request: RecordedRequest): Map<String, String> {
        val body = request.body.clone().readUtf8()
        if (body.isBlank() || body.trimStart().startsWith("[")) return emptyMap()
        if (body.trimStart().startsWith("{"))
            return JsonParser.parseString(body).asJsonObject.entrySet()
                .filter { it.value.isJsonPrimitive }.associate { it.key to it.value.asString }
        val parsed = HttpUrl.Builder().scheme("http").host("form").query(body).build()
        return parsed.queryParameterNames.associateWith { parsed.queryParameter(it).orEmpty() }
    }

    private companion object {
        /** A day: longer than the SDK's minimum refresh interval (an hour), so a fresh token isn't renewed at once. */
        const val SDK_SESSION_SECONDS = 86_400L
    }
}
