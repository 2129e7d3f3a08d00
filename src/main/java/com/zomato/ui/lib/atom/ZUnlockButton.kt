/*
 * A slide-to-unlock control built on a SeekBar inside a FrameLayout. Setting data fills the two
 * texts, colours the track and backgrounds, and starts a lazy coroutine that prepares an unlock
 * sound. Dragging fades one text out and the other in. Releasing at 70 or more animates to 100,
 * plays the sound, reports the click action to the interaction listener and then resets; releasing
 * below 70 snaps back to zero. The player is shared by the preparation coroutine, the completion
 * listener and detach, and each of these can release it and set it to null.
 */
package com.zomato.ui.lib.atom

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.SeekBar

import androidx.core.content.ContextCompat

import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.lib.data.media.AudioMediaData
import com.zomato.ui.lib.databinding.ProgressSeekBarBaseBinding

import java.io.Serializable

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

/**
 * Being its own CoroutineScope lets the constructor and releaseMediaPlayer call launch directly,
 * so they inherit coroutineContext.
 */
class ZUnlockButton : FrameLayout, CoroutineScope {

    private companion object {
        /**
         * Zero, reused as the reset progress and padding.
         */
        const val DEFAULT_VALUE = 0
    }

    /**
     * Inflating here, in a property initializer, with attachToRoot true means the views exist
     * before the constructor body wires the listener.
     */
    val binding: ProgressSeekBarBaseBinding = ProgressSeekBarBaseBinding.inflate(LayoutInflater.from(context), this, true)
    private var mediaPlayer: MediaPlayer? = null
    private val baseColorFallback = ContextCompat.getColor(context, R.color.sushi_onion_100)
    private val highlightColorFallback = ContextCompat.getColor(context, R.color.sushi_onion_800)
    /**
     * A SupervisorJob keeps a failed child coroutine from cancelling the others, and cancelling it
     * on detach stops a preparation still pending.
     */
    private val job = kotlinx.coroutines.SupervisorJob()
    /**
     * The coroutines here run on Default under a job that is cancelled on detach; only the
     * player's release runs outside it.
     */
    override val coroutineContext = Dispatchers.Default + job
    /** Prepares the unlock sound; it starts once data is first set. */
    private val soundPreparation: Job

    /**
     * Assigning null keeps whatever was shown before. Base colour fills the track layer and the
     * root, highlight colour outlines the root and fills the locked background (the binding's
     * frame), and each falls back when it cannot be
     * resolved.
     */
    var data: ZUnlockButtonData? = null
        set(value) {
            field = value
            if (value != null) {
                AtomicViewUtils.setTextDataWithDefaults(binding.titleText, value.leftTitle)
                // The title starts hidden and is only made visible by the progress listener once
                // the drag passes 60.
                binding.titleText.visibility = View.GONE
                AtomicViewUtils.setTextDataWithDefaults(binding.subtitleText, value.rightTitle)
                (binding.seekBar.progressDrawable as? LayerDrawable)?.findDrawableByLayerId(R.id.bg_view)?.apply {
                    (this as? GradientDrawable)?.setColor(
                        AtomicViewUtils.resolveColorWithAlpha(context, value.baseColor) ?: baseColorFallback)
                }
                AtomicViewUtils.setRoundedBackgroundWithStroke(
                    binding.root,
                    AtomicViewUtils.resolveColorWithAlpha(context, value.baseColor) ?: baseColorFallback,
                    context.resources.getDimension(R.dimen.size_100),
                    AtomicViewUtils.resolveColorWithAlpha(context, value.highlightColor) ?: highlightColorFallback,
                    context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
                )
                AtomicViewUtils.setCornerBackground(
                    context.resources.getDimension(R.dimen.size_100),
                    AtomicViewUtils.resolveColorWithAlpha(context, value.highlightColor) ?: highlightColorFallback,
                    binding.frame)
                // A lazy job starts only on its first start() call, so later data assignments do
                // not prepare the player again. The URL is read when the coroutine runs.
                soundPreparation.start()
            } else {
                return
            }
        }

