/*
 * Routes a click on either popup button to the callback, then dismisses the dialog and logs a
 * "page_dismiss" event that carries the popup data. Both handlers use the same guard: they act
 * only when the activity behind context is not finished and the dialog is non-null and showing.
 * Otherwise the click is ignored.
 */
package payments.zomato.paymentkit.popup

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.init.providers.ProviderHelper
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils2

class PopupCommunicatorImpl(
    val context: Context,
    val dialog: AlertDialog?,
    val callback: ((ButtonData) -> Unit),
    val data: PaymentsPopupType1Data
) : PopupCommunicator {

    override fun onPositiveClick(data: ButtonData) {
        // The `== true` comparison treats a null dialog as not showing, and it smart-casts dialog
        // to non-null, so dismiss below needs no safe call.
        if (!ListUtils2.isActivityFinished(AtomicViewUtils.getActivity(context)) &&
            dialog?.isShowing == true
        ) {
            // The callback runs before dismiss, so it still sees the dialog on screen.
            callback.invoke(data)
            dialog.dismiss()
            // The event is logged only when both getTrackingProvider and its flush return
            // non-null.
            AtomicLibInit.getTrackingProvider()?.flush()?.let {
                ProviderHelper.AnalyticsEventHelper.trackPageEvent(it, this.data, "page_dismiss")
            }
        }
    }

    /**
     * The same steps as onPositiveClick; only the ButtonData handed to the callback differs.
     */
    override fun onNegativeClick(data: ButtonData) {
        if (!ListUtils2.isActivityFinished(AtomicViewUtils.getActivity(context)) &&
            dialog?.isShowing == true
        ) {
            callback.invoke(data)
            dialog.dismiss()
            AtomicLibInit.getTrackingProvider()?.flush()?.let {
                ProviderHelper.AnalyticsEventHelper.trackPageEvent(it, this.data, "page_dismiss")
            }
        }
    }
}
