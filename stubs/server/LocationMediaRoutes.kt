// Part of the stand-in for the app's servers (see MxDiningServer): the locations and media kits'
// calls. It keeps places that a location search finds, each user's saved addresses (listed, added
// and deleted, with their place, tag and landmark), the addresses shared by link, restaurants' photos
// by album (with those uploaded from the photos page), and the reviews written with their photos. A
// point or a device's fix is snapped to the nearest place kept.
package stubs.server

import com.google.gson.JsonObject
import java.net.URLDecoder
import java.util.Collections
import java.util.UUID

class LocationMediaRoutes(private val server: MxDiningServer) {
    class Place(val id: Int, val title: String, val subtitle: String, val lat: Double, val lon: Double, val cityId: Int)
    class Address(val id: Int, val place: Place, val details: String, val tag: String, val landmark: String = "")
    class Photo(val id: String, val resId: Int, val album: String, val url: String, val caption: String)
    class WrittenReview(val id: Int, val user: Int, val resId: Int, val rating: Float, val text: String, val photos: List<Pair<String, Int>>, val tags: List<String> = emptyList())

    val places = listOf(
        Place(1, "Connaught Place", "Central Delhi, New Delhi", 28.6315, 77.2167, 1),
        Place(2, "Connaught Circus", "Rajiv Chowk, New Delhi", 28.6329, 77.2195, 1),
        Place(3, "Hauz Khas Village", "South Delhi, New Delhi", 28.5535, 77.1926, 1),
        Place(4, "Khan Market", "Rabindra Nagar, New Delhi", 28.6003, 77.2270, 1),
        Place(5, "Bandra West", "Mumbai, Maharashtra", 19.0596, 72.8295, 3),
        Place(6, "Koramangala", "Bengaluru, Karnataka", 12.9352, 77.6245, 4),
    )
    /** The places' cities, by id. */
    val cities = mapOf(1 to "New Delhi", 3 to "Mumbai", 4 to "Bengaluru")
    /** Each user's saved addresses, by the user's id. */
    val addresses = HashMap<Int, MutableList<Address>>()
    /** Addresses shared by link, by the link's hash. */
    val sharedLinks = HashMap<String, Address>()
    private var nextAddressId = 5001
    /** The reviews written, in the order they came (the network thread adds to it). */
    val reviews: MutableList<WrittenReview> = Collections.synchronizedList(mutableListOf())
    val photos = mutableListOf(
        Photo("p1", 101, "food", "https://img.example/101/food1.jpg", "Dal makhani"),
        Photo("p2", 101, "food", "https://img.example/101/food2.jpg", "Butter naan"),
        Photo("p3", 101, "ambience", "https://img.example/101/amb1.jpg", "The terrace"),
        Photo("p4", 102, "food", "https://img.example/102/food1.jpg", "Biryani"),
    )

    /** The dishes a review's "What did you like?" question offers and searches, by tag id. */
    val dishTags = listOf("Dal makhani", "Butter naan", "Biryani", "Paneer tikka", "Masala dosa", "Mango lassi", "Malai kofta")
        .mapIndexed { i, name -> 301 + i to name }

    /** The diners a review's text can tag ("@" or "#" and their name), by user id. */
    val taggablePeople = listOf(601 to "Asha Rao", 602 to "Arjun Mehta", 603 to "Ravi Kumar", 604 to "Meera Nair")

    init {
        // One address shared by a friend, for a signed-in user to save.
        sharedLinks[UUID.randomUUID().toString()] = Address(nextAddressId++, places[3], "Shop 14, Middle Lane", "Friend's place")
    }

