/*
 * Renders ImageTextSnippetDataType14 rows and applies partial updates to their right toggle.
 * createViewHolder builds a full-width view holding the interaction, and getTouchTargetView
 * narrows the touch target to its root_container. After the superclass pass, bindWithPayloads
 * applies any ToggleButtonData2 payload to the view's current data and to its rightAction.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.data.togglebutton.ToggleButtonData2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DataAwareViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.helper.ToggleButtonHelper
import com.zomato.ui.lib.organisms.snippets.imagetext.type14.ImageTextSnippetDataType14
import com.zomato.ui.lib.organisms.snippets.imagetext.type14.ImageTextSnippetViewType14

class ImageTextViewRendererType14(
    val interaction: ImageTextSnippetViewType14.Type14Interaction? = null,
    spanCount: Int = 1
) :
    SnippetViewRenderer<ImageTextSnippetDataType14>(
        ImageTextSnippetDataType14::class.java,
        spanCount
    ) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<ImageTextSnippetDataType14> {
        // Returns a DataAwareViewHolder, which the declared return type requires to be a
        // DelegatingViewHolder subtype.
        return ImageTextSnippetViewType14(parent.context, interaction = interaction)
            .apply {
                layoutParams = ConstraintLayout.LayoutParams(
                    MATCH_PARENT,
                    WRAP_CONTENT
                )
            }
            .run { DataAwareViewHolder(this, this) }
    }

    /**
     * Returns null when the view is null or has no root_container child.
     */
    override fun getTouchTargetView(view: View?): View? {
        return view?.findViewById(R.id.root_container)
    }

    override fun bindWithPayloads(data: ImageTextSnippetDataType14, dataHolder: DelegatingViewHolder<ImageTextSnippetDataType14>?, payloads: List<Any>) {
        super.bindWithPayloads(data, dataHolder, payloads)
        // Payloads are applied in order, so if two toggle payloads arrive, the last one's
        // isSelected is what stays shown; payloads of other types do nothing here.
        payloads.forEach { payload ->
            (dataHolder?.itemView as? ImageTextSnippetViewType14)?.run {
                val togglePayload = payload as? ToggleButtonData2

                if (togglePayload != null) {
                    // Keeps the view's held data in step with the shown state; nothing is written
                    // when currentData or its rightToggleButton is null.
                    currentData?.rightToggleButton?.isSelected = togglePayload.isSelected
                    // A missing toggleType is passed on as an empty string rather than null.
                    ToggleButtonHelper.bindBookmarkState(
                        rightAction,
                        togglePayload.isSelected,
                        currentData?.rightToggleButton?.toggleType.orEmpty()
                    )
                }
            }
        }
    }
}
