// Part of the stand-in for the app's servers (see MxDiningServer): the dining offer wall. It keeps
// each restaurant's offers and answers the offer wall's page for the restaurant its post body names
// (its header, the promo code bar and one promo card per offer), and checks a promo code typed or picked:
// a code that the restaurant the check's post body names offers is applied, any other (also another restaurant's) is refused with a message.
package stubs.server

import com.google.gson.JsonParser

class OfferWallRoutes(private val server: MxDiningServer, private val restaurants: () -> List<Routes.Restaurant>) {
    class Offer(val resId: Int, val code: String, val description: String)

    val offers = mutableListOf(
        Offer(101, "CORNER20", "20% off on the total bill"),
        Offer(101, "TABLEFORTWO", "Flat 250 off for a table of two"),
        Offer(102, "SPICE15", "15% off up to 300"),
        Offer(102, "HAUZKHAS100", "Flat 100 off on bills above 800"),
    )

    fun register() = with(server) {
        route("gw/benefit/offer-wall") { request ->
            val postBody = request.json?.get("post_body")?.takeIf { it.isJsonPrimitive }?.asString
            val resId = resIdOf(postBody)
            restaurants().firstOrNull { it.id == resId }?.let { page(it) }
                ?: MxDiningServer.Refusal(404, mapOf("status" to "failed", "message" to "No such restaurant"))
        }
        route("gw/benefit/promo-payment-info") { request ->
            val code = request.form["promo_name"].orEmpty().trim()
            val resId = resIdOf(request.form["post_body"])
            if (offers.any { it.resId == resId && it.code.equals(code, true) }) mapOf("status" to "success", "message" to "${code.uppercase()} applied")
            else mapOf("status" to "failed", "message" to "$code is not a valid promo code")
        }
    }

    /** The restaurant a post body (`{"res_id":…}`) names, if any. */
    private fun resIdOf(postBody: String?) = postBody?.let { runCatching { JsonParser.parseString(it).asJsonObject.get("res_id").asInt }.getOrNull() }

    private fun page(res: Routes.Restaurant) = mapOf(
        "status" to "success",
        "header" to mapOf("title" to mapOf("text" to "Offers at ${res.name}"), "subtitle" to mapOf("text" to res.locality)),
        "search_bar" to mapOf("placeholder" to "Enter promo code", "right_button" to mapOf("text" to "APPLY")),
        "should_fetch_promo_details" to true,
        "results" to offers.filter { it.resId == res.id }.map {
            mapOf("layout_config" to mapOf("snippet_type" to "promo_snippet_type_5"), "promo_snippet_type_5" to mapOf(
                "voucher" to mapOf("voucher_code" to it.code), "title" to mapOf("text" to it.description), "button" to mapOf("text" to "Apply")))
        },
    )
}
