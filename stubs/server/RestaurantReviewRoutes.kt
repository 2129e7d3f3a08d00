// Part of the stand-in for the app's servers (see MxDiningServer): the restaurant page's and the
// reviews feed's calls, answered from the restaurants the server keeps (Routes) and the reviews,
// their likes, comments and the restaurant's replies, and the error reports that it keeps here.
package stubs.server

import com.google.gson.JsonParser

class RestaurantReviewRoutes(private val server: MxDiningServer, private val restaurants: List<Routes.Restaurant>) {
    class Review(val id: Int, val resId: Int, val author: String, val rating: Int, val text: String, val likes: MutableList<String>, val comments: MutableList<String>,
        val replies: MutableList<String> = mutableListOf(), val written: String = "Just now", val tags: List<String> = emptyList())
    class Report(val resId: Int, val errorType: String, val description: String)

    val reviews = mutableListOf(
        Review(501, 101, "Priya S.", 5, "Lovely rooftop seating and quick service.", mutableListOf("Arjun K.", "Meera T."), mutableListOf("Agreed, the rooftop is great!"),
            mutableListOf("Thank you, Priya! See you again soon."), "2 days ago", listOf("Rooftop", "Quick service")),
        Review(502, 101, "Rahul D.", 3, "Food was good, but we waited long for a table.", mutableListOf("Sana M."), mutableListOf(), written = "Yesterday", tags = listOf("Waiting time")),
        Review(503, 102, "Neha P.", 4, "The biryani is worth the trip.", mutableListOf(), mutableListOf(), tags = listOf("Biryani", "Worth the trip")),
    )
    /** The tags that a restaurant's reviews can be searched by (a review carries some of its restaurant's). */
    val tags = mapOf(
        101 to listOf("Rooftop", "Quick service", "Waiting time", "Roti"),
        102 to listOf("Biryani", "Worth the trip"),
    )
    class Feedback(val resId: Int, val rating: Int, val liked: List<String> = emptyList())
    /** What the feedback page offers to say a visit was liked for. */
    val likeable = listOf("Ambience", "Service", "Food")
    /** The feedback given on restaurants, in the order it came. */
    val feedback = mutableListOf<Feedback>()
    /** The photos (id to address) posted before on a restaurant's feedback, and the ids that a sent feedback asked to remove. */
    val postedPhotos = mapOf(102 to listOf("f102-1" to "https://example.com/feedback/102/table.jpg"))
    val removedPhotos = mutableListOf<String>()
    /** What each restaurant's page tells of it: its cuisines, address and the numbers to call. */
    class Details(val cuisines: String, val address: String, val phones: List<String>)
    val details = mapOf(
        101 to Details("North Indian, Continental", "14 Inner Circle, Connaught Place", listOf("+91 11 4100 1010")),
        102 to Details("Biryani, Mughlai", "7 Hauz Khas Village", listOf("+91 11 4100 2020", "+91 98100 20202")),
    )
    /** What a restaurant posts on its page: a promo, an event or a special menu, with when it runs (a promo: from, to and its fine print). */
    class MerchantPost(val resId: Int, val kind: String, val title: String, val runs: String, val from: String = "", val to: String = "", val finePrint: String = "",
        val pages: List<String> = emptyList(), val description: String = "")
    val merchantPosts = listOf(
        MerchantPost(101, "Promo", "20% off weekday lunches", "1 Jan to 31 Mar", "1 Jan", "31 Mar", "Not valid on public holidays"),
        MerchantPost(101, "Event", "Live jazz on the rooftop", "Every Saturday, 8 PM", pages = listOf("https://example.com/events/101/jazz.jpg"),
            description = "The Riverside Trio plays standards and a few of their own on the rooftop terrace. " +
                "Tables by the stage can be booked ahead; the set runs for two hours with one break. " +
                "Cocktails from the bar's winter list are served until the last song, and the kitchen keeps its small plates going all evening."),
        MerchantPost(101, "Special menu", "Winter soups and stews", "1 Dec to 28 Feb", "1 Dec", "28 Feb",
            pages = (1..7).map { "https://example.com/menus/101/winter/$it.jpg" }),
        MerchantPost(101, "Promo", "Free dessert on birthdays", "1 Jan to 31 Dec", "1 Jan", "31 Dec", "Dine-in only"),
        MerchantPost(102, "Event", "Biryani masterclass", "Sunday, 11 AM", description = "Our chef shows how the dum biryani is layered and sealed."),
    )
    /** The errors reported on restaurants' pages, in the order they came. */
    val reports = mutableListOf<Report>()

