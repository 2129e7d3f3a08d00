/*
 * Shows a voice note inside a chat bubble and ties its controls to a shared audio player view
 * model. The constructor inflates the audio layout into the base bubble's placeholder. It sends
 * icon taps to the view model with the bound note's path and makes the view model the seek bar's
 * listener. Given a lifecycle owner, it also observes the view model's playback state, duration,
 * duration text and progress. setData then keeps the note for the tap handler, recolours the icon
 * and hands the note's path to the view model.
 */
package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.lifecycle.LifecycleOwner
import com.application.zomato.partner.dining.R
import com.zomato.chatsdk.chatuikit.data.AudioBubbleDataInterface
import com.zomato.chatsdk.chatuikit.data.BaseBubbleData
import com.zomato.chatsdk.chatuikit.init.ChatUiKit
import com.zomato.chatsdk.chatuikit.snippets.interaction.ChatSdkAudioPlayerViewModel
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView

/**
 * A voice note bubble: a play/pause icon (a loader while the note loads), a seek bar over the
 * note's length and its time. The player's state drives the controls; a tap on the icon plays or
 * pauses the note.
 */
class AudioBubbleView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    override val interaction: AudioBubbleInteraction? = null,
    val audioPlayerViewModel: ChatSdkAudioPlayerViewModel? = null,
    val lifecycleOwner: LifecycleOwner? = null,
) : BaseBubbleView(ctx, attrs, defStyleAttr, defStyleRes, interaction) {

    interface AudioBubbleInteraction : BaseBubbleView.BaseBubbleInteraction {
        /** A note started playing (the other notes' bubbles pause). */
        fun onAudioPlayed(abdi: AudioBubbleDataInterface?)
    }

    @JvmField var audioData: AudioBubbleDataInterface? = null
    @JvmField val seekBar: SeekBar?
    @JvmField val titleText: ZTextView?
    @JvmField val actionIcon: ZIconFontTextView?
    @JvmField val loadingView: View?
    @JvmField val loadingOverlay: View?

    init {
        val root = View.inflate(ctx, R.layout.chat_audio_bubble, null)
        // Index 0 puts the audio controls ahead of the text and media views the base class already
        // added to this placeholder, because the base init runs first.
        findViewById<LinearLayout>(R.id.layout_placeholder).addView(root, 0)
        seekBar = root.findViewById(R.id.audio_seek_bar)
        titleText = root.findViewById(R.id.audio_title)
        actionIcon = root.findViewById(R.id.audio_action_icon)
        loadingView = root.findViewById(R.id.audio_loading_view)
        loadingOverlay = root.findViewById(R.id.audio_loading_overlay)
        actionIcon?.setTextColor(ChatUiKit.getAccentColor())
        // Does nothing until setData has bound a note, since audioData starts null.
        actionIcon?.setOnClickListener { audioData?.let { audioPlayerViewModel?.audioClicked(it.path) } }
        audioPlayerViewModel?.let { vm ->
            seekBar?.setOnSeekBarChangeListener(vm)
            // Without a lifecycle owner nothing is observed, so the seek bar, title and icon never
            // follow the player.
            lifecycleOwner?.let { owner ->
                vm.playbackState.observe(owner, AudioPlayStateObserver(this))
                vm.duration.observe(owner, ProgressMaxObserver(this))
                vm.getDurationText().observe(owner, TitleObserver(this))
                vm.progress.observe(owner) { seekBar?.progress = it }
            }
        }
    }

    override fun setData(data: BaseBubbleData?) {
        super.setData(data)
        // Data of any other kind keeps the previous note and colour.
        val audio = data as? AudioBubbleDataInterface ?: return
        audioData = audio
        // Only a colour that resolves replaces the current one; otherwise the icon keeps whatever
        // colour it last had, which may be an earlier note's.
        audio.controlsColorData?.let { ChatUiKit.resolveColor(it) }?.let { actionIcon?.setTextColor(it) }
        audioPlayerViewModel?.setAudioSource(audio.path, false)
    }
}
