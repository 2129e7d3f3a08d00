// Part of the stand-in for the app's servers (see MxDiningServer): the shared screens' calls (the
// countries a phone number can be from, the app's update config, the user's documents listing, the
// generic form page and its submit, the same form in a bottom sheet, the loyalty rewards' scratch cards, the kit's phone verification,
// the restaurants' stories, the aero bars of each city), answered from the data it keeps.
package stubs.server

import com.google.gson.JsonParser

class CommonsRoutes(private val server: MxDiningServer) {
    class Country(val id: Int, val name: String, val isdCode: Int)
    class Document(val id: String, val name: String, val status: String)

    val countries = mutableListOf(
        Country(1, "India", 91),
        Country(214, "United Arab Emirates", 971),
        Country(162, "Portugal", 351),
        Country(97, "Indonesia", 62),
    )

    /** The app's released versions ("1.1.9"), and those every older version must update to at once. */
    val releases = mutableListOf("1.1.9")
    val requiredReleases = mutableListOf<String>()

    /** The documents each signed-in user has uploaded, by user id. */
    val documents = HashMap<Int, MutableList<Document>>()

    /** A generic form's field: its id, title and the pattern its value must match. */
    class FormField(val id: String, val title: String, val pattern: String)

    /** The generic form page's fields, and what each signed-in user submitted with it. */
    val formFields = mutableListOf(
        FormField("name", "Your name", ".*\\S.*"),
        FormField("email", "Your email", "[^@\\s]+@[^@\\s]+\\.[^@\\s]+"),
    )
    val submissions = HashMap<Int, MutableList<Map<String, String>>>()

    /** A loyalty reward that a scratch card hides: what it gives and on what. */
    class Reward(val id: Int, val title: String, val detail: String)
    val rewards = mutableListOf(Reward(7, "₹150 off", "on your next table booking"), Reward(8, "A free dessert", "with a booking for two"))

    /** The phone verifications asked for (request id to the code's hash and the number), and the numbers verified. */
    val verifications = HashMap<Int, Pair<String, String>>()
    val verifiedNumbers = mutableSetOf<String>()

    /** A restaurant's story: its pages, a title and a line each. */
    class Story(val id: String, val resId: Int, val title: String, val pages: List<Pair<String, String>>)
    val stories = mutableListOf(Story("corner-table-tonight", 101, "Tonight at the restaurant", listOf(
        "Live jazz" to "From 8 pm on the terrace", "Chef's tasting menu" to "Seven courses, book a day ahead", "Happy hour" to "Half-price drinks until 7 pm",
    )), Story("sunday-brunch", 101, "Sunday brunch", listOf("Brunch buffet" to "From 11 am, with live music", "Bottomless coffee" to "Free refills until 1 pm")))

    /** The restaurant page's rail of the restaurant's stories (none without stories), each opening its story. */
    fun storyRail(resId: Int): List<Any> = stories.filter { it.resId == resId }.takeIf { it.isNotEmpty() }?.let { rail -> listOf(mapOf(
        "layout_config" to mapOf("snippet_type" to "v2_image_text_snippet_type_17", "layout_type" to "grid", "section_count" to 1),
        "v2_image_text_snippet_type_17" to mapOf("items" to rail.map {
            mapOf("title" to mapOf("text" to it.title), "subtitle" to mapOf("text" to "${it.pages.size} stories"),
                "click_action" to mapOf("type" to "open_story", "open_story" to mapOf("story_id" to it.id)))
        }),
    )) }.orEmpty()

    /** A bar the server shows in a city: its deep link, and how long (seconds) it stays away once tapped or closed. */
    class AeroBar(val id: String, val cityId: Int, val title: String, val subtitle: String, val deeplink: String, val coolDown: Long)
    val aeroBars = mutableListOf(
        AeroBar("reviews-101", 1, "The Corner Table", "New reviews to reply to", "example-dining-merchant://reviews?res_id=101", 86_400),
        AeroBar("qr-101", 1, "Check diners in", "Scan a guest's pass at the door", "example-dining-merchant://qr_scanner?res_id=101", 3_600),
        AeroBar("reviews-102", 3, "Spice Route", "New reviews to reply to", "example-dining-merchant://reviews?res_id=102", 86_400),
    )
    /** How many of a city's bars the app shows at once. */
    var aeroBarsToShow = 2

