// Part of the stand-in for the app's servers (see MxDiningServer): the calls of the app's other jobs
// from home, answered from the data it keeps: each restaurant's table-reservation settings, the
// masked numbers it hands out for its orders' diners, the songs heard in its restaurants. It runs the
// music catalog stand-in (stubs/catalog-service) that the recognition asks, and hands the app the
// catalog's token in the home's music config.
package stubs.server

import catalogservice.CatalogServer
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class AppJobsRoutes(private val server: MxDiningServer) {
    /** A setting of the reservation form: its field, label and the values it takes. */
    class Setting(val id: String, val label: String, val range: IntRange, val default: Int)

    val settingsForm = listOf(
        Setting("max_party_size", "Largest party per booking", 1..30, 8),
        Setting("slot_minutes", "Minutes a table is held", 15..240, 90),
    )

    /** Each restaurant's reservation settings, by its id and the setting's. */
    val settings = ConcurrentHashMap<Int, MutableMap<String, Int>>()

    /** The masked numbers handed out, by restaurant and order; a number is given once for each. */
    val maskedNumbers = ConcurrentHashMap<Pair<Int, Int>, String>()

    /** The token the catalog takes; the home's music config hands it to the app. */
    private val developerToken = UUID.randomUUID().toString()

    /** The music catalog that recognition asks (its address is the setting CATALOG_URL_SETTING). */
    val catalog = CatalogServer(developerToken)

    /** The restaurants whose music is listened to. */
    val listening = mutableSetOf(102)

    /** The songs heard in each restaurant, in the order they were reported. */
    val songsHeard = ConcurrentHashMap<Int, MutableList<String>>()

    /** The codes of the reservations' QR passes (what a diner shows on arrival), by reservation. */
    val bookingCodes = ConcurrentHashMap<Int, String>()

    /** A photo uploaded: the name and size of the file the app sent, and the review it was sent for. */
    class Upload(val name: String, val size: Int, val reviewId: String?)

    /** The photos each restaurant uploaded, in the order they came. */
    val uploads = ConcurrentHashMap<Int, MutableList<Upload>>()

    /** The addresses of the photos each restaurant's settings were saved with. */
    val settingsPhotos = ConcurrentHashMap<Int, List<String>>()

    /** The reservations whose diners have arrived, checked in by their code. */
    val arrived = ConcurrentHashMap.newKeySet<Int>()

    fun register() = with(server) {
        // A scanned or typed code checks in the reservation it belongs to; an unknown code is refused.
        route("v2/zqr/fetch_qr_data") { request ->
            val code = request.form["scanned_data"]?.trim()
            val reservation = server.data.reservations.firstOrNull { bookingCode(it.id) == code }
            when {
                !signedIn(request) -> denied()
                reservation == null -> MxDiningServer.Refusal(404, mapOf("status" to "failed", "message" to "No booking has this code"))
                else -> {
                    arrived += reservation.id
                    reservation.status = "arrived"
                    mapOf("status" to "success", "response" to mapOf("response_action" to mapOf("type" to "show_toast",
                        "data" to mapOf("title" to text("${reservation.guest}, ${reservation.guests} guests at ${reservation.time}: checked in")))))
                }
            }
        }
        // The home's header opens the pass scanner from its right icon; a restaurant listened to carries its music config.
        extend("dining-app/tabbed-home") { request, answer ->
            val config = restaurantOf(request)?.let { shazamConfig(it) }
            if (answer !is Map<*, *> || answer["status"] != "success") answer
            else answer + ("header_data" to (answer["header_data"] as Map<*, *>) + ("right_icons" to listOf(mapOf("code" to "qr",
                "click_action" to mapOf("type" to "deeplink", "data" to mapOf("url" to "example-dining-merchant://qr_scanner")))))) +
                listOfNotNull(config?.let { "shazam_config" to it })
        }
        // The reservations tab opens the settings form from its fab; a reservation's tap calls its diner.
        extend("dining-app/tr/bookings/get") { _, answer ->
            if (answer !is Map<*, *> || answer["status"] != "success") answer
            else answer + ("fab_button" to settingsFab()) + ("results" to (answer["results"] as List<*>).map { card ->
                card as Map<*, *>
                val snippet = card["dmx_snippet_type_3"] as Map<*, *>
                card + ("dmx_snippet_type_3" to snippet + ("click_action" to callDiner(card["id"].toString().toInt())))
            })
        }
        // The reservation settings form, filled with the restaurant's settings.
        route(SETTINGS_FORM) { request ->
            val resId = restaurantOf(request)
            if (!signedIn(request) || resId == null) denied()
            else mapOf(
                "status" to "success",
                "header_data" to mapOf("title" to text("Reservation settings")),
                "results" to listOf(mapOf(
                    "layout_config" to mapOf("snippet_type" to "dmx_input_snippet_type_1", "layout_type" to "grid", "section_count" to 1),
                    "dmx_input_snippet_type_1" to mapOf("items" to settingsForm.map { setting ->
                        mapOf("id" to setting.id, "placeholder" to text(setting.label), "input_type" to "number",
                            "value" to text(settingsOf(resId).getValue(setting.id).toString()),
                            "bottom_text" to text("${setting.range.first} to ${setting.range.last}"))
                    }),
                ), mapOf(
                    "layout_config" to mapOf("snippet_type" to "text_button_snippet_type_3"),
                    "text_button_snippet_type_3" to mapOf("title" to text("Add photos of your tables"),
                        "subtitle" to text("${settingsPhotos[resId]?.size ?: 0} saved"), "click_action" to mapOf("type" to "select_media")),
                )),
                "bottom_button" to mapOf("text" to "Save", "type" to "solid",
                    "click_action" to mapOf("type" to "api_call_on_tap", "data" to mapOf("url" to SETTINGS_SAVE))),
            )
        }
        // Saves the form's values; a value out of its range saves nothing.
        route(SETTINGS_SAVE) { request ->
            val resId = restaurantOf(request)
            if (!signedIn(request) || resId == null) return@route denied()
            val values = settingsForm.associate { it.id to request.json?.get(it.id)?.asString?.trim()?.toIntOrNull() }
            val wrong = settingsForm.firstOrNull { values[it.id] == null || values[it.id]!! !in it.range }
            if (wrong != null) MxDiningServer.Refusal(400, mapOf("status" to "failed",
                "message" to "${wrong.label} must be ${wrong.range.first} to ${wrong.range.last}"))
            else {
                settingsOf(resId).putAll(values.mapValues { it.value!! })
                request.json?.getAsJsonArray("proof_images")?.let { photos -> settingsPhotos[resId] = photos.map { it.asString } }
                mapOf("status" to "success", "message" to "Settings saved")
            }
        }
        // A photo (multipart: res_id, extension, review_id and the file as "photo") is kept under its restaurant.
        route("dining-app/reviews/upload-file") { request ->
            val parts = request.parts().associate { it.first to (it.second to it.third) }
            val resId = server.data.restaurants.firstOrNull { it.id.toString() == parts["res_id"]?.second?.toString(Charsets.UTF_8) }?.id
            val photo = parts["photo"]
            when {
                !signedIn(request) || resId == null -> denied()
                photo?.first == null || photo.second.isEmpty() -> MxDiningServer.Refusal(400, mapOf("status" to "failed", "message" to "No photo was sent"))
                else -> {
                    val upload = Upload(photo.first!!, photo.second.size, parts["review_id"]?.second?.toString(Charsets.UTF_8))
                    val list = uploads.getOrPut(resId) { java.util.Collections.synchronizedList(mutableListOf()) }.apply { add(upload) }
                    mapOf("status" to "success", "file_url" to "${server.baseUrl}uploads/$resId/${list.size}/${upload.name}")
                }
            }
        }
        // The number to call an order's diner on: a number of the restaurant's pool, kept for the order.
        route("dining-app/order/customer-contact") { request ->
            val resId = restaurantOf(request)
            val orderId = request.json?.get("order_id")?.asString?.toIntOrNull()
            val order = server.data.reservations.firstOrNull { it.id == orderId && it.resId == resId }
            when {
                !signedIn(request) || resId == null -> denied()
                order == null -> MxDiningServer.Refusal(404, mapOf("status" to "failed", "message" to "No such order"))
                else -> mapOf("status" to "success", "masked_number" to maskedNumbers.getOrPut(resId to order.id) {
                    "+9180${40000000 + resId * 1000 + maskedNumbers.keys.count { it.first == resId } + 1}"
                })
            }
        }
        // The songs a restaurant's recording heard; the answer says what is playing.
        route(MUSIC_REPORT) { request ->
            val resId = restaurantOf(request)
            if (!signedIn(request) || resId == null) return@route denied()
            val songs = request.json?.getAsJsonArray("songs")?.map { it.asJsonObject }.orEmpty()
                .map { "${it.get("title")?.asString} by ${it.get("artist")?.asString}" }
            songsHeard.getOrPut(resId) { mutableListOf() }.addAll(songs)
            mapOf("status" to "success", "message" to if (songs.isEmpty()) "No song recognised" else "Now playing: " + songs.joinToString())
        }
    }

    /** The home's music config: restaurants listened to record for a while and report what they heard. */
    fun shazamConfig(resId: Int) = if (resId !in listening) null else mapOf(
        "should_record" to true, "recording_duration" to 15_000, "next_recording_interval" to 0,
        "developer_token" to developerToken, "api_data" to mapOf("url" to MUSIC_REPORT),
    )

    /** The fab of the reservations tab: it opens the settings form as a sheet. */
    fun settingsFab() = mapOf(
        "fab_image" to mapOf("expand_state_image" to mapOf("url" to "${server.baseUrl}images/settings.png")),
        "click_action" to mapOf("type" to "open_generic_form_bottom_sheet", "data" to mapOf("url" to SETTINGS_FORM)),
    )

    fun close() = catalog.close()

    /** The reservation's pass code: eight digits, made once for it. */
    fun bookingCode(reservationId: Int): String =
        bookingCodes.getOrPut(reservationId) { (10_000_000 + java.security.SecureRandom().nextInt(90_000_000)).toString() }

    /** A reservation's tap: a call to its diner through a masked number. */
    fun callDiner(reservationId: Int) = mapOf("type" to "mask_call", "data" to mapOf("order_id" to reservationId.toString()))

    private fun settingsOf(resId: Int) = settings.getOrPut(resId) { settingsForm.associate { it.id to it.default }.toMutableMap() }

    private fun signedIn(request: MxDiningServer.Request): Boolean =
        server.userOf(request) != null

    private fun denied() = mapOf("status" to "failed", "message" to "Please sign in again")

    private fun restaurantOf(request: MxDiningServer.Request): Int? {
        val resId = request.json?.get("res_id")?.asString ?: request.form["res_id"]
        return server.data.restaurants.firstOrNull { it.id.toString() == resId }?.id
    }

    private fun text(value: String) = mapOf("text" to value)

    companion object {
        const val SETTINGS_FORM = "dining-app/tr/settings/get"
        const val SETTINGS_SAVE = "dining-app/tr/settings/save"
        const val MUSIC_REPORT = "dining-app/music/report"

        /** The setting that points the recognition at a catalog (recognition.remote.BaseUrlProvider). */
        const val CATALOG_URL_SETTING = "jalvito.catalog.url"
    }
}
