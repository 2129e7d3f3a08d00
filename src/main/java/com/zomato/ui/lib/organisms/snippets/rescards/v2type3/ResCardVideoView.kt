package com.zomato.ui.lib.organisms.snippets.rescards.v2type3

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.utils.rv.data.Payload
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.BaseVideoVM
import com.zomato.ui.lib.organisms.snippets.video.data.VideoAllControlsType1Data
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPlayable
import com.zomato.ui.lib.organisms.snippets.videoSnippets.ZPlayerViewContainer

/**
 * A type 3 res card whose media is a video: the card's texts, tags and buttons as the type 3
 * card shows them, with the video playing over the image. [videoPlayer] plays it in the list;
 * [autoPlayVM] drives the player.
 */
class ResCardVideoView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    playerListener: BaseVideoVM? = null,
    playerViewContainer: ZPlayerViewContainer? = null,
    playerImplementation: VideoPlayable? = null,
    interaction: SnippetInteraction? = null,
    exoPlayerViewHelper: BaseVideoVM? = null,
    parent: ZPlayerViewContainer? = null
) : V2Type3ResCardView(ctx, attrs, defStyleAttr), DataBindable<ZV2ResCardVideoData3> {

    var interaction: SnippetInteraction? = interaction
    val autoPlayVM: BaseVideoVM? = exoPlayerViewHelper ?: playerListener
    val videoPlayer: VideoPlayable? = playerImplementation
    private val playerContainer: ZPlayerViewContainer = parent ?: playerViewContainer ?: ZPlayerViewContainer(ctx)
    private var snippetCallback: (ResCardVideoView.() -> Unit)? = null

    /** The card being shown. */
    val resCardData: ZV2ResCardVideoData3? get() = currentData as? ZV2ResCardVideoData3

    init {
        autoPlayVM?.let { playerContainer.setViewModelInteraction(it) }
        // The video sits where the card's image is, on top of it.
        val image: View? = findViewById(R.id.image)
        val host = image?.parent as? ViewGroup
        if (host != null && playerContainer.parent == null) {
            host.addView(playerContainer, host.indexOfChild(image) + 1, ViewGroup.LayoutParams(image.layoutParams))
        }
        helperInteraction = interaction
    }

    /** Run on every bind, with this card as receiver (the page sets its interactions there). */
    fun setSnippetCallback(callback: ResCardVideoView.() -> Unit) {
        snippetCallback = callback
    }

    override fun setData(data: ZV2ResCardVideoData3?) {
        if (data == null) return
        setBaseData(data)
        snippetCallback?.invoke(this)
        val video = data.videoData
        if (video != null) {
            val videoData = VideoAllControlsType1Data(video)
            autoPlayVM?.setItem(videoData)
            playerContainer.setData(videoData)
            playerContainer.visibility = View.VISIBLE
        } else {
            playerContainer.visibility = View.GONE
        }
    }

    fun showTooltip() = showCircularIconToolTip()

    /** Sound on or off for this card's video. */
    fun setSoundState(isSoundEnabled: Boolean) {
        val helper = autoPlayVM?.playerHelper ?: return
        if (isSoundEnabled) helper.unmute() else helper.mute()
    }

    /** Hands an impression (visibility) payload to the card. */
    fun setImpressionCallback(payload: Payload) = applyPayload(payload)
}
