// Part of the shop backend's stand-in (ShopStubServer): the loyalty programme (Zenvalix Club), its promotions and
// the notification inbox. The programme's levels come from shop-data's rewardsProgram; a user's level follows their
// points. Members are shop-data's clubMembers (the cart reads the same list); joining through the programme's
// agreements adds the user (AccountRoutes' users/agreements.json). The points history is the seeded pointsHistory
// and the user's orders (sent orders' points active, the others' still to verify, cancelled ones none).
// Promotions (userPromotions) go to members, available from their level up; notifications are each user's, with
// the read flags kept here.
package com.zenvalix.stub

import com.google.gson.JsonObject
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import okhttp3.HttpUrl
import okhttp3.mockwebserver.RecordedRequest

/** What the loyalty area keeps besides the users: the notifications read, and the club as seeded. */
class Loyalty(private val server: ShopStubServer) {
    private val seedMembers = server.data.getAsJsonArray("clubMembers").deepCopy()

    /** "email/id" of each notification read. */
    val read = mutableSetOf<String>()

    /** The programme's change notice that users/my-points.json carries as its changeInfo (title, date, description); none seeded. */
    var changeInfo: Map<String, Any?>? = null

    fun isMember(email: String) = server.data.getAsJsonArray("clubMembers").any { it.asString.equals(email, ignoreCase = true) }

    /** Makes [email] a club member. */
    internal fun join(email: String) {
        if (!isMember(email)) server.data.getAsJsonArray("clubMembers").add(email)
    }

    /** Puts the club, the read flags and the change notice back as seeded. */
    fun reset() = synchronized(server) {
        server.data.add("clubMembers", seedMembers.deepCopy())
        read.clear()
        changeInfo = null
    }
}

internal fun ShopStubServer.loyaltyAnswer(path: String, url: HttpUrl, form: Map<String, String>, request: RecordedRequest): Any? {
    val user = accounts.current()
    return when {
        path == "users/rewards-program-segmentation-details.json" -> success(mapOf("data" to data["rewardsProgram"]))
        path == "users/my-promotions" -> if (user == null) failure("Zaloguj się.") else success(mapOf("data" to mapOf(
            "promotions" to if (loyalty.isMember(user.email)) promotions().map { promotionJson(it, user, url) - "description" - "rulesDescription" - "externalLink" } else emptyList(),
            "label" to listOf(mapOf("type" to "plain", "label" to
                if (loyalty.isMember(user.email)) "Nie masz jeszcze kuponów." else "Dołącz do Zenvalix Club, aby dostawać kupony.")),
        )))
        path.startsWith("users/my-promotion-details/") -> {
            val promotion = promotions().firstOrNull { it["clientPromotionId"].asString == path.substringAfterLast("/") }
            when {
                user == null -> failure("Zaloguj się.")
                promotion == null -> failure("Nie ma takiej promocji.")
                promotionJson(promotion, user, url)["available"] != true -> failure("Ta promocja jest dla wyższego poziomu klubu.")
                else -> success(mapOf("data" to mapOf("promotion" to promotionJson(promotion, user, url))))
            }
        }
        path == "notifications/get-history.json" -> if (user == null) failure("Zaloguj się.") else {
            val mine = notificationsOf(user.email)
            success(mapOf("data" to mapOf(
                "allUnreadCount" to mine.count { it["unread"] == true },
                "type" to data.getAsJsonObject("notificationGroups").entrySet().associate { (type, group) ->
                    val listed = mine.filter { it["type"] == type }.map { it - "type" }
                    type to mapOf("id" to group.asJsonObject["id"].asInt, "title" to group.asJsonObject["title"].asString,
                        "notifications" to listed, "unreadCount" to listed.count { it["unread"] == true }, "isActive" to true)
                },
            )))
        }
        path.startsWith("notifications/read/") -> {
            val id = path.removePrefix("notifications/read/").removeSuffix(".json")
            if (user == null || notificationsOf(user.email).none { it["id"] == id }) failure("Nie ma takiego powiadomienia.")
            else {
                loyalty.read += "${user.email}/$id"
                success(emptyMap())
            }
        }
        else -> null
    }
}

