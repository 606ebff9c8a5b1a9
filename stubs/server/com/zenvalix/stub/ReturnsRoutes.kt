// Stand-in for the shop backend's return calls (part of ShopStubServer): the signed-in user's returns and
// exchanges, seeded from shop-data.json's "returns"; a guest's access to an order by its number and e-mail; an
// order's items to return (kinds from "returnKinds"), the items chosen, the ways to send them ("returnShipmentTypes"),
// complaint photos uploaded and deleted, the return placed (a DPD drop-off needs a DPD point of "pickupPoints"), its
// page (the config's orderReturnsCompleteUrl; the config's orderReturnsTabs name static pages), shown while pending
// and cancelled. An order's item ids are the order's id times 10 plus the line's place (1, 2, ...).
package com.zenvalix.stub

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.WeakHashMap
import okhttp3.HttpUrl
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

/** The returns the shop holds, the orders a guest has opened, the items chosen per order and the photos uploaded per order. */
class ReturnsState(server: ShopStubServer) {
    val returns = server.data.getAsJsonArray("returns").map { it.asJsonObject.deepCopy() }.toMutableList()
    val authorized = mutableSetOf<Long>()
    val chosen = mutableMapOf<Long, List<Pair<Long, Int>>>()
    val photos = mutableMapOf<Long, MutableList<String>>()

    /** The returns' numbers, oldest first. */
    val numbers: List<String> get() = returns.map { it["number"].asString }

    /** A return's order, its items' kinds, its complaint photos and whether it was cancelled, as plain values. */
    fun summary(number: String): List<Any>? = returns.firstOrNull { it["number"].asString == number }?.let { r ->
        listOf(r["orderId"].asLong, r.getAsJsonArray("items").map { it.asJsonObject["kind"].asInt },
            r.getAsJsonObject("request")?.getAsJsonArray("complaint_items")?.sumOf { it.asJsonObject.getAsJsonArray("photos").size() } ?: 0,
            r["cancelled"]?.asBoolean == true)
    }

    /** The drop-off point a return was placed with. */
    fun point(number: String): String? =
        returns.firstOrNull { it["number"].asString == number }?.getAsJsonObject("request")?.get("shipping_point_id")?.asString
}

private val states = WeakHashMap<ShopStubServer, ReturnsState>()

val ShopStubServer.returnsState: ReturnsState get() = synchronized(states) { states.getOrPut(this) { ReturnsState(this) } }

/** The config's return info tabs (static pages) and the address of a placed return's page. */
internal fun ShopStubServer.returnsConfig(url: HttpUrl) = mapOf("orderReturnsCompleteUrl" to url.resolve("/order-returns/complete").toString(),
    "orderReturnsTabs" to data.getAsJsonArray("orderReturnsTabs").map { it.asJsonObject }.map {
        mapOf("title" to it["title"].asString, "url" to url.resolve("/pages/view/${it["page"].asInt}").toString())
    })

private fun rich(label: String) = listOf(mapOf("type" to "plain", "label" to label))

/** The order's lines, each with its item id. */
private fun items(order: JsonObject) = order.getAsJsonArray("items").mapIndexed { i, it -> order["id"].asLong * 10 + i + 1 to it.asJsonObject }

