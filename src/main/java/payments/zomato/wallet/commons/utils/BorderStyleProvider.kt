/*
 * Answers per-position border queries from a RecyclerView decoration by looking up the adapter
 * item at that position and reading its border data when the item is a SpacingProvider. Colors
 * need the context to resolve, while widths and radii are scaled from dp to pixels. Dash effect
 * and insets are always null, and prepare does nothing.
 */
package payments.zomato.wallet.commons.utils

import android.content.Context
import android.graphics.PathEffect
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.interfaces.SpacingProvider
import com.zomato.ui.lib.organisms.snippets.helper.BorderDecoration

class BorderStyleProvider(private val adapter: UniversalAdapter?, private val context: Context?) : BorderDecoration.BorderLookup {

    override fun getBorderColor(position: Int): Int {
        // With no context the let yields null, and the color falls back to transparent.
        val color = context?.let { it1 ->
            val zData = ListUtils.getSafely(position, adapter?.items) as? SpacingProvider
            // Only the first color in the border's list is used here, and multi-color borders are
            // read separately by getGradientColors.
            val colorData: ColorData? = zData?.border?.colors?.let { ListUtils.getSafely(0, it) }
            AtomicViewUtils.resolveColorWithAlpha(it1, colorData)
        }
        return color ?: ResourceUtils.getColor(R.color.color_transparent)
    }

    override fun getBorderWidth(position: Int): Float? {
        val zData = ListUtils.getSafely(position, adapter?.items) as? SpacingProvider
        val dpVal: Float? = zData?.border?.width
        // A missing width stays null rather than becoming zero, so an unset width is distinct from
        // 0 dp.
        return if (dpVal != null) AtomicViewUtils.dpToPx(dpVal).toFloat() else null
    }

    override fun getBorderRadius(position: Int): Float? {
        val zData = ListUtils.getSafely(position, adapter?.items) as? SpacingProvider
        val dpVal: Float? = zData?.border?.radius
        return if (dpVal != null) AtomicViewUtils.dpToPx(dpVal).toFloat() else null
    }

    override fun getDashEffect(position: Int): PathEffect? {
        return null
    }

    override fun getInsets(): BorderDecoration.Insets? {
        return null
    }

    override fun prepare() {
    }

    override fun getBorderConfig(position: Int): Border.Config? {
        val zData = ListUtils.getSafely(position, adapter?.items) as? SpacingProvider
        return zData?.border?.config
    }

    override fun getGradientColors(position: Int): List<Int>? {
        val gradients =
            (ListUtils.getSafely(position, adapter?.items) as? SpacingProvider)?.border?.colors
        // A gradient needs at least two colors
        return if ((gradients?.size ?: 0) > 1) {
            // Colors that resolve to null are dropped, so with no context every color drops and an
            // empty list comes back instead of null.
            gradients?.mapNotNull { color ->
                context?.let { it1 -> AtomicViewUtils.resolveColorWithAlpha(it1, color) }
            }?.toList()
        } else {
            // A list with one color or none yields null, which leaves a single color to
            // getBorderColor.
            null
        }
    }

}