/** The club points an order earns: a point for each złoty of its lines' prices. */
internal fun ShopStubServer.orderPoints(order: JsonObject) =
    order.getAsJsonArray("items").sumOf { sizeOf(it.asJsonObject["size_id"].asLong)!!.first["price"].asDouble * it.asJsonObject["quantity"].asInt }.toInt()

/** The answer's points history and the user's place among the programme's levels (users/my-points.json; the account menu carries the place too). */
internal fun ShopStubServer.pointsDetails(user: Accounts.User, balance: Int): Map<String, Any?> {
    val seeded = data.getAsJsonArray("pointsHistory").map { it.asJsonObject }.filter { it["email"].asString == user.email }
        .map { it["active"].asBoolean to history(it["actionName"].asString, it["createdDate"].asString, it["points"].asInt) }
    val fromOrders = orders.list.filter { it["email"].asString == user.email && it["status"].asInt != 8 }.map { order ->
        val created = order["created"].asString.removeSuffix("Z").replace('T', ' ')
        (order["status"].asInt == 5) to history("Zamówienie ${order["id"].asLong}", created, orderPoints(order))
    }
    val history = (seeded + fromOrders).sortedByDescending { it.second["createdDate"] as String }
    val levels = data.getAsJsonObject("rewardsProgram").getAsJsonArray("segmentPoints").map { it.asJsonObject }
    val level = levels.last { it["points"].asInt <= balance }
    val next = levels.getOrNull(levels.indexOf(level) + 1)
    return mapOf(
        "historyPointsActive" to history.filter { it.first }.map { it.second },
        "historyPointsInActive" to history.filterNot { it.first }.map { it.second },
        "motivationDetails" to mapOf("segmentId" to level["name"].asString, "segmentPointsFrom" to level["points"].asInt,
            "segmentPointsTo" to (next?.get("points")?.asInt ?: 0), "myPoints" to balance,
            "motivationLabel" to listOf(mapOf("type" to "plain", "label" to (next?.let { "Do poziomu ${it["name"].asString} brakuje Ci ${it["points"].asInt - balance} pkt." } ?: "Masz najwyższy poziom klubu.")))),
    )
}

/** Makes the user a club member once they accepted the programme's required agreements. */
internal fun ShopStubServer.joinIfAgreed(user: Accounts.User) {
    val required = data.getAsJsonObject("agreements").getAsJsonArray("rewards-program").map { it.asJsonObject }.filter { it["require"].asBoolean }
    if (required.all { user.agreed(it["name"].asString) }) loyalty.join(user.email)
}

private fun history(action: String, created: String, points: Int) = mapOf(
    "actionName" to action, "createdDate" to created, "points" to points, "isExpired" to false, "arrow" to false,
    "expirationDate" to DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneOffset.UTC)
        .format(Instant.parse(created.replace(' ', 'T') + "Z").plusSeconds(365L * 86_400)),
)

private fun ShopStubServer.promotions() = data.getAsJsonArray("userPromotions").map { it.asJsonObject }

/** A promotion as the user sees it: available from its level up, its banner on this server. */
private fun ShopStubServer.promotionJson(promotion: JsonObject, user: Accounts.User, url: HttpUrl): Map<String, Any> {
    val levels = data.getAsJsonObject("rewardsProgram").getAsJsonArray("segmentPoints").map { it.asJsonObject["name"].asString }
    val userLevel = pointsDetails(user, user.json["points"]?.asInt ?: 0)["motivationDetails"].let { (it as Map<*, *>)["segmentId"] }
    return promotion.entrySet().associate { (key, value) -> key to (if (value.asJsonPrimitive.isNumber) value.asInt else value.asString) as Any } +
        ("available" to (levels.indexOf(userLevel) >= levels.indexOf(promotion["segmentId"].asString))) +
        ("bannerImage" to url.resolve("/photos/promotion-${promotion["clientPromotionId"].asInt}.jpg").toString())
}

/** The user's notifications, each with its read flag as kept. */
private fun ShopStubServer.notificationsOf(email: String) = data.getAsJsonArray("notifications").map { it.asJsonObject }
    .filter { it["email"].asString == email }.map { n ->
        n.entrySet().filter { it.key != "email" }.associate { (key, value) -> key to (if (key == "unread") value.asBoolean else value.asString) as Any } +
            ("unread" to (n["unread"].asBoolean && "$email/${n["id"].asString}" !in loyalty.read))
    }
