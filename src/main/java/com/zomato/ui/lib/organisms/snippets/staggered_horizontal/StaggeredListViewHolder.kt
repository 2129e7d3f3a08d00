/*
 * Holds the views of a staggered-list row and configures its nested recycler once, at
 * construction. The adapter is built lazily from the shared renderers, and the same instance is
 * reused on every bind. `init` installs a default single-column layout manager, which the renderer
 * replaces on bind. It also adds the spacing decoration, which stays for the holder's lifetime.
 * `data` is written by the renderer and read by `StaggeredSpanLookup` to size each position.
 */
package com.zomato.ui.lib.organisms.snippets.staggered_horizontal

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.snippets.ItemSpacing
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.interfaces.ItemSpacingProvider
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container

class StaggeredListViewHolder(
    view: View,
    val renderers: MutableList<in BaseViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>>,
) : RecyclerView.ViewHolder(view) {
    /**
     * Created on first access, which can be the spacing provider or the renderer's bind, whichever
     * runs first.
     */
    val adapter: UniversalAdapter by lazy {
        UniversalAdapter(renderers)
    }

    val recyclerView = itemView.findViewById<RecyclerView>(R.id.recyclerView)
    val rootLayout = itemView.findViewById<ConstraintLayout>(R.id.root)
    val bgImage = itemView.findViewById<ZRoundedImageView>(R.id.bg_image)
    /**
     * One column is used until a bind supplies the item's spanCount.
     */
    val defaultSpanCount: Int = 1

    /**
     * While this is null, the span lookup sizes every adapter item as 1 by 1.
     */
    var data: StaggeredHorizontalData? = null

    /**
     * In pixels; used for any side the item does not set.
     */
    private val microSpacing: Int =
        itemView.context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_micro)



    init {
        (recyclerView as Container).layoutManager =
            StaggeredGridRvLayoutManager(
                StaggeredGridRvLayoutManager.Orientation.VERTICAL, spanCount = defaultSpanCount,
            ).apply {
                // The `Int.MIN_VALUE` sentinel makes the item placer use the measured width,
                // falling back to the screen width.
                rvWidth = Int.MIN_VALUE
                stableItemOrder = true
            }.apply {
                spanSizeLookup = StaggeredGridRvLayoutManager.SpanSizeLookup(
                    spanSizeLookup = StaggeredSpanLookup(
                        holder = this@StaggeredListViewHolder,
                        columnCount = defaultSpanCount,
                    ),
                )
                requestLayout()
            }
        // The decoration is added only here, so rebinding the holder never stacks extra
        // decorations.
        recyclerView.addItemDecoration(SpacingItemDecoration(object : SpacingItemDecoration.SpacingProvider {
            override fun getSpacingConfiguration(
                position: Int,
                view: View,
                parent: RecyclerView,
            ): SpacingConfiguration {
                // Items without their own configuration use their item spacing, falling back to micro spacing
                return (adapter.getItemOrNull(position) as? SpacingConfigurationHolder)?.spacingConfiguration
                    ?: object : SpacingConfiguration {
                        // Read once per configuration object, which is built anew on each call for
                        // that position. Values are in dp; for example, top 8 with bottom null
                        // gives a top of `dpToPxInt(8)` and a bottom of `microSpacing`.
                        val itemSpacing: ItemSpacing? =
                            (adapter.getItemOrNull(position) as? ItemSpacingProvider)?.getItemSpacing()

                        override fun getBottomSpacing(): Int =
                            itemSpacing?.bottom?.let { AtomicViewUtils.dpToPxInt(it) } ?: microSpacing

                        override fun getLeftSpacing(): Int =
                            itemSpacing?.start?.let { AtomicViewUtils.dpToPxInt(it) } ?: microSpacing

                        override fun getRightSpacing(): Int =
                            itemSpacing?.end?.let { AtomicViewUtils.dpToPxInt(it) } ?: microSpacing

                        override fun getTopSpacing(): Int =
                            itemSpacing?.top?.let { AtomicViewUtils.dpToPxInt(it) } ?: microSpacing
                    }
            }
        }))
    }



}
