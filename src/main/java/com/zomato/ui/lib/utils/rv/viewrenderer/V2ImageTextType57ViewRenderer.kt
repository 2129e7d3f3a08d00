/*
 * Renders type-57 image-text snippets in a WindowAwareViewHolder and applies partial updates that
 * arrive as payloads. The base class sees the payloads first. Each payload then goes to
 * AnimationPayloadHelper with the view's animation pauser listener, and is matched against three
 * types. A toggle-button state goes to the card helper, a toast payload fires a horizontal snippet
 * toast, and a visibility payload switches carousel auto-scroll on or off.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.data.togglebutton.ToggleButtonData2
import com.zomato.ui.atomiclib.data.ToastPayload
import com.zomato.ui.atomiclib.snippets.ActionSnippet.ActionSnippetButtonListener
import com.zomato.ui.atomiclib.snippets.ActionSnippet
import com.zomato.ui.atomiclib.utils.rv.data.CompletelyVisiblePayload
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DataViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DefaultViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.WindowAwareViewHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type57.V2ImageTextSnippetDataType57
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type57.V2ImageTextSnippetView
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction
import com.zomato.ui.lib.utils.rv.helper.AnimationPayloadHelper

/**
 * interaction may be null. spanCount is only forwarded to the base renderer.
 */
class V2ImageTextType57ViewRenderer(private val interaction: SnippetInteraction?,
                                    spanCount:Int=1) : DefaultViewRenderer<V2ImageTextSnippetDataType57>(
    V2ImageTextSnippetDataType57::class.java, spanCount) {

    override fun createViewHolder(parent: ViewGroup): DataViewHolder<V2ImageTextSnippetDataType57> {
        val view = V2ImageTextSnippetView(parent.context, interactionListener = interaction)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The holder is given the view's own window-aware implementation alongside the view.
        return WindowAwareViewHolder(view, view, view.getWindowAwareVHImpl())
    }

    override fun bindWithPayloads(itemData: V2ImageTextSnippetDataType57, viewHolder: DataViewHolder<V2ImageTextSnippetDataType57>?, payloads: List<Any>) {
        super.bindWithPayloads(itemData, viewHolder, payloads)

        (viewHolder as DataViewHolder<*>).let { dataViewHolder ->
            for (payload in payloads) {
                (dataViewHolder.itemView as? V2ImageTextSnippetView)?.let {
                    // This runs for every payload before any type check, so the animation helper
                    // also sees toggle, toast and visibility payloads.
                    AnimationPayloadHelper.setAnimationPauserListenerToView(
                        it.getAnimationPauserListener(),
                        payload,
                        itemData
                    )
                    val controller = it.controller
                    (payload as? ToggleButtonData2)?.let {
                        controller.zResCardBaseHelper.onToggleButtonStateChanged(it)
                        // return@let leaves only this lambda. The later checks still run, but a
                        // ToggleButtonData2 cannot match them.
                        return@let
                    }
                    (payload as? ToastPayload)?.let { toastPayload ->
                        (dataViewHolder.itemView as? View)?.let { view ->
                            ActionSnippet.fireHorizontalSnippetToastAction(
                                view = view,
                                data = toastPayload.toastType2ActionData,
                                listener = interaction as? ActionSnippetButtonListener
                            )
                        }
                        // The listener is interaction cast to ActionSnippetButtonListener, and
                        // becomes null when interaction is null or does not implement it.
                        return@let
                    }
                    (payload as? CompletelyVisiblePayload)?.let { carouselVisibilityPayload ->
                        val completelyVisible = carouselVisibilityPayload.visible
                        val data = controller.snippetData
                        // The update is skipped when scrolling is not enabled (a null flag counts
                        // as disabled) or when shouldAutoScroll already equals the new visibility.
                        // Example: enableScrolling true, shouldAutoScroll false, visible true
                        // passes the check, so the flag becomes true and the carousel timer is
                        // restarted.
                        if (data?.enableScrolling != true
                            || controller.snippetData?.carouselData?.shouldAutoScroll == completelyVisible
                        ) {
                            return@let
                        }
                        controller.snippetData?.carouselData?.shouldAutoScroll =
                            completelyVisible
                        // Any running timer is stopped first, then auto-scroll is set up again
                        // after the flag has been written.
                        controller.mediaBinding?.carousel?.killTimer()
                        controller.mediaBinding?.carousel?.setUpAutoScroll()
                        return@let
                    }
                }
            }
        }
    }
}
