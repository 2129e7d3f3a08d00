package payments.zomato.paymentkit.common

/**
 * What the payments kit was started with: the host's service type and the config version that the
 * payments config sets; both go along with every event the kit tracks.
 */
object PaymentsSdk {
    @JvmStatic
    var globalServiceType: String? = null

    @JvmStatic
    var globalCountryId: String? = null

    @JvmStatic
    var configInteger: Int? = null
}
