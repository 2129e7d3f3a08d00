package payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption

import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.AccessibilityVoiceOverData
import java.io.Serializable

/**
 * A row of the payment options list: a method the user can pick (a saved card, a bank, a wallet,
 * a UPI id…) with its logo, texts and their colours (hex), the icon code on its right, whether it
 * can be picked, the action a tap runs with the object it picks, and where it stands in its section
 * (divider, rounded corners, stroke, margins).
 */
data class PaymentOption(
    val id: Long,
    val imageUrl: String?,
    val title: String?,
    val subtitle: String?,
    val subtitleColour: String?,
    val description: String?,
    val descriptionColour: String?,
    val rightIcon: String?,
    val enabled: Boolean,
    val optionType: PaymentOptionType,
    val isLoading: Boolean,
    val action: String?,
    val optionObject: Any?,
    val sectionTitle: String? = null,
    val shouldShowDivider: Boolean = false,
    val shouldClipTopBottom: Boolean = false,
    val shouldClipBottom: Boolean = false,
    val shouldClipTop: Boolean = false,
    val noClip: Boolean = false,
    val sectionPadding: Float? = null,
    val accessibilityContent: AccessibilityVoiceOverData? = null,
    val subtitle2: String? = null,
    val subtitle2Colour: String? = null,
    val subtitleRightImageUrl: String? = null,
    val extras: ExtraData? = null,
    val titleData: TextData? = null,
    val cornerRadius: Float? = null,
    val strokeWidth: Int? = null,
    val marginConfigLayoutData: LayoutConfigData? = null,
    val isBottomSheet: Boolean = false,
    val paymentMethodsType: String? = null,
) : Serializable
