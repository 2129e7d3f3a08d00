// Part of the stand-in servers (see MxDiningServer): the dining kit's pay cart ("cashless/" calls).
// It keeps each restaurant's bill offer and tax, works out a bill's breakdown from the amount sent,
// refuses an amount that is not above zero, and places each payment as an attempt of the payment
// stand-in, which answers it unpaid unless a test marks it paid. A placed payment opens its pay status
// page (a deep link), which the page asks for and polls: pending twice while unpaid, then not paid.
package stubs.server

import java.util.UUID

class PayCartRoutes(private val server: MxDiningServer, private val restaurants: () -> List<Routes.Restaurant>) {
    /**
     * A restaurant's bill offer (a share off, up to a cap) and the tax charged on what is left; with
     * [statusPage] its payments open the pay status page, else the cart itself polls their status.
     */
    class Terms(val offerPercent: Int, val offerCap: Double, val taxPercent: Double, val statusPage: Boolean = true)

    val terms = mutableMapOf(101 to Terms(10, 150.0, 5.0), 102 to Terms(15, 100.0, 5.0, statusPage = false))

    /** Set by a test's own call: the cart's server is down, and each cart asked for fails. */
    @Volatile var down = false

    fun register() = with(server) {
        route("cashless/restaurant") { request -> if (down) MxDiningServer.Refusal(503, mapOf("status" to "failed", "message" to "Service unavailable")) else cart(request.form["res_id"]?.toIntOrNull(), request.form["amount"], request.form["promo_code"]) }
        route("cashless/make_payment") { request ->
            // The cart's postback params, sent back as the cart gave them.
            val cart = request.form["postback_params"].orEmpty().split("&").associate { it.substringBefore("=") to it.substringAfter("=") }
            val amount = cart["to_pay"]?.toDoubleOrNull()
            if (amount == null || amount <= 0) mapOf("status" to "failed", "message" to "Enter the bill amount to pay")
            else synchronized(payments) {
                val attempt = PaymentRoutes.Attempt(UUID.randomUUID().toString(), "ZP" + (payments.attempts.size + 1000), amount, "cashless", cart["res_id"])
                payments.attempts.add(attempt)
                mapOf("status" to "success", "order_id" to attempt.orderId, "post_payment_click_action" to
                    mapOf("type" to "deeplink", "data" to mapOf("url" to "example-dining-merchant://zpay_status?order_id=${attempt.orderId}"))
                        .takeIf { terms[cart["res_id"]?.toIntOrNull()]?.statusPage != false })
            }
        }
        // A table booking's page (a booking tapped on the active bookings' rail) names its service.
        route("cashless/payment_details") { request ->
            if (request.form["service_type"] == "DINING") bookingPage(server.userOf(request), request.form["order_id"]) else statusPage(request.form["order_id"]) }
        // The cart's own poll: pending (asked again in a second) for its first two asks while unpaid.
        route("cashless/transaction_status") { request ->
            val attempt = synchronized(payments) { payments.attempts.firstOrNull { it.orderId == request.form["order_id"] } }
            val asks = attempt?.askStatus() ?: 3
            val status = if (attempt?.paid == true) "success" else if (asks < 3) "pending" else "failed"
            mapOf("response" to mapOf(
                "status" to status, "order_id" to attempt?.orderId, "retry_count" to 3 - asks, "poll_interval" to 1,
                "message" to if (attempt == null) "No such payment" else mapOf("success" to "Payment received", "pending" to "Waiting for the payment").getOrDefault(status, "The payment was not made")))
        }
    }

    /** The pay status page of order [orderId]: paid, pending (asked again shortly) or not paid. */
    private fun statusPage(orderId: String?): Any {
        val attempt = synchronized(payments) { payments.attempts.firstOrNull { it.orderId == orderId } }
            ?: return MxDiningServer.Refusal(404, mapOf("status" to "failed", "message" to "No such payment"))
        val asks = attempt.askStatus()
        val status = if (attempt.paid) "success" else if (asks < 3) "pending" else "failure"
        val title = mapOf("success" to "Payment received", "pending" to "Waiting for the payment").getOrDefault(status, "The payment was not made")
        val place = restaurants().firstOrNull { it.id.toString() == attempt.methodId }?.name.orEmpty()
        return mapOf("status" to status, "header" to mapOf("expanded_header" to mapOf("title" to text(title), "subtitle" to text("${rupees(attempt.amount)} at $place"))),
            "polling" to if (status == "pending") mapOf("retry_count" to 3 - asks, "delay_in_millis" to 300) else null)
    }

    /** The status page of the table booking [orderId] (of diner [user] when the call names one): its state, where and when. */
    private fun bookingPage(user: Int?, orderId: String?): Any {
        val booking = server.booking.bookings.firstOrNull { it.orderId.toString() == orderId && (user == null || it.userId == user) }
            ?: return MxDiningServer.Refusal(404, mapOf("status" to "failed", "message" to "No such booking"))
        val title = if (booking.status == "cancelled") "Booking cancelled" else "Table for ${booking.partySize} ${booking.status}"
        val place = restaurants().firstOrNull { it.id == booking.resId }?.name.orEmpty()
        return mapOf("status" to booking.status, "header" to mapOf("expanded_header" to mapOf("title" to text(title),
            "subtitle" to text("$place, ${booking.date} at ${booking.time.take(5)}"))))
    }

