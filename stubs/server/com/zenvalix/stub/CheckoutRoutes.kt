// Stand-in for the shop backend's checkout calls (part of ShopStubServer): the signed-in user's cart turned into an
// order. Delivery and payment methods come from shop-data.json's "deliveryMethods" and "paymentMethods" with their
// prices (delivery free above cartConfig.freeShippingFrom); the totals come from the cart's switched-on lines, its
// coupon and points. Placing an order checks what the shop needs, adds the order to the user's orders (Orders) and
// takes its lines out of the cart. An online (PayU) payment is pending until the stub's payment page is paid or
// cancelled; its state is read by payu/status and set by payu/cancel. orders/summary gives the thank-you page.
package com.zenvalix.stub

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.Locale
import okhttp3.HttpUrl
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

internal fun ShopStubServer.checkoutAnswer(path: String, url: HttpUrl, form: Map<String, String>, request: RecordedRequest): Any? {
    val user = accounts.current()
    val order = { id: String? -> orders.list.firstOrNull { it["id"].asString == id && it["payment"] != null } }
    return when {
        path == "transparent-checkout.json" -> if (user == null) failure("Zaloguj się.") else success(mapOf("data" to checkoutJson(user)))
        path == "transparent-checkout/place-order.json" -> if (user == null) failure("Zaloguj się.") else placeOrder(user, form, url)
        path == "orders/summary.json" -> {
            val o = orders.list.firstOrNull { it["id"].asString == form["order_id"] && user != null && it["email"].asString == user.email }
            if (o == null) failure("Nie znaleziono zamówienia.") else success(mapOf("data" to summaryJson(o, form["status"] == "success", url)))
        }
        path.startsWith("payu/status/") -> order(path.removeSuffix(".json").substringAfterLast("/"))
            ?.let { success(mapOf("data" to mapOf("transactionStatus" to mapOf("pending" to 0, "paid" to 1).getOrDefault(it["payment"].asString, -1)))) }
            ?: failure("Nie ma takiej płatności.")
        path.startsWith("payu/cancel/") -> order(path.removeSuffix(".json").substringAfterLast("/"))?.takeIf { it["payment"].asString == "pending" }
            ?.let { pay(it, false); success(mapOf()) } ?: failure("Tej płatności nie można anulować.")
        // The payment page (what PayU would show) and its two buttons, which go back to the shop's return address.
        path.startsWith("payu/pay/") -> {
            val (id, choice) = path.removePrefix("payu/pay/").split("/").let { it[0] to it.getOrNull(1) }
            val o = order(id)
            when {
                o == null -> MockResponse().setResponseCode(404)
                choice == null -> MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(
                    "<html><body><h1>PayU</h1><p>Zamówienie $id</p><a href=\"/payu/pay/$id/ok\">Zapłać</a> <a href=\"/payu/pay/$id/err\">Anuluj</a></body></html>")
                else -> {
                    if (o["payment"].asString == "pending") pay(o, choice == "ok")
                    MockResponse().setResponseCode(302).setHeader("Location", "/callback/${if (choice == "ok") "ok" else "err"}?order=$id")
                }
            }
        }
        path.startsWith("callback/") -> MockResponse().setHeader("Content-Type", "text/html").setBody("<html><body>Powrót do sklepu</body></html>")
        else -> null
    }
}

/** Marks a PayU order paid or cancelled. */
private fun pay(o: JsonObject, paid: Boolean) {
    o.addProperty("payment", if (paid) "paid" else "cancelled")
    o.addProperty("status", if (paid) 14 else 8)
}

private fun ShopStubServer.deliveries() = data.getAsJsonArray("deliveryMethods").map { it.asJsonObject }
private fun ShopStubServer.payments() = data.getAsJsonArray("paymentMethods").map { it.asJsonObject }

/** The switched-on lines' total less the coupon and points, as the cart shows it. */
private fun ShopStubServer.cartTotal(): Double = (cartJson()["data"] as Map<*, *>).let { (it["cart"] as Map<*, *>)["total_products_price"] as Double }

private fun ShopStubServer.deliveryPrice(d: JsonObject) =
    if (cartTotal() > data.getAsJsonObject("cartConfig")["freeShippingFrom"].asDouble) 0.0 else d["price"].asDouble

