package payments.zomato.paymentkit.common

import payments.zomato.paymentkit.paymentmethods.repository.PaymentMethodsApi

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

    /** The payments server's calls; while it is null (the kit not set up) no call goes out. */
    @JvmStatic
    var paymentMethodsRepository: PaymentMethodsApi? = null
}
