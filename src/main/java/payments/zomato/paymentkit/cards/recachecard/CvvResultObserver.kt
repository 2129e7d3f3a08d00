/*
 * Serves two different LiveData values in one observer class, chosen by the type argument. Type 0
 * expects a PopUp and shows it as a consent alert dialog. Any other type expects a Resource. A
 * status ordinal of 0 finishes the activity with RESULT_OK and the response, 1 shows the response
 * message in a toast, and every other status is ignored.
 */
package payments.zomato.paymentkit.cards.recachecard

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.Observer
import com.zomato.commons.helpers.KeyboardHelper
import com.zomato.commons.network.Resource
import java.io.Serializable
import payments.zomato.paymentkit.models.Response.MakePaymentResponse
import payments.zomato.paymentkit.paymentszomato.model.AlertBoxData
import payments.zomato.paymentkit.tokenisation.ButtonData
import payments.zomato.paymentkit.promoforward.views.AlertBoxFragment
import payments.zomato.paymentkit.tokenisation.PopUp

class CvvResultObserver(
    private val fragment: CardCVVFragment,
    private val type: Int
) : Observer<Any?> {
    override fun onChanged(data: Any?) {
        when (type) {
            0 -> {

                val popup = data as PopUp?
                if (popup != null) {
                    // The popup's title, message and button labels map onto AlertBoxData, and the
                    // dialog is flagged as part of the consent flow.
                    val alertBoxData = AlertBoxData(
                        title = popup.title,
                        subtitle = popup.message,
                        positiveButtonData = ButtonData(title = popup.positiveButton),
                        negativeButtonData = ButtonData(title = popup.negativeButton),
                        isConsentFlow = true
                    )

                    // The data travels in the fragment arguments so it survives recreation;
                    // isCancelable false forces a button choice, and the child fragment manager
                    // ties the dialog to this fragment.
                    AlertBoxFragment().apply {
                        arguments = Bundle().apply {
                            putSerializable("alert_box_data", alertBoxData)
                        }
                        isCancelable = false

                    }.show(fragment.childFragmentManager, "AlertBoxFragment")
                }
            }

            else -> {
                val resource = data as Resource<*>?

                resource?.let { resp ->
                    val respData = resp.data
                    // Branches on the enum's ordinal, so reordering the status constants changes
                    // which branch runs.
                    when (resp.status.ordinal) {
                        // Success: hand the payment response back to the calling activity
                        0 -> {
                            val intent = Intent().apply {
                                // The data must be Serializable at runtime or this cast throws;
                                // null data puts a null extra.
                                putExtra("make_payment_response", respData as Serializable?)
                            }
                            fragment.activity?.let {
                                // The keyboard is hidden before the activity finishes.
                                KeyboardHelper.hideKeyboardIfOpen(it)
                            }
                            fragment.requireActivity().setResult(Activity.RESULT_OK, intent)
                            fragment.requireActivity().finish()
                        }

                        // Failure: show the message from the response, if any
                        1 -> {
                            // Failure data is cast to MakePaymentResponse, and no toast is shown
                            // without data or a message.
                            if (respData != null) {
                                val errorMessage = (respData as MakePaymentResponse).message
                                if (errorMessage != null) {
                                    Toast.makeText(fragment.context, errorMessage, Toast.LENGTH_SHORT)
                                        .show()
                                }
                            }
                        }

                        else -> {
                        }
                    }
                }
            }
        }
    }
}
