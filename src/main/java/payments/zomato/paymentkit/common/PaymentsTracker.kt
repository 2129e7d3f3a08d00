package payments.zomato.paymentkit.common

import java.io.Serializable

/**
 * What the host hands the payments kit to report with: an event (name, description, metadata,
 * log metadata, dimensions, service type, kit version, config version) and an exception
 * (exception, description, service type, kit version), and a row of one of the kit's Jumbo tables
 * (order transaction metrics, premium checkout: the table's event name first, then its columns in
 * the table's order).
 */
open class PaymentsTracker(
    val trackingMethod: ((String, String?, String?, String?, String?, String?, String, Int?) -> Unit)? = null,
    val exceptionTrackingMethod: ((Exception, String?, String?, String) -> Unit)? = null,
    val tableTrackingMethod: ((List<Any?>) -> Unit)? = null,
) : Serializable {
    fun trackTableRow(vararg columns: Any?) {
        tableTrackingMethod?.invoke(columns.toList())
    }
}
