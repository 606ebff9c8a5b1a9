// Stand-in for the shop backend's product calls (part of ShopStubServer): the product card, its size table,
// set, recommendations, reviews and thumbs, size-availability subscriptions and the recommendation
// service's similar products in a size, and the photos the answers name (a plain image of one colour each). Seeded from shop-data.json (productCards, reviews, promotions);
// stock, thumbs and subscriptions are kept in memory.
package com.zenvalix.stub

import com.google.gson.JsonObject
import java.util.WeakHashMap
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import okhttp3.HttpUrl
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

/** What the product calls change: thumbs per review id, and the subscriptions (e-mail to size id). */
class ProductState(server: ShopStubServer) {
    val cards: Map<Long, JsonObject> = server.data.getAsJsonObject("productCards").entrySet().associate { it.key.toLong() to it.value.asJsonObject }
    val reviews = server.data.getAsJsonArray("reviews").map { it.asJsonObject }.toMutableList()
    val thumbs = reviews.associate { it["id"].asLong to it["thumbsup"].asInt }.toMutableMap()
    val subscriptions = mutableListOf<Pair<String, Long>>()
}

private val states = WeakHashMap<ShopStubServer, ProductState>()

val ShopStubServer.productState: ProductState get() = synchronized(states) { states.getOrPut(this) { ProductState(this) } }

private fun text(label: String) = listOf(mapOf("type" to "plain", "label" to label))

/** A size's stock: the seed's, 0 where none is given. */
internal fun ShopStubServer.stockOf(sizeId: Long): Int =
    sizeOf(sizeId)?.let { (p, _) -> productState.cards[p["id"].asLong]?.getAsJsonObject("stock")?.get(sizeId.toString())?.asInt } ?: 0

internal fun ShopStubServer.sizesJson(p: JsonObject) = p.getAsJsonArray("sizes").map { it.asJsonObject }.map { s ->
    val id = s["id"].asLong
    mapOf("id" to id, "available" to stockOf(id), "size" to s["name"].asString, "decoded_size" to s["name"].asString,
        "decoded_size_unified" to productState.cards[p["id"].asLong]?.getAsJsonObject("unified")?.get(id.toString())?.asString,
        "description_labels" to emptyList<Any>())
}

private fun photos(p: JsonObject, card: JsonObject?, url: HttpUrl) =
    (1..(card?.get("photos")?.asInt ?: 1)).map { url.resolve("/photos/${p["id"].asLong}-$it.jpg").toString() }

/**
 * The image at a photo address the answers hand out (a product's photos, a promotion's banner): one colour,
 * its own for each address; other addresses are not found.
 */
private fun ShopStubServer.photo(name: String): MockResponse {
    val product = Regex("""(\d+)-(\d+)""").matchEntire(name)?.groupValues?.let { (_, id, n) ->
        productOf(id.toLong())?.let { p -> n.toInt() in 1..(productState.cards[p["id"].asLong]?.get("photos")?.asInt ?: 1) } }
    val promotion = name.startsWith("promotion-") && data.getAsJsonArray("userPromotions").any { "promotion-" + it.asJsonObject["clientPromotionId"].asInt == name }
    if (product != true && !promotion) return MockResponse().setResponseCode(404)
    val image = BufferedImage(300, 400, BufferedImage.TYPE_INT_RGB)
    // The hue: the name's hash spread over the circle (Knuth's multiplicative hash), so near names differ.
    val colour = java.awt.Color.HSBtoRGB((name.hashCode() * -1640531535 ushr 16) / 65536f, 0.45f, 0.85f)
    image.setRGB(0, 0, 300, 400, IntArray(300 * 400) { colour }, 0, 300)
    val jpeg = ByteArrayOutputStream().also { ImageIO.write(image, "jpg", it) }.toByteArray()
    return MockResponse().setHeader("Content-Type", "image/jpeg").setBody(Buffer().write(jpeg))
}

private fun ShopStubServer.reviewsOf(productId: Long) = productState.reviews.filter { it["productId"].asLong == productId }

private fun ShopStubServer.reviewJson(r: JsonObject) = mapOf(
    "id" to r["id"].asInt, "name" to r["name"].asString, "city" to r["city"].asString, "rating" to r["rating"].asFloat,
    "review" to r["review"].asString, "sizing" to r["sizing"].asString, "created" to r["created"].asString,
    "imgs" to emptyList<Any>(), "thumbsup" to productState.thumbs[r["id"].asLong],
)

