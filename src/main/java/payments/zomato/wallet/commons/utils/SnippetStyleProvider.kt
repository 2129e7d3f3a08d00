/*
 * Answers background and corner-radius queries from a RecyclerView decoration by inspecting the
 * adapter item at each position. The background is a fixed white for ActionSnippetType3Data, or
 * else comes from a ColorDataHolder's bgColor. Top and bottom radii come from CornerRadiusData2
 * items. Every other query returns null, and reset does nothing.
 */
package payments.zomato.wallet.commons.utils

import android.content.Context
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.ColorDataHolder
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.CornerRadiusData2
import com.zomato.ui.atomiclib.utils.rv.interfaces.DividerData
import com.zomato.ui.lib.data.GradientDataHolder
import com.zomato.ui.lib.organisms.snippets.helper.BaseDecoration
import com.zomato.ui.lib.utils.rv.data.ActionSnippetType3Data

class SnippetStyleProvider(private val adapter: UniversalAdapter?, private val context: Context?) : BaseDecoration.ColorProvider {

    override fun getBgColor(position: Int): Int? {
        val item = (adapter?.getItemOrNull(position) as? UniversalRvData)
        // This check runs first, so an ActionSnippetType3Data gets white even if it also carries
        // its own bgColor.
        if (item is ActionSnippetType3Data) {
            return ResourceUtils.getColor(R.color.sushi_white)
        }
        val zData = ListUtils.getSafely(position, adapter?.items) as? ColorDataHolder
        // This is null when the item is not a ColorDataHolder, has no bgColor, or there is no
        // context.
        return zData?.bgColor?.let { context?.let { it1 -> AtomicViewUtils.resolveColorWithAlpha(it1, it) } }
    }

    override fun getTintColor(position: Int): Int? {
        return null
    }

    override fun getDividerData(position: Int): DividerData? {
        return null
    }

    override fun shouldDecorate(position: Int): Boolean? {
        return null
    }

    override fun getTag(position: Int): String? {
        return null
    }

    override fun getGradientData(position: Int): GradientDataHolder? {
        return null
    }

    override fun reset() {
    }

    override fun getInsets(): BaseDecoration.Insets? {
        return null
    }

    override fun getTopRadius(position: Int): Float? {
        val zData = ListUtils.getSafely(position, adapter?.items) as? CornerRadiusData2
        // The radius is returned as stored, without the dp-to-pixel scaling that
        // BorderStyleProvider applies.
        return zData?.topRadius
    }

    override fun getBottomRadius(position: Int): Float? {
        val zData = ListUtils.getSafely(position, adapter?.items) as? CornerRadiusData2
        return zData?.bottomRadius
    }

    /**
     * Per-corner radius data is never supplied, so only the top and bottom radii above take
     * effect.
     */
    override fun getCornerRadius(position: Int): CornerRadiusData? {
        return null
    }
}