internal fun ShopStubServer.returnsAnswer(path: String, url: HttpUrl, form: Map<String, String>, request: RecordedRequest): Any? {
    if (path != "order-returns" && !path.startsWith("order-returns/")) return null
    val state = returnsState
    val user = accounts.current()
    val order = { id: Long? -> orders.list.firstOrNull { it["id"].asLong == id } }
    // A signed-in user's own order, or one a guest has opened with its number and e-mail.
    val reachable = { id: Long? -> order(id)?.takeIf { o -> if (user != null) o["email"].asString.equals(user.email, true) else o["id"].asLong in state.authorized } }
    val mine = state.returns.filter { reachable(it["orderId"].asLong) != null }
    val segments = path.split("/").drop(1)
    val id = segments.getOrNull(0)?.removeSuffix(".json")?.toLongOrNull()
    return when {
        segments.isEmpty() -> if (user == null) failure("Zaloguj się.") else success(mapOf("data" to mapOf("orderReturns" to mine.map {
            mapOf("created" to it["created"].asString, "order_return_id" to it["number"].asString, "id" to it["id"].asInt, "orderId" to it["orderId"].asInt,
                "url" to "pl.zenvalix://return_pending?id=${it["id"].asInt}&number=${it["number"].asString}")
        })))
        segments == listOf("authorize") -> order(form["nrOrder"]?.toLongOrNull())?.takeIf { it["email"].asString.equals(form["email"], true) }
            ?.let { state.authorized += it["id"].asLong; success(mapOf()) } ?: failure("Nie znaleziono zamówienia o tym numerze i adresie e-mail.")
        segments == listOf("set-items") -> {
            val picked = JsonParser.parseString(request.body.clone().readUtf8()).asJsonObject.getAsJsonArray("items").map { it.asJsonObject }
                .map { it["id"].asLong to (it.getAsJsonObject("returnReason")?.get("kind")?.asInt ?: 0) }
            val orderId = picked.firstOrNull()?.first?.div(10)
            if (picked.isEmpty() || reachable(orderId) == null || picked.any { (item, kind) -> item / 10 != orderId || items(order(orderId)!!).none { it.first == item } || kind == 0 })
                failure("Wybierz produkty z jednego zamówienia.")
            else { state.chosen[orderId!!] = picked; success(mapOf()) }
        }
        segments.getOrNull(0) == "cancel" -> {
            val ret = mine.firstOrNull { it["id"].asString == segments.getOrNull(1) }
            if (ret == null || ret["cancelled"]?.asBoolean == true) failure("Tego zwrotu nie można anulować.")
            else { ret.addProperty("cancelled", true); success(mapOf()) }
        }
        segments == listOf("complete") -> state.returns.firstOrNull { it["id"].asString == url.queryParameter("id") && url.queryParameter("token") == "r-${it["id"].asString}" }
            ?.let { MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody("<h1>Zwrot ${it["number"].asString} przyjęty</h1>") }
            ?: MockResponse().setResponseCode(404)
        segments.size == 1 -> mine.firstOrNull { it["id"].asLong == id }?.let { pendingJson(it, url) } ?: failure("Nie znaleziono zwrotu.")
        reachable(id) == null -> failure("Nie znaleziono zamówienia.")
        segments[1] == "choose-products" -> success(mapOf("data" to returnDetails(reachable(id)!!, user != null, url)))
        segments[1] == "choose-shipment-type" -> success(mapOf("data" to shipmentJson(reachable(id)!!)))
        segments[1] == "upload-image.json" -> {
            val list = state.photos.getOrPut(id!!) { mutableListOf() }
            if (request.bodySize <= 0) failure("Nie otrzymaliśmy zdjęcia.")
            else success(mapOf("data" to mapOf("imageUrl" to url.resolve("/return-photos/$id-${list.size + 1}.jpg").toString().also { list += it })))
        }
        segments[1] == "delete-image.json" -> if (form["imageUrl"]?.let { state.photos[id]?.remove(it) } == true) success(mapOf()) else failure("Nie ma takiego zdjęcia.")
        segments[1] == "place" -> placeReturn(id!!, JsonParser.parseString(request.body.clone().readUtf8()).asJsonObject)
        else -> null
    }
}

