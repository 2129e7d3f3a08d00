package com.zomato.ui.lib.organisms.snippets.instructions.v2.view

import android.content.Context
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.LocationAudioData
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioInstructionCallbacks
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioPlayerController
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.LiveDataObserver
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.PermissionChecker

/**
 * The voice instruction pill of the delivery instructions. With no recording it is a recorder: a
 * long press starts recording (when the permission checker allows), releasing stops it; with a
 * recording it is a player with play/pause and delete. The recording and player view models
 * drive the texts and states; the listener hears of each step.
 */
class AudioInstructionPillView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val playerController: AudioPlayerController? = null,
    val callbacks: AudioInstructionCallbacks? = null,
    val permissionChecker: PermissionChecker? = null,
    val listener: AudioInstructionPillListener? = null,
    private val owner: LifecycleOwner? = null,
    private val lifecycleHelper: LiveDataObserver? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<LocationAudioData>, PillAnimatable {

    /** What the pill tells its host. */
    interface AudioInstructionPillListener {
        fun onAudioUrlChanged(audioUrl: String?) {}
        fun onAudioPillClicked(locationAudioData: LocationAudioData?) {}
        fun onAudioRecordingStarted() {}
        fun onAudioRecordingStopped() {}
        fun onAudioSaved(duration: Int?) {}
        fun onAudioDeleted() {}
        fun onAudioPillCancelled(actionItemData: ActionItemData?) {}
        fun hasBottomButton(): Boolean = false
        fun onTextChanged(text: String?) {}
        fun onStateChanged(state: Int?) {}
        fun onDeleted() = onAudioDeleted()
        fun onRecordStartRequested() = onAudioRecordingStarted()
        fun onRecordingStopped() = onAudioRecordingStopped()
    }

    /** Decides whether a recording may be deleted without asking. */
    interface DeleteListener {
        fun isDeletable(): Boolean
        fun onDelete()
    }

    companion object {
        const val DEFAULT_VALUE = 0
        const val STATE_IDLE = 0
        const val STATE_RECORDING = 1
        const val STATE_RECORDED = 2
    }

    var data: LocationAudioData? = null
        private set

    var deleteListener: DeleteListener? = null

    /** The player, under the name the delete handler uses. */
    val audioPlayer: AudioPlayerController? get() = playerController

    var isRecordEnabled: Boolean = true
    var isLongPressing: Boolean = false
    var recordStartTime: Long = 0L

    /** A release sooner than this after [recordStartTime] cancels the recording. */
    val minPressDuration: Long = 1000L

    /** Set when a swiped release should still end the recording. */
    var forceCancelled: Boolean = false

    private val titleView = ZTextView(context)
    val recorderHintView: ZTextView? = ZTextView(context)
    val recordLabelView: ZTextView? = ZTextView(context)
    val recordButtonView: ZIconFontTextView? = ZIconFontTextView(context)
    val recorderTextView: ZTextView? = ZTextView(context).apply { visibility = GONE }
    val recordingIndicatorView: View? = View(context).apply { visibility = GONE }
    val recordingControlsView: LinearLayout? = LinearLayout(context).apply { visibility = GONE }
    private val playerView = LinearLayout(context).apply { visibility = GONE }
    val playerTitleView: ZTextView? = ZTextView(context)
    val playIconView: ZIconFontTextView? = ZIconFontTextView(context)
    val playTextView: ZTextView? = ZTextView(context)
    private val deleteView = ZIconFontTextView(context)

    init {
        orientation = VERTICAL
        addView(titleView)
        addView(recorderHintView)
        addView(recordLabelView)
        addView(recordButtonView)
        recordingControlsView?.addView(recordingIndicatorView)
        recordingControlsView?.addView(recorderTextView)
        addView(recordingControlsView)
        playerView.addView(playIconView)
        playerView.addView(playTextView)
        playerView.addView(playerTitleView)
        playerView.addView(deleteView)
        addView(playerView)

        setOnClickListener { onPillClicked() }
        recordButtonView?.setOnLongClickListener(RecordLongClickListener(this))
        recordButtonView?.setOnTouchListener { _, event ->
            if (isLongPressing && (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL)) {
                isLongPressing = false
                listener?.onAudioRecordingStopped()
            }
            false
        }
        playIconView?.setOnClickListener { PlayClickListener(this)(data?.uploadUrl) }
        // The merged SnippetClickListener's case 0, run here: a deletable recording goes at once,
        // else after the dialog's yes.
        deleteView.setOnClickListener {
            if (deleteListener?.isDeletable() == true) {
                stopPlayback()
                audioPlayer?.delete()
                permissionChecker?.trackEvent("delete")
                deleteListener?.onDelete()
            } else {
                val dialog = ZCustomDialog.AlertDialogBuilder(context)
                dialog.title = resources.getString(R.string.audio_delete_confirmation)
                dialog.positiveButtonText = resources.getString(R.string.yes)
                dialog.negativeButtonText = resources.getString(R.string.no)
                dialog.dialogClickListener = DeleteDialogListener(this)
                dialog.show()
            }
        }
        observe()
    }

    private fun observe() {
        val owner = owner ?: return
        callbacks?.titleText?.observe(owner) { PlayerTitleUpdater(this)(it) }
        callbacks?.subtitleText?.observe(owner) {
            RecorderTextUpdater(this)(it)
            PillTextListener(this)(it)
        }
        callbacks?.recordingState?.observe(owner) {
            RecorderVisibilityUpdater(this)(it)
            RecordingStateListener(this)(it)
        }
        playerController?.playbackState?.observe(owner) {
            PlaybackStateListener(this)(it)
            PlayerButtonTextUpdater(this)(it)
        }
    }

    override fun setData(data: LocationAudioData?) {
        this.data = data
        data ?: return
        titleView.text = data.title?.text
        recorderHintView?.text = data.subtitle1?.text
        val hasRecording = !data.uploadUrl.isNullOrEmpty()
        handlePlayerViewVisibility(if (hasRecording) STATE_RECORDED else STATE_IDLE)
        handleRecorderViewVisibility(if (hasRecording) STATE_RECORDED else STATE_IDLE)
        data.uploadUrl?.takeIf { it.isNotEmpty() }?.let { PlayAudioRequestListener(this)(it) }
    }

    /** A tap on the pill reaches the listener with its data. */
    fun onPillClicked() {
        listener?.onAudioPillClicked(data)
    }

    /** Shows the player once there is a recording (state [STATE_RECORDED]). */
    fun handlePlayerViewVisibility(state: Int) {
        playerView.visibility = if (state == STATE_RECORDED || !data?.uploadUrl.isNullOrEmpty()) VISIBLE else GONE
    }

    /** Shows the recorder while there is no recording. */
    fun handleRecorderViewVisibility(state: Int?) {
        val recorderVisible = state != STATE_RECORDED && data?.uploadUrl.isNullOrEmpty()
        recordButtonView?.visibility = if (recorderVisible) VISIBLE else GONE
        recordLabelView?.visibility = if (recorderVisible) VISIBLE else GONE
    }

    /** Stops the recording timer: the recording controls hide. */
    fun stopTimer() {
        recordingControlsView?.visibility = GONE
        recordingIndicatorView?.visibility = GONE
    }

    /** Shows the pill again from its data. */
    fun refresh() = setData(data)

    /** Drops the press state of a long press. */
    fun reset() {
        isLongPressing = false
        isPressed = false
    }

    /** Pauses the recording being played. */
    fun stopPlayback() {
        playerController?.pause()
    }

    /** Forgets the recording: back to the recorder. */
    fun resetRecorder() {
        stopPlayback()
        data?.uploadUrl = null
        listener?.onAudioUrlChanged(null)
        handlePlayerViewVisibility(STATE_IDLE)
        handleRecorderViewVisibility(STATE_IDLE)
    }

    override fun startAnimation() {
        alpha = 0f
        animate().alpha(1f).setDuration(300L).start()
    }
}
