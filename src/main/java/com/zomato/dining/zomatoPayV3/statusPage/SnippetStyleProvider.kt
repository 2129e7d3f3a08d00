/*
 * Supplies BaseDecoration with per-position styling for the status page list. The background
 * colour and the top and bottom radii come from the adapter item itself. Tint, tag, corner data,
 * divider, the decorate flag, gradient and overlay are all null, and reset does nothing.
 */
package com.zomato.dining.zomatoPayV3.statusPage

import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.ColorDataHolder
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.interfaces.CornerRadiusData2
import com.zomato.ui.atomiclib.utils.rv.interfaces.DividerData
import com.zomato.ui.lib.data.GradientDataHolder
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.helper.BaseDecoration

class SnippetStyleProvider(
    private val fragment: ZPayDiningStatusFragment,
    private val recyclerView: ZTouchInterceptRecyclerView
) : BaseDecoration.ColorProvider {
    override fun getTintColor(position: Int): Int? = null

    override fun getTag(position: Int): String? = null

    override fun getCornerRadiusData(position: Int): CornerRadiusData? = null

    override fun getDividerData(position: Int): DividerData? = null

    override fun getBackgroundColor(position: Int): Int? {
        // CrystalSnippetDataType1 items get the transparent colour before any bgColor they carry
        // is considered.
        if (fragment.adapter.getItemOrNull(position) is CrystalSnippetDataType1) {
            return ResourceUtils.getColor(R.color.color_transparent)
        }

        // The result is null when the position has no item, the item is not a ColorDataHolder, it
        // has no bgColor, or the RecyclerView has no context.
        return ((ListUtils2.getItemAt(position, fragment.adapter.items) as? ColorDataHolder)?.bgColor)?.let {
            recyclerView.context?.let { context ->
                AtomicViewUtils.resolveColorWithAlpha(
                    context,
                    it
                )
            }
        }
    }

    override fun shouldDecorate(position: Int): Boolean? {
        return null
    }

    override fun getGradientData(position: Int): GradientDataHolder? = null

    override fun getOverlayConfig(): BaseDecoration.OverlayConfig? = null

    /**
     * Items that are not CornerRadiusData2 get null radii.
     */
    override fun getTopRadius(position: Int) =
        (fragment.adapter.getItemOrNull(position) as? CornerRadiusData2)?.topRadius

    override fun getBottomRadius(position: Int) =
        (fragment.adapter.getItemOrNull(position) as? CornerRadiusData2)?.bottomRadius

    override fun reset() = Unit
}
