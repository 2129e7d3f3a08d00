/*
 * Holds the views of an audio recording row, looking each one up by id once when the holder is
 * built so that binding code can reach them as fields. Two spacing sizes are resolved to pixels at
 * the same time. As a ViewRenderer it reacts to window attach and detach, and only detach does any
 * work.
 */
package com.zomato.library.locations.address.v2.rv

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer

class LocationAudioViewHolder(view: View) : RecyclerView.ViewHolder(view), ViewRenderer {

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    /**
     * findViewById gives null when the id is absent from the inflated layout, so these fields can
     * hold null.
     */
    val audioButtonContainer = view.findViewById<FrameLayout>(R.id.audio_button_container)
    val recordButton = view.findViewById<ConstraintLayout>(R.id.record_button)
    val audioPlayerRoot = view.findViewById<ConstraintLayout>(R.id.layout_audio_player_root)
    val headerText = view.findViewById<ZTextView>(R.id.location_audio_header)
    val subtitleText = view.findViewById<ZTextView>(R.id.location_audio_subtitle)
    val instructionSubtitle2 = view.findViewById<ZTextView>(R.id.location_audio_instruction_subtitle2)
    val instructionSubtitle3 = view.findViewById<ZTextView>(R.id.location_audio_instruction_subtitle3)    
    val audioSeekBar = view.findViewById<SeekBar>(R.id.audio_seekbar)
    val playButton = view.findViewById<ZIconFontTextView>(R.id.location_audio_play_button)
    val deleteButton = view.findViewById<ZIconFontTextView>(R.id.location_audio_delete_button)
    val recordButtonTextLayout = view.findViewById<LinearLayout>(R.id.ll_record_button_text)
    val recordButtonRightIcon =
        view.findViewById<ZIconFontTextView>(R.id.record_button_right_icon)

    /**
     * Resolved from dimension resources, in pixels, once per holder at construction.
     */
    val headerSpacing = ResourceUtils.getDimensionPixelOffset2(R.dimen.dimen_12)
    val subtitleSpacing = ResourceUtils.getDimensionPixelOffset2(R.dimen.size_8)

    override fun onAttachToWindow() {
        // No op
    }

    override fun onDetachFromWindow() {
        // Stops any animation on the seek bar when the row leaves the window; the safe call skips
        // a missing seek bar.
        audioSeekBar?.clearAnimation()
    }
}
