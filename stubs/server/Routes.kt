// Part of the stand-in for the app's servers (see MxDiningServer): the calls it answers, from the
// data it keeps (restaurants with their table reservations, events and transactions).
package stubs.server

import java.util.UUID

class Routes(private val server: MxDiningServer) {
    class Restaurant(val id: Int, val name: String, val locality: String)
    class Reservation(val id: Int, val resId: Int, val guest: String, val guests: Int, val time: String, var status: String)
    class DiningEvent(val id: Int, val resId: Int, val title: String, val date: String, val seats: Int, var booked: Int)
    class Transaction(val id: Int, val resId: Int, val guest: String, val amount: Int, val time: String, val status: String)

    private val countries = listOf(
        mapOf("country_id" to 1, "country_name" to "India", "country_isd" to 91),
        mapOf("country_id" to 214, "country_name" to "United Arab Emirates", "country_isd" to 971),
    )
    val restaurants = mutableListOf(
        Restaurant(101, "The Corner Table", "Connaught Place"),
        Restaurant(102, "Spice Route", "Hauz Khas"),
    )
    val reservations = mutableListOf(
        Reservation(1, 101, "A. Mehta", 4, "19:30", "confirmed"),
        Reservation(2, 101, "R. Iyer", 2, "20:00", "pending"),
        Reservation(3, 102, "S. Khan", 6, "21:00", "confirmed"),
    )
    val events = mutableListOf(
        DiningEvent(1, 101, "Jazz night", "Sat 20 Dec", 40, 12),
        DiningEvent(2, 102, "Chef's table", "Sun 21 Dec", 12, 12),
    )
    val transactions = mutableListOf(
        Transaction(1, 101, "A. Mehta", 2450, "18 Dec 13:10", "paid"),
        Transaction(2, 101, "K. Rao", 980, "18 Dec 14:05", "refunded"),
        Transaction(3, 102, "S. Khan", 3100, "17 Dec 21:40", "paid"),
    )
    /** How often, in milliseconds, the app is told to poll for new reservations. */
    var pollingInterval = 30_000L
    /** The devices' push tokens, by the device's uuid. */
    val devices = HashMap<String, String>()
    /** The tracking events that the app's Jumbo synced, in the order they came. */
    val trackedEvents = mutableListOf<com.google.gson.JsonElement>()

    fun register() = with(server) {
        route("merchant-app/merchant-login/country-details") { mapOf("status" to "success", "country_data" to countries) }
        route("dining-app/config") {
            mapOf("is_oauth_enabled" to true, "show_phone_login" to true, "show_email_login" to false, "show_google_login" to false)
        }
        // The OAuth session starts with a login challenge, handed over in the url it redirects to.
        route("oauth2/auth") { MxDiningServer.Redirect("/login?login_challenge=${UUID.randomUUID()}") }
        route("login") { mapOf("status" to true) }
        // Sign-in: a number gets a code and a hash; the number or the hash with that code signs it in.
        route("login/phone") { request ->
            val number = request.form["number"]
            val hash = request.form["hash"]
            val otp = request.form["otp"]
            when {
                number != null && otp != null -> verifyNumberCode(number, otp)?.let { signIn(it) }
                    ?: mapOf("status" to false, "message" to "The code is not right")
                number != null -> mapOf("status" to true, "message" to "OTP sent", "hash" to sendCode(number))
                hash != null -> {
                    val phone = verifyCode(hash, request.form["otp"])
                    if (phone == null) mapOf("status" to false, "message" to "The code is not right")
                    else signIn(phone)
                }
                else -> mapOf("status" to false, "message" to "Enter a phone number")
            }
        }
        route("dining-app/add-device") { request ->
            val uuid = request.json?.get("uuid")?.asString
            val token = request.json?.get("device_token")?.asString
            if (uuid.isNullOrEmpty() || token.isNullOrEmpty()) mapOf("status" to "failed", "message" to "No device token")
            else mapOf("status" to "success").also { devices[uuid] = token }
        }
        route("jumbo/events") { request ->
            request.json?.getAsJsonArray("app_payload")?.let { events -> synchronized(trackedEvents) { trackedEvents.addAll(events) } }
            mapOf("status" to "success")
        }
        route("dining-app/restaurants/get-all") { request ->
            if (!signedIn(request)) denied()
            else mapOf("status" to "success", "results" to restaurants.map { restaurantCard(it) })
        }
        route("dining-app/tabbed-home") { request ->
            val restaurant = restaurantOf(request)
            if (!signedIn(request)) denied() else if (restaurant == null) mapOf("status" to "failed", "message" to "No such restaurant")
            else mapOf(
                "status" to "success",
                "header_data" to mapOf(
                    "title" to text(restaurant.name), "subtitle1" to text(restaurant.locality),
                    "left_icon" to mapOf("code" to "menu", "click_action" to deeplink("example-dining-merchant://side_menu")),
                ),
                "tabs" to listOf(
                    tab("reservations", "Reservations", "PAGE_TYPE_TR", "dining-app/tr/bookings/get", true),
                    tab("events", "Events", "PAGE_TYPE_EVENTS", "dining-app/goout-events/get-events", false),
                    tab("transactions", "Transactions", "PAGE_TYPE_PAY_TRANSACTIONS", "dining-app/transactions/history", false),
                ),
            )
        }
        // Each page polls with the params its list gave it ("res_id:last reservation id it holds"):
        // the pending reservations that came in since then are its new orders.
        route("dining-app/get-new-orders") { request ->
            if (!signedIn(request)) denied()
            else mapOf(
                "status" to "success",
                "tabs" to (request.json?.getAsJsonArray("polling_params") ?: com.google.gson.JsonArray()).mapNotNull { element ->
                    val params = element.asJsonObject
                    val (resId, seen) = params.get("params").asString.split(':').map { it.toInt() }
                    val fresh = reservations.count { it.resId == resId && it.id > seen && it.status == "pending" }
                    if (fresh == 0) null else mapOf(
                        "id" to params.get("id").asString,
                        "badge_data" to mapOf("count" to fresh),
                        "page_data" to mapOf("bottom_container" to mapOf("title" to text("$fresh new reservation" + if (fresh > 1) "s" else ""))),
                    )
                },
                "polling_data" to mapOf("polling_interval" to pollingInterval, "retry_count" to 3, "is_polling_killed" to false),
            )
        }
        route("dining-app/tr/bookings/get") { request ->
            val restaurant = restaurantOf(request)
            if (!signedIn(request)) denied() else if (restaurant == null) mapOf("status" to "failed", "message" to "No such restaurant")
            else mapOf(
                "status" to "success",
                "header_data" to mapOf("title" to text("Table reservations")),
                "results" to reservations.filter { it.resId == restaurant.id }.map { reservationCard(it) },
                "polling_params" to mapOf("id" to "reservations",
                    "params" to "${restaurant.id}:${reservations.filter { it.resId == restaurant.id }.maxOfOrNull { it.id } ?: 0}"),
            )
        }
        route("dining-app/goout-events/get-events") { request ->
            val restaurant = restaurantOf(request)
            if (!signedIn(request)) denied() else if (restaurant == null) mapOf("status" to "failed", "message" to "No such restaurant")
            else mapOf("status" to "success", "header_data" to mapOf("title" to text("Upcoming events")),
                "results" to events.filter { it.resId == restaurant.id }.map { event ->
                    card(event.id, event.title, "${event.date} · ${event.booked} of ${event.seats} seats booked")
                })
        }
        route("dining-app/transactions/history") { request ->
            val restaurant = restaurantOf(request)
            if (!signedIn(request)) denied() else if (restaurant == null) mapOf("status" to "failed", "message" to "No such restaurant")
            else {
                val paid = transactions.filter { it.resId == restaurant.id }
                mapOf("status" to "success",
                    "header_data" to mapOf("title" to text("Transactions: ₹${paid.filter { it.status == "paid" }.sumOf { it.amount }} received")),
                    "results" to paid.map { card(it.id, "₹${it.amount} · ${it.guest}", "${it.time} · ${it.status}") })
            }
        }
        route("dining-app/side-menu") { request ->
            if (!signedIn(request)) denied()
            else mapOf("status" to "success", "results" to listOf(
                sideMenuItem("Switch restaurant", deeplink("example-dining-merchant://restaurant_selector")),
                sideMenuItem("Logout", mapOf("type" to "logout")),
            ))
        }
        // Signing out ends the session of the token that the call carries.
        route("signout") { request ->
            if (server.sessions.remove(request.headers["x-zomato-access-token"].orEmpty()) == null) mapOf("status" to false, "message" to "Not signed in")
            else mapOf("status" to true, "message" to "Signed out")
        }
    }

