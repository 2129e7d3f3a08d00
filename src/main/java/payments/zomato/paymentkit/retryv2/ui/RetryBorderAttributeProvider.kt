/*
 * Supplies per-position border attributes to a BorderDecoration for the retry sheet's list. Each
 * attribute comes from the border of the adapter item at that position when the item implements
 * SpacingProvider. Positions holding other item types give null, or transparent for the colour.
 * Dash effect and insets are always null, and prepare does nothing.
 */
package payments.zomato.paymentkit.retryv2.ui

import android.graphics.PathEffect
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.interfaces.SpacingProvider
import com.zomato.ui.lib.organisms.snippets.helper.BorderDecoration

class RetryBorderAttributeProvider(val fragment: RetryV2BottomSheetFragment) : BorderDecoration.BorderLookup {

    override fun getBorderColor(position: Int): Int {
        // Without a context the colour falls back to transparent before any item is read.
        val context = fragment.context ?: return ResourceUtils.getColor2(R.color.color_transparent)
        
        // Only the first colour in the border's colour list is used for the solid colour;
        // getSafely is used both for the item lookup and for that first entry.
        val colorData = (ListUtils2.getSafely(position, fragment.adapter?.items) as? SpacingProvider)
            ?.border?.colors?.let { ListUtils2.getSafely(0, it) as ColorData? }
            
        // A missing or unresolvable colour also ends up transparent, so this method never returns
        // null.
        return AtomicViewUtils.resolveColorWithAlpha(context, colorData) ?: 
                ResourceUtils.getColor2(R.color.color_transparent)
    }

    override fun getBorderRadius(position: Int): Float? {
        val radius = (ListUtils2.getSafely(position, fragment.adapter?.items) as? SpacingProvider)
            ?.border?.radius
        // Radius and width are passed through dpToPx before being handed to the decoration as
        // floats, and the same conversion is applied to both.
        return radius?.let { AtomicViewUtils.dpToPx(it).toFloat() }
    }

    override fun getBorderWidth(position: Int): Float? {
        val width = (ListUtils2.getSafely(position, fragment.adapter?.items) as? SpacingProvider)
            ?.border?.width
        return width?.let { AtomicViewUtils.dpToPx(it).toFloat() }
    }

    override fun getBorderConfig(position: Int): Border.Config? {
        return (ListUtils2.getSafely(position, fragment.adapter?.items) as? SpacingProvider)?.border?.config
    }

    override fun getDashEffect(position: Int): PathEffect? = null

    override fun getGradientColors(position: Int): List<Int>? {
        val data = ListUtils2.getSafely(position, fragment.adapter?.items) as? SpacingProvider
        val colors = data?.border?.colors ?: return null
        // A gradient needs at least two colours, so a list of zero or one colour returns null; one
        // colour is already served by getBorderColor.
        if (colors.size <= 1) return null
        
        // Without a context, or when a colour fails to resolve, that entry is dropped, so the
        // returned list can be shorter than the border's list or empty.
        return colors.mapNotNull { AtomicViewUtils.resolveColorWithAlpha(fragment.context ?: return@mapNotNull null, it) }
    }

    override fun getInsets(): BorderDecoration.Insets? = null

    override fun prepare() {}
}