private fun ShopStubServer.reviewsSummary(productId: Long): Map<String, Any>? {
    val ratings = reviewsOf(productId).map { it["rating"].asInt }.ifEmpty { return null }
    return mapOf(
        "avg_rating" to String.format(java.util.Locale.ROOT, "%.1f", ratings.average()), "count_reviews" to ratings.size,
        "avg_rating_comfort" to 0, "avg_rating_style" to 0,
        "plus" to ratings.count { it >= 4 }, "good" to ratings.count { it == 3 }, "minus" to ratings.count { it <= 2 },
        "reviews" to reviewsOf(productId).map { reviewJson(it) },
    )
}

private fun ShopStubServer.productCard(p: JsonObject, url: HttpUrl): Map<String, Any?> {
    val id = p["id"].asLong
    val card = productState.cards[id]
    val noReturn = card?.getAsJsonObject("noReturn")
    val returns = mapOf("title" to "Zwrot do 30 dni", "description" to text("Bezpłatny zwrot lub wymiana."), "url" to url.resolve("/pages/returns").toString())
    return productJson(p) + mapOf(
        "product_code" to card?.get("code")?.asString,
        "ean" to data.getAsJsonObject("eans")?.get(id.toString())?.asString,
        "description" to card?.get("description")?.asString,
        "color_name" to p["color"].asString,
        "photos_gallery" to photos(p, card, url),
        "photos_zoom" to photos(p, card, url),
        "colors" to card?.getAsJsonArray("colorIds").orEmpty().mapNotNull { productOf(it.asLong) }
            .map { mapOf("id" to it["id"].asLong, "title" to it["color"].asString, "photo" to photos(it, productState.cards[it["id"].asLong], url)[0]) },
        "sizes" to sizesJson(p),
        "are_sizes_unified" to (card?.has("unified") == true),
        "hasSizeTable" to (card?.has("sizeTable") == true),
        "attributes" to mapOf("product_attributes" to card?.getAsJsonArray("attributes"), "model_dimensions" to card?.getAsJsonArray("model")),
        "sliders" to data.getAsJsonArray("promotions").map { it.asJsonObject }.filter { promo -> promo.getAsJsonArray("productIds").any { it.asLong == id } }
            .map { mapOf("icon" to "", "title" to text(it["title"].asString), "description" to text(it["description"].asString)) },
        "return_description" to returns.takeIf { noReturn == null },
        "replacement_description" to returns.takeIf { noReturn == null },
        "unavailable_return_reason" to noReturn?.let { mapOf("title" to text(it["title"].asString), "description" to text(it["description"].asString)) },
    )
}

private fun com.google.gson.JsonArray?.orEmpty() = this?.toList() ?: emptyList()

private fun ShopStubServer.analytics(p: JsonObject, sizeName: String? = null) = mapOf(
    "item_id" to p["id"].asString, "item_name" to p["name"].asString, "item_color" to p["color"].asString, "item_size" to sizeName,
    "price" to p["price"].asDouble, "original_price" to p["price"].asDouble,
    "item_category" to categories.firstOrNull { it["id"].asInt == p["categoryId"].asInt }?.get("name")?.asString,
)

/** The cart after a size was added, with that line's analytics, as the shop answers carts/add-item. */
internal fun ShopStubServer.addedToCartAnswer(sizeId: Long): Map<String, Any> {
    val answer = cartAnswer()
    val (p, size) = sizeOf(sizeId)!!
    @Suppress("UNCHECKED_CAST")
    return answer + ("data" to (answer["data"] as Map<String, Any>) + ("analytics" to listOf(analytics(p, size["name"].asString))))
}

/** A page of the products other than [productId], as the recommendation calls give them. */
private fun ShopStubServer.recommendations(productId: Long, url: HttpUrl): Map<String, Any> {
    val found = products.filter { it["id"].asLong != productId }
    val limit = url.queryParameter("limit")?.toIntOrNull() ?: found.size.coerceAtLeast(1)
    val page = url.queryParameter("page")?.toIntOrNull() ?: 1
    val shown = found.drop((page - 1) * limit).take(limit)
    return success(mapOf("data" to mapOf(
        "_currentPage" to page, "_pagesCount" to (found.size + limit - 1) / limit, "_recordsCount" to found.size, "_currentCount" to shown.size,
        "products" to shown.map {
            val price = String.format(java.util.Locale("pl", "PL"), "%.2f zł", it["price"].asDouble)
            mapOf("id" to it["id"].asLong, "name" to it["name"].asString, "price" to price, "sell_price" to price,
                "product_code" to productState.cards[it["id"].asLong]?.get("code")?.asString, "photo_gallery" to photos(it, null, url)[0],
                "in_wishlist" to (it["id"].asLong in wishlist), "deepLink" to "pl.zenvalix://product?id=${it["id"].asLong}")
        },
    )))
}

