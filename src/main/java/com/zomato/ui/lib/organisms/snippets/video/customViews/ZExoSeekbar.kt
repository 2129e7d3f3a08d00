package com.zomato.ui.lib.organisms.snippets.video.customViews

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar

/**
 * The video controls' seek bar: shows the played and buffered part of the video and tells its
 * [SeekListener] when the user starts dragging, moves and lets go.
 */
class ZExoSeekbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.seekBarStyle
) : SeekBar(context, attrs, defStyleAttr) {

    /** Follows the user's dragging of the seek bar, in milliseconds of video. */
    interface SeekListener {
        fun onPlaybackPaused() {}

        fun onProgressChanged(newProgress: Long) {}

        fun onSeekEnded() {}
    }

    /** What the seek bar shows. */
    open class SeekbarCallback(val position: Long, val buffered: Long, val duration: Long)

    /** The seek bar's position, buffered part and length, in milliseconds. */
    class SeekbarState(position: Long, buffered: Long, duration: Long) : SeekbarCallback(position, buffered, duration)

    /** Points on the seek bar to highlight. */
    open class SeekbarMark(val marks: LongArray)

    class SeekbarMarks(marks: LongArray) : SeekbarMark(marks)

    var seekListener: SeekListener? = null

    init {
        setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) seekListener?.onProgressChanged(progress.toLong())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                seekListener?.onPlaybackPaused()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seekListener?.onSeekEnded()
            }
        })
    }

    /** Shows the given state: the length as the maximum, the position and the buffered part. */
    fun setState(state: SeekbarCallback?) {
        state ?: return
        max = state.duration.coerceIn(0L, Int.MAX_VALUE.toLong()).toInt()
        progress = state.position.coerceIn(0L, max.toLong()).toInt()
        secondaryProgress = state.buffered.coerceIn(0L, max.toLong()).toInt()
    }
}
