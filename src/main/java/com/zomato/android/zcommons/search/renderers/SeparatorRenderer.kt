/*
 * Draws horizontal separator rows as bare Views that are created in code rather than inflated.
 * Each bind colors the view from the item's ColorData and sizes it to the item's height. When a
 * value is absent, defaults are used, and those defaults are read once when the renderer is
 * constructed. The height changes only when it differs from the current one.
 */
package com.zomato.android.zcommons.search.renderers

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2
import com.zomato.ui.lib.utils.LayoutUtils

internal class SeparatorRenderer : BaseViewRenderer2<SeparatorRenderer.Data, RecyclerView.ViewHolder>(SeparatorRenderer.Data::class.java) {

    /**
     * The default color and height are resolved once per renderer instance, not on each bind.
     */
    private val defaultColor = ResourceUtils.getColor(R.color.sushi_home_seperator_color)

    private val defaultHeight = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_pico)

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The anonymous holder wraps a plain View that spans the parent's width and starts at the
        // default pico spacing height.
        return object : RecyclerView.ViewHolder(
            View(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_pico)
                )
            }
        ) {}
    }

    override fun bindItem(data: Data, holder: RecyclerView.ViewHolder?) {
        super.bindItem(data, holder)

        // A null holder, or one without an itemView, skips the bind entirely.
        holder?.itemView?.let { itemView ->
            val height = data.height ?: defaultHeight

            // When resolveColorWithAlpha yields null, for example for Data() with no colorData,
            // the default separator color is used.
            itemView.setBackgroundColor(
                AtomicViewUtils.resolveColorWithAlpha(itemView.context, data.colorData) ?: defaultColor
            )

            // Data(height = 8) on a view at the default height resizes it to 8. A later bind with
            // Data() falls back to defaultHeight and resizes it back. Equal heights skip the
            // relayout.
            if (height != itemView.layoutParams.height) {
                LayoutUtils.setViewHeight(itemView, height)
            }
        }
    }

    /**
     * Both fields are optional, so Data() produces a default-colored separator at pico height.
     */
    data class Data(val colorData: ColorData? = null, val height: Int? = null) : UniversalRvData
}
