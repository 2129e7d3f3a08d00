/*
 * Shows one audio attachment tile in a chat list and reacts to its playback. The constructor finds
 * the views once, styles the buttons and border, sizes the tile from the screen width and wires
 * the clicks. Each click reads the mutable `data` field when it happens: retry goes to the
 * listener's primary action, the cross button to its secondary action, and play goes to the view
 * model's `audioClicked` with the item's uri. When a lifecycle owner is given, the view model's
 * playback state switches the play/pause icon and the Lottie waveform. A playing state also starts
 * observing the duration text, which `showDuration` renders.
 */
package com.zomato.chatsdk.chatuikit.rv.viewholders

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieDrawable
import com.application.zomato.partner.dining.R
import com.zomato.chatsdk.chatuikit.data.AudioItemData
import com.zomato.chatsdk.chatuikit.helpers.ChatViewHelper
import com.zomato.chatsdk.chatuikit.init.ChatUiKit
import com.zomato.chatsdk.chatuikit.snippets.interaction.ChatSdkAudioPlayerViewModel
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import kotlin.math.ceil

/**
 * Playback state is observed only when both `lifecycleOwner` and `viewModel` are non-null;
 * otherwise the play button still sends clicks but never changes its icon.
 */
class AudioItemVH(
    view: View,
    val listener: AudioItemPlayInteraction? = null,
    val viewModel: ChatSdkAudioPlayerViewModel?,
    val lifecycleOwner: LifecycleOwner?,
) : RecyclerView.ViewHolder(view) {

    /**
     * Clicks read this at click time, so it can be replaced on rebind without re-registering
     * listeners; any click before it is set is ignored.
     */
    var data: AudioItemData? = null
    /**
     * These view fields are nullable and used only through safe calls, so a layout that lacks one
     * of them just skips the steps that touch it.
     */
    val playButton: ZIconFontTextView?
    val waveformView: ZLottieAnimationView?
    val durationText: ZTextView?
    val uploadOverlay: FrameLayout?
    val uploadingText: ZTextView?
    val retryLayout: LinearLayout?

    private val durationObserver = LifecycleObserverAdapter<String?> {
        // The observer is kept in one field, so every playing state passes the same observer
        // object to the duration LiveData.
        showDuration(it!!)
    }

    init {
        val crossButton = view.findViewById<ZIconFontTextView>(R.id.cross_button)
        val rootContainer = view.findViewById<FrameLayout>(R.id.root_container)
        val imageBorder = view.findViewById<View>(R.id.image_border)
        playButton = view.findViewById(R.id.play_button)
        waveformView = view.findViewById(R.id.lottie_animation_view)
        durationText = view.findViewById(R.id.audio_durations)
        uploadOverlay = view.findViewById(R.id.upload_overlay)
        uploadingText = view.findViewById(R.id.uploading_text)
        retryLayout = view.findViewById(R.id.retry_layout)

        uploadOverlay?.apply {
            val cornerRadius = ChatUiKit.getDimension(R.dimen.sushi_spacing_macro)
            val overlayColor = ChatUiKit.getColor(R.color.color_black_alpha_sixty)
            AtomicViewUtils.setCornerBackground(cornerRadius, overlayColor, this)
        }

        retryLayout?.setOnClickListener {
            data?.let { d ->
                listener?.onPrimaryAction(d)
            }
        }

        // Width fits 2.2 items across the screen, height keeps a 0.6 ratio of it
        rootContainer?.apply {
            val gap = view.context.resources.getDimension(R.dimen.size_3) * 2f
            // ceil(2.2f) is 3, so three gaps plus half a gap are taken off before dividing.
            // With a 20px gap on a 1080px screen: (1080 - 60 - 10) / 2.2 = 459px wide and 275px
            // high.
            val width = ((ChatViewHelper.getScreenWidth(context) - ceil(2.2f) * gap - gap / 2f) / 2.2f).toInt()
            layoutParams.width = width
            layoutParams.height = (width * 0.6).toInt()
        }

        crossButton?.setOnClickListener {
            data?.let { d ->
                listener?.onSecondaryAction(d)
            }
        }

        playButton?.apply {
            // Fails early when the atomic library has not been initialised
            AtomicLibInit.context
            // Ten percent of full alpha: 255 * 0.1 = 25.5, truncated to 25, over the accent
            // colour.
            val backgroundColor = ColorUtils.setAlphaComponent(ChatUiKit.getAccentColor(), (255f * 0.1).toInt())
            AtomicViewUtils.setStrokedBackground(this, backgroundColor, null, null)
        }
        playButton?.setTextColor(ChatUiKit.getAccentColor())
        // The click only notifies the view model; the icon and waveform change later, when
        // `playbackState` emits.
        playButton?.setOnClickListener {
            data?.let { d ->
                viewModel?.audioClicked(d.uri)
            }
        }

        lifecycleOwner?.apply {
            // The state carries no uri, so this holder reacts to it whatever item `data` holds; 1
            // is the playing branch and any other value, null included, takes the paused branch.
            viewModel?.playbackState?.observe(this, LifecycleObserverAdapter<Int?> { state ->
                if (state == 1) {
                    data?.let { d ->
                        listener?.onAudioPlayed(d)
                    }
                    playButton?.apply { text = ChatUiKit.getString(R.string.icon_font_mer_pause) }
                    waveformView?.apply {
                        // The waveform loops until the paused branch stops it.
                        repeatCount = LottieDrawable.INFINITE
                        playAnimation()
                    }
                    // Duration updates are subscribed only once playback starts, so the duration
                    // text stays as laid out until then.
                    viewModel?.getDurationText()?.observe(this, durationObserver)
                } else {
                    // Waveform rests while the audio is not playing
                    playButton?.apply { text = ChatUiKit.getString(R.string.icon_font_play) }
                    waveformView?.apply {
                        // The waveform is reset to its first frame before pausing, so a stopped
                        // tile always shows the same still frame.
                        progress = 0f
                        pauseAnimation()
                    }
                }
            })
        }

        // When the border view exists, it is made visible with a white fill and a grey stroke of
        // the border width.
        if (imageBorder != null) {
            imageBorder.visibility = View.VISIBLE
            AtomicViewUtils.setStrokedCornerBackground(
                imageBorder,
                color = ChatUiKit.getColor(R.color.sushi_white),
                radius = ChatUiKit.getDimension(R.dimen.sushi_corner_radius),
                strokeColor = ChatUiKit.getColor(R.color.sushi_grey_200),
                strokeWidth = ChatUiKit.getDimensionOffset(R.dimen.border_stroke_width),
            )
        }

        crossButton?.setTextColor(ChatUiKit.getAccentColor())
        crossButton?.let { button ->
            AtomicViewUtils.setStrokedCornerBackground(
                button,
                color = ContextCompat.getColor(view.context, R.color.sushi_white),
                radius = view.context.resources.getDimension(R.dimen.sushi_spacing_loose),
                strokeColor = ChatUiKit.getAccentColor(),
                strokeWidth = ChatUiKit.getDimensionOffset(R.dimen.sushi_spacing_nano)
            )
        }
        // The waveform is loaded by asset file name; the play branch later sets it to loop.
        waveformView?.setAnimation("audio_waveform.json")
    }

    /**
     * Renders the given text at size 12 in black into the duration view, and is used as the
     * duration observer's callback.
     */
    fun showDuration(s: String) {
        durationText?.let {
            AtomicViewUtils.applyTextDataHidden(
                it, ZTextData.create(
                    12, null, s, null, null, null, null, 0, R.color.sushi_black
                )
            )
        }
        // The view is forced visible after the helper runs, whatever visibility the helper left it
        // with.
        durationText?.visibility = View.VISIBLE
    }

    companion object {
        const val DEFAULT_INT: Int = 0
    }

    /**
     * The primary action is fired by the retry layout and the secondary action by the cross
     * button, each with the current item.
     */
    interface AudioItemInteraction {
        fun onPrimaryAction(data: AudioItemData)
        fun onSecondaryAction(data: AudioItemData)
    }

    /**
     * The constructor takes this sub-interface, so a listener has to handle all three callbacks:
     * retry, cross and play started.
     */
    interface AudioItemPlayInteraction : AudioItemInteraction {
        fun onAudioPlayed(data: AudioItemData)
    }
}
