/*
 * Renders InfoRailType4Data items in a recycler list by building an InfoRailType4View for each
 * holder and binding it through the base SnippetViewRenderer. On partial rebinds,
 * ToggleButtonHolder payloads refresh only the button's bookmark state and the title text. There
 * is no full rebind in that case. The interaction given to the adapter is handed to every view it
 * creates.
 */
package com.zomato.ui.lib.organisms.snippets.inforail.type4

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.helper.ToggleButtonHelper
import com.zomato.ui.lib.organisms.snippets.rescards.ToggleButtonHolder

class InfoRailType4Adapter(
    val interaction: InfoRailType4View.InfoRailType4Interaction,
    spanCount: Int = 1,
) : SnippetViewRenderer<InfoRailType4Data>(InfoRailType4Data::class.java, spanCount) {

    /**
     * The same view is passed as both arguments of the holder. The wrap-content frame params
     * replace the ones the view sets in its own init.
     */
    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<InfoRailType4Data> {
        val container = InfoRailType4View(parent.context, interaction = interaction)
        container.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        return DelegatingViewHolder(container, container)
    }

    override fun bindWithPayloads(
        item: InfoRailType4Data,
        holder: DelegatingViewHolder<InfoRailType4Data>?,
        payloads: List<Any>
    ) {
        val viewHolder = holder
        // Base handling runs first. The loop then applies only the state carried by
        // ToggleButtonHolder payloads, and it reads the toggle from the payload rather than from
        // item.
        super.bindWithPayloads(item, viewHolder, payloads)
        payloads.forEach { payload ->
            if (payload is ToggleButtonHolder) {
                val toggleButton = payload.getToggleButton(null)
                if(toggleButton != null)  {
                    // holder must be non-null whenever such a payload arrives, or the !! throws.
                    // An item view that is not an InfoRailType4View is skipped.
                    val view = viewHolder!!.itemView as? InfoRailType4View
                    if (view != null) {
                        ToggleButtonHelper.bindBookmarkState(
                            view.button,
                            toggleButton.isSelected,
                            toggleButton.toggleType ?: "",
                        )

                        view.updateTitleText()
                    }
                }
            }
        }
    }
}
