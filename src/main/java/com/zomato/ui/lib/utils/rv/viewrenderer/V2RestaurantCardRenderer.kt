/*
 * Renders v2 restaurant card type 1 snippets. Each holder is a WindowAwareViewHolder around a
 * full-width card carrying the interaction. On a payload update, every payload goes to the
 * animation helper and may also switch toggle-button state or fire a toast. bindItem adjusts the
 * image before the superclass bind.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.data.ToastPayload
import com.zomato.ui.atomiclib.data.togglebutton.ToggleButtonData2
import com.zomato.ui.atomiclib.snippets.ActionSnippet
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DataViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DefaultViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.WindowAwareViewHolder
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction
import com.zomato.ui.lib.organisms.snippets.rescards.v2type1.V2RestaurantCardDataType1
import com.zomato.ui.lib.organisms.snippets.rescards.v2type1.V2RestaurantCardType1View
import com.zomato.ui.lib.utils.rv.helper.AnimationPayloadHelper

class V2RestaurantCardRenderer(private val interaction: SnippetInteraction) :
    DefaultViewRenderer<V2RestaurantCardDataType1>(V2RestaurantCardDataType1::class.java) {

    override fun createViewHolder(parent: ViewGroup): DataViewHolder<V2RestaurantCardDataType1> {
        val view = V2RestaurantCardType1View(parent.context)
        view.interaction = interaction
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        // The card's own windowAwareVHImpl is handed to the holder, so the holder's window events
        // go to the implementation the card supplies.
        return WindowAwareViewHolder(view, view, view.windowAwareVHImpl)
    }

    override fun bindWithPayloads(item: V2RestaurantCardDataType1, vh: DataViewHolder<V2RestaurantCardDataType1>?, payloads: List<Any>) {
        super.bindWithPayloads(item, vh, payloads)

        for (payload in payloads) {
            val cardView = vh?.itemView as? V2RestaurantCardType1View
            cardView?.let {
                // Every payload, of any type, passes through the animation helper before the
                // toggle or toast checks run. The helper gets the card's animationPauserListener
                // and the full item.
                AnimationPayloadHelper.handleAnimationPayload(
                    animationPauserListener = it.animationPauserListener,
                    payload = payload,
                    originalItem = item
                )

                when {
                    payload is ToggleButtonData2 -> {
                        it.buttonHandler.onToggleButtonStateChanged(payload)
                    }

                    // The toast branch runs only when the card has a view with id container, which
                    // anchors the toast action. The interaction is passed only if it also
                    // implements ActionSnippetButtonListener, otherwise null.
                    payload is ToastPayload && vh?.itemView?.findViewById<View>(R.id.container) != null -> {
                        ActionSnippet.fireHorizontalSnippetToastAction(
                            vh?.itemView?.findViewById<View>(R.id.container),
                            payload.toastType2ActionData,
                            interaction as? ActionSnippet.ActionSnippetButtonListener
                        )
                    }
                }

            }
        }
    }


    // Gives the card image a 2:1 aspect ratio before binding.
    override fun bindItem(item: V2RestaurantCardDataType1, vh: DataViewHolder<V2RestaurantCardDataType1>?) {
        vh?.itemView?.findViewById<ZRoundedImageView>(R.id.image)?.aspectRatio = 2.0f
        // requestLayout makes the new ratio apply on the next layout pass. A card with no image
        // view skips both steps.
        vh?.itemView?.findViewById<ZRoundedImageView>(R.id.image)?.requestLayout()
        super.bindItem(item, vh)
    }
}
