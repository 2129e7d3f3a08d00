package payments.zomato.paymentkit.paymentszomato.model

import java.io.Serializable
import payments.zomato.paymentkit.tokenisation.ButtonData

/**
 * What an alert box shows: its title and subtitle, an icon font glyph and its colour, its two
 * buttons, whether a tap outside closes it, and whether it asks the user's consent.
 */
class AlertBoxData(
    val title: String? = null,
    val subtitle: String? = null,
    val iconResource: String? = null,
    val iconColor: String? = null,
    val positiveButtonData: ButtonData? = null,
    val negativeButtonData: ButtonData? = null,
    val shouldCancelOnTouchOutside: Boolean? = null,
    val isConsentFlow: Boolean? = null,
) : Serializable
