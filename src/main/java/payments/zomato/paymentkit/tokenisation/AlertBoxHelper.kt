/*
 * Shows a popup described by the server as an alert dialog fragment. show copies the optional
 * Popup's icon code, message, icon colour and subtitle into an AlertBoxType2Data. It hands that
 * data to a new AlertBoxType2Fragment as a serialized argument and shows the fragment on the given
 * manager under one fixed tag.
 */
package payments.zomato.paymentkit.tokenisation

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import payments.zomato.paymentkit.models.Response.Popup
import payments.zomato.paymentkit.ui.molecules.alertboxtype2.AlertBoxType2Data
import payments.zomato.paymentkit.ui.molecules.alertboxtype2.AlertBoxType2Fragment

internal object AlertBoxHelper {
    fun show(
        manager: FragmentManager,
        popup: Popup?,
        cancelOnTouchOutside: Boolean,
    ) {
        val alertBoxData =
            AlertBoxType2Data(
                popup?.iconData?.code?.let { AtomicViewUtils.decodeHtmlEntity(it) },
                popup?.message,
                popup?.iconData?.color,
                popup?.subtitle,
                true,
                true,
                cancelOnTouchOutside,
                R.style.PaymentsTextAppearance_Payments_Medium_NineteenSp,
            )

        val fragment =
            AlertBoxType2Fragment().apply {
                arguments =
                    Bundle().apply {
                        putSerializable(
                            "alert_box_type2_data",
                            alertBoxData,
                        )
                    }
                // Cancelability is read back from the built data. A null flag means the dialog
                // cannot be dismissed with back or a touch outside.
                isCancelable = alertBoxData.shouldCancelOnTouchOutside ?: false
            }
        fragment.show(manager, Config.FRAGMENT_TAG)
    }

    object Config {
        internal const val FRAGMENT_TAG = "Alert_box_fragment_type2"
    }
}
