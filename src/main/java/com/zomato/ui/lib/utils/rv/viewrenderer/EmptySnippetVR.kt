/*
 * Renders a blank spacer row in a recycler list. createViewHolder inflates the empty-space layout,
 * and bindItem then gives that row's empty_root view a background colour and per-corner rounding
 * from EmptySnippetData, and sets the row's height. Nothing is kept between binds, so every bind
 * rewrites both the background and the height of the recycled view.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.PlainViewHolder
import com.zomato.ui.lib.organisms.snippets.crystal.data.EmptySnippetData

class EmptySnippetVR() :
BaseViewRenderer2<EmptySnippetData, PlainViewHolder>(EmptySnippetData::class.java) {
    /**
     * Inflates with attachToRoot false so the RecyclerView attaches the view itself, while the
     * parent still supplies matching layout params.
     */
    override fun createViewHolder(parent: ViewGroup): PlainViewHolder {
        val layout = LayoutInflater.from(parent.context).inflate(R.layout.layout_empty_space, parent, false)
        return PlainViewHolder(layout)
    }

    /**
     * All styling sits inside the context check, so a null holder leaves the row untouched, height
     * included.
     */
    override fun bindItem(item: EmptySnippetData, dataHolder: PlainViewHolder?) {
        super.bindItem(item, dataHolder)


        val containerView = dataHolder?.itemView
        dataHolder?.itemView?.context?.let{ context ->
            // Each row styles its own root, not the last one the renderer created.
            containerView?.findViewById<ViewGroup>(R.id.empty_root)?.let {
                val cornerRadiusData = item.cornerRadius
                // Falls back to the transparent colour resource when snippetBgColor does not
                // resolve to a colour.
                AtomicViewUtils.setRoundedBackground(
                    bgColor = AtomicViewUtils.resolveColorWithAlpha(context, item.snippetBgColor)
                        ?: context.resources.getColor(R.color.color_transparent),
                    view = it,
                    radii = run {
                        // The radius goes from dp to whole pixels, then to a float; with no radius
                        // data it is 0, so the corner flags below only write zeros. Example: 8 dp
                        // at density 2 gives 16f.
                        val cornerRadius = (cornerRadiusData?.cornerRadius?.let { currentCornerRadius ->
                            AtomicViewUtils.dpToPxInt(currentCornerRadius)
                        } ?: 0).toFloat()
                        // One x and y pair per corner, all starting square; each flag overwrites
                        // only its own pair, so isTopLeft with 16f gives 16, 16 and six zeros.
                        floatArrayOf(
                            0f,
                            0f,
                            0f,
                            0f,
                            0f,
                            0f,
                            0f,
                            0f
                        ).apply {

                            if (cornerRadiusData?.isTopLeft == true) {
                                this[0] = cornerRadius
                                this[1] = cornerRadius
                            }

                            if (cornerRadiusData?.isTopRight == true) {
                                this[2] = cornerRadius
                                this[3] = cornerRadius
                            }

                            if (cornerRadiusData?.isBottomLeft == true) {
                                this[4] = cornerRadius
                                this[5] = cornerRadius
                            }

                            if (cornerRadiusData?.isBottomRight == true) {
                                this[6] = cornerRadius
                                this[7] = cornerRadius
                            }

                            // Checked last, so isRounded rounds all eight entries whatever the
                            // single-corner flags say.
                            if (cornerRadiusData?.isRounded == true) {
                                for (i in this.indices) {
                                    this[i] = cornerRadius
                                }
                            }
                        }
                    }
                )
            }

            // Height in dp wins over heightInPx, and with neither set the row collapses to 0.
            // Example: height 20 at density 3 gives 60 px, and heightInPx is ignored.
            val heightPx=  item.height?.let { height -> AtomicViewUtils.dpToPxInt(height) }
            if(heightPx!=null){
                containerView?.layoutParams?.height=heightPx
            }
           else { containerView?.layoutParams?.height=item.heightInPx?:0
           }
        }

    }
}
