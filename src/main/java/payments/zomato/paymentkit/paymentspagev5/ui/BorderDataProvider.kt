/*
 * Answers BorderDecoration's per-position questions from the border of the adapter item at that
 * position, which is used only when the item is a SpacingProvider. Width and radius are converted
 * from dp to pixels. The border color is the first entry of the border's color list, and a
 * gradient is given only when that list holds two or more colors. Without such an item or border,
 * the getters return null, and getBorderColor falls back to transparent only when the fragment has
 * no context. Insets and dash effect are always null, and prepare does nothing.
 */
package payments.zomato.paymentkit.paymentspagev5.ui

import android.graphics.PathEffect
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.rv.interfaces.SpacingProvider
import com.zomato.ui.lib.organisms.snippets.helper.BorderDecoration

class BorderDataProvider(private val fragment: PaymentOptionsFragment) : BorderDecoration.BorderLookup {
    /**
     * Every getter below starts here; it yields null when the adapter is missing or the item at
     * the position is not a SpacingProvider.
     */
    private fun spacingProvider(position: Int): SpacingProvider? =
        ListUtils.safeGet(position, fragment.adapter?.items) as? SpacingProvider

    override fun getBorderWidth(position: Int): Float? = spacingProvider(position)?.border?.width?.let { width ->
        AtomicViewUtils.dpToPx(width).toFloat()
    }

    override fun getInsets(): BorderDecoration.Insets? = null

    override fun getBorderRadius(position: Int): Float? = spacingProvider(position)?.border?.radius?.let { radius ->
        AtomicViewUtils.dpToPx(radius).toFloat()
    }

    override fun getBorderConfig(position: Int): Border.Config? = spacingProvider(position)?.border?.config

    override fun prepare() { }

    override fun getBorderColor(position: Int): Int = fragment.context?.let { context ->
        AtomicViewUtils.resolveColorWithAlpha(
            context, spacingProvider(position)?.border
                ?.colors
                ?.let { list ->
                    ListUtils.safeGet(0, list) as ColorData?
                })
    } ?: ResourceUtils.getColor2(R.color.color_transparent)

    override fun getGradientColors(position: Int): List<Int>? =
        spacingProvider(position)
            ?.border
            ?.colors
            ?.run {
                // With colors [A] there is no gradient and getBorderColor uses A alone. With [A,
                // B] the gradient is both colors resolved with alpha, and it is an empty list when
                // the fragment has no context.
                if (this.size > 1) {
                    this
                } else {
                    null
                }
            }
            ?.mapNotNull {
                fragment.context?.let { context ->
                    AtomicViewUtils.resolveColorWithAlpha(context, it)
                }
            }
            ?.toList()

    override fun getDashEffect(position: Int): PathEffect? = null
}