    fun register() = with(server) {
        route("tabbed/location_search.json") { request ->
            val query = request.query["q"].orEmpty().trim()
            val found = if (query.isEmpty()) emptyList() else places.filter { it.title.contains(query, true) || it.subtitle.contains(query, true) }
            mapOf(
                "status" to "success",
                "location_suggestions" to listOf(mapOf("location_suggestions" to found.map { location(it) })),
                "empty_result_error_label" to text("No places match \"$query\""),
            )
        }
        // A point on the map or the device's fix, snapped to the nearest place kept; a saved
        // address (address_id) answers with its own place.
        route("tabbed/location") { request ->
            val lat = request.query["lat"]?.toDoubleOrNull()
            val lon = request.query["lon"]?.toDoubleOrNull()
            val user = server.userOf(request)
            val saved = request.query["address_id"]?.toIntOrNull()?.takeIf { it != 0 }
                ?.let { id -> user?.let { addressesOf(it) }?.firstOrNull { it.id == id } }
            val place = saved?.place ?: if (lat == null || lon == null) null else places.minByOrNull { distanceKm(it, lat, lon) }
            if (place == null) mapOf("status" to "failed", "title" to "Location not found", "subtitle" to "Move the pin to a place nearby")
            else mapOf(
                "status" to "success",
                "location" to location(place) + mapOf("is_order_location" to 1, "address_id" to (saved?.id ?: 0),
                    "distance_text" to if (lat == null || lon == null) "" else "%.1f km".format(distanceKm(place, lat, lon))),
                "ui_data" to mapOf("locations" to mapOf(
                    "current_location_info" to mapOf("title" to text(place.title), "subtitle" to text(place.subtitle)),
                    "confirm_button" to mapOf("text" to "Confirm location"),
                )),
            )
        }
        route("gw/user/addresses") { request ->
            val user = server.userOf(request)
            if (user == null) denied()
            else mapOf("status" to "success", "response" to mapOf("user" to mapOf("addresses" to addressesOf(user).map { address(it) })))
        }
        route("order/address/remove_user_address.json") { request ->
            val user = server.userOf(request)
            val id = request.form["address_id"]?.toIntOrNull()
            val removed = user != null && addressesOf(user).removeIf { it.id == id }
            mapOf("response" to if (removed) mapOf("status" to "success", "message" to "Address deleted") else denied())
        }
        route("gw/user/add-address-page") { request ->
            val user = server.userOf(request)
            val edited = request.json?.get("address_id")?.takeIf { it.isJsonPrimitive }?.asInt?.let { id -> user?.let { addressesOf(it) }?.firstOrNull { it.id == id } }
            if (user == null) denied() else mapOf("status" to "success", "response" to addAddressPage(edited?.place ?: pagePlace(request.json), edited))
        }
        route("gw/user/add-address") { request ->
            val user = server.userOf(request)
            val model = request.json?.getAsJsonObject("model")
            val missing = formFields.filter { (key, _, optional) -> !optional && textOf(model, key).isBlank() }
            when {
                user == null -> denied()
                missing.isNotEmpty() -> mapOf("status" to "failed", "message" to "Fill in ${missing.joinToString { it.second }}")
                else -> {
                    val place = places.firstOrNull { it.id.toString() == textOf(model, "place_id") } ?: places.first()
                    // The tag row sends the tag picked, or the name typed under "Other".
                    val tag = model?.getAsJsonObject("tag")?.getAsJsonObject("tuple")
                        ?.let { t -> t.get("value")?.takeIf { !it.isJsonNull }?.asString?.takeIf { it.isNotBlank() } ?: t.get("id")?.takeIf { !it.isJsonNull }?.asString }
                    // An address edited keeps its id and place in the list.
                    val edited = addressesOf(user).indexOfFirst { it.id.toString() == textOf(model, "address_id") }
                    val saved = Address(if (edited >= 0) addressesOf(user)[edited].id else nextAddressId++, place, textOf(model, "house"), tag ?: "Other", textOf(model, "landmark"))
                    if (edited >= 0) addressesOf(user)[edited] = saved else addressesOf(user) += saved
                    mapOf("status" to "success", "address" to address(saved), "success_action" to mapOf("type" to "dismiss_page"))
                }
            }
        }
        route("gw/user/address-sharing/get-info") { request ->
            val shared = sharedLinks[request.json?.get("hash")?.asString]
            when {
                server.userOf(request) == null -> denied()
                shared == null -> mapOf("status" to "failed", "message" to "This link has expired")
                else -> mapOf(
                    "status" to "success",
                    "address" to address(shared),
                    "header" to mapOf("title" to text("Save ${shared.tag}'s address")),
                    "field" to mapOf("id" to "tag", "location_tags" to mapOf(
                        "title" to text("Save as"), "is_optional" to false, "error_text" to text("Pick a tag"),
                        "options" to listOf("Home", "Work", "Other").map { mapOf("title" to text(it)) },
                    )),
                    "checkbox" to mapOf("title" to text("Deliver here now")),
                    "bottom_button" to mapOf("text" to "Save address"),
                )
            }
        }
        route("gw/user/address-sharing/create-address") { request ->
            val user = server.userOf(request)
            val shared = sharedLinks[request.json?.get("hash")?.asString]
            val tag = request.json?.get("tag_text")?.asString
            when {
                user == null -> denied()
                shared == null -> mapOf("status" to "failed", "message" to "This link has expired")
                tag.isNullOrBlank() -> mapOf("status" to "failed", "message" to "Pick a tag")
                else -> {
                    val saved = Address(nextAddressId++, shared.place, shared.details, tag)
                    addressesOf(user) += saved
                    mapOf("status" to "success", "message" to "Saved as $tag", "user_address" to address(saved))
                }
            }
        }
        route("restaurant_photos.json") { request ->
            val resId = request.query["res_id"]?.toIntOrNull()
            val type = request.query["type"]
            val start = request.query["start"]?.toIntOrNull() ?: 0
            val count = request.query["count"]?.toIntOrNull() ?: 20
            val all = synchronized(photos) { photos.filter { it.resId == resId } }
            val page = all.filter { type.isNullOrEmpty() || type == "all" || it.album == type }
            mapOf(
                "status" to "success",
                "category_id" to (type ?: "all"),
                "photo_albums" to all.groupBy { it.album }.map { (album, list) ->
                    mapOf("category_id" to album, "name" to album.replaceFirstChar { it.uppercase() }, "total_photo_count" to list.size, "photos" to list.map { photo(it) })
                },
                "photos" to page.drop(start).take(count).map { photo(it) },
            )
        }
        // A photo added to a restaurant from its photos page: it joins the restaurant's photos
        // (the "user" album), under the address the server serves it from.
        route("upload_photo.json/{res_id}") { request ->
            val user = server.userOf(request)
            val fields = request.parts()
            val photo = fields.firstOrNull { it.first == "photo" && it.second != null }
            val resId = request.path.substringAfterLast('/').toIntOrNull()
            when {
                user == null -> mapOf("response" to denied())
                resId == null || photo == null || photo.third.isEmpty() -> mapOf("response" to mapOf("status" to "failed", "message" to "No photo to upload"))
                else -> {
                    val kept = synchronized(photos) {
                        Photo("u${photos.size + 1}", resId, "user", "${server.baseUrl}photos/$resId/u${photos.size + 1}.jpg", "Added by Diner $user").also { photos += it }
                    }
                    mapOf("response" to mapOf("status" to "success", "message" to "Photo uploaded", "photo" to photo(kept)))
                }
            }
        }
        // The review writer: a rating gets the form's sections for it.
        route("review/rating") { request ->
            if (server.userOf(request) == null) denied()
            else mapOf("status" to "success", "items" to reviewForm(request.form["rating"]?.toIntOrNull() ?: 0))
        }
        // A tag question's search: the dishes whose name holds the text typed.
        route("review/section") { request ->
            val text = request.query["text"].orEmpty().trim()
            val found = if (request.query["type"] != "dishes" || text.isEmpty()) emptyList() else dishTags.filter { it.second.contains(text, true) }
            mapOf("type" to "TAG_QUESTION", "items" to found.map { tag(it) })
        }
        // A tag typed in a review's text: the diners whose name holds the text after its "@" or "#".
        route("users/tag_search") { request ->
            val query = request.query["q"].orEmpty().trim()
            mapOf("users" to taggablePeople.filter { it.second.contains(query, true) }.map { (id, name) -> mapOf("user" to mapOf("id" to id, "name" to name)) })
        }
        // A review posted with its photos ("photo[]") and the tags picked ("review_tags"); one with no rating is refused.
        route("reviews.json/{res_id}") { request ->
            val user = server.userOf(request)
            val fields = request.parts()
            fun field(name: String) = fields.firstOrNull { it.first == name && it.second == null }?.third?.toString(Charsets.UTF_8)
            val rating = field("rating")?.toFloatOrNull() ?: 0f
            when {
                user == null -> mapOf("response" to denied())
                rating <= 0f -> mapOf("response" to mapOf("status" to "failed", "message" to "Rate the place to post a review"))
                else -> {
                    val photos = fields.filter { it.first == "photo[]" && it.second != null }.map { it.second!! to it.third.size }
                    val resId = request.path.substringAfterLast('/').toInt()
                    val text = URLDecoder.decode(field("review").orEmpty(), "UTF-8")
                    // It joins the restaurant's reviews (the feed and its detail page) under the feed's next id.
                    val feed = server.restaurantReviews.reviews
                    val id = synchronized(feed) {
                        ((feed.maxOfOrNull { it.id } ?: 0) + 1).also { feed += RestaurantReviewRoutes.Review(it, resId, "Diner $user", rating.toInt(), text, mutableListOf(), mutableListOf()) }
                    }
                    val tags = field("review_tags")?.let { com.google.gson.JsonParser.parseString(it) }?.takeIf { it.isJsonArray }?.asJsonArray
                        ?.mapNotNull { it.asJsonObject.get("text")?.takeIf { t -> !t.isJsonNull }?.asString }.orEmpty()
                    val review = WrittenReview(id, user, resId, rating, text, photos, tags)
                    reviews += review
                    mapOf("response" to mapOf("status" to "success", "message" to "Review posted", "review" to mapOf(
                        "id" to review.id, "review_text" to review.text, "rating" to review.rating,
                        "photos" to photos.mapIndexed { i, (name, _) -> mapOf("photo_id" to "${review.id}-$i", "url" to "${server.baseUrl}reviews/${review.id}/$name") },
                    )))
                }
            }
        }
    }

