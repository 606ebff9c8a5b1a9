// Stand-in for the shop backend's order calls (part of ShopStubServer): the signed-in user's orders, seeded from
// shop-data.json's "orders" (the lines as size ids and quantities), a page at a time, and one order's details. Prices,
// titles, sizes, totals, the status steps and the delivery address are computed from the catalogue and the users.
// Buying again puts an order's chosen lines into the cart; a review of a bought product joins the product's reviews.
package com.zenvalix.stub

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.HttpUrl
import okhttp3.mockwebserver.RecordedRequest

/** The orders the shop holds, newest last. */
class Orders(data: JsonObject) {
    val list = data.getAsJsonArray("orders").map { it.asJsonObject.deepCopy() }.toMutableList()
}

internal fun ShopStubServer.ordersAnswer(path: String, url: HttpUrl, form: Map<String, String>, request: RecordedRequest): Any? {
    val user = accounts.current()
    val mine = orders.list.filter { user != null && it["email"].asString.equals(user.email, ignoreCase = true) }
    return when {
        path == "orders.json" -> {
            val page = url.queryParameter("page")?.toIntOrNull() ?: 1
            val limit = url.queryParameter("limit")?.toIntOrNull() ?: 1000
            if (user == null) failure("Zaloguj się.")
            else success(mapOf("data" to mapOf("orders" to mine.drop((page - 1) * limit).take(limit).map { orderJson(it, url) },
                "receiver" to addressOf(user.email)?.let { a ->
                    mapOf("name" to "${a["first_name"].asString} ${a["last_name"].asString}", "address" to "${a["street"].asString} ${a["street_no"].asString}",
                        "post" to a["post"].asString, "city" to a["city"].asString)
                })))
        }
        path.startsWith("orders/") && path.endsWith(".json") && path.removeSuffix(".json").substringAfter("orders/").toLongOrNull() != null -> {
            val id = path.removeSuffix(".json").substringAfter("orders/").toLong()
            // The app reads this call's refusal from an HTTP error's body only.
            mine.firstOrNull { it["id"].asLong == id }?.let { success(mapOf("data" to mapOf("order" to orderJson(it, url)))) }
                ?: refused("Nie znaleziono zamówienia.")
        }
        path.startsWith("orders/cancel/") -> {
            val (id, token) = path.removeSuffix(".json").split("/").drop(2).let { it.getOrNull(0)?.toLongOrNull() to it.getOrNull(1) }
            val order = mine.firstOrNull { it["id"].asLong == id && it["token"].asString == token }
            if (order == null || !cancellable(order)) failure("Tego zamówienia nie można już anulować.")
            else {
                order.addProperty("status", CANCELED)
                success(mapOf("data" to mapOf("orderResignationReasons" to data["orderResignationReasons"])))
            }
        }
        path.startsWith("orders/resignation-reason/") -> {
            val order = mine.firstOrNull { it["id"].asString == path.removeSuffix(".json").substringAfterLast("/") }
            val reason = form["resignation_reason"]
            if (order == null || order["status"].asInt != CANCELED) failure("Nie znaleziono anulowanego zamówienia.")
            else if (data.getAsJsonObject("orderResignationReasons").getAsJsonArray("reasons").none { it.asJsonObject["value"].asString == reason }) failure("Wybierz powód.")
            else {
                order.addProperty("resignation_reason", reason)
                order.addProperty("other_reason_info", form["other_reason_info"])
                success(mapOf())
            }
        }
        // Buy again: the order's lines as cart lines; the lines chosen go into the cart.
        path.startsWith("orders/reorder/") -> mine.firstOrNull { it["id"].asString == path.removeSuffix(".json").substringAfterLast("/") }
            ?.let { o -> success(mapOf("data" to mapOf("products" to o.getAsJsonArray("items").map { reorderLine(it.asJsonObject, url) }))) }
            ?: failure("Nie znaleziono zamówienia.")
        path == "carts/add-item-list.json" -> {
            val lines = JsonParser.parseString(request.body.clone().readUtf8()).asJsonObject.getAsJsonArray("size_list").map { it.asJsonObject }
            if (lines.isEmpty() || lines.any { sizeOf(it["size_id"].asLong) == null || it["quantity"].asInt < 1 }) failure("Wybierz produkty do dodania.")
            else {
                lines.forEach { cart[it["size_id"].asLong] = (cart[it["size_id"].asLong] ?: 0) + it["quantity"].asInt }
                success(mapOf())
            }
        }
        // A review of a product the signed-in user bought: kept with the product's reviews (ProductRoutes).
        path.startsWith("products/") && path.endsWith("/reviews.json") -> {
            val productId = path.split("/")[1].toLongOrNull()
            val rating = form["rating"]?.toIntOrNull() ?: 0
            when {
                user == null -> failure("Zaloguj się, aby dodać opinię.")
                mine.none { o -> o.getAsJsonArray("items").any { sizeOf(it.asJsonObject["size_id"].asLong)?.first?.get("id")?.asLong == productId } } ->
                    failure("Możesz ocenić tylko kupiony produkt.")
                rating !in 1..5 || form["review"].isNullOrBlank() -> failure("Dodaj ocenę i opinię.")
                else -> {
                    val id = productState.reviews.maxOf { it["id"].asLong } + 1
                    productState.reviews += JsonObject().apply {
                        addProperty("id", id); addProperty("productId", productId); addProperty("rating", rating); addProperty("review", form["review"])
                        addProperty("name", form["name"] ?: user["first_name"]); addProperty("city", form["city"].orEmpty())
                        addProperty("sizing", form["sizing"].orEmpty()); addProperty("created", java.time.LocalDate.now().toString())
                    }
                    productState.thumbs[id] = 0
                    success(mapOf())
                }
            }
        }
        else -> null
    }
}