    var interaction: ZUnlockInteraction? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0)
            : super(context, attrs, defStyleAttr, defStyleRes) {
        // The view fills white behind the centred binding root, and zero padding lets the track
        // reach the seek bar's edges.
        setBackgroundColor(ContextCompat.getColor(context, R.color.sushi_white))
        AtomicViewUtils.setLayoutGravity(binding.root, Gravity.CENTER)
        binding.seekBar.setPadding(DEFAULT_VALUE, DEFAULT_VALUE, DEFAULT_VALUE, DEFAULT_VALUE)
        // Prepares the unlock sound in the background once data is first set, giving up after one
        // second.
        soundPreparation = launch(Dispatchers.Default + CoroutineExceptionHandler { _, e ->
            AtomicLibInit.logError(e)
        }, CoroutineStart.LAZY) {
            withTimeout(1000) {
                mediaPlayer = MediaPlayer().apply {
                    setAudioAttributes(
                        AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                            .build()
                    )
                    reset()
                    // The source is set only if the data's URL is non-blank.
                    data?.audioMedia?.url?.takeIf { it.isNotBlank() }?.let(::setDataSource)
                    // Completion releases the player and nulls it. Because preparation never runs
                    // twice, later unlocks play no sound.
                    setOnCompletionListener { releaseMediaPlayer() }
                    prepareAsync()
                }
            }
        }
        binding.seekBar.setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // The right title fades over the first 40 steps. At 20 its alpha is 1 - 20/40
                    // = 0.5, and at 40 it reaches 0.
                    binding.subtitleText.alpha = 1 - (binding.seekBar.progress / 40f)
                    // Past 60 the left title shows with alpha progress/90, so 75 gives about 0.83
                    // and 90 gives 1. At 60 or below its alpha is 0, but its visibility stays as
                    // it was.
                    if (binding.seekBar.progress > 60f) {
                        binding.titleText.visibility = View.VISIBLE
                        binding.titleText.alpha = binding.seekBar.progress / 90f
                    } else {
                        binding.titleText.alpha = DEFAULT_VALUE.toFloat()
                    }
                    // This runs for every progress change, including those the animators drive,
                    // because fromUser is not checked. So the snap-back and the unlock both tick
                    // too.
                    performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {}

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    // The commit threshold is 70: a release at 69 animates back to zero over 300
                    // ms, while a release at 70 commits.
                    if (binding.seekBar.progress < 70) {
                        val va = ObjectAnimator.ofInt(binding.seekBar, "progress", DEFAULT_VALUE)
                        va.interpolator = DecelerateInterpolator()
                        va.duration = 300
                        va.start()
                        binding.seekBar.progress = DEFAULT_VALUE
                    } else {
                        // Animates to the full 100 over 300 ms with deceleration. The action fires
                        // only when this animation ends, not when the finger lifts.
                        val va = ObjectAnimator.ofInt(binding.seekBar, "progress", 100)
                        va.interpolator = DecelerateInterpolator()
                        va.duration = 300
                        va.start()
                        va.addListener(object : Animator.AnimatorListener {
                            override fun onAnimationRepeat(animation: Animator) {}

                            override fun onAnimationEnd(animation: Animator) {
                                // The data's clickAction may be null, and it is still passed to
                                // the listener.
                                interaction?.onActionTriggered(data?.clickAction)
                                binding.root.post { // Resets the slider once the unlock animation has finished.
                                    binding.seekBar.progress = DEFAULT_VALUE
                                    binding.subtitleText.alpha = 1f
                                    binding.titleText.alpha = 0f
                                }
                            }

                            override fun onAnimationCancel(animation: Animator) {}

                            override fun onAnimationStart(animation: Animator) {}
                        })
                        // The sound starts at release, alongside the animation, so it plays before
                        // the action is reported.
                        mediaPlayer?.start()
                    }
                }
            }
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The job is cancelled first, so a preparation still under way stops before the player is
        // released.
        job.cancel()
        releaseMediaPlayer()
    }

    /**
     * Stop is called only while playing. Release and nulling happen off the main thread, and any
     * failure is logged, not thrown. It runs outside the view's job, so it still runs once detach
     * has cancelled that job.
     */
    private fun releaseMediaPlayer() {
        launch(Dispatchers.Default + NonCancellable + CoroutineExceptionHandler { _, e ->
            AtomicLibInit.logError(e)
        }) {
            try {
                if (mediaPlayer?.isPlaying == true) mediaPlayer?.stop()
                mediaPlayer?.release()
                mediaPlayer = null
            } catch (e: Exception) {
                AtomicLibInit.logError(e)
            }
        }
    }

    /**
     * The host implements this to receive the click action once a slide is committed.
     */
    interface ZUnlockInteraction {
        fun onActionTriggered(actionData: ActionItemData?)
        fun onDismissed()
    }

    /**
     * leftTitle fills titleText, which is revealed late in the drag. rightTitle fills
     * subtitleText, which fades early. highlightColor and baseColor style the frame, root and
     * track, and audioMedia's URL feeds the player.
     */
    data class ZUnlockButtonData(
        val leftTitle: ZTextData? = null,
        val rightTitle: ZTextData? = null,
        val highlightColor: ColorData? = null,
        val baseColor: ColorData? = null,
        val audioMedia: AudioMediaData? = null,
        val clickAction: ActionItemData? = null
    ) : Serializable
}