    fun register() = with(server) {
        // The restaurant page: its master data, for the tab asked for (the id is in the path).
        restaurants.forEach { restaurant ->
            route("restaurant_orp/${restaurant.id}") { request ->
                if (!signedIn(request)) denied()
                else mapOf(
                    "status" to "success",
                    "navigation_header" to mapOf("expanded_title" to text(restaurant.name)),
                    // Its action bar: the report button (the page opens its error report form).
                    "navigation_actions" to mapOf("search_config" to mapOf("title" to text("Search in ${restaurant.name}")),
                        "buttons" to listOf(mapOf("type" to "REPORT", "data" to mapOf("title" to text("Report"), "is_enabled" to 1)))),
                    "page_header" to mapOf("bg_color" to mapOf("type" to "white", "tint" to "500")),
                    "master_postback_params" to "res_id=${restaurant.id}&tab=${request.form["tabId"].orEmpty()}",
                    // Its one tab, the restaurant's: its info and contact sections.
                    "tabs_meta_data" to mapOf("tabs" to listOf(mapOf("id" to "info", "is_selected" to true, "type" to "restaurant",
                        "restaurant" to mapOf("id" to restaurant.id, "sections" to sections(restaurant, diner(request)),
                            "meta_data" to mapOf("name" to restaurant.name, "location" to mapOf("locality" to restaurant.locality, "address" to restaurant.locality)))))),
                )
            }
        }
        // The reviews page of the restaurant the call names: its header, and its reviews as the
        // selected tab's sections, narrowed to the star ratings of the filters sent ("rating_4"…) and
        // to the reviews carrying every review tag of those sent (a kept tag's post key: its text, lowercased).
        route("dining-app/reviews/get") { request ->
            val restaurant = restaurants.firstOrNull { it.id.toString() == request.json?.get("res_id")?.asString }
            val filters = request.json?.get("filters")?.asString.orEmpty().split(',')
            val applied = filters.filter { it.startsWith("rating_") }
            val picked = tags[restaurant?.id].orEmpty().filter { it.lowercase() in filters }
            if (!signedIn(request) || restaurant == null) denied()
            else {
                val shown = reviews.filter { it.resId == restaurant.id && (applied.isEmpty() || "rating_${it.rating}" in applied) && picked.all { tag -> tag in it.tags } }
                val ratings = (5 downTo 1).map { mapOf("key" to "rating_$it", "is_applied" to ("rating_$it" in applied), "text" to text("$it stars")) }
                val page = mapOf("results" to shown.map(::post), "has_more" to false,
                    "filter_info" to mapOf("rail_filters" to ratings, "filter_dialog" to mapOf("title" to text("Filter reviews"),
                        "filter_containers" to listOf(mapOf("model_id" to "rating", "type" to "checkbox", "text" to text("Rating"), "filter_items" to ratings)))))
                mapOf("status" to "success", "navigation_header" to mapOf("expanded_title" to text("Reviews of ${restaurant.name}")),
                    "tabs_meta_data" to mapOf("tabs" to listOf(mapOf("id" to "reviews", "type" to "reviews", "is_selected" to true, "reviews" to page))))
            }
        }
        // A review's thread as the partner sees it (the review, then the restaurant's replies), and a
        // reply posted to it; the review must be one of the signed-in restaurant's (res_id).
        route("dining-app/reviews/get-replies") { request ->
            val review = ownReview(request)
            if (!signedIn(request) || review == null) denied()
            else mapOf("status" to "success",
                "header_data" to mapOf("title" to text(review.author), "subtitle" to text("${review.rating} stars")),
                "results" to listOf(bubble(review.author, review.text, "left")) + synchronized(review.replies) { review.replies.map { bubble("You", it, "right") } })
        }
        route("dining-app/reviews/post-reply") { request ->
            val review = ownReview(request)
            val reply = request.json?.get("comment")?.asString?.trim().orEmpty()
            when {
                !signedIn(request) || review == null -> denied()
                reply.isEmpty() -> mapOf("status" to "failed", "message" to "Write a reply first")
                else -> {
                    synchronized(review.replies) { review.replies.add(reply) }
                    mapOf("status" to "success", "success_action_list" to listOf(mapOf("type" to "show_toast", "show_toast" to mapOf("message" to text("Reply posted")))))
                }
            }
        }
        // An error reported on a restaurant's page: status "1" is taken, with no message of its own.
        route("contact.json") { request ->
            val resId = request.form["res_id"]?.toIntOrNull()
            val errorType = request.form["error_type"].orEmpty()
            when {
                !signedIn(request) -> mapOf("response" to mapOf("status" to "failed", "message" to "Please sign in again"))
                restaurants.none { it.id == resId } -> mapOf("response" to mapOf("status" to "failed", "message" to "No such restaurant"))
                errorType.isEmpty() -> mapOf("response" to mapOf("status" to "failed", "message" to "Choose what is wrong"))
                else -> {
                    synchronized(reports) { reports.add(Report(resId!!, errorType, request.form["description"].orEmpty())) }
                    mapOf("response" to mapOf("status" to "1"))
                }
            }
        }
        // A review as a post: its author, rating and text, and its comments.
        route("post/info") { request -> postAnswer(request, request.query["post_id"]) }
        route("reviews.json/get/{review_id}") { request -> postAnswer(request, request.path.substringAfterLast('/')) }
        route("reviewcomments.json") { request ->
            val review = reviewOf(request.query["review_id"])
            if (!signedIn(request) || review == null) denied()
            else feedAnswer(review.comments.mapIndexed { i, comment -> commentSnippet(review, i, comment) }, request.query["start"])
        }
        // The feedback page for a restaurant (its params' res_id) at the rating given: its rating row,
        // whose post id names the restaurant, the tags to say what was liked and, in a section on the
        // visit, a row to add photos that carries those posted before.
        route("gw/feedback/add-feedback-page") { request ->
            val restaurant = restaurants.firstOrNull { it.id.toString() == request.json?.get("res_id")?.asString }
            val rating = request.json?.get("rating")?.asInt ?: 0
            if (!signedIn(request) || restaurant == null) denied()
            else mapOf(
                "status" to "success", "rating" to rating, "res_id" to restaurant.id,
                "page_title" to text("Rate ${restaurant.name}"),
                "results" to listOf(mapOf("type" to "feedback_rating_snippet", "feedback_rating_snippet" to mapOf(
                    "header_title" to text("How was your visit to ${restaurant.name}?"), "rating" to rating,
                    "extra_data" to mapOf("post_id" to "rating-${restaurant.id}"),
                )), mapOf("type" to "feedback_review_tags_snippet", "feedback_review_tags_snippet" to mapOf(
                    "header_title" to text("What did you like?"), "extra_data" to mapOf("post_id" to "liked-${restaurant.id}"),
                    "tags" to likeable.map { mapOf("title" to text(it), "extra_data" to mapOf("post_id" to it)) },
                )), mapOf("type" to "feedback_po_section_snippet", "feedback_po_section_snippet" to mapOf(
                    "title" to text("Your visit"), "is_expanded" to true, "extra_data" to mapOf("post_id" to "visit-${restaurant.id}"),
                )), mapOf("type" to "feedback_media_snippet", "feedback_media_snippet" to mapOf(
                    "heading" to text("Photos of your visit"), "add_photos_button" to mapOf("text" to "Add photos"),
                    "extra_data" to mapOf("post_id" to "photos-${restaurant.id}", "photos" to postedPhotos[restaurant.id].orEmpty().map { (id, url) -> mapOf("id" to id, "url" to url) }),
                ))),
            )
        }
        // Feedback submitted: each rating row's value is kept for the restaurant its post id names.
        route("postorderfeedback") { request ->
            val rows = request.json?.getAsJsonArray("items")?.map { it.asJsonObject }.orEmpty()
            // The tags picked in a restaurant's grid ("liked-{id}": each tag's value is whether it is picked).
            val liked = rows.filter { it.get("post_id")?.asString?.startsWith("liked-") == true }.associate { row ->
                row.get("post_id").asString.removePrefix("liked-") to row.getAsJsonArray("items")?.map { it.asJsonObject }.orEmpty()
                    .filter { it.getAsJsonObject("data")?.get("value")?.asString == "true" }.mapNotNull { it.get("post_id")?.asString }
            }
            val given = rows.mapNotNull { row ->
                val resId = row.get("post_id")?.asString?.takeIf { it.startsWith("rating-") }?.removePrefix("rating-")?.toIntOrNull()
                val value = row.getAsJsonObject("data")?.get("value")?.asInt
                if (resId != null && value != null && restaurants.any { it.id == resId }) Feedback(resId, value, liked["$resId"].orEmpty()) else null
            }
            synchronized(removedPhotos) { rows.flatMap { it.getAsJsonArray("items")?.map { item -> item.asJsonObject }.orEmpty() }
                .forEach { item -> item.getAsJsonObject("data")?.get("value")?.takeIf { it.isJsonObject }?.asJsonObject?.getAsJsonArray("removed_photos")?.forEach { removedPhotos += it.asString } } }
            if (!signedIn(request) || given.isEmpty()) mapOf("status" to "failed", "message" to "Nothing to submit")
            else {
                // The feedback's id (its place in those kept) takes the photos of the page's own media row.
                val id = synchronized(feedback) { feedback.addAll(given); feedback.size }
                mapOf("status" to "success", "feedback_ids" to rows.map { mapOf("post_id" to it.get("post_id")?.asString) }, "global_feedback_id" to id)
            }
        }
        // The review tags of a restaurant whose words start with the query (all of them for a short one).
        route("search/res_tags.json") { request ->
            val query = request.query["query"].orEmpty().trim()
            val resId = request.query["res_id"]?.toIntOrNull()
            if (!signedIn(request)) denied()
            else mapOf("status" to "success", "items" to tags[resId].orEmpty().withIndex()
                .filter { (_, tag) -> query.length < 2 || tag.split(' ').any { it.startsWith(query, ignoreCase = true) } }
                .map { (i, tag) -> mapOf("data" to mapOf("tag_id" to resId!! * 100 + i, "text" to tag, "post_key" to tag.lowercase())) })
        }
        // The restaurants to choose one to review from: all it keeps, open to reviews, and those
        // whose name or locality holds the words typed ("+" for a space).
        route("reviewsuggestions.json") { request -> if (!signedIn(request)) denied() else mapOf("restaurants" to restaurants.map { suggestion(it, "Suggested for you") }) }
        route("restaurant_suggestions_v2.json") { request ->
            val query = request.query["q"].orEmpty().replace('+', ' ').trim()
            if (!signedIn(request)) denied()
            else mapOf("restaurants" to restaurants.filter { query.isNotEmpty() && (it.name + " " + it.locality).contains(query, ignoreCase = true) }.map { suggestion(it, "Matches \"$query\"") })
        }
        // The feed: the reviews the server keeps as posts, newest first, two a page, each with
        // the signed-in user's like on it.
        route("foodiewall/get") { request ->
            if (!signedIn(request)) denied()
            else feedAnswer(synchronized(reviews) { reviews.sortedByDescending { it.id } }.map { post(it, liker = diner(request)) }, request.query["start"], 2)
        }
        // A post liked or unliked by the signed-in user ("actions": the request as JSON, its one action under "actions").
        route("post/actions") { request ->
            val action = runCatching { JsonParser.parseString(request.form["actions"]).asJsonObject.getAsJsonObject("actions") }.getOrNull()
            val type = action?.get("type")?.asString
            val review = reviewOf(action?.getAsJsonObject("params")?.get("post_id")?.asString)
            if (!signedIn(request) || review == null || type !in listOf("ACTION_POST_LIKE", "ACTION_POST_UNLIKE")) mapOf("status" to "failure")
            else {
                synchronized(review.likes) { review.likes.remove(diner(request)); if (type == "ACTION_POST_LIKE") review.likes.add(diner(request)) }
                mapOf("status" to "success", "actions" to listOf(mapOf("type" to type, "status" to "success")))
            }
        }
        // A comment on a review by the signed-in user (an empty one is refused).
        route("addreviewcomment.json") { request ->
            val review = reviewOf(request.form["review_id"])
            val comment = request.form["comment"]?.trim().orEmpty()
            if (!signedIn(request) || review == null || comment.isEmpty()) mapOf("status" to "failed", "message" to "Write a comment first")
            else {
                val index = synchronized(review.comments) { review.comments.add(comment); review.comments.size - 1 }
                mapOf("status" to "success", "response" to mapOf("comment" to mapOf("id" to review.id * 1000L + index, "comment" to comment, "user_name" to diner(request))))
            }
        }
        // The people who liked a post.
        route("feedpost/like/get_all") { request ->
            val review = reviewOf(request.query["post_id"])
            if (!signedIn(request) || review == null) denied()
            else feedAnswer(review.likes.mapIndexed { i, name -> person("${review.id}-$i", name, "Liked ${review.author}'s review") }, request.query["start"])
        }
    }

