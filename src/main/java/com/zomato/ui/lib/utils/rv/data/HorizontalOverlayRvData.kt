package com.zomato.ui.lib.utils.rv.data

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ColorDataHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.RecyclerViewScrollData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.models.BGLayoutModel
import java.io.Serializable

/**
 * A horizontal list of items drawn over a background layout (a colour, a gradient or an image),
 * with a header above and a footer below.
 */
open class HorizontalOverlayRvData(
    val boostDecorationData: Any? = null,
    val boostTagData: Any? = null,
    items: List<UniversalRvData?>? = null,
    override var bgColor: ColorData? = null,
    val bgGradientColorData: GradientColorData? = null,
    val odsBgColor: ColorData? = null,
    val visibleCards: Float? = null,
    val paddingData: Any? = null,
    val posterSize: Any? = null,
    val sectionCount: Int? = null,
    val shouldRemoveOffset: Boolean? = null,
    @Transient val renderers: List<Any>? = null,
    val subtitle: TextData? = null,
    val title: TextData? = null,
    val bgImage: ImageData? = null,
    val showAsSingleSnippet: Boolean? = null,
    val topData: Any? = null,
    val bottomData: Any? = null,
    val headerBgGradient: Any? = null,
    val footerBgGradient: Any? = null,
    val bgGradient: Any? = null
) : UniversalRvData, ColorDataHolder, Serializable {
    var horizontalListItems: ArrayList<UniversalRvData>? = items?.filterNotNull()?.let { ArrayList(it) }
    var bgLayoutModel: BGLayoutModel? = (boostDecorationData ?: boostTagData) as? BGLayoutModel
    /** Where the list is scrolled to, and whether a rebind resets it. */
    var scrollData: RecyclerViewScrollData = RecyclerViewScrollData()
    var marginStart: Int? = null
    /** The row's index in its list. */
    var position: Int? = null
}
