/*
 * Gives BaseDecoration a per-position background color and corner radii taken from the adapter
 * item at that position. ColorDataHolder items supply bgColor, resolved with alpha through the
 * fragment's context. CornerRadiusData2 items supply topRadius and bottomRadius as stored, with no
 * dp conversion here. All other callbacks return null or do nothing, so gradients, insets,
 * strokes, tags and configs are never supplied.
 */
package payments.zomato.paymentkit.paymentspagev5.ui

import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.ColorDataHolder
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.rv.interfaces.CornerRadiusData2
import com.zomato.ui.lib.data.GradientDataHolder
import com.zomato.ui.lib.organisms.snippets.helper.BaseDecoration

class SnippetDataProvider(private val fragment: PaymentOptionsFragment) : BaseDecoration.ColorProvider {
    override fun getGradientData(position: Int): GradientDataHolder? = null

    /**
     * Null when the adapter, the context or bgColor is missing, or when the item is not a
     * ColorDataHolder.
     */
    override fun getBackgroundColor(position: Int): Int? = (ListUtils.safeGet(position, fragment.adapter?.items) as? ColorDataHolder)
        ?.bgColor?.let { color -> fragment.context?.let { AtomicViewUtils.resolveColorWithAlpha(it, color) } }

    override fun getInsets(): BaseDecoration.Insets? = null

    override fun getTopRadius(position: Int): Float? = (ListUtils.safeGet(position, fragment.adapter?.items) as? CornerRadiusData2)
        ?.topRadius

    override fun shouldDecorate(position: Int): Boolean? = null

    override fun clearCache() { }

    override fun getTag(position: Int): String? = null

    override fun getBottomRadius(position: Int): Float? = (ListUtils.safeGet(position, fragment.adapter?.items) as? CornerRadiusData2)
        ?.bottomRadius

    override fun getStrokeColor(position: Int): Int? = null

    override fun getDecorationConfig(): BaseDecoration.DecorationConfig? = null

    override fun getCornerRadiusData(position: Int): CornerRadiusData? = null
}
