/*
 * Renders the type 70 image-text snippet with a width tied to the span count and applies three
 * kinds of partial update. Stepper payloads go to the view's stepper helper, while both toggle
 * payload types redraw the bookmark state of the top-right action. The two toggle types differ in
 * where the toggle type comes from. A ToggleButtonHolder supplies its own button, while a
 * ToggleButtonData2 supplies only the selection, and the type is read from the bound data.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.data.stepper.StepperPayload
import com.zomato.ui.atomiclib.data.togglebutton.ToggleButtonData2
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.helper.ToggleButtonHelper
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type70.ImageTextSnippetType70View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type70.ZV2ImageTextSnippetType70Data
import com.zomato.ui.lib.organisms.snippets.rescards.ToggleButtonHolder

/**
 * spanCount is passed to the base renderer and is also used to size each new view; it defaults to
 * 1.
 */
class V2ImageTextSnippetType70VR(
    val interactionListener: ImageTextSnippetType70View.ImageTextSnippetType70Interaction? = null,
    private val spanCount: Int = 1,
) : SnippetViewRenderer<ZV2ImageTextSnippetType70Data>(ZV2ImageTextSnippetType70Data::class.java, spanCount) {
    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<ZV2ImageTextSnippetType70Data> {
        val container = ImageTextSnippetType70View(
            parent.context,
            interaction = interactionListener,
        )
        // Width is worked out from the items_per_screen_image_text_v2_type_70 dimension together
        // with spanCount.
        AtomicViewUtils.setViewWidthAsPerSpanCount(
            container,
            R.dimen.items_per_screen_image_text_v2_type_70,
            spanCount,
        )
        return DelegatingViewHolder(container, container)
    }

    /**
     * Touches are aimed at the child with id container; a null view, or one without that child,
     * gives null.
     */
    override fun getTouchTargetView(view: View?): View? = view?.findViewById<View>(R.id.container)

    override fun bindWithPayloads(data: ZV2ImageTextSnippetType70Data, holder: DelegatingViewHolder<ZV2ImageTextSnippetType70Data>?, payloads: List<Any>) {
        super.bindWithPayloads(data, holder, payloads)
        for (payload in payloads) {
            // Payloads of any other type are ignored, and each case does nothing when the holder's
            // view is not a type 70 view.
            when (payload) {
                is StepperPayload -> {
                    (holder as? DelegatingViewHolder<*>)?.itemView?.let { view ->
                        (view as? ImageTextSnippetType70View)?.stepperHelper?.handleStepperPayload(
                            payload,
                        )
                    }
                }
                is ToggleButtonHolder -> {
                    (holder as? DelegatingViewHolder<*>)?.itemView?.let { view ->
                        payload.getToggleButton(null)?.let {
                            (view as? ImageTextSnippetType70View)?.let { snippetView ->
                                ToggleButtonHelper.bindBookmarkState(
                                    snippetView.topRightAction,
                                    it.isSelected,
                                    it.toggleType ?: "",
                                )
                            }
                        }
                    }
                }
                is ToggleButtonData2 -> {
                    (holder as? DelegatingViewHolder<*>)?.itemView?.let { view ->
                        view as? ImageTextSnippetType70View
                    }?.let {
                        // The selection comes from the payload, but the toggle type is read from
                        // the bound data's top-right toggle button, with an empty string used when
                        // that button or its type is missing.
                        val isSelected = payload.isSelected
                        val snippetData = data
                        ToggleButtonHelper.bindBookmarkState(
                            it.topRightAction,
                            isSelected,
                            snippetData.topRightToggleButton?.toggleType ?: "",
                        )
                    }
                }
            }
        }
    }
}
