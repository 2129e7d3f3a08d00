/*
 * Feeds a BaseDecoration colour provider for the retry sheet's list from the adapter's items. Top
 * and bottom corner radii come from items implementing CornerRadiusData2, and the background
 * colour comes from items implementing ColorDataHolder. Every other hook returns null or does
 * nothing, so this provider supplies no gradients, insets, decoration data, corner radius data or
 * shouldDecorate choice.
 */
package payments.zomato.paymentkit.retryv2.ui

import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.ColorDataHolder
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.interfaces.CornerRadiusData2
import com.zomato.ui.atomiclib.utils.rv.interfaces.ItemDecorationData
import com.zomato.ui.lib.data.GradientDataHolder
import com.zomato.ui.lib.organisms.snippets.helper.BaseDecoration

class RetrySnippetAttributeProvider(val fragment: RetryV2BottomSheetFragment) : BaseDecoration.ColorProvider {

    override fun getGradientData(position: Int): GradientDataHolder? = null

    override fun getInsets(): BaseDecoration.Insets? = null

    /**
     * Radii are returned exactly as stored on the item, with no dp-to-pixel conversion, unlike the
     * border provider's radius and width.
     */
    override fun getTopRadius(position: Int): Float? {
        val data = ListUtils2.getSafely(position, fragment.adapter?.items) as? CornerRadiusData2
        return data?.topRadius
    }

    override fun shouldDecorate(position: Int): Boolean? = null

    override fun prepare() {}

    /**
     * getDecorationTag and getOffset are not overrides and always return null.
     */
    fun getDecorationTag(position: Int): String? = null

    override fun getBottomRadius(position: Int): Float? {
        val data = ListUtils2.getSafely(position, fragment.adapter?.items) as? CornerRadiusData2
        return data?.bottomRadius
    }

    fun getOffset(position: Int): Int? = null

    override fun getItemDecorationData(position: Int): ItemDecorationData? = null

    /**
     * This returns null when the position holds no ColorDataHolder, the item has no bgColor, there
     * is no context, or the colour fails to resolve.
     */
    override fun getBgColor(position: Int): Int? {
        val data = ListUtils2.getSafely(position, fragment.adapter?.items) as? ColorDataHolder
        val colorData = data?.bgColor ?: return null
        return fragment.context?.let { AtomicViewUtils.resolveColorWithAlpha(it, colorData) }
    }

    override fun getCornerRadiusData(position: Int): CornerRadiusData? = null
}
