/*
 * Describes a payment's outcome: status, order id, message, success and failure actions, failure
 * details, delay and retry count, all nullable.
 */
package payments.zomato.paymentkit.basePaymentHelper

import com.zomato.ui.atomiclib.data.action.ActionItemData

interface PaymentResult {
    val status: String?
    val successAction: ActionItemData?
    val failureAction: ActionItemData?
    val paymentFailureData: CartPaymentFailureData?
    val orderID: String?
    val message: String?
    val delay: Int?
    val retryCount: Int?
}