    private fun signIn(phone: String): Map<String, Any> {
        val token = UUID.randomUUID().toString()
        val userId = 1000 + (phone.hashCode() and 0xffff)
        server.sessions[token] = userId
        return mapOf(
            "status" to true, "message" to "Signed in",
            "access_token" to token,
            "oauth_token" to mapOf("access_token" to token, "refresh_token" to UUID.randomUUID().toString(),
                "expires_at" to (System.currentTimeMillis() / 1000 + 86400).toString(), "token_type" to "Bearer"),
            "user" to mapOf("id" to userId, "phone" to phone),
        )
    }

    /** Calls other than sign-in need a token that this server handed out. */
    private fun signedIn(request: MxDiningServer.Request): Boolean =
        server.userOf(request) != null

    private fun denied() = mapOf("status" to "failed", "message" to "Please sign in again")

    private fun restaurantOf(request: MxDiningServer.Request): Restaurant? {
        val resId = request.json?.get("res_id")?.asString ?: request.form["res_id"]
        return restaurants.firstOrNull { it.id.toString() == resId }
    }

    private fun text(value: String) = mapOf("text" to value)

    private fun deeplink(url: String) = mapOf("type" to "deeplink", "data" to mapOf("url" to url))

    private fun tab(id: String, title: String, pageType: String, url: String, selected: Boolean) =
        mapOf("id" to id, "title" to text(title), "page_type" to pageType, "api_data" to mapOf("url" to url), "is_selected" to selected)

    private fun restaurantCard(restaurant: Restaurant) = mapOf(
        "type" to "dmx_snippet_type_3",
        "id" to restaurant.id.toString(),
        "dmx_snippet_type_3" to mapOf(
            "top_container" to mapOf("title" to text(restaurant.name), "subtitle" to text(restaurant.locality)),
            "click_action" to deeplink("example-dining-merchant://home?res_id=${restaurant.id}"),
        ),
    )

    private fun reservationCard(reservation: Reservation) =
        card(reservation.id, "${reservation.guest}, ${reservation.guests} guests", "${reservation.time} · ${reservation.status}")

    private fun card(id: Int, title: String, subtitle: String) = mapOf(
        "type" to "dmx_snippet_type_3",
        "id" to id.toString(),
        "dmx_snippet_type_3" to mapOf("top_container" to mapOf("title" to text(title), "subtitle" to text(subtitle))),
    )

    private fun sideMenuItem(title: String, action: Map<String, Any>) = mapOf(
        "type" to "dmx_snippet_type_3",
        "dmx_snippet_type_3" to mapOf("top_container" to mapOf("title" to text(title)), "click_action" to action),
    )
}