    fun register() = with(server) {
        // The aero bars of the city asked for, each with its action, cool-down and impression tracking.
        route("v2/aerobar") { request ->
            val city = request.query["city_id"]?.toIntOrNull()
            mapOf("aerobar_type" to "aerobar_type_2", "max_to_show" to aeroBarsToShow, "items" to aeroBars.filter { it.cityId == city }.map {
                mapOf("id" to it.id, "title" to it.title, "subtitle" to it.subtitle,
                    "click_action" to mapOf("type" to "deeplink", "data" to mapOf("url" to it.deeplink)),
                    "cool_down" to mapOf("tap" to it.coolDown),
                    "tracking_data" to listOf(mapOf("table_name" to "jevent", "payload" to "{\"aerobar_id\":\"${it.id}\"}",
                        "event_names" to mapOf("impression" to "{\"ename\":\"aerobar_impression\"}"))))
            })
        }
        // The kit's phone verification: a code is sent to the number (as sign-in sends one), the
        // code typed with its request id verifies the number, and the page's poll asks whether it is.
        route("order/number_verification/verify_phone.json") { request ->
            val phone = request.form["phone"].orEmpty()
            if (!phone.matches(Regex("\\d{6,15}"))) mapOf("response" to mapOf("status" to "failed", "message" to "Please enter a valid phone number"))
            else {
                val id = verifications.size + 1
                verifications[id] = sendCode(phone, 4) to phone  // the kit's code page takes 4 digits unless told
                mapOf("response" to mapOf("status" to "success", "request_id" to id, "message" to "A code was sent to $phone"))
            }
        }
        route("order/number_verification/check_phone_verification.json") { request ->
            val (hash, phone) = verifications[request.form["request_id"]?.toIntOrNull()] ?: ("" to "")
            if (verifyCode(hash, request.form["verification_code"]) == null) mapOf("response" to mapOf("status" to "failed", "message" to "Incorrect verification code"))
            else mapOf("response" to mapOf("status" to "success", "message" to "$phone is verified")).also { verifiedNumbers += phone }
        }
        route("order/number_verification/verification_status.json") { request ->
            mapOf("response" to mapOf("status" to if (request.query["phone"] in verifiedNumbers) "success" else "pending"))
        }
        route("v2/generic-form-page") {
            mapOf("status" to "success", "response" to mapOf(
                "items" to listOf(mapOf("type" to "form_field_snippet_type_2", "form_field_snippet_type_2" to mapOf(
                    "id" to "details",
                    "input_fields" to formFields.map {
                        mapOf("type" to "textfield", "id" to it.id, "textfield" to mapOf(
                            "placeholder" to mapOf("text" to it.title), "validation_regex" to it.pattern,
                        ))
                    },
                ))),
                "bottom_button" to mapOf("button" to mapOf("text" to "Submit", "click_action" to mapOf(
                    "type" to "api_call_on_tap", "api_call_on_tap" to mapOf("url" to "v2/generic-form-page/submit"),
                ))),
            ))
        }
        // A value missing or not matching its field's pattern is refused with the field's title;
        // a signed-in user's good values are kept and answered with the success page.
        route("v2/generic-form-page/submit") { request ->
            val user = userOf(request)
            val values = formFields.associate { it.id to request.json?.get(it.id)?.takeIf { v -> v.isJsonPrimitive }?.asString.orEmpty() }
            val wrong = formFields.firstOrNull { !Regex(it.pattern).matches(values.getValue(it.id)) }
            fun failed(message: String) = mapOf("status" to "failed", "failure_action_list" to listOf(
                mapOf("type" to "show_toast", "show_toast" to mapOf("title" to mapOf("text" to message))),
            ))
            when {
                user == null -> failed("Please sign in again")
                wrong != null -> failed("Please check ${wrong.title.lowercase()}")
                else -> {
                    submissions.getOrPut(user) { mutableListOf() } += values
                    mapOf("status" to "success", "success_action_list" to listOf(mapOf("type" to "open_generic_success_page", "open_generic_success_page" to mapOf(
                        "end_ui_config" to mapOf(
                            "animation" to mapOf("url" to server.baseUrl + "files/success.json"),
                            "title" to mapOf("text" to "Thanks, ${values["name"]!!.trim()}"),
                            "subtitle" to mapOf("text" to "We will write to ${values["email"]}"),
                        ),
                    ))))
                }
            }
        }
        // The same fields as a bottom sheet's form (the sheet reads the whole answer as its data).
        route("v2/generic-form-sheet") {
            mapOf("status" to "success", "page_id" to "contact_details",
                "header" to mapOf("title" to mapOf("text" to "Your contact details")),
                "items" to listOf(mapOf("type" to "form_field_snippet_type_2", "form_field_snippet_type_2" to mapOf(
                    "id" to "details",
                    "input_fields" to formFields.map {
                        mapOf("type" to "textfield", "id" to it.id, "textfield" to mapOf(
                            "placeholder" to mapOf("text" to it.title), "validation_regex" to it.pattern,
                        ))
                    },
                ))),
                "horizontal_bottom_buttons" to mapOf(
                    "left_button" to mapOf("text" to "Cancel", "type" to "outline", "click_action" to mapOf("type" to "dismiss_page")),
                    "right_button" to mapOf("text" to "Save", "type" to "solid", "click_action" to mapOf(
                        "type" to "api_call_on_tap", "api_call_on_tap" to mapOf("url" to "v2/generic-form-sheet/submit", "post_body" to "{}"),
                    )),
                ),
                "bottom_sticky_snippet" to mapOf("title" to mapOf("text" to "Used only for your table bookings")),
            )
        }
        // The sheet sends each page's values under its page id, in custom_data's feedbacks: a
        // value missing or not matching its field's pattern is refused with the field's title.
        route("v2/generic-form-sheet/submit") { request ->
            val user = userOf(request)
            val details = runCatching {
                val feedbacks = JsonParser.parseString(request.json!!.get("custom_data").asString).asJsonObject.getAsJsonObject("feedbacks")
                JsonParser.parseString(feedbacks.getAsJsonObject("contact_details").get("details").asString).asJsonObject
            }.getOrNull()
            val values = formFields.associate { it.id to details?.get(it.id)?.takeIf { v -> v.isJsonPrimitive }?.asString.orEmpty() }
            val wrong = formFields.firstOrNull { !Regex(it.pattern).matches(values.getValue(it.id)) }
            fun toast(message: String) = mapOf("type" to "show_toast", "show_toast" to mapOf("title" to mapOf("text" to message)))
            when {
                user == null -> mapOf("status" to "success", "is_success" to false, "failure_action" to toast("Please sign in again"))
                wrong != null -> mapOf("status" to "success", "is_success" to false, "failure_action" to toast("Please check ${wrong.title.lowercase()}"))
                else -> {
                    submissions.getOrPut(user) { mutableListOf() } += values
                    mapOf("status" to "success", "is_success" to true, "success_action" to toast("Saved, ${values["name"]!!.trim()}"))
                }
            }
        }
        // The success page's animation: a second of an empty Lottie composition.
        route("files/success.json") { """{"v":"5.7.4","fr":30,"ip":0,"op":30,"w":100,"h":100,"layers":[]}""" }

        // A reward's scratch card page: the reward under a cover to scratch off; an unknown id is refused.
        route("loyalty/reward/{id}") { request ->
            val reward = rewards.firstOrNull { it.id.toString() == request.path.substringAfterLast('/') }
            when {
                userOf(request) == null -> mapOf("status" to "failed", "message" to "Please sign in again")
                reward == null -> mapOf("status" to "failed", "message" to "No such reward")
                else -> mapOf("status" to "SUCCESS", "response" to mapOf(
                    "top_container" to mapOf("title" to mapOf("text" to "You have won a scratch card")),
                    "snippet" to mapOf("snippet" to mapOf(
                        "layout_config" to mapOf("snippet_type" to "v2_image_text_snippet_type_74"),
                        "v2_image_text_snippet_type_74" to mapOf("items" to listOf(mapOf(
                            "id" to reward.id.toString(),
                            "top_container" to mapOf("title" to mapOf("text" to reward.title), "subtitle" to mapOf("text" to reward.detail)),
                            "overlay_container" to mapOf("bottom_container" to mapOf("title" to mapOf("text" to "Scratch to see your reward"))),
                        ))),
                    )),
                    "bottom_container" to mapOf("title" to mapOf("text" to "Rewards are kept for 30 days")),
                    "scratch_threshold" to 40,
                ))
            }
        }
        // A story's pages and the restaurant's other stories' (type 2 pages: a title and a line, five seconds each); an unknown story is refused.
        route("gw/stories/details") { request ->
            stories.firstOrNull { it.id == request.form["story_id"] }?.let { asked ->
                // The story asked for, then the restaurant's others (a swipe moves on to them).
                mapOf("stories" to (listOf(asked) + stories.filter { it.resId == asked.resId && it != asked }).map { story ->
                    mapOf("parent_story_id" to story.id, "stories" to story.pages.mapIndexed { i, (title, line) ->
                        mapOf("type" to "type_2", "data" to mapOf("id" to "${story.id}-$i", "title" to mapOf("text" to title), "subtitle1" to mapOf("text" to line), "duration" to 5))
                    })
                })
            } ?: MxDiningServer.Refusal(404, mapOf("status" to "failed", "message" to "No such story"))
        }
        route("gw/countries") {
            mapOf("status" to "success", "countries" to countries.map {
                mapOf("country_id" to it.id, "country_name" to it.name, "country_isd_code" to it.isdCode)
            })
        }
        // Versions older than the latest release may update (flexible); those older than the
        // latest required release must (immediate, from its stable version).
        route("app-config") {
            val latest = releases.maxWithOrNull(versionOrder)
            val android = mutableMapOf<String, Any>(
                "flexible_update_config" to mapOf("applicable_versions" to releases.filter { latest != null && versionOrder.compare(it, latest) < 0 }),
            )
            requiredReleases.maxWithOrNull(versionOrder)?.let { android["immediate_update_config"] = mapOf("stable_version" to it) }
            mapOf("app_update_config" to mapOf("android" to android))
        }
        route("gw/user/documents") { request ->
            val user = userOf(request)
            if (user == null) mapOf("status" to "failed", "message" to "Please sign in again")
            else mapOf("status" to "success", "header_data" to mapOf("title" to mapOf("text" to "Your documents")), "results" to listOf(
                mapOf("layout_config" to mapOf("snippet_type" to "image_text_snippet_type_35", "layout_type" to "grid", "section_count" to 1),
                    "image_text_snippet_type_35" to mapOf("items" to documentsOf(user).map {
                    mapOf("id" to it.id, "title" to mapOf("text" to it.name), "subtitle" to mapOf("text" to it.status))
                })),
            ))
        }
        route("gw/user/documents/delete") { request ->
            val user = userOf(request)
            val id = request.json?.get("document_id")?.asString
            if (user == null || documentsOf(user).none { it.id == id }) mapOf("status" to "failed", "message" to "No such document")
            else mapOf("status" to "success").also { documentsOf(user).removeAll { it.id == id } }
        }
    }

    private fun documentsOf(user: Int) = documents.getOrPut(user) {
        mutableListOf(Document("pan", "PAN card", "Verified"), Document("fssai", "FSSAI licence", "Under review"))
    }

    private val versionOrder = Comparator<String> { a, b ->
        val x = a.split('.').map { it.toInt() }
        val y = b.split('.').map { it.toInt() }
        (0 until maxOf(x.size, y.size)).map { (x.getOrElse(it) { 0 }).compareTo(y.getOrElse(it) { 0 }) }.firstOrNull { it != 0 } ?: 0
    }
}