/** The id in a path such as "products/view/101.json" after [prefix]. */
private fun idIn(path: String, prefix: String) = path.removePrefix(prefix).removeSuffix(".json").toLongOrNull()

internal fun ShopStubServer.productAnswer(path: String, url: HttpUrl, form: Map<String, String>, request: RecordedRequest): Any? = when {
    path.startsWith("photos/") && path.endsWith(".jpg") -> photo(path.removePrefix("photos/").removeSuffix(".jpg"))
    path.startsWith("products/view/") -> idIn(path, "products/view/")?.let { productOf(it) }?.let { p ->
        success(mapOf("data" to mapOf("product" to productCard(p, url), "reviews_summary" to reviewsSummary(p["id"].asLong), "analytics" to analytics(p))))
    } ?: failure("Nie ma takiego produktu.")
    path.startsWith("products/size-table/") -> idIn(path, "products/size-table/")?.let { productState.cards[it]?.get("sizeTable")?.asString }
        ?.let { success(mapOf("data" to it)) } ?: failure("Ten produkt nie ma tabeli rozmiarów.")
    // The set (stylization) the product is shown in.
    path.startsWith("products/sets/") -> success(mapOf("data" to mapOf("products" to
        idIn(path, "products/sets/")?.let { productState.cards[it] }?.getAsJsonArray("setIds").orEmpty().mapNotNull { productOf(it.asLong) }.map {
            mapOf("product_id" to it["id"].asLong, "name" to it["name"].asString, "price" to it["price"].asDouble, "sell_price" to it["price"].asDouble,
                "are_sizes_unified" to false, "img" to photos(it, null, url)[0], "slug" to (it["slug"]?.asString ?: ""), "sizes" to sizesJson(it))
        })))
    path.startsWith("products/recommended-products/") -> recommendations(idIn(path, "products/recommended-products/") ?: 0, url)
    path.startsWith("products/customer-recommended-products/") -> recommendations(idIn(path, "products/customer-recommended-products/") ?: 0, url)
    path.startsWith("reviews/index/") -> {
        val all = reviewsOf(idIn(path, "reviews/index/") ?: 0)
        val page = url.queryParameter("page")?.toIntOrNull() ?: 1
        val shown = all.drop((page - 1) * REVIEWS_PAGE).take(REVIEWS_PAGE)
        success(mapOf("data" to mapOf("_currentPage" to page, "_pagesCount" to (all.size + REVIEWS_PAGE - 1) / REVIEWS_PAGE,
            "_recordsCount" to all.size, "_currentCount" to shown.size, "reviews" to shown.map { reviewJson(it) })))
    }
    path.startsWith("reviews/add-thumb/") -> idIn(path, "reviews/add-thumb/")?.takeIf { it in productState.thumbs }?.let {
        productState.thumbs[it] = productState.thumbs[it]!! + 1
        success(mapOf())
    } ?: failure("Nie ma takiej opinii.")
    path == "publisher/api/subscribe.json" -> {
        val sizeId = form["notification-size-id"]?.toLongOrNull()
        when {
            sizeId == null || sizeOf(sizeId) == null -> failure("Nie ma takiego rozmiaru.")
            stockOf(sizeId) > 0 -> failure("Ten rozmiar jest dostępny.")
            else -> {
                productState.subscriptions += form["email"].orEmpty() to sizeId
                success(mapOf("analytics" to analytics(sizeOf(sizeId)!!.first, sizeOf(sizeId)!!.second["name"].asString)))
            }
        }
    }
    // The recommendation service: products of the same category that have the size (from the filter) in stock.
    path.startsWith("recommendations/v2/recommend/items/") -> {
        val code = path.removePrefix("recommendations/v2/recommend/items/").substringBefore("/")
        val size = Regex("sizes HAS \"([^\"]*)\"").find(url.queryParameter("filters").orEmpty())?.groupValues?.get(1)
        val product = products.firstOrNull { productState.cards[it["id"].asLong]?.get("code")?.asString == code }
        mapOf("data" to products.filter { p ->
            product != null && p !== product && p["categoryId"] == product["categoryId"] &&
                p.getAsJsonArray("sizes").any { it.asJsonObject["name"].asString == size && stockOf(it.asJsonObject["id"].asLong) > 0 }
        }.map { mapOf("title" to it["name"].asString, "imageLink" to photos(it, null, url)[0], "price" to mapOf("value" to it["price"].asString),
            "attributes" to mapOf("product_id" to it["id"].asLong)) })
    }
    else -> null
}

private const val REVIEWS_PAGE = 10
