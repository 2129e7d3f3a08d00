/*
 * Renders the type 79 image-text snippet with a span-based width and routes seven payload types to
 * matching partial updates on the view. Stepper title and stepper count payloads both set the
 * stepper count and title. A title update payload swaps the title and background and records a
 * timer state id. The other payloads start the timer, apply the selected state, refresh timer
 * visibility, or swap the right button for its loader, and each case does nothing when the
 * holder's view is not a type 79 view.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.SelectSnippetPayload
import com.zomato.ui.atomiclib.utils.StepperCountPayload
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.V2ImageTextSnippetType79Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.ZV2ImageTextSnippetType79

class V2ImageTextSnippetType79VR(
    val interactionListener: ZV2ImageTextSnippetType79.InteractionListener? = null,
    private val spanCount: Int = 1,
) : SnippetViewRenderer<V2ImageTextSnippetType79Data>(
    V2ImageTextSnippetType79Data::class.java,
    spanCount,
) {
    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<V2ImageTextSnippetType79Data> {
        val v2ImageTextSnippetType79View =
            ZV2ImageTextSnippetType79(
                context = parent.context,
                interaction = interactionListener,
            )
        // Width comes from the items_per_screen_image_text_v2_type_79 dimension and the span count
        // given to this renderer, which defaults to 1.
        AtomicViewUtils.setViewWidthAsPerSpanCount(
            v2ImageTextSnippetType79View,
            R.dimen.items_per_screen_image_text_v2_type_79,
            spanCount,
        )
        return DelegatingViewHolder(v2ImageTextSnippetType79View, v2ImageTextSnippetType79View)
    }

    override fun bindWithPayloads(data: V2ImageTextSnippetType79Data, holder: DelegatingViewHolder<V2ImageTextSnippetType79Data>?, payloads: List<Any>) {
        super.bindWithPayloads(data, holder, payloads)
        for (payload in payloads) {
            // Payload types not listed here fall through the when without effect.
            when (payload) {
                is StepperTitlePayload -> {
                    (holder as? DelegatingViewHolder<*>)?.itemView?.let { view ->
                        (view as? ZV2ImageTextSnippetType79)?.setStepperCountAndTitle(
                            payload.count,
                            payload.title,
                        )
                    }
                }
                is StepperCountPayload -> {
                    (holder as? DelegatingViewHolder<*>)?.itemView?.let { view ->
                        (view as? ZV2ImageTextSnippetType79)?.setStepperCountAndTitle(
                            payload.count,
                            payload.title,
                        )
                    }
                }
                is SnippetTitleUpdatePayload -> {
                    (holder as? DelegatingViewHolder<*>)?.itemView?.let { view ->
                        (view as? ZV2ImageTextSnippetType79)?.let { snippet ->
                            snippet.textSwitcher.setText(payload.title?.text)
                            // A gradient in the payload wins; otherwise the one already on the
                            // snippet's data is used, and only when both are null is the
                            // background cleared.
                            val gradientColorData = payload.gradientColorData ?: snippet
                                .snippetData
                                ?.gradientColorData
                            if (gradientColorData != null) {
                                // A null shouldUseDecoration counts the same as false, so the
                                // gradient is drawn left to right; only an explicit true skips it.
                                if (snippet.snippetData?.shouldUseDecoration != true) {
                                    AtomicViewUtils.setGradientBackground(
                                        snippet,
                                        gradientColorData,
                                        orientation = GradientDrawable.Orientation.LEFT_RIGHT,
                                    )
                                } else {
                                    // With decoration in use, the gradient is not drawn and any
                                    // earlier background is removed.
                                    snippet.background = null
                                }
                            } else {
                                snippet.background = null
                            }
                            // Stores the payload id as the current timer state on the snippet's
                            // data; nothing is stored if the data, right container or timer data
                            // is null.
                            snippet.snippetData
                                ?.rightContainer
                                ?.timerData
                                ?.currentTimerStateId = payload.id
                        }
                    }
                }
                is StartTimerForV2Type79 -> {
                    (holder as? DelegatingViewHolder<*>)?.itemView?.let { view ->
                        (view as? ZV2ImageTextSnippetType79)?.startTimerIfNeeded()
                    }
                }
                is SelectSnippetPayload -> {
                    (holder as? DelegatingViewHolder<*>)?.itemView?.let { view ->
                        (view as? ZV2ImageTextSnippetType79)?.applySelectedState(payload.isSelected)
                    }
                }
                is UpdateTimerVisibilityPayload -> {
                    (holder as? DelegatingViewHolder<*>)?.itemView?.let { view ->
                        (view as? ZV2ImageTextSnippetType79)?.updateTimerVisibility()
                    }
                }
                is RightButtonLoadingPayload -> {
                    (holder as? DelegatingViewHolder<*>)?.itemView?.let { view ->
                        (view as? ZV2ImageTextSnippetType79)?.let { v2Snippet ->
                            val showButton = payload.showButton
                            val rightButton = v2Snippet.rightButton
                            val rightButtonLoader = v2Snippet.rightButtonLoader
                            // Exactly one of the two is shown: showButton true hides the loader
                            // and shows the button, and false does the reverse; either view may be
                            // null and is then left untouched.
                            if (showButton) {
                                rightButtonLoader?.visibility = View.GONE
                                rightButton?.visibility = View.VISIBLE
                            } else {
                                rightButtonLoader?.visibility = View.VISIBLE
                                rightButton?.visibility = View.GONE
                            }
                        }
                    }
                }
            }
        }
    }
}
