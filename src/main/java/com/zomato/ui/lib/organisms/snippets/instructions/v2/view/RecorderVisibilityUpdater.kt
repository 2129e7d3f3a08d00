/*
 * Maps the recorder state to the recorder views that are shown and to the text of the record
 * label.
 */
package com.zomato.ui.lib.organisms.snippets.instructions.v2.view

import android.view.View

import com.application.zomato.partner.dining.R

internal class RecorderVisibilityUpdater(private val pillView: AudioInstructionPillView) : Function1<Int?, Unit> {
    override fun invoke(it: Int?) {
        // 0 shows the record button, 1 shows the recording views, 2 hides the hint
        pillView.recorderHintView?.visibility = if (it == 2) View.GONE else View.VISIBLE
        // Only state 0 reads record. States 1 and 2 and null read recording.
        pillView.recordLabelView?.text = if (it == 0) {
            pillView.resources.getString(R.string.record)
        } else {
            pillView.resources.getString(R.string.recording)
        }
        // The button shows only at 0, and the three recording views show only at 1. So state 2 or
        // null hides all of them.
        pillView.recordButtonView?.visibility = if (it == 0) View.VISIBLE else View.GONE
        pillView.recorderTextView?.visibility = if (it == 1) View.VISIBLE else View.GONE
        pillView.recordingControlsView?.visibility = if (it == 1) View.VISIBLE else View.GONE
        pillView.recordingIndicatorView?.visibility = if (it == 1) View.VISIBLE else View.GONE
    }
}
