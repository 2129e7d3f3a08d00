// Part of the stand-in servers (see MxDiningServer): a plain stand-in for the payments server and
// its card vault, which no one can have here. Its calls live under "payments/" (the vault's under
// "payments/vault/"). It keeps saved cards, wallets, UPI ids and payment attempts, checks what it
// is sent, and answers every payment as failed (unpaid): only a test's own call to [markPaid] makes
// an attempt paid.
package stubs.server

import java.util.Calendar
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

class PaymentRoutes(private val server: MxDiningServer) {
    class Card(val id: Int, var name: String, val number: String, val expiryMonth: Int, val expiryYear: Int, val token: String) {
        /** Whether the vault holds the card's CVV again (its CVV page was sent). */
        var cvvCached = false
    }
    class Wallet(val id: Int, val type: String, val name: String, var balance: Double)
    class Attempt(val trackId: String, val orderId: String, val amount: Double, val methodType: String?, val methodId: String?, var paid: Boolean = false) {
        private var statusAsks = 0
        /** Counts one ask for this payment's status (the carts' pages answer an unpaid one pending for its first two) and gives the count. */
        @Synchronized fun askStatus() = ++statusAsks
    }
    class RechargeOrder(val orderId: String, val walletId: Int, val amount: Double, var credited: Boolean = false)
    class CartItem(val name: String, val quantity: Int, val price: Double)

    val cards: MutableList<Card> = CopyOnWriteArrayList()
    val wallets = mutableListOf(Wallet(1, "topup_wallet", "Dining wallet", 250.0))
    val vpas = mutableListOf<String>()
    val attempts: MutableList<Attempt> = CopyOnWriteArrayList()
    val rechargeOrders: MutableList<RechargeOrder> = CopyOnWriteArrayList()
    /** The generic carts, by id: their items. */
    val carts = mutableMapOf("cart-1" to mutableListOf(CartItem("Paneer tikka", 2, 240.0), CartItem("Masala chai", 1, 60.0)))
    private var nextId = 100

    /** Only a test calls this: the attempt (by track or order id) counts as paid from now on. */
    fun markPaid(id: String) = synchronized(this) { attempts.filter { it.trackId == id || it.orderId == id }.forEach { it.paid = true } }

