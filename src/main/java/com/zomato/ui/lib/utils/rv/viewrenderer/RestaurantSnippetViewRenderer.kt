package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.application.zomato.partner.dining.R
import com.google.android.exoplayer2.ui.PlayerView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.RvUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.init.providers.UiLibHost
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.video.VideoCardViewCacheHelper
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.video.VideoCardViewHolder
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.video.VideoCardViewModel
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.video.ZV2ResCardVideoData11
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.video.ZV2ResCardVideoView11
import com.zomato.ui.lib.organisms.snippets.video.utils.DefaultToroPlayerImplementation
import com.zomato.ui.lib.organisms.snippets.videoSnippets.ZPlayerViewContainer
import com.zomato.ui.lib.utils.UILibBaseSnippetInteractionProvider

/**
 * Renders the restaurant snippets that play a video (the type 11 restaurant card with video,
 * ZV2ResCardVideoData11) as ZV2ResCardVideoView11 cards. The card's taps (the card, its toggle,
 * its mute button, its actions) go to the page's snippet interaction provider. Only a true usePool
 * lets holders take the cards prebuilt in VideoCardViewCacheHelper.
 */
class RestaurantSnippetViewRenderer @JvmOverloads constructor(
    private val interaction: UILibBaseSnippetInteractionProvider? = null,
    private val usePool: Boolean? = false
) : SnippetViewRenderer<ZV2ResCardVideoData11>(ZV2ResCardVideoData11::class.java) {

    private val videoInteraction = object : ZV2ResCardVideoView11.VideoInteraction {
        override fun onRestaurantClick(data: ZResCardBaseData?, clickAction: ActionItemData?, extraAction: ActionItemData?) {
            interaction?.onRestaurantClick(data, clickAction, extraAction)
        }

        override fun onMuteButtonClicked(data: ZV2ResCardVideoData11, isMuted: Boolean) {
            interaction?.onMuteButtonClicked(data, isMuted)
        }

        override fun onToggleInteracted(data: ToggleButtonData?, sourceId: String) {
            interaction?.onToggleInteracted(data, sourceId)
        }

        override fun performAction(actionItemData: ActionItemData) {
            interaction?.fireAction(actionItemData, null)
        }
    }

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<ZV2ResCardVideoData11> {
        val viewRef = kotlin.jvm.internal.Ref.ObjectRef<ZV2ResCardVideoView11>()

        if (usePool == true) {
            try {
                // Each cached card is handed to one holder only.
                if (VideoCardViewCacheHelper.poolIndex < VideoCardViewCacheHelper.cachedViews.size) {
                    ListUtils2.getOrNull(VideoCardViewCacheHelper.poolIndex, VideoCardViewCacheHelper.cachedViews)?.also {
                        VideoCardViewCacheHelper.poolIndex++
                        it.interaction = videoInteraction
                        viewRef.element = it
                    }
                }
            } catch (e: ArrayIndexOutOfBoundsException) {
                // The index failure is logged, and a fresh card is built below instead.
                UiLibHost.provider?.catchAndLogException(e)
            }
        }

        if (viewRef.element == null) {
            // A fresh card gets its own container, view model and player, as the cached ones do.
            val playerContainer = ZPlayerViewContainer(parent.context)
            val playerView = playerContainer.findViewById<PlayerView>(R.id.playerView)
            val viewModel = VideoCardViewModel()
            val toroPlayer = DefaultToroPlayerImplementation(playerView, viewModel)
            viewRef.element = ZV2ResCardVideoView11(
                parent.context,
                videoVM = viewModel,
                playerViewContainer = playerContainer,
                toroPlayerImplementation = toroPlayer,
                interaction = videoInteraction
            ).apply {
                minimumHeight = (AtomicViewUtils.getScreenWidth() * 0.6).toInt()
                RvUtils.prepareItemView(this)
            }
        }

        return VideoCardViewHolder(viewRef)
    }
}
