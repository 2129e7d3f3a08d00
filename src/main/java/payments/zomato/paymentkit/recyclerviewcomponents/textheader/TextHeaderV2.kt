package payments.zomato.paymentkit.recyclerviewcomponents.textheader

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextRvData
import com.zomato.ui.lib.organisms.snippets.crystal.type6.HighlightConfigData

/**
 * A section's header row (the newer one): its id (which section it heads), its styled title, an
 * optional subtitle, a right icon (a tap folds the section), the highlight bar's config and its
 * top and bottom corner radii (the holder's default where none is given).
 */
data class TextHeaderV2(
    val id: Long,
    val headerTitleData: ZTextRvData,
    val sectionTitle: String? = null,
    val rightIconData: ZIconData? = null,
    val actionData: ActionItemData? = null,
    val subtitleData: String? = null,
    val highlightConfigData: HighlightConfigData? = null,
    val topRadius: Float? = null,
    val bottomRadius: Float? = null,
)