    fun register() = with(server) {
        // The cart kit's generic cart page: the cart's items and its total, and a checkout that asks for a
        // payment method until one is picked, then pays with it.
        route("cart/generic_cart") { request ->
            val items = carts[request.json?.get("cart_id")?.asString]
            val type = request.json?.get("payment_method_type")?.asString
            val id = request.json?.get("payment_method_id")?.asString
            val method = cards.firstOrNull { type == "card" && it.id.toString() == id }?.name ?: wallets.firstOrNull { type == "wallet" && it.id.toString() == id }?.name
            if (items == null) mapOf("status" to "failed", "message" to "This cart is no longer available")
            else {
                val total = "₹%.2f".format(items.sumOf { it.quantity * it.price })
                mapOf("status" to "success", "results" to listOf(mapOf(
                    "layout_config" to mapOf("snippet_type" to "image_text_snippet_type_35", "layout_type" to "grid", "section_count" to 1),
                    "image_text_snippet_type_35" to mapOf("items" to items.mapIndexed { i, it ->
                        mapOf("id" to "$i", "title" to mapOf("text" to "${it.quantity} × ${it.name}"), "subtitle" to mapOf("text" to "₹%.2f".format(it.quantity * it.price)))
                    }))),
                    "checkout_button" to if (method == null) mapOf("text" to "Select a payment method to pay $total", "click_action" to mapOf("type" to "add_payment_method"))
                    else mapOf("text" to "Pay $total with $method", "click_action" to mapOf("type" to "place_order")))
            }
        }
        // The generic cart's Pay: its order placed with the method picked is a payment attempt (unpaid
        // unless a test marks it paid), whose status is pending for its first two asks, then not paid.
        route("cart/generic_cart/place_order") { request ->
            val cartId = request.json?.get("cart_id")?.asString
            val items = carts[cartId]
            val type = request.json?.get("payment_method_type")?.takeUnless { it.isJsonNull }?.asString
            val id = request.json?.get("payment_method_id")?.takeUnless { it.isJsonNull }?.asString
            val known = cards.any { type == "card" && it.id.toString() == id } || wallets.any { type == "wallet" && it.id.toString() == id }
            when {
                items == null -> mapOf("status" to "failed", "message" to "This cart is no longer available")
                !known -> mapOf("status" to "failed", "message" to "Select a payment method first")
                else -> synchronized(this@PaymentRoutes) {
                    val attempt = Attempt(UUID.randomUUID().toString(), "GC" + nextId++, items.sumOf { it.quantity * it.price }, type, id)
                    attempts.add(attempt)
                    mapOf("status" to "success", "order_id" to attempt.orderId)
                }
            }
        }
        route("cart/generic_cart/payment_status") { request ->
            val orderId = request.json?.get("order_id")?.asString
            val attempt = attempts.firstOrNull { it.orderId == orderId }
            val asks = attempt?.askStatus() ?: 0
            when {
                attempt == null -> mapOf("status" to "failed", "message" to "No such order")
                attempt.paid -> mapOf("status" to "success", "order_id" to attempt.orderId, "message" to "Paid ₹%.2f".format(attempt.amount))
                asks <= 2 -> mapOf("status" to "pending", "order_id" to attempt.orderId, "retry_count" to 3 - asks, "poll_interval" to 1)
                else -> mapOf("status" to "failed", "order_id" to attempt.orderId, "message" to "The payment of ₹%.2f was not made".format(attempt.amount))
            }
        }
        route("payments/init") { ok(mapOf("enable_payments_page_v5" to false, "new_retry_payments_page_flow" to false)) }
        route("payments/configure") { ok(mapOf("enable_payments_page_v5" to false, "new_retry_payments_page_flow" to false)) }
        route("payments/get_card_validation_data") {
            mapOf(
                "card_types" to listOf(
                    cardType("^4", "https://127.0.0.1/visa.png"),
                    cardType("^5[1-5]", "https://127.0.0.1/mastercard.png"),
                ),
                "page_description" to "Add a credit or debit card",
                "security_text" to "Card details are kept by the card vault",
                "save_card_option_enabled" to 1,
            )
        }
        // The vault checks the card and keeps it among the saved cards under the token it hands out.
        route("payments/vault/v1/cards/tokenize") { request ->
            val number = request.form["pan"].orEmpty().filter { it.isDigit() }
            val month = request.form["expiry_month"]?.toIntOrNull() ?: 0
            val year = request.form["expiry_year"]?.toIntOrNull() ?: 0
            val name = request.form["first_name"].orEmpty().trim()
            when {
                name.isEmpty() -> failed("Enter the name on the card")
                number.length !in 12..19 || !luhn(number) -> failed("Invalid card number")
                month !in 1..12 || expired(month, year) -> failed("Invalid expiry date")
                else -> synchronized(this@PaymentRoutes) {
                    val card = Card(nextId++, name, number, month, year, UUID.randomUUID().toString())
                    cards.add(card)
                    mapOf("status" to "success", "token" to card.token)
                }
            }
        }
        // The vault caches a saved card's CVV again, under the card's token.
        route("payments/vault/v1/cards/recache/{token}") { request ->
            val card = cards.firstOrNull { it.token == request.path.substringAfterLast('/') }
            when {
                card == null -> MxDiningServer.Refusal(404, failed("No such card"))
                !Regex("\\d{3,4}").matches(request.form["cvv"].orEmpty()) -> MxDiningServer.Refusal(400, failed("Invalid CVV"))
                else -> { card.cvvCached = true; mapOf("status" to "success") }
            }
        }
        // A card is verified by a small payment on it once its CVV is cached; like every payment here, it is not paid.
        route("payments/card/verify_card") { request ->
            val card = cards.firstOrNull { it.token == request.form["card_token"] || it.id.toString() == request.form["card_id"] }
            if (card == null || !card.cvvCached) mapOf("response" to mapOf("status" to "failed", "message" to "Enter the card's CVV first"))
            else synchronized(this@PaymentRoutes) {
                val attempt = Attempt(UUID.randomUUID().toString(), "verify-" + card.id, 1.0, "card", card.id.toString())
                attempts.add(attempt)
                mapOf("response" to mapOf("status" to "failed", "message" to "The verification payment was not made",
                    "transaction" to mapOf("track_id" to attempt.trackId),
                    "tokenisation_popup" to mapOf(
                        "success_state" to mapOf("message" to "${card.name} ${masked(card)} is secured"),
                        "failure_state" to mapOf("message" to "${card.name} ${masked(card)} was not secured",
                            "subtitle" to "The verification payment of ₹1 was not made")),
                ))
            }
        }
        route("payments/edit_card") { request ->
            val card = cards.firstOrNull { it.id.toString() == request.form["card_id"] }
            val name = request.form["card_name"].orEmpty().trim()
            when {
                card == null -> generic("failed", "No such card")
                name.isEmpty() || name.length > 30 -> generic("failed", "Enter a name of up to 30 letters")
                else -> { card.name = name; generic("success", "Card renamed") }
            }
        }
        route("payments/remove_card") { request ->
            if (cards.removeIf { it.id.toString() == request.form["card_id"] }) ok(mapOf("status" to "success")) else notOk("No such card")
        }
        route("payments/get_payment_methods_v3") { request -> ok(paymentMethods(request.form["amount"], request.form["payment_settings_page"] == "1")) }
        route("payments/get_all_wallets") { walletContainer() }
        route("payments/get_zomato_wallet") { walletContainer() }
        route("payments/get_user_default_payment") {
            val last = attempts.lastOrNull { it.methodType == "card" }?.methodId
            val card = cards.firstOrNull { it.id.toString() == last } ?: cards.lastOrNull()
            mapOf("response" to mapOf(
                "user_preferred_payment" to card?.let {
                    mapOf("payment_method_type" to "card", "payment_method_id" to it.id, "payment_category" to "card",
                        "display_text" to it.name, "subtitle" to masked(it), "status" to 1, "default_payment_object" to mapOf("card" to cardJson(it)))
                },
                "zomato_wallet" to wallets.firstOrNull()?.let { wallet(it) },
            ))
        }
        // The wallet's dashboard: the wallet and the balance it keeps, and its add-money button.
        route("payments/wallet/dashboard") {
            val wallet = wallets.firstOrNull()
            if (wallet == null) mapOf("status" to "failed", "message" to "No wallet yet")
            else mapOf("status" to "success", "navigation_header" to mapOf(
                "title" to mapOf("text" to wallet.name), "subtitle" to mapOf("text" to "Balance ${wallet(wallet)["balance_display"]}"),
                "buttons" to listOf(mapOf("text" to "Add money"))))
        }
        // The wallet cart: money to add to the wallet (between 1 and 10000), its order paid with the method picked
        // (an attempt, unpaid unless a test marks it paid; pending for its first two asks), credited once paid.
        route("payments/wallet/cart") { request ->
            val wallet = wallets.firstOrNull()
            val amount = walletCartAmount(request.json?.get("amount")?.takeUnless { it.isJsonNull }?.asString)
            when {
                wallet == null -> mapOf("status" to "failed", "message" to "No wallet yet")
                amount == null -> mapOf("status" to "failed", "message" to "Enter an amount between ₹1 and ₹10000")
                else -> mapOf("status" to "success", "navigation_header" to mapOf("title" to mapOf("text" to "Add money to ${wallet.name}")),
                    "title" to mapOf("text" to "₹%.2f will be added to your balance of ${wallet(wallet)["balance_display"]}".format(amount)),
                    "checkout_text" to "Add ₹%.2f".format(amount))
            }
        }
        route("payments/wallet/cart/place_order") { request ->
            val wallet = wallets.firstOrNull()
            val amount = walletCartAmount(request.json?.get("amount")?.asString)
            val type = request.json?.get("payment_method_type")?.asString
            val id = request.json?.get("payment_method_id")?.asString
            when {
                wallet == null || amount == null -> mapOf("status" to "failed", "message" to "Enter an amount between ₹1 and ₹10000")
                cards.none { type == "card" && it.id.toString() == id } -> mapOf("status" to "failed", "message" to "Select a card to add money with")
                else -> synchronized(this@PaymentRoutes) {
                    val attempt = Attempt(UUID.randomUUID().toString(), "WC" + nextId++, amount, type, id)
                    attempts.add(attempt)
                    rechargeOrders.add(RechargeOrder(attempt.orderId, wallet.id, amount))
                    mapOf("status" to "success", "order_id" to attempt.orderId)
                }
            }
        }
        route("payments/wallet/cart/payment_status") { request ->
            val order = rechargeOrders.firstOrNull { it.orderId == request.json?.get("order_id")?.asString }
            val attempt = attempts.firstOrNull { it.orderId == order?.orderId }
            val asks = attempt?.askStatus() ?: 0
            when {
                order == null || attempt == null -> mapOf("status" to "failed", "message" to "No such order")
                attempt.paid -> synchronized(this@PaymentRoutes) {
                    val wallet = wallets.first { it.id == order.walletId }
                    if (!order.credited) wallet.balance += order.amount
                    order.credited = true
                    mapOf("status" to "success", "order_id" to order.orderId, "message" to "₹%.2f added to ${wallet.name}".format(order.amount))
                }
                asks <= 2 -> mapOf("status" to "pending", "order_id" to order.orderId, "retry_count" to 3 - asks, "poll_interval" to 1)
                else -> mapOf("status" to "failed", "order_id" to order.orderId, "message" to "The payment of ₹%.2f was not made".format(order.amount),
                    "payment_failure_data" to mapOf("title" to mapOf("text" to "Money not added")))
            }
        }
        route("payments/initiate_recharge_order") { request ->
            val wallet = wallets.firstOrNull { it.id.toString() == request.form["wallet_id"] }
            val amount = request.form["recharge_amount"]?.toDoubleOrNull()
            when {
                wallet == null -> notOk("No such wallet")
                amount == null || amount <= 0 || amount > 10000 -> notOk("Enter an amount between 1 and 10000")
                else -> synchronized(this@PaymentRoutes) {
                    val order = RechargeOrder("R" + nextId++, wallet.id, amount)
                    rechargeOrders.add(order)
                    ok(mapOf("order_id" to order.orderId))
                }
            }
        }
        // A recharge is credited once the payment of its order is paid.
        route("payments/complete_recharge_order") { request ->
            val order = rechargeOrders.firstOrNull { it.orderId == request.form["order_id"] }
            val paid = order != null && attempts.any { it.orderId == order.orderId && it.paid }
            when {
                order == null -> generic("failed", "No such recharge order")
                !paid -> generic("failed", "The payment for this recharge did not go through")
                else -> {
                    if (!order.credited) wallets.first { it.id == order.walletId }.balance += order.amount
                    order.credited = true
                    generic("success", "Wallet recharged")
                }
            }
        }
        route("payments/make_payment") { request ->
            val orderId = request.form["order_id"]
            val amount = request.form["amount"]?.toDoubleOrNull()
            if (orderId.isNullOrEmpty() || amount == null || amount <= 0) mapOf("response" to mapOf("status" to "failed", "message" to "The order or its amount is missing"))
            else synchronized(this@PaymentRoutes) {
                val attempt = Attempt(UUID.randomUUID().toString(), orderId, amount,
                    request.form["payment_method_type"] ?: "card".takeIf { request.form.containsKey("card_token") }, request.form["payment_method_id"])
                attempts.add(attempt)
                mapOf("response" to mapOf("status" to "failed", "message" to "The payment was not made",
                    "transaction" to mapOf("track_id" to attempt.trackId)))
            }
        }
        route("payments/verify_payment_status") { request ->
            val attempt = attempts.firstOrNull { it.trackId == request.form["track_id"] }
            mapOf("response" to mapOf(
                "track_id" to request.form["track_id"],
                "retry_count" to (request.form["retry_count"]?.toIntOrNull() ?: 0),
                "status" to if (attempt?.paid == true) "success" else "failed",
                "message" to if (attempt == null) "No such payment" else if (attempt.paid) "Payment received" else "The payment was not made",
            ))
        }
        route("payments/verify_and_save_vpa") { request ->
            val id = request.form["vpa"].orEmpty().trim()
            if (!Regex("[A-Za-z0-9._-]{2,256}@[A-Za-z]{2,64}").matches(id)) {
                mapOf("response" to mapOf("status" to "failed", "message" to "Enter a valid UPI ID"))
            } else {
                synchronized(this@PaymentRoutes) { if (id !in vpas) vpas.add(id) }
                mapOf("response" to mapOf("status" to "success", "message" to "UPI ID verified", "vpa" to vpa(id)))
            }
        }
        route("payments/remove_user_vpa") { request ->
            if (vpas.removeIf { vpaId(it).toString() == request.form["vpa_id"] }) generic("success", "UPI ID removed") else generic("failed", "No such UPI ID")
        }
        route("payments/get_credit_line_signup_data") {
            val limit = 5000 + 1000 * attempts.count { it.paid }
            ok(mapOf("status" to "success", "title" to "Credit limit of ₹$limit", "title1" to "Pay for your orders later, once a month"))
        }
        // The credit line's sign-up adds its wallet; the stand-in answers with it and keeps no such wallet.
        route("payments/add_wallet") { request ->
            if (request.form["type"] != "zomato_credit_line") generic("failed", "No such wallet type")
            else mapOf("response" to mapOf("status" to "success", "message" to "Credit line added",
                "wallet" to wallet(Wallet(nextId++, "zomato_credit_line", "Credit line", 5000.0))))
        }
        // The tokenisation page: every saved card whose verification payment was not paid, each with
        // its "Secure now" action (a card's CVV page, then its verification payment).
        route("payments/get_tokenization_screen") {
            val toSecure = cards.filter { card -> attempts.none { it.orderId == "verify-" + card.id && it.paid } }
            if (toSecure.isEmpty()) notOk("No saved card to secure")
            else ok(mapOf("status" to "success",
                "header" to mapOf("title" to "Secure your cards", "subtitle" to "${toSecure.size} saved card${if (toSecure.size > 1) "s" else ""} to secure as per the guidelines"),
                "cards_data" to mapOf("title" to "Saved cards", "cards" to toSecure.map { card ->
                    mapOf("card" to cardJson(card) + ("tokenisation_info" to mapOf("title" to "Secure now", "action" to "verify_card")))
                })))
        }
        // The bank's code typed on the kit's own OTP page: a payment is only paid once a test's own call marks it.
        route("payments/complete_payment") { request ->
            val attempt = attempts.firstOrNull { it.trackId == request.form["track_id"] }
            val otp = Regex("\"otp\"\\s*:\\s*\"([^\"]*)\"").find(request.form["data"].orEmpty())?.groupValues?.get(1).orEmpty()
            val error = when {
                attempt == null -> "No such payment"
                !Regex("\\d{4,8}").matches(otp) -> "Enter the code the bank sent"
                !attempt.paid -> "The payment was not made"
                else -> null
            }
            mapOf("response" to mapOf("status" to if (error == null) "success" else "failed", "status_code" to if (error == null) 0 else 1,
                "message" to (error ?: "Payment received"), "error_message" to error, "track_id" to request.form["track_id"]))
        }
        route("payments/resend_native_otp") { request ->
            val attempt = attempts.firstOrNull { it.trackId == request.form["track_id"] }
            mapOf("response" to mapOf(
                "message" to if (attempt == null) "No such payment" else "A new code was sent",
                "track_id" to request.form["track_id"],
                "retry_count" to (request.form["retry_count"]?.toIntOrNull() ?: 0) + 1,
            ))
        }
        // The other methods to pay with: all saved cards and wallets but the one that failed.
        route("payments/get_retry_payment_methods") { request ->
            val failedType = request.form["current_payment_method_type"]
            val failedId = request.form["current_payment_method_id"]
            ok(mapOf("page_title" to "Payment failed", "payment_methods_heading" to "Pay using another method",
                "retry_payment_methods" to cards.filterNot { failedType == "card" && it.id.toString() == failedId }.map { mapOf("action" to "select", "card" to cardJson(it)) } +
                    wallets.filterNot { failedType == "wallet" && it.id.toString() == failedId }.map { mapOf("action" to "select", "wallet" to wallet(it)) }))
        }
    }

