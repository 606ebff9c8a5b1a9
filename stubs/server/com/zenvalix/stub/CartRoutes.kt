// Stand-in for the shop backend's cart calls (part of ShopStubServer): lines, quantities, sizes, the lines
// switched on for the order, coupons, the signed-in club member's points (1 pt = 1 gr, at most the user's
// balance) and the PayPo info. The cart's totals, shipping (free above cartConfig.freeShippingFrom), its
// product limit, each line's stock (the catalogue's) and its recommendations (the catalogue's products not in
// the cart) are computed on every answer.
package com.zenvalix.stub

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.Locale
import okhttp3.HttpUrl
import okhttp3.mockwebserver.RecordedRequest

/** What the cart keeps besides its lines. */
class CartState {
    /** Size ids of the lines switched off (not in the order). */
    val inactive = mutableSetOf<Long>()

    /** The code of the coupon applied, if any. */
    var coupon: String? = null

    /** The signed-in user's points taken off the total. */
    var points = 0
}

internal fun ShopStubServer.cartAnswer(path: String, url: HttpUrl, form: Map<String, String>, request: RecordedRequest): Any? {
    val sizeId = form["size_id"]?.toLongOrNull()
    return when (path) {
        "carts/change-quantity.json" -> {
            val quantity = form["quantity"]?.toIntOrNull() ?: 0
            when {
                sizeId == null || sizeId !in cart -> failure("Tego produktu nie ma w koszyku.")
                quantity > stockOf(sizeId) -> failure("Nie mamy więcej sztuk tego produktu.")
                else -> { cart[sizeId] = quantity; cartAnswer() }
            }
        }
        "carts/change-size.json" -> {
            val old = form["old_size_id"]?.toLongOrNull()
            val new = form["new_size_id"]?.toLongOrNull()
            val product = old?.takeIf { it in cart }?.let { sizeOf(it)!!.first }
            if (product == null || new == null || sizeOf(new)?.first != product) failure("Nie można zmienić rozmiaru.")
            else {
                val lines = cart.toList().map { (id, quantity) -> (if (id == old) new else id) to quantity }
                cart.clear()
                lines.forEach { (id, quantity) -> cart[id] = (cart[id] ?: 0) + quantity }
                cartAnswer()
            }
        }
        "carts/remove-item-list.json" -> {
            sizeIdsOf(request).forEach { cart.remove(it) }
            cartAnswer()
        }
        "carts/set-active-items.json" -> {
            val ids = sizeIdsOf(request)
            if (form["active"] == "true") cartState.inactive -= ids.toSet() else cartState.inactive += ids.filter { it in cart }
            cartAnswer()
        }
        "carts/add-coupon.json" -> {
            val coupon = couponOf(form["code"])
            when {
                coupon == null -> failure("Nie ma takiego kodu rabatowego.")
                // The refusal carries the cart with the code typed, not applied: the members-only screen shows it.
                coupon["membersOnly"]?.asBoolean == true && !signedInMember() -> cartJson(coupon["code"].asString) +
                    mapOf("code" to "ERR_NOT_ALLOWED", "messages" to listOf(mapOf("message" to "Ten kod jest tylko dla członków klubu.")))
                else -> { cartState.coupon = coupon["code"].asString; cartAnswer() }
            }
        }
        "carts/remove-coupon.json" -> {
            cartState.coupon = null
            cartAnswer()
        }
        "carts/add-points.json" -> {
            val points = form["points"]?.toIntOrNull() ?: 0
            val most = maxPoints()
            when {
                most == null -> failure("Punkty mogą wykorzystać tylko członkowie klubu.")
                points > most -> failure("Możesz wykorzystać najwyżej $most pkt.")
                else -> { cartState.points = points; cartAnswer() }
            }
        }
        "carts/remove-points.json" -> {
            cartState.points = 0
            cartAnswer()
        }
        "paypo/info.json" -> success(mapOf("data" to data["payPo"]))
        else -> null
    }
}

