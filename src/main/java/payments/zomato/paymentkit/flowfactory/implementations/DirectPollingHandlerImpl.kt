/*
 * Builds the Intent that opens the direct polling screen. It wraps an init model and the
 * transaction's polling data in a Bundle, tags the Intent with the page handle, and adds the track
 * id as a top-level extra for PaymentsActivity.
 */
package payments.zomato.paymentkit.flowfactory.implementations

import android.content.Context
import android.content.Intent
import android.os.Bundle

import payments.zomato.paymentkit.flowfactory.interfaces.EligibilityIntentFactory
import payments.zomato.paymentkit.models.Response.MakePaymentTransaction
import payments.zomato.paymentkit.paymentszomato.view.PaymentsActivity
import payments.zomato.paymentkit.verification.data.InitModel

class DirectPollingHandlerImpl : EligibilityIntentFactory {
    override fun buildEligibilityIntent(
        context: Context,
        transaction: MakePaymentTransaction,
    ): Intent {
        // Polling data is the only required field here; without it the method throws a
        // RuntimeException.
        if (transaction.pollingData == null) {
            throw RuntimeException("[CRASH] Polling page data not sent")
        }

        // A missing track id becomes an empty string, so the top-level track_id extra read from
        // initModel is never null.
        val initModel =
            InitModel(
                transaction.trackId ?: "",
                "",
                backButtonDialogData = transaction.backButtonDialogData,
            )
        val pollingModel = transaction.pollingData
        val data =
            Bundle().apply {
                putSerializable("init_model", initModel)
                putSerializable("polling_data", pollingModel)
            }
        val intent = Intent(context, PaymentsActivity::class.java)
        intent.putExtra("handle", "page_direct_polling")
        intent.putExtra("page_data", data)
        intent.putExtra("track_id", initModel.trackId)
        return intent
    }
}
