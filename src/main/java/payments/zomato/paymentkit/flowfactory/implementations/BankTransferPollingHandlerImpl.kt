/*
 * Builds the launch Intent for the bank-transfer polling screen from a payment transaction. It
 * requires a track id, a message and bank transfer details, packs them into one page-data object,
 * and targets PaymentsActivity with a handle string that names the page.
 */
package payments.zomato.paymentkit.flowfactory.implementations

import android.content.Context
import android.content.Intent

import payments.zomato.paymentkit.flowfactory.interfaces.DefaultPaymentIntentFactory
import payments.zomato.paymentkit.models.Response.MakePaymentTransaction
import payments.zomato.paymentkit.paymentszomato.view.PaymentsActivity
import payments.zomato.paymentkit.verification.data.BankVerificationIM

class BankTransferPollingHandlerImpl : DefaultPaymentIntentFactory {
    override fun buildDefaultPaymentIntent(
        context: Context,
        transaction: MakePaymentTransaction,
    ): Intent {
        // If any one of the three fields is missing, the method throws a RuntimeException instead
        // of returning an Intent, so callers only ever get a fully populated page.
        if (transaction.trackId == null || transaction.message == null ||
            transaction.bankTransferDetails == null
        ) {
            throw RuntimeException("[CRASH] bank transfer data not sent")
        }
        val trackId = transaction.trackId
        val message = transaction.message
        val bankTransferDetails = transaction.bankTransferDetails
        val intent = Intent(context, PaymentsActivity::class.java)
        intent.putExtra(
            "handle",
            "page_bank_transfer_polling",
        )
        // The image URL falls back to an empty string when the details carry none, and the final
        // argument is always an empty string.
        intent.putExtra(
            "page_data",
            BankVerificationIM.create(
                trackId,
                message,
                bankTransferDetails?.imageUrl ?: "",
                bankTransferDetails,
                "",
            ),
        )
        intent.putExtra("track_id", trackId)
        return intent
    }
}
