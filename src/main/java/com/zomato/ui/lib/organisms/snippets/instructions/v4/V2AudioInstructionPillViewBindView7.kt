/*
 * Sets the play button's glyph and colour, but only while the recording state value is 2. A
 * playIcon of 1 shows the pause glyph. Any other value, null included, shows the play glyph, and
 * both cases use the view's iconColor.
 */
package com.zomato.ui.lib.organisms.snippets.instructions.v4

import com.application.zomato.partner.dining.R
import kotlin.jvm.internal.Lambda

internal class V2AudioInstructionPillViewBindView7(private val view: AddCardView) :
  Lambda<Unit>(1), (Int?) -> Unit {
  override fun invoke(playIcon: Int?) {
    if (view.audioInstructionCallbacks?.recordingState?.value == 2) {
      view.playButton?.apply {
        when (playIcon) {
          1 -> text = view.resources.getString(R.string.icon_font_mer_pause)
          else -> text = view.resources.getString(R.string.icon_font_play)
        }
        setTextColor(view.iconColor)
      }
    }
  }
}