/** The cart as the app's Cart model reads it, computed from its lines; [refused] is a code typed but not applied. */
internal fun ShopStubServer.cartJson(refused: String? = null): Map<String, Any> {
    val config = data.getAsJsonObject("cartConfig")
    cartState.inactive.retainAll(cart.keys)
    val productsPrice = productsPrice()
    val coupon = couponOf(cartState.coupon)
    val couponValue = couponValue(coupon, productsPrice)
    val most = maxPoints()
    val points = if (most == null) 0 else minOf(cartState.points, most)
    val total = productsPrice - couponValue - points / 100.0
    val freeFrom = config["freeShippingFrom"].asDouble
    val shipping = if (total > freeFrom) 0.0 else config["shippingPrice"].asDouble
    val count = cart.values.sum()
    val limit = config["productLimit"].asInt
    val promoInfo = mapOf(
        "shippingInfo" to mapOf(
            "title" to rich("Dostawa"),
            "value" to rich(price(shipping)),
            "description" to rich(if (shipping > 0) "Do darmowej dostawy brakuje ${price(freeFrom - total)}" else "Darmowa dostawa"),
        ),
        "couponInfo" to (coupon?.get("code")?.asString ?: refused)?.let { mapOf("title" to "Kod rabatowy", "isActive" to (coupon != null), "value" to it) },
        "couponSumInfo" to coupon?.let { mapOf("title" to rich("Kod ${it["code"].asString}"), "value" to rich("-" + price(couponValue))) },
        "pointsSumInfo" to if (points > 0) mapOf("title" to rich("Punkty"), "value" to rich("-" + price(points / 100.0)), "description" to emptyList<Any>()) else null,
    ).filterValues { it != null }
    val cartMap = mapOf(
        "items" to cart.map { (sizeId, quantity) -> cartLine(sizeId, quantity) },
        "total_products_count" to count,
        "total_original_products_price" to productsPrice,
        "total_products_price" to total,
        "total_price" to total + shipping,
        "free_shipping_from" to freeFrom,
        "currency" to "PLN",
        "promoInfo" to promoInfo,
        "productLimitError" to mapOf("limit" to limit, "errorMessage" to mapOf(
            "title" to config["limitTitle"].asString, "description" to config["limitDescription"].asString)),
        "points" to points,
        "pointsSection" to most?.let { mapOf("description" to listOf(rich("Masz ${balance()} pkt")), "maxUsePoints" to it) },
        "productLimitInfo" to if (count > limit) listOf(rich(config["limitDescription"].asString)) else null,
        "extraProducts" to extraProducts(),
    ).filterValues { it != null }
    return success(mapOf("data" to mapOf("cart" to cartMap)))
}

private fun ShopStubServer.cartLine(sizeId: Long, quantity: Int): Map<String, Any> {
    val (product, size) = sizeOf(sizeId)!!
    return mapOf(
        "size_id" to sizeId,
        "product_id" to product["id"].asLong,
        "product_code" to product["id"].asString,
        "name" to product["name"].asString,
        "size" to size["name"].asString,
        "decoded_size" to size["name"].asString,
        "color" to product["color"].asString,
        "price" to product["price"].asDouble,
        "price_without_discount" to product["price"].asDouble,
        "quantity" to quantity,
        "available" to stockOf(sizeId),
        "active" to (sizeId !in cartState.inactive),
        "sizes" to product.getAsJsonArray("sizes").map { it.asJsonObject }.map {
            mapOf("id" to it["id"].asLong, "available" to stockOf(it["id"].asLong), "size" to it["name"].asString,
                "decoded_size" to it["name"].asString, "description_labels" to emptyList<Any>())
        },
    )
}

/** The cart's recommendations: the catalogue's products that have no line in the cart, with their sizes' stock. */
private fun ShopStubServer.extraProducts() = products.filter { p -> cart.keys.none { sizeOf(it)!!.first === p } }.map { p ->
    mapOf("product" to productWithSizesJson(p))
}

private fun ShopStubServer.couponOf(code: String?): JsonObject? =
    data.getAsJsonArray("coupons").map { it.asJsonObject }.firstOrNull { it["code"].asString.equals(code, ignoreCase = true) }

/** Whether the signed-in user is a club member (shop-data's clubMembers); a guest is none. */
internal fun ShopStubServer.signedInMember() =
    accounts.current()?.email?.let { email -> data.getAsJsonArray("clubMembers").any { it.asString.equals(email, ignoreCase = true) } } == true

private fun ShopStubServer.balance() = accounts.current()?.json?.get("points")?.asInt ?: 0

/** The most points a member may use: the balance, at most the switched-on lines' total less the coupon; null for a non-member. */
private fun ShopStubServer.maxPoints() =
    if (signedInMember()) minOf(balance(), ((productsPrice() - couponValue(couponOf(cartState.coupon), productsPrice())) * 100).toInt()) else null

/** The price of the switched-on lines. */
private fun ShopStubServer.productsPrice() =
    cart.filterKeys { it !in cartState.inactive }.entries.sumOf { (sizeId, quantity) -> sizeOf(sizeId)!!.first["price"].asDouble * quantity }

private fun couponValue(coupon: JsonObject?, productsPrice: Double) =
    coupon?.let { it["percent"]?.let { percent -> productsPrice * percent.asDouble / 100 } ?: minOf(it["amount"].asDouble, productsPrice) } ?: 0.0

/** The "size_ids" array of a JSON body. */
private fun sizeIdsOf(request: RecordedRequest): List<Long> =
    JsonParser.parseString(request.body.clone().readUtf8()).asJsonObject.getAsJsonArray("size_ids")?.map { it.asLong }.orEmpty()

private fun rich(label: String) = mapOf("type" to "plain", "label" to label)

private fun price(value: Double) = String.format(Locale("pl", "PL"), "%.2f zł", value)

