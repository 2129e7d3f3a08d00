/*
 * While the recording state value is 1, the subtitle is written into the title text. In every
 * other state, and when the callbacks are null, it goes to the subtitle text.
 */
package com.zomato.ui.lib.organisms.snippets.instructions.v4

import kotlin.jvm.internal.Lambda

internal class V2AudioInstructionPillViewBindView8(private val view: AddCardView) :
  Lambda<Unit>(1), (String) -> Unit {
  override fun invoke(subtitle: String) {
    if (view.audioInstructionCallbacks?.recordingState?.value == 1) {
      view.titleText?.text = subtitle
    } else {
      view.subtitleText?.text = subtitle
    }
  }
}