    private fun walletCartAmount(text: String?) = text?.toDoubleOrNull()?.takeIf { it >= 1 && it <= 10000 }

    private fun ok(data: Any) = mapOf("status" to "success", "data" to data)
    private fun notOk(message: String) = mapOf("status" to "failed", "message" to message)
    private fun failed(message: String) = mapOf("status" to "failed", "message" to message)
    private fun generic(status: String, message: String) = mapOf("response" to mapOf("status" to status, "message" to message))

    private fun cardType(bin: String, image: String) = mapOf(
        "bin_regex" to bin, "format_regex" to "(\\d{1,4})", "lengths" to listOf(16),
        "image_url" to image, "expiry_required" to 1, "cvv_length" to 3,
    )

    private fun luhn(digits: String): Boolean = digits.reversed().mapIndexed { i, c ->
        val d = c - '0'
        if (i % 2 == 1) (d * 2).let { if (it > 9) it - 9 else it } else d
    }.sum() % 10 == 0

    private fun expired(month: Int, year: Int): Boolean {
        val now = Calendar.getInstance()
        val fullYear = if (year < 100) 2000 + year else year
        return fullYear * 12 + month < now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1
    }

    private fun masked(card: Card) = "•••• " + card.number.takeLast(4)

    private fun cardJson(card: Card) = mapOf(
        "card_id" to card.id, "card_name" to card.name, "card_token" to card.token,
        "first_six_digits" to card.number.take(6), "last_four_digits" to card.number.takeLast(4),
        "subtitle" to masked(card), "status" to 1,
    )