private fun ShopStubServer.activeAddress(user: Accounts.User) =
    user.addresses.map { it.asJsonObject }.let { list -> list.firstOrNull { it["is_active"]?.asBoolean == true } ?: list.firstOrNull() }

private fun ShopStubServer.checkoutJson(user: Accounts.User): Map<String, Any?> {
    val cart = (cartJson()["data"] as Map<*, *>)["cart"] as Map<*, *>
    val total = cart["total_products_price"] as Double
    val deliveries = deliveries().map { d ->
        val json = d.deepCopy()
        json.addProperty("price", deliveryPrice(d))
        json.add("additional_options", JsonObject().apply { addProperty("courier_remarks_max_length", d["remarks"]?.asInt ?: 0) })
        json
    }
    val group = { name: String, title: String -> mapOf("title" to title, "items" to deliveries.filter { it["group"].asString == name }) }
    val address = activeAddress(user)?.deepCopy()?.apply {
        addProperty("address_id", this["id"].asLong)
        addProperty("email", user.email)
    }
    return mapOf(
        "customer_address" to address,
        "items" to (cart["items"] as List<*>).filter { (it as Map<*, *>)["active"] == true },
        "promoInfo" to cart["promoInfo"],
        "paymentSummary" to mapOf(
            "priceTitle" to rich("Wartość produktów"), "totalPrice" to total,
            "shipmentTitle" to rich("Dostawa"), "shipmentMinPriceText" to rich("od " + price(deliveries.minOf { it["price"].asDouble })),
            "shipmentMinPrice" to deliveries.minOf { it["price"].asDouble }, "sumTitle" to rich("Razem"),
        ),
        "multiAddressEnabled" to true,
        "multiAddressLimit" to 5,
        "deliveryInfo" to mapOf(
            "shipment_types" to mapOf("online" to group("online", "Dostawa"), "offline" to group("offline", "Odbiór osobisty")),
            "payments_info" to listOf(rich("Wybierz najpierw sposób dostawy")),
            "payment_types" to payments(),
        ),
    )
}

/** The order the request asks for, held by the shop, or the shop's reason to refuse it. */
private fun ShopStubServer.placeOrder(user: Accounts.User, form: Map<String, String>, url: HttpUrl): Any {
    val lines = cart.filterKeys { it !in cartState.inactive }
    val delivery = deliveries().firstOrNull { it["wh_company_code"].asString == form["wh_company_code"] }
    val payment = payments().firstOrNull { it["id"].asString == form["payment_type_id"] }
    val point = listOf("inpost_machine", "post_point", "shipping_point").firstNotNullOfOrNull { form[it]?.takeIf(String::isNotEmpty) }
    val address = user.addresses.map { it.asJsonObject }.firstOrNull { it["id"].asString == form["address_id"] }
    return when {
        lines.isEmpty() -> failure("Koszyk jest pusty.")
        delivery == null -> failure("Wybierz sposób dostawy.")
        payment == null || delivery.getAsJsonArray("payment_type_id").none { it.asInt == payment["id"].asInt } ->
            failure("Ta płatność nie jest dostępna dla wybranej dostawy.")
        address == null && form["street"].isNullOrEmpty() -> failure("Podaj adres dostawy.")
        delivery["group"].asString == "online" && delivery.keySet().any { it.startsWith("is_") && delivery[it].asBoolean } && point == null ->
            failure("Wybierz punkt odbioru.")
        else -> {
            val shipment = deliveryPrice(delivery)
            val discount = lines.entries.sumOf { (id, q) -> sizeOf(id)!!.first["price"].asDouble * q } - cartTotal()
            val online = payment["wh_method"].asString == "online"
            val o = JsonObject().apply {
                addProperty("id", orders.list.maxOf { it["id"].asLong } + 1)
                addProperty("email", user.email)
                addProperty("status", if (online) 10 else 1)
                addProperty("created", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString())
                addProperty("shipment_type_id", delivery["id"].asInt)
                addProperty("shipment_type_name", delivery["name"].asString)
                addProperty("shipment_cost", shipment)
                addProperty("payment_type_id", payment["id"].asInt)
                addProperty("payment_type_name", payment["name"].asString)
                addProperty("token", "t-" + java.util.UUID.randomUUID())
                addProperty("discount", discount)
                addProperty("point", point)
                if (online) addProperty("payment", "pending")
                add("items", JsonArray().apply { lines.forEach { (id, q) -> add(JsonObject().apply { addProperty("size_id", id); addProperty("quantity", q) }) } })
            }
            orders.list += o
            lines.keys.toList().forEach { cart.remove(it) }
            cartState.coupon = null
            cartState.points = 0
            val id = o["id"].asLong
            val json = orderJson(o, url)
            // The redirect address points at this server's own two-button payment page, whereas a
            // real PayU order's redirect goes to PayU's own payment site.
            success(mapOf("data" to mapOf(
                "id" to id, "isPayu" to online, "order" to json,
                "payu" to if (online) mapOf("transaction_id" to "PAYU-$id", "redirect_url" to url.resolve("/payu/pay/$id").toString()) else null,
                "analytics" to mapOf("transaction_id" to id.toString(), "currency" to "PLN", "value" to json["total"], "shipping" to shipment,
                    "custom_data_value" to json["total"] as Double - shipment,
                    "items" to lines.map { (sizeId, q) -> sizeOf(sizeId)!!.first.let { p ->
                        mapOf("item_id" to p["id"].asString, "item_name" to p["name"].asString, "price" to p["price"].asDouble, "quantity" to q) } }),
            )))
        }
    }
}