/** An order's line as the cart's line model reads it. */
private fun ShopStubServer.reorderLine(line: JsonObject, url: HttpUrl): Map<String, Any> {
    val (p, size) = sizeOf(line["size_id"].asLong)!!
    return mapOf("size_id" to size["id"].asLong, "product_id" to p["id"].asLong, "product_code" to p["id"].asString, "name" to p["name"].asString,
        "size" to size["name"].asString, "decoded_size" to size["name"].asString, "color" to p["color"].asString, "price" to p["price"].asDouble,
        "price_without_discount" to p["price"].asDouble, "quantity" to line["quantity"].asInt, "available" to stockOf(size["id"].asLong), "active" to true,
        "photo" to url.resolve("/photos/${p["id"].asLong}-1.jpg").toString(),
        "sizes" to p.getAsJsonArray("sizes").map { it.asJsonObject }.map { mapOf("id" to it["id"].asLong, "size" to it["name"].asString, "decoded_size" to it["name"].asString) })
}

private const val CANCELED = 8

/** New orders, paid or not, can still be cancelled. */
private fun cancellable(o: JsonObject) = o["status"].asInt in listOf(1, 10)

private fun ShopStubServer.addressOf(email: String) =
    accounts.user(email)?.json?.getAsJsonArray("addresses")?.map { it.asJsonObject }?.let { list -> list.firstOrNull { it["is_active"]?.asBoolean == true } ?: list.firstOrNull() }

internal fun ShopStubServer.orderJson(o: JsonObject, url: HttpUrl): Map<String, Any?> {
    val status = o["status"].asInt
    val state = data.getAsJsonObject("orderStatuses").getAsJsonObject(status.toString())
    val name = state["name"].asString
    val step = state["step"].asInt
    val lines = o.getAsJsonArray("items").map { it.asJsonObject }.map { line ->
        val (p, size) = sizeOf(line["size_id"].asLong)!!
        val quantity = line["quantity"].asInt
        val price = p["price"].asFloat
        mapOf("quantity" to quantity, "price" to price * quantity, "originalPrice" to price * quantity, "singlePrice" to price, "singleOriginalPrice" to price,
            "currency" to "PLN", "product_id" to p["id"].asLong, "product_code" to p["id"].asString, "size" to size["id"].asString, "decoded_size" to size["name"].asString,
            "title" to p["name"].asString, "color" to p["color"]?.asString, "active" to true,
            "photo_zoom" to url.resolve("/photos/${p["id"].asLong}-1.jpg").toString())
    }
    val shipment = o["shipment_cost"].asFloat
    val address = addressOf(o["email"].asString)
    return mapOf("id" to o["id"].asLong, "email" to o["email"].asString, "status" to status, "status_name" to listOf(mapOf("label" to name)),
        "order_status" to name, "currency" to "PLN", "created" to o["created"].asString, "modified" to o["created"].asString,
        "shipment_type_id" to o["shipment_type_id"].asInt, "shipment_type_name" to o["shipment_type_name"].asString, "shipment_cost" to shipment,
        "payment_type_id" to o["payment_type_id"].asInt, "payment_type_name" to o["payment_type_name"].asString,
        "total" to lines.sumOf { (it["price"] as Float).toDouble() } + shipment - (o["discount"]?.asDouble ?: 0.0), "total_items" to lines.sumOf { it["quantity"] as Int },
        "order_items" to lines, "shipment_address" to address, "customer_address" to address, "token" to o["token"].asString,
        "canBeCancel" to cancellable(o), "is_payu" to false, "is_cod" to (o["payment_type_id"].asInt == 3), "is_transfer" to false, "is_twisto" to false,
        "delivery_stages" to mapOf("status_name" to listOf(mapOf("label" to name)), "delivery_time" to "",
            "timeline" to data.getAsJsonArray("orderSteps").mapIndexed { i, title -> mapOf("id" to i + 1, "active" to (i < step), "title" to title.asString) }))
}