    private fun wallet(wallet: Wallet) = mapOf(
        "wallet_id" to wallet.id, "type" to wallet.type, "wallet_type" to wallet.type,
        "display_text" to wallet.name, "display_text_with_balance" to "${wallet.name} (₹${"%.2f".format(wallet.balance)})",
        "balance" to wallet.balance, "balance_display" to "₹${"%.2f".format(wallet.balance)}",
        "status" to 1, "recharge_available" to 1,
    )

    private fun walletContainer() = mapOf("response" to mapOf("wallets" to wallets.map { mapOf("wallet" to wallet(it)) }))

    private fun vpaId(vpa: String) = vpa.hashCode() and 0xffffff

    private fun vpa(vpa: String) = mapOf("vpa_id" to vpaId(vpa), "name" to vpa, "subtitle" to "UPI ID", "status" to 1)

    /**
     * The options page: the saved cards with "add card", the wallets, the UPI ids. On the select
     * page each is picked ("select"); on the settings page they carry no action (their menus).
     */
    private fun paymentMethods(amount: String?, manage: Boolean) = mapOf(
        "header" to mapOf("title" to "Select payment method", "subtitle" to amount?.let { "To pay ₹$it" }),
        "sections" to listOf(
            mapOf("title" to "Cards", "items" to cards.map { mapOf("action" to if (manage) null else "select", "card" to cardJson(it)) } +
                mapOf("action" to "add_card", "payment_method" to mapOf("id" to 1, "type" to "card", "display_text" to "Add new card", "status" to 1))),
            mapOf("title" to "Wallets", "items" to wallets.map { mapOf("action" to if (manage) null else "select", "wallet" to wallet(it)) } +
                mapOf("action" to "show_credits_ledger", "payment_method" to mapOf("id" to 2, "type" to "wallet_ledger", "display_text" to "Wallet balance", "status" to 1))),
            mapOf("title" to "UPI", "items" to vpas.map { mapOf("action" to "select", "upi_collect" to vpa(it)) }),
        ),
    )
}
