// Part of the stand-in for the app's servers (see MxDiningServer): the upload that the aero bar
// shows, a review posted to a restaurant (`reviews.json/{res_id}`, the review upload's multipart
// form, its text URL-encoded), kept with the restaurant's reviews under the signed-in user who posted it.
package stubs.server

import java.net.URLDecoder

class AeroBarRoutes(private val server: MxDiningServer, private val reviews: MutableList<RestaurantReviewRoutes.Review>) {
    fun register() = with(server) {
        // A review with no rating is refused; a kept one is answered as the uploader reads it.
        route("reviews.json/{res_id}") { request ->
            val parts = Regex("name=\"([^\"]+)\"\r\n(?:[^\r\n]+\r\n)*\r\n([^\r]*)").findAll(request.bytes.toString(Charsets.UTF_8))
                .associate { it.groupValues[1] to it.groupValues[2] }
            val user = request.headers["x-zomato-access-token"]?.let { sessions[it] }
            val rating = parts["rating"]?.toFloatOrNull()?.toInt() ?: 0
            val answer = when {
                user == null -> mapOf("status" to "failed", "message" to "Please sign in again")
                rating !in 1..5 -> mapOf("status" to "failed", "message" to "Please rate the restaurant")
                else -> synchronized(reviews) {
                    RestaurantReviewRoutes.Review((reviews.maxOfOrNull { it.id } ?: 0) + 1, request.path.substringAfterLast('/').toInt(), "Diner $user", rating,
                        URLDecoder.decode(parts["review"].orEmpty(), "UTF-8"), mutableListOf(), mutableListOf()).also { reviews += it }
                }.let {
                    mapOf("status" to "success", "message" to "Your review is posted", "review" to mapOf("id" to it.id, "rating" to it.rating, "review_text" to it.text))
                }
            }
            mapOf("response" to answer)
        }
    }
}
