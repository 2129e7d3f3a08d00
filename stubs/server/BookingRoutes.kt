// Part of the stand-in for the app's servers (see MxDiningServer): the table-booking calls of the
// booking kit (config, availability, book, history, details, status, cancel, rate, the seated flow's
// unrated booking), the dining search with its filter pills, the restaurant page (v2) and each user's bookmarks of restaurants. It keeps each restaurant's booking settings and the bookings made, and computes
// a day's slots from them: a half-hour slot is open while the guests booked at that time leave room
// for the party.
package stubs.server

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger

class BookingRoutes(private val server: MxDiningServer, private val restaurants: () -> List<Routes.Restaurant>) {
    /** A restaurant's booking settings; [verifiesPhone]: it asks for a diner's phone verified (through the kit's phone verification). */
    class Settings(val minParty: Int, val maxParty: Int, val daysAhead: Int, val seats: Int, val opens: Int, val closes: Int, val verifiesPhone: Boolean = false)
    class Booking(
        val orderId: Int, val userId: Int, val resId: Int, val date: String, val time: String, val partySize: Int,
        val name: String, val phone: String, val email: String, val notes: String, var status: String,
    ) {
        var cancelReason: String? = null
        var rating: String? = null
        var visited: Boolean? = null
        /** The seated report's reasons: those picked, then the one typed. */
        var seatedReasons: String? = null
        /** The seating preferences picked, by their answers' texts. */
        var preferences: List<String> = emptyList()
    }

    /** Each restaurant's settings; a restaurant without its own takes the first. */
    val settings = mutableMapOf(101 to Settings(1, 8, 7, 20, 12 * 60, 23 * 60), 102 to Settings(2, 12, 14, 40, 18 * 60, 23 * 60 + 30, verifiesPhone = true))
    val bookings = mutableListOf<Booking>()
    /** The dining searches asked, as "tab:request type" (a prefetch is "lunch:prefetch"). */
    val searchesAsked = java.util.Collections.synchronizedList(mutableListOf<String>())
    private val nextOrderId = AtomicInteger(5001)
    private val reasons = listOf(1 to "Change of plans", 2 to "Booked by mistake", 3 to "Found another place")