private fun ShopStubServer.placeReturn(orderId: Long, body: JsonObject): Map<String, Any> {
    val state = returnsState
    val picked = state.chosen[orderId] ?: return failure("Wybierz produkty do zwrotu.")
    val complaints = body.getAsJsonArray("complaint_items")?.map { it.asJsonObject }.orEmpty()
    val photos = complaints.flatMap { c -> c.getAsJsonArray("photos").map { it.asString } }
    if (picked.any { (item, kind) -> kind in listOf(2, 3) && complaints.none { it["order_item_id"].asLong == item && it.getAsJsonArray("photos").size() >= 3 } })
        return failure("Dodaj co najmniej 3 zdjęcia do reklamacji.")
    val replaced = body.getAsJsonArray("replace_items")?.map { it.asJsonObject }.orEmpty()
    if (picked.any { (item, kind) -> kind == 4 && replaced.none { it["order_item_id"].asLong == item } }) return failure("Wybierz rozmiar do wymiany.")
    if (photos.any { it !in state.photos[orderId].orEmpty() }) return failure("Nie ma takiego zdjęcia.")
    val method = data.getAsJsonArray("returnShipmentTypes").map { it.asJsonObject }.firstOrNull { it["id"].asString == body["shipment_type_id"]?.asString }?.get("method")?.asString
    if (method == "DPD_POINT" && picked.any { it.second != 1 } && data.getAsJsonArray("pickupPoints").none { it.asJsonObject["provider"].asString == "DPD" && it.asJsonObject["id"].asString == body["shipping_point_id"]?.asString })
        return failure("Wybierz punkt nadania DPD.")
    val id = state.returns.maxOf { it["id"].asLong } + 1
    val lines = items(orders.list.first { it["id"].asLong == orderId }).map { it.first }
    state.returns += JsonObject().apply {
        addProperty("id", id); addProperty("number", "ZW/2026/${id - 6900}"); addProperty("orderId", orderId)
        addProperty("created", java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")))
        add("items", com.google.gson.JsonArray().apply {
            picked.forEach { (item, kind) -> add(JsonObject().apply { addProperty("item", lines.indexOf(item) + 1); addProperty("kind", kind); addProperty("status", "Zgłoszony") }) }
        })
        add("request", body)
    }
    state.chosen.remove(orderId)
    return success(mapOf("data" to mapOf("id" to id, "order_return_id" to "ZW/2026/${id - 6900}", "token" to "r-$id")))
}

/** An order's items and the return kinds (exchanges for signed-in users only), as the return's first step reads them. */
private fun ShopStubServer.returnDetails(order: JsonObject, signedIn: Boolean, url: HttpUrl): Map<String, Any> {
    val kinds = data.getAsJsonArray("returnKinds").map { it.asJsonObject }
    return mapOf("orderId" to order["id"].asInt, "isLoggedIn" to signedIn,
        "orderReturnReasons" to kinds.map { mapOf("id" to it["reason"].asInt, "kind" to it["kind"].asInt) },
        "orderReturnsReasonsKinds" to kinds.map { mapOf("kind" to it["kind"].asInt, "title" to rich(it["title"].asString), "subtext" to rich(it["subtext"].asString)) },
        "items" to items(order).map { (item, line) ->
            val (p, size) = sizeOf(line["size_id"].asLong)!!
            mapOf("id" to item, "name" to p["name"].asString, "image" to url.resolve("/photos/${p["id"].asLong}-1.jpg").toString(), "color" to p["color"].asString,
                "productCode" to p["id"].asString, "sizeLabel" to size["name"].asString,
                "availableOrderReturnKinds" to kinds.associate { it["kind"].asString to if (it["kind"].asInt == 4 && !signedIn) 4 else 1 })
        },
        "returns" to emptyList<Any>(), "infos" to mapOf<String, Any>(),
        "replacementInfo" to mapOf("title" to "Wymiana", "content_first" to emptyList<Any>(), "content_list" to emptyList<Any>(), "content_second" to emptyList<Any>()))
}

/** The ways to send the items back, the order's contact data and payment type, and the sizes to exchange for. */
private fun ShopStubServer.shipmentJson(order: JsonObject): Map<String, Any?> = mapOf(
    "shipmentTypes" to data.getAsJsonArray("returnShipmentTypes").map { it.asJsonObject }.map {
        mapOf("id" to it["id"].asInt, "price" to it["price"].asDouble, "iconPath" to "", "name" to it["name"].asString, "mapUrl" to "",
            "description" to rich(it["description"].asString), "method" to it["method"].asString)
    },
    "order" to mapOf("phone" to accounts.user(order["email"].asString)?.get("phone"), "email" to order["email"].asString),
    "paymentType" to mapOf("id" to order["payment_type_id"].asInt),
    "replaceItems" to items(order).map { (_, line) -> sizeOf(line["size_id"].asLong)!!.first }.distinct().map { p ->
        mapOf("availableProduct" to mapOf("id" to p["id"].asInt, "code" to p["id"].asString, "product_units" to emptyList<Any>(),
            "sizes" to p.getAsJsonArray("sizes").map { it.asJsonObject }.map {
                mapOf("id" to it["id"].asInt, "product_id" to p["id"].asInt, "size_label" to it["name"].asString, "size" to it["name"].asString, "total" to stockOf(it["id"].asLong))
            }))
    })

/** A return as its pending screen reads it; a cancelled one can't be cancelled again. */
private fun ShopStubServer.pendingJson(ret: JsonObject, url: HttpUrl): Map<String, Any> {
    val cancelled = ret["cancelled"]?.asBoolean == true
    val lines = items(orders.list.first { it["id"].asLong == ret["orderId"].asLong })
    return success(mapOf("data" to mapOf("canBeCancel" to !cancelled, "orderReturn" to mapOf("order_return_id" to ret["number"].asString,
        "order_return_items" to ret.getAsJsonArray("items").map { it.asJsonObject }.map { item ->
            val (orderItem, line) = lines[item["item"].asInt - 1]
            val (p, size) = sizeOf(line["size_id"].asLong)!!
            mapOf("id" to orderItem, "kind" to item["kind"].asInt, "status_text" to if (cancelled) "Anulowany" else item["status"].asString,
                "order_item" to mapOf("id" to orderItem, "price" to p["price"].asDouble, "size" to mapOf("size_label" to size["name"].asString,
                    "product" to mapOf("imgs" to listOf(mapOf("url" to url.resolve("/photos/${p["id"].asLong}-1.jpg").toString())),
                        "code" to p["id"].asString, "color" to p["color"].asString, "title" to p["name"].asString))))
        }))))
}