    /** The review form's sections for a rating: no submit button until the place is rated. */
    private fun reviewForm(rating: Int) = listOfNotNull(
        mapOf("type" to "TAP_TO_RATE", "data" to mapOf("rating" to rating, "original_rating" to rating, "experience" to "dining", "tag_text" to text(listOf("Rate your visit", "Horrible", "Bad", "Average", "Good", "Excellent")[rating.coerceIn(0, 5)]))),
        mapOf("type" to "REVIEW_TEXT", "data" to mapOf("title" to "Your review", "subtitle" to "Tell others about the food and the service", "placeholder" to "Write your review here")),
        mapOf("type" to "MEDIA", "data" to mapOf("title" to "Add photos", "subtitle" to "Up to 5 photos of your visit")),
        if (rating > 0) mapOf("type" to "TAG_QUESTIONS", "items" to listOf(mapOf("type" to "TAG_QUESTION",
            "data" to mapOf("question_type" to "dishes", "question" to "What did you like?", "search_placeholder" to "Search dishes",
                "tag_search_api" to "dishes", "max_selected_tag_count" to 3, "min_character_for_search" to 2),
            "items" to dishTags.take(3).map { tag(it) }))) else null,
        if (rating > 0) mapOf("type" to "SUBMIT_BUTTON", "data" to mapOf("text" to "Submit review", "min_count" to 0, "max_count" to 500)) else null,
    )

