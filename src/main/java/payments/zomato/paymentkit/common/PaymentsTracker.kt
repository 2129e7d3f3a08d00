package payments.zomato.paymentkit.common

import java.io.Serializable

/**
 * What the host hands the payments kit to report with: an event (name, description, metadata,
 * log metadata, dimensions, service type, kit version, config version) and an exception
 * (exception, description, service type, kit version).
 */
open class PaymentsTracker(
    val trackingMethod: ((String, String?, String?, String?, String?, String?, String, Int?) -> Unit)? = null,
    val exceptionTrackingMethod: ((Exception, String?, String?, String) -> Unit)? = null,
) : Serializable
