package payments.zomato.paymentkit.paymentspagev5.data

import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import java.io.Serializable

/**
 * The check box that stays pinned above the list once its row (the first type-5 payment snippet
 * that carries a sticky check box) scrolls out of sight: that row's id and its check box.
 */
data class StickyHeader(
    val id: String? = null,
    val imageTextCheckBox3Data: ImageTextCheckBox3Data? = null
) : Serializable
