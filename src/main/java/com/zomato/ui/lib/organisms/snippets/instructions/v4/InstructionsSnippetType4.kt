/*
 * Binds an InstructionsV4Data into a header, one voice pill and a column of freshly built check
 * box pills, then keeps the voice pill in step with LiveData from the recording callbacks and the
 * audio player. Every change of the voice pill's state goes through the
 * V2AudioInstructionPillViewBindView4 helper, whether it comes from setData, an observed recording
 * state or deleteRecording. Touch, play and delete calls feed back to the pill listener, the
 * recording callbacks and the host interaction, with currentData passed along so the host knows
 * which snippet they came from.
 */
package com.zomato.ui.lib.organisms.snippets.instructions.v4

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.LocationAudioData
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioInstructionCallbacks
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioPlayerController
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.PermissionChecker
import com.zomato.ui.lib.organisms.snippets.instructions.v2.view.AudioInstructionPillView

/**
 * The v4 delivery instructions: a header, the voice instruction pill and check box pills. The
 * voice pill records while pressed (when the permission checker allows; a release sooner than
 * [minRecordDurationMillis] cancels), then plays the recording, which can be deleted. Its state
 * (0 idle, 1 recording, 2 recorded) comes from the recording view model; each check box pill's tap
 * reaches the interaction.
 */