    private fun tag(tag: Pair<Int, String>) = mapOf("type" to "TAG", "data" to mapOf("tagId" to tag.first, "text" to tag.second, "postKey" to "dish_${tag.first}"))

    private fun photo(photo: Photo) = mapOf("photo_id" to photo.id, "url" to photo.url, "thumb_url" to photo.url, "caption" to photo.caption)


    /** The great-circle distance from a place to a point, in km. */
    private fun distanceKm(place: Place, lat: Double, lon: Double): Double {
        val dLat = Math.toRadians(lat - place.lat)
        val dLon = Math.toRadians(lon - place.lon)
        val a = Math.sin(dLat / 2).let { it * it } + Math.cos(Math.toRadians(place.lat)) * Math.cos(Math.toRadians(lat)) * Math.sin(dLon / 2).let { it * it }
        return 6371 * 2 * Math.asin(Math.sqrt(a))
    }

    private fun addressesOf(user: Int) = addresses.getOrPut(user) { mutableListOf() }

    private fun denied() = mapOf("status" to "failed", "message" to "Please sign in again")

    private fun text(value: String) = mapOf("text" to value)

    private fun textOf(model: JsonObject?, key: String): String =
        model?.getAsJsonObject(key)?.let { field -> field.get(field.get("type")?.asString ?: "text") }
            ?.let { if (it.isJsonPrimitive) it.asString else it.toString() }.orEmpty()

