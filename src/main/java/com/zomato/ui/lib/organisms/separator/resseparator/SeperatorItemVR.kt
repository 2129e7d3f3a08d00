/*
 * Creates one bare View per holder and styles it once, when the holder is created; this renderer
 * itself reads none of the ResSeperatorData fields, so every band it makes has the same colour and
 * height.
 */
package com.zomato.ui.lib.organisms.separator.resseparator

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2

/** Renders the separator between sections of a restaurant page: a full-width light grey band. */
class SeperatorItemVR : BaseViewRenderer2<ResSeperatorData, RecyclerView.ViewHolder>(ResSeperatorData::class.java) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val band = View(parent.context)
        // A null theme resolves the colour resource with no theme applied.
        band.setBackgroundColor(parent.context.resources.getColor(R.color.sushi_grey_100, null))
        band.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            parent.context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
        )
        return object : RecyclerView.ViewHolder(band) {}
    }
}
