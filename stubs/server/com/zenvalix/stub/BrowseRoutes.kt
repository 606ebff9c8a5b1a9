// Stand-in for the shop backend's browsing calls (part of ShopStubServer): the categories menu (the tree in
// shop-data.json's menu), a category's or a search's listing with its filters (price, sizes, colours), sort and
// pages (at most listingPageSize a page), the hot deal (hotDeal), search suggestions and the search by photo.
// Every answer is computed from the catalogue and the request.
package com.zenvalix.stub

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.Locale
import okhttp3.HttpUrl
import okhttp3.mockwebserver.RecordedRequest

private fun JsonObject.price() = this["price"].asDouble

private fun JsonObject.sizeNames() = getAsJsonArray("sizes").map { it.asJsonObject["name"].asString }

private fun number(value: Double) = String.format(Locale.ROOT, "%.2f", value)

/** The menu's nodes as the app reads them: a label, a link to a category, the nodes under it. */
private fun menuNodes(nodes: List<JsonObject>): List<Map<String, Any?>> = nodes.map { node ->
    mapOf("label" to node["label"].asString,
        "link" to node["categoryId"]?.let { mapOf("category_id" to it.asInt) },
        "submenu" to menuNodes(node.getAsJsonArray("submenu")?.map { it.asJsonObject }.orEmpty()))
}

/** The labels from a top node of the menu down to the category [id], or null when the menu doesn't hold it. */
private fun pathTo(id: Int, nodes: List<JsonObject>): List<String>? = nodes.firstNotNullOfOrNull { node ->
    if (node["categoryId"]?.asInt == id) listOf(node["label"].asString)
    else pathTo(id, node.getAsJsonArray("submenu")?.map { it.asJsonObject }.orEmpty())?.let { listOf(node["label"].asString) + it }
}

private val ShopStubServer.menu get() = data.getAsJsonArray("menu").map { it.asJsonObject }

/** The chosen values of each filter type sent in the listing's body: type to (value id to value). */
private fun chosenFilters(request: RecordedRequest): Map<String, Map<String, String>> {
    val body = request.body.clone().readUtf8().takeIf { it.isNotBlank() } ?: return emptyMap()
    val filters = JsonParser.parseString(body).asJsonObject.getAsJsonObject("filter") ?: return emptyMap()
    return filters.entrySet().associate { (type, filter) ->
        type to filter.asJsonObject.getAsJsonArray("values")?.map { it.asJsonObject }.orEmpty()
            .associate { it["id"].asString to (it["value"]?.asString ?: it["id"].asString) }
    }
}

private fun valuesOf(names: List<String>, chosen: Map<String, String>?) =
    names.distinct().sorted().map { mapOf("id" to it, "value" to it, "active" to (chosen?.containsKey(it) == true)) }

/** The filters a listing offers: the price range of its products, their sizes and colours, the chosen ones marked. */
private fun filtersOf(found: List<JsonObject>, chosen: Map<String, Map<String, String>>): Map<String, Any> {
    val prices = found.map { it.price() }.ifEmpty { listOf(0.0) }
    val price = chosen["price"]
    return mapOf(
        "price" to mapOf("name" to "Cena", "type" to "price", "values" to listOf(
            mapOf("id" to "minPrice", "value" to number(prices.min()), "active" to false),
            mapOf("id" to "maxPrice", "value" to number(prices.max()), "active" to false),
            mapOf("id" to "minSelectedPrice", "value" to (price?.get("minSelectedPrice") ?: number(prices.min())), "active" to (price != null)),
            mapOf("id" to "maxSelectedPrice", "value" to (price?.get("maxSelectedPrice") ?: number(prices.max())), "active" to (price != null)))),
        "sizes" to mapOf("name" to "Rozmiar", "type" to "sizes", "values" to valuesOf(found.flatMap { it.sizeNames() }, chosen["sizes"])),
        "colors" to mapOf("name" to "Kolor", "type" to "colors", "values" to valuesOf(found.map { it["color"].asString }, chosen["colors"])),
    )
}