    private fun postAnswer(request: MxDiningServer.Request, postId: String?): Map<String, Any?> {
        val review = reviewOf(postId)
        if (!signedIn(request) || review == null) return denied()
        return mapOf("status" to "0", "enable_comments" to true, "has_more" to false, "results" to listOf(post(review, true)))
    }

    /** A review as a feed post: its author, rating and text, and its comments when asked for. */
    private fun post(review: Review, withComments: Boolean = false, liker: String? = null): Map<String, Any?> {
        val items = listOf(
            // The author's row answers the review: its Reply opens the app's page of its replies.
            person(review.id.toString(), review.author, "${review.rating} stars · ${review.likes.size} likes", mapOf("text" to "Reply",
                "click_action" to mapOf("type" to "deeplink", "deeplink" to mapOf("url" to "example-dining-merchant://review_reply?review_id=${review.id}")))),
            mapOf("type" to "feed_snippet_type_6", "feed_snippet_type_6" to mapOf("title" to text(review.text))),
            // Its counts: the likes open the people who liked it, the row the review's detail.
            mapOf("type" to "feed_snippet_type_9", "feed_snippet_type_9" to mapOf("subtitle" to text("${review.replies.size} replies"),
                "horizontal_subtitles" to listOf(mapOf("type" to "like", "count" to review.likes.size, "text" to "likes")))),
        ) + (if (withComments) review.comments.mapIndexed { i, comment -> commentSnippet(review, i, comment) } else emptyList()) +
            // In the feed, its like (the liker's own state) and comment buttons, as text buttons.
            (if (liker == null) emptyList() else listOf(mapOf("type" to "feed_snippet_type_8", "feed_snippet_type_8" to mapOf("buttons" to listOf(
                mapOf("toggle_type" to "like", "type" to "text", "is_selected" to synchronized(review.likes) { liker in review.likes }, "text" to "Like", "click_action" to mapOf("type" to "like")),
                mapOf("toggle_type" to "comment", "type" to "text", "text" to "Comment", "click_action" to mapOf("type" to "post_comment")))))))
        val post = mapOf("post_id" to review.id.toString(), "review_id" to review.id.toString(), "res_id" to review.resId.toString(), "items" to items)
        return mapOf("type" to "feed_post_type_1", "feed_post_type_1" to post)
    }