    private fun text(value: String) = mapOf("text" to value)
    private fun rupees(value: Double) = "₹%.2f".format(value)

    /**
     * What each promo code of the offer wall takes off a bill: a share (up to a cap, 0 for none) or a
     * flat amount on bills from a minimum.
     */
    class PromoTerms(val percent: Int = 0, val cap: Double = 0.0, val flat: Double = 0.0, val minBill: Double = 0.0) {
        fun off(bill: Double) = if (bill < minBill) 0.0 else if (flat > 0) minOf(flat, bill) else (bill * percent / 100).let { if (cap > 0) minOf(it, cap) else it }
    }

    val promoTerms = mutableMapOf("CORNER20" to PromoTerms(percent = 20), "TABLEFORTWO" to PromoTerms(flat = 250.0),
        "SPICE15" to PromoTerms(percent = 15, cap = 300.0), "HAUZKHAS100" to PromoTerms(flat = 100.0, minBill = 800.0))

    /**
     * The cart of a bill of [amount] at restaurant [resId]: the amount box, its breakdown and the pay
     * button, and the row that opens the restaurant's offer wall. A [promo] code that the restaurant
     * offers takes the place of its bill offer; another is refused with a toast.
     */
    private fun cart(resId: Int?, amount: String?, promo: String? = null): Any {
        val restaurant = restaurants().firstOrNull { it.id == resId } ?: return MxDiningServer.Refusal(404, mapOf("status" to "failed", "message" to "No such restaurant"))
        val bill = amount?.toDoubleOrNull()
        val input = mapOf("title" to text("Enter bill amount"), "is_editable" to true,
            "middle_container" to mapOf("id" to "amount", "input" to mapOf("text" to amount.orEmpty(), "placeholder" to text("0"),
                "click_action" to mapOf("type" to "gdp_refresh_cart", "data" to mapOf("form_key" to "amount")))))
        val header = mapOf("title" to text(restaurant.name), "subtitle" to text(restaurant.locality))
        if (bill == null || bill <= 0) return mapOf("header" to header, "input_amount" to input, "items" to emptyList<Any>(),
            "extra_data" to mapOf("hide_payment_button" to true, "toast" to text("Enter a bill amount above ₹0")))
        val terms = terms[restaurant.id] ?: Terms(0, 0.0, 0.0)
        val code = promo?.trim()?.uppercase()?.takeIf { it.isNotEmpty() }
        val applied = code?.takeIf { c -> server.offerWall.offers.any { it.resId == restaurant.id && it.code.equals(c, true) } }
        val offer = applied?.let { promoTerms[it]?.off(bill) ?: 0.0 } ?: minOf(bill * terms.offerPercent / 100, terms.offerCap)
        val tax = (bill - offer) * terms.taxPercent / 100
        val toPay = bill - offer + tax
        val rows = listOf("Bill amount" to rupees(bill), (applied?.let { "Promo $it" } ?: "Offer (${terms.offerPercent}% off)") to "-" + rupees(offer),
            "Taxes (${terms.taxPercent}%)" to rupees(tax), "To pay" to rupees(toPay))
        val offerWall = mapOf("type" to "open_dining_offer_wall", "data" to mapOf("post_body" to "{\"res_id\":${restaurant.id}}"))
        return mapOf("header" to header, "input_amount" to input,
            "items" to listOf(mapOf("layout_config" to mapOf("snippet_type" to "image_text_snippet_type_35", "layout_type" to "grid", "section_count" to 1),
                "image_text_snippet_type_35" to mapOf("items" to rows.mapIndexed { i, (title, value) ->
                    mapOf("id" to "$i", "title" to text(title), "subtitle" to text(value)) } +
                    mapOf("id" to "offers", "title" to text(applied?.let { "$it applied" } ?: "Apply a promo code"),
                        "subtitle" to text("View offers"), "click_action" to offerWall)))),
            "extra_data" to mapOf("toast" to if (code != null && applied == null) text("$code is not offered at ${restaurant.name}") else null),
            "ribbon" to mapOf("title" to text("You save ${rupees(offer)} on this bill"), "bg_color" to mapOf("type" to "green", "tint" to "100"),
                "header" to applied?.let { mapOf("title" to text("Code $it saves you ${rupees(offer)}")) }),
            "button" to mapOf("text" to "Pay ${rupees(toPay)}"),
            "payment_sdk_data" to mapOf("amount" to "%.2f".format(toPay), "service_type" to "CASHLESS"),
            "postback_params" to "res_id=${restaurant.id}&to_pay=${"%.2f".format(toPay)}")
    }

    private val payments get() = server.payments
}