/** A category's products (or a search's, by name or category name), filtered and sorted as asked, a page at a time. */
private fun ShopStubServer.listing(url: HttpUrl, request: RecordedRequest): Map<String, Any> {
    val category = url.queryParameter("categories")?.toIntOrNull()
    val query = url.queryParameter("q")?.lowercase()
    val inScope = products.filter { p ->
        if (query != null) p["name"].asString.lowercase().contains(query) || pathTo(p["categoryId"].asInt, menu)?.last()?.lowercase() == query
        else category == null || p["categoryId"].asInt == category
    }
    val chosen = chosenFilters(request)
    val min = chosen["price"]?.get("minSelectedPrice")?.toDoubleOrNull()
    val max = chosen["price"]?.get("maxSelectedPrice")?.toDoubleOrNull()
    val found = inScope.filter { p ->
        (min == null || p.price() >= min - 0.005) && (max == null || p.price() <= max + 0.005) &&
            (chosen["sizes"] == null || p.sizeNames().any { it in chosen["sizes"]!! }) &&
            (chosen["colors"] == null || p["color"].asString in chosen["colors"]!!)
    }.let { found ->
        when (url.queryParameter("sort")) {
            "price_low" -> found.sortedBy { it.price() }
            "price_high" -> found.sortedByDescending { it.price() }
            "newest" -> found.sortedByDescending { it["id"].asLong }
            "popularity" -> found.sortedByDescending { it["popularity"]?.asInt ?: 0 }
            else -> found
        }
    }
    val limit = minOf(url.queryParameter("limit")?.toIntOrNull() ?: Int.MAX_VALUE, data["listingPageSize"].asInt)
    val page = url.queryParameter("page")?.toIntOrNull() ?: 1
    val shown = found.drop((page - 1) * limit).take(limit)
    return success(mapOf("data" to mapOf(
        "_currentPage" to page, "_pagesCount" to (found.size + limit - 1) / limit,
        "_recordsCount" to found.size, "_currentCount" to shown.size,
        "products" to shown.map { productJson(it) + ("ean" to data.getAsJsonObject("eans")?.get(it["id"].asString)?.asString) },
        "order_filters" to listOf("price", "sizes", "colors"),
        "available_filters" to filtersOf(inScope, chosen),
        "analytics" to mapOf("item_category" to (category?.let { pathTo(it, menu)?.last() } ?: query),
            "items" to shown.map { mapOf("item_id" to it["id"].asString, "item_name" to it["name"].asString, "price" to it.price()) }),
    )))
}

/** The categories whose name holds the phrase, or that hold a product whose name does, with their menu path. */
private fun ShopStubServer.suggestions(phrase: String): Map<String, Any> {
    val text = phrase.lowercase()
    val ids = (products.filter { it["name"].asString.lowercase().contains(text) }.map { it["categoryId"].asInt } +
        products.map { it["categoryId"].asInt }.filter { pathTo(it, menu)?.last()?.lowercase()?.contains(text) == true }).distinct()
    return success(mapOf("data" to mapOf("categories" to ids.mapNotNull { id ->
        pathTo(id, menu)?.let { path -> mapOf("id" to id, "label" to path.last(), "path_to_show" to path.joinToString(" > "), "path" to path) }
    })))
}

/** The uploaded image: the multipart body's first part, less its headers. */
private fun uploadedImage(request: RecordedRequest): ByteArray {
    val body = request.body.clone().readByteArray()
    val start = (0 until body.size - 3).firstOrNull { body[it] == '\r'.code.toByte() && body[it + 1] == '\n'.code.toByte() &&
        body[it + 2] == '\r'.code.toByte() && body[it + 3] == '\n'.code.toByte() }?.plus(4) ?: return ByteArray(0)
    val boundary = ("\r\n--" + String(body, 2, body.indexOfFirst { it == '\r'.code.toByte() } - 2)).toByteArray()
    val end = (start..body.size - boundary.size).firstOrNull { i -> boundary.indices.all { body[i + it] == boundary[it] } } ?: body.size
    return body.copyOfRange(start, end)
}

/** The hot deal's coupon counts, seeded from hotDeal's qty and used; kept here so that they can change. */
class HotDealCoupons(private val deal: JsonObject) {
    var qty = 0
    var used = 0

    init { reset() }

    /** Puts the counts back as seeded. */
    fun reset() {
        qty = deal["qty"].asInt
        used = deal["used"].asInt
    }
}

internal fun ShopStubServer.browseAnswer(path: String, url: HttpUrl, form: Map<String, String>, request: RecordedRequest): Any? = when (path) {
    // One top node per gender (women, men, kids), each with its categories.
    "categories/menu.json" -> success(mapOf("data" to mapOf("menu" to menuNodes(menu))))
    "products/listing.json" -> listing(url, request)
    "products/hot-deals.json" -> data.getAsJsonObject("hotDeal").let { deal ->
        success(mapOf("data" to mapOf("hot_deals" to mapOf(
            "coupon_name" to deal["coupon_name"].asString, "date_to" to deal["date_to"].asString, "is_active" to true,
            "qty" to hotDealCoupons.qty, "used" to hotDealCoupons.used,
            "products" to deal.getAsJsonArray("productIds").mapNotNull { productOf(it.asLong) }.map {
                val photo = url.resolve("/photos/${it["id"].asLong}-1.jpg").toString()
                mapOf("id" to it["id"].asLong, "name" to it["name"].asString, "photo_zoom" to photo, "photo_gallery" to photo,
                    "price" to it.price(), "new_price" to number(it.price() * (100 - deal["percent"].asInt) / 100).toDouble())
            }))))
    }
    "search.json" -> suggestions(url.queryParameter("search").orEmpty())
    // The photo's first byte picks one of the catalogue's categories; its products, with their photos, are the answer.
    "products/search-by-image.json" -> uploadedImage(request).let { image ->
        val categoryIds = products.map { it["categoryId"].asInt }.distinct().sorted()
        if (image.isEmpty()) failure("Nie przesłano zdjęcia.")
        else success(mapOf("data" to mapOf("products" to
            products.filter { it["categoryId"].asInt == categoryIds[(image[0].toInt() and 0xFF) % categoryIds.size] }.map { productWithSizesJson(it) })))
    }
    else -> null
}
