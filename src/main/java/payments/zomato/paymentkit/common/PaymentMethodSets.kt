package payments.zomato.paymentkit.common

/**
 * The payment method types the kit groups: [enabledMethods], the server-named methods (pay later,
 * meal cards, on-delivery and local methods) that go through the generic subtype handler and its
 * params; [upiFlowMethods], the UPI flows whose calls carry the device's UPI apps; [walletMethods],
 * the kit's own wallets, which a user cannot remove.
 */
object PaymentMethodSets {
    @JvmField
    val enabledMethods: Set<String> =
        setOf("sodexo_checkout", "pay_later", "card_on_delivery", "cash", "qpay", "zapm", "mbway")

    @JvmField
    val upiFlowMethods: Set<String> = setOf("upi", "upi_collect")

    @JvmField
    val walletMethods: Set<String> = setOf("self", "topup_wallet", "ppi_wallet")
}
