package payments.zomato.paymentkit.recyclerviewcomponents.expandablepayments

import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import java.io.Serializable

/**
 * A payment option that opens in place to take an input before it runs its action (a UPI id to add,
 * a wallet's phone number to link): its header (logo, title, the parent texts and their colours
 * (hex)), the open part (subtitle, description and its image, the input's hint, allowed digits and
 * pattern, the country's flag and code before it, the submit text), and the state a rebind restores
 * (open, error, loader, the typed text). The section fields place it in its list as
 * [payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption] does.
 */
data class ExpandablePaymentOption(
    val id: Long,
    val submitText: String?,
    val expandableDescription: String?,
    val expandableSubtitle: String?,
    val expandableSubtitleColor: String?,
    val regex: String?,
    val descriptionImage: String?,
    var showErrorMessage: Boolean,
    val errorMessage: String?,
    val countryFlag: String?,
    val countryCode: String?,
    val action: String?,
    val inputDigits: String?,
    val status: Boolean,
    val imageUrl: String?,
    val title: String?,
    val type: String?,
    val paymentCategory: String?,
    var showExpanded: Boolean,
    val showCountryFlag: Boolean,
    var inputText: String?,
    val inputHint: String?,
    val parentDescription: String?,
    val parentSubtitleColor: String?,
    val parentSubtitle: String?,
    val parentDescriptionColor: String?,
    var showRefreshLoader: Boolean?,
    val sectionTitle: String? = null,
    var shouldShowDivider: Boolean = false,
    val shouldClipTopBottom: Boolean = false,
    var shouldClipBottom: Boolean = false,
    val shouldClipTop: Boolean = false,
    val noClip: Boolean = false,
    val cornerRadius: Float? = null,
    val strokeWidth: Int? = null,
    val marginConfigLayoutData: LayoutConfigData? = null,
) : Serializable