    /** A page of ten (or size) from start. */
    private fun feedAnswer(all: List<Any>, start: String?, size: Int = 10): Map<String, Any?> {
        val from = start?.toIntOrNull()?.coerceIn(0, all.size) ?: 0
        val page = all.drop(from).take(size)
        return mapOf("status" to "0", "start" to from + page.size, "has_more" to (from + page.size < all.size), "results" to page)
    }

    private fun person(id: String, name: String, subtitle: String, rightButton: Map<String, Any>? = null) = mapOf(
        "type" to "feed_snippet_type_3",
        "feed_snippet_type_3" to mapOf("id" to id, "title" to text(name), "subtitle" to text(subtitle), "right_button" to rightButton),
    )

    private fun commentSnippet(review: Review, index: Int, comment: String) = mapOf(
        "type" to "feed_snippet_type_11",
        "feed_snippet_type_11" to mapOf("comment_id" to "${review.id * 1000L + index}", "title" to text("Comment"), "subtitle1" to text(comment)),
    )

    private fun suggestion(restaurant: Routes.Restaurant, reason: String) = mapOf("id" to restaurant.id, "name" to restaurant.name,
        "locality_verbose" to restaurant.locality, "status_id" to 1, "suggestion_reason" to reason)

    private fun sections(restaurant: Routes.Restaurant, diner: String) = details[restaurant.id]?.let { about ->
        listOf(
            mapOf("section_type" to "RES_INFO", "section_items" to listOf(mapOf("type" to "RES_HEADER", "title" to text(restaurant.name), "subtitle" to text(about.cuisines)))),
            mapOf("section_type" to "RES_CONTACT", "header" to mapOf("title" to text("Contact")), "section_items" to listOf(mapOf("type" to "TITLE_SUBTITLE_PHONE",
                "data" to mapOf("title" to text("Call ${restaurant.name}"), "subtitle" to text("${about.address}, ${restaurant.locality}"), "phone_numbers" to about.phones)))),
        ) + merchantPosts.filter { it.resId == restaurant.id }.partition { it.kind != "Event" }.toList().zip(listOf("Posts", "Events")).filter { it.first.isNotEmpty() }.map { (posts, title) ->
            // Its merchant posts, each tagged with its kind, and its events in a section of their own (the page shows two items of a posts section).
            mapOf("section_type" to "RES_POSTS", "header" to mapOf("title" to text(title)), "section_items" to posts.map { post ->
                if (post.kind == "Promo") mapOf("type" to "MERCHANT_PROMO", "data" to mapOf("text" to post.title, "type" to post.kind,
                    "friendly_start_date" to post.from, "friendly_end_date" to post.to, "disclaimer" to post.finePrint))
                else if (post.kind == "Special menu") mapOf("type" to "SPECIAL_MENU", "data" to mapOf("text" to post.title, "type" to post.kind,
                    "friendly_start_date" to post.from, "friendly_end_date" to post.to, "menus" to post.pages.map { mapOf("url" to it) }))
                else if (post.kind == "Event") mapOf("type" to "MERCHANT_EVENT", "data" to mapOf("title" to post.title,
                    "friendly_timing_str" to post.runs, "description" to post.description, "photos" to post.pages.map { mapOf("url" to it) }))
                else mapOf("type" to "TITLE_TAGS_DATE", "data" to mapOf("title" to text(post.title), "date" to text(post.runs), "tags" to listOf(mapOf("title" to text(post.kind)))))
            })
        } + listOf(
            // The diner's own rating row: its stars to rate, and whether the diner has reviewed it.
            mapOf("section_type" to "RES_RATING", "section_items" to listOf(mapOf("type" to "RATING_RESET",
                "data" to mapOf("isReviewed" to reviews.any { it.resId == restaurant.id && it.author == diner })))),
            // Its reviews, newest first.
            mapOf("section_type" to "RES_REVIEWS", "header" to mapOf("title" to text("Reviews")), "section_items" to listOf(mapOf("type" to "REVIEW_DETAILS",
                "data" to reviews.filter { it.resId == restaurant.id }.sortedByDescending { it.id }.map { review ->
                    mapOf("id" to review.id, "review_text" to review.text, "rating" to review.rating, "review_time_friendly" to review.written, "user" to mapOf("name" to review.author)) }))),
        )
    }.orEmpty()

    private fun reviewOf(id: String?) = reviews.firstOrNull { it.id.toString() == id }

    private fun ownReview(request: MxDiningServer.Request) = reviewOf(request.json?.get("review_id")?.asString)
        ?.takeIf { it.resId.toString() == request.json?.get("res_id")?.asString }

    private fun bubble(author: String, text: String, side: String) = mapOf("type" to "dmx_chat_snippet",
        "dmx_chat_snippet" to mapOf("title" to text(author), "subtitle1" to text(text), "orientation" to side))

    private fun signedIn(request: MxDiningServer.Request): Boolean =
        server.userOf(request) != null

    /** The signed-in user as the feed names them. */
    private fun diner(request: MxDiningServer.Request) = "Diner ${server.userOf(request)}"

    private fun denied() = mapOf("status" to "failed", "message" to "Please sign in again")

    private fun text(value: String) = mapOf("text" to value)
}
