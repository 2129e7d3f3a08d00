/*
 * Serializable holder of one optional highlight configuration, which defaults to null.
 */
package payments.zomato.paymentkit.common

import com.zomato.ui.lib.organisms.snippets.crystal.type6.HighlightConfigData
import java.io.Serializable

data class AppConfigState(
    val highlightData: HighlightConfigData? = null
) : Serializable
