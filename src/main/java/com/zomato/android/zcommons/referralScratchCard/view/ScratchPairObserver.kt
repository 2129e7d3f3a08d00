/*
 * Builds the scratch card's snippet from a pair of snippet data and an optional click action
 * button. It stores the snippet data on the activity. For the two supported snippet types it
 * creates the matching view and passes the overlay's image, title, background and shimmer flag to
 * the activity's scratch card. It then binds the snippet without its overlay, attaches it at full
 * size to the scratch card container, and records an impression. Both branches follow the same
 * order and differ only in view class, the type 40 click interaction, and the touch listener.
 */
package com.zomato.android.zcommons.referralScratchCard.view

import android.widget.FrameLayout
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type40.V2ImageTextSnippetDataType40
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type40.ZV2ImageTextSnippetType40
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type74.V2ImageTextSnippetDataType74
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type74.V2ImageTextSnippetView
import com.zomato.ui.lib.organisms.snippets.scratchcard.ScratchSnippetData
import kotlin.Pair

class ScratchPairObserver(private val activity: DetailedScratchCardActivity) :
    (Pair<ScratchSnippetData?, ActionItemData?>) -> Unit {
    override fun invoke(data: Pair<ScratchSnippetData?, ActionItemData?>) {
        val scratchSnippetData = data.first
        val clickActionButton = data.second
        val snippet = scratchSnippetData
            ?.snippetData
        // The activity's snippetData is overwritten only with non-null data, so a pair without
        // snippet data keeps the previous value.
        if (scratchSnippetData != null) {
            val uiData = scratchSnippetData.snippetData
            if (uiData != null) {
                activity.snippetData = uiData
            }
        }
        // Any other snippet type, or null, builds no view, though snippetData may already have
        // been stored above.
        if (snippet is V2ImageTextSnippetDataType40) {
            val snippetView = ZV2ImageTextSnippetType40(
                activity,
                interaction = SnippetClickHandler(activity)
            )
            val v2ImageTextSnippetDataType40 = snippet as? V2ImageTextSnippetDataType40
            val imageData = v2ImageTextSnippetDataType40?.overlayContainer?.imageData
            // Every value is read through safe calls, so a missing overlay or bottom container
            // passes nulls on to bindScratchCard instead of failing here.
            val textData =
                ZTextData.Companion.create(
                    21,
                    v2ImageTextSnippetDataType40
                        ?.overlayContainer
                        ?.bottomContainer?.titleData,
                    color = R.color.sushi_white
                )
            val bgColor = v2ImageTextSnippetDataType40?.overlayContainer?.bottomContainer?.bgColor
            val showShimmer = v2ImageTextSnippetDataType40?.overlayContainer?.showShimmer
            activity.bindScratchCard(
                imageData,
                textData,
                bgColor,
                showShimmer,
                clickActionButton
            )
            // The overlay values are handed to bindScratchCard first, and only then is the overlay
            // cleared on the data object, so setData renders the snippet body without it. Swapping
            // these steps would pass nulls to bindScratchCard.
            v2ImageTextSnippetDataType40?.overlayContainer = null
            snippetView.setData(v2ImageTextSnippetDataType40)
            val overlayImageData =
                v2ImageTextSnippetDataType40?.overlayContainer?.imageData
            snippetView.setCardElevation(R.dimen.sushi_spacing_femto)
            snippetView.layoutParams =
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            // Touches on the type 40 view go to ActionTouchListener, while the type 74 branch uses
            // GestureTouchListener; both receive the activity and 0.
            snippetView.setOnTouchListener(ActionTouchListener(activity, 0))
            val scratchCardSnippet = activity.binding.scratchCardSnippet
            scratchCardSnippet.addView(snippetView)
            // DelayedViewUpdater is posted to the container's message queue, so it runs after this
            // call returns and after the new view has been added.
            scratchCardSnippet.post(DelayedViewUpdater(activity, 1))
            val trackingProvider = AtomicLibInit.provider?.getTrackingProvider()
            // An impression is tracked only when the library provider supplies a tracking
            // provider.
            if (trackingProvider != null) {
                trackingProvider.trackImpression(v2ImageTextSnippetDataType40)
            }
        } else if (snippet is V2ImageTextSnippetDataType74) {
            val snippetView =
                V2ImageTextSnippetView(activity)
            val v2ImageTextSnippetDataType74 = snippet as? V2ImageTextSnippetDataType74
            val imageData = v2ImageTextSnippetDataType74?.overlayContainer?.imageData
            val textData =
                ZTextData.Companion.create(
                    21,
                    v2ImageTextSnippetDataType74
                        ?.overlayContainer
                        ?.bottomContainer?.titleData,
                    color = R.color.sushi_white
                )
            val bgColor = v2ImageTextSnippetDataType74?.overlayContainer?.bottomContainer?.bgColor
            val showShimmer = v2ImageTextSnippetDataType74?.overlayContainer?.showShimmer
            activity.bindScratchCard(
                imageData,
                textData,
                bgColor,
                showShimmer,
                clickActionButton
            )
            // Same order as the type 40 branch: the overlay values go to bindScratchCard before
            // the overlay is nulled.
            v2ImageTextSnippetDataType74?.overlayContainer = null
            snippetView.setData(v2ImageTextSnippetDataType74)
            val overlayImageData =
                v2ImageTextSnippetDataType74?.overlayContainer?.imageData
            snippetView.setCardElevation(R.dimen.sushi_spacing_femto)
            snippetView.layoutParams =
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            snippetView.setOnTouchListener(GestureTouchListener(activity, 0))
            val scratchCardSnippet = activity.binding.scratchCardSnippet
            scratchCardSnippet.addView(snippetView)
            scratchCardSnippet.post(DelayedViewUpdater(activity, 1))
            val trackingProvider = AtomicLibInit.provider?.getTrackingProvider()
            if (trackingProvider != null) {
                trackingProvider.trackImpression(v2ImageTextSnippetDataType74)
            }
        }
    }
}
