/*
 * Builds a horizontal row of an icon and a label in code and keeps both in views. A tap on the row
 * runs togglePlayback. That records action, calls controller and then updatePlaybackState, which
 * stores state and sets the icon glyph. The label shows whatever updateProgress last formatted.
 */
package com.zomato.ui.lib.molecules

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.lib.data.media.AudioMediaData

/**
 * A round button that plays a voice note: an icon that reads play or pause and a label, e.g. the
 * note's length. state is -1 before the first play, 0 when stopped, 1 while playing.
 */
class AudioFab @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface Controller {
        fun play()
        fun pause()
    }

    class Views(val container: LinearLayout, val iconView: ZIconFontTextView, val labelView: ZTextView)

    var views: Views? = null
        private set
    /**
     * Only 1 counts as playing, so a first tap at -1 plays, as a tap at 0 does.
     */
    var state: Int = -1
    var controller: Controller? = null
    var audioMediaData: AudioMediaData? = null
    var audioPlayerViewModel: com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioPlayerController? = null
    var action: String? = null
        private set
    /**
     * These are pixel values, which is why setTextSize is given COMPLEX_UNIT_PX and no further
     * scaling happens.
     */
    val iconTextSize: Float = resources.getDimension(R.dimen.sushi_spacing_base)
    val labelTextSize: Float = resources.getDimension(R.dimen.sushi_spacing_macro)

    init {
        val container = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        val icon = ZIconFontTextView(context).apply { setTextSize(TypedValue.COMPLEX_UNIT_PX, iconTextSize) }
        val label = ZTextView(context).apply { setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize) }
        container.addView(icon)
        container.addView(label)
        addView(container)
        views = Views(container, icon, label)
        // The listener sits on the inner row, not on this FrameLayout.
        container.setOnClickListener { togglePlayback() }
        // With state -1 this sets the play glyph.
        updatePlaybackState(state)
    }

    fun setAction(action: String) {
        this.action = action
    }

    /**
     * Plays when stopped and pauses when playing.
     */
    fun togglePlayback() {
        // action is set before the controller is called, so it already names the new step during
        // the call.
        if (state == 1) {
            setAction("pause")
            controller?.pause()
            updatePlaybackState(0)
        } else {
            setAction("play")
            controller?.play()
            updatePlaybackState(1)
        }
    }

    /** Shows the time played, [progress] ms, as m:ss beside the icon. */
    fun updateProgress(progress: Int) {
        // Integer division drops the milliseconds: 75500 gives 75 s, shown as "1:15". Minutes are
        // not capped, so 3700000 gives "61:40".
        val seconds = progress / 1000
        views?.labelView?.text = "%d:%02d".format(seconds / 60, seconds % 60)
    }

    fun updatePlaybackState(state: Int) {
        this.state = state
        // Every state other than 1 shows the play glyph.
        views?.iconView?.setText(if (state == 1) R.string.icon_font_mer_pause else R.string.icon_font_play)
    }
}
