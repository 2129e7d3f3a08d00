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

    /** The host's tracker; with none set, the kit's events are dropped. */
    @JvmStatic
    var paymentsTracker: PaymentsTracker? = null

    /** Whether the newer retry flow is on (the payments config's new retry page flag). */
    @JvmStatic
    var debugMode: Boolean? = null
}
