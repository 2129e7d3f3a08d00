package payments.zomato.paymentkit.recyclerviewcomponents.textheader

import com.zomato.ui.atomiclib.data.text.ZTextData

/**
 * A section's header row in the kit's lists: its id (which section it heads), its text and that
 * text as styled for the row.
 */
data class TextHeaderData(
    val id: Long,
    val leftText: String? = null,
    val leftIconData: ZTextData? = null,
)