class InstructionsSnippetType4 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: InstructionsSnippetType4Interaction? = null,
    val audioPlayerController: AudioPlayerController? = null,
    val audioInstructionCallbacks: AudioInstructionCallbacks? = null,
    val recordInteraction: PermissionChecker? = null,
    val pillListener: AudioInstructionPillView.AudioInstructionPillListener? = null,
    private val owner: LifecycleOwner? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<InstructionsV4Data>, InstructionsSnippetV4.Interaction {

    /** What the instructions tell their host. */
    interface InstructionsSnippetType4Interaction {
        /**
         * Both methods have empty default bodies, so a host overrides only the events it handles.
         */
        fun onCheckboxInstructionPillClicked(instructionsData: InstructionsV4Data?, pillData: ImageTextCheckBox3Data?, id: String?, callback: ActionCallback?) {}

        fun onAudioInstructionUpdated(isDone: Boolean, data: InstructionsV4Data?, id: String?, url: String?, callback: ActionCallback?) {}
    }

    /** Whether the recording is being played. */
    class PlaybackStatus(val isPlaying: Boolean)

    /**
     * STATE_IDLE and DEFAULT_VALUE share the value 0, so a default-valued state reads as idle.
     */
    companion object {
        const val DEFAULT_VALUE = 0
        const val STATE_IDLE = 0
        const val STATE_RECORDING = 1
        const val STATE_RECORDED = 2
    }

    /**
     * Set before the null check in setData, so a null bind clears it; it is what the host receives
     * back on every callback.
     */
    var currentData: InstructionsV4Data? = null
        private set

    /** The voice instruction the pill shows. */
    var audioData: LocationAudioData? = null
        /**
         * A null bind leaves this unchanged, while a bind with no LocationAudioData item resets it
         * to null.
         */
        private set

    val audioPillInteraction: AudioInstructionPillView.AudioInstructionPillListener? get() = pillListener
    val audioToggleAnimator: AudioInstructionCallbacks? get() = audioInstructionCallbacks
    /**
     * A new PlaybackStatus is built on each read, and isPlaying is true only when the player's
     * playbackState holds 1.
     */
    val audioManager: PlaybackStatus? get() = audioPlayerController?.let { PlaybackStatus(it.playbackState.value == 1) }

    var isPillPressed: Boolean = false
    var shouldForceRelease: Boolean = false
    var recordStartTime: Long = 0L
    /**
     * A release at or under this many milliseconds after recordStartTime counts as a cancelled
     * recording.
     */
    val minRecordDurationMillis: Long = 1000L
    /**
     * The colour is resolved once, at construction, and applied to the play icon on every state
     * change.
     */
    var iconColor: Int = ContextCompat.getColor(context, R.color.sushi_red_500)

    private val headerView = ZTextView(context)
    private val pillView = LinearLayout(context)
    val titleText: ZTextView? = ZTextView(context)
    val subtitleText: ZTextView? = ZTextView(context)
    val playButton: ZIconFontTextView? = ZIconFontTextView(context)
    val deleteButton: ZIconFontTextView? = ZIconFontTextView(context)
    private val checkboxPills = LinearLayout(context)
    private var state: Int = STATE_IDLE

    init {
        orientation = VERTICAL
        addView(headerView)
        pillView.orientation = HORIZONTAL
        pillView.addView(playButton)
        pillView.addView(titleText)
        pillView.addView(subtitleText)
        pillView.addView(deleteButton)
        addView(pillView)
        addView(checkboxPills)
        deleteButton?.text = resources.getString(R.string.icon_font_cross)
        // Without a LifecycleOwner nothing is observed, so the pill changes only through setData
        // and the direct calls.
        observe()
        // Gives the pill its idle look before any data is bound.
        V2AudioInstructionPillViewBindView4(this)(STATE_IDLE)
    }

    private fun observe() {
        val owner = owner ?: return
        audioInstructionCallbacks?.recordingState?.observe(owner) { recordingState ->
            V2AudioInstructionPillViewBindView4(this)(recordingState ?: STATE_IDLE)
            // Only the recorded state gets this extra binding, on top of the common state binding.
            if (recordingState == STATE_RECORDED) V2AudioInstructionPillViewBindView5(this)(recordingState)
        }
        // A null text becomes an empty string, so the helper never receives null.
        audioInstructionCallbacks?.titleText?.observe(owner) { V2AudioInstructionPillViewBindView6(this)(it ?: "") }
        audioInstructionCallbacks?.subtitleText?.observe(owner) { V2AudioInstructionPillViewBindView8(this)(it ?: "") }
        audioPlayerController?.playbackState?.observe(owner) { V2AudioInstructionPillViewBindView7(this)(it) }
    }

    override fun setData(data: InstructionsV4Data?) {
        currentData = data
        data ?: return
        AtomicViewUtils.applyTextDataHidden(headerView, ZTextData.create(23, data.headerData?.audioSubtitle))
        // Only the first item whose data is a LocationAudioData feeds the voice pill; any later
        // audio items are ignored.
        audioData = data.items?.firstNotNullOfOrNull { it.data as? LocationAudioData }
        audioData?.let { audio ->
            audioInstructionCallbacks?.setLocationAudio(audio)
            titleText?.text = audio.title?.text
            subtitleText?.text = audio.subtitle1?.text
            // The URL bindings run only for a non-empty upload URL; a null or empty one skips
            // them.
            audio.uploadUrl?.takeIf { it.isNotEmpty() }?.let { url ->
                V2AudioInstructionPillViewBindView1(this)(url)
                V2AudioInstructionPillViewBindView3(this)(url)
            }
            V2AudioInstructionPillViewBindView4(this)(if (audio.uploadUrl.isNullOrEmpty()) STATE_IDLE else STATE_RECORDED)
        }
        // The voice pill stays hidden when the items hold no audio.
        pillView.visibility = if (audioData == null) View.GONE else View.VISIBLE
        // Clearing first stops a rebind from stacking duplicate pills; each bind builds new
        // InstructionsSnippetV4 views in item order.
        checkboxPills.removeAllViews()
        data.items?.mapNotNull { it.data as? ImageTextCheckBox3Data }?.forEach { checkbox ->
            checkboxPills.addView(InstructionsSnippetV4(context, interaction = this).apply { setData(checkbox) })
        }
    }

    /** Remembers the state the pill is in. */
    fun updateState(state: Int) {
        this.state = state
    }

    /** The play icon shows on a recorded pill, the microphone otherwise. */
    fun updatePlayIcon(state: Int) {
        playButton?.text = resources.getString(if (state == STATE_RECORDED) R.string.icon_font_play else R.string.icon_font_mic)
        playButton?.setTextColor(iconColor)
    }

    /** The delete button shows only on a recorded pill. */
    fun updateVisibility(state: Int) {
        if (state != STATE_RECORDED) deleteButton?.visibility = View.GONE
    }

    fun updateTitle(state: Int) {
        titleText?.text = when (state) {
            STATE_RECORDING -> resources.getString(R.string.recording)
            // A recorded pill shows the audio title with no fallback, so a missing title leaves
            // the text empty.
            STATE_RECORDED -> audioData?.title?.text
            else -> audioData?.title?.text ?: resources.getString(R.string.record)
        }
    }

    fun updateSubtitle(state: Int) {
        // Only the idle pill uses subtitle1; recording and recorded pills both use subtitle2.
        subtitleText?.text = if (state == STATE_IDLE) audioData?.subtitle1?.text else audioData?.subtitle2?.text
    }

    /** A recording pill turns red, the others keep the theme colour. */
    fun updateColor(state: Int) {
        pillView.setBackgroundColor(if (state == STATE_RECORDING) ContextCompat.getColor(context, R.color.sushi_red_100) else Color.TRANSPARENT)
    }

    /** A tap on an idle pill: it tells the host (which asks to hold the pill to record). */
    fun onButtonClicked() {
        pillListener?.onAudioPillClicked(audioData)
    }

    /** A touch on the pill: a release is no longer forced. */
    fun onSnippetTouched() {
        shouldForceRelease = false
    }

    /** A touch on the recording pill (the merged TouchHandler's case 2): a release stops the recording. */
    fun onPillTouch(event: MotionEvent?): Boolean {
        onSnippetTouched()
        val action: Int? = event?.action
        return when {
            // A press is recorded but not consumed, so the event still reaches other handlers.
            action == MotionEvent.ACTION_DOWN ->{
                isPillPressed = true
                false
            }
            action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP->{
                isPillPressed = false
                // The action came from event, so reaching this branch means event is non-null.
                val historyX = event!!.x
                val historyY = event.y
                // The drag offset is the view's current translation plus the pointer's move from
                // its first historical sample. For example, translationX 0, a first sample at x 40
                // and a release at x 55 give distX 15, so the release counts as a drag.
                var distX = translationX
                var distY = translationY
                if(event.historySize > 0){
                    distX += historyX - event.getHistoricalX(0,0)
                    distY += historyY - event.getHistoricalY(0,0)
                }
                // Released without any drag, or a release was forced
                if (!(Math.abs(distX) > 0f) && !(Math.abs(distY) > 0f) || shouldForceRelease) {
                    shouldForceRelease = false
                    val pillInteraction = audioPillInteraction
                    // For example, a recording started at 10 000 ms and released at 10 800 ms
                    // gives 800, which is at most 1000, so the listener gets the cancel with
                    // recordErrorAction. A release at exactly 1000 ms also cancels.
                    if (System.currentTimeMillis() - recordStartTime <= minRecordDurationMillis && pillInteraction != null) {
                        val data = audioData
                        pillInteraction.onAudioPillCancelled(data?.recordErrorAction)
                    }
                    // This runs on every accepted release, whether or not it was cancelled as too
                    // short.
                    audioToggleAnimator?.onDeleteRequested()
                    val permissionChecker = recordInteraction
                    // Haptic feedback and the tracking event happen only when the record
                    // permission is held.
                    if(permissionChecker?.hasRecordPermission() == true){
                        performHapticFeedback(1)
                        permissionChecker.trackEvent("record_released")
                    }
                    pillInteraction?.onRecordingStopped()
                    // Returning true consumes the release.
                    true
                } else {
                    // A dragged release is left unconsumed.
                    false
                }
            }
            else -> false
        }
    }

    /** The touch of the search handle reaches the pill as a touch. */
    fun E() = onSnippetTouched()

    /** Deletes the recording: back to an idle pill. */
    fun deleteRecording() {
        audioPlayerController?.delete()
        audioInstructionCallbacks?.onDeleteRequested()
        // Clearing the URL on the shared audio object means a later rebind of the same data shows
        // the pill as idle.
        audioData?.uploadUrl = null
        pillListener?.onAudioDeleted()
        // The host hears isDone false with a null URL, so it can drop the stored instruction.
        interaction?.onAudioInstructionUpdated(false, currentData, audioData?.id, null, null)
        // The idle state is bound last, after every listener has been told.
        V2AudioInstructionPillViewBindView4(this)(STATE_IDLE)
    }

    /** Plays the recording. */
    fun onPlayClicked() {
        // An empty id is passed when there is no audio or its id is null.
        V2AudioInstructionPillViewBindView2(this)(audioData?.id ?: "")
    }

    override fun onCheckBoxItemClicked(data: ImageTextCheckBox3Data?) {
        // Forwards the tapped pill's own id, with no callback.
        interaction?.onCheckboxInstructionPillClicked(currentData, data, data?.id, null)
    }
}