    fun register() = with(server) {
        route("bookings/config") { request -> signedIn(request) { user -> config(user, request.form["res_id"]) } }
        route("bookings/checkavailability") { request -> signedIn(request) { availability(request.form) } }
        for (type in listOf("zmezzo", "medio")) {
            route(type) { request -> signedIn(request) { user -> book(user, request.form, picked(request)) } }
            route("$type/status") { request -> signedIn(request) { user ->
                val ids = request.form["order_ids"].orEmpty().split(',').mapNotNull { it.trim().toIntOrNull() }
                mapOf("status" to "success", "bookings" to bookings.filter { it.userId == user && it.orderId in ids }.map(::details))
            } }
            route("$type/{id}/info") { request -> signedIn(request) { user -> mine(user, request.path)?.let {
                mapOf("booking_details" to details(it))
            } ?: failed("No such booking") } }
            route("$type/{id}/cancel") { request -> signedIn(request) { user -> cancel(user, request.path, request.form) } }
            route("$type/{id}/rate") { request -> signedIn(request) { user -> rate(user, request.path, request.form) } }
            route("$type/{id}/seated") { request -> signedIn(request) { user -> seated(user, request.path, request.form) } }
        }
        route("user/{uid}/bookings") { request -> signedIn(request) { user ->
            mapOf("status" to "success", "bookings" to bookings.filter { it.userId == user }.sortedByDescending { it.orderId }.map(::details))
        } }
        route("bookings/diningpreferences") { request -> signedIn(request) { diningPreferences(request.form["res_id"]?.toIntOrNull()) } }
        route("bookings/unrated") { request -> signedIn(request) { user -> unrated(user, request.query["order_id"]?.toIntOrNull()) } }
        // The restaurants are public: the search answers whoever asks (the dining kit sends no token).
        route("dining/search") { request ->
            searchesAsked.add("${request.json?.get("tab_id")?.takeIf { it.isJsonPrimitive }?.asString ?: "any_time"}:${request.json?.get("request_type")?.takeIf { it.isJsonPrimitive }?.asString}")
            search(request.json?.get("keyword")?.takeIf { it.isJsonPrimitive }?.asString.orEmpty(),
                request.json?.get(FILTER_LIST_KEY)?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString }?.toSet().orEmpty(),
                request.json?.get("tab_id")?.takeIf { it.isJsonPrimitive }?.asString)
        }
        // The restaurant page (v2), public as the search: the restaurant asked for with its events and
        // the seats left at each, and its booking button naming it.
        route("gw/goout/restaurant/info") { request ->
            restaurant(request.json?.get("res_id")?.asString?.toIntOrNull())?.let { res ->
                val rows = listOf(res.name to res.locality) + server.data.events.filter { it.resId == res.id }
                    .map { it.title to "${it.date}: ${if (it.booked < it.seats) "${it.seats - it.booked} seats left" else "sold out"}" }
                mapOf("has_more" to false, "results" to listOf(mapOf(
                    "layout_config" to mapOf("snippet_type" to "image_text_snippet_type_35", "layout_type" to "grid", "section_count" to 1),
                    "image_text_snippet_type_35" to mapOf("items" to rows.mapIndexed { i, (title, subtitle) ->
                        mapOf("id" to "$i", "title" to mapOf("text" to title), "subtitle" to mapOf("text" to subtitle))
                    }))) + server.commons.storyRail(res.id),
                    // The dining kit's calls carry no token: the page names its diner by the common params' uid.
                    "header" to header(res, server.userOf(request) ?: request.query["uid"]?.toIntOrNull()?.takeIf { it in server.sessions.values }),
                    "bottom_container" to mapOf("button1" to mapOf("text" to "Book a table", "subtext" to "${res.name}, ${res.locality}",
                        "click_action" to deeplink("example-dining-merchant://book?res_id=${res.id}&provider=ZOMATO_BOOK&res_name=${java.net.URLEncoder.encode(res.name, "UTF-8")}"))))
            } ?: MxDiningServer.Refusal(404, failed("No such restaurant"))
        }
        // The table booking page (booking flow v2, open to all as the restaurant page): the restaurant's next
        // days, each with how many of its half-hour times still seat two, and its booking button.
        route("dining/tr_booking") { request ->
            restaurant(request.json?.get("res_id")?.asString?.toIntOrNull())?.let { res ->
                val days = dates(settingsOf(res.id)).take(3).map { date ->
                    val open = slots(res.id, date, 2)
                    SimpleDateFormat("EEE d MMM", Locale.US).format(SimpleDateFormat("dd/MM/yyyy", Locale.US).parse(date)!!) to
                        "${open.count { it["status"] == 1 }} of ${open.size} times open for 2"
                }
                mapOf("header" to mapOf("title" to mapOf("text" to res.name), "subtitle" to mapOf("text" to res.locality)),
                    "results" to listOf(mapOf(
                        "layout_config" to mapOf("snippet_type" to "image_text_snippet_type_35", "layout_type" to "grid", "section_count" to 1),
                        "image_text_snippet_type_35" to mapOf("items" to days.mapIndexed { i, (title, subtitle) ->
                            mapOf("id" to "$i", "title" to mapOf("text" to title), "subtitle" to mapOf("text" to subtitle))
                        }))),
                    "bottom_container" to mapOf("button" to mapOf("text" to "Book a table",
                        "click_action" to deeplink("example-dining-merchant://book?res_id=${res.id}&provider=ZOMATO_BOOK&res_name=${java.net.URLEncoder.encode(res.name, "UTF-8")}"))))
            } ?: MxDiningServer.Refusal(404, failed("No such restaurant"))
        }
    }

    /** Each signed-in user's bookmarked restaurants. */
    val bookmarks = java.util.concurrent.ConcurrentHashMap<Int, MutableSet<Int>>()

    /**
     * The bookmark (signed in): the restaurant its post body names is bookmarked for the user, or
     * no longer, flipping what is kept; the answer says which.
     */
    fun registerBookmarks() = with(server) {
        route("dining/bookmark") { request -> signedIn(request) { user ->
            val resId = request.json?.get("res_id")?.asString?.toIntOrNull() ?: request.form["res_id"]?.toIntOrNull()
            val res = restaurant(resId) ?: return@signedIn failed("No such restaurant")
            val kept = bookmarks.getOrPut(user) { java.util.concurrent.ConcurrentHashMap.newKeySet() }
            val bookmarked = if (kept.remove(res.id)) false else kept.add(res.id)
            mapOf("status" to "success", "is_selected" to bookmarked,
                "message" to if (bookmarked) "${res.name} bookmarked" else "${res.name} removed from bookmarks")
        } }
    }

    /** The page's header: the restaurant's name and its bookmark as the user (if signed in) keeps it. */
    private fun header(res: Routes.Restaurant, user: Int?) = mapOf(
        "title" to mapOf("text" to res.name),
        "bookmark" to mapOf("toggle_type" to "bookmark", "is_selected" to (user != null && bookmarks[user]?.contains(res.id) == true),
            "click_action" to mapOf("type" to "api_call_on_tap", "data" to mapOf("url" to "dining/bookmark", "post_body" to "{\"res_id\":\"${res.id}\"}"))),
    )

    private fun deeplink(url: String) = mapOf("type" to "deeplink", "data" to mapOf("url" to url))

    /**
     * The restaurants whose name or locality holds the keyword (all of them for an empty one), each
     * a row that opens its page, on the tab asked for (one of [searchTabs], whose prefetch config
     * asks for the neighbouring tab); none found is one filter card with the reason, as the search
     * page reads an empty answer.
     */
    private fun search(keyword: String, applied: Set<String>, tabId: String? = null): Any {
        val tab = searchTabs.firstOrNull { it.id == tabId } ?: searchTabs.first()
        val matching = restaurants().filter { it.name.contains(keyword.trim(), true) || it.locality.contains(keyword.trim(), true) }
        val found = narrowed(matching, applied).filter { tab.hours == null || freeForTwoToday(it.id, tab.hours) }
        if (found.isEmpty()) return mapOf(
            "results" to listOf(mapOf("layout_config" to mapOf("snippet_type" to "filter_info_card"))),
            "error_message" to mapOf("text" to "No restaurants found for \"$keyword\""),
        )
        return mapOf("results" to listOf(mapOf(
            "layout_config" to mapOf("snippet_type" to "image_text_snippet_type_30", "layout_type" to "grid", "section_count" to 1),
            "image_text_snippet_type_30" to mapOf("items" to found.map {
                mapOf("title" to mapOf("text" to it.name), "subtitle" to mapOf("text" to it.locality),
                    "click_action" to mapOf("type" to "deeplink", "data" to mapOf("url" to "example-dining-merchant://home?res_id=${it.id}")))
            }),
        )), "filter_info" to filterInfo(matching, applied), "tab_data" to mapOf(
            "results_for_tab" to tab.id,
            "tab_snippet" to mapOf("layout_config" to mapOf("snippet_type" to "tab_snippet_type_5"),
                "tab_snippet_type_5" to mapOf("items" to searchTabs.map { mapOf("id" to it.id, "title" to mapOf("text" to it.title), "is_selected" to (it == tab)) })),
            "prefetch_config" to mapOf("edge_tab_next_prefetch_count" to 1, "mid_tab_prev_next_prefetch_count" to 1, "ttl" to 300),
        ))
    }

    /** The search's tabs: any time, or a meal's hours (minutes of the day) with a table free for two today. */
    class SearchTab(val id: String, val title: String, val hours: IntRange?)

    private val searchTabs = listOf(SearchTab("any_time", "Any time", null), SearchTab("lunch", "Lunch", 12 * 60 until 16 * 60),
        SearchTab("dinner", "Dinner", 18 * 60 until 23 * 60))

    private fun freeForTwoToday(resId: Int, hours: IntRange): Boolean {
        val today = SimpleDateFormat("dd/MM/yyyy", Locale.US).format(Calendar.getInstance().time)
        return slots(resId, today, 2).any { slot ->
            val (h, m) = (slot["time"] as String).split(':').map { it.toInt() }
            slot["status"] == 1 && h * 60 + m in hours
        }
    }

    /**
     * The search's filter pills: one per locality of the restaurants the keyword found (none when they
     * share one), applied if its key was sent. Applied pills narrow the results to their localities (any of them).
     */
    private fun filterInfo(matching: List<Routes.Restaurant>, applied: Set<String>) = mapOf(
        "filter_list_key" to FILTER_LIST_KEY,
        "rail_filters" to matching.map { it.locality }.distinct().takeIf { it.size > 1 }.orEmpty().map { locality ->
            mapOf("key" to localityKey(locality), "text" to mapOf("text" to locality), "is_applied" to (localityKey(locality) in applied))
        },
    )

    private fun narrowed(matching: List<Routes.Restaurant>, applied: Set<String>): List<Routes.Restaurant> {
        val localities = applied.filter { it.startsWith("locality:") }
        return if (localities.isEmpty()) matching else matching.filter { localityKey(it.locality) in localities }
    }

    private fun localityKey(locality: String) = "locality:" + locality.lowercase().replace(' ', '_')

    companion object {
        /** The key the search's applied filters are sent under. */
        const val FILTER_LIST_KEY = "dining_filters"
    }

    private fun signedIn(request: MxDiningServer.Request, answer: (Int) -> Any): Any =
        server.userOf(request)?.let(answer) ?: failed("Please log in again")

    private fun failed(message: String) = mapOf("status" to "failed", "message" to message)

    private fun restaurant(resId: Int?) = restaurants().firstOrNull { it.id == resId }

    private fun settingsOf(resId: Int) = settings[resId] ?: settings.values.first()

    private fun restaurantJson(resId: Int) = restaurant(resId).let {
        mapOf("id" to resId, "name" to it?.name.orEmpty(), "locality" to it?.locality.orEmpty(), "address" to it?.locality.orEmpty(),
            "is_zomato_book_res" to true)
    }

    /**
     * The restaurant's settings, and the diner's details as their last booking gave them; a restaurant
     * that asks for a verified phone asks no longer once that number is verified through the kit's phone verification.
     */
    private fun config(user: Int, resId: String?): Any {
        val id = resId?.toIntOrNull()
        if (restaurant(id) == null) return failed("This restaurant does not take bookings")
        val settings = settingsOf(id!!)
        val last = bookings.lastOrNull { it.userId == user }
        val verified = last != null && last.phone in server.commons.verifiedNumbers
        val country = server.commons.countries.first { it.id == 1 }
        return mapOf(
            "status" to "success",
            "max_advance_reservation" to settings.daysAhead,
            "default_min_party_size" to settings.minParty,
            "default_max_party_size" to settings.maxParty,
            // The country a diner's number defaults to: its ISD code, as the app reads this field (the code it shows and books with).
            "phone_iso_code" to "${country.isdCode}", "phone_country_id" to country.id, "is_phone_verification_required" to if (settings.verifiesPhone && !verified) 1 else 0,
            "book_button_heading" to "Book a table", "book_button_subheading" to restaurant(id)!!.name,
            "user" to (last?.let { mapOf("id" to user, "name" to it.name, "phone" to it.phone, "email" to it.email, "is_phone_verified" to verified) }
                ?: mapOf("id" to user)),
        )
    }

    /** The dates the restaurant books, from today; each with the slots for the party asked. */
    private fun availability(form: Map<String, String>): Any {
        val resId = form["res_id"]?.toIntOrNull()
        if (restaurant(resId) == null) return failed("This restaurant does not take bookings")
        val settings = settingsOf(resId!!)
        val party = form["party_size"]?.toIntOrNull() ?: settings.minParty
        if (party < settings.minParty || party > settings.maxParty) {
            return failed("Tables here seat ${settings.minParty} to ${settings.maxParty} guests")
        }
        val dates = dates(settings)
        val date = form["date"].takeUnless { it.isNullOrEmpty() } ?: dates.first()
        if (date !in dates) return failed("Bookings open up to ${settings.daysAhead} days ahead")
        val partySlots = (settings.minParty..settings.maxParty).map { size ->
            val slots = slots(resId, date, size)
            mapOf("party_size" to size, "selected_flag" to if (size == party) 1 else 0, "slots" to slots,
                "status" to if (slots.any { it["status"] == 1 }) 1 else 0)
        }
        return mapOf(
            "status" to "success",
            // A bookable date reads as the kit's date row reads it (yyyy-MM-dd); calls send it as dd/MM/yyyy.
            "date_slots" to dates.map { mapOf("date" to iso(it), "selected" to if (it == date) 1 else 0, "slots" to slots(resId, it, party)) },
            "party_slots" to partySlots,
        )
    }

    private fun iso(date: String) =
        SimpleDateFormat("yyyy-MM-dd", Locale.US).format(SimpleDateFormat("dd/MM/yyyy", Locale.US).parse(date)!!)

    private fun dates(settings: Settings): List<String> {
        val format = SimpleDateFormat("dd/MM/yyyy", Locale.US)
        val day = Calendar.getInstance()
        return (0 until settings.daysAhead).map { format.format(day.time).also { day.add(Calendar.DATE, 1) } }
    }

    private fun slots(resId: Int, date: String, party: Int): List<Map<String, Any>> {
        val settings = settingsOf(resId)
        return (settings.opens until settings.closes step 30).map { minute ->
            val time = "%02d:%02d:00".format(minute / 60, minute % 60)
            val taken = bookings.filter { it.resId == resId && it.date == date && it.time == time && it.status != "cancelled" }.sumOf { it.partySize }
            val display = "%d:%02d %s".format((minute / 60 + 11) % 12 + 1, minute % 60, if (minute < 12 * 60) "AM" else "PM")
            mapOf("time" to time, "display_time" to display, "status" to if (taken + party <= settings.seats) 1 else 0)
        }
    }

    private fun book(user: Int, form: Map<String, String>, picked: List<String> = emptyList()): Any {
        val resId = form["res_id"]?.toIntOrNull()
        val party = form["party_size"]?.toIntOrNull()
        val date = form["date"].orEmpty()
        val time = form["time"].orEmpty()
        val name = listOf(form["firstname"], form["lastname"]).filterNot { it.isNullOrBlank() }.joinToString(" ")
        val open = availability(form) as Map<*, *>
        val slot = ((open["party_slots"] as? List<*>)?.firstOrNull { (it as Map<*, *>)["party_size"] == party } as? Map<*, *>)
            ?.let { it["slots"] as List<*> }?.firstOrNull { (it as Map<*, *>)["time"] == time } as? Map<*, *>
        return when {
            open["status"] != "success" -> mapOf("response" to open)
            name.isEmpty() -> mapOf("response" to failed("Please enter your name"))
            slot == null || slot["status"] != 1 -> mapOf("response" to failed("This slot is no longer available"))
            else -> {
                val booking = Booking(nextOrderId.getAndIncrement(), user, resId!!, date, time, party!!, name,
                    form["phone"].orEmpty(), form["email"].orEmpty(), form["notes"].orEmpty(), "confirmed")
                booking.preferences = preferenceQuestions[resId].orEmpty().flatten().filter { it.first.toString() in picked }.map { it.second }
                bookings += booking
                mapOf("response" to mapOf("status" to "success", "message" to "Your table is booked", "booking_details" to details(booking)))
            }
        }
    }

    private fun mine(user: Int, path: String): Booking? {
        val id = path.split('/').getOrNull(1)?.toIntOrNull()
        return bookings.firstOrNull { it.orderId == id && it.userId == user }
    }

    private fun cancel(user: Int, path: String, form: Map<String, String>): Any {
        val booking = mine(user, path) ?: return mapOf("response" to failed("No such booking"))
        if (booking.status == "cancelled") return mapOf("response" to failed("This booking is already cancelled"))
        val picked = form["reason_ids"].orEmpty().split(',').mapNotNull { id -> reasons.firstOrNull { it.first.toString() == id.trim() }?.second }
        val reason = picked.ifEmpty { listOfNotNull(form["reason_text"]?.takeIf { it.isNotBlank() }) }.joinToString(", ")
        if (reason.isEmpty()) return mapOf("response" to failed("Please pick a reason"))
        booking.status = "cancelled"
        booking.cancelReason = reason
        return mapOf("response" to mapOf("status" to "success", "message" to "Your booking is cancelled", "booking_details" to details(booking)))
    }

    private fun rate(user: Int, path: String, form: Map<String, String>): Any {
        val booking = mine(user, path) ?: return failed("No such booking")
        val rating = form["rating"]?.toIntOrNull()
        val visited = form["is_no_show"] != "1"
        if (visited && (rating == null || rating !in 1..5)) return failed("Please rate from 1 to 5")
        booking.visited = visited
        booking.rating = if (visited) rating.toString() else null
        booking.status = if (visited) "rated" else "no_show"
        return mapOf("status" to "success", "message" to if (visited) "Thanks for rating ${restaurant(booking.resId)?.name}" else "Thanks for letting us know")
    }

    /** The asked booking, else the user's latest confirmed one, when it waits for a rating. */
    private fun unrated(user: Int, orderId: Int?): Any {
        val booking = bookings.filter { it.userId == user && it.status == "confirmed" && (orderId == null || it.orderId == orderId) }
            .maxByOrNull { it.orderId } ?: return failed("No booking to rate")
        // One question a star count: what went wrong for the low ones, what went well for the high ones.
        val questions = (1..5).map { stars ->
            mapOf("rating_feedback_question" to if (stars < 3) "What went wrong?" else "What went well?", "multiple_selection" to true,
                "feedback_reasons" to listOf(1 to "Food", 2 to "Service", 3 to "Ambience").map { mapOf("reason_id" to it.first, "reason_description" to it.second) })
        }
        return mapOf("status" to "success", "booking_details" to mapOf(
            "order_id" to booking.orderId.toString(), "res_id" to booking.resId, "restaurant" to restaurantJson(booking.resId),
            "user_id" to user, "booking_time" to "${booking.date} ${booking.time}", "booking_from" to "zmezzo",
            "is_booking_confirmed" to 1, "booking_status" to 1,
            "rating_visited" to mapOf("feedback_description" to "How was your visit?", "rating_details" to questions),
        ), "user_seated" to userSeated(booking))
    }

    /** The seated question of a booking, with the popup of reasons a seated diner picks from (one needed). */
    private fun userSeated(booking: Booking) = mapOf(
        "order_id" to booking.orderId, "restaurant" to restaurantJson(booking.resId),
        "seated_message" to "Thanks, we will let ${restaurant(booking.resId)?.name} know",
        "seated_prompt" to mapOf("feedback_description" to "Were you seated at ${restaurant(booking.resId)?.name}?",
            "feedback_buttons" to listOf(mapOf("button_text" to "Yes"), mapOf("button_text" to "No"))),
        "reason_popup" to mapOf("show_popup" to true, "heading" to "How was the seating?", "is_multiple" to true,
            "is_options_mandatory" to true, "bottom_button_text" to "Submit", "bottom_button_color" to "#2B8A3E",
            "reason_selected_color" to "#2B8A3E", "other_placeholder_text" to "Anything else?",
            "reasons" to seatedReasons.map { (id, text) -> mapOf("reason_id" to id, "description" to text,
                "response" to mapOf("copy" to text, "button_text" to "Submit")) }),
    )

    /** Each restaurant's seating preference questions, by their answers (id and text); a restaurant without its own asks none. */
    val preferenceQuestions = mutableMapOf(
        101 to listOf(listOf(11 to "Indoor", 12 to "Outdoor"), listOf(21 to "By the window", 22 to "Quiet corner", 23 to "Near the stage")),
    )

    private fun diningPreferences(resId: Int?): Any {
        if (restaurant(resId) == null) return failed("This restaurant does not take bookings")
        return mapOf("status" to "success", "dining_preference" to mapOf("questions" to preferenceQuestions[resId].orEmpty().map { answers ->
            mapOf("options" to answers.map { (id, text) -> mapOf("option_id" to id, "display_text" to text) })
        }))
    }

    /** The ids of the seating preferences a booking is sent with (the form's repeated "preferences_selected"). */
    private fun picked(request: MxDiningServer.Request) = String(request.bytes).split('&')
        .filter { it.startsWith("preferences_selected=") }.map { java.net.URLDecoder.decode(it.substringAfter('='), "UTF-8") }

    private val seatedReasons = listOf(1 to "Seated at once", 2 to "Waited for a table", 3 to "Another table than booked")

    /**
     * The seated report ("is_seated" carries the no-show flag): a no-show is kept as such; a seated
     * visit needs a reason, picked or typed.
     */
    private fun seated(user: Int, path: String, form: Map<String, String>): Any {
        val booking = mine(user, path) ?: return failed("No such booking")
        val noShow = form["is_seated"] == "true"
        val picked = form["reason_ids"].orEmpty().split(',').mapNotNull { id -> seatedReasons.firstOrNull { it.first.toString() == id.trim() }?.second }
        val reasons = picked + listOfNotNull(form["reason_text"]?.trim()?.takeIf { it.isNotEmpty() })
        if (!noShow && reasons.isEmpty()) return failed("Please tell us how the seating was")
        booking.visited = !noShow
        booking.seatedReasons = reasons.joinToString(", ")
        return mapOf("status" to "success", "message" to if (noShow) "Thanks for letting us know" else "Thanks, we will let ${restaurant(booking.resId)?.name} know")
    }

    private fun details(booking: Booking): Map<String, Any?> {
        val raw = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
            .format(SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US).parse("${booking.date} ${booking.time}")!!)
        val active = booking.status == "confirmed"
        return mapOf(
            "order_id" to booking.orderId.toString(), "res_id" to booking.resId, "restaurant" to restaurantJson(booking.resId),
            "booking_source" to "zmezzo", "booking_time" to mapOf("raw_datetime" to raw), "party_size" to booking.partySize,
            "status" to booking.status,
            "status_description" to when (booking.status) {
                "cancelled" -> "Cancelled: ${booking.cancelReason}"
                "rated" -> "Rated ${booking.rating}"
                else -> "Table for ${booking.partySize} confirmed"
            },
            "is_cancellable" to if (active) 1 else 0, "is_modifiable" to if (active) 1 else 0,
            "continue_polling" to 0, "past_booking_flag" to 0,
            "diner_firstname" to booking.name.substringBeforeLast(' '), "diner_lastname" to booking.name.substringAfterLast(' ', ""),
            "diner_phone" to booking.phone, "notes" to booking.notes, "booking_preferences" to booking.preferences.joinToString(", "),
            "cancellation_reasons" to mapOf("show_popup" to true, "heading" to "Why are you cancelling?", "is_options_mandatory" to true,
                "bottom_button_text" to "Cancel booking", "reasons" to reasons.map { mapOf("reason_id" to it.first, "description" to it.second) }),
        )
    }
}