/** The thank-you page's content: the order's number, total and the club points it earns (as the points history counts them), or why the payment failed. */
private fun ShopStubServer.summaryJson(o: JsonObject, paid: Boolean, url: HttpUrl): Map<String, Any?> {
    val json = orderJson(o, url)
    val id = o["id"].asLong
    val points = orderPoints(o)
    return mapOf(
        "order" to json,
        "content" to if (paid) mapOf(
            "title" to listOf(rich("Dziękujemy za zamówienie nr $id")),
            "descriptionFirstPart" to listOf(rich("Do zapłaty: " + price(json["total"] as Double))),
            "descriptionRewardsProgram" to mapOf(
                "text" to listOf(rich("Za to zamówienie otrzymasz")),
                "points" to listOf(rich("$points pkt")),
                "price" to listOf(rich("o wartości " + price(points / 100.0))),
                "information" to listOf(rich("Punkty będą aktywne po wysłaniu zamówienia.") + ("style" to mapOf("background_color" to "#F5F5F5"))),
            ),
            "descriptionLastPart" to listOf(rich("Potwierdzenie wysłaliśmy na ${o["email"].asString}")),
        ) else mapOf(
            "title" to listOf(rich("Płatność za zamówienie nr $id nie powiodła się")),
            "description" to listOf(rich("Zamówienie czeka na płatność: " + price(json["total"] as Double))),
        ),
        "promoInfo" to emptyList<Any>(),
    )
}

private fun rich(label: String) = mapOf("type" to "plain", "label" to label)

private fun price(value: Double) = String.format(Locale("pl", "PL"), "%.2f zł", value)

/** For the tests: how many orders the shop holds, the ids of [email]'s, and a PayU order's payment state. */
fun ShopStubServer.orderCount() = synchronized(this) { orders.list.size }
fun ShopStubServer.orderIds(email: String) = synchronized(this) { orders.list.filter { it["email"].asString == email }.map { it["id"].asLong } }
fun ShopStubServer.orderField(id: Long, field: String) = synchronized(this) { orders.list.firstOrNull { it["id"].asLong == id }?.get(field)?.takeIf { !it.isJsonNull }?.asString }

fun ShopStubServer.activeAddressId(email: String) = synchronized(this) { accounts.user(email)?.let { activeAddress(it) }?.get("id")?.asLong }

/** Drops the orders placed after the first [count]. */
fun ShopStubServer.keepOrders(count: Int) = synchronized(this) { while (orders.list.size > count) orders.list.removeAt(orders.list.size - 1) }
fun ShopStubServer.orderLines(id: Long) = synchronized(this) {
    orders.list.first { it["id"].asLong == id }.getAsJsonArray("items").associate { it.asJsonObject["size_id"].asLong to it.asJsonObject["quantity"].asInt }
}