    private fun location(place: Place) = mapOf(
        "entity_id" to place.id, "entity_type" to "subzone", "city_id" to place.cityId, "entity_name" to place.title,
        "city" to mapOf("id" to place.cityId, "name" to cities[place.cityId]),
        "entity_title" to place.title, "entity_subtitle" to place.subtitle,
        "display_title" to place.title, "display_subtitle" to place.subtitle,
        "entity_latitude" to place.lat, "entity_longitude" to place.lon,
        "place" to mapOf("place_id" to place.id.toString(), "place_name" to place.title, "latitude" to place.lat, "longitude" to place.lon),
    )

    private fun address(address: Address) = mapOf(
        "id" to address.id, "city_id" to address.place.cityId, "alias" to address.tag,
        "address" to listOf(address.details, address.landmark, address.place.title, address.place.subtitle).filter { it.isNotBlank() }.joinToString(", "),
        "display_title" to "${address.details}, ${address.place.title}",
        "display_subtitle" to listOf(address.landmark, address.place.subtitle).filter { it.isNotBlank() }.joinToString(", "),
        "bottom_tag_1" to mapOf("title" to text(address.tag)),
        "address_latitude" to address.place.lat, "address_longitude" to address.place.lon,
        "place" to mapOf("place_id" to address.place.id.toString(), "place_name" to address.place.title, "latitude" to address.place.lat, "longitude" to address.place.lon),
    )

    /** The address form's fields: model key, name, optional. */
    private val formFields = listOf(Triple("house", "House / flat no.", false), Triple("landmark", "Landmark", true))

    /**
     * The place a new address stands at: the place the page's caller names (its params' place_id),
     * else the app's current location.
     */
    private fun pagePlace(body: JsonObject?): Place {
        val current = body?.getAsJsonObject("current_app_location")
        return places.firstOrNull { it.id.toString() == body?.get("place_id")?.takeIf { p -> p.isJsonPrimitive }?.asString }
            ?: places.firstOrNull { it.title == current?.get("entity_title")?.takeIf { t -> !t.isJsonNull }?.asString }
            ?: places.first()
    }

    private fun addAddressPage(place: Place, edited: Address?) = mapOf(
        "navigation_header" to mapOf("title" to text("Add address")),
        "footer" to mapOf("confirm_button_config" to mapOf(
            "active_button" to mapOf("text" to "Save address", "click_action" to mapOf("type" to "save_address_v3")),
            "inactive_button" to mapOf("text" to "Enter house / flat no.", "click_action" to mapOf("type" to "save_address_v3")),
        )),
        "model" to mapOf("place_id" to mapOf("type" to "text", "text" to place.id.toString()),
            "address_id" to mapOf("type" to "text", "text" to (edited?.id?.toString() ?: "")),
            "tag" to mapOf("type" to "tuple", "tuple" to mapOf("id" to null, "value" to null))),
        "model_config" to formFields.map { (key, _, optional) -> mapOf("key" to key, "type" to "string", "is_optional" to optional, "validation_regex" to ".+") },
        "results" to formFields.map { (key, name, _) ->
            mapOf("type" to "location_snippet_input_type_1", "id" to key, "data" to mapOf(
                "id" to key, "is_typeable" to true,
                "textfield" to mapOf("id" to key, "placeholder" to text(name), "error_text" to text("Enter $name")),
            ))
        } + mapOf("type" to "location_snippet_input_type_3", "id" to "tag", "data" to mapOf(
            "id" to "tag", "is_optional" to false, "title" to text("Save address as"), "error_text" to text("Pick a tag"),
            "tags" to listOf("Home", "Work", "Other").map { mapOf("title" to text(it), "value" to it) },
            "bottom_textfield" to mapOf("id" to "tag", "placeholder" to text("Name this place")),
        )),
        "tracking_config" to mapOf("model_key" to "house"),
    )
}
