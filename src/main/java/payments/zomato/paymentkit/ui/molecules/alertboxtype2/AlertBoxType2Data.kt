/*
 * Serializable settings for the alert dialog, which the fragment reads back from its arguments
 * Bundle.
 */
package payments.zomato.paymentkit.ui.molecules.alertboxtype2

import androidx.annotation.StyleRes
import com.application.zomato.partner.dining.R
import java.io.Serializable

/**
 * A null iconColor or subtitle leaves the icon colour or the button untouched; textStyle defaults
 * to a medium fifteen-sp appearance.
 */
class AlertBoxType2Data(val iconResource: String? = null, val message: String? = null,
                        val iconColor: String? = null, val subtitle: String? = null,
                        val hasRoundedCorners: Boolean? = null,
                        val shouldCancelOnTouchOutside: Boolean? = null,
                        val shouldFinishActivity: Boolean = false,
                        @StyleRes val textStyle: Int? = R.style
                                .PaymentsTextAppearance_Payments_Medium_FifteenSp) : Serializable
